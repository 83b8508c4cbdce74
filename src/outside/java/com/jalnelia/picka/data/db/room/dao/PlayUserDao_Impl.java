/*
 * Keeps player values in the play_user table as key/value rows, where each row holds a key and
 * either a text value or an integer value. The constructor builds one insertion adapter and six
 * reusable statements over the given RoomDatabase. Each write acquires its statement, binds the
 * value, runs it inside a transaction and then releases the statement. The per-key updates only
 * change rows that were already inserted under the fixed key written into their SQL, and they
 * change nothing when no such row exists. Reads return the whole table: getUser as a Flowable that
 * queries again whenever play_user changes, and getUserOnce as a single Maybe emission.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnelia.picka.data.db.room.entity.PlayUser;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PlayUserDao_Impl implements PlayUserDao {
  /**
   * Every statement and transaction in this DAO runs on this one database, so a begin and its
   * matching end always go to the same object.
   */
  private final RoomDatabase __db;

  /**
   * Binds a PlayUser into the INSERT OR REPLACE statement below, with parameters in the order id,
   * key, value_string, value_int.
   */
  private final EntityInsertionAdapter<PlayUser> __insertionAdapterOfPlayUser;

  /**
   * A SharedSQLiteStatement compiles its SQL once and hands out the same statement on later
   * acquire calls while it is free, so each acquire must be matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGold;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBattery;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateImageProfile;

  private final SharedSQLiteStatement __preparedStmtOfUpdateImageBackground;

  public PlayUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayUser = new EntityInsertionAdapter<PlayUser>(__db) {
      @Override
      public String createQuery() {
        // The id is bound through nullif(?, 0), so an id of 0 reaches SQLite as NULL and the
        // database assigns a new row id, while any other id is stored as given. OR REPLACE then
        // replaces a row whose id or a unique column already exists and raises no error. Inserting
        // id 5 twice leaves the second row's values.
        return "INSERT OR REPLACE INTO `play_user` (`id`,`key`,`value_string`,`value_int`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PlayUser value) {
        // A primitive id is always bound as a number, and it is the nullif in the SQL that turns 0
        // into a new row.
        statement.bindLong(1, value.getId());
        if (value.getKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getKey());
        }
        if (value.getValueString() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getValueString());
        }
        // A null Integer is bound as SQL NULL, so a row that holds only text keeps value_int as
        // NULL rather than 0.
        if (value.getValueInt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getValueInt());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM play_user";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGold = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The key is fixed in the SQL, so value_int is the statement's only parameter, and every
        // row whose key is 'gold' is updated.
        final String _query = "UPDATE play_user SET value_int = ? WHERE `key` = 'gold'";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBattery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE play_user SET value_int = ? WHERE `key` = 'battery'";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Text keys write value_string and leave value_int as it is.
        final String _query = "UPDATE play_user SET value_string = ? WHERE `key` = 'user_name'";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateImageProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE play_user SET value_string = ? WHERE `key` = 'image_profile'";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateImageBackground = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE play_user SET value_string = ? WHERE `key` = 'image_background'";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PlayUser playUser) {
    // Fails fast when the call is made from inside a suspending Room transaction, before any work
    // is done on the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayUser.insert(playUser);
      // Marking the transaction successful before endTransaction is what commits it; if insert
      // throws, endTransaction rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable deleteAll() {
    // Nothing runs until the Completable is subscribed, and every subscription runs the delete
    // again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // The statement is released in finally, so it goes back for reuse even when the delete
          // throws.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public void updateGold(final int gold) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGold.acquire();
    int _argIndex = 1;
    // The int is widened to a long for binding. For example, gold 1500 sets value_int to 1500 on
    // the 'gold' row, and 0 rows change if that row was never inserted.
    _stmt.bindLong(_argIndex, gold);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGold.release(_stmt);
    }
  }

  @Override
  public void updateBattery(final int battery) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBattery.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, battery);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBattery.release(_stmt);
    }
  }

  @Override
  public void updateUserName(final String userName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserName.acquire();
    int _argIndex = 1;
    // A null name binds NULL, which clears value_string on the 'user_name' row instead of skipping
    // the update.
    if (userName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserName.release(_stmt);
    }
  }

  @Override
  public void updateImageProfile(final String imageProfile) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImageProfile.acquire();
    int _argIndex = 1;
    // Null clears the stored profile image value in the same way as the user name case.
    if (imageProfile == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imageProfile);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateImageProfile.release(_stmt);
    }
  }

  @Override
  public void updateImageBackground(final String imageBackground) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImageBackground.acquire();
    int _argIndex = 1;
    if (imageBackground == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imageBackground);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateImageBackground.release(_stmt);
    }
  }

  @Override
  public Flowable<List<PlayUser>> getUser() {
    final String _sql = "SELECT * FROM play_user";
    // The query has 0 arguments, and it is taken from Room's pool once and reused on every re-run
    // of the Flowable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing false means the query does not run inside a transaction, and the table list names
    // play_user so that any write to it makes the query run again.
    return RxRoom.createFlowable(__db, false, new String[]{"play_user"}, new Callable<List<PlayUser>>() {
      @Override
      public List<PlayUser> call() throws Exception {
        // The last two arguments mean the cursor is not copied and no cancellation signal is used.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, and the call throws if the table
          // lacks a column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfValueString = CursorUtil.getColumnIndexOrThrow(_cursor, "value_string");
          final int _cursorIndexOfValueInt = CursorUtil.getColumnIndexOrThrow(_cursor, "value_int");
          // The list is sized to the row count, so an empty table yields an empty list rather than
          // no emission.
          final List<PlayUser> _result = new ArrayList<PlayUser>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlayUser _item;
            final int _tmpId;
            // The id is read back as an int, although the adapter binds it as a long.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpValueString;
            if (_cursor.isNull(_cursorIndexOfValueString)) {
              _tmpValueString = null;
            } else {
              _tmpValueString = _cursor.getString(_cursorIndexOfValueString);
            }
            final Integer _tmpValueInt;
            // A NULL value_int stays a null Integer, so a text-only row can be told apart from a
            // stored 0.
            if (_cursor.isNull(_cursorIndexOfValueInt)) {
              _tmpValueInt = null;
            } else {
              _tmpValueInt = _cursor.getInt(_cursorIndexOfValueInt);
            }
            _item = new PlayUser(_tmpId,_tmpKey,_tmpValueString,_tmpValueInt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this callable is finalized, because the Flowable
        // may run it many times before then.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<PlayUser>> getUserOnce() {
    final String _sql = "SELECT * FROM play_user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable never returns null, so this Maybe always emits a list, possibly empty, and does
    // not complete empty.
    return Maybe.fromCallable(new Callable<List<PlayUser>>() {
      @Override
      public List<PlayUser> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfValueString = CursorUtil.getColumnIndexOrThrow(_cursor, "value_string");
          final int _cursorIndexOfValueInt = CursorUtil.getColumnIndexOrThrow(_cursor, "value_int");
          final List<PlayUser> _result = new ArrayList<PlayUser>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlayUser _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpValueString;
            if (_cursor.isNull(_cursorIndexOfValueString)) {
              _tmpValueString = null;
            } else {
              _tmpValueString = _cursor.getString(_cursorIndexOfValueString);
            }
            final Integer _tmpValueInt;
            if (_cursor.isNull(_cursorIndexOfValueInt)) {
              _tmpValueInt = null;
            } else {
              _tmpValueInt = _cursor.getInt(_cursorIndexOfValueInt);
            }
            _item = new PlayUser(_tmpId,_tmpKey,_tmpValueString,_tmpValueInt);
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
   * No type converters are needed, because every column maps directly to an int, Integer or
   * String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
