/*
 * Writes lists of TorteTroPlayRoom rows into ending_book_play_rooms, deletes either every row or
 * one book's rows, and offers two reactive reads of the table. The constructor prepares one
 * insertion adapter and two reusable delete statements, all tied to the RoomDatabase __db that
 * every method later uses. Each write opens a transaction on __db, runs its statement, and commits
 * only once setTransactionSuccessful is reached, so an exception rolls the whole call back. Each
 * read returns a Flowable whose callable queries the table, turns every row into a
 * TorteTroPlayRoom and hands back the list.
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

import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroPlayRoom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import r0.RxRoom;

/**
 * Implements TorteTroPlayRoomDao over the ending_book_play_rooms table. Every write runs inside
 * its own transaction on __db. Reads map rows by column name. A change to the entity's columns
 * must be made in the INSERT text, the bind indices and the cursor reads together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TorteTroPlayRoomDao_Impl implements TorteTroPlayRoomDao {
  // Shared by every statement and query in this class; it owns the transactions that each write
  // opens and closes.
  private final RoomDatabase __db;

  // Binds one TorteTroPlayRoom into the 18 placeholders of its INSERT, and is used only by insert.
  private final EntityInsertionAdapter<TorteTroPlayRoom> __insertionAdapterOfTorteTroPlayRoom;

  // Holds the unfiltered DELETE, so repeated deleteAllRooms calls reuse one statement through
  // acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRooms;

  // Holds the DELETE filtered on book_id; its single placeholder is rebound on every deleteRooms
  // call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRooms;

  public TorteTroPlayRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTorteTroPlayRoom = new EntityInsertionAdapter<TorteTroPlayRoom>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means a row that would break a primary-key or unique constraint is skipped
        // without error: the stored row is kept and the rest of the list still goes in. The 18
        // column names must stay in the same order as the bind indices below.
        return "INSERT OR IGNORE INTO `ending_book_play_rooms` (`id`,`scenario_id`,`room_id`,`type`,`actor_list`,`actor_num`,`title`,`title_lock`,`image`,`image1`,`image2`,`image3`,`image4`,`background`,`status`,`recent_chat`,`timestamp`,`book_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TorteTroPlayRoom value) {
        // Placeholders are 1-based. A null id binds SQL NULL rather than 0; every nullable Integer
        // or String field follows this pattern, while primitive fields such as scenarioId bind
        // directly.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        statement.bindLong(2, value.getScenarioId());
        statement.bindLong(3, value.getRoomId());
        statement.bindLong(4, value.getType());
        if (value.getActorList() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getActorList());
        }
        statement.bindLong(6, value.getActorNum());
        if (value.getTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getTitle());
        }
        // SQLite has no boolean type, so titleLock is stored as 1 or 0, and the reads turn it back
        // with != 0, so any nonzero value reads as true.
        final int _tmp;
        _tmp = value.getTitleLock() ? 1 : 0;
        statement.bindLong(8, _tmp);
        if (value.getImage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getImage());
        }
        if (value.getImage1() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getImage1());
        }
        if (value.getImage2() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getImage2());
        }
        if (value.getImage3() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getImage3());
        }
        if (value.getImage4() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getImage4());
        }
        if (value.getBackground() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getBackground());
        }
        statement.bindLong(15, value.getStatus());
        if (value.getRecentChat() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getRecentChat());
        }
        // timestamp is a long and is read back with getLong, so its full 64-bit range survives;
        // the other numeric fields are ints widened by bindLong.
        statement.bindLong(17, value.getTimestamp());
        statement.bindLong(18, value.getBookId());
      }
    };
    // Both delete holders only supply SQL text here; callers get the statement through acquire and
    // must release it afterwards.
    this.__preparedStmtOfDeleteAllRooms = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ending_book_play_rooms";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRooms = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ending_book_play_rooms WHERE book_id =?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<TorteTroPlayRoom> rooms) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in under one transaction: if any row throws, endTransaction runs without
    // the success mark and none of the rows are kept. An empty list commits no rows.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTorteTroPlayRoom.insert(rooms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable deleteAllRooms() {
    // Nothing is deleted when this method returns; the DELETE runs only when the Completable is
    // subscribed, and runs again on every further subscription.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // acquire hands out the shared statement; the unfiltered DELETE has no placeholders, so
        // nothing is bound.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRooms.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Returning null completes the Completable, which carries no value.
          return null;
        } finally {
          __db.endTransaction();
          // release follows endTransaction and sits in finally, so the shared statement is
          // returned even when the delete throws.
          __preparedStmtOfDeleteAllRooms.release(_stmt);
        }
      }
    });
  }

  @Override
  public void deleteRooms(final int bookId) {
    // Unlike deleteAllRooms, this runs at once on the calling thread.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRooms.acquire();
    int _argIndex = 1;
    // bookId fills the single placeholder; other books' rows are untouched, and a book with no
    // rows deletes nothing without error.
    _stmt.bindLong(_argIndex, bookId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRooms.release(_stmt);
    }
  }

  @Override
  public Flowable<List<TorteTroPlayRoom>> getRooms() {
    // There is no ORDER BY, so rows come back in whatever order SQLite yields, unlike the bookId
    // overload, which sorts newest first.
    final String _sql = "SELECT * FROM ending_book_play_rooms ";
    // The 0 is the count of bind arguments; this query object is acquired once and reused by every
    // run of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false keeps the query out of a transaction; the table name array names the table whose
    // changes make the Flowable run the callable again and emit a fresh list.
    return RxRoom.createFlowable(__db, false, new String[]{"ending_book_play_rooms"}, new Callable<List<TorteTroPlayRoom>>() {
      @Override
      public List<TorteTroPlayRoom> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run; getColumnIndexOrThrow throws if one is
          // missing, so a renamed column fails here instead of filling the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_id");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfActorList = CursorUtil.getColumnIndexOrThrow(_cursor, "actor_list");
          final int _cursorIndexOfActorNum = CursorUtil.getColumnIndexOrThrow(_cursor, "actor_num");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleLock = CursorUtil.getColumnIndexOrThrow(_cursor, "title_lock");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfImage1 = CursorUtil.getColumnIndexOrThrow(_cursor, "image1");
          final int _cursorIndexOfImage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "image2");
          final int _cursorIndexOfImage3 = CursorUtil.getColumnIndexOrThrow(_cursor, "image3");
          final int _cursorIndexOfImage4 = CursorUtil.getColumnIndexOrThrow(_cursor, "image4");
          final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRecentChat = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_chat");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<TorteTroPlayRoom> _result = new ArrayList<TorteTroPlayRoom>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TorteTroPlayRoom _item;
            // id is read as a nullable Integer to match how insert binds it, and isNull is checked
            // first so a NULL id stays null.
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpScenarioId;
            _tmpScenarioId = _cursor.getInt(_cursorIndexOfScenarioId);
            final int _tmpRoomId;
            _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpActorList;
            if (_cursor.isNull(_cursorIndexOfActorList)) {
              _tmpActorList = null;
            } else {
              _tmpActorList = _cursor.getString(_cursorIndexOfActorList);
            }
            final int _tmpActorNum;
            _tmpActorNum = _cursor.getInt(_cursorIndexOfActorNum);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final boolean _tmpTitleLock;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTitleLock);
            _tmpTitleLock = _tmp != 0;
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpImage1;
            if (_cursor.isNull(_cursorIndexOfImage1)) {
              _tmpImage1 = null;
            } else {
              _tmpImage1 = _cursor.getString(_cursorIndexOfImage1);
            }
            final String _tmpImage2;
            if (_cursor.isNull(_cursorIndexOfImage2)) {
              _tmpImage2 = null;
            } else {
              _tmpImage2 = _cursor.getString(_cursorIndexOfImage2);
            }
            final String _tmpImage3;
            if (_cursor.isNull(_cursorIndexOfImage3)) {
              _tmpImage3 = null;
            } else {
              _tmpImage3 = _cursor.getString(_cursorIndexOfImage3);
            }
            final String _tmpImage4;
            if (_cursor.isNull(_cursorIndexOfImage4)) {
              _tmpImage4 = null;
            } else {
              _tmpImage4 = _cursor.getString(_cursorIndexOfImage4);
            }
            final String _tmpBackground;
            if (_cursor.isNull(_cursorIndexOfBackground)) {
              _tmpBackground = null;
            } else {
              _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpRecentChat;
            if (_cursor.isNull(_cursorIndexOfRecentChat)) {
              _tmpRecentChat = null;
            } else {
              _tmpRecentChat = _cursor.getString(_cursorIndexOfRecentChat);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            // Arguments follow the entity constructor's order; swapping two same-typed ones, such
            // as image1 and image2, would compile yet mix the fields.
            _item = new TorteTroPlayRoom(_tmpId,_tmpScenarioId,_tmpRoomId,_tmpType,_tmpActorList,_tmpActorNum,_tmpTitle,_tmpTitleLock,_tmpImage,_tmpImage1,_tmpImage2,_tmpImage3,_tmpImage4,_tmpBackground,_tmpStatus,_tmpRecentChat,_tmpTimestamp,_tmpBookId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or read throws.
          _cursor.close();
        }
      }

      // The query object must outlive any single run because the Flowable can rerun the callable
      // many times, so it is released only when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<TorteTroPlayRoom>> getRooms(final int bookId) {
    // ORDER BY timestamp DESC puts the newest rows first: timestamps 100, 300 and 200 come out as
    // 300, 200, 100.
    final String _sql = "SELECT * FROM ending_book_play_rooms WHERE book_id = ? ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // bookId is bound once, when the Flowable is built, and every later re-query uses that same
    // value.
    _statement.bindLong(_argIndex, bookId);
    return RxRoom.createFlowable(__db, false, new String[]{"ending_book_play_rooms"}, new Callable<List<TorteTroPlayRoom>>() {
      @Override
      public List<TorteTroPlayRoom> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_id");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfActorList = CursorUtil.getColumnIndexOrThrow(_cursor, "actor_list");
          final int _cursorIndexOfActorNum = CursorUtil.getColumnIndexOrThrow(_cursor, "actor_num");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleLock = CursorUtil.getColumnIndexOrThrow(_cursor, "title_lock");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfImage1 = CursorUtil.getColumnIndexOrThrow(_cursor, "image1");
          final int _cursorIndexOfImage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "image2");
          final int _cursorIndexOfImage3 = CursorUtil.getColumnIndexOrThrow(_cursor, "image3");
          final int _cursorIndexOfImage4 = CursorUtil.getColumnIndexOrThrow(_cursor, "image4");
          final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRecentChat = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_chat");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final List<TorteTroPlayRoom> _result = new ArrayList<TorteTroPlayRoom>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TorteTroPlayRoom _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpScenarioId;
            _tmpScenarioId = _cursor.getInt(_cursorIndexOfScenarioId);
            final int _tmpRoomId;
            _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpActorList;
            if (_cursor.isNull(_cursorIndexOfActorList)) {
              _tmpActorList = null;
            } else {
              _tmpActorList = _cursor.getString(_cursorIndexOfActorList);
            }
            final int _tmpActorNum;
            _tmpActorNum = _cursor.getInt(_cursorIndexOfActorNum);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final boolean _tmpTitleLock;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTitleLock);
            _tmpTitleLock = _tmp != 0;
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpImage1;
            if (_cursor.isNull(_cursorIndexOfImage1)) {
              _tmpImage1 = null;
            } else {
              _tmpImage1 = _cursor.getString(_cursorIndexOfImage1);
            }
            final String _tmpImage2;
            if (_cursor.isNull(_cursorIndexOfImage2)) {
              _tmpImage2 = null;
            } else {
              _tmpImage2 = _cursor.getString(_cursorIndexOfImage2);
            }
            final String _tmpImage3;
            if (_cursor.isNull(_cursorIndexOfImage3)) {
              _tmpImage3 = null;
            } else {
              _tmpImage3 = _cursor.getString(_cursorIndexOfImage3);
            }
            final String _tmpImage4;
            if (_cursor.isNull(_cursorIndexOfImage4)) {
              _tmpImage4 = null;
            } else {
              _tmpImage4 = _cursor.getString(_cursorIndexOfImage4);
            }
            final String _tmpBackground;
            if (_cursor.isNull(_cursorIndexOfBackground)) {
              _tmpBackground = null;
            } else {
              _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpRecentChat;
            if (_cursor.isNull(_cursorIndexOfRecentChat)) {
              _tmpRecentChat = null;
            } else {
              _tmpRecentChat = _cursor.getString(_cursorIndexOfRecentChat);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            _item = new TorteTroPlayRoom(_tmpId,_tmpScenarioId,_tmpRoomId,_tmpType,_tmpActorList,_tmpActorNum,_tmpTitle,_tmpTitleLock,_tmpImage,_tmpImage1,_tmpImage2,_tmpImage3,_tmpImage4,_tmpBackground,_tmpStatus,_tmpRecentChat,_tmpTimestamp,_tmpBookId);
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
  public void upsert(final int bookId, final List<TorteTroPlayRoom> rooms) {
    // The interface's default upsert body runs inside this one transaction, so whatever steps it
    // takes on this DAO commit together, or are all rolled back if one throws.
    __db.beginTransaction();
    try {
      TorteTroPlayRoomDao.DefaultImpls.upsert(this, bookId, rooms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because every column maps straight to an int, long, boolean or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
