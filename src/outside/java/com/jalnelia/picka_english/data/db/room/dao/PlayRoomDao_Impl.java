/*
 * Stores, changes and reads rows of the play_rooms table for a Room database, turning each
 * PlayRoom into 22 bound column values and each cursor row back into a PlayRoom. The insert
 * methods go through one of two insertion adapters. One replaces a row on conflict and the other
 * ignores the new row. Every other write uses a shared prepared statement built once in the
 * constructor, then binds its arguments, runs inside its own transaction and releases the
 * statement. Every write runs on the calling thread except deleteAll, which defers its delete into
 * a Completable. Reads bind a pooled query per call and wrap it in a one-shot Single or, for
 * getAll and loadActiveRooms, a Flowable that re-runs the query after writes to play_rooms; all of
 * them map the same 22 columns in the same order into the PlayRoom constructor.
 */
package com.jalnelia.picka_english.data.db.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import com.jalnelia.picka_english.data.db.room.entity.PlayRoom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements PlayRoomDao against the one RoomDatabase passed to its constructor. Its adapters and
 * shared statements live as long as the instance and are handed out again on every call instead of
 * being rebuilt.
 */
public final class PlayRoomDao_Impl implements PlayRoomDao {
  /**
   * The database that every statement and query runs against. It also supplies the
   * beginTransaction, setTransactionSuccessful and endTransaction calls that wrap each write
   * below.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter used by upsert. Its SQL is INSERT OR REPLACE, so a row that collides with an
   * existing unique or primary key takes the place of that row instead of failing.
   */
  private final EntityInsertionAdapter<PlayRoom> __insertionAdapterOfPlayRoom;

  /**
   * Insert adapter used by both insert overloads. Its column list and binding match the one above,
   * but its SQL is INSERT OR IGNORE, so a colliding row is dropped and the stored row stays as it
   * was.
   */
  private final EntityInsertionAdapter<PlayRoom> __insertionAdapterOfPlayRoom_1;

  /**
   * Shared statement that empties the whole table; deleteAll is its only user.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement that deletes by scenario_id alone, its single parameter.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteScenarioRooms;

  /**
   * Shared statement that rewrites a room's title, lock flag, image, background and image1 to
   * image4, keyed by scenario_id and room_id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Shared statement that stores the latest chat text and time and adds one to the badge counter
   * in the same UPDATE.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRoomWithBadge;

  /**
   * Shared statement that stores the latest chat text and time and sets status to 1, leaving the
   * badge alone.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRoom;

  /**
   * Shared statement that sets one room's badge back to 0.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearBadge;

  /**
   * Shared statement that sets a caller-chosen status together with a new timestamp.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Shared statement that changes only effect_background for one room.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateEffectBackground;

  /**
   * Shared statement that rewrites the actor columns, title, image1 to image4 and timestamp for
   * one room.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateActorListWith;

  /**
   * Builds all adapters and shared statements up front against the same database, so each method
   * below only has to acquire one, bind it and run it.
   */
  public PlayRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayRoom = new EntityInsertionAdapter<PlayRoom>(__db) {
      @Override
      public String createQuery() {
        // The 22 columns must line up with bind indexes 1 to 22 in bind below. nullif(?, 0) turns
        // an id of 0 into NULL, so a PlayRoom built with id 0 is inserted with no explicit id, and
        // if id is an integer primary key SQLite picks the next rowid. A nonzero id such as 7 is
        // kept and, under OR REPLACE, overwrites any row already holding id 7.
        return "INSERT OR REPLACE INTO `play_rooms` (`id`,`scenario_id`,`room_id`,`type`,`actor_list`,`actor_num`,`title`,`title_lock`,`image`,`image1`,`image2`,`image3`,`image4`,`background`,`status`,`recent_chat`,`badge`,`timestamp`,`os`,`effect_image`,`effect_title`,`effect_background`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one PlayRoom into the statement by position, so index n fills the n-th column of
      // the list above. Swapping two of these lines would store values in the wrong columns with
      // no error, because most neighbouring columns share a type.
      @Override
      public void bind(SupportSQLiteStatement stmt, PlayRoom value) {
        // id is bound as a plain number. The nullif in the SQL, not this method, decides that 0
        // means "no id".
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getScenarioId());
        stmt.bindLong(3, value.getRoomId());
        stmt.bindLong(4, value.getType());
        // Each nullable text field is bound with bindNull when its getter returns null, and with
        // bindString only for a real value. The same pattern repeats for every String column
        // below.
        if (value.getActorList() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getActorList());
        }
        // actor_num is copied as given and is not checked against actor_list here.
        stmt.bindLong(6, value.getActorNum());
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        // SQLite has no boolean type, so titleLock is stored as 1 for true and 0 for false. The
        // readers below turn any nonzero value back into true.
        final int _tmp = value.getTitleLock() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImage());
        }
        if (value.getImage1() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImage1());
        }
        if (value.getImage2() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImage2());
        }
        if (value.getImage3() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImage3());
        }
        if (value.getImage4() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getImage4());
        }
        if (value.getBackground() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBackground());
        }
        // status is bound as the number it holds. The SQL of updateRoom and loadActiveRooms treats
        // 1 as a special value.
        stmt.bindLong(15, value.getStatus());
        if (value.getRecentChat() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRecentChat());
        }
        // badge is stored as given on insert. Afterwards it is changed only through SQL arithmetic
        // in updateRoomWithBadge and by clearBadge.
        stmt.bindLong(17, value.getBadge());
        // timestamp is bound as a long, matching the getLong used when reading. The sorted reads
        // order rows by this column.
        stmt.bindLong(18, value.getTimestamp());
        if (value.getOs() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOs());
        }
        if (value.getEffectImage() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEffectImage());
        }
        if (value.getEffectTitle() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEffectTitle());
        }
        if (value.getEffectBackground() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getEffectBackground());
        }
      }
    };
    // This adapter is identical to the first apart from its conflict clause. Keep the two bind
    // bodies in step whenever a column is added, removed or reordered.
    this.__insertionAdapterOfPlayRoom_1 = new EntityInsertionAdapter<PlayRoom>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that would break a unique or primary-key constraint, and no
        // exception reaches the caller. An id of 0 still becomes NULL through nullif, so a row
        // built with id 0 does not collide on id.
        return "INSERT OR IGNORE INTO `play_rooms` (`id`,`scenario_id`,`room_id`,`type`,`actor_list`,`actor_num`,`title`,`title_lock`,`image`,`image1`,`image2`,`image3`,`image4`,`background`,`status`,`recent_chat`,`badge`,`timestamp`,`os`,`effect_image`,`effect_title`,`effect_background`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Uses the same positional binding as the replace adapter, from parameter 1 (id) to
      // parameter 22 (effect_background).
      @Override
      public void bind(SupportSQLiteStatement stmt, PlayRoom value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getScenarioId());
        stmt.bindLong(3, value.getRoomId());
        stmt.bindLong(4, value.getType());
        if (value.getActorList() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getActorList());
        }
        stmt.bindLong(6, value.getActorNum());
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        final int _tmp = value.getTitleLock() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImage());
        }
        if (value.getImage1() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImage1());
        }
        if (value.getImage2() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImage2());
        }
        if (value.getImage3() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImage3());
        }
        if (value.getImage4() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getImage4());
        }
        if (value.getBackground() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBackground());
        }
        stmt.bindLong(15, value.getStatus());
        if (value.getRecentChat() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRecentChat());
        }
        stmt.bindLong(17, value.getBadge());
        stmt.bindLong(18, value.getTimestamp());
        if (value.getOs() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOs());
        }
        if (value.getEffectImage() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEffectImage());
        }
        if (value.getEffectTitle() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEffectTitle());
        }
        if (value.getEffectBackground() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getEffectBackground());
        }
      }
    };
    // Has no placeholders, so deleteAll can acquire and run it without any bind step.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM play_rooms";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScenarioRooms = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on scenario_id only, so every room of that scenario is removed whatever its
        // room_id or status.
        final String _query = "DELETE FROM play_rooms where scenario_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders run title, title_lock, image, background, image1 to image4, then
        // scenario_id and room_id. update binds them in exactly this order, so background is
        // parameter 4 and image1 is 5. actor_list, actor_num, status, badge, recent_chat and
        // timestamp are left as they were.
        final String _query = "UPDATE play_rooms SET title = ?, title_lock = ?, image = ?, background = ?, image1 = ?, image2 = ?, image3 = ?, image4 = ? WHERE scenario_id = ? AND room_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRoomWithBadge = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // badge = badge + 1 does the increment inside SQLite, so no earlier read of the count is
        // needed. Two calls in a row raise a badge of 2 to 4. status is not touched.
        final String _query = "UPDATE play_rooms SET recent_chat = ?, timestamp = ?, badge = badge + 1 WHERE scenario_id = ? AND room_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRoom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // status is fixed at 1 in the SQL rather than bound, and 1 is the value loadActiveRooms
        // filters on. badge keeps its value.
        final String _query = "UPDATE play_rooms SET recent_chat = ?, timestamp = ?, status = 1 WHERE scenario_id = ? AND room_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearBadge = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Resets the counter that updateRoomWithBadge raises, so a badge of 5 becomes 0 and no
        // other column changes.
        final String _query = "UPDATE play_rooms SET badge = 0 WHERE scenario_id = ? AND room_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike updateRoom, the status value comes from the caller. timestamp changes with it, so
        // the row's position in the timestamp-sorted reads moves too.
        final String _query = "UPDATE play_rooms SET status = ?, timestamp = ? WHERE scenario_id = ? AND room_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEffectBackground = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only effect_background changes; effect_image and effect_title keep their stored values.
        final String _query = "UPDATE play_rooms SET effect_background = ? WHERE scenario_id = ? AND room_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateActorListWith = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rewrites actor_list and actor_num together with title, image1 to image4 and timestamp in
        // one statement. image, background, status and badge stay unchanged.
        final String _query = "UPDATE play_rooms SET actor_list = ?, actor_num = ?, title = ?, image1 = ?, image2 = ?, image3 = ?, image4 = ?, timestamp = ? WHERE scenario_id = ? AND room_id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column maps directly to a Java int, long, boolean or
   * String, so reading or writing PlayRoom needs no converter class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes one row with replace-on-conflict rules. With no collision a new row is added. On a
   * collision the old row is deleted and this one stored, so nothing from the old row is carried
   * over, including its badge.
   */
  @Override
  public void upsert(final PlayRoom playRoom) {
    // Throws when a suspending transaction is open on the database but this blocking thread is not
    // part of it, instead of writing outside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // The insert runs in its own transaction. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction in the finally rolls the write back.
    try {
      __insertionAdapterOfPlayRoom.insert(playRoom);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so it runs on every path; without it the transaction would
      // stay open on this thread after an exception.
      __db.endTransaction();
    }
  }

  /**
   * Inserts one row with ignore-on-conflict rules. When it collides, the call returns normally and
   * the stored row is unchanged, so the caller cannot tell from this method whether anything was
   * written.
   */
  @Override
  public void insert(final PlayRoom playRoom) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayRoom_1.insert(playRoom);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list inside one transaction. Colliding rows are skipped one by one and the
   * rest are kept, but any other failure partway through rolls back every row of the list. An
   * empty list commits an empty transaction.
   */
  @Override
  public void insert(final List<PlayRoom> playRoom) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayRoom_1.insert(playRoom);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a deferred Completable: nothing is deleted until it is subscribed, the delete runs on
   * the subscriber's thread, and each new subscription deletes again.
   */
  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired inside call(), once per subscription, and handed back
        // in the finally below even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Removes every row of play_rooms. Flowables from getAll and loadActiveRooms watch this
          // table and run their queries again afterwards.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Completable.fromCallable ignores the returned value, so null is enough here. A thrown
          // exception becomes the Completable's error instead.
          return null;
        } finally {
          __db.endTransaction();
          // Release follows endTransaction, so the statement stays in use until the transaction is
          // closed and only then can be handed to the next caller.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  /**
   * Deletes every row whose scenario_id equals the argument. A scenario with no rooms deletes
   * nothing and raises no error.
   */
  @Override
  public void deleteScenarioRooms(final int scenarioId) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction starts; only the execution sits inside it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScenarioRooms.acquire();
    int _argIndex = 1;
    // SQL parameters are 1-based, so the single ? of the query is index 1.
    _stmt.bindLong(_argIndex, scenarioId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of affected rows, but the count is dropped, so
      // callers cannot learn how many rooms were removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteScenarioRooms.release(_stmt);
    }
  }

  /**
   * Overwrites the display fields of the room identified by scenarioId and roomId. Every listed
   * column is set, and a null String argument stores NULL, so a caller must pass the current value
   * of any field it wants to keep.
   */
  @Override
  public void update(final int scenarioId, final int roomId, final String title,
      final boolean titleLock, final String image, final String background, final String image1,
      final String image2, final String image3, final String image4) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // _argIndex is reset before each bind so each value lands on its placeholder: title 1,
    // title_lock 2, image 3, background 4, image1 to image4 at 5 to 8, scenario_id 9, room_id 10.
    int _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    // true is stored as 1 and false as 0, the same encoding the insert adapters use for
    // title_lock.
    final int _tmp = titleLock ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    if (image == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, image);
    }
    _argIndex = 4;
    if (background == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, background);
    }
    _argIndex = 5;
    if (image1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, image1);
    }
    _argIndex = 6;
    if (image2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, image2);
    }
    _argIndex = 7;
    if (image3 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, image3);
    }
    _argIndex = 8;
    if (image4 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, image4);
    }
    _argIndex = 9;
    // The key columns come last because they belong to the WHERE clause, which follows the SET
    // list.
    _stmt.bindLong(_argIndex, scenarioId);
    _argIndex = 10;
    _stmt.bindLong(_argIndex, roomId);
    __db.beginTransaction();
    try {
      // If no row matches the pair, the UPDATE changes nothing and the call still returns
      // normally; it does not insert a missing room.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the statement for reuse even when binding succeeded but
      // execution threw.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Records a new chat line for one room and raises its badge by one in a single statement. A row
   * with badge 0 called three times ends with badge 3 and with recent_chat and timestamp from the
   * last call. status is left alone, so the room shows in loadActiveRooms only if its status was
   * already 1.
   */
  @Override
  public void updateRoomWithBadge(final int scenarioId, final int roomId,
      final String recentChat, final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRoomWithBadge.acquire();
    int _argIndex = 1;
    // A null recentChat stores NULL rather than keeping the previous chat text.
    if (recentChat == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, recentChat);
    }
    _argIndex = 2;
    // timestamp is bound as given; this method does not read the clock itself.
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, scenarioId);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, roomId);
    __db.beginTransaction();
    try {
      // The increment and the two field writes happen in one UPDATE, so readers never see the new
      // chat text with the old badge count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRoomWithBadge.release(_stmt);
    }
  }

  /**
   * Takes the same inputs as updateRoomWithBadge, but sets status to 1 instead of touching the
   * badge. A room at status 0 with badge 2 ends at status 1 with badge still 2, and from then on
   * it matches loadActiveRooms.
   */
  @Override
  public void updateRoom(final int scenarioId, final int roomId, final String recentChat,
      final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRoom.acquire();
    int _argIndex = 1;
    if (recentChat == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, recentChat);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, scenarioId);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, roomId);
    __db.beginTransaction();
    try {
      // Rows of other scenarios with the same roomId are untouched, because both keys are in the
      // WHERE clause.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRoom.release(_stmt);
    }
  }

  /**
   * Sets badge to 0 for one room. If no row has that scenario and room id, nothing happens and no
   * error is raised.
   */
  @Override
  public void clearBadge(final int scenarioId, final int roomId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearBadge.acquire();
    // Only the two key columns are bound, because the new value 0 is written into the SQL.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, scenarioId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, roomId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearBadge.release(_stmt);
    }
  }

  /**
   * Sets status to any value the caller chooses, together with the timestamp. Passing 1 makes the
   * row match loadActiveRooms; any other value drops it from those results, while getAll and
   * loadRooms still return it.
   */
  @Override
  public void updateStatus(final int scenarioId, final int roomId, final int status,
      final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    // status is bound first, then timestamp, then the two keys, following the SET-then-WHERE order
    // of the query.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, scenarioId);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, roomId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  /**
   * Replaces only effect_background for one room. A null argument stores NULL, and a missing room
   * changes nothing.
   */
  @Override
  public void updateEffectBackground(final int scenarioId, final int roomId,
      final String effectBackground) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEffectBackground.acquire();
    int _argIndex = 1;
    if (effectBackground == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, effectBackground);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, scenarioId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, roomId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEffectBackground.release(_stmt);
    }
  }

  /**
   * Rewrites actor_list, actor_num, title, image1 to image4 and timestamp for one room in one
   * UPDATE. actorNum is stored as given rather than derived from actorList, so any agreement
   * between the two comes from the caller.
   */
  @Override
  public void updateActorListWith(final int scenarioId, final int roomId,
      final String actorList, final int actorNum, final String title, final String image1,
      final String image2, final String image3, final String image4, final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateActorListWith.acquire();
    int _argIndex = 1;
    if (actorList == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, actorList);
    }
    _argIndex = 2;
    // actor_num is bound as an int right after actor_list, matching the order of the SET list.
    _stmt.bindLong(_argIndex, actorNum);
    _argIndex = 3;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 4;
    if (image1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, image1);
    }
    _argIndex = 5;
    if (image2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, image2);
    }
    _argIndex = 6;
    if (image3 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, image3);
    }
    _argIndex = 7;
    if (image4 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, image4);
    }
    // timestamp is parameter 8, just before the key columns at 9 and 10.
    _argIndex = 8;
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 9;
    _stmt.bindLong(_argIndex, scenarioId);
    _argIndex = 10;
    _stmt.bindLong(_argIndex, roomId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateActorListWith.release(_stmt);
    }
  }

  /**
   * Emits the whole table, newest timestamp first, and emits again after each write to play_rooms
   * through this database, so a subscriber sees every change without subscribing again.
   */
  @Override
  public Flowable<List<PlayRoom>> getAll() {
    // DESC puts the largest timestamp first, so rows with 100, 300 and 200 come out as 300, 200,
    // 100. Rows with equal timestamps have no defined order among themselves.
    final String _sql = "SELECT * FROM play_rooms ORDER BY timestamp DESC";
    // Takes a query object from Room's shared pool; 0 is its number of bind arguments. It is
    // released only in finalize below, because the Flowable may run call() many times over its
    // life.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means each run is not wrapped in a transaction. The table array tells Room's
    // invalidation tracker which table's changes should trigger a new run of call().
    return RxRoom.createFlowable(__db, false, new String[] {"play_rooms"}, new Callable<List<PlayRoom>>() {
      @Override
      public List<PlayRoom> call() throws Exception {
        // Each run opens a fresh cursor over the current contents. false asks for no in-memory
        // copy of the cursor and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run instead of once per row.
          // getColumnIndexOrThrow throws IllegalArgumentException if a named column is absent from
          // the result.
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
          final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "badge");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
          final int _cursorIndexOfEffectImage = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_image");
          final int _cursorIndexOfEffectTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_title");
          final int _cursorIndexOfEffectBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_background");
          // The list is sized from the row count up front; an empty table gives an empty list, not
          // null.
          final List<PlayRoom> _result = new ArrayList<PlayRoom>(_cursor.getCount());
          // The cursor starts before the first row, so each pass of moveToNext reads one row and
          // the loop ends after the last.
          while(_cursor.moveToNext()) {
            final PlayRoom _item;
            final int _tmpId;
            // Numeric columns mapped to int are read directly with getInt, with no isNull check.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpScenarioId;
            _tmpScenarioId = _cursor.getInt(_cursorIndexOfScenarioId);
            final int _tmpRoomId;
            _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpActorList;
            // Text columns are checked with isNull first, so a stored NULL becomes a Java null in
            // the PlayRoom.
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
            // Any nonzero title_lock reads as true, so a stored 1 or 2 both give true and only 0
            // gives false.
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
            final int _tmpBadge;
            _tmpBadge = _cursor.getInt(_cursorIndexOfBadge);
            final long _tmpTimestamp;
            // timestamp is read with getLong, so values beyond the int range survive, matching the
            // bindLong used on write.
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpOs;
            if (_cursor.isNull(_cursorIndexOfOs)) {
              _tmpOs = null;
            } else {
              _tmpOs = _cursor.getString(_cursorIndexOfOs);
            }
            final String _tmpEffectImage;
            if (_cursor.isNull(_cursorIndexOfEffectImage)) {
              _tmpEffectImage = null;
            } else {
              _tmpEffectImage = _cursor.getString(_cursorIndexOfEffectImage);
            }
            final String _tmpEffectTitle;
            if (_cursor.isNull(_cursorIndexOfEffectTitle)) {
              _tmpEffectTitle = null;
            } else {
              _tmpEffectTitle = _cursor.getString(_cursorIndexOfEffectTitle);
            }
            final String _tmpEffectBackground;
            if (_cursor.isNull(_cursorIndexOfEffectBackground)) {
              _tmpEffectBackground = null;
            } else {
              _tmpEffectBackground = _cursor.getString(_cursorIndexOfEffectBackground);
            }
            // Arguments go by position in the same order as the column list. Many neighbours are
            // Strings, so a reordered PlayRoom constructor would still compile and quietly swap
            // image, background or effect values.
            _item = new PlayRoom(_tmpId,_tmpScenarioId,_tmpRoomId,_tmpType,_tmpActorList,_tmpActorNum,_tmpTitle,_tmpTitleLock,_tmpImage,_tmpImage1,_tmpImage2,_tmpImage3,_tmpImage4,_tmpBackground,_tmpStatus,_tmpRecentChat,_tmpBadge,_tmpTimestamp,_tmpOs,_tmpEffectImage,_tmpEffectTitle,_tmpEffectBackground);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if a column lookup or constructor call throws, so no cursor
          // stays open between emissions.
          _cursor.close();
        }
      }

      // Returns the pooled query object once the callable is garbage collected. Until then the
      // bound query stays alive for repeated runs.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a one-shot list of one scenario's rooms, newest timestamp first; unlike getAll it does
   * not emit again on later changes. A scenario with no rows gives an empty list, not an error.
   */
  @Override
  public Single<List<PlayRoom>> loadRooms(final int scenarioId) {
    final String _sql = "SELECT * FROM play_rooms WHERE scenario_id = ? ORDER BY timestamp DESC";
    // The scenario id is bound now, when the Single is built, so the Single can be subscribed more
    // than once and runs the same query each time.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scenarioId);
    // Single.fromCallable defers the query until subscription and runs it on the subscriber's
    // thread. An exception from the cursor work becomes the Single's error.
    return Single.fromCallable(new Callable<List<PlayRoom>>() {
      @Override
      public List<PlayRoom> call() throws Exception {
        // The read happens outside any transaction, so it sees whatever writes have been committed
        // when the Single runs.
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
          final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "badge");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
          final int _cursorIndexOfEffectImage = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_image");
          final int _cursorIndexOfEffectTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_title");
          final int _cursorIndexOfEffectBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_background");
          final List<PlayRoom> _result = new ArrayList<PlayRoom>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlayRoom _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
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
            final int _tmpBadge;
            _tmpBadge = _cursor.getInt(_cursorIndexOfBadge);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpOs;
            if (_cursor.isNull(_cursorIndexOfOs)) {
              _tmpOs = null;
            } else {
              _tmpOs = _cursor.getString(_cursorIndexOfOs);
            }
            final String _tmpEffectImage;
            if (_cursor.isNull(_cursorIndexOfEffectImage)) {
              _tmpEffectImage = null;
            } else {
              _tmpEffectImage = _cursor.getString(_cursorIndexOfEffectImage);
            }
            final String _tmpEffectTitle;
            if (_cursor.isNull(_cursorIndexOfEffectTitle)) {
              _tmpEffectTitle = null;
            } else {
              _tmpEffectTitle = _cursor.getString(_cursorIndexOfEffectTitle);
            }
            final String _tmpEffectBackground;
            if (_cursor.isNull(_cursorIndexOfEffectBackground)) {
              _tmpEffectBackground = null;
            } else {
              _tmpEffectBackground = _cursor.getString(_cursorIndexOfEffectBackground);
            }
            _item = new PlayRoom(_tmpId,_tmpScenarioId,_tmpRoomId,_tmpType,_tmpActorList,_tmpActorNum,_tmpTitle,_tmpTitleLock,_tmpImage,_tmpImage1,_tmpImage2,_tmpImage3,_tmpImage4,_tmpBackground,_tmpStatus,_tmpRecentChat,_tmpBadge,_tmpTimestamp,_tmpOs,_tmpEffectImage,_tmpEffectTitle,_tmpEffectBackground);
            _result.add(_item);
          }
          // The list reflects the table at the moment call() ran; later writes do not change it.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same pooled-query release as in getAll; each returned Single holds its own query object
      // until it is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Uses the same SQL, binding and mapping as loadRooms, so both return the same list for the same
   * scenario and both are one-shot Singles.
   */
  @Override
  public Single<List<PlayRoom>> loadRoomsOnce(final int scenarioId) {
    final String _sql = "SELECT * FROM play_rooms WHERE scenario_id = ? ORDER BY timestamp DESC";
    // One bind argument, the scenario id, bound once here and reused on every subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scenarioId);
    return Single.fromCallable(new Callable<List<PlayRoom>>() {
      @Override
      public List<PlayRoom> call() throws Exception {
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
          final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "badge");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
          final int _cursorIndexOfEffectImage = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_image");
          final int _cursorIndexOfEffectTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_title");
          final int _cursorIndexOfEffectBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_background");
          final List<PlayRoom> _result = new ArrayList<PlayRoom>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlayRoom _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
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
            final int _tmpBadge;
            _tmpBadge = _cursor.getInt(_cursorIndexOfBadge);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpOs;
            if (_cursor.isNull(_cursorIndexOfOs)) {
              _tmpOs = null;
            } else {
              _tmpOs = _cursor.getString(_cursorIndexOfOs);
            }
            final String _tmpEffectImage;
            if (_cursor.isNull(_cursorIndexOfEffectImage)) {
              _tmpEffectImage = null;
            } else {
              _tmpEffectImage = _cursor.getString(_cursorIndexOfEffectImage);
            }
            final String _tmpEffectTitle;
            if (_cursor.isNull(_cursorIndexOfEffectTitle)) {
              _tmpEffectTitle = null;
            } else {
              _tmpEffectTitle = _cursor.getString(_cursorIndexOfEffectTitle);
            }
            final String _tmpEffectBackground;
            if (_cursor.isNull(_cursorIndexOfEffectBackground)) {
              _tmpEffectBackground = null;
            } else {
              _tmpEffectBackground = _cursor.getString(_cursorIndexOfEffectBackground);
            }
            _item = new PlayRoom(_tmpId,_tmpScenarioId,_tmpRoomId,_tmpType,_tmpActorList,_tmpActorNum,_tmpTitle,_tmpTitleLock,_tmpImage,_tmpImage1,_tmpImage2,_tmpImage3,_tmpImage4,_tmpBackground,_tmpStatus,_tmpRecentChat,_tmpBadge,_tmpTimestamp,_tmpOs,_tmpEffectImage,_tmpEffectTitle,_tmpEffectBackground);
            _result.add(_item);
          }
          // A scenario with no rows returns an empty list, and the Single still succeeds.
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
   * Returns a live list of one scenario's rooms whose status is 1, newest first. updateRoom, or
   * updateStatus with 1, adds a room to the next emission; updateStatus with another value removes
   * it.
   */
  @Override
  public Flowable<List<PlayRoom>> loadActiveRooms(final int scenarioId) {
    // Both filters must match: a room with status 1 in another scenario, or with status 0 in this
    // scenario, is left out.
    final String _sql = "SELECT * FROM play_rooms WHERE scenario_id = ? AND status = 1 ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scenarioId);
    // Runs again after any write to play_rooms, including writes to other scenarios, so a
    // subscriber can receive an emission whose content matches the previous one.
    return RxRoom.createFlowable(__db, false, new String[] {"play_rooms"}, new Callable<List<PlayRoom>>() {
      @Override
      public List<PlayRoom> call() throws Exception {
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
          final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "badge");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
          final int _cursorIndexOfEffectImage = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_image");
          final int _cursorIndexOfEffectTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_title");
          final int _cursorIndexOfEffectBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_background");
          final List<PlayRoom> _result = new ArrayList<PlayRoom>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlayRoom _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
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
            final int _tmpBadge;
            _tmpBadge = _cursor.getInt(_cursorIndexOfBadge);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpOs;
            if (_cursor.isNull(_cursorIndexOfOs)) {
              _tmpOs = null;
            } else {
              _tmpOs = _cursor.getString(_cursorIndexOfOs);
            }
            final String _tmpEffectImage;
            if (_cursor.isNull(_cursorIndexOfEffectImage)) {
              _tmpEffectImage = null;
            } else {
              _tmpEffectImage = _cursor.getString(_cursorIndexOfEffectImage);
            }
            final String _tmpEffectTitle;
            if (_cursor.isNull(_cursorIndexOfEffectTitle)) {
              _tmpEffectTitle = null;
            } else {
              _tmpEffectTitle = _cursor.getString(_cursorIndexOfEffectTitle);
            }
            final String _tmpEffectBackground;
            if (_cursor.isNull(_cursorIndexOfEffectBackground)) {
              _tmpEffectBackground = null;
            } else {
              _tmpEffectBackground = _cursor.getString(_cursorIndexOfEffectBackground);
            }
            _item = new PlayRoom(_tmpId,_tmpScenarioId,_tmpRoomId,_tmpType,_tmpActorList,_tmpActorNum,_tmpTitle,_tmpTitleLock,_tmpImage,_tmpImage1,_tmpImage2,_tmpImage3,_tmpImage4,_tmpBackground,_tmpStatus,_tmpRecentChat,_tmpBadge,_tmpTimestamp,_tmpOs,_tmpEffectImage,_tmpEffectTitle,_tmpEffectBackground);
            _result.add(_item);
          }
          // A scenario with no active rooms emits an empty list, not an error, and the Flowable
          // keeps watching for later changes.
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
   * Returns a one-shot list of every row in the table.
   */
  @Override
  public Single<List<PlayRoom>> getAllList() {
    // There is no ORDER BY, so SQLite decides the row order and it should not be relied on; getAll
    // is the read that sorts by timestamp.
    final String _sql = "SELECT * FROM play_rooms";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<PlayRoom>>() {
      @Override
      public List<PlayRoom> call() throws Exception {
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
          final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "badge");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
          final int _cursorIndexOfEffectImage = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_image");
          final int _cursorIndexOfEffectTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_title");
          final int _cursorIndexOfEffectBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_background");
          final List<PlayRoom> _result = new ArrayList<PlayRoom>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlayRoom _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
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
            final int _tmpBadge;
            _tmpBadge = _cursor.getInt(_cursorIndexOfBadge);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpOs;
            if (_cursor.isNull(_cursorIndexOfOs)) {
              _tmpOs = null;
            } else {
              _tmpOs = _cursor.getString(_cursorIndexOfOs);
            }
            final String _tmpEffectImage;
            if (_cursor.isNull(_cursorIndexOfEffectImage)) {
              _tmpEffectImage = null;
            } else {
              _tmpEffectImage = _cursor.getString(_cursorIndexOfEffectImage);
            }
            final String _tmpEffectTitle;
            if (_cursor.isNull(_cursorIndexOfEffectTitle)) {
              _tmpEffectTitle = null;
            } else {
              _tmpEffectTitle = _cursor.getString(_cursorIndexOfEffectTitle);
            }
            final String _tmpEffectBackground;
            if (_cursor.isNull(_cursorIndexOfEffectBackground)) {
              _tmpEffectBackground = null;
            } else {
              _tmpEffectBackground = _cursor.getString(_cursorIndexOfEffectBackground);
            }
            _item = new PlayRoom(_tmpId,_tmpScenarioId,_tmpRoomId,_tmpType,_tmpActorList,_tmpActorNum,_tmpTitle,_tmpTitleLock,_tmpImage,_tmpImage1,_tmpImage2,_tmpImage3,_tmpImage4,_tmpBackground,_tmpStatus,_tmpRecentChat,_tmpBadge,_tmpTimestamp,_tmpOs,_tmpEffectImage,_tmpEffectTitle,_tmpEffectBackground);
            _result.add(_item);
          }
          // An empty table yields an empty list and a successful Single.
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
   * Looks up rooms by scenario and room id and returns them as a list: empty when no row matches,
   * otherwise one element per matching row.
   */
  @Override
  public Single<List<PlayRoom>> getRoom(final int scenarioId, final int roomId) {
    // Both keys must match. The same roomId under another scenario is a different row and is not
    // returned.
    final String _sql = "SELECT * FROM play_rooms where scenario_id = ? AND room_id = ?";
    // 2 is the number of bind arguments, matching the placeholders for scenario_id at index 1 and
    // room_id at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scenarioId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, roomId);
    return Single.fromCallable(new Callable<List<PlayRoom>>() {
      @Override
      public List<PlayRoom> call() throws Exception {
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
          final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "badge");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
          final int _cursorIndexOfEffectImage = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_image");
          final int _cursorIndexOfEffectTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_title");
          final int _cursorIndexOfEffectBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_background");
          // The list capacity equals the number of matching rows, 0 when the room does not exist.
          final List<PlayRoom> _result = new ArrayList<PlayRoom>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlayRoom _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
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
            final int _tmpBadge;
            _tmpBadge = _cursor.getInt(_cursorIndexOfBadge);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpOs;
            if (_cursor.isNull(_cursorIndexOfOs)) {
              _tmpOs = null;
            } else {
              _tmpOs = _cursor.getString(_cursorIndexOfOs);
            }
            final String _tmpEffectImage;
            if (_cursor.isNull(_cursorIndexOfEffectImage)) {
              _tmpEffectImage = null;
            } else {
              _tmpEffectImage = _cursor.getString(_cursorIndexOfEffectImage);
            }
            final String _tmpEffectTitle;
            if (_cursor.isNull(_cursorIndexOfEffectTitle)) {
              _tmpEffectTitle = null;
            } else {
              _tmpEffectTitle = _cursor.getString(_cursorIndexOfEffectTitle);
            }
            final String _tmpEffectBackground;
            if (_cursor.isNull(_cursorIndexOfEffectBackground)) {
              _tmpEffectBackground = null;
            } else {
              _tmpEffectBackground = _cursor.getString(_cursorIndexOfEffectBackground);
            }
            _item = new PlayRoom(_tmpId,_tmpScenarioId,_tmpRoomId,_tmpType,_tmpActorList,_tmpActorNum,_tmpTitle,_tmpTitleLock,_tmpImage,_tmpImage1,_tmpImage2,_tmpImage3,_tmpImage4,_tmpBackground,_tmpStatus,_tmpRecentChat,_tmpBadge,_tmpTimestamp,_tmpOs,_tmpEffectImage,_tmpEffectTitle,_tmpEffectBackground);
            _result.add(_item);
          }
          // An empty list here means no room matched; the Single still succeeds, so callers must
          // check the size rather than wait for an error.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the callable is collected, as in the other reads.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
