/*
 * Stores and reads rows of the play_scenario table through Room, implementing PlayScenarioDao on
 * one RoomDatabase. Writes run at once on the calling thread, each in its own transaction, except
 * deleteAll, which waits until its Completable is subscribed. Reads return RxJava types whose
 * callables open a cursor, map the result and close the cursor; the three row reads turn each
 * row's 27 columns into a PlayScenario. Most single-row writes reuse one compiled statement per
 * query, acquired before binding and released after the transaction ends. Updates, deletes and
 * lookups filter on scenario_id, while the activation and hidden flags, stored as 1 or 0, decide
 * which rows getAll and getCurrentScenario return.
 */
package com.jalnelia.picka.data.db.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnelia.picka.data.db.room.entity.PlayScenario;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The unchecked and deprecation warnings are silenced for the whole class, so any new warning of
 * those kinds added to this class will not be reported either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayScenarioDao_Impl implements PlayScenarioDao {
  // Database that owns the transactions and statements used below; the Flowable reads also
  // register with it so that writes to play_scenario made through it trigger a fresh query.
  private final RoomDatabase __db;

  // Binds one PlayScenario to the 27-placeholder insert. Both insert overloads use this one
  // adapter, so a single row and a list follow the same column order and the same conflict rule.
  private final EntityInsertionAdapter<PlayScenario> __insertionAdapterOfPlayScenario;

  // Each SharedSQLiteStatement holds one compiled query that acquire hands out and release takes
  // back, so repeated calls reuse it instead of compiling the SQL again. Each method that acquires
  // one releases it in a finally block after endTransaction.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Activation also clears hidden, so activating a hidden scenario brings it back into getAll and
  // getCurrentScenario.
  private final SharedSQLiteStatement __preparedStmtOfActivate;

  // Clears the flag on every other active row. Run together with activate for the same id, it
  // leaves that id as the only row with activation 1.
  private final SharedSQLiteStatement __preparedStmtOfOffActivationAllScenariosExceptOne;

  // Replaces all three save counters of a scenario in one statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  private final SharedSQLiteStatement __preparedStmtOfUpdateScenarioInfo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStage;

  // Sets hidden only and leaves activation as it was, so a hidden active row stays active in the
  // table but drops out of both Flowable reads.
  private final SharedSQLiteStatement __preparedStmtOfSetHidden;

  // Builds the insertion adapter and the shared statements around the given database; each one
  // supplies its SQL text through createQuery, and no statement is executed here.
  public PlayScenarioDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayScenario = new EntityInsertionAdapter<PlayScenario>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE skips a row that hits a constraint conflict, such as a duplicate key,
        // without raising an error, so the stored row stays unchanged instead of being replaced.
        // nullif(?, 0) turns an id of 0 into NULL: id 0 is written as NULL, while id 5 is written
        // as 5.
        return "INSERT OR IGNORE INTO `play_scenario` (`id`,`scenario_type`,`scenario_id`,`scenario_title`,`scenario_sub_title`,`scenario_image`,`stage_id`,`stage_type`,`stage_image`,`stage_title`,`stage_sub_title`,`role_type`,`role_key`,`role_actor`,`role_name`,`role_message`,`role_image`,`role_background`,`status`,`total_save_num`,`open_save_num`,`user_save_num`,`badge`,`timestamp`,`activation`,`play_count`,`hidden`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayScenario value) {
        // Placeholders are bound by position, so this order must match the column list in
        // createQuery: id is 1, scenario_type is 2, scenario_id is 3, and so on up to hidden at
        // 27.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getScenarioType());
        stmt.bindLong(3, value.getScenarioId());
        // Nullable text fields are bound as SQL NULL when absent, because bindString does not
        // accept a null value; the same pattern repeats for every String column below.
        if (value.getScenarioTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getScenarioTitle());
        }
        if (value.getScenarioSubTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getScenarioSubTitle());
        }
        if (value.getScenarioImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getScenarioImage());
        }
        if (value.getStageId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStageId());
        }
        if (value.getStageType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStageType());
        }
        if (value.getStageImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStageImage());
        }
        if (value.getStageTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStageTitle());
        }
        if (value.getStageSubTitle() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStageSubTitle());
        }
        // role_type is a primitive int and is bound directly, so it can never be stored as NULL
        // from here.
        stmt.bindLong(12, value.getRoleType());
        if (value.getRoleKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRoleKey());
        }
        if (value.getRoleActor() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRoleActor());
        }
        if (value.getRoleName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRoleName());
        }
        if (value.getRoleMessage() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRoleMessage());
        }
        if (value.getRoleImage() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRoleImage());
        }
        if (value.getRoleBackground() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRoleBackground());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getStatus());
        }
        // The three save counters, badge and timestamp are primitives, so they need no null check;
        // the int values widen to long without loss.
        stmt.bindLong(20, value.getTotalSaveNum());
        stmt.bindLong(21, value.getOpenSaveNum());
        stmt.bindLong(22, value.getUserSaveNum());
        stmt.bindLong(23, value.getBadge());
        stmt.bindLong(24, value.getTimestamp());
        final int _tmp;
        // Booleans are stored as integers: true binds 1 and false binds 0. This matches the
        // activation = 1 and hidden = 0 filters used by the reads.
        _tmp = value.getActivation() ? 1 : 0;
        stmt.bindLong(25, _tmp);
        stmt.bindLong(26, value.getPlay_count());
        final int _tmp_1;
        _tmp_1 = value.getHidden() ? 1 : 0;
        stmt.bindLong(27, _tmp_1);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this removes every row, hidden and active ones included.
        final String _query = "DELETE FROM play_scenario";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all rows that share the given scenario_id, which may be none, one or several.
        final String _query = "DELETE FROM play_scenario where scenario_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfActivate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the timestamp and placeholder 2 is the scenario id; activate binds them
        // in that order.
        final String _query = "UPDATE play_scenario SET activation = 1, hidden = 0, timestamp = ? WHERE scenario_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfOffActivationAllScenariosExceptOne = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows that are currently active are touched, so inactive rows keep their old
        // timestamp, and the given id is excluded. For example, with rows 1 and 2 active, row 3
        // inactive and scenarioId 2, only row 1 changes, getting activation 0 and the new
        // timestamp.
        final String _query = "UPDATE play_scenario SET activation = 0, timestamp = ? WHERE activation = 1 AND scenario_id != ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The three counters take placeholders 1 to 3 and the scenario id takes placeholder 4.
        final String _query = "UPDATE play_scenario SET total_save_num = ?, open_save_num = ?, user_save_num = ? WHERE scenario_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateScenarioInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the title and image change; scenario_sub_title is left as stored.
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
        final String _query = "UPDATE play_scenario SET hidden = 1 WHERE scenario_id = ?";
        return _query;
      }
    };
  }

  // Runs on the caller's thread inside one transaction. Because of OR IGNORE, a conflicting
  // existing row is kept and the call still returns normally; the void result gives the caller no
  // sign that nothing was written.
  @Override
  public void insert(final PlayScenario scenario) {
    // Room's guard on the calling context runs before the transaction opens, so a call from the
    // wrong context fails before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayScenario.insert(scenario);
      // Marks the transaction for commit. If the insert throws, this line is skipped and
      // endTransaction rolls back instead.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Every row goes in within one transaction, so the list is stored together or, if an exception
  // escapes, not at all. Rows skipped by OR IGNORE do not stop the rest, and an empty list just
  // commits an empty transaction.
  @Override
  public void insert(final List<PlayScenario> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayScenario.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable deleteAll() {
    // Nothing is deleted until the Completable is subscribed. Each subscription runs the delete
    // once, on the subscribing thread unless a scheduler is applied. Unlike the other writes, it
    // has no call-context guard.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired for each run and released in finally after endTransaction, so the statement
        // goes back to its holder even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // A Completable built with fromCallable ignores the returned value, so null here only
          // ends the call and completes the Completable.
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public void delete(final int scenarioId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding, and the int id widens to the long that
    // bindLong takes.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, scenarioId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Binds timestamp to placeholder 1 and scenarioId to placeholder 2, following the SQL text
  // rather than the order of the method's parameters.
  @Override
  public void activate(final int scenarioId, final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfActivate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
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

  // This write and activate each commit on their own. The single-active state holds only after
  // both have run, and between the two calls a reader can see the previous state.
  @Override
  public void offActivationAllScenariosExceptOne(final int scenarioId, final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfOffActivationAllScenariosExceptOne.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, scenarioId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOffActivationAllScenariosExceptOne.release(_stmt);
    }
  }

  // Bind order follows the SQL: total, open and user counters first, then the scenario id for the
  // WHERE clause. For example, (7, 10, 4, 2) writes 10, 4 and 2 into row 7.
  @Override
  public void updateProgress(final int scenarioId, final int totalSaveNum,
      final int openSaveNum, final int userSaveNum) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, totalSaveNum);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, openSaveNum);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, userSaveNum);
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

  // A null title or image is written as SQL NULL, which clears the stored value instead of leaving
  // it unchanged. To keep a field, pass its current value.
  @Override
  public void updateScenarioInfo(final int scenarioId, final String scenarioTitle,
      final String scenarioImage) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateScenarioInfo.acquire();
    int _argIndex = 1;
    if (scenarioTitle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, scenarioTitle);
    }
    _argIndex = 2;
    if (scenarioImage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, scenarioImage);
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

  // A null status clears the column to NULL; reads then return a null status for that row.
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

  // stage_id is a text column even though it is an identifier, so the value is bound as a String
  // and a null clears it.
  @Override
  public void updateStage(final int scenarioId, final String stageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStage.acquire();
    int _argIndex = 1;
    if (stageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stageId);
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

  // Affects every row with this scenario_id; a missing id changes nothing and raises no error.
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

  // Builds an IN list sized to the input. For example, ids [3, 7] give "IN (?,?)", with 3 bound at
  // 1 and 7 at 2, and both rows are hidden in one transaction.
  @Override
  public void setHiddenScenarios(final List<Integer> scenarioIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE play_scenario SET hidden = 1 WHERE scenario_id IN (");
    final int _inputSize = scenarioIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call because the placeholder count changes with the list size, so it is not
    // taken from a shared holder and is not released back to one.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : scenarioIds) {
      // A null entry binds NULL, which matches no row because scenario_id = NULL is never true;
      // the other entries still apply.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a Flowable that emits the visible scenarios on subscription and again after each write
  // through this database invalidates play_scenario.
  @Override
  public Flowable<List<PlayScenario>> getAll() {
    // Active rows sort first because 1 comes before 0 in descending order, and newer timestamps
    // come next. For example, rows (active 0, ts 50), (active 1, ts 10) and (active 0, ts 90) come
    // out in the order ts 10, ts 90, ts 50.
    final String _sql = "SELECT * FROM play_scenario WHERE hidden = 0 ORDER BY activation DESC, timestamp DESC";
    // Acquired once per getAll call with no arguments and reused for every refresh of this
    // Flowable. It is handed back only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs without a wrapping transaction; the table list makes RxRoom run
    // the callable again and emit a new list whenever play_scenario is invalidated.
    return RxRoom.createFlowable(__db, false, new String[]{"play_scenario"}, new Callable<List<PlayScenario>>() {
      @Override
      public List<PlayScenario> call() throws Exception {
        // false means the cursor is not copied into memory first, and null means there is no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query. getColumnIndexOrThrow throws if
          // a name is missing, so SELECT * must expose all 27 columns read here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfScenarioType = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_type");
          final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_id");
          final int _cursorIndexOfScenarioTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_title");
          final int _cursorIndexOfScenarioSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_sub_title");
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
          // Sized from the cursor's row count so the list need not grow. An empty or fully hidden
          // table yields an empty list, which is still emitted.
          final List<PlayScenario> _result = new ArrayList<PlayScenario>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlayScenario _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpScenarioType;
            _tmpScenarioType = _cursor.getInt(_cursorIndexOfScenarioType);
            final int _tmpScenarioId;
            _tmpScenarioId = _cursor.getInt(_cursorIndexOfScenarioId);
            final String _tmpScenarioTitle;
            // Text columns are checked for NULL first, so a stored NULL reaches PlayScenario as
            // null rather than through getString.
            if (_cursor.isNull(_cursorIndexOfScenarioTitle)) {
              _tmpScenarioTitle = null;
            } else {
              _tmpScenarioTitle = _cursor.getString(_cursorIndexOfScenarioTitle);
            }
            final String _tmpScenarioSubTitle;
            if (_cursor.isNull(_cursorIndexOfScenarioSubTitle)) {
              _tmpScenarioSubTitle = null;
            } else {
              _tmpScenarioSubTitle = _cursor.getString(_cursorIndexOfScenarioSubTitle);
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
            // timestamp is the only column read as a long, matching the long it was bound from on
            // insert.
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final boolean _tmpActivation;
            final int _tmp;
            // 0 maps to false and any other integer to true, so a stored 2 would also read as
            // active.
            _tmp = _cursor.getInt(_cursorIndexOfActivation);
            _tmpActivation = _tmp != 0;
            final int _tmpPlay_count;
            _tmpPlay_count = _cursor.getInt(_cursorIndexOfPlayCount);
            final boolean _tmpHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_1 != 0;
            // Arguments are passed by position, so their order must match PlayScenario's
            // constructor; swapping two String columns would still compile but store the values in
            // the wrong fields.
            _item = new PlayScenario(_tmpId,_tmpScenarioType,_tmpScenarioId,_tmpScenarioTitle,_tmpScenarioSubTitle,_tmpScenarioImage,_tmpStageId,_tmpStageType,_tmpStageImage,_tmpStageTitle,_tmpStageSubTitle,_tmpRoleType,_tmpRoleKey,_tmpRoleActor,_tmpRoleName,_tmpRoleMessage,_tmpRoleImage,_tmpRoleBackground,_tmpStatus,_tmpTotalSaveNum,_tmpOpenSaveNum,_tmpUserSaveNum,_tmpBadge,_tmpTimestamp,_tmpActivation,_tmpPlay_count,_tmpHidden);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed after each refresh, whether mapping succeeds or throws, so no cursor outlives
          // one run of the callable.
          _cursor.close();
        }
      }

      // Hands the query back when the callable is garbage collected, which happens only after the
      // Flowable holding it is gone and at a time the collector chooses.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the single active, visible scenario, and emits again each time play_scenario changes
  // through this database.
  @Override
  public Flowable<PlayScenario> getCurrentScenario() {
    // There is no ORDER BY, so if more than one row is active and visible, which one comes first
    // is left to SQLite.
    final String _sql = "SELECT * FROM play_scenario WHERE hidden = 0 AND activation = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"play_scenario"}, new Callable<PlayScenario>() {
      @Override
      public PlayScenario call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfScenarioType = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_type");
          final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_id");
          final int _cursorIndexOfScenarioTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_title");
          final int _cursorIndexOfScenarioSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_sub_title");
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
          // Only the first row is mapped; any further matching rows are ignored.
          if (_cursor.moveToFirst()) {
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
            final String _tmpScenarioSubTitle;
            if (_cursor.isNull(_cursorIndexOfScenarioSubTitle)) {
              _tmpScenarioSubTitle = null;
            } else {
              _tmpScenarioSubTitle = _cursor.getString(_cursorIndexOfScenarioSubTitle);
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
            _result = new PlayScenario(_tmpId,_tmpScenarioType,_tmpScenarioId,_tmpScenarioTitle,_tmpScenarioSubTitle,_tmpScenarioImage,_tmpStageId,_tmpStageType,_tmpStageImage,_tmpStageTitle,_tmpStageSubTitle,_tmpRoleType,_tmpRoleKey,_tmpRoleActor,_tmpRoleName,_tmpRoleMessage,_tmpRoleImage,_tmpRoleBackground,_tmpStatus,_tmpTotalSaveNum,_tmpOpenSaveNum,_tmpUserSaveNum,_tmpBadge,_tmpTimestamp,_tmpActivation,_tmpPlay_count,_tmpHidden);
          } else {
            // With no active visible row the result is null. RxJava carries no null items, and
            // RxRoom skips the emission for that refresh, so a subscriber is not told when the
            // last active row goes away.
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

  @Override
  public Single<PlayScenario> load(final int scenarioId) {
    // Unlike the Flowable reads, this lookup ignores hidden and activation, so hidden and inactive
    // scenarios are found too.
    final String _sql = "SELECT * FROM play_scenario WHERE scenario_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound when load is called, not at subscription; each subscription to the returned
    // Single runs the query again with this same id.
    _statement.bindLong(_argIndex, scenarioId);
    // Single.fromCallable runs the query on the subscribing thread once per subscription and does
    // not re-run it when the table changes.
    return Single.fromCallable(new Callable<PlayScenario>() {
      @Override
      public PlayScenario call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfScenarioType = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_type");
          final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_id");
          final int _cursorIndexOfScenarioTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_title");
          final int _cursorIndexOfScenarioSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_sub_title");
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
          // If several rows share this scenario_id, only the first one SQLite returns is mapped.
          if (_cursor.moveToFirst()) {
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
            final String _tmpScenarioSubTitle;
            if (_cursor.isNull(_cursorIndexOfScenarioSubTitle)) {
              _tmpScenarioSubTitle = null;
            } else {
              _tmpScenarioSubTitle = _cursor.getString(_cursorIndexOfScenarioSubTitle);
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
            _result = new PlayScenario(_tmpId,_tmpScenarioType,_tmpScenarioId,_tmpScenarioTitle,_tmpScenarioSubTitle,_tmpScenarioImage,_tmpStageId,_tmpStageType,_tmpStageImage,_tmpStageTitle,_tmpStageSubTitle,_tmpRoleType,_tmpRoleKey,_tmpRoleActor,_tmpRoleName,_tmpRoleMessage,_tmpRoleImage,_tmpRoleBackground,_tmpStatus,_tmpTotalSaveNum,_tmpOpenSaveNum,_tmpUserSaveNum,_tmpBadge,_tmpTimestamp,_tmpActivation,_tmpPlay_count,_tmpHidden);
          } else {
            // A missing scenario yields null, and Single.fromCallable reports a null result to the
            // subscriber as a NullPointerException error, not as a success value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement keeps its bound id and stays out of Room's pool until this callable is
      // garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> checkExistScenario(final int scenarioId) {
    // count(1) always produces exactly one row, so the Single reports the number of matching rows:
    // 0 when the id is absent, 1 for one row, more if the id is stored several times.
    final String _sql = "SELECT count(1) FROM play_scenario WHERE scenario_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scenarioId);
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Column 0 is the count, the only column the query returns.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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
        // Gives the query back once the callable is collected, as the other reads do.
        _statement.release();
      }
    });
  }

  // Returns an empty list because every column maps directly to an int, long, boolean or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
