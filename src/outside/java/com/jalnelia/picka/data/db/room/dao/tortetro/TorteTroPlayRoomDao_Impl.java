/*
 * Stores and reads play-room rows in the ending_book_play_rooms table. It offers a batch insert
 * that keeps existing rows on conflict, a wipe of the whole table, a wipe by book id, and two
 * reads: every row, or one book's rows newest first. insert and deleteRooms run at once on the
 * calling thread, each inside its own transaction. deleteAllRooms and both getRooms variants wrap
 * their work in a Callable handed to b_2.c or j_2.d, so no SQL runs until that Callable is
 * invoked. All methods share the single __db handle, and the two delete statements are reused
 * across calls, acquired before use and released afterwards.
 */
package com.jalnelia.picka.data.db.room.dao.tortetro;

import android.database.Cursor;

import androidx.room.p_2;
import androidx.room.r0_2;
import androidx.room.u0_2;
import androidx.room.y0_2;

import cg.b_2;
import cg.j_2;

import com.jalnelia.picka.data.db.room.entity.tortetro.TorteTroPlayRoom;

import h0.c_2;

import j0.n_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps TorteTroPlayRoom to the ending_book_play_rooms table. Columns are named explicitly on
 * both reads and writes. Adding a column means the INSERT text, the bind positions and the
 * constructor argument order must all change together.
 */
@SuppressWarnings("unchecked")
public final class TorteTroPlayRoomDao_Impl implements TorteTroPlayRoomDao {
  /**
   * Database handle used for every transaction, prepared statement and query; it is set once by
   * the constructor and never reassigned.
   */
  private final r0_2 __db;

  /**
   * Holds the insert SQL and the per-entity binding below; insert hands it the whole list at once.
   */
  private final p_2<TorteTroPlayRoom> __insertionAdapterOfTorteTroPlayRoom;

  /**
   * Reusable statement for the unconditional delete; deleteAllRooms acquires it for each run and
   * releases it in its finally block.
   */
  private final y0_2 __preparedStmtOfDeleteAllRooms;

  /**
   * Reusable delete-by-book statement; deleteRooms fills its one parameter afresh on every call,
   * so no earlier book id carries over.
   */
  private final y0_2 __preparedStmtOfDeleteRooms;

  /**
   * Only builds the three statement holders against the given database; no SQL is executed until
   * one of the DAO methods runs.
   */
  public TorteTroPlayRoomDao_Impl(r0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfTorteTroPlayRoom = new p_2<TorteTroPlayRoom>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite drop a row that clashes with an existing key or unique
        // constraint, leaving the old row untouched. The batch does not fail, and insert cannot
        // update an existing room. The twenty placeholders pair one to one with the twenty listed
        // columns.
        return "INSERT OR IGNORE INTO `ending_book_play_rooms` (`id`,`scenario_id`,`room_id`,`type`,`actor_list`,`actor_num`,`title`,`title_lock`,`image`,`image1`,`image2`,`image3`,`image4`,`background`,`status`,`recent_chat`,`timestamp`,`theme`,`group`,`book_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills positions 1 to 20 in column-list order. Each nullable field (the Integer id and
      // every String) takes the s branch when null and p or m otherwise. The int, long and boolean
      // fields go straight to p with no null branch.
      @Override
      public void bind(n_2 statement, TorteTroPlayRoom entity) {
        // id is the only numeric field whose getter can return null, so it is the only p-bound
        // position with a null branch.
        if (entity.getId() == null) {
          statement.s(1);
        } else {
          statement.p(1, entity.getId());
        }
        // scenario_id, room_id and type are primitives and are always bound with a value.
        statement.p(2, entity.getScenarioId());
        statement.p(3, entity.getRoomId());
        statement.p(4, entity.getType());
        if (entity.getActorList() == null) {
          statement.s(5);
        } else {
          statement.m(5, entity.getActorList());
        }
        statement.p(6, entity.getActorNum());
        if (entity.getTitle() == null) {
          statement.s(7);
        } else {
          statement.m(7, entity.getTitle());
        }
        // SQLite has no boolean type, so titleLock is written as 1 for true and 0 for false. The
        // read path reverses this with != 0.
        final int _tmp = entity.getTitleLock() ? 1 : 0;
        statement.p(8, _tmp);
        if (entity.getImage() == null) {
          statement.s(9);
        } else {
          statement.m(9, entity.getImage());
        }
        if (entity.getImage1() == null) {
          statement.s(10);
        } else {
          statement.m(10, entity.getImage1());
        }
        if (entity.getImage2() == null) {
          statement.s(11);
        } else {
          statement.m(11, entity.getImage2());
        }
        if (entity.getImage3() == null) {
          statement.s(12);
        } else {
          statement.m(12, entity.getImage3());
        }
        if (entity.getImage4() == null) {
          statement.s(13);
        } else {
          statement.m(13, entity.getImage4());
        }
        if (entity.getBackground() == null) {
          statement.s(14);
        } else {
          statement.m(14, entity.getBackground());
        }
        // status is a primitive int, so it is bound directly with no null branch, like timestamp
        // and book_id below.
        statement.p(15, entity.getStatus());
        if (entity.getRecentChat() == null) {
          statement.s(16);
        } else {
          statement.m(16, entity.getRecentChat());
        }
        // timestamp is bound as a long; getRooms(int) sorts on this column descending, so the
        // value written here sets the order rooms come back in.
        statement.p(17, entity.getTimestamp());
        if (entity.getTheme() == null) {
          statement.s(18);
        } else {
          statement.m(18, entity.getTheme());
        }
        if (entity.getGroup() == null) {
          statement.s(19);
        } else {
          statement.m(19, entity.getGroup());
        }
        // book_id is the last placeholder; deleteRooms and getRooms(int) both filter on this
        // column.
        statement.p(20, entity.getBookId());
      }
    };
    this.__preparedStmtOfDeleteAllRooms = new y0_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ending_book_play_rooms";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRooms = new y0_2(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is position 1; deleteRooms binds it with the book id on each
        // call.
        final String _query = "DELETE FROM ending_book_play_rooms WHERE book_id =?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<TorteTroPlayRoom> rooms) {
    // The list goes in within one transaction. If the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the batch. An empty list opens and
    // commits a transaction that writes nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTorteTroPlayRoom.insert(rooms);
      // Reached only when the adapter returns normally. Without this call, the finally block's
      // endTransaction would discard the inserts.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final int bookId, final List<TorteTroPlayRoom> rooms) {
    // The body lives in the interface's DefaultImpls, which receives this instance, so whatever it
    // runs goes through this same DAO and its database.
    TorteTroPlayRoomDao.DefaultImpls.upsert(this, bookId, rooms);
  }

  @Override
  public b_2 deleteAllRooms() {
    // Returning from this method deletes nothing. The delete runs only when the Callable given to
    // b_2.c is invoked, and it returns null because the statement yields no value. Unlike insert
    // and deleteRooms, it does not call assertNotSuspendingTransaction.
    return b_2.c(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired before the transaction opens. It is released in the finally
        // block after endTransaction, so it goes back even if P throws.
        final n_2 _stmt = __preparedStmtOfDeleteAllRooms.acquire();
        __db.beginTransaction();
        try {
          _stmt.P();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllRooms.release(_stmt);
        }
      }
    });
  }

  @Override
  public void deleteRooms(final int bookId) {
    __db.assertNotSuspendingTransaction();
    final n_2 _stmt = __preparedStmtOfDeleteRooms.acquire();
    // The book id is bound before the transaction opens. Because binding happens on every call, a
    // reused statement never keeps the previous caller's id.
    int _argIndex = 1;
    _stmt.p(_argIndex, bookId);
    __db.beginTransaction();
    try {
      // Removes every row whose book_id equals the argument; no matching rows simply means nothing
      // is deleted.
      _stmt.P();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRooms.release(_stmt);
    }
  }

  @Override
  public j_2<List<TorteTroPlayRoom>> getRooms() {
    final String _sql = "SELECT * FROM ending_book_play_rooms ";
    // The query takes no parameters, so the statement is created with an argument count of 0 and
    // nothing is bound before the Callable is wrapped.
    final u0_2 _statement = u0_2.f(_sql, 0);
    return j_2.d(new Callable<List<TorteTroPlayRoom>>() {
      @Override
      public List<TorteTroPlayRoom> call() throws Exception {
        // A new cursor is opened on each invocation of the Callable, and the finally block closes
        // it even if mapping a row throws.
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, outside the row loop, so the
          // loop does no name lookups and the result does not depend on the table's physical
          // column order.
          final int _cursorIndexOfId = h0.b_2.e(_cursor, "id");
          final int _cursorIndexOfScenarioId = h0.b_2.e(_cursor, "scenario_id");
          final int _cursorIndexOfRoomId = h0.b_2.e(_cursor, "room_id");
          final int _cursorIndexOfType = h0.b_2.e(_cursor, "type");
          final int _cursorIndexOfActorList = h0.b_2.e(_cursor, "actor_list");
          final int _cursorIndexOfActorNum = h0.b_2.e(_cursor, "actor_num");
          final int _cursorIndexOfTitle = h0.b_2.e(_cursor, "title");
          final int _cursorIndexOfTitleLock = h0.b_2.e(_cursor, "title_lock");
          final int _cursorIndexOfImage = h0.b_2.e(_cursor, "image");
          final int _cursorIndexOfImage1 = h0.b_2.e(_cursor, "image1");
          final int _cursorIndexOfImage2 = h0.b_2.e(_cursor, "image2");
          final int _cursorIndexOfImage3 = h0.b_2.e(_cursor, "image3");
          final int _cursorIndexOfImage4 = h0.b_2.e(_cursor, "image4");
          final int _cursorIndexOfBackground = h0.b_2.e(_cursor, "background");
          final int _cursorIndexOfStatus = h0.b_2.e(_cursor, "status");
          final int _cursorIndexOfRecentChat = h0.b_2.e(_cursor, "recent_chat");
          final int _cursorIndexOfTimestamp = h0.b_2.e(_cursor, "timestamp");
          final int _cursorIndexOfTheme = h0.b_2.e(_cursor, "theme");
          final int _cursorIndexOfGroup = h0.b_2.e(_cursor, "group");
          final int _cursorIndexOfBookId = h0.b_2.e(_cursor, "book_id");
          // The list is presized from the row count. An empty table yields an empty list, never
          // null.
          final List<TorteTroPlayRoom> _result = new ArrayList<TorteTroPlayRoom>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TorteTroPlayRoom _item;
            final Integer _tmpId;
            // Only id is mapped to a nullable Integer; a NULL column becomes a null id rather than
            // a number.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpScenarioId;
            // Primitive columns are read with no isNull check, so the entity always receives a
            // plain int or long for them.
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
            // Any non-zero value maps to true: a stored 1 gives true, 0 gives false, and 2 would
            // also give true.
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
            final String _tmpTheme;
            if (_cursor.isNull(_cursorIndexOfTheme)) {
              _tmpTheme = null;
            } else {
              _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
            }
            final String _tmpGroup;
            if (_cursor.isNull(_cursorIndexOfGroup)) {
              _tmpGroup = null;
            } else {
              _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
            }
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            // Arguments are passed by position, so their order must match the constructor's
            // parameter order exactly. Swapping two String fields such as image1 and image2 would
            // compile and silently mix them up.
            _item = new TorteTroPlayRoom(_tmpId,_tmpScenarioId,_tmpRoomId,_tmpType,_tmpActorList,_tmpActorNum,_tmpTitle,_tmpTitleLock,_tmpImage,_tmpImage1,_tmpImage2,_tmpImage3,_tmpImage4,_tmpBackground,_tmpStatus,_tmpRecentChat,_tmpTimestamp,_tmpTheme,_tmpGroup,_tmpBookId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the Callable object is finalized, not after each call,
      // so it stays usable for repeated invocations of the same returned object.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public j_2<List<TorteTroPlayRoom>> getRooms(final int bookId) {
    // Rows for one book come back newest timestamp first; rows with equal timestamps have no
    // defined relative order.
    final String _sql = "SELECT * FROM ending_book_play_rooms WHERE book_id = ? ORDER BY timestamp DESC";
    // One argument slot is reserved, matching the single placeholder.
    final u0_2 _statement = u0_2.f(_sql, 1);
    int _argIndex = 1;
    // bookId is bound once, when getRooms is called. Every later run of the returned object
    // queries that same book, and another book needs a fresh getRooms call.
    _statement.p(_argIndex, bookId);
    return j_2.d(new Callable<List<TorteTroPlayRoom>>() {
      @Override
      public List<TorteTroPlayRoom> call() throws Exception {
        // A fresh cursor is opened on each invocation and closed in the finally block below, as in
        // the no-argument variant.
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = h0.b_2.e(_cursor, "id");
          final int _cursorIndexOfScenarioId = h0.b_2.e(_cursor, "scenario_id");
          final int _cursorIndexOfRoomId = h0.b_2.e(_cursor, "room_id");
          final int _cursorIndexOfType = h0.b_2.e(_cursor, "type");
          final int _cursorIndexOfActorList = h0.b_2.e(_cursor, "actor_list");
          final int _cursorIndexOfActorNum = h0.b_2.e(_cursor, "actor_num");
          final int _cursorIndexOfTitle = h0.b_2.e(_cursor, "title");
          final int _cursorIndexOfTitleLock = h0.b_2.e(_cursor, "title_lock");
          final int _cursorIndexOfImage = h0.b_2.e(_cursor, "image");
          final int _cursorIndexOfImage1 = h0.b_2.e(_cursor, "image1");
          final int _cursorIndexOfImage2 = h0.b_2.e(_cursor, "image2");
          final int _cursorIndexOfImage3 = h0.b_2.e(_cursor, "image3");
          final int _cursorIndexOfImage4 = h0.b_2.e(_cursor, "image4");
          final int _cursorIndexOfBackground = h0.b_2.e(_cursor, "background");
          final int _cursorIndexOfStatus = h0.b_2.e(_cursor, "status");
          final int _cursorIndexOfRecentChat = h0.b_2.e(_cursor, "recent_chat");
          final int _cursorIndexOfTimestamp = h0.b_2.e(_cursor, "timestamp");
          final int _cursorIndexOfTheme = h0.b_2.e(_cursor, "theme");
          final int _cursorIndexOfGroup = h0.b_2.e(_cursor, "group");
          final int _cursorIndexOfBookId = h0.b_2.e(_cursor, "book_id");
          // Presized from the row count. A book with no rooms yields an empty list, never null.
          final List<TorteTroPlayRoom> _result = new ArrayList<TorteTroPlayRoom>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
            final String _tmpTheme;
            if (_cursor.isNull(_cursorIndexOfTheme)) {
              _tmpTheme = null;
            } else {
              _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
            }
            final String _tmpGroup;
            if (_cursor.isNull(_cursorIndexOfGroup)) {
              _tmpGroup = null;
            } else {
              _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
            }
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            // The same positional constructor call as in getRooms(), so both read paths must
            // change together when a field is added or reordered.
            _item = new TorteTroPlayRoom(_tmpId,_tmpScenarioId,_tmpRoomId,_tmpType,_tmpActorList,_tmpActorNum,_tmpTitle,_tmpTitleLock,_tmpImage,_tmpImage1,_tmpImage2,_tmpImage3,_tmpImage4,_tmpBackground,_tmpStatus,_tmpRecentChat,_tmpTimestamp,_tmpTheme,_tmpGroup,_tmpBookId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement lives as long as the Callable, so its book id parameter stays valid
        // for every invocation until then.
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed, because every mapped field is an int, long, boolean, Integer or
   * String, all handled directly by the binding and cursor code above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
