/*
 * Writes, deletes and reads save slots in the ending_book_save_data table, using a database handle
 * passed in at construction. The constructor builds one insert adapter and two delete statements,
 * and the object keeps them for its whole life. insert, upsert and deleteSaveData do their work at
 * once, each inside its own transaction. deleteAllSaveData and both getSaveData overloads put
 * their SQL in callables, so it runs when those callables are invoked, not when the method
 * returns. Both readers turn a row into a TorteTroSaveData the same way: NULL id and text columns
 * become null, and the two flag columns become booleans.
 */
package com.jalnelia.picka.data.db.room.dao.tortetro;

import android.database.Cursor;

import androidx.room.p_2;
import androidx.room.r0_2;
import androidx.room.u0_2;
import androidx.room.y0_2;

import cg.b_2;
import cg.j_2;

import com.jalnelia.picka.data.db.room.entity.tortetro.TorteTroSaveData;

import h0.c_2;

import j0.n_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps TorteTroSaveData to the ending_book_save_data table. It follows the same structure as the
 * play room DAO, but here book_id is nullable.
 */
@SuppressWarnings("unchecked")
public final class TorteTroSaveDataDao_Impl implements TorteTroSaveDataDao {
  /**
   * Every statement and transaction in the class goes through this handle, so every begin and end
   * pair below opens and closes on the same database.
   */
  private final r0_2 __db;

  /**
   * Built once in the constructor and reused by every insert call; its bind method decides which
   * entity field fills which placeholder.
   */
  private final p_2<TorteTroSaveData> __insertionAdapterOfTorteTroSaveData;

  /**
   * Kept for the object's life and acquired on each run of the deleteAllSaveData callable, then
   * released in finally so a later run can acquire it again.
   */
  private final y0_2 __preparedStmtOfDeleteAllSaveData;

  /**
   * Acquired on each deleteSaveData call and released in finally after the transaction ends,
   * whether the DELETE succeeded or threw.
   */
  private final y0_2 __preparedStmtOfDeleteSaveData;

  public TorteTroSaveDataDao_Impl(r0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfTorteTroSaveData = new p_2<TorteTroSaveData>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a clashing stored row with the new one. `index` is quoted
        // because INDEX is an SQL keyword, and any query filtering or sorting on it needs the same
        // quotes.
        return "INSERT OR REPLACE INTO `ending_book_save_data` (`id`,`title`,`description`,`save_key`,`index`,`timestamp`,`is_current_playing`,`is_experienced`,`book_id`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(n_2 statement, TorteTroSaveData entity) {
        // Placeholder positions follow the INSERT's column list: 1 is id, 2 title, 3 description,
        // 4 save_key. Each nullable field takes the first branch when it is null instead of
        // passing a value.
        if (entity.getId() == null) {
          statement.s(1);
        } else {
          statement.p(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.s(2);
        } else {
          statement.m(2, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.s(3);
        } else {
          statement.m(3, entity.getDescription());
        }
        if (entity.getSaveKey() == null) {
          statement.s(4);
        } else {
          statement.m(4, entity.getSaveKey());
        }
        // index and timestamp are primitives and are always bound. Both booleans are stored as 1
        // or 0.
        statement.p(5, entity.getIndex());
        statement.p(6, entity.getTimestamp());
        final int _tmp = entity.isCurrentPlaying() ? 1 : 0;
        statement.p(7, _tmp);
        final int _tmp_1 = entity.isExperienced() ? 1 : 0;
        statement.p(8, _tmp_1);
        // A null book_id is stored as NULL. Since NULL equals nothing in SQL, such rows never
        // match the book_id = ? filters in deleteSaveData or getSaveData(bookId). Only
        // deleteAllSaveData removes them.
        if (entity.getBookId() == null) {
          statement.s(9);
        } else {
          statement.p(9, entity.getBookId());
        }
      }
    };
    // Has no WHERE clause, so every row is removed, whatever its book_id.
    this.__preparedStmtOfDeleteAllSaveData = new y0_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ending_book_save_data";
        return _query;
      }
    };
    // Removes only rows whose book_id equals the single argument. A book with no rows deletes
    // nothing and does not fail.
    this.__preparedStmtOfDeleteSaveData = new y0_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ending_book_save_data WHERE book_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<TorteTroSaveData> saveData) {
    // The whole list is written in one transaction. An exception before setTransactionSuccessful
    // leaves none of this call's rows written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTorteTroSaveData.insert(saveData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final int bookId, final List<TorteTroSaveData> saveData) {
    // Unlike insert and deleteSaveData, no assertNotSuspendingTransaction check runs first. The
    // interface's default body receives this DAO and runs between begin and end. If it throws,
    // setTransactionSuccessful is skipped, and endTransaction then rolls back whatever it wrote.
    __db.beginTransaction();
    try {
      TorteTroSaveDataDao.DefaultImpls.upsert(this, bookId, saveData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public b_2 deleteAllSaveData() {
    // The DELETE runs when call() is invoked, not when this method returns.
    return b_2.c(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired inside call(), so each invocation acquires the statement anew and gives it back
        // in finally only after endTransaction.
        final n_2 _stmt = __preparedStmtOfDeleteAllSaveData.acquire();
        __db.beginTransaction();
        try {
          _stmt.P();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllSaveData.release(_stmt);
        }
      }
    });
  }

  @Override
  public void deleteSaveData(final int bookId) {
    __db.assertNotSuspendingTransaction();
    // Bound before the transaction begins. The statement is released in finally after the
    // transaction ends, including on failure.
    final n_2 _stmt = __preparedStmtOfDeleteSaveData.acquire();
    int _argIndex = 1;
    // bookId fills the one placeholder of book_id = ?. For example, bookId 3 removes the rows with
    // book_id 3 and leaves other books' rows and NULL book_id rows untouched.
    _stmt.p(_argIndex, bookId);
    __db.beginTransaction();
    try {
      _stmt.P();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSaveData.release(_stmt);
    }
  }

  @Override
  public j_2<List<TorteTroSaveData>> getSaveData() {
    // There is no ORDER BY, so row order is undefined.
    final String _sql = "SELECT * FROM ending_book_save_data";
    // The query has no placeholders, so each run of call() returns the whole table as it stands at
    // that moment.
    final u0_2 _statement = u0_2.f(_sql, 0);
    return j_2.d(new Callable<List<TorteTroSaveData>>() {
      @Override
      public List<TorteTroSaveData> call() throws Exception {
        // The cursor is closed in finally, even if turning a row into an object throws partway
        // through the loop.
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the row loop, and reused
          // for every row.
          final int _cursorIndexOfId = h0.b_2.e(_cursor, "id");
          final int _cursorIndexOfTitle = h0.b_2.e(_cursor, "title");
          final int _cursorIndexOfDescription = h0.b_2.e(_cursor, "description");
          final int _cursorIndexOfSaveKey = h0.b_2.e(_cursor, "save_key");
          final int _cursorIndexOfIndex = h0.b_2.e(_cursor, "index");
          final int _cursorIndexOfTimestamp = h0.b_2.e(_cursor, "timestamp");
          final int _cursorIndexOfIsCurrentPlaying = h0.b_2.e(_cursor, "is_current_playing");
          final int _cursorIndexOfIsExperienced = h0.b_2.e(_cursor, "is_experienced");
          final int _cursorIndexOfBookId = h0.b_2.e(_cursor, "book_id");
          // An empty table yields an empty list, not null.
          final List<TorteTroSaveData> _result = new ArrayList<TorteTroSaveData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TorteTroSaveData _item;
            final Integer _tmpId;
            // A NULL id or text column yields null and anything else yields its value, so a null
            // that bind stored comes back as null.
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
            // index and timestamp are read into primitives with no NULL check, just as bind always
            // writes them as plain values.
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final boolean _tmpIsCurrentPlaying;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCurrentPlaying);
            // Any nonzero value reads as true: a stored 1 gives true, 0 gives false, and 2 would
            // also give true.
            _tmpIsCurrentPlaying = _tmp != 0;
            final boolean _tmpIsExperienced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsExperienced);
            _tmpIsExperienced = _tmp_1 != 0;
            // Nullable here, unlike the primitive book_id of play rooms.
            final Integer _tmpBookId;
            if (_cursor.isNull(_cursorIndexOfBookId)) {
              _tmpBookId = null;
            } else {
              _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            }
            // Arguments go to the constructor by position in this order: id, title, description,
            // save_key, index, timestamp, the two flags, then book_id. Reordering the
            // constructor's parameters would quietly swap values of the same type.
            _item = new TorteTroSaveData(_tmpId,_tmpTitle,_tmpDescription,_tmpSaveKey,_tmpIndex,_tmpTimestamp,_tmpIsCurrentPlaying,_tmpIsExperienced,_tmpBookId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every run of call() reuses the statement, so it is released only when the callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public j_2<List<TorteTroSaveData>> getSaveData(final int bookId) {
    // Sorted by `index` ascending. Rows with the same index come back in no set order.
    final String _sql = "SELECT * FROM ending_book_save_data WHERE book_id = ? ORDER BY `index` ASC";
    // Unlike the unfiltered overload, this statement takes one argument, the book_id to match.
    final u0_2 _statement = u0_2.f(_sql, 1);
    int _argIndex = 1;
    // bookId is handed to the statement once, when this method runs and not inside call(), so
    // every later run of the callable queries that same book.
    _statement.p(_argIndex, bookId);
    return j_2.d(new Callable<List<TorteTroSaveData>>() {
      @Override
      public List<TorteTroSaveData> call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = h0.b_2.e(_cursor, "id");
          final int _cursorIndexOfTitle = h0.b_2.e(_cursor, "title");
          final int _cursorIndexOfDescription = h0.b_2.e(_cursor, "description");
          final int _cursorIndexOfSaveKey = h0.b_2.e(_cursor, "save_key");
          final int _cursorIndexOfIndex = h0.b_2.e(_cursor, "index");
          final int _cursorIndexOfTimestamp = h0.b_2.e(_cursor, "timestamp");
          final int _cursorIndexOfIsCurrentPlaying = h0.b_2.e(_cursor, "is_current_playing");
          final int _cursorIndexOfIsExperienced = h0.b_2.e(_cursor, "is_experienced");
          final int _cursorIndexOfBookId = h0.b_2.e(_cursor, "book_id");
          // Rows are mapped the same way as in the unfiltered getSaveData. Each returned book_id
          // equals the argument, because a NULL book_id never satisfies the filter.
          final List<TorteTroSaveData> _result = new ArrayList<TorteTroSaveData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
        // The statement, with its bookId, stays alive for every run of the callable and is let go
        // only here.
        _statement.release();
      }
    });
  }

  /**
   * All columns are plain ints, longs, booleans or strings, so no converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    // Returns the shared immutable empty list, so callers can read it but not add to it.
    return Collections.emptyList();
  }
}
