/*
 * Maps PlayRoom objects to and from rows of the play_rooms table, all through the one r0_2 handle
 * kept in __db. Writes use two insertion adapters and a set of single-statement holders. The two
 * adapters bind the same 24 columns and differ only in their conflict clause. Each holder serves
 * one delete or update, and each write runs between beginTransaction and endTransaction on __db.
 * Reads build their SELECT per call and bind its arguments at once. Each read then wraps the
 * cursor-to-PlayRoom loop in a Callable that is handed to g0.f_2.e or j_2.d, so the query itself
 * runs only when that Callable is called. Several writes feed the reads: updateRoom sets status to
 * 1, which loadActiveRooms filters on, and most updates rewrite the timestamp that the sorted
 * reads order by.
 */
package com.jalnelia.picka.data.db.room.dao;

import android.database.Cursor;

import androidx.room.p_2;
import androidx.room.r0_2;
import androidx.room.u0_2;
import androidx.room.y0_2;

import cg.b_2;
import cg.f_2;
import cg.j_2;

import com.jalnelia.picka.data.db.room.entity.PlayRoom;

import h0.c_2;

import j0.n_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every write statement is built once in the constructor and kept in a final field, so repeated
 * calls reuse the same SQL text. Only the read methods compose a new SELECT and argument holder on
 * every call.
 */
public final class PlayRoomDao_Impl implements PlayRoomDao {
  /**
   * Shared by every adapter, every statement holder and every method. All transactions in this
   * class begin and end on this one handle.
   */
  private final r0_2 __db;

  /**
   * Its SQL is INSERT OR REPLACE, and only upsert uses it.
   */
  private final p_2<PlayRoom> __insertionAdapterOfPlayRoom;

  /**
   * Its SQL is INSERT OR IGNORE, and both insert overloads use it. It binds exactly like the field
   * above, so the two must stay in step when a column is added.
   */
  private final p_2<PlayRoom> __insertionAdapterOfPlayRoom_1;

  /**
   * Used only inside the Callable that deleteAll returns.
   */
  private final y0_2 __preparedStmtOfDeleteAll;

  /**
   * Used by deleteScenarioRooms, with the scenario id as its only argument.
   */
  private final y0_2 __preparedStmtOfDeleteScenarioRooms;

  /**
   * Used by update. It rewrites ten display columns of one room.
   */
  private final y0_2 __preparedStmtOfUpdate;

  /**
   * Used by updateRoomWithBadge. It raises badge by one inside SQL itself.
   */
  private final y0_2 __preparedStmtOfUpdateRoomWithBadge;

  /**
   * Used by updateRoom. It forces status to 1.
   */
  private final y0_2 __preparedStmtOfUpdateRoom;

  /**
   * Used by clearBadge. It sets badge back to 0.
   */
  private final y0_2 __preparedStmtOfClearBadge;

  /**
   * Used by updateStatus, which writes any status value the caller gives.
   */
  private final y0_2 __preparedStmtOfUpdateStatus;

  /**
   * Used by updateEffectBackground. It touches only the effect_background column.
   */
  private final y0_2 __preparedStmtOfUpdateEffectBackground;

  /**
   * Used by updateActorListWith. It rewrites the actor fields, the title, image1 to image4 and the
   * timestamp.
   */
  private final y0_2 __preparedStmtOfUpdateActorListWith;

  /**
   * Hands the same __db to every anonymous adapter and holder. Each one supplies its SQL by
   * overriding createQuery, and the insertion adapters also override bind.
   */
  public PlayRoomDao_Impl(r0_2 __db) {
    this.__db = __db;
    // The replacing adapter. Its binding order below must match the column list in its SQL,
    // position by position.
    this.__insertionAdapterOfPlayRoom = new p_2<PlayRoom>(__db) {
      @Override
      public String createQuery() {
        // Lists 24 columns and has 24 placeholders. The id goes through nullif(?, 0), so a
        // PlayRoom whose id is 0 is written with a NULL id rather than 0. On a uniqueness or key
        // conflict, OR REPLACE makes SQLite delete the existing row and insert this one. group is
        // quoted because GROUP is an SQL keyword.
        return "INSERT OR REPLACE INTO `play_rooms` (`id`,`scenario_id`,`room_id`,`type`,`actor_list`,`actor_num`,`title`,`title_lock`,`image`,`image1`,`image2`,`image3`,`image4`,`background`,`status`,`recent_chat`,`badge`,`timestamp`,`os`,`effect_image`,`effect_title`,`effect_background`,`theme`,`group`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(n_2 stmt, PlayRoom value) {
        stmt.p(1, value.getId());
        stmt.p(2, value.getScenarioId());
        stmt.p(3, value.getRoomId());
        stmt.p(4, value.getType());
        // actor_list may be null; the same null-or-value split repeats for every string column
        // below.
        if (value.getActorList() == null) {
          stmt.s(5);
        } else {
          stmt.m(5, value.getActorList());
        }
        stmt.p(6, value.getActorNum());
        if (value.getTitle() == null) {
          stmt.s(7);
        } else {
          stmt.m(7, value.getTitle());
        }
        // The boolean is stored as 1 for true and 0 for false. The readers turn any nonzero value
        // back into true.
        final int _tmp = value.getTitleLock() ? 1 : 0;
        stmt.p(8, _tmp);
        if (value.getImage() == null) {
          stmt.s(9);
        } else {
          stmt.m(9, value.getImage());
        }
        if (value.getImage1() == null) {
          stmt.s(10);
        } else {
          stmt.m(10, value.getImage1());
        }
        if (value.getImage2() == null) {
          stmt.s(11);
        } else {
          stmt.m(11, value.getImage2());
        }
        if (value.getImage3() == null) {
          stmt.s(12);
        } else {
          stmt.m(12, value.getImage3());
        }
        if (value.getImage4() == null) {
          stmt.s(13);
        } else {
          stmt.m(13, value.getImage4());
        }
        if (value.getBackground() == null) {
          stmt.s(14);
        } else {
          stmt.m(14, value.getBackground());
        }
        // Status sits at position 15. loadActiveRooms later keeps only rows whose stored status is
        // 1.
        stmt.p(15, value.getStatus());
        if (value.getRecentChat() == null) {
          stmt.s(16);
        } else {
          stmt.m(16, value.getRecentChat());
        }
        // Badge and timestamp fill positions 17 and 18. Most update methods below rewrite the
        // timestamp, and the list reads order by it.
        stmt.p(17, value.getBadge());
        stmt.p(18, value.getTimestamp());
        if (value.getOs() == null) {
          stmt.s(19);
        } else {
          stmt.m(19, value.getOs());
        }
        if (value.getEffectImage() == null) {
          stmt.s(20);
        } else {
          stmt.m(20, value.getEffectImage());
        }
        if (value.getEffectTitle() == null) {
          stmt.s(21);
        } else {
          stmt.m(21, value.getEffectTitle());
        }
        if (value.getEffectBackground() == null) {
          stmt.s(22);
        } else {
          stmt.m(22, value.getEffectBackground());
        }
        if (value.getTheme() == null) {
          stmt.s(23);
        } else {
          stmt.m(23, value.getTheme());
        }
        if (value.getGroup() == null) {
          stmt.s(24);
        } else {
          stmt.m(24, value.getGroup());
        }
      }
    };
    // The ignoring adapter. It matches the one above except for the conflict clause in
    // createQuery.
    this.__insertionAdapterOfPlayRoom_1 = new p_2<PlayRoom>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that conflicts with an existing key or unique value is skipped
        // without an error, and the stored row stays as it was. The id still passes through
        // nullif, so an id of 0 is written as NULL here too.
        return "INSERT OR IGNORE INTO `play_rooms` (`id`,`scenario_id`,`room_id`,`type`,`actor_list`,`actor_num`,`title`,`title_lock`,`image`,`image1`,`image2`,`image3`,`image4`,`background`,`status`,`recent_chat`,`badge`,`timestamp`,`os`,`effect_image`,`effect_title`,`effect_background`,`theme`,`group`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(n_2 stmt, PlayRoom value) {
        stmt.p(1, value.getId());
        stmt.p(2, value.getScenarioId());
        stmt.p(3, value.getRoomId());
        stmt.p(4, value.getType());
        if (value.getActorList() == null) {
          stmt.s(5);
        } else {
          stmt.m(5, value.getActorList());
        }
        stmt.p(6, value.getActorNum());
        if (value.getTitle() == null) {
          stmt.s(7);
        } else {
          stmt.m(7, value.getTitle());
        }
        // Same 1-or-0 encoding of titleLock as in the replacing adapter.
        final int _tmp = value.getTitleLock() ? 1 : 0;
        stmt.p(8, _tmp);
        if (value.getImage() == null) {
          stmt.s(9);
        } else {
          stmt.m(9, value.getImage());
        }
        if (value.getImage1() == null) {
          stmt.s(10);
        } else {
          stmt.m(10, value.getImage1());
        }
        if (value.getImage2() == null) {
          stmt.s(11);
        } else {
          stmt.m(11, value.getImage2());
        }
        if (value.getImage3() == null) {
          stmt.s(12);
        } else {
          stmt.m(12, value.getImage3());
        }
        if (value.getImage4() == null) {
          stmt.s(13);
        } else {
          stmt.m(13, value.getImage4());
        }
        if (value.getBackground() == null) {
          stmt.s(14);
        } else {
          stmt.m(14, value.getBackground());
        }
        stmt.p(15, value.getStatus());
        if (value.getRecentChat() == null) {
          stmt.s(16);
        } else {
          stmt.m(16, value.getRecentChat());
        }
        stmt.p(17, value.getBadge());
        stmt.p(18, value.getTimestamp());
        if (value.getOs() == null) {
          stmt.s(19);
        } else {
          stmt.m(19, value.getOs());
        }
        if (value.getEffectImage() == null) {
          stmt.s(20);
        } else {
          stmt.m(20, value.getEffectImage());
        }
        if (value.getEffectTitle() == null) {
          stmt.s(21);
        } else {
          stmt.m(21, value.getEffectTitle());
        }
        if (value.getEffectBackground() == null) {
          stmt.s(22);
        } else {
          stmt.m(22, value.getEffectBackground());
        }
        if (value.getTheme() == null) {
          stmt.s(23);
        } else {
          stmt.m(23, value.getTheme());
        }
        if (value.getGroup() == null) {
          stmt.s(24);
        } else {
          stmt.m(24, value.getGroup());
        }
      }
    };
    // Has no placeholders, so deleteAll binds nothing before running it.
    this.__preparedStmtOfDeleteAll = new y0_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM play_rooms";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScenarioRooms = new y0_2(__db) {
      @Override
      public String createQuery() {
        // The single placeholder takes the scenario id, and every room of that scenario is removed
        // at once.
        final String _query = "DELETE FROM play_rooms where scenario_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new y0_2(__db) {
      @Override
      public String createQuery() {
        // Ten SET placeholders are followed by the WHERE pair: 11 is scenario_id and 12 is
        // room_id. Columns not named here keep their stored values: id, type, actor_list,
        // actor_num, status, recent_chat, badge, timestamp, os and the three effect columns.
        final String _query = "UPDATE play_rooms SET title = ?, title_lock = ?, image = ?, background = ?, image1 = ?, image2 = ?, image3 = ?, image4 = ?, theme = ?, `group` = ? WHERE scenario_id = ? AND room_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRoomWithBadge = new y0_2(__db) {
      @Override
      public String createQuery() {
        // badge + 1 is worked out from the stored value inside SQLite, so the row need not be read
        // first. Starting from 3, two calls leave 5. Status is not changed here.
        final String _query = "UPDATE play_rooms SET recent_chat = ?, timestamp = ?, badge = badge + 1 WHERE scenario_id = ? AND room_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRoom = new y0_2(__db) {
      @Override
      public String createQuery() {
        // status = 1 is a literal in the SQL, not an argument, so this update always marks the
        // room with status 1 while badge stays as it was.
        final String _query = "UPDATE play_rooms SET recent_chat = ?, timestamp = ?, status = 1 WHERE scenario_id = ? AND room_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearBadge = new y0_2(__db) {
      @Override
      public String createQuery() {
        // Resets the counter that the statement behind __preparedStmtOfUpdateRoomWithBadge raises.
        // From 5, one call leaves 0.
        final String _query = "UPDATE play_rooms SET badge = 0 WHERE scenario_id = ? AND room_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new y0_2(__db) {
      @Override
      public String createQuery() {
        // Writes status and timestamp together, so any status change also moves the room in the
        // timestamp-ordered reads.
        final String _query = "UPDATE play_rooms SET status = ?, timestamp = ? WHERE scenario_id = ? AND room_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEffectBackground = new y0_2(__db) {
      @Override
      public String createQuery() {
        // Only effect_background changes. effect_image and effect_title can be set only through
        // the insertion adapters.
        final String _query = "UPDATE play_rooms SET effect_background = ? WHERE scenario_id = ? AND room_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateActorListWith = new y0_2(__db) {
      @Override
      public String createQuery() {
        // Eight SET placeholders are followed by the WHERE pair: 9 is scenario_id and 10 is
        // room_id. Timestamp is at placeholder 8.
        final String _query = "UPDATE play_rooms SET actor_list = ?, actor_num = ?, title = ?, image1 = ?, image2 = ?, image3 = ?, image4 = ?, timestamp = ? WHERE scenario_id = ? AND room_id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column is bound and read by hand as an int, long or
   * string. The one boolean is stored as 0 or 1.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final PlayRoom room) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfPlayRoom_1.insert(room);
      // Reached only when the insert did not throw. Otherwise endTransaction in the finally block
      // closes the transaction without marking it successful.
      this.__db.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction begun above is ended on both the normal path and the
      // exception path.
      this.__db.endTransaction();
    }
  }

  @Override
  public void insert(final List<PlayRoom> rooms) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfPlayRoom_1.insert(rooms);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void upsert(final PlayRoom room) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfPlayRoom.insert(room);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void update(final int scenarioId, final int roomId, final String title,
      final boolean titleLock, final String image, final String background, final String image1,
      final String image2, final String image3, final String image4, final String theme,
      final String group) {
    this.__db.assertNotSuspendingTransaction();
    // The statement is taken from the shared holder here and handed back in the finally block
    // further down, after endTransaction.
    final n_2 _stmt = this.__preparedStmtOfUpdate.acquire();
    // Each _argIndex value matches a placeholder in the UPDATE at 260. The order is title,
    // titleLock, image, background, image1 to image4, theme, group, then the WHERE pair.
    int _argIndex = 1;
    if (title == null) {
      _stmt.s(_argIndex);
    } else {
      _stmt.m(_argIndex, title);
    }
    _argIndex = 2;
    // The same 1-or-0 encoding the insertion adapters use for title_lock.
    final int _tmp = titleLock ? 1 : 0;
    _stmt.p(_argIndex, _tmp);
    _argIndex = 3;
    if (image == null) {
      _stmt.s(_argIndex);
    } else {
      _stmt.m(_argIndex, image);
    }
    _argIndex = 4;
    if (background == null) {
      _stmt.s(_argIndex);
    } else {
      _stmt.m(_argIndex, background);
    }
    _argIndex = 5;
    if (image1 == null) {
      _stmt.s(_argIndex);
    } else {
      _stmt.m(_argIndex, image1);
    }
    _argIndex = 6;
    if (image2 == null) {
      _stmt.s(_argIndex);
    } else {
      _stmt.m(_argIndex, image2);
    }
    _argIndex = 7;
    if (image3 == null) {
      _stmt.s(_argIndex);
    } else {
      _stmt.m(_argIndex, image3);
    }
    _argIndex = 8;
    if (image4 == null) {
      _stmt.s(_argIndex);
    } else {
      _stmt.m(_argIndex, image4);
    }
    _argIndex = 9;
    if (theme == null) {
      _stmt.s(_argIndex);
    } else {
      _stmt.m(_argIndex, theme);
    }
    _argIndex = 10;
    if (group == null) {
      _stmt.s(_argIndex);
    } else {
      _stmt.m(_argIndex, group);
    }
    // Placeholders 11 and 12 fill the WHERE clause. If no row has this scenario and room pair,
    // nothing changes and no error is raised.
    _argIndex = 11;
    _stmt.p(_argIndex, scenarioId);
    _argIndex = 12;
    _stmt.p(_argIndex, roomId);
    // All arguments are bound before the transaction starts, so only the execution call itself
    // runs inside it.
    this.__db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and the finally block still ends the
      // transaction and returns the statement.
      _stmt.P();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // Runs after endTransaction inside finally, so the holder gets its statement back even when
      // the update failed.
      this.__preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void updateEffectBackground(final int scenarioId, final int roomId,
      final String effectBackground) {
    this.__db.assertNotSuspendingTransaction();
    final n_2 _stmt = this.__preparedStmtOfUpdateEffectBackground.acquire();
    int _argIndex = 1;
    if (effectBackground == null) {
      _stmt.s(_argIndex);
    } else {
      _stmt.m(_argIndex, effectBackground);
    }
    // Positions 2 and 3 are the WHERE pair in the SQL at 295.
    _argIndex = 2;
    _stmt.p(_argIndex, scenarioId);
    _argIndex = 3;
    _stmt.p(_argIndex, roomId);
    this.__db.beginTransaction();
    try {
      _stmt.P();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfUpdateEffectBackground.release(_stmt);
    }
  }

  @Override
  public void updateRoom(final int scenarioId, final int roomId, final String recentChat,
      final long timestamp) {
    this.__db.assertNotSuspendingTransaction();
    final n_2 _stmt = this.__preparedStmtOfUpdateRoom.acquire();
    int _argIndex = 1;
    if (recentChat == null) {
      _stmt.s(_argIndex);
    } else {
      _stmt.m(_argIndex, recentChat);
    }
    _argIndex = 2;
    // The timestamp goes to placeholder 2, so the room moves to the top of the
    // timestamp-descending reads when the value is the newest.
    _stmt.p(_argIndex, timestamp);
    _argIndex = 3;
    _stmt.p(_argIndex, scenarioId);
    _argIndex = 4;
    _stmt.p(_argIndex, roomId);
    this.__db.beginTransaction();
    try {
      _stmt.P();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfUpdateRoom.release(_stmt);
    }
  }

  @Override
  public void updateRoomWithBadge(final int scenarioId, final int roomId, final String recentChat,
      final long timestamp) {
    this.__db.assertNotSuspendingTransaction();
    final n_2 _stmt = this.__preparedStmtOfUpdateRoomWithBadge.acquire();
    int _argIndex = 1;
    if (recentChat == null) {
      _stmt.s(_argIndex);
    } else {
      _stmt.m(_argIndex, recentChat);
    }
    _argIndex = 2;
    // Binding order is recentChat, timestamp, scenarioId, roomId, matching the four placeholders
    // at 267.
    _stmt.p(_argIndex, timestamp);
    _argIndex = 3;
    _stmt.p(_argIndex, scenarioId);
    _argIndex = 4;
    _stmt.p(_argIndex, roomId);
    this.__db.beginTransaction();
    try {
      _stmt.P();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfUpdateRoomWithBadge.release(_stmt);
    }
  }

  @Override
  public void updateActorListWith(final int scenarioId, final int roomId, final String actorList,
      final int actorNum, final String title, final String image1, final String image2,
      final String image3, final String image4, final long timestamp) {
    this.__db.assertNotSuspendingTransaction();
    final n_2 _stmt = this.__preparedStmtOfUpdateActorListWith.acquire();
    int _argIndex = 1;
    if (actorList == null) {
      _stmt.s(_argIndex);
    } else {
      _stmt.m(_argIndex, actorList);
    }
    _argIndex = 2;
    // actorNum is bound as a number at position 2, right after the actor_list string.
    _stmt.p(_argIndex, actorNum);
    _argIndex = 3;
    if (title == null) {
      _stmt.s(_argIndex);
    } else {
      _stmt.m(_argIndex, title);
    }
    _argIndex = 4;
    if (image1 == null) {
      _stmt.s(_argIndex);
    } else {
      _stmt.m(_argIndex, image1);
    }
    _argIndex = 5;
    if (image2 == null) {
      _stmt.s(_argIndex);
    } else {
      _stmt.m(_argIndex, image2);
    }
    _argIndex = 6;
    if (image3 == null) {
      _stmt.s(_argIndex);
    } else {
      _stmt.m(_argIndex, image3);
    }
    _argIndex = 7;
    if (image4 == null) {
      _stmt.s(_argIndex);
    } else {
      _stmt.m(_argIndex, image4);
    }
    // Timestamp is placeholder 8, and placeholders 9 and 10 are the WHERE pair, as in the SQL at
    // 302.
    _argIndex = 8;
    _stmt.p(_argIndex, timestamp);
    _argIndex = 9;
    _stmt.p(_argIndex, scenarioId);
    _argIndex = 10;
    _stmt.p(_argIndex, roomId);
    this.__db.beginTransaction();
    try {
      _stmt.P();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfUpdateActorListWith.release(_stmt);
    }
  }

  @Override
  public void clearBadge(final int scenarioId, final int roomId) {
    this.__db.assertNotSuspendingTransaction();
    final n_2 _stmt = this.__preparedStmtOfClearBadge.acquire();
    int _argIndex = 1;
    _stmt.p(_argIndex, scenarioId);
    _argIndex = 2;
    _stmt.p(_argIndex, roomId);
    this.__db.beginTransaction();
    try {
      _stmt.P();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfClearBadge.release(_stmt);
    }
  }

  @Override
  public void updateStatus(final int scenarioId, final int roomId, final int status,
      final long timestamp) {
    this.__db.assertNotSuspendingTransaction();
    final n_2 _stmt = this.__preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    // Status fills placeholder 1 and timestamp placeholder 2, ahead of the WHERE pair.
    _stmt.p(_argIndex, status);
    _argIndex = 2;
    _stmt.p(_argIndex, timestamp);
    _argIndex = 3;
    _stmt.p(_argIndex, scenarioId);
    _argIndex = 4;
    _stmt.p(_argIndex, roomId);
    this.__db.beginTransaction();
    try {
      _stmt.P();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  @Override
  public b_2 deleteAll() {
    return b_2.c(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired inside call, so each run of the Callable takes and returns its
        // own statement.
        final n_2 _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.P();
          __db.setTransactionSuccessful();
          // Callable<Void> needs a return value, and null is the only Void value.
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public void deleteScenarioRooms(final int scenarioId) {
    this.__db.assertNotSuspendingTransaction();
    final n_2 _stmt = this.__preparedStmtOfDeleteScenarioRooms.acquire();
    int _argIndex = 1;
    _stmt.p(_argIndex, scenarioId);
    this.__db.beginTransaction();
    try {
      _stmt.P();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteScenarioRooms.release(_stmt);
    }
  }

  @Override
  public f_2<List<PlayRoom>> loadActiveRooms(final int scenarioId) {
    final String _sql = "SELECT * FROM play_rooms WHERE scenario_id = ? AND status = 1 ORDER BY timestamp DESC";
    // The second argument to u0_2.f matches the count of ? in _sql: 1 here, 0 in getAll and
    // getAllList, and 2 in getRoom.
    final u0_2 _statement = u0_2.f(_sql, 1);
    int _argIndex = 1;
    // The scenario id is bound now, when the method is called, so every later run of the Callable
    // queries that same scenario.
    _statement.p(_argIndex, scenarioId);
    // Passes false, the table name play_rooms and the Callable to g0.f_2.e. The query runs only
    // when that Callable's call is invoked.
    return g0.f_2.e(__db, false, new String[]{"play_rooms"}, new Callable<List<PlayRoom>>() {
      @Override
      public List<PlayRoom> call() throws Exception {
        // Opens a cursor for the bound statement on __db. It is closed in the finally block
        // whatever happens while reading.
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          // Each column position is looked up once by name before the loop. The loop then reads
          // every row by these positions instead of by name.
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
          final int _cursorIndexOfBadge = h0.b_2.e(_cursor, "badge");
          final int _cursorIndexOfTimestamp = h0.b_2.e(_cursor, "timestamp");
          final int _cursorIndexOfOs = h0.b_2.e(_cursor, "os");
          final int _cursorIndexOfEffectImage = h0.b_2.e(_cursor, "effect_image");
          final int _cursorIndexOfEffectTitle = h0.b_2.e(_cursor, "effect_title");
          final int _cursorIndexOfEffectBackground = h0.b_2.e(_cursor, "effect_background");
          final int _cursorIndexOfTheme = h0.b_2.e(_cursor, "theme");
          final int _cursorIndexOfGroup = h0.b_2.e(_cursor, "group");
          // The list is sized from the row count. When no row matches, an empty list is returned,
          // never null.
          final List<PlayRoom> _result = new ArrayList<PlayRoom>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlayRoom _item;
            final int _tmpId;
            // Integer columns are read with getInt with no null check. Only the string columns
            // below get an isNull test first.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpScenarioId;
            _tmpScenarioId = _cursor.getInt(_cursorIndexOfScenarioId);
            final int _tmpRoomId;
            _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpActorList;
            // A NULL in a text column comes back as a Java null rather than a string, and the same
            // test repeats for every text column.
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
            // title_lock is read as an int and compared with 0, so 1 or any other nonzero value
            // gives true and only 0 gives false.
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
            // Timestamp is read with getLong, matching the long the update methods bind for it.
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
            // The 24 values must follow the parameter order of the PlayRoom constructor. A column
            // added to the table needs a matching change here and in each other read method.
            _item = new PlayRoom(_tmpId,_tmpScenarioId,_tmpRoomId,_tmpType,_tmpActorList,_tmpActorNum,_tmpTitle,_tmpTitleLock,_tmpImage,_tmpImage1,_tmpImage2,_tmpImage3,_tmpImage4,_tmpBackground,_tmpStatus,_tmpRecentChat,_tmpBadge,_tmpTimestamp,_tmpOs,_tmpEffectImage,_tmpEffectTitle,_tmpEffectBackground,_tmpTheme,_tmpGroup);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs on every path, so a failed column read does not leave the cursor open.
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
  public f_2<List<PlayRoom>> getAll() {
    final String _sql = "SELECT * FROM play_rooms ORDER BY timestamp DESC";
    // There are no placeholders, so nothing is bound before the Callable is built.
    final u0_2 _statement = u0_2.f(_sql, 0);
    // Uses the same g0.f_2.e call as loadActiveRooms, with play_rooms named as the table read.
    return g0.f_2.e(__db, false, new String[]{"play_rooms"}, new Callable<List<PlayRoom>>() {
      @Override
      public List<PlayRoom> call() throws Exception {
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
          final int _cursorIndexOfBadge = h0.b_2.e(_cursor, "badge");
          final int _cursorIndexOfTimestamp = h0.b_2.e(_cursor, "timestamp");
          final int _cursorIndexOfOs = h0.b_2.e(_cursor, "os");
          final int _cursorIndexOfEffectImage = h0.b_2.e(_cursor, "effect_image");
          final int _cursorIndexOfEffectTitle = h0.b_2.e(_cursor, "effect_title");
          final int _cursorIndexOfEffectBackground = h0.b_2.e(_cursor, "effect_background");
          final int _cursorIndexOfTheme = h0.b_2.e(_cursor, "theme");
          final int _cursorIndexOfGroup = h0.b_2.e(_cursor, "group");
          // An empty table yields an empty list.
          final List<PlayRoom> _result = new ArrayList<PlayRoom>(_cursor.getCount());
          while (_cursor.moveToNext()) {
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
            // Any nonzero title_lock reads back as true.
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
            // Uses the same 24-value constructor call as the other read methods, in the same
            // order.
            _item = new PlayRoom(_tmpId,_tmpScenarioId,_tmpRoomId,_tmpType,_tmpActorList,_tmpActorNum,_tmpTitle,_tmpTitleLock,_tmpImage,_tmpImage1,_tmpImage2,_tmpImage3,_tmpImage4,_tmpBackground,_tmpStatus,_tmpRecentChat,_tmpBadge,_tmpTimestamp,_tmpOs,_tmpEffectImage,_tmpEffectTitle,_tmpEffectBackground,_tmpTheme,_tmpGroup);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor even when a row fails to convert.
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
  public j_2<List<PlayRoom>> getAllList() {
    final String _sql = "SELECT * FROM play_rooms";
    // There are no placeholders, so the argument count is 0.
    final u0_2 _statement = u0_2.f(_sql, 0);
    return j_2.d(new Callable<List<PlayRoom>>() {
      @Override
      public List<PlayRoom> call() throws Exception {
        // The query runs against __db only when j_2.d's Callable is called.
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
          final int _cursorIndexOfBadge = h0.b_2.e(_cursor, "badge");
          final int _cursorIndexOfTimestamp = h0.b_2.e(_cursor, "timestamp");
          final int _cursorIndexOfOs = h0.b_2.e(_cursor, "os");
          final int _cursorIndexOfEffectImage = h0.b_2.e(_cursor, "effect_image");
          final int _cursorIndexOfEffectTitle = h0.b_2.e(_cursor, "effect_title");
          final int _cursorIndexOfEffectBackground = h0.b_2.e(_cursor, "effect_background");
          final int _cursorIndexOfTheme = h0.b_2.e(_cursor, "theme");
          final int _cursorIndexOfGroup = h0.b_2.e(_cursor, "group");
          // An empty table gives an empty list.
          final List<PlayRoom> _result = new ArrayList<PlayRoom>(_cursor.getCount());
          while (_cursor.moveToNext()) {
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
            // Any nonzero title_lock becomes true.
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
            _item = new PlayRoom(_tmpId,_tmpScenarioId,_tmpRoomId,_tmpType,_tmpActorList,_tmpActorNum,_tmpTitle,_tmpTitleLock,_tmpImage,_tmpImage1,_tmpImage2,_tmpImage3,_tmpImage4,_tmpBackground,_tmpStatus,_tmpRecentChat,_tmpBadge,_tmpTimestamp,_tmpOs,_tmpEffectImage,_tmpEffectTitle,_tmpEffectBackground,_tmpTheme,_tmpGroup);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor on both the normal path and the exception path.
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
  public j_2<List<PlayRoom>> getRoom(final int scenarioId, final int roomId) {
    final String _sql = "SELECT * FROM play_rooms where scenario_id = ? AND room_id = ?";
    // Two placeholders, filled below in SQL order with scenarioId at 1 and roomId at 2.
    final u0_2 _statement = u0_2.f(_sql, 2);
    int _argIndex = 1;
    _statement.p(_argIndex, scenarioId);
    _argIndex = 2;
    _statement.p(_argIndex, roomId);
    // Both ids are already bound, so every run of call looks up the same pair.
    return j_2.d(new Callable<List<PlayRoom>>() {
      @Override
      public List<PlayRoom> call() throws Exception {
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
          final int _cursorIndexOfBadge = h0.b_2.e(_cursor, "badge");
          final int _cursorIndexOfTimestamp = h0.b_2.e(_cursor, "timestamp");
          final int _cursorIndexOfOs = h0.b_2.e(_cursor, "os");
          final int _cursorIndexOfEffectImage = h0.b_2.e(_cursor, "effect_image");
          final int _cursorIndexOfEffectTitle = h0.b_2.e(_cursor, "effect_title");
          final int _cursorIndexOfEffectBackground = h0.b_2.e(_cursor, "effect_background");
          final int _cursorIndexOfTheme = h0.b_2.e(_cursor, "theme");
          final int _cursorIndexOfGroup = h0.b_2.e(_cursor, "group");
          // No matching row gives an empty list, which callers must handle instead of null.
          final List<PlayRoom> _result = new ArrayList<PlayRoom>(_cursor.getCount());
          while (_cursor.moveToNext()) {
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
            // Any nonzero title_lock reads back as true.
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
            _item = new PlayRoom(_tmpId,_tmpScenarioId,_tmpRoomId,_tmpType,_tmpActorList,_tmpActorNum,_tmpTitle,_tmpTitleLock,_tmpImage,_tmpImage1,_tmpImage2,_tmpImage3,_tmpImage4,_tmpBackground,_tmpStatus,_tmpRecentChat,_tmpBadge,_tmpTimestamp,_tmpOs,_tmpEffectImage,_tmpEffectTitle,_tmpEffectBackground,_tmpTheme,_tmpGroup);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor does not outlive this call.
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
  public j_2<List<PlayRoom>> loadRooms(final int scenarioId) {
    final String _sql = "SELECT * FROM play_rooms WHERE scenario_id = ? ORDER BY timestamp DESC";
    // One placeholder, for the scenario id bound just below.
    final u0_2 _statement = u0_2.f(_sql, 1);
    int _argIndex = 1;
    // Bound when the method runs, so the returned object always queries this scenario.
    _statement.p(_argIndex, scenarioId);
    return j_2.d(new Callable<List<PlayRoom>>() {
      @Override
      public List<PlayRoom> call() throws Exception {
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
          final int _cursorIndexOfBadge = h0.b_2.e(_cursor, "badge");
          final int _cursorIndexOfTimestamp = h0.b_2.e(_cursor, "timestamp");
          final int _cursorIndexOfOs = h0.b_2.e(_cursor, "os");
          final int _cursorIndexOfEffectImage = h0.b_2.e(_cursor, "effect_image");
          final int _cursorIndexOfEffectTitle = h0.b_2.e(_cursor, "effect_title");
          final int _cursorIndexOfEffectBackground = h0.b_2.e(_cursor, "effect_background");
          final int _cursorIndexOfTheme = h0.b_2.e(_cursor, "theme");
          final int _cursorIndexOfGroup = h0.b_2.e(_cursor, "group");
          // A scenario with no rooms gives an empty list.
          final List<PlayRoom> _result = new ArrayList<PlayRoom>(_cursor.getCount());
          while (_cursor.moveToNext()) {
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
            // Any nonzero title_lock reads back as true.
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
            _item = new PlayRoom(_tmpId,_tmpScenarioId,_tmpRoomId,_tmpType,_tmpActorList,_tmpActorNum,_tmpTitle,_tmpTitleLock,_tmpImage,_tmpImage1,_tmpImage2,_tmpImage3,_tmpImage4,_tmpBackground,_tmpStatus,_tmpRecentChat,_tmpBadge,_tmpTimestamp,_tmpOs,_tmpEffectImage,_tmpEffectTitle,_tmpEffectBackground,_tmpTheme,_tmpGroup);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even when a conversion throws.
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
  public j_2<List<PlayRoom>> loadRoomsOnce(final int scenarioId) {
    final String _sql = "SELECT * FROM play_rooms WHERE scenario_id = ? ORDER BY timestamp DESC";
    // One placeholder, for the scenario id.
    final u0_2 _statement = u0_2.f(_sql, 1);
    int _argIndex = 1;
    // The scenario id is fixed when the method runs.
    _statement.p(_argIndex, scenarioId);
    return j_2.d(new Callable<List<PlayRoom>>() {
      @Override
      public List<PlayRoom> call() throws Exception {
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
          final int _cursorIndexOfBadge = h0.b_2.e(_cursor, "badge");
          final int _cursorIndexOfTimestamp = h0.b_2.e(_cursor, "timestamp");
          final int _cursorIndexOfOs = h0.b_2.e(_cursor, "os");
          final int _cursorIndexOfEffectImage = h0.b_2.e(_cursor, "effect_image");
          final int _cursorIndexOfEffectTitle = h0.b_2.e(_cursor, "effect_title");
          final int _cursorIndexOfEffectBackground = h0.b_2.e(_cursor, "effect_background");
          final int _cursorIndexOfTheme = h0.b_2.e(_cursor, "theme");
          final int _cursorIndexOfGroup = h0.b_2.e(_cursor, "group");
          // An empty scenario yields an empty list, not null.
          final List<PlayRoom> _result = new ArrayList<PlayRoom>(_cursor.getCount());
          while (_cursor.moveToNext()) {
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
            // Any nonzero title_lock reads back as true.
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
            // Uses the same constructor order as the other reads, and must change with them if
            // PlayRoom's parameters change.
            _item = new PlayRoom(_tmpId,_tmpScenarioId,_tmpRoomId,_tmpType,_tmpActorList,_tmpActorNum,_tmpTitle,_tmpTitleLock,_tmpImage,_tmpImage1,_tmpImage2,_tmpImage3,_tmpImage4,_tmpBackground,_tmpStatus,_tmpRecentChat,_tmpBadge,_tmpTimestamp,_tmpOs,_tmpEffectImage,_tmpEffectTitle,_tmpEffectBackground,_tmpTheme,_tmpGroup);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor on every path out of call.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
