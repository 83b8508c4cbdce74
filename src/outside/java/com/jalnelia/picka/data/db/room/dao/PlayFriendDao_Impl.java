/*
 * Maps PlayFriend objects to and from rows of the play_friends table. The constructor builds two
 * insert helpers and six fixed-SQL statement holders once, all tied to __db, and the methods reuse
 * them. Most writes run at once, in a fixed order: acquire a statement, fill its parameters, begin
 * a transaction, execute, mark it successful, end it, then release the statement. deleteAll and
 * the four readers instead return an object built from a Callable, so their SQL only runs when
 * call() is invoked. Each reader walks a Cursor and rebuilds one PlayFriend per row from the same
 * twenty columns the insert helpers write, in the same order.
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

import com.jalnelia.picka.data.db.room.entity.PlayFriend;

import h0.c_2;

import j0.n_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayFriendDao_Impl implements PlayFriendDao {
  // Shared by every helper and method in this class: all transactions and all cursors go through
  // this one instance, which the constructor also hands to each helper.
  private final r0_2 __db;

  // Used only by upsert; its SQL uses INSERT OR REPLACE, so a row that clashes with an existing
  // one on a unique or primary-key constraint replaces it.
  private final p_2<PlayFriend> __insertionAdapterOfPlayFriend;

  // Used by both insert overloads; its SQL uses INSERT OR IGNORE, so a clashing row is dropped and
  // the stored row keeps its old values.
  private final p_2<PlayFriend> __insertionAdapterOfPlayFriend_1;

  // Holds the DELETE with no WHERE clause; only deleteAll's callable acquires it.
  private final y0_2 __preparedStmtOfDeleteAll;

  // Holds the per-scenario DELETE; deleteScenarioFriends is the only user, and it passes the
  // single scenario_id parameter.
  private final y0_2 __preparedStmtOfDeleteScenarioFriends;

  // Each of the four update holders changes one effect column for the rows that match both
  // scenario_id and actor.
  private final y0_2 __preparedStmtOfUpdateEffectMessage;

  private final y0_2 __preparedStmtOfUpdateEffectName;

  private final y0_2 __preparedStmtOfUpdateEffectImage;

  private final y0_2 __preparedStmtOfUpdateEffectBackground;

  // Only SQL text and binding code are set up here; nothing touches the database until a method is
  // called. Every helper receives the same __db, so all of them share its transactions.
  public PlayFriendDao_Impl(final r0_2 __db) {
    this.__db = __db;
    // The REPLACE and IGNORE adapters differ only in the conflict clause of createQuery; their
    // bind bodies are the same, and both must change together if a column is added.
    this.__insertionAdapterOfPlayFriend = new p_2<PlayFriend>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before it reaches the id column, so an entity
        // with id 0 is written with a null id, while an id of 7 is written as 7. The other
        // nineteen values are written exactly as given.
        return "INSERT OR REPLACE INTO `play_friends` (`id`,`scenario_id`,`actor`,`name`,`message`,`image`,`background1`,`background2`,`type`,`status`,`gold`,`order`,`description`,`os`,`effect_name`,`effect_message`,`effect_image`,`effect_background1`,`effect_background2`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final n_2 statement, final PlayFriend entity) {
        // The indexes 1 to 20 used in this method line up, in order, with the twenty columns
        // listed in createQuery; reordering one side without the other puts values into the wrong
        // columns.
        statement.p(1, entity.getId());
        statement.p(2, entity.getScenarioId());
        // Reference-typed fields take the s branch when null and pass the value through m
        // otherwise; the same pattern repeats for every String column below.
        if (entity.getActor() == null) {
          statement.s(3);
        } else {
          statement.m(3, entity.getActor());
        }
        if (entity.getName() == null) {
          statement.s(4);
        } else {
          statement.m(4, entity.getName());
        }
        if (entity.getMessage() == null) {
          statement.s(5);
        } else {
          statement.m(5, entity.getMessage());
        }
        if (entity.getImage() == null) {
          statement.s(6);
        } else {
          statement.m(6, entity.getImage());
        }
        if (entity.getBackground1() == null) {
          statement.s(7);
        } else {
          statement.m(7, entity.getBackground1());
        }
        if (entity.getBackground2() == null) {
          statement.s(8);
        } else {
          statement.m(8, entity.getBackground2());
        }
        // type, status, gold and order come from primitive getters, so they cannot be null and
        // need no null branch.
        statement.p(9, entity.getType());
        statement.p(10, entity.getStatus());
        statement.p(11, entity.getGold());
        statement.p(12, entity.getOrder());
        if (entity.getDescription() == null) {
          statement.s(13);
        } else {
          statement.m(13, entity.getDescription());
        }
        if (entity.getOs() == null) {
          statement.s(14);
        } else {
          statement.m(14, entity.getOs());
        }
        if (entity.getEffectName() == null) {
          statement.s(15);
        } else {
          statement.m(15, entity.getEffectName());
        }
        if (entity.getEffectMessage() == null) {
          statement.s(16);
        } else {
          statement.m(16, entity.getEffectMessage());
        }
        if (entity.getEffectImage() == null) {
          statement.s(17);
        } else {
          statement.m(17, entity.getEffectImage());
        }
        if (entity.getEffectBackground1() == null) {
          statement.s(18);
        } else {
          statement.m(18, entity.getEffectBackground1());
        }
        if (entity.getEffectBackground2() == null) {
          statement.s(19);
        } else {
          statement.m(19, entity.getEffectBackground2());
        }
        // timestamp is the last of the twenty values and matches the twentieth placeholder.
        statement.p(20, entity.getTimestamp());
      }
    };
    this.__insertionAdapterOfPlayFriend_1 = new p_2<PlayFriend>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, inserting a friend whose id already exists leaves the stored row
        // untouched and raises no error. An id of 0 still becomes NULL through nullif.
        return "INSERT OR IGNORE INTO `play_friends` (`id`,`scenario_id`,`actor`,`name`,`message`,`image`,`background1`,`background2`,`type`,`status`,`gold`,`order`,`description`,`os`,`effect_name`,`effect_message`,`effect_image`,`effect_background1`,`effect_background2`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final n_2 statement, final PlayFriend entity) {
        // This bind must stay in step with the REPLACE adapter's bind above, since both feed the
        // same column list.
        statement.p(1, entity.getId());
        statement.p(2, entity.getScenarioId());
        if (entity.getActor() == null) {
          statement.s(3);
        } else {
          statement.m(3, entity.getActor());
        }
        if (entity.getName() == null) {
          statement.s(4);
        } else {
          statement.m(4, entity.getName());
        }
        if (entity.getMessage() == null) {
          statement.s(5);
        } else {
          statement.m(5, entity.getMessage());
        }
        if (entity.getImage() == null) {
          statement.s(6);
        } else {
          statement.m(6, entity.getImage());
        }
        if (entity.getBackground1() == null) {
          statement.s(7);
        } else {
          statement.m(7, entity.getBackground1());
        }
        if (entity.getBackground2() == null) {
          statement.s(8);
        } else {
          statement.m(8, entity.getBackground2());
        }
        statement.p(9, entity.getType());
        statement.p(10, entity.getStatus());
        statement.p(11, entity.getGold());
        statement.p(12, entity.getOrder());
        if (entity.getDescription() == null) {
          statement.s(13);
        } else {
          statement.m(13, entity.getDescription());
        }
        if (entity.getOs() == null) {
          statement.s(14);
        } else {
          statement.m(14, entity.getOs());
        }
        if (entity.getEffectName() == null) {
          statement.s(15);
        } else {
          statement.m(15, entity.getEffectName());
        }
        if (entity.getEffectMessage() == null) {
          statement.s(16);
        } else {
          statement.m(16, entity.getEffectMessage());
        }
        if (entity.getEffectImage() == null) {
          statement.s(17);
        } else {
          statement.m(17, entity.getEffectImage());
        }
        if (entity.getEffectBackground1() == null) {
          statement.s(18);
        } else {
          statement.m(18, entity.getEffectBackground1());
        }
        if (entity.getEffectBackground2() == null) {
          statement.s(19);
        } else {
          statement.m(19, entity.getEffectBackground2());
        }
        statement.p(20, entity.getTimestamp());
      }
    };
    // This DELETE has no parameters, so deleteAll only has to acquire, execute and release it.
    this.__preparedStmtOfDeleteAll = new y0_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM play_friends";
        return _query;
      }
    };
    // The one placeholder is scenario_id; a scenario with no rows makes the delete change nothing.
    this.__preparedStmtOfDeleteScenarioFriends = new y0_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM play_friends WHERE scenario_id = ?";
        return _query;
      }
    };
    // The placeholder order is the new value first, then scenario_id, then actor; the update
    // methods fill them in that order.
    this.__preparedStmtOfUpdateEffectMessage = new y0_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE play_friends SET effect_message = ? WHERE scenario_id = ? AND actor = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEffectName = new y0_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE play_friends SET effect_name = ? WHERE scenario_id = ? AND actor = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEffectImage = new y0_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE play_friends SET effect_image = ? WHERE scenario_id = ? AND actor = ?";
        return _query;
      }
    };
    // Despite the holder's name, only effect_background1 is set here; effect_background2 is not
    // touched by any update in this class.
    this.__preparedStmtOfUpdateEffectBackground = new y0_2(__db) {
      @Override
      public String createQuery() {
        // One row or many may match scenario_id and actor together; every match gets the same new
        // effect_background1.
        final String _query = "UPDATE play_friends SET effect_background1 = ? WHERE scenario_id = ? AND actor = ?";
        return _query;
      }
    };
  }

  @Override
  public void upsert(final PlayFriend friend) {
    // The check runs before the transaction begins, so a call that fails it never opens a
    // transaction that would need ending.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayFriend.insert(friend);
      // Reached only when insert returns normally; if it throws, this line is skipped and the
      // finally block ends the transaction without it being marked successful.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction begun above always ends, whether the insert succeeded or
      // threw.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PlayFriend friend) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayFriend_1.insert(friend);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<PlayFriend> friends) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayFriend_1.insert(friends);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public b_2 deleteAll() {
    return b_2.c(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired inside call(), so each run acquires and releases its own and
        // nothing is held between runs.
        final n_2 _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.P();
          __db.setTransactionSuccessful();
          // The Callable's type is Void, so null is the only value it can return.
          return null;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction in the same finally block, so the statement is
          // returned whether the delete succeeded or threw.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public void deleteScenarioFriends(final int scenarioId) {
    __db.assertNotSuspendingTransaction();
    // The parameter is filled before the transaction begins, so the transaction only spans the
    // execution itself.
    final n_2 _stmt = __preparedStmtOfDeleteScenarioFriends.acquire();
    _stmt.p(1, scenarioId);
    __db.beginTransaction();
    try {
      _stmt.P();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteScenarioFriends.release(_stmt);
    }
  }

  @Override
  public j_2<List<PlayFriend>> getFriend(final int scenarioId, final String actor) {
    final String _sql = "SELECT * FROM play_friends WHERE scenario_id = ? AND actor = ?";
    // The count 2 matches the two ? in the query, which are filled just below: 1 with scenarioId,
    // 2 with actor.
    final u0_2 _statement = u0_2.f(_sql, 2);
    _statement.p(1, scenarioId);
    if (actor == null) {
      _statement.s(2);
    } else {
      _statement.m(2, actor);
    }
    // The statement is built and filled now, but the query and row mapping only happen inside
    // call(), each time it is invoked.
    return j_2.d(new Callable<List<PlayFriend>>() {
      @Override
      public List<PlayFriend> call() throws Exception {
        // The cursor is opened per call() and closed in the finally block below, even when mapping
        // a row throws.
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          // Each value computed here is used below as the column index for the Cursor reads, so
          // the lookup by name happens once per call() rather than once per row.
          final int _cursorIndexOfId = h0.b_2.e(_cursor, "id");
          final int _cursorIndexOfScenarioId = h0.b_2.e(_cursor, "scenario_id");
          final int _cursorIndexOfActor = h0.b_2.e(_cursor, "actor");
          final int _cursorIndexOfName = h0.b_2.e(_cursor, "name");
          final int _cursorIndexOfMessage = h0.b_2.e(_cursor, "message");
          final int _cursorIndexOfImage = h0.b_2.e(_cursor, "image");
          final int _cursorIndexOfBackground1 = h0.b_2.e(_cursor, "background1");
          final int _cursorIndexOfBackground2 = h0.b_2.e(_cursor, "background2");
          final int _cursorIndexOfType = h0.b_2.e(_cursor, "type");
          final int _cursorIndexOfStatus = h0.b_2.e(_cursor, "status");
          final int _cursorIndexOfGold = h0.b_2.e(_cursor, "gold");
          final int _cursorIndexOfOrder = h0.b_2.e(_cursor, "order");
          final int _cursorIndexOfDescription = h0.b_2.e(_cursor, "description");
          final int _cursorIndexOfOs = h0.b_2.e(_cursor, "os");
          final int _cursorIndexOfEffectName = h0.b_2.e(_cursor, "effect_name");
          final int _cursorIndexOfEffectMessage = h0.b_2.e(_cursor, "effect_message");
          final int _cursorIndexOfEffectImage = h0.b_2.e(_cursor, "effect_image");
          final int _cursorIndexOfEffectBackground1 = h0.b_2.e(_cursor, "effect_background1");
          final int _cursorIndexOfEffectBackground2 = h0.b_2.e(_cursor, "effect_background2");
          final int _cursorIndexOfTimestamp = h0.b_2.e(_cursor, "timestamp");
          // getCount() presizes the list to the number of rows; with no matching rows the loop
          // never runs and an empty list is returned, never null.
          final List<PlayFriend> _result = new ArrayList<PlayFriend>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlayFriend _item;
            final int _tmpId;
            // Integer columns are read directly with no isNull check, unlike the String columns.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpScenarioId;
            _tmpScenarioId = _cursor.getInt(_cursorIndexOfScenarioId);
            final String _tmpActor;
            // String columns are checked with isNull first so that a SQL NULL comes back as a Java
            // null.
            if (_cursor.isNull(_cursorIndexOfActor)) {
              _tmpActor = null;
            } else {
              _tmpActor = _cursor.getString(_cursorIndexOfActor);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpBackground1;
            if (_cursor.isNull(_cursorIndexOfBackground1)) {
              _tmpBackground1 = null;
            } else {
              _tmpBackground1 = _cursor.getString(_cursorIndexOfBackground1);
            }
            final String _tmpBackground2;
            if (_cursor.isNull(_cursorIndexOfBackground2)) {
              _tmpBackground2 = null;
            } else {
              _tmpBackground2 = _cursor.getString(_cursorIndexOfBackground2);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpGold;
            _tmpGold = _cursor.getInt(_cursorIndexOfGold);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpOs;
            if (_cursor.isNull(_cursorIndexOfOs)) {
              _tmpOs = null;
            } else {
              _tmpOs = _cursor.getString(_cursorIndexOfOs);
            }
            final String _tmpEffectName;
            if (_cursor.isNull(_cursorIndexOfEffectName)) {
              _tmpEffectName = null;
            } else {
              _tmpEffectName = _cursor.getString(_cursorIndexOfEffectName);
            }
            final String _tmpEffectMessage;
            if (_cursor.isNull(_cursorIndexOfEffectMessage)) {
              _tmpEffectMessage = null;
            } else {
              _tmpEffectMessage = _cursor.getString(_cursorIndexOfEffectMessage);
            }
            final String _tmpEffectImage;
            if (_cursor.isNull(_cursorIndexOfEffectImage)) {
              _tmpEffectImage = null;
            } else {
              _tmpEffectImage = _cursor.getString(_cursorIndexOfEffectImage);
            }
            final String _tmpEffectBackground1;
            if (_cursor.isNull(_cursorIndexOfEffectBackground1)) {
              _tmpEffectBackground1 = null;
            } else {
              _tmpEffectBackground1 = _cursor.getString(_cursorIndexOfEffectBackground1);
            }
            final String _tmpEffectBackground2;
            if (_cursor.isNull(_cursorIndexOfEffectBackground2)) {
              _tmpEffectBackground2 = null;
            } else {
              _tmpEffectBackground2 = _cursor.getString(_cursorIndexOfEffectBackground2);
            }
            final long _tmpTimestamp;
            // timestamp is read as a long, matching the entity's long field.
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            // Arguments are positional and must follow the PlayFriend constructor's order, which
            // here matches the table's column order from id to timestamp.
            _item = new PlayFriend(_tmpId,_tmpScenarioId,_tmpActor,_tmpName,_tmpMessage,_tmpImage,_tmpBackground1,_tmpBackground2,_tmpType,_tmpStatus,_tmpGold,_tmpOrder,_tmpDescription,_tmpOs,_tmpEffectName,_tmpEffectMessage,_tmpEffectImage,_tmpEffectBackground1,_tmpEffectBackground2,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor on both normal return and exceptions.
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
  public j_2<List<PlayFriend>> loadFriends(final int scenarioId) {
    final String _sql = "SELECT * FROM play_friends WHERE scenario_id = ? ORDER BY name ASC";
    // One placeholder, so the count is 1 and only scenarioId is filled.
    final u0_2 _statement = u0_2.f(_sql, 1);
    _statement.p(1, scenarioId);
    // As in getFriend, nothing is read until call() runs.
    return j_2.d(new Callable<List<PlayFriend>>() {
      @Override
      public List<PlayFriend> call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          // The row mapping below matches getFriend's column for column; a schema change must be
          // made in all four readers and in both insert helpers.
          final int _cursorIndexOfId = h0.b_2.e(_cursor, "id");
          final int _cursorIndexOfScenarioId = h0.b_2.e(_cursor, "scenario_id");
          final int _cursorIndexOfActor = h0.b_2.e(_cursor, "actor");
          final int _cursorIndexOfName = h0.b_2.e(_cursor, "name");
          final int _cursorIndexOfMessage = h0.b_2.e(_cursor, "message");
          final int _cursorIndexOfImage = h0.b_2.e(_cursor, "image");
          final int _cursorIndexOfBackground1 = h0.b_2.e(_cursor, "background1");
          final int _cursorIndexOfBackground2 = h0.b_2.e(_cursor, "background2");
          final int _cursorIndexOfType = h0.b_2.e(_cursor, "type");
          final int _cursorIndexOfStatus = h0.b_2.e(_cursor, "status");
          final int _cursorIndexOfGold = h0.b_2.e(_cursor, "gold");
          final int _cursorIndexOfOrder = h0.b_2.e(_cursor, "order");
          final int _cursorIndexOfDescription = h0.b_2.e(_cursor, "description");
          final int _cursorIndexOfOs = h0.b_2.e(_cursor, "os");
          final int _cursorIndexOfEffectName = h0.b_2.e(_cursor, "effect_name");
          final int _cursorIndexOfEffectMessage = h0.b_2.e(_cursor, "effect_message");
          final int _cursorIndexOfEffectImage = h0.b_2.e(_cursor, "effect_image");
          final int _cursorIndexOfEffectBackground1 = h0.b_2.e(_cursor, "effect_background1");
          final int _cursorIndexOfEffectBackground2 = h0.b_2.e(_cursor, "effect_background2");
          final int _cursorIndexOfTimestamp = h0.b_2.e(_cursor, "timestamp");
          final List<PlayFriend> _result = new ArrayList<PlayFriend>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlayFriend _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpScenarioId;
            _tmpScenarioId = _cursor.getInt(_cursorIndexOfScenarioId);
            final String _tmpActor;
            if (_cursor.isNull(_cursorIndexOfActor)) {
              _tmpActor = null;
            } else {
              _tmpActor = _cursor.getString(_cursorIndexOfActor);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpBackground1;
            if (_cursor.isNull(_cursorIndexOfBackground1)) {
              _tmpBackground1 = null;
            } else {
              _tmpBackground1 = _cursor.getString(_cursorIndexOfBackground1);
            }
            final String _tmpBackground2;
            if (_cursor.isNull(_cursorIndexOfBackground2)) {
              _tmpBackground2 = null;
            } else {
              _tmpBackground2 = _cursor.getString(_cursorIndexOfBackground2);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpGold;
            _tmpGold = _cursor.getInt(_cursorIndexOfGold);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpOs;
            if (_cursor.isNull(_cursorIndexOfOs)) {
              _tmpOs = null;
            } else {
              _tmpOs = _cursor.getString(_cursorIndexOfOs);
            }
            final String _tmpEffectName;
            if (_cursor.isNull(_cursorIndexOfEffectName)) {
              _tmpEffectName = null;
            } else {
              _tmpEffectName = _cursor.getString(_cursorIndexOfEffectName);
            }
            final String _tmpEffectMessage;
            if (_cursor.isNull(_cursorIndexOfEffectMessage)) {
              _tmpEffectMessage = null;
            } else {
              _tmpEffectMessage = _cursor.getString(_cursorIndexOfEffectMessage);
            }
            final String _tmpEffectImage;
            if (_cursor.isNull(_cursorIndexOfEffectImage)) {
              _tmpEffectImage = null;
            } else {
              _tmpEffectImage = _cursor.getString(_cursorIndexOfEffectImage);
            }
            final String _tmpEffectBackground1;
            if (_cursor.isNull(_cursorIndexOfEffectBackground1)) {
              _tmpEffectBackground1 = null;
            } else {
              _tmpEffectBackground1 = _cursor.getString(_cursorIndexOfEffectBackground1);
            }
            final String _tmpEffectBackground2;
            if (_cursor.isNull(_cursorIndexOfEffectBackground2)) {
              _tmpEffectBackground2 = null;
            } else {
              _tmpEffectBackground2 = _cursor.getString(_cursorIndexOfEffectBackground2);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item = new PlayFriend(_tmpId,_tmpScenarioId,_tmpActor,_tmpName,_tmpMessage,_tmpImage,_tmpBackground1,_tmpBackground2,_tmpType,_tmpStatus,_tmpGold,_tmpOrder,_tmpDescription,_tmpOs,_tmpEffectName,_tmpEffectMessage,_tmpEffectImage,_tmpEffectBackground1,_tmpEffectBackground2,_tmpTimestamp);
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
  public f_2<List<PlayFriend>> loadActiveFriends(final int scenarioId) {
    final String _sql = "SELECT * FROM play_friends WHERE scenario_id = ? AND status = 1 ORDER BY name ASC";
    final u0_2 _statement = u0_2.f(_sql, 1);
    _statement.p(1, scenarioId);
    // Unlike getFriend and loadFriends, the table name play_friends is passed alongside the
    // callable here.
    return g0.f_2.e(__db, false, new String[]{"play_friends"}, new Callable<List<PlayFriend>>() {
      @Override
      public List<PlayFriend> call() throws Exception {
        // Each call() opens a fresh cursor over the current table contents.
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = h0.b_2.e(_cursor, "id");
          final int _cursorIndexOfScenarioId = h0.b_2.e(_cursor, "scenario_id");
          final int _cursorIndexOfActor = h0.b_2.e(_cursor, "actor");
          final int _cursorIndexOfName = h0.b_2.e(_cursor, "name");
          final int _cursorIndexOfMessage = h0.b_2.e(_cursor, "message");
          final int _cursorIndexOfImage = h0.b_2.e(_cursor, "image");
          final int _cursorIndexOfBackground1 = h0.b_2.e(_cursor, "background1");
          final int _cursorIndexOfBackground2 = h0.b_2.e(_cursor, "background2");
          final int _cursorIndexOfType = h0.b_2.e(_cursor, "type");
          final int _cursorIndexOfStatus = h0.b_2.e(_cursor, "status");
          final int _cursorIndexOfGold = h0.b_2.e(_cursor, "gold");
          final int _cursorIndexOfOrder = h0.b_2.e(_cursor, "order");
          final int _cursorIndexOfDescription = h0.b_2.e(_cursor, "description");
          final int _cursorIndexOfOs = h0.b_2.e(_cursor, "os");
          final int _cursorIndexOfEffectName = h0.b_2.e(_cursor, "effect_name");
          final int _cursorIndexOfEffectMessage = h0.b_2.e(_cursor, "effect_message");
          final int _cursorIndexOfEffectImage = h0.b_2.e(_cursor, "effect_image");
          final int _cursorIndexOfEffectBackground1 = h0.b_2.e(_cursor, "effect_background1");
          final int _cursorIndexOfEffectBackground2 = h0.b_2.e(_cursor, "effect_background2");
          final int _cursorIndexOfTimestamp = h0.b_2.e(_cursor, "timestamp");
          // An empty result gives an empty list, since the loop body never runs.
          final List<PlayFriend> _result = new ArrayList<PlayFriend>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlayFriend _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpScenarioId;
            _tmpScenarioId = _cursor.getInt(_cursorIndexOfScenarioId);
            final String _tmpActor;
            if (_cursor.isNull(_cursorIndexOfActor)) {
              _tmpActor = null;
            } else {
              _tmpActor = _cursor.getString(_cursorIndexOfActor);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpBackground1;
            if (_cursor.isNull(_cursorIndexOfBackground1)) {
              _tmpBackground1 = null;
            } else {
              _tmpBackground1 = _cursor.getString(_cursorIndexOfBackground1);
            }
            final String _tmpBackground2;
            if (_cursor.isNull(_cursorIndexOfBackground2)) {
              _tmpBackground2 = null;
            } else {
              _tmpBackground2 = _cursor.getString(_cursorIndexOfBackground2);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpGold;
            _tmpGold = _cursor.getInt(_cursorIndexOfGold);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpOs;
            if (_cursor.isNull(_cursorIndexOfOs)) {
              _tmpOs = null;
            } else {
              _tmpOs = _cursor.getString(_cursorIndexOfOs);
            }
            final String _tmpEffectName;
            if (_cursor.isNull(_cursorIndexOfEffectName)) {
              _tmpEffectName = null;
            } else {
              _tmpEffectName = _cursor.getString(_cursorIndexOfEffectName);
            }
            final String _tmpEffectMessage;
            if (_cursor.isNull(_cursorIndexOfEffectMessage)) {
              _tmpEffectMessage = null;
            } else {
              _tmpEffectMessage = _cursor.getString(_cursorIndexOfEffectMessage);
            }
            final String _tmpEffectImage;
            if (_cursor.isNull(_cursorIndexOfEffectImage)) {
              _tmpEffectImage = null;
            } else {
              _tmpEffectImage = _cursor.getString(_cursorIndexOfEffectImage);
            }
            final String _tmpEffectBackground1;
            if (_cursor.isNull(_cursorIndexOfEffectBackground1)) {
              _tmpEffectBackground1 = null;
            } else {
              _tmpEffectBackground1 = _cursor.getString(_cursorIndexOfEffectBackground1);
            }
            final String _tmpEffectBackground2;
            if (_cursor.isNull(_cursorIndexOfEffectBackground2)) {
              _tmpEffectBackground2 = null;
            } else {
              _tmpEffectBackground2 = _cursor.getString(_cursorIndexOfEffectBackground2);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item = new PlayFriend(_tmpId,_tmpScenarioId,_tmpActor,_tmpName,_tmpMessage,_tmpImage,_tmpBackground1,_tmpBackground2,_tmpType,_tmpStatus,_tmpGold,_tmpOrder,_tmpDescription,_tmpOs,_tmpEffectName,_tmpEffectMessage,_tmpEffectImage,_tmpEffectBackground1,_tmpEffectBackground2,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so no cursor outlives call().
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
  public f_2<List<PlayFriend>> getAll() {
    final String _sql = "SELECT * FROM play_friends ORDER BY actor ASC";
    final u0_2 _statement = u0_2.f(_sql, 0);
    // Also passes play_friends alongside the callable, like loadActiveFriends.
    return g0.f_2.e(__db, false, new String[]{"play_friends"}, new Callable<List<PlayFriend>>() {
      @Override
      public List<PlayFriend> call() throws Exception {
        // Reads every row in the table, so the list grows with the total row count across all
        // scenarios.
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = h0.b_2.e(_cursor, "id");
          final int _cursorIndexOfScenarioId = h0.b_2.e(_cursor, "scenario_id");
          final int _cursorIndexOfActor = h0.b_2.e(_cursor, "actor");
          final int _cursorIndexOfName = h0.b_2.e(_cursor, "name");
          final int _cursorIndexOfMessage = h0.b_2.e(_cursor, "message");
          final int _cursorIndexOfImage = h0.b_2.e(_cursor, "image");
          final int _cursorIndexOfBackground1 = h0.b_2.e(_cursor, "background1");
          final int _cursorIndexOfBackground2 = h0.b_2.e(_cursor, "background2");
          final int _cursorIndexOfType = h0.b_2.e(_cursor, "type");
          final int _cursorIndexOfStatus = h0.b_2.e(_cursor, "status");
          final int _cursorIndexOfGold = h0.b_2.e(_cursor, "gold");
          final int _cursorIndexOfOrder = h0.b_2.e(_cursor, "order");
          final int _cursorIndexOfDescription = h0.b_2.e(_cursor, "description");
          final int _cursorIndexOfOs = h0.b_2.e(_cursor, "os");
          final int _cursorIndexOfEffectName = h0.b_2.e(_cursor, "effect_name");
          final int _cursorIndexOfEffectMessage = h0.b_2.e(_cursor, "effect_message");
          final int _cursorIndexOfEffectImage = h0.b_2.e(_cursor, "effect_image");
          final int _cursorIndexOfEffectBackground1 = h0.b_2.e(_cursor, "effect_background1");
          final int _cursorIndexOfEffectBackground2 = h0.b_2.e(_cursor, "effect_background2");
          final int _cursorIndexOfTimestamp = h0.b_2.e(_cursor, "timestamp");
          final List<PlayFriend> _result = new ArrayList<PlayFriend>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlayFriend _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpScenarioId;
            _tmpScenarioId = _cursor.getInt(_cursorIndexOfScenarioId);
            final String _tmpActor;
            if (_cursor.isNull(_cursorIndexOfActor)) {
              _tmpActor = null;
            } else {
              _tmpActor = _cursor.getString(_cursorIndexOfActor);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpBackground1;
            if (_cursor.isNull(_cursorIndexOfBackground1)) {
              _tmpBackground1 = null;
            } else {
              _tmpBackground1 = _cursor.getString(_cursorIndexOfBackground1);
            }
            final String _tmpBackground2;
            if (_cursor.isNull(_cursorIndexOfBackground2)) {
              _tmpBackground2 = null;
            } else {
              _tmpBackground2 = _cursor.getString(_cursorIndexOfBackground2);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpGold;
            _tmpGold = _cursor.getInt(_cursorIndexOfGold);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpOs;
            if (_cursor.isNull(_cursorIndexOfOs)) {
              _tmpOs = null;
            } else {
              _tmpOs = _cursor.getString(_cursorIndexOfOs);
            }
            final String _tmpEffectName;
            if (_cursor.isNull(_cursorIndexOfEffectName)) {
              _tmpEffectName = null;
            } else {
              _tmpEffectName = _cursor.getString(_cursorIndexOfEffectName);
            }
            final String _tmpEffectMessage;
            if (_cursor.isNull(_cursorIndexOfEffectMessage)) {
              _tmpEffectMessage = null;
            } else {
              _tmpEffectMessage = _cursor.getString(_cursorIndexOfEffectMessage);
            }
            final String _tmpEffectImage;
            if (_cursor.isNull(_cursorIndexOfEffectImage)) {
              _tmpEffectImage = null;
            } else {
              _tmpEffectImage = _cursor.getString(_cursorIndexOfEffectImage);
            }
            final String _tmpEffectBackground1;
            if (_cursor.isNull(_cursorIndexOfEffectBackground1)) {
              _tmpEffectBackground1 = null;
            } else {
              _tmpEffectBackground1 = _cursor.getString(_cursorIndexOfEffectBackground1);
            }
            final String _tmpEffectBackground2;
            if (_cursor.isNull(_cursorIndexOfEffectBackground2)) {
              _tmpEffectBackground2 = null;
            } else {
              _tmpEffectBackground2 = _cursor.getString(_cursorIndexOfEffectBackground2);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item = new PlayFriend(_tmpId,_tmpScenarioId,_tmpActor,_tmpName,_tmpMessage,_tmpImage,_tmpBackground1,_tmpBackground2,_tmpType,_tmpStatus,_tmpGold,_tmpOrder,_tmpDescription,_tmpOs,_tmpEffectName,_tmpEffectMessage,_tmpEffectImage,_tmpEffectBackground1,_tmpEffectBackground2,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if building a PlayFriend throws partway through.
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
  public void updateEffectMessage(final int scenarioId, final String actor,
      final String effectMessage) {
    __db.assertNotSuspendingTransaction();
    final n_2 _stmt = __preparedStmtOfUpdateEffectMessage.acquire();
    // The indexes follow the order of ? in the UPDATE text: 1 for the new value in SET, 2 for
    // scenario_id, 3 for actor.
    if (effectMessage == null) {
      // A null effectMessage takes the s branch, while a non-null one goes through m.
      _stmt.s(1);
    } else {
      _stmt.m(1, effectMessage);
    }
    _stmt.p(2, scenarioId);
    // When a null actor reaches the WHERE clause, actor = NULL is never true, so no row is
    // updated.
    if (actor == null) {
      _stmt.s(3);
    } else {
      _stmt.m(3, actor);
    }
    // All three parameters are filled before the transaction begins, so the transaction covers
    // only the execution.
    __db.beginTransaction();
    try {
      _stmt.P();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, on both success and failure.
      __preparedStmtOfUpdateEffectMessage.release(_stmt);
    }
  }

  @Override
  public void updateEffectName(final int scenarioId, final String actor, final String effectName) {
    __db.assertNotSuspendingTransaction();
    final n_2 _stmt = __preparedStmtOfUpdateEffectName.acquire();
    // A null effectName follows the s branch in the same way as the other reference values.
    if (effectName == null) {
      _stmt.s(1);
    } else {
      _stmt.m(1, effectName);
    }
    _stmt.p(2, scenarioId);
    if (actor == null) {
      _stmt.s(3);
    } else {
      _stmt.m(3, actor);
    }
    __db.beginTransaction();
    try {
      _stmt.P();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction, as in the other update methods.
      __preparedStmtOfUpdateEffectName.release(_stmt);
    }
  }

  @Override
  public void updateEffectImage(final int scenarioId, final String actor,
      final String effectImage) {
    __db.assertNotSuspendingTransaction();
    final n_2 _stmt = __preparedStmtOfUpdateEffectImage.acquire();
    if (effectImage == null) {
      _stmt.s(1);
    } else {
      _stmt.m(1, effectImage);
    }
    _stmt.p(2, scenarioId);
    if (actor == null) {
      _stmt.s(3);
    } else {
      _stmt.m(3, actor);
    }
    __db.beginTransaction();
    try {
      _stmt.P();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is returned in finally whether the update succeeded or threw.
      __preparedStmtOfUpdateEffectImage.release(_stmt);
    }
  }

  @Override
  public void updateEffectBackground(final int scenarioId, final String actor,
      final String effectBackground) {
    __db.assertNotSuspendingTransaction();
    // Acquired before any parameter is filled and released in the finally block below.
    final n_2 _stmt = __preparedStmtOfUpdateEffectBackground.acquire();
    if (effectBackground == null) {
      _stmt.s(1);
    } else {
      _stmt.m(1, effectBackground);
    }
    // scenarioId goes to index 2 because the SET value comes first in the UPDATE text.
    _stmt.p(2, scenarioId);
    if (actor == null) {
      _stmt.s(3);
    } else {
      _stmt.m(3, actor);
    }
    __db.beginTransaction();
    try {
      _stmt.P();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEffectBackground.release(_stmt);
    }
  }

  // Returns an empty list because every column maps directly to an int, long or String field, so
  // no type conversion is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
