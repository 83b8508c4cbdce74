/*
 * Stores recommendation entries in story_recommends, each tied to a scenario through
 * now_scenario_id and ordered within it by index. Two insertion adapters bind the same eight
 * columns but differ in their conflict policy: insert skips rows that conflict, and upsert
 * replaces them. changeStoryRecommend hands the interface's default logic this DAO instance inside
 * one outer transaction, so transactions begun by the DAO methods it calls nest inside that one
 * and commit or roll back together. Reads come as a blocking list, a Maybe list, and a Maybe
 * holding the lowest-index entry whose check_timestamp is NULL.
 */
package com.jalnelia.picka.data.db.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnelia.picka.data.db.room.entity.StoryRecommend;
import com.jalnelia.picka.data.protocol.model.ScenarioRecommend;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class StoryRecommendDao_Impl implements StoryRecommendDao {
  private final RoomDatabase __db;

  /**
   * The OR IGNORE adapter, used by both insert overloads.
   */
  private final EntityInsertionAdapter<StoryRecommend> __insertionAdapterOfStoryRecommend;

  /**
   * The OR REPLACE adapter, used only by upsert; its binding must stay identical to the first
   * adapter's binding.
   */
  private final EntityInsertionAdapter<StoryRecommend> __insertionAdapterOfStoryRecommend_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByScenario;

  public StoryRecommendDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoryRecommend = new EntityInsertionAdapter<StoryRecommend>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that hits an existing id or a unique constraint is skipped without
        // error and the stored row is kept. For example, inserting id 7 when row 7 exists leaves
        // the old row 7, while id 0 becomes NULL through nullif and always gets a new row id.
        return "INSERT OR IGNORE INTO `story_recommends` (`id`,`recommend_id`,`index`,`popup_image`,`now_scenario_id`,`target_scenario_id`,`description`,`check_timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, StoryRecommend value) {
        // Parameter order must match the column list above: 1 id, 2 recommend_id, 3 index, 4
        // popup_image, 5 now_scenario_id, 6 target_scenario_id, 7 description, 8 check_timestamp.
        statement.bindLong(1, value.getId());
        if (value.getRecommendId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getRecommendId());
        }
        // Index and both scenario ids are primitives and are always bound as numbers, never as
        // NULL.
        statement.bindLong(3, value.getIndex());
        if (value.getPopupImage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPopupImage());
        }
        statement.bindLong(5, value.getNowScenarioId());
        statement.bindLong(6, value.getTargetScenarioId());
        if (value.getDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getDescription());
        }
        // A null check timestamp is stored as NULL, which is the condition getByScenarioOnlyOne
        // uses to pick an unchecked entry.
        if (value.getCheckTimestamp() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getCheckTimestamp());
        }
      }
    };
    this.__insertionAdapterOfStoryRecommend_1 = new EntityInsertionAdapter<StoryRecommend>(__db) {
      @Override
      public String createQuery() {
        // The only difference from the first adapter is REPLACE, which deletes the conflicting row
        // and writes this one in its place, so a row with id 7 overwrites the stored row 7.
        return "INSERT OR REPLACE INTO `story_recommends` (`id`,`recommend_id`,`index`,`popup_image`,`now_scenario_id`,`target_scenario_id`,`description`,`check_timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, StoryRecommend value) {
        statement.bindLong(1, value.getId());
        if (value.getRecommendId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getRecommendId());
        }
        statement.bindLong(3, value.getIndex());
        if (value.getPopupImage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPopupImage());
        }
        statement.bindLong(5, value.getNowScenarioId());
        statement.bindLong(6, value.getTargetScenarioId());
        if (value.getDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getDescription());
        }
        if (value.getCheckTimestamp() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getCheckTimestamp());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM story_recommends";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByScenario = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of one scenario, and matching no rows is not an error.
        final String _query = "DELETE FROM story_recommends WHERE now_scenario_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final StoryRecommend recommend) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs in its own transaction, so the row is either stored or skipped as a whole.
      __insertionAdapterOfStoryRecommend.insert(recommend);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<StoryRecommend> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every item is inserted within a single transaction: conflicts are skipped row by row, but
      // an exception on any item rolls back the entire list. An empty list commits a transaction
      // that writes nothing.
      __insertionAdapterOfStoryRecommend.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final StoryRecommend recommend) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Replace semantics, so this is the path to use when an existing row must be overwritten.
      __insertionAdapterOfStoryRecommend_1.insert(recommend);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void changeStoryRecommend(final int scenarioId, final ScenarioRecommend recommend) {
    // Runs the interface's default implementation inside a single transaction.
    __db.beginTransaction();
    try {
      // This DAO is passed in, so the default logic's calls to the DAO's own methods share the
      // transaction opened above.
      StoryRecommendDao.DefaultImpls.changeStoryRecommend(this, scenarioId, recommend);
      // The transaction is marked successful only after the default logic returns, so any
      // exception it throws makes endTransaction roll back every change it made.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Each subscription acquires the shared statement, runs the delete in a transaction and
        // releases the statement in finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public void deleteByScenario(final int scenarioId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByScenario.acquire();
    int _argIndex = 1;
    // The scenario id is the statement's only parameter, and it is bound before the transaction
    // begins.
    _stmt.bindLong(_argIndex, scenarioId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByScenario.release(_stmt);
    }
  }

  @Override
  public List<StoryRecommend> getByScenario(final int scenarioId) {
    // `index` is quoted because INDEX is an SQL keyword, and results come back in ascending index
    // order.
    final String _sql = "SELECT * FROM story_recommends WHERE now_scenario_id = ? ORDER BY `index` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scenarioId);
    // The check comes after binding but before the query, so a call made from inside a suspending
    // transaction fails before any read happens.
    __db.assertNotSuspendingTransaction();
    // This read is blocking and runs on the calling thread, unlike the Maybe variants, which run
    // only when subscribed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecommendId = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_id");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfPopupImage = CursorUtil.getColumnIndexOrThrow(_cursor, "popup_image");
      final int _cursorIndexOfNowScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "now_scenario_id");
      final int _cursorIndexOfTargetScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_scenario_id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCheckTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "check_timestamp");
      final List<StoryRecommend> _result = new ArrayList<StoryRecommend>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StoryRecommend _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpRecommendId;
        if (_cursor.isNull(_cursorIndexOfRecommendId)) {
          _tmpRecommendId = null;
        } else {
          _tmpRecommendId = _cursor.getString(_cursorIndexOfRecommendId);
        }
        final int _tmpIndex;
        // Index and the scenario ids are read as plain ints because they can never be stored as
        // NULL.
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final String _tmpPopupImage;
        if (_cursor.isNull(_cursorIndexOfPopupImage)) {
          _tmpPopupImage = null;
        } else {
          _tmpPopupImage = _cursor.getString(_cursorIndexOfPopupImage);
        }
        final int _tmpNowScenarioId;
        _tmpNowScenarioId = _cursor.getInt(_cursorIndexOfNowScenarioId);
        final int _tmpTargetScenarioId;
        _tmpTargetScenarioId = _cursor.getInt(_cursorIndexOfTargetScenarioId);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Long _tmpCheckTimestamp;
        if (_cursor.isNull(_cursorIndexOfCheckTimestamp)) {
          _tmpCheckTimestamp = null;
        } else {
          // check_timestamp is read as a long, and NULL is kept as a null Long, not 0.
          _tmpCheckTimestamp = _cursor.getLong(_cursorIndexOfCheckTimestamp);
        }
        _item = new StoryRecommend(_tmpId,_tmpRecommendId,_tmpIndex,_tmpPopupImage,_tmpNowScenarioId,_tmpTargetScenarioId,_tmpDescription,_tmpCheckTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released as soon as it has been read, because this method runs it only once.
      _statement.release();
    }
  }

  @Override
  public Maybe<StoryRecommend> getByScenarioOnlyOne(final int scenarioId) {
    // Picks the lowest-index entry whose check timestamp is still NULL. For example, with rows of
    // scenario 3 at index 0 with a timestamp, index 1 with NULL and index 2 with NULL, it returns
    // the row at index 1.
    final String _sql = "SELECT * FROM story_recommends WHERE now_scenario_id = ? AND check_timestamp IS NULL ORDER BY `index` ASC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scenarioId);
    return Maybe.fromCallable(new Callable<StoryRecommend>() {
      @Override
      public StoryRecommend call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRecommendId = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_id");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfPopupImage = CursorUtil.getColumnIndexOrThrow(_cursor, "popup_image");
          final int _cursorIndexOfNowScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "now_scenario_id");
          final int _cursorIndexOfTargetScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_scenario_id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCheckTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "check_timestamp");
          final StoryRecommend _result;
          // LIMIT 1 leaves at most one row, so reading the first row is enough.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpRecommendId;
            if (_cursor.isNull(_cursorIndexOfRecommendId)) {
              _tmpRecommendId = null;
            } else {
              _tmpRecommendId = _cursor.getString(_cursorIndexOfRecommendId);
            }
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final String _tmpPopupImage;
            if (_cursor.isNull(_cursorIndexOfPopupImage)) {
              _tmpPopupImage = null;
            } else {
              _tmpPopupImage = _cursor.getString(_cursorIndexOfPopupImage);
            }
            final int _tmpNowScenarioId;
            _tmpNowScenarioId = _cursor.getInt(_cursorIndexOfNowScenarioId);
            final int _tmpTargetScenarioId;
            _tmpTargetScenarioId = _cursor.getInt(_cursorIndexOfTargetScenarioId);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Long _tmpCheckTimestamp;
            if (_cursor.isNull(_cursorIndexOfCheckTimestamp)) {
              _tmpCheckTimestamp = null;
            } else {
              _tmpCheckTimestamp = _cursor.getLong(_cursorIndexOfCheckTimestamp);
            }
            _result = new StoryRecommend(_tmpId,_tmpRecommendId,_tmpIndex,_tmpPopupImage,_tmpNowScenarioId,_tmpTargetScenarioId,_tmpDescription,_tmpCheckTimestamp);
          } else {
            // With no match the callable returns null, and Maybe.fromCallable turns that into an
            // empty completion instead of an error.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only on finalize, because the Maybe can be subscribed, and
        // so queried, more than once.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<StoryRecommend>> getByScenarioMaybe(final int scenarioId) {
    final String _sql = "SELECT * FROM story_recommends WHERE now_scenario_id = ? ORDER BY `index` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scenarioId);
    // Same query as getByScenario, but deferred until subscription, and it always emits a list,
    // possibly empty.
    return Maybe.fromCallable(new Callable<List<StoryRecommend>>() {
      @Override
      public List<StoryRecommend> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRecommendId = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_id");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfPopupImage = CursorUtil.getColumnIndexOrThrow(_cursor, "popup_image");
          final int _cursorIndexOfNowScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "now_scenario_id");
          final int _cursorIndexOfTargetScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_scenario_id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCheckTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "check_timestamp");
          // An empty list still emits as a success value, so subscribers never see an empty
          // completion from this method.
          final List<StoryRecommend> _result = new ArrayList<StoryRecommend>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StoryRecommend _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpRecommendId;
            if (_cursor.isNull(_cursorIndexOfRecommendId)) {
              _tmpRecommendId = null;
            } else {
              _tmpRecommendId = _cursor.getString(_cursorIndexOfRecommendId);
            }
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final String _tmpPopupImage;
            if (_cursor.isNull(_cursorIndexOfPopupImage)) {
              _tmpPopupImage = null;
            } else {
              _tmpPopupImage = _cursor.getString(_cursorIndexOfPopupImage);
            }
            final int _tmpNowScenarioId;
            _tmpNowScenarioId = _cursor.getInt(_cursorIndexOfNowScenarioId);
            final int _tmpTargetScenarioId;
            _tmpTargetScenarioId = _cursor.getInt(_cursorIndexOfTargetScenarioId);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Long _tmpCheckTimestamp;
            if (_cursor.isNull(_cursorIndexOfCheckTimestamp)) {
              _tmpCheckTimestamp = null;
            } else {
              _tmpCheckTimestamp = _cursor.getLong(_cursorIndexOfCheckTimestamp);
            }
            _item = new StoryRecommend(_tmpId,_tmpRecommendId,_tmpIndex,_tmpPopupImage,_tmpNowScenarioId,_tmpTargetScenarioId,_tmpDescription,_tmpCheckTimestamp);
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

  /**
   * No type converters are needed, because every column maps to an int, Long or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
