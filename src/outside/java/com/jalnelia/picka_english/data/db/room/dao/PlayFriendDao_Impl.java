/*
 * Reads and writes PlayFriend objects as rows of the play_friends table. The constructor builds
 * two insertion adapters and eight fixed UPDATE or DELETE statements, all bound to the database
 * object kept in __db. The upsert and both insert methods pass objects to an adapter inside a
 * transaction. The update and delete methods acquire a shared statement, bind their arguments in
 * placeholder order, run it inside a begin/success/end transaction and release it in a finally
 * block; deleteAll defers those same steps into a Callable. The four readers bind their arguments
 * at once and return a result built around a Callable whose call() walks a cursor and turns each
 * row into a PlayFriend from all 19 columns.
 */
package com.jalnelia.picka_english.data.db.room.dao;

import android.database.Cursor;

import androidx.room.p_2;
import androidx.room.q0_2;
import androidx.room.t0_2;
import androidx.room.x0_2;

import cf.b_2;
import cf.j_2;

import com.jalnelia.picka_english.data.db.room.entity.PlayFriend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import s0.c_2;

import t0.f_2;

/**
 * Every method works through the single database object given to the constructor. No method keeps
 * per-call state in fields; the fields only hold reusable statement builders.
 */
public final class PlayFriendDao_Impl implements PlayFriendDao {
  /**
   * Shared by every method here, both to open and close transactions and to run the queries; it is
   * set once in the constructor and never replaced.
   */
  private final q0_2 __db;

  /**
   * Used only by upsert; its SQL replaces a conflicting row instead of skipping it.
   */
  private final p_2<PlayFriend> __insertionAdapterOfPlayFriend;

  /**
   * Used by both insert overloads; same columns and binding as the upsert adapter, but a
   * conflicting row is skipped.
   */
  private final p_2<PlayFriend> __insertionAdapterOfPlayFriend_1;

  /**
   * Each field from here to __preparedStmtOfUpdateEffectBackground wraps one fixed SQL string. The
   * owning method acquires it, binds it, runs it and then releases it.
   */
  private final x0_2 __preparedStmtOfDeleteAll;

  private final x0_2 __preparedStmtOfDeleteScenarioFriends;

  /**
   * Holds the multi-column UPDATE used by update(), which has 11 placeholders: nine SET values
   * followed by scenario_id and actor.
   */
  private final x0_2 __preparedStmtOfUpdate;

  private final x0_2 __preparedStmtOfUpdateStatus;

  private final x0_2 __preparedStmtOfUpdateEffectMessage;

  private final x0_2 __preparedStmtOfUpdateEffectName;

  private final x0_2 __preparedStmtOfUpdateEffectImage;

  /**
   * Despite the general name, the SQL behind this field sets only the effect_background1 column.
   */
  private final x0_2 __preparedStmtOfUpdateEffectBackground;

  /**
   * Only builds the statement objects; no SQL runs here, so creating the DAO does not touch the
   * table.
   */
  public PlayFriendDao_Impl(final q0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayFriend = new p_2<PlayFriend>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a PlayFriend with id 0 does not write 0 into
        // the id column, while an id of, for example, 7 is written as 7. OR REPLACE means a row
        // that clashes on a uniqueness constraint is removed and this one is written in its place.
        return "INSERT OR REPLACE INTO `play_friends` (`id`,`scenario_id`,`actor`,`name`,`message`,`image`,`background1`,`background2`,`type`,`status`,`gold`,`order`,`description`,`os`,`effect_name`,`effect_message`,`effect_image`,`effect_background1`,`effect_background2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final f_2 statement, final PlayFriend value) {
        // Positions 1 to 19 must follow the column list in createQuery exactly. Adding or
        // reordering a column means changing both this method and the SQL, and the same change is
        // needed in the second adapter below.
        statement.n(1, value.getId());
        statement.n(2, value.getScenarioId());
        // Each String field has two binding calls, one chosen when the getter returns null and one
        // for a non-null value. The int fields at positions 1, 2 and 9 to 12 have no such branch.
        if (value.getActor() == null) {
          statement.r(3);
        } else {
          statement.i(3, value.getActor());
        }
        if (value.getName() == null) {
          statement.r(4);
        } else {
          statement.i(4, value.getName());
        }
        if (value.getMessage() == null) {
          statement.r(5);
        } else {
          statement.i(5, value.getMessage());
        }
        if (value.getImage() == null) {
          statement.r(6);
        } else {
          statement.i(6, value.getImage());
        }
        if (value.getBackground1() == null) {
          statement.r(7);
        } else {
          statement.i(7, value.getBackground1());
        }
        if (value.getBackground2() == null) {
          statement.r(8);
        } else {
          statement.i(8, value.getBackground2());
        }
        // Positions 9 to 12 are type, status, gold and order, all ints. The status bound here is
        // what loadActiveFriends later compares with 1.
        statement.n(9, value.getType());
        statement.n(10, value.getStatus());
        statement.n(11, value.getGold());
        statement.n(12, value.getOrder());
        if (value.getDescription() == null) {
          statement.r(13);
        } else {
          statement.i(13, value.getDescription());
        }
        if (value.getOs() == null) {
          statement.r(14);
        } else {
          statement.i(14, value.getOs());
        }
        if (value.getEffectName() == null) {
          statement.r(15);
        } else {
          statement.i(15, value.getEffectName());
        }
        if (value.getEffectMessage() == null) {
          statement.r(16);
        } else {
          statement.i(16, value.getEffectMessage());
        }
        if (value.getEffectImage() == null) {
          statement.r(17);
        } else {
          statement.i(17, value.getEffectImage());
        }
        if (value.getEffectBackground1() == null) {
          statement.r(18);
        } else {
          statement.i(18, value.getEffectBackground1());
        }
        if (value.getEffectBackground2() == null) {
          statement.r(19);
        } else {
          statement.i(19, value.getEffectBackground2());
        }
      }
    };
    // Same 19 columns and same binding as the upsert adapter; the only difference is the conflict
    // clause in its SQL.
    this.__insertionAdapterOfPlayFriend_1 = new p_2<PlayFriend>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE leaves an existing clashing row untouched and drops the new one without an
        // error. A second insert of the same friend therefore does not change the stored values;
        // use upsert or update for that.
        return "INSERT OR IGNORE INTO `play_friends` (`id`,`scenario_id`,`actor`,`name`,`message`,`image`,`background1`,`background2`,`type`,`status`,`gold`,`order`,`description`,`os`,`effect_name`,`effect_message`,`effect_image`,`effect_background1`,`effect_background2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final f_2 statement, final PlayFriend value) {
        // This binding must stay identical to the one in the upsert adapter, because both share
        // the same column list in their SQL.
        statement.n(1, value.getId());
        statement.n(2, value.getScenarioId());
        if (value.getActor() == null) {
          statement.r(3);
        } else {
          statement.i(3, value.getActor());
        }
        if (value.getName() == null) {
          statement.r(4);
        } else {
          statement.i(4, value.getName());
        }
        if (value.getMessage() == null) {
          statement.r(5);
        } else {
          statement.i(5, value.getMessage());
        }
        if (value.getImage() == null) {
          statement.r(6);
        } else {
          statement.i(6, value.getImage());
        }
        if (value.getBackground1() == null) {
          statement.r(7);
        } else {
          statement.i(7, value.getBackground1());
        }
        if (value.getBackground2() == null) {
          statement.r(8);
        } else {
          statement.i(8, value.getBackground2());
        }
        statement.n(9, value.getType());
        statement.n(10, value.getStatus());
        statement.n(11, value.getGold());
        statement.n(12, value.getOrder());
        if (value.getDescription() == null) {
          statement.r(13);
        } else {
          statement.i(13, value.getDescription());
        }
        if (value.getOs() == null) {
          statement.r(14);
        } else {
          statement.i(14, value.getOs());
        }
        if (value.getEffectName() == null) {
          statement.r(15);
        } else {
          statement.i(15, value.getEffectName());
        }
        if (value.getEffectMessage() == null) {
          statement.r(16);
        } else {
          statement.i(16, value.getEffectMessage());
        }
        if (value.getEffectImage() == null) {
          statement.r(17);
        } else {
          statement.i(17, value.getEffectImage());
        }
        if (value.getEffectBackground1() == null) {
          statement.r(18);
        } else {
          statement.i(18, value.getEffectBackground1());
        }
        if (value.getEffectBackground2() == null) {
          statement.r(19);
        } else {
          statement.i(19, value.getEffectBackground2());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new x0_2(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every scenario's friends are removed.
        final String _query = "DELETE FROM play_friends";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScenarioFriends = new x0_2(__db) {
      @Override
      public String createQuery() {
        // Only the one placeholder, the scenario id, is bound, so all actors of that scenario are
        // removed.
        final String _query = "DELETE FROM play_friends WHERE scenario_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new x0_2(__db) {
      @Override
      public String createQuery() {
        // Rows are found by scenario_id and actor, not by the id column. Every row that matches
        // the pair gets the same nine new values; status, os and the effect_* columns are not
        // touched.
        final String _query = "UPDATE play_friends SET name = ?, message = ?, image = ?, background1 = ?, background2 = ?, type = ?, gold = ?, 'order' = ?, description = ? WHERE scenario_id = ? AND actor = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new x0_2(__db) {
      @Override
      public String createQuery() {
        // Changes only status, so this is the statement that moves a friend into or out of the set
        // returned by loadActiveFriends (status = 1).
        final String _query = "UPDATE play_friends SET status = ? WHERE scenario_id = ? AND actor = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEffectMessage = new x0_2(__db) {
      @Override
      public String createQuery() {
        // The four effect statements share one shape: one SET value at position 1, then
        // scenario_id at 2 and actor at 3.
        final String _query = "UPDATE play_friends SET effect_message = ? WHERE scenario_id = ? AND actor = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEffectName = new x0_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE play_friends SET effect_name = ? WHERE scenario_id = ? AND actor = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEffectImage = new x0_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE play_friends SET effect_image = ? WHERE scenario_id = ? AND actor = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEffectBackground = new x0_2(__db) {
      @Override
      public String createQuery() {
        // Only effect_background1 is written; effect_background2 keeps its stored value.
        final String _query = "UPDATE play_friends SET effect_background1 = ? WHERE scenario_id = ? AND actor = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list; every field bound or read in this class is an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void upsert(final PlayFriend friend) {
    // Each synchronous writer makes this check before it opens its transaction; deleteAll does
    // not.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Wrapping the single insert in a transaction means a failure inside the adapter skips
      // setTransactionSuccessful and leaves the change unmarked.
      __insertionAdapterOfPlayFriend.insert(friend);
      __db.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is closed whether the insert succeeds or throws;
      // removing it would leave the transaction open on the database.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PlayFriend vararg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike upsert, a friend that clashes with a stored row is dropped here, so the call can
      // finish with no change to the table.
      __insertionAdapterOfPlayFriend_1.insert(vararg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<PlayFriend> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through one transaction. If any element throws,
      // setTransactionSuccessful is skipped for the entire batch, not just for that element.
      __insertionAdapterOfPlayFriend_1.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public b_2 deleteAll() {
    // Nothing runs in this method itself; the statement is acquired and the transaction opened
    // only when the Callable passed to b_2.c is called, and again on each call.
    return b_2.c(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired inside call() rather than up front, so each run takes its own
        // statement and hands it back in the finally block.
        final f_2 _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.R();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, inside the same finally, so the statement goes back
          // even when the delete throws.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public void deleteScenarioFriends(final int id) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction begins; only the execution itself runs inside
    // it.
    final f_2 _stmt = __preparedStmtOfDeleteScenarioFriends.acquire();
    int _argIndex = 1;
    // The parameter is named id but is matched against scenario_id. For example,
    // deleteScenarioFriends(4) removes every row whose scenario_id is 4.
    _stmt.n(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.R();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the statement is returned even when execution throws.
      __preparedStmtOfDeleteScenarioFriends.release(_stmt);
    }
  }

  @Override
  public void update(final int id, final String actor, final String name, final String message,
      final String image, final String background1, final String background2, final int type,
      final int gold, final int order, final String description) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound in placeholder order, not in the order of this method's parameters: name
    // comes first here, while id and actor, which are the first two parameters, go last at
    // positions 10 and 11.
    final f_2 _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // The same null-or-value branch repeats for each String argument. The int arguments type,
    // gold, order and id are bound directly.
    if (name == null) {
      _stmt.r(_argIndex);
    } else {
      _stmt.i(_argIndex, name);
    }
    _argIndex = 2;
    if (message == null) {
      _stmt.r(_argIndex);
    } else {
      _stmt.i(_argIndex, message);
    }
    _argIndex = 3;
    if (image == null) {
      _stmt.r(_argIndex);
    } else {
      _stmt.i(_argIndex, image);
    }
    _argIndex = 4;
    if (background1 == null) {
      _stmt.r(_argIndex);
    } else {
      _stmt.i(_argIndex, background1);
    }
    _argIndex = 5;
    if (background2 == null) {
      _stmt.r(_argIndex);
    } else {
      _stmt.i(_argIndex, background2);
    }
    _argIndex = 6;
    _stmt.n(_argIndex, type);
    _argIndex = 7;
    _stmt.n(_argIndex, gold);
    _argIndex = 8;
    _stmt.n(_argIndex, order);
    _argIndex = 9;
    if (description == null) {
      _stmt.r(_argIndex);
    } else {
      _stmt.i(_argIndex, description);
    }
    _argIndex = 10;
    // Position 10 is scenario_id. The id parameter selects the scenario, not one row's primary
    // key.
    _stmt.n(_argIndex, id);
    _argIndex = 11;
    // A null actor makes the WHERE test "actor = NULL". In SQL that comparison is never true, so
    // no row is updated.
    if (actor == null) {
      _stmt.r(_argIndex);
    } else {
      _stmt.i(_argIndex, actor);
    }
    __db.beginTransaction();
    try {
      // Runs the UPDATE; the count of changed rows is not returned, so a caller cannot tell from
      // here whether any row matched.
      _stmt.R();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void updateStatus(final int id, final String actor, final int friendStatus) {
    __db.assertNotSuspendingTransaction();
    // status is bound first because it is the SET value; scenario_id and actor follow at 2 and 3.
    // For example, updateStatus(2, "a", 1) marks the row with scenario_id 2 and actor "a" as
    // active for loadActiveFriends.
    final f_2 _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    _stmt.n(_argIndex, friendStatus);
    _argIndex = 2;
    _stmt.n(_argIndex, id);
    _argIndex = 3;
    if (actor == null) {
      _stmt.r(_argIndex);
    } else {
      _stmt.i(_argIndex, actor);
    }
    __db.beginTransaction();
    try {
      _stmt.R();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  @Override
  public void updateEffectMessage(final int id, final String actor, final String effect) {
    __db.assertNotSuspendingTransaction();
    // effect can be null, which writes SQL NULL into effect_message. A later read then turns that
    // back into a null getEffectMessage().
    final f_2 _stmt = __preparedStmtOfUpdateEffectMessage.acquire();
    int _argIndex = 1;
    if (effect == null) {
      _stmt.r(_argIndex);
    } else {
      _stmt.i(_argIndex, effect);
    }
    _argIndex = 2;
    _stmt.n(_argIndex, id);
    _argIndex = 3;
    if (actor == null) {
      _stmt.r(_argIndex);
    } else {
      _stmt.i(_argIndex, actor);
    }
    __db.beginTransaction();
    try {
      _stmt.R();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEffectMessage.release(_stmt);
    }
  }

  @Override
  public void updateEffectName(final int id, final String actor, final String effect) {
    __db.assertNotSuspendingTransaction();
    // Same steps as updateEffectMessage; only the target column, effect_name, differs.
    final f_2 _stmt = __preparedStmtOfUpdateEffectName.acquire();
    int _argIndex = 1;
    if (effect == null) {
      _stmt.r(_argIndex);
    } else {
      _stmt.i(_argIndex, effect);
    }
    _argIndex = 2;
    _stmt.n(_argIndex, id);
    _argIndex = 3;
    if (actor == null) {
      _stmt.r(_argIndex);
    } else {
      _stmt.i(_argIndex, actor);
    }
    __db.beginTransaction();
    try {
      _stmt.R();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEffectName.release(_stmt);
    }
  }

  @Override
  public void updateEffectImage(final int id, final String actor, final String effect) {
    __db.assertNotSuspendingTransaction();
    // Same steps again, writing the effect_image column.
    final f_2 _stmt = __preparedStmtOfUpdateEffectImage.acquire();
    int _argIndex = 1;
    if (effect == null) {
      _stmt.r(_argIndex);
    } else {
      _stmt.i(_argIndex, effect);
    }
    _argIndex = 2;
    _stmt.n(_argIndex, id);
    _argIndex = 3;
    if (actor == null) {
      _stmt.r(_argIndex);
    } else {
      _stmt.i(_argIndex, actor);
    }
    __db.beginTransaction();
    try {
      _stmt.R();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEffectImage.release(_stmt);
    }
  }

  @Override
  public void updateEffectBackground(final int id, final String actor, final String effect) {
    __db.assertNotSuspendingTransaction();
    // Writes only effect_background1, through the statement built for it in the constructor.
    final f_2 _stmt = __preparedStmtOfUpdateEffectBackground.acquire();
    int _argIndex = 1;
    if (effect == null) {
      _stmt.r(_argIndex);
    } else {
      _stmt.i(_argIndex, effect);
    }
    _argIndex = 2;
    _stmt.n(_argIndex, id);
    _argIndex = 3;
    if (actor == null) {
      _stmt.r(_argIndex);
    } else {
      _stmt.i(_argIndex, actor);
    }
    __db.beginTransaction();
    try {
      _stmt.R();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEffectBackground.release(_stmt);
    }
  }

  @Override
  public cf.f_2<List<PlayFriend>> loadActiveFriends(final int id) {
    // Filters on scenario_id and status = 1 and sorts by name. Rows with any other status,
    // including 0, are left out.
    final String _sql = "SELECT * FROM play_friends WHERE scenario_id = ? AND status = 1 ORDER BY name ASC";
    // The second argument matches the number of ? placeholders in the SQL: 1 here, 2 in getFriend
    // and 0 in getAll.
    final t0_2 _statement = t0_2.g(_sql, 1);
    int _argIndex = 1;
    // The scenario id is bound once, before the Callable is created. Every later run of call()
    // reuses this binding, so a different id needs a new call to loadActiveFriends.
    _statement.n(_argIndex, id);
    // play_friends is the only table this query reads, and it is the only name passed in the table
    // array.
    return r0.f_2.e(__db, false, new String[] {"play_friends"}, new Callable<List<PlayFriend>>() {
      @Override
      public List<PlayFriend> call() throws Exception {
        // Re-runs the query on each call and returns a new list; earlier lists are not changed.
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          // Each lookup takes a column name, and its result is used as that column's cursor index
          // for every row. The lookups run once, before the row loop.
          final int _cursorIndexOfId = s0.b_2.e(_cursor, "id");
          final int _cursorIndexOfScenarioId = s0.b_2.e(_cursor, "scenario_id");
          final int _cursorIndexOfActor = s0.b_2.e(_cursor, "actor");
          final int _cursorIndexOfName = s0.b_2.e(_cursor, "name");
          final int _cursorIndexOfMessage = s0.b_2.e(_cursor, "message");
          final int _cursorIndexOfImage = s0.b_2.e(_cursor, "image");
          final int _cursorIndexOfBackground1 = s0.b_2.e(_cursor, "background1");
          final int _cursorIndexOfBackground2 = s0.b_2.e(_cursor, "background2");
          final int _cursorIndexOfType = s0.b_2.e(_cursor, "type");
          final int _cursorIndexOfStatus = s0.b_2.e(_cursor, "status");
          final int _cursorIndexOfGold = s0.b_2.e(_cursor, "gold");
          final int _cursorIndexOfOrder = s0.b_2.e(_cursor, "order");
          final int _cursorIndexOfDescription = s0.b_2.e(_cursor, "description");
          final int _cursorIndexOfOs = s0.b_2.e(_cursor, "os");
          final int _cursorIndexOfEffectName = s0.b_2.e(_cursor, "effect_name");
          final int _cursorIndexOfEffectMessage = s0.b_2.e(_cursor, "effect_message");
          final int _cursorIndexOfEffectImage = s0.b_2.e(_cursor, "effect_image");
          final int _cursorIndexOfEffectBackground1 = s0.b_2.e(_cursor, "effect_background1");
          final int _cursorIndexOfEffectBackground2 = s0.b_2.e(_cursor, "effect_background2");
          // Sized from the row count, so an empty result gives an empty list, never null.
          final List<PlayFriend> _result = new ArrayList<PlayFriend>(_cursor.getCount());
          // One PlayFriend is built per row, in the order the query returns them, which is
          // ascending name.
          while (_cursor.moveToNext()) {
            final PlayFriend _item;
            final int _tmpId;
            // The int columns are read with getInt and have no null check. Only the String columns
            // below go through isNull.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpScenarioId;
            _tmpScenarioId = _cursor.getInt(_cursorIndexOfScenarioId);
            final String _tmpActor;
            // isNull is checked first so that a NULL column becomes a Java null. The same pattern
            // repeats for every String column down to effect_background2.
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
            // Constructor arguments follow the column order of the table, the same order the
            // insertion adapters bind in; a change to PlayFriend's constructor must follow that
            // order.
            _item = new PlayFriend(_tmpId,_tmpScenarioId,_tmpActor,_tmpName,_tmpMessage,_tmpImage,_tmpBackground1,_tmpBackground2,_tmpType,_tmpStatus,_tmpGold,_tmpOrder,_tmpDescription,_tmpOs,_tmpEffectName,_tmpEffectMessage,_tmpEffectImage,_tmpEffectBackground1,_tmpEffectBackground2);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, even when building a PlayFriend throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query statement is kept alive for as long as the Callable exists, because every
        // call() uses it. It is released only when the Callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public j_2<List<PlayFriend>> loadFriends(final int id) {
    // Same as loadActiveFriends but with no status filter, so every friend of the scenario is
    // returned, sorted by name.
    final String _sql = "SELECT * FROM play_friends WHERE scenario_id = ? ORDER BY name ASC";
    final t0_2 _statement = t0_2.g(_sql, 1);
    int _argIndex = 1;
    _statement.n(_argIndex, id);
    // Built with j_2.d instead of the table-aware call used by loadActiveFriends; no table list is
    // passed for this query.
    return j_2.d(new Callable<List<PlayFriend>>() {
      @Override
      public List<PlayFriend> call() throws Exception {
        // Uses the statement bound above, so each call reads the scenario chosen when loadFriends
        // was called.
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = s0.b_2.e(_cursor, "id");
          final int _cursorIndexOfScenarioId = s0.b_2.e(_cursor, "scenario_id");
          final int _cursorIndexOfActor = s0.b_2.e(_cursor, "actor");
          final int _cursorIndexOfName = s0.b_2.e(_cursor, "name");
          final int _cursorIndexOfMessage = s0.b_2.e(_cursor, "message");
          final int _cursorIndexOfImage = s0.b_2.e(_cursor, "image");
          final int _cursorIndexOfBackground1 = s0.b_2.e(_cursor, "background1");
          final int _cursorIndexOfBackground2 = s0.b_2.e(_cursor, "background2");
          final int _cursorIndexOfType = s0.b_2.e(_cursor, "type");
          final int _cursorIndexOfStatus = s0.b_2.e(_cursor, "status");
          final int _cursorIndexOfGold = s0.b_2.e(_cursor, "gold");
          final int _cursorIndexOfOrder = s0.b_2.e(_cursor, "order");
          final int _cursorIndexOfDescription = s0.b_2.e(_cursor, "description");
          final int _cursorIndexOfOs = s0.b_2.e(_cursor, "os");
          final int _cursorIndexOfEffectName = s0.b_2.e(_cursor, "effect_name");
          final int _cursorIndexOfEffectMessage = s0.b_2.e(_cursor, "effect_message");
          final int _cursorIndexOfEffectImage = s0.b_2.e(_cursor, "effect_image");
          final int _cursorIndexOfEffectBackground1 = s0.b_2.e(_cursor, "effect_background1");
          final int _cursorIndexOfEffectBackground2 = s0.b_2.e(_cursor, "effect_background2");
          // An empty scenario yields an empty list rather than an error.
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
            // Same field order as in the other readers; all four must change together if a column
            // is added.
            _item = new PlayFriend(_tmpId,_tmpScenarioId,_tmpActor,_tmpName,_tmpMessage,_tmpImage,_tmpBackground1,_tmpBackground2,_tmpType,_tmpStatus,_tmpGold,_tmpOrder,_tmpDescription,_tmpOs,_tmpEffectName,_tmpEffectMessage,_tmpEffectImage,_tmpEffectBackground1,_tmpEffectBackground2);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in the other readers, the statement lives until the Callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public cf.f_2<List<PlayFriend>> getAll() {
    // No WHERE clause: rows from all scenarios come back, sorted by actor, not by name as in the
    // scenario readers.
    final String _sql = "SELECT * FROM play_friends ORDER BY actor ASC";
    // 0 is passed because this SQL has no placeholders, and nothing is bound before the Callable
    // is built.
    final t0_2 _statement = t0_2.g(_sql, 0);
    // Same table-aware construction as loadActiveFriends, with play_friends as the only table
    // listed.
    return r0.f_2.e(__db, false, new String[] {"play_friends"}, new Callable<List<PlayFriend>>() {
      @Override
      public List<PlayFriend> call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = s0.b_2.e(_cursor, "id");
          final int _cursorIndexOfScenarioId = s0.b_2.e(_cursor, "scenario_id");
          final int _cursorIndexOfActor = s0.b_2.e(_cursor, "actor");
          final int _cursorIndexOfName = s0.b_2.e(_cursor, "name");
          final int _cursorIndexOfMessage = s0.b_2.e(_cursor, "message");
          final int _cursorIndexOfImage = s0.b_2.e(_cursor, "image");
          final int _cursorIndexOfBackground1 = s0.b_2.e(_cursor, "background1");
          final int _cursorIndexOfBackground2 = s0.b_2.e(_cursor, "background2");
          final int _cursorIndexOfType = s0.b_2.e(_cursor, "type");
          final int _cursorIndexOfStatus = s0.b_2.e(_cursor, "status");
          final int _cursorIndexOfGold = s0.b_2.e(_cursor, "gold");
          final int _cursorIndexOfOrder = s0.b_2.e(_cursor, "order");
          final int _cursorIndexOfDescription = s0.b_2.e(_cursor, "description");
          final int _cursorIndexOfOs = s0.b_2.e(_cursor, "os");
          final int _cursorIndexOfEffectName = s0.b_2.e(_cursor, "effect_name");
          final int _cursorIndexOfEffectMessage = s0.b_2.e(_cursor, "effect_message");
          final int _cursorIndexOfEffectImage = s0.b_2.e(_cursor, "effect_image");
          final int _cursorIndexOfEffectBackground1 = s0.b_2.e(_cursor, "effect_background1");
          final int _cursorIndexOfEffectBackground2 = s0.b_2.e(_cursor, "effect_background2");
          // With friends from many scenarios, actors with the same value from different scenarios
          // end up next to each other in this list.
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
            // Rebuilds each row exactly as the scenario readers do; only the SQL, its sort order
            // and the missing filter differ.
            _item = new PlayFriend(_tmpId,_tmpScenarioId,_tmpActor,_tmpName,_tmpMessage,_tmpImage,_tmpBackground1,_tmpBackground2,_tmpType,_tmpStatus,_tmpGold,_tmpOrder,_tmpDescription,_tmpOs,_tmpEffectName,_tmpEffectMessage,_tmpEffectImage,_tmpEffectBackground1,_tmpEffectBackground2);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on finalize, matching the lifetime handling of the other readers.
        _statement.release();
      }
    });
  }

  @Override
  public j_2<List<PlayFriend>> getFriend(final int id, final String actor) {
    // Matches on the scenario and actor pair used by every update method. The result is a list, so
    // it is empty when no row matches and can hold several rows when more than one shares the
    // pair.
    final String _sql = "SELECT * FROM play_friends WHERE scenario_id = ? AND actor = ?";
    final t0_2 _statement = t0_2.g(_sql, 2);
    int _argIndex = 1;
    _statement.n(_argIndex, id);
    _argIndex = 2;
    // A null actor is bound through the null branch, which makes "actor = NULL" in the WHERE
    // clause. That comparison is never true, so the result is empty.
    if (actor == null) {
      _statement.r(_argIndex);
    } else {
      _statement.i(_argIndex, actor);
    }
    // Both arguments are fixed here, so every run of call() looks up the same friend.
    return j_2.d(new Callable<List<PlayFriend>>() {
      @Override
      public List<PlayFriend> call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = s0.b_2.e(_cursor, "id");
          final int _cursorIndexOfScenarioId = s0.b_2.e(_cursor, "scenario_id");
          final int _cursorIndexOfActor = s0.b_2.e(_cursor, "actor");
          final int _cursorIndexOfName = s0.b_2.e(_cursor, "name");
          final int _cursorIndexOfMessage = s0.b_2.e(_cursor, "message");
          final int _cursorIndexOfImage = s0.b_2.e(_cursor, "image");
          final int _cursorIndexOfBackground1 = s0.b_2.e(_cursor, "background1");
          final int _cursorIndexOfBackground2 = s0.b_2.e(_cursor, "background2");
          final int _cursorIndexOfType = s0.b_2.e(_cursor, "type");
          final int _cursorIndexOfStatus = s0.b_2.e(_cursor, "status");
          final int _cursorIndexOfGold = s0.b_2.e(_cursor, "gold");
          final int _cursorIndexOfOrder = s0.b_2.e(_cursor, "order");
          final int _cursorIndexOfDescription = s0.b_2.e(_cursor, "description");
          final int _cursorIndexOfOs = s0.b_2.e(_cursor, "os");
          final int _cursorIndexOfEffectName = s0.b_2.e(_cursor, "effect_name");
          final int _cursorIndexOfEffectMessage = s0.b_2.e(_cursor, "effect_message");
          final int _cursorIndexOfEffectImage = s0.b_2.e(_cursor, "effect_image");
          final int _cursorIndexOfEffectBackground1 = s0.b_2.e(_cursor, "effect_background1");
          final int _cursorIndexOfEffectBackground2 = s0.b_2.e(_cursor, "effect_background2");
          // Usually sized to zero or one, but no limit is applied: every matching row is added.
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
            // Fields are passed in the same column order used throughout this class.
            _item = new PlayFriend(_tmpId,_tmpScenarioId,_tmpActor,_tmpName,_tmpMessage,_tmpImage,_tmpBackground1,_tmpBackground2,_tmpType,_tmpStatus,_tmpGold,_tmpOrder,_tmpDescription,_tmpOs,_tmpEffectName,_tmpEffectMessage,_tmpEffectImage,_tmpEffectBackground1,_tmpEffectBackground2);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor does not stay open after an exception.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement holding both bound arguments is released only when this Callable is
        // finalized.
        _statement.release();
      }
    });
  }
}
