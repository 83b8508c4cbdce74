/*
 * Reads and writes rows of the play_scenario table as PlayScenario entities, through a
 * RoomDatabase passed in at construction. The constructor prepares an insertion adapter and nine
 * reusable update or delete statements. Each blocking write borrows one of these statements, binds
 * its arguments, runs it inside its own transaction and returns it. Each read binds a
 * RoomSQLiteQuery up front and wraps the cursor-to-object mapping in a Callable, so the database
 * is touched only when the returned Single or Flowable runs that Callable. Rows are chosen by
 * scenario_id rather than by the id key, and the activation and hidden flags are stored as 1 or 0.
 */
package com.jalnelia.picka_english.data.db.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import cf.Completable;
import cf.Flowable;
import cf.Single;

import com.jalnelia.picka_english.data.db.room.entity.PlayScenario;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import r0.RxRoom;

import s0.CursorUtil;
import s0.DBUtil;
import s0.StringUtil;

import t0.SupportSQLiteStatement;

/**
 * All statement fields below are created once in the constructor and shared by every call on this
 * instance. The acquire and release pairs in the methods let one compiled statement serve repeated
 * calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayScenarioDao_Impl implements PlayScenarioDao {
  // Database that every statement and query runs against; it also supplies the begin,
  // mark-successful and end transaction calls that wrap each write.
  private final RoomDatabase __db;

  // Inserts single entities or lists with INSERT OR IGNORE. A row that would break a table
  // constraint is skipped without an error, and the stored row is not replaced.
  private final EntityInsertionAdapter<PlayScenario> __insertionAdapterOfPlayScenario;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Marks one scenario active and visible and stamps its timestamp.
  private final SharedSQLiteStatement __preparedStmtOfActivate;

  // Clears the active flag on every other active row. A caller that wants one active scenario
  // pairs it with the activation statement, and each runs in its own transaction.
  private final SharedSQLiteStatement __preparedStmtOfOffActivationAllScenariosExceptOne;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  private final SharedSQLiteStatement __preparedStmtOfUpdateScenarioInfo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStage;

  // Hides a single scenario; the batch version compiles its own statement on each call instead of
  // using a shared one.
  private final SharedSQLiteStatement __preparedStmtOfSetHidden;

  // No SQL runs here. Each statement only holds its query text until a method acquires it.
  public PlayScenarioDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayScenario = new EntityInsertionAdapter<PlayScenario>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is 0 is inserted
        // without an explicit id and the table's own key rule decides it. An id of 7 is passed
        // through unchanged. The 26 columns must stay in the same order as the bind indexes below.
        return "INSERT OR IGNORE INTO `play_scenario` (`id`,`scenario_type`,`scenario_id`,`scenario_title`,`scenario_image`,`stage_id`,`stage_type`,`stage_image`,`stage_title`,`stage_sub_title`,`role_type`,`role_key`,`role_actor`,`role_name`,`role_message`,`role_image`,`role_background`,`status`,`total_save_num`,`open_save_num`,`user_save_num`,`badge`,`timestamp`,`activation`,`play_count`,`hidden`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayScenario value) {
        // Bind indexes 1 to 26 follow the column list in the query exactly. Adding or moving a
        // column means renumbering every later bind.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getScenarioType());
        stmt.bindLong(3, value.getScenarioId());
        // Each nullable string column gets an explicit bindNull, because a null string cannot be
        // bound as text.
        if (value.getScenarioTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getScenarioTitle());
        }
        if (value.getScenarioImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getScenarioImage());
        }
        if (value.getStageId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStageId());
        }
        if (value.getStageType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStageType());
        }
        if (value.getStageImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStageImage());
        }
        if (value.getStageTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStageTitle());
        }
        if (value.getStageSubTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStageSubTitle());
        }
        // Numeric fields are bound directly. They are primitives and have no null case.
        stmt.bindLong(11, value.getRoleType());
        if (value.getRoleKey() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRoleKey());
        }
        if (value.getRoleActor() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRoleActor());
        }
        if (value.getRoleName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRoleName());
        }
        if (value.getRoleMessage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRoleMessage());
        }
        if (value.getRoleImage() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRoleImage());
        }
        if (value.getRoleBackground() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRoleBackground());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStatus());
        }
        stmt.bindLong(19, value.getTotalSaveNum());
        stmt.bindLong(20, value.getOpenSaveNum());
        stmt.bindLong(21, value.getUserSaveNum());
        stmt.bindLong(22, value.getBadge());
        stmt.bindLong(23, value.getTimestamp());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers below
        // treat any nonzero value as true.
        _tmp = value.getActivation() ? 1 : 0;
        stmt.bindLong(24, _tmp);
        // play_count is bound at slot 25, between the two flag columns, which matches its place in
        // the column list.
        stmt.bindLong(25, value.getPlay_count());
        final int _tmp_1;
        _tmp_1 = value.getHidden() ? 1 : 0;
        stmt.bindLong(26, _tmp_1);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row, hidden and active ones included; it is run only through the deferred
        // deleteAll.
        final String _query = "DELETE FROM play_scenario";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on scenario_id, so every row sharing that value is removed.
        final String _query = "DELETE FROM play_scenario where scenario_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfActivate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Activation also clears hidden, so a hidden scenario reappears in getAll and
        // getCurrentScenario once it is activated.
        final String _query = "UPDATE play_scenario SET activation = 1, hidden = 0, timestamp = ? WHERE scenario_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfOffActivationAllScenariosExceptOne = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The != guard leaves the chosen scenario untouched. Only rows currently at activation = 1
        // are rewritten, so inactive rows keep their old timestamp.
        final String _query = "UPDATE play_scenario SET activation = 0, timestamp = ? WHERE activation = 1 AND scenario_id != ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keyed by scenario_id, so all rows with that value get the same three counts.
        final String _query = "UPDATE play_scenario SET total_save_num = ?, open_save_num = ?, user_save_num = ? WHERE scenario_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateScenarioInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE play_scenario SET scenario_title = ?, scenario_image = ? WHERE scenario_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE play_scenario SET status = ? WHERE scenario_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE play_scenario SET stage_id = ? WHERE scenario_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetHidden = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only sets hidden and leaves activation as it was. Both read streams exclude hidden rows,
        // so the row drops out of them either way.
        final String _query = "UPDATE play_scenario SET hidden = 1 WHERE scenario_id = ?";
        return _query;
      }
    };
  }

  // Runs on the calling thread. The finally block ends the transaction, which commits only if
  // setTransactionSuccessful was reached, so a failing insert leaves nothing behind.
  @Override
  public void insert(final PlayScenario item) {
    // Checks that no suspending transaction is in progress before this blocking one starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayScenario.insert(item);
      // Marks the transaction for commit. If insert throws, this line is skipped and
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list goes in one transaction. On an exception no row of the list is stored. Rows
  // rejected by OR IGNORE do not stop the rest. An empty list commits an empty transaction.
  @Override
  public void insert(final List<PlayScenario> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayScenario.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Nothing runs at call time. The delete sits in a Callable given to Completable.fromCallable and
  // executes each time that Callable is invoked. Unlike the blocking writes, it does not call
  // assertNotSuspendingTransaction.
  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired inside the Callable rather than up front, so each run borrows
        // and returns the shared statement on its own.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Returns null because a Void Callable has no value; completion is the only signal.
          return null;
        } finally {
          __db.endTransaction();
          // Releasing in finally returns the shared statement even when the delete throws, so
          // later calls can reuse it.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  // Removes every row with the given scenario_id. Deleting an id that is absent changes nothing
  // and raises no error.
  @Override
  public void delete(final int scenarioId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the compiled statement shared by all delete calls. It has to be released before the
    // next call can reuse it rather than compiling another.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Arguments are bound before the transaction begins; only the execution needs to sit inside
    // it.
    _stmt.bindLong(_argIndex, scenarioId);
    __db.beginTransaction();
    try {
      // The changed-row count returned here is discarded, so callers cannot tell whether any row
      // matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // timeStamp binds to slot 1 and scenarioId to slot 2 because the SET clause comes before the
  // WHERE clause. Swapping them would write the id into timestamp. For activate(12, 500), rows
  // with scenario_id 12 end with activation 1, hidden 0 and timestamp 500.
  @Override
  public void activate(final int scenarioId, final long timeStamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfActivate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timeStamp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, scenarioId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfActivate.release(_stmt);
    }
  }

  // Meant to run together with activate for the same id so that one row stays active. The two
  // calls commit separately. Example: rows 3 and 8 are active and this is called with 8 and time
  // 900. Row 3 becomes inactive with timestamp 900, and row 8 is unchanged.
  @Override
  public void offActivationAllScenariosExceptOne(final int activeScenarioId, final long timeStamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfOffActivationAllScenariosExceptOne.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timeStamp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, activeScenarioId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOffActivationAllScenariosExceptOne.release(_stmt);
    }
  }

  // Hiding a scenario removes it from both read streams, since each filters on hidden = 0.
  @Override
  public void setHidden(final int scenarioId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetHidden.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, scenarioId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetHidden.release(_stmt);
    }
  }

  // Builds its SQL on every call because the number of placeholders depends on the list size. It
  // therefore compiles a fresh statement instead of borrowing a shared one, and there is no
  // release step.
  @Override
  public void setHiddenScenarios(final List<Integer> scenarioIdList) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE play_scenario SET hidden = 1 WHERE scenario_id IN (");
    // One placeholder per element. A list [3, 5] gives two placeholders, bound to 3 and 5 in list
    // order. An empty list yields IN (), which SQLite accepts and which matches no row.
    final int _inputSize = scenarioIdList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled directly on the database each time, since the text changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : scenarioIdList) {
      // A null element is bound as NULL, and NULL never equals a scenario_id under IN, so it hides
      // nothing. The index still advances, so later elements keep their slots.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // All matching rows change together in one statement and one transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Arguments bind in the order of the SQL, not the parameter list: total, openNum, numUserSave,
  // then scenarioId. updateProgress(4, 10, 3, 2) sets total_save_num 10, open_save_num 3 and
  // user_save_num 2 on rows with scenario_id 4. No relation between the three counts is checked
  // here.
  @Override
  public void updateProgress(final int scenarioId, final int total, final int openNum,
      final int numUserSave) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, total);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, openNum);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, numUserSave);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, scenarioId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProgress.release(_stmt);
    }
  }

  // title is written to scenario_title and the second argument, complete, to scenario_image. A
  // null in either writes NULL into that column instead of leaving it as it was.
  @Override
  public void updateScenarioInfo(final int scenarioId, final String title, final String complete) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateScenarioInfo.acquire();
    int _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    if (complete == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, complete);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, scenarioId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateScenarioInfo.release(_stmt);
    }
  }

  // A null status stores NULL rather than keeping the previous value.
  @Override
  public void updateStatus(final int scenarioId, final String status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, scenarioId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  // currentStage is written to stage_id only. stage_type, stage_image and the stage titles are not
  // touched, so they keep whatever the row already held.
  @Override
  public void updateStage(final int scenarioId, final String currentStage) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStage.acquire();
    int _argIndex = 1;
    if (currentStage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, currentStage);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, scenarioId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStage.release(_stmt);
    }
  }

  // Returns the number of rows with this scenario_id, not a boolean: 0 when the id is absent, and
  // more than 1 if several rows share it. The query is bound now but executes only inside the
  // Callable.
  @Override
  public Single<Integer> checkExistScenario(final int scenarioId) {
    final String _sql = "SELECT count(1) FROM play_scenario WHERE scenario_id = ?";
    // Takes a query object with one argument slot from Room's pool. It goes back to the pool only
    // in finalize below, so the same bound query serves every run of the Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scenarioId);
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The query runs only here, when the Callable is invoked, and not when checkExistScenario
        // returns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(1) always yields one row, so this branch is taken even for a missing scenario
          // and reads 0. The null results apply only if the cursor has no row or holds NULL.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally, so an exception while reading still frees the cursor.
          _cursor.close();
        }
      }

      // Release happens when the Callable is garbage-collected, not when a run finishes, because
      // the Callable can run more than once.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up a full row by scenario_id and maps it to a PlayScenario. If several rows share the
  // id, only the first row the cursor returns is used. A missing row gives null.
  @Override
  public Single<PlayScenario> load(final int scenarioId) {
    final String _sql = "SELECT * FROM play_scenario WHERE scenario_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scenarioId);
    return Single.fromCallable(new Callable<PlayScenario>() {
      @Override
      public PlayScenario call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before any row is read, so the mapping does
          // not depend on the column order that SELECT * returns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfScenarioType = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_type");
          final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_id");
          final int _cursorIndexOfScenarioTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_title");
          final int _cursorIndexOfScenarioImage = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_image");
          final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_id");
          final int _cursorIndexOfStageType = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_type");
          final int _cursorIndexOfStageImage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_image");
          final int _cursorIndexOfStageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_title");
          final int _cursorIndexOfStageSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_sub_title");
          final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "role_type");
          final int _cursorIndexOfRoleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "role_key");
          final int _cursorIndexOfRoleActor = CursorUtil.getColumnIndexOrThrow(_cursor, "role_actor");
          final int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "role_name");
          final int _cursorIndexOfRoleMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "role_message");
          final int _cursorIndexOfRoleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "role_image");
          final int _cursorIndexOfRoleBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "role_background");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalSaveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "total_save_num");
          final int _cursorIndexOfOpenSaveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "open_save_num");
          final int _cursorIndexOfUserSaveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "user_save_num");
          final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "badge");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
          final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "play_count");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final PlayScenario _result;
          // moveToFirst is false for an empty result, which is the null case.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpScenarioType;
            _tmpScenarioType = _cursor.getInt(_cursorIndexOfScenarioType);
            final int _tmpScenarioId;
            _tmpScenarioId = _cursor.getInt(_cursorIndexOfScenarioId);
            final String _tmpScenarioTitle;
            // Each text column is checked with isNull first, so a stored NULL becomes a Java null
            // instead of passing through getString.
            if (_cursor.isNull(_cursorIndexOfScenarioTitle)) {
              _tmpScenarioTitle = null;
            } else {
              _tmpScenarioTitle = _cursor.getString(_cursorIndexOfScenarioTitle);
            }
            final String _tmpScenarioImage;
            if (_cursor.isNull(_cursorIndexOfScenarioImage)) {
              _tmpScenarioImage = null;
            } else {
              _tmpScenarioImage = _cursor.getString(_cursorIndexOfScenarioImage);
            }
            final String _tmpStageId;
            if (_cursor.isNull(_cursorIndexOfStageId)) {
              _tmpStageId = null;
            } else {
              _tmpStageId = _cursor.getString(_cursorIndexOfStageId);
            }
            final String _tmpStageType;
            if (_cursor.isNull(_cursorIndexOfStageType)) {
              _tmpStageType = null;
            } else {
              _tmpStageType = _cursor.getString(_cursorIndexOfStageType);
            }
            final String _tmpStageImage;
            if (_cursor.isNull(_cursorIndexOfStageImage)) {
              _tmpStageImage = null;
            } else {
              _tmpStageImage = _cursor.getString(_cursorIndexOfStageImage);
            }
            final String _tmpStageTitle;
            if (_cursor.isNull(_cursorIndexOfStageTitle)) {
              _tmpStageTitle = null;
            } else {
              _tmpStageTitle = _cursor.getString(_cursorIndexOfStageTitle);
            }
            final String _tmpStageSubTitle;
            if (_cursor.isNull(_cursorIndexOfStageSubTitle)) {
              _tmpStageSubTitle = null;
            } else {
              _tmpStageSubTitle = _cursor.getString(_cursorIndexOfStageSubTitle);
            }
            final int _tmpRoleType;
            _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
            final String _tmpRoleKey;
            if (_cursor.isNull(_cursorIndexOfRoleKey)) {
              _tmpRoleKey = null;
            } else {
              _tmpRoleKey = _cursor.getString(_cursorIndexOfRoleKey);
            }
            final String _tmpRoleActor;
            if (_cursor.isNull(_cursorIndexOfRoleActor)) {
              _tmpRoleActor = null;
            } else {
              _tmpRoleActor = _cursor.getString(_cursorIndexOfRoleActor);
            }
            final String _tmpRoleName;
            if (_cursor.isNull(_cursorIndexOfRoleName)) {
              _tmpRoleName = null;
            } else {
              _tmpRoleName = _cursor.getString(_cursorIndexOfRoleName);
            }
            final String _tmpRoleMessage;
            if (_cursor.isNull(_cursorIndexOfRoleMessage)) {
              _tmpRoleMessage = null;
            } else {
              _tmpRoleMessage = _cursor.getString(_cursorIndexOfRoleMessage);
            }
            final String _tmpRoleImage;
            if (_cursor.isNull(_cursorIndexOfRoleImage)) {
              _tmpRoleImage = null;
            } else {
              _tmpRoleImage = _cursor.getString(_cursorIndexOfRoleImage);
            }
            final String _tmpRoleBackground;
            if (_cursor.isNull(_cursorIndexOfRoleBackground)) {
              _tmpRoleBackground = null;
            } else {
              _tmpRoleBackground = _cursor.getString(_cursorIndexOfRoleBackground);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final int _tmpTotalSaveNum;
            _tmpTotalSaveNum = _cursor.getInt(_cursorIndexOfTotalSaveNum);
            final int _tmpOpenSaveNum;
            _tmpOpenSaveNum = _cursor.getInt(_cursorIndexOfOpenSaveNum);
            final int _tmpUserSaveNum;
            _tmpUserSaveNum = _cursor.getInt(_cursorIndexOfUserSaveNum);
            final int _tmpBadge;
            _tmpBadge = _cursor.getInt(_cursorIndexOfBadge);
            final long _tmpTimestamp;
            // timestamp is read as a long, matching the long bound on insert. The other counts are
            // read as int.
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final boolean _tmpActivation;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActivation);
            // Any nonzero stored value reads as true, so a flag of 1 comes back as true and 0 as
            // false.
            _tmpActivation = _tmp != 0;
            final int _tmpPlay_count;
            _tmpPlay_count = _cursor.getInt(_cursorIndexOfPlayCount);
            final boolean _tmpHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_1 != 0;
            // Constructor arguments follow the same 26-column order as the insert binds.
            _result = new PlayScenario(_tmpId,_tmpScenarioType,_tmpScenarioId,_tmpScenarioTitle,_tmpScenarioImage,_tmpStageId,_tmpStageType,_tmpStageImage,_tmpStageTitle,_tmpStageSubTitle,_tmpRoleType,_tmpRoleKey,_tmpRoleActor,_tmpRoleName,_tmpRoleMessage,_tmpRoleImage,_tmpRoleBackground,_tmpStatus,_tmpTotalSaveNum,_tmpOpenSaveNum,_tmpUserSaveNum,_tmpBadge,_tmpTimestamp,_tmpActivation,_tmpPlay_count,_tmpHidden);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists visible scenarios only (hidden = 0): active rows first, then newest timestamp first.
  // Example: rows (active 0, time 300), (active 1, time 100) and (active 0, time 200) come out in
  // the order 100, 300, 200.
  @Override
  public Flowable<List<PlayScenario>> getAll() {
    final String _sql = "SELECT * FROM play_scenario WHERE hidden = 0 ORDER BY activation DESC, timestamp DESC";
    // The SQL has no arguments, so the pooled query is acquired with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names play_scenario as the table whose changes make the Flowable run the
    // Callable again. Each write in this class therefore leads to a fresh list.
    return RxRoom.createFlowable(__db, false, new String[]{"play_scenario"}, new Callable<List<PlayScenario>>() {
      @Override
      public List<PlayScenario> call() throws Exception {
        // Re-executes the same bound query object each time the Flowable runs this Callable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfScenarioType = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_type");
          final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_id");
          final int _cursorIndexOfScenarioTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_title");
          final int _cursorIndexOfScenarioImage = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_image");
          final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_id");
          final int _cursorIndexOfStageType = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_type");
          final int _cursorIndexOfStageImage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_image");
          final int _cursorIndexOfStageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_title");
          final int _cursorIndexOfStageSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_sub_title");
          final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "role_type");
          final int _cursorIndexOfRoleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "role_key");
          final int _cursorIndexOfRoleActor = CursorUtil.getColumnIndexOrThrow(_cursor, "role_actor");
          final int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "role_name");
          final int _cursorIndexOfRoleMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "role_message");
          final int _cursorIndexOfRoleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "role_image");
          final int _cursorIndexOfRoleBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "role_background");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalSaveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "total_save_num");
          final int _cursorIndexOfOpenSaveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "open_save_num");
          final int _cursorIndexOfUserSaveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "user_save_num");
          final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "badge");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
          final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "play_count");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          // Sized from the row count. An empty result gives an empty list, never null.
          final List<PlayScenario> _result = new ArrayList<PlayScenario>(_cursor.getCount());
          // The cursor starts before the first row, so every row, the first included, is read
          // inside this loop.
          while(_cursor.moveToNext()) {
            final PlayScenario _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpScenarioType;
            _tmpScenarioType = _cursor.getInt(_cursorIndexOfScenarioType);
            final int _tmpScenarioId;
            _tmpScenarioId = _cursor.getInt(_cursorIndexOfScenarioId);
            final String _tmpScenarioTitle;
            if (_cursor.isNull(_cursorIndexOfScenarioTitle)) {
              _tmpScenarioTitle = null;
            } else {
              _tmpScenarioTitle = _cursor.getString(_cursorIndexOfScenarioTitle);
            }
            final String _tmpScenarioImage;
            if (_cursor.isNull(_cursorIndexOfScenarioImage)) {
              _tmpScenarioImage = null;
            } else {
              _tmpScenarioImage = _cursor.getString(_cursorIndexOfScenarioImage);
            }
            final String _tmpStageId;
            if (_cursor.isNull(_cursorIndexOfStageId)) {
              _tmpStageId = null;
            } else {
              _tmpStageId = _cursor.getString(_cursorIndexOfStageId);
            }
            final String _tmpStageType;
            if (_cursor.isNull(_cursorIndexOfStageType)) {
              _tmpStageType = null;
            } else {
              _tmpStageType = _cursor.getString(_cursorIndexOfStageType);
            }
            final String _tmpStageImage;
            if (_cursor.isNull(_cursorIndexOfStageImage)) {
              _tmpStageImage = null;
            } else {
              _tmpStageImage = _cursor.getString(_cursorIndexOfStageImage);
            }
            final String _tmpStageTitle;
            if (_cursor.isNull(_cursorIndexOfStageTitle)) {
              _tmpStageTitle = null;
            } else {
              _tmpStageTitle = _cursor.getString(_cursorIndexOfStageTitle);
            }
            final String _tmpStageSubTitle;
            if (_cursor.isNull(_cursorIndexOfStageSubTitle)) {
              _tmpStageSubTitle = null;
            } else {
              _tmpStageSubTitle = _cursor.getString(_cursorIndexOfStageSubTitle);
            }
            final int _tmpRoleType;
            _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
            final String _tmpRoleKey;
            if (_cursor.isNull(_cursorIndexOfRoleKey)) {
              _tmpRoleKey = null;
            } else {
              _tmpRoleKey = _cursor.getString(_cursorIndexOfRoleKey);
            }
            final String _tmpRoleActor;
            if (_cursor.isNull(_cursorIndexOfRoleActor)) {
              _tmpRoleActor = null;
            } else {
              _tmpRoleActor = _cursor.getString(_cursorIndexOfRoleActor);
            }
            final String _tmpRoleName;
            if (_cursor.isNull(_cursorIndexOfRoleName)) {
              _tmpRoleName = null;
            } else {
              _tmpRoleName = _cursor.getString(_cursorIndexOfRoleName);
            }
            final String _tmpRoleMessage;
            if (_cursor.isNull(_cursorIndexOfRoleMessage)) {
              _tmpRoleMessage = null;
            } else {
              _tmpRoleMessage = _cursor.getString(_cursorIndexOfRoleMessage);
            }
            final String _tmpRoleImage;
            if (_cursor.isNull(_cursorIndexOfRoleImage)) {
              _tmpRoleImage = null;
            } else {
              _tmpRoleImage = _cursor.getString(_cursorIndexOfRoleImage);
            }
            final String _tmpRoleBackground;
            if (_cursor.isNull(_cursorIndexOfRoleBackground)) {
              _tmpRoleBackground = null;
            } else {
              _tmpRoleBackground = _cursor.getString(_cursorIndexOfRoleBackground);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final int _tmpTotalSaveNum;
            _tmpTotalSaveNum = _cursor.getInt(_cursorIndexOfTotalSaveNum);
            final int _tmpOpenSaveNum;
            _tmpOpenSaveNum = _cursor.getInt(_cursorIndexOfOpenSaveNum);
            final int _tmpUserSaveNum;
            _tmpUserSaveNum = _cursor.getInt(_cursorIndexOfUserSaveNum);
            final int _tmpBadge;
            _tmpBadge = _cursor.getInt(_cursorIndexOfBadge);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final boolean _tmpActivation;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActivation);
            _tmpActivation = _tmp != 0;
            final int _tmpPlay_count;
            _tmpPlay_count = _cursor.getInt(_cursorIndexOfPlayCount);
            final boolean _tmpHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_1 != 0;
            // Each row builds a new PlayScenario in the same 26-argument order used for a single
            // load.
            _item = new PlayScenario(_tmpId,_tmpScenarioType,_tmpScenarioId,_tmpScenarioTitle,_tmpScenarioImage,_tmpStageId,_tmpStageType,_tmpStageImage,_tmpStageTitle,_tmpStageSubTitle,_tmpRoleType,_tmpRoleKey,_tmpRoleActor,_tmpRoleName,_tmpRoleMessage,_tmpRoleImage,_tmpRoleBackground,_tmpStatus,_tmpTotalSaveNum,_tmpOpenSaveNum,_tmpUserSaveNum,_tmpBadge,_tmpTimestamp,_tmpActivation,_tmpPlay_count,_tmpHidden);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the visible active scenario. Nothing in this class's statements limits activation to one
  // row. If several rows match, only the first row the cursor returns is emitted, and no match
  // yields null.
  @Override
  public Flowable<PlayScenario> getCurrentScenario() {
    // A row that is active but hidden is skipped here, although activate always clears hidden.
    final String _sql = "SELECT * FROM play_scenario WHERE hidden = 0 AND activation = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches play_scenario like getAll does, so activating, hiding or deleting a scenario makes
    // this stream re-query.
    return RxRoom.createFlowable(__db, false, new String[]{"play_scenario"}, new Callable<PlayScenario>() {
      @Override
      public PlayScenario call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfScenarioType = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_type");
          final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_id");
          final int _cursorIndexOfScenarioTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_title");
          final int _cursorIndexOfScenarioImage = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_image");
          final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_id");
          final int _cursorIndexOfStageType = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_type");
          final int _cursorIndexOfStageImage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_image");
          final int _cursorIndexOfStageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_title");
          final int _cursorIndexOfStageSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_sub_title");
          final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "role_type");
          final int _cursorIndexOfRoleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "role_key");
          final int _cursorIndexOfRoleActor = CursorUtil.getColumnIndexOrThrow(_cursor, "role_actor");
          final int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "role_name");
          final int _cursorIndexOfRoleMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "role_message");
          final int _cursorIndexOfRoleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "role_image");
          final int _cursorIndexOfRoleBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "role_background");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalSaveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "total_save_num");
          final int _cursorIndexOfOpenSaveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "open_save_num");
          final int _cursorIndexOfUserSaveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "user_save_num");
          final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "badge");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
          final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "play_count");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final PlayScenario _result;
          // moveToFirst picks the first matching row; any further active rows are not read.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpScenarioType;
            _tmpScenarioType = _cursor.getInt(_cursorIndexOfScenarioType);
            final int _tmpScenarioId;
            _tmpScenarioId = _cursor.getInt(_cursorIndexOfScenarioId);
            final String _tmpScenarioTitle;
            if (_cursor.isNull(_cursorIndexOfScenarioTitle)) {
              _tmpScenarioTitle = null;
            } else {
              _tmpScenarioTitle = _cursor.getString(_cursorIndexOfScenarioTitle);
            }
            final String _tmpScenarioImage;
            if (_cursor.isNull(_cursorIndexOfScenarioImage)) {
              _tmpScenarioImage = null;
            } else {
              _tmpScenarioImage = _cursor.getString(_cursorIndexOfScenarioImage);
            }
            final String _tmpStageId;
            if (_cursor.isNull(_cursorIndexOfStageId)) {
              _tmpStageId = null;
            } else {
              _tmpStageId = _cursor.getString(_cursorIndexOfStageId);
            }
            final String _tmpStageType;
            if (_cursor.isNull(_cursorIndexOfStageType)) {
              _tmpStageType = null;
            } else {
              _tmpStageType = _cursor.getString(_cursorIndexOfStageType);
            }
            final String _tmpStageImage;
            if (_cursor.isNull(_cursorIndexOfStageImage)) {
              _tmpStageImage = null;
            } else {
              _tmpStageImage = _cursor.getString(_cursorIndexOfStageImage);
            }
            final String _tmpStageTitle;
            if (_cursor.isNull(_cursorIndexOfStageTitle)) {
              _tmpStageTitle = null;
            } else {
              _tmpStageTitle = _cursor.getString(_cursorIndexOfStageTitle);
            }
            final String _tmpStageSubTitle;
            if (_cursor.isNull(_cursorIndexOfStageSubTitle)) {
              _tmpStageSubTitle = null;
            } else {
              _tmpStageSubTitle = _cursor.getString(_cursorIndexOfStageSubTitle);
            }
            final int _tmpRoleType;
            _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
            final String _tmpRoleKey;
            if (_cursor.isNull(_cursorIndexOfRoleKey)) {
              _tmpRoleKey = null;
            } else {
              _tmpRoleKey = _cursor.getString(_cursorIndexOfRoleKey);
            }
            final String _tmpRoleActor;
            if (_cursor.isNull(_cursorIndexOfRoleActor)) {
              _tmpRoleActor = null;
            } else {
              _tmpRoleActor = _cursor.getString(_cursorIndexOfRoleActor);
            }
            final String _tmpRoleName;
            if (_cursor.isNull(_cursorIndexOfRoleName)) {
              _tmpRoleName = null;
            } else {
              _tmpRoleName = _cursor.getString(_cursorIndexOfRoleName);
            }
            final String _tmpRoleMessage;
            if (_cursor.isNull(_cursorIndexOfRoleMessage)) {
              _tmpRoleMessage = null;
            } else {
              _tmpRoleMessage = _cursor.getString(_cursorIndexOfRoleMessage);
            }
            final String _tmpRoleImage;
            if (_cursor.isNull(_cursorIndexOfRoleImage)) {
              _tmpRoleImage = null;
            } else {
              _tmpRoleImage = _cursor.getString(_cursorIndexOfRoleImage);
            }
            final String _tmpRoleBackground;
            if (_cursor.isNull(_cursorIndexOfRoleBackground)) {
              _tmpRoleBackground = null;
            } else {
              _tmpRoleBackground = _cursor.getString(_cursorIndexOfRoleBackground);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final int _tmpTotalSaveNum;
            _tmpTotalSaveNum = _cursor.getInt(_cursorIndexOfTotalSaveNum);
            final int _tmpOpenSaveNum;
            _tmpOpenSaveNum = _cursor.getInt(_cursorIndexOfOpenSaveNum);
            final int _tmpUserSaveNum;
            _tmpUserSaveNum = _cursor.getInt(_cursorIndexOfUserSaveNum);
            final int _tmpBadge;
            _tmpBadge = _cursor.getInt(_cursorIndexOfBadge);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final boolean _tmpActivation;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActivation);
            _tmpActivation = _tmp != 0;
            final int _tmpPlay_count;
            _tmpPlay_count = _cursor.getInt(_cursorIndexOfPlayCount);
            final boolean _tmpHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_1 != 0;
            _result = new PlayScenario(_tmpId,_tmpScenarioType,_tmpScenarioId,_tmpScenarioTitle,_tmpScenarioImage,_tmpStageId,_tmpStageType,_tmpStageImage,_tmpStageTitle,_tmpStageSubTitle,_tmpRoleType,_tmpRoleKey,_tmpRoleActor,_tmpRoleName,_tmpRoleMessage,_tmpRoleImage,_tmpRoleBackground,_tmpStatus,_tmpTotalSaveNum,_tmpOpenSaveNum,_tmpUserSaveNum,_tmpBadge,_tmpTimestamp,_tmpActivation,_tmpPlay_count,_tmpHidden);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because every column maps to an int, long, String or boolean handled
  // directly above, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
