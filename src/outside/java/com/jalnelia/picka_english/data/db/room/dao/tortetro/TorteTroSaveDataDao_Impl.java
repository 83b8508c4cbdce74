/*
 * Keeps TorteTroSaveData rows in ending_book_save_data: list inserts that overwrite on a key
 * conflict, deletes of all rows or one book's rows, and two reactive reads. The constructor builds
 * the insertion adapter and two reusable delete statements against the shared __db. Writes commit
 * only if they reach setTransactionSuccessful, so a failing call leaves the table as it was. Reads
 * return Flowables whose callable maps each row into a TorteTroSaveData and returns the list.
 */
package com.jalnelia.picka_english.data.db.room.dao.tortetro;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cf.Completable;
import cf.Flowable;

import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroSaveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import r0.RxRoom;

/**
 * Implements TorteTroSaveDataDao over ending_book_save_data. Each write runs in its own
 * transaction, and reads map columns by name. The INSERT text, the bind indices and the cursor
 * reads must change together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TorteTroSaveDataDao_Impl implements TorteTroSaveDataDao {
  private final RoomDatabase __db;

  // Binds the nine fields of a TorteTroSaveData into the INSERT, in the column order of its SQL.
  private final EntityInsertionAdapter<TorteTroSaveData> __insertionAdapterOfTorteTroSaveData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSaveData;

  // Its book_id filter never matches rows whose book_id is NULL, because NULL = ? is not true in
  // SQL; only deleteAllSaveData removes those rows.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSaveData;

  public TorteTroSaveDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTorteTroSaveData = new EntityInsertionAdapter<TorteTroSaveData>(__db) {
      @Override
      public String createQuery() {
        // `index` is quoted because INDEX is an SQL keyword, and unquoted it would not parse. OR
        // REPLACE overwrites the stored row when a key already exists.
        return "INSERT OR REPLACE INTO `ending_book_save_data` (`id`,`title`,`description`,`save_key`,`index`,`timestamp`,`is_current_playing`,`is_experienced`,`book_id`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TorteTroSaveData value) {
        // Nullable Integer and String fields bind SQL NULL when null; index and timestamp are
        // primitives and bind as they are.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDescription());
        }
        if (value.getSaveKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSaveKey());
        }
        statement.bindLong(5, value.getIndex());
        statement.bindLong(6, value.getTimestamp());
        // Each boolean is stored as 1 or 0 through its own temporary, and the reads give true for
        // any nonzero value.
        final int _tmp;
        _tmp = value.isCurrentPlaying() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isExperienced() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        // book_id is nullable here, so a save with no book is stored as NULL; getSaveData() still
        // returns it, but the bookId filters never match it.
        if (value.getBookId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, value.getBookId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllSaveData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ending_book_save_data";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSaveData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ending_book_save_data WHERE book_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<TorteTroSaveData> datas) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list; with OR REPLACE, when two entries in the same list
    // share a key, the later one is what stays stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTorteTroSaveData.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable deleteAllSaveData() {
    // Deferred: the DELETE runs on subscription, once per subscriber, not when this method is
    // called.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSaveData.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released after endTransaction and in finally, so the shared statement comes back even
          // on failure.
          __preparedStmtOfDeleteAllSaveData.release(_stmt);
        }
      }
    });
  }

  @Override
  public void deleteSaveData(final int bookId) {
    // Runs at once on the calling thread, unlike deleteAllSaveData.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSaveData.acquire();
    int _argIndex = 1;
    // bookId fills the single placeholder, widened from int to long for binding.
    _stmt.bindLong(_argIndex, bookId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSaveData.release(_stmt);
    }
  }

  @Override
  public Flowable<List<TorteTroSaveData>> getSaveData() {
    // Unfiltered and unsorted, so saves of every book, including those with NULL book_id, come
    // back in SQLite's own order.
    final String _sql = "SELECT * FROM ending_book_save_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flowable reruns the callable whenever ending_book_save_data changes, emitting a new list
    // each time.
    return RxRoom.createFlowable(__db, false, new String[]{"ending_book_save_data"}, new Callable<List<TorteTroSaveData>>() {
      @Override
      public List<TorteTroSaveData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSaveKey = CursorUtil.getColumnIndexOrThrow(_cursor, "save_key");
          // The cursor knows the column by its plain name, so no backticks are needed here;
          // quoting only matters inside SQL text.
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfIsCurrentPlaying = CursorUtil.getColumnIndexOrThrow(_cursor, "is_current_playing");
          final int _cursorIndexOfIsExperienced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_experienced");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          // An empty table gives an empty list, never null.
          final List<TorteTroSaveData> _result = new ArrayList<TorteTroSaveData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TorteTroSaveData _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpSaveKey;
            if (_cursor.isNull(_cursorIndexOfSaveKey)) {
              _tmpSaveKey = null;
            } else {
              _tmpSaveKey = _cursor.getString(_cursorIndexOfSaveKey);
            }
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final boolean _tmpIsCurrentPlaying;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCurrentPlaying);
            _tmpIsCurrentPlaying = _tmp != 0;
            final boolean _tmpIsExperienced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsExperienced);
            _tmpIsExperienced = _tmp_1 != 0;
            // book_id is read as nullable to match how it is bound, so a NULL stays null instead
            // of turning into a number.
            final Integer _tmpBookId;
            if (_cursor.isNull(_cursorIndexOfBookId)) {
              _tmpBookId = null;
            } else {
              _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            }
            // Arguments must follow the entity constructor; the two booleans sit side by side, so
            // swapping them would compile yet flip their meaning.
            _item = new TorteTroSaveData(_tmpId,_tmpTitle,_tmpDescription,_tmpSaveKey,_tmpIndex,_tmpTimestamp,_tmpIsCurrentPlaying,_tmpIsExperienced,_tmpBookId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object outlives any single run because the Flowable may rerun it; it is released
      // when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<TorteTroSaveData>> getSaveData(final int bookId) {
    // `index` is quoted in the ORDER BY as well; saves with index 2, 0, 1 come out as 0, 1, 2.
    // Rows with NULL book_id never match.
    final String _sql = "SELECT * FROM ending_book_save_data WHERE book_id = ? ORDER BY `index` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once here, so every re-query keeps this bookId.
    _statement.bindLong(_argIndex, bookId);
    return RxRoom.createFlowable(__db, false, new String[]{"ending_book_save_data"}, new Callable<List<TorteTroSaveData>>() {
      @Override
      public List<TorteTroSaveData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSaveKey = CursorUtil.getColumnIndexOrThrow(_cursor, "save_key");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfIsCurrentPlaying = CursorUtil.getColumnIndexOrThrow(_cursor, "is_current_playing");
          final int _cursorIndexOfIsExperienced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_experienced");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final List<TorteTroSaveData> _result = new ArrayList<TorteTroSaveData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TorteTroSaveData _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpSaveKey;
            if (_cursor.isNull(_cursorIndexOfSaveKey)) {
              _tmpSaveKey = null;
            } else {
              _tmpSaveKey = _cursor.getString(_cursorIndexOfSaveKey);
            }
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final boolean _tmpIsCurrentPlaying;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCurrentPlaying);
            _tmpIsCurrentPlaying = _tmp != 0;
            final boolean _tmpIsExperienced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsExperienced);
            _tmpIsExperienced = _tmp_1 != 0;
            final Integer _tmpBookId;
            if (_cursor.isNull(_cursorIndexOfBookId)) {
              _tmpBookId = null;
            } else {
              _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            }
            _item = new TorteTroSaveData(_tmpId,_tmpTitle,_tmpDescription,_tmpSaveKey,_tmpIndex,_tmpTimestamp,_tmpIsCurrentPlaying,_tmpIsExperienced,_tmpBookId);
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

  @Override
  public void upsert(final int bookId, final List<TorteTroSaveData> datas) {
    // The interface's default upsert runs inside this transaction, so its steps on this DAO commit
    // together or are all rolled back.
    __db.beginTransaction();
    try {
      TorteTroSaveDataDao.DefaultImpls.upsert(this, bookId, datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because every column maps straight to an int, long, boolean or String, so no type
  // converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
