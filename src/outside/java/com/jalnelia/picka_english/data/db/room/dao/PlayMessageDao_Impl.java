/*
 * Stores, reads and deletes rows of the play_messages table, each row mapping to a PlayMessage
 * with ten columns. The constructor builds one insert adapter and six delete statements on the
 * shared __db. Each write acquires its statement, binds arguments, runs inside a transaction and
 * releases the statement in a finally block. Reads take two forms: some bind a statement and wrap
 * the query in a Callable that runs only when call() is invoked, while the rest query at once on
 * the calling thread and return a List. Two methods run interface default bodies inside one
 * transaction.
 */
package com.jalnelia.picka_english.data.db.room.dao;

import android.database.Cursor;

import androidx.room.p_2;
import androidx.room.q0_2;
import androidx.room.t0_2;
import androidx.room.x0_2;

import cf.j_2;
import cf.q_2;

import com.jalnelia.picka_english.data.db.room.entity.PlayMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import r0.a_2;

import s0.b_2;
import s0.c_2;

import t0.f_2;

public final class PlayMessageDao_Impl implements PlayMessageDao {
    /**
     * Shared by every method here: it opens and closes all transactions, and every cursor is read
     * through it.
     */
    private final q0_2 __db;

    /**
     * Created once in the constructor and reused by each insert; its bind callback turns a
     * PlayMessage into the ten statement parameters.
     */
    private final p_2<PlayMessage> __insertionAdapterOfPlayMessage;

    /**
     * Each prepared-statement field below holds one fixed SQL text, built once in the constructor,
     * and is handed out per call through acquire and given back through release.
     */
    private final x0_2 __preparedStmtOfDelete;

    private final x0_2 __preparedStmtOfDeleteAll;

    private final x0_2 __preparedStmtOfDeleteById;

    private final x0_2 __preparedStmtOfDeleteStageMessage;

    private final x0_2 __preparedStmtOfDeleteScenarioMessage;

    private final x0_2 __preparedStmtOfDeleteScenarioMessageAfterTimestamp;

    public PlayMessageDao_Impl(q0_2 __db) {
        this.__db = __db;
        // The anonymous subclass supplies both the SQL text and the per-row binding, so the column
        // order in createQuery must match the parameter indexes used in bind.
        this.__insertionAdapterOfPlayMessage = new p_2<PlayMessage>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new PlayMessage built with id 0
                // leaves the id for the database to assign when that column auto-assigns; any
                // other id is written as given. Under OR REPLACE, a row that clashes with an
                // existing key replaces that row instead of failing.
                return "INSERT OR REPLACE INTO `play_messages` (`id`,`ack_id`,`scenario_id`,`stage_id`,`type`,`room_id`,`who`,`body_type`,`body`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(f_2 stmt, PlayMessage value) {
                // Parameter indexes start at 1 and follow the column list in createQuery: 1 id, 2
                // ack_id, 3 scenario_id and so on up to 10 timestamp.
                stmt.n(1, value.getId());
                // The four String fields (ackId, stageId, who, body) are checked for null first
                // and bound through a separate call in that case; the int and long fields are
                // bound directly.
                if (value.getAckId() == null) {
                    stmt.r(2);
                } else {
                    stmt.i(2, value.getAckId());
                }
                stmt.n(3, value.getScenarioId());
                if (value.getStageId() == null) {
                    stmt.r(4);
                } else {
                    stmt.i(4, value.getStageId());
                }
                stmt.n(5, value.getType());
                stmt.n(6, value.getRoomId());
                if (value.getWho() == null) {
                    stmt.r(7);
                } else {
                    stmt.i(7, value.getWho());
                }
                stmt.n(8, value.getBodyType());
                if (value.getBody() == null) {
                    stmt.r(9);
                } else {
                    stmt.i(9, value.getBody());
                }
                stmt.n(10, value.getTimestamp());
            }
        };
        // Takes no parameters, so it matches and removes every row in the table.
        this.__preparedStmtOfDeleteAll = new x0_2(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM play_messages";
                return _query;
            }
        };
        this.__preparedStmtOfDelete = new x0_2(__db) {
            @Override
            public String createQuery() {
                // The inner SELECT picks at most the given number of ids among rows for that
                // scenario and room that are strictly older than the timestamp, starting from the
                // highest id; the outer DELETE removes exactly those. With ids 1 to 10 all older
                // than the timestamp and a limit of 3, ids 10, 9 and 8 are removed while 1 to 7
                // remain. SQLite treats a negative LIMIT as no limit, so a negative value removes
                // all matching rows.
                String _query = "DELETE FROM play_messages WHERE id in (SELECT id from play_messages WHERE scenario_id = ? AND room_id = ? AND timestamp < ? ORDER BY id DESC LIMIT ?)";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new x0_2(__db) {
            @Override
            public String createQuery() {
                // Matches at most one row when id is the primary key; an id with no row deletes
                // nothing and raises nothing.
                String _query = "DELETE FROM play_messages WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteStageMessage = new x0_2(__db) {
            @Override
            public String createQuery() {
                // Removes every message of one stage regardless of scenario or room.
                String _query = "DELETE FROM play_messages WHERE stage_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteScenarioMessage = new x0_2(__db) {
            @Override
            public String createQuery() {
                // Removes every message of one scenario across all of its rooms and stages.
                String _query = "DELETE FROM play_messages WHERE scenario_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteScenarioMessageAfterTimestamp = new x0_2(__db) {
            @Override
            public String createQuery() {
                // The comparison is strictly greater, so a row whose timestamp equals the cutoff
                // is kept; with cutoff 500, rows at 500 stay and rows at 501 go.
                String _query = "DELETE FROM play_messages WHERE scenario_id = ? AND timestamp > ?";
                return _query;
            }
        };
    }

    /**
     * Writes one message synchronously through the shared insert adapter.
     */
    @Override
    public void insert(PlayMessage playMessage) {
        // Checked before the transaction opens, so a call from the wrong context fails before any
        // write starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Because setTransactionSuccessful follows this line, an exception thrown here skips
            // it, and endTransaction in finally then closes the transaction without marking it
            // successful.
            __insertionAdapterOfPlayMessage.insert(playMessage);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Runs the interface's default implementation inside a single transaction.
    @Override
    public void upsertRecentSameMessageBodyType(int scenarioId, int roomId, PlayMessage playMessage) {
        // Unlike the other writes, this method does not call assertNotSuspendingTransaction first.
        // The DAO is passed in as this, so any DAO method that the default body calls goes through
        // this class and runs while the transaction begun here is still open.
        __db.beginTransaction();
        try {
            PlayMessageDao.DefaultImpls.upsertRecentSameMessageBodyType(this, scenarioId, roomId, playMessage);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Runs the interface's default implementation inside a single transaction.
    @Override
    public void deleteRecentSameMessageBodyType(int scenarioId, int roomId, int bodyType) {
        // Same pattern as upsertRecentSameMessageBodyType: the default body receives this DAO, and
        // its work falls inside the one transaction, so a failure part-way skips
        // setTransactionSuccessful.
        __db.beginTransaction();
        try {
            PlayMessageDao.DefaultImpls.deleteRecentSameMessageBodyType(this, scenarioId, roomId, bodyType);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Trims older messages of one scenario and room; the limit caps how many rows a single call
     * removes.
     */
    @Override
    public void delete(int scenarioId, int roomId, long ts, int limit) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction opens, and is released in the
        // finally block only after endTransaction, so it is returned even when the delete throws.
        f_2 _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // Bound in the SQL placeholder order: scenario_id, room_id, the timestamp cutoff, then the
        // row limit.
        _stmt.n(_argIndex, scenarioId);
        _argIndex = 2;
        _stmt.n(_argIndex, roomId);
        _argIndex = 3;
        _stmt.n(_argIndex, ts);
        _argIndex = 4;
        _stmt.n(_argIndex, limit);
        __db.beginTransaction();
        try {
            _stmt.R();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    /**
     * Returns at once without touching the database; the table is cleared only when something
     * invokes call() on the wrapped Callable.
     */
    @Override
    public cf.b_2 deleteAll() {
        return cf.b_2.c(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Acquired inside call(), so each run of the Callable takes and releases its own
                // statement instead of keeping one from the moment deleteAll was invoked.
                f_2 _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    _stmt.R();
                    __db.setTransactionSuccessful();
                    // Void is required by the Callable type, so null is the only possible return
                    // value.
                    return null;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        });
    }

    /**
     * Deletes the single row with the given id inside its own transaction.
     */
    @Override
    public void deleteById(int id) {
        __db.assertNotSuspendingTransaction();
        f_2 _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.n(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.R();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    /**
     * Removes every message whose stage_id matches the given value.
     */
    @Override
    public void deleteStageMessage(String stageId) {
        __db.assertNotSuspendingTransaction();
        f_2 _stmt = __preparedStmtOfDeleteStageMessage.acquire();
        int _argIndex = 1;
        // A null stageId is bound through the separate null branch instead of the String call.
        if (stageId == null) {
            _stmt.r(_argIndex);
        } else {
            _stmt.i(_argIndex, stageId);
        }
        __db.beginTransaction();
        try {
            _stmt.R();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteStageMessage.release(_stmt);
        }
    }

    /**
     * This overload and the next share a name but use different statements: this one clears the
     * whole scenario, the next only rows newer than a cutoff.
     */
    @Override
    public void deleteScenarioMessage(int scenarioId) {
        __db.assertNotSuspendingTransaction();
        f_2 _stmt = __preparedStmtOfDeleteScenarioMessage.acquire();
        int _argIndex = 1;
        _stmt.n(_argIndex, scenarioId);
        __db.beginTransaction();
        try {
            _stmt.R();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteScenarioMessage.release(_stmt);
        }
    }

    /**
     * Keeps the scenario's messages up to and including afterTimestamp and removes the later ones.
     */
    @Override
    public void deleteScenarioMessage(int scenarioId, long afterTimestamp) {
        __db.assertNotSuspendingTransaction();
        f_2 _stmt = __preparedStmtOfDeleteScenarioMessageAfterTimestamp.acquire();
        int _argIndex = 1;
        _stmt.n(_argIndex, scenarioId);
        _argIndex = 2;
        _stmt.n(_argIndex, afterTimestamp);
        __db.beginTransaction();
        try {
            _stmt.R();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteScenarioMessageAfterTimestamp.release(_stmt);
        }
    }

    /**
     * Builds and binds the query at once, but the database is read only when call() runs on the
     * returned wrapper.
     */
    @Override
    public j_2<List<PlayMessage>> getMessages(int scenarioId, int roomId) {
        final String _sql = "SELECT * FROM play_messages WHERE scenario_id = ? AND room_id = ? ORDER BY timestamp ASC";
        // The 2 matches the two placeholders bound below: scenario_id, then room_id.
        final t0_2 _statement = t0_2.g(_sql, 2);
        int _argIndex = 1;
        _statement.n(_argIndex, scenarioId);
        _argIndex = 2;
        _statement.n(_argIndex, roomId);
        return j_2.d(new Callable<List<PlayMessage>>() {
            @Override
            public List<PlayMessage> call() throws Exception {
                // Each run of call() opens a new cursor on the same bound statement and closes it
                // in finally, even if mapping a row throws.
                final Cursor _cursor = c_2.b(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per query rather than per row,
                    // so the mapping does not depend on the table's column order under SELECT *.
                    final int _cursorIndexOfId = b_2.e(_cursor, "id");
                    final int _cursorIndexOfAckId = b_2.e(_cursor, "ack_id");
                    final int _cursorIndexOfScenarioId = b_2.e(_cursor, "scenario_id");
                    final int _cursorIndexOfStageId = b_2.e(_cursor, "stage_id");
                    final int _cursorIndexOfType = b_2.e(_cursor, "type");
                    final int _cursorIndexOfRoomId = b_2.e(_cursor, "room_id");
                    final int _cursorIndexOfWho = b_2.e(_cursor, "who");
                    final int _cursorIndexOfBodyType = b_2.e(_cursor, "body_type");
                    final int _cursorIndexOfBody = b_2.e(_cursor, "body");
                    final int _cursorIndexOfTimestamp = b_2.e(_cursor, "timestamp");
                    // The cursor's row count presizes the list; with no matching rows the loop
                    // never runs and an empty list is returned, not null.
                    final List<PlayMessage> _result = new ArrayList<PlayMessage>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PlayMessage _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpAckId;
                        // Only the four String columns are tested with isNull; the int and long
                        // columns are read directly with getInt or getLong.
                        if (_cursor.isNull(_cursorIndexOfAckId)) {
                            _tmpAckId = null;
                        } else {
                            _tmpAckId = _cursor.getString(_cursorIndexOfAckId);
                        }
                        final int _tmpScenarioId;
                        _tmpScenarioId = _cursor.getInt(_cursorIndexOfScenarioId);
                        final String _tmpStageId;
                        if (_cursor.isNull(_cursorIndexOfStageId)) {
                            _tmpStageId = null;
                        } else {
                            _tmpStageId = _cursor.getString(_cursorIndexOfStageId);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpRoomId;
                        _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
                        final String _tmpWho;
                        if (_cursor.isNull(_cursorIndexOfWho)) {
                            _tmpWho = null;
                        } else {
                            _tmpWho = _cursor.getString(_cursorIndexOfWho);
                        }
                        final int _tmpBodyType;
                        _tmpBodyType = _cursor.getInt(_cursorIndexOfBodyType);
                        final String _tmpBody;
                        if (_cursor.isNull(_cursorIndexOfBody)) {
                            _tmpBody = null;
                        } else {
                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        }
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        // Constructor arguments follow the table's column order, from id through
                        // timestamp.
                        _item = new PlayMessage(_tmpId,_tmpAckId,_tmpScenarioId,_tmpStageId,_tmpType,_tmpRoomId,_tmpWho,_tmpBodyType,_tmpBody,_tmpTimestamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // call() never releases _statement, so the same bound statement stays usable for every
            // run of call(); release waits until the Callable object itself is finalized by the
            // garbage collector.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same as the two-argument getMessages, without the room filter: every room of the scenario,
     * merged into one timestamp-ordered list.
     */
    @Override
    public j_2<List<PlayMessage>> getMessages(int scenarioId) {
        // Rows sharing a timestamp have no defined order among themselves, since the ORDER BY has
        // no second key.
        final String _sql = "SELECT * FROM play_messages WHERE scenario_id = ? ORDER BY timestamp ASC";
        final t0_2 _statement = t0_2.g(_sql, 1);
        int _argIndex = 1;
        _statement.n(_argIndex, scenarioId);
        return j_2.d(new Callable<List<PlayMessage>>() {
            @Override
            public List<PlayMessage> call() throws Exception {
                final Cursor _cursor = c_2.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = b_2.e(_cursor, "id");
                    final int _cursorIndexOfAckId = b_2.e(_cursor, "ack_id");
                    final int _cursorIndexOfScenarioId = b_2.e(_cursor, "scenario_id");
                    final int _cursorIndexOfStageId = b_2.e(_cursor, "stage_id");
                    final int _cursorIndexOfType = b_2.e(_cursor, "type");
                    final int _cursorIndexOfRoomId = b_2.e(_cursor, "room_id");
                    final int _cursorIndexOfWho = b_2.e(_cursor, "who");
                    final int _cursorIndexOfBodyType = b_2.e(_cursor, "body_type");
                    final int _cursorIndexOfBody = b_2.e(_cursor, "body");
                    final int _cursorIndexOfTimestamp = b_2.e(_cursor, "timestamp");
                    final List<PlayMessage> _result = new ArrayList<PlayMessage>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PlayMessage _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpAckId;
                        if (_cursor.isNull(_cursorIndexOfAckId)) {
                            _tmpAckId = null;
                        } else {
                            _tmpAckId = _cursor.getString(_cursorIndexOfAckId);
                        }
                        final int _tmpScenarioId;
                        _tmpScenarioId = _cursor.getInt(_cursorIndexOfScenarioId);
                        final String _tmpStageId;
                        if (_cursor.isNull(_cursorIndexOfStageId)) {
                            _tmpStageId = null;
                        } else {
                            _tmpStageId = _cursor.getString(_cursorIndexOfStageId);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpRoomId;
                        _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
                        final String _tmpWho;
                        if (_cursor.isNull(_cursorIndexOfWho)) {
                            _tmpWho = null;
                        } else {
                            _tmpWho = _cursor.getString(_cursorIndexOfWho);
                        }
                        final int _tmpBodyType;
                        _tmpBodyType = _cursor.getInt(_cursorIndexOfBodyType);
                        final String _tmpBody;
                        if (_cursor.isNull(_cursorIndexOfBody)) {
                            _tmpBody = null;
                        } else {
                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        }
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _item = new PlayMessage(_tmpId,_tmpAckId,_tmpScenarioId,_tmpStageId,_tmpType,_tmpRoomId,_tmpWho,_tmpBodyType,_tmpBody,_tmpTimestamp);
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
    public q_2<PlayMessage> checkDuplicatedMsg(int scenarioId, long timestamp) {
        // Finds a row of the scenario with exactly this timestamp; only the first returned row is
        // used even if several match.
        final String _sql = "SELECT * FROM play_messages WHERE scenario_id = ? AND timestamp = ?";
        final t0_2 _statement = t0_2.g(_sql, 2);
        int _argIndex = 1;
        _statement.n(_argIndex, scenarioId);
        _argIndex = 2;
        _statement.n(_argIndex, timestamp);
        // The Callable is wrapped by a different type than the list queries use, since this query
        // yields one PlayMessage rather than a list.
        return r0.f_2.g(new Callable<PlayMessage>() {
            @Override
            public PlayMessage call() throws Exception {
                final Cursor _cursor = c_2.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = b_2.e(_cursor, "id");
                    final int _cursorIndexOfAckId = b_2.e(_cursor, "ack_id");
                    final int _cursorIndexOfScenarioId = b_2.e(_cursor, "scenario_id");
                    final int _cursorIndexOfStageId = b_2.e(_cursor, "stage_id");
                    final int _cursorIndexOfType = b_2.e(_cursor, "type");
                    final int _cursorIndexOfRoomId = b_2.e(_cursor, "room_id");
                    final int _cursorIndexOfWho = b_2.e(_cursor, "who");
                    final int _cursorIndexOfBodyType = b_2.e(_cursor, "body_type");
                    final int _cursorIndexOfBody = b_2.e(_cursor, "body");
                    final int _cursorIndexOfTimestamp = b_2.e(_cursor, "timestamp");
                    final PlayMessage _result;
                    // moveToFirst reads just the first row; any further matching rows are ignored.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpAckId;
                        if (_cursor.isNull(_cursorIndexOfAckId)) {
                            _tmpAckId = null;
                        } else {
                            _tmpAckId = _cursor.getString(_cursorIndexOfAckId);
                        }
                        final int _tmpScenarioId;
                        _tmpScenarioId = _cursor.getInt(_cursorIndexOfScenarioId);
                        final String _tmpStageId;
                        if (_cursor.isNull(_cursorIndexOfStageId)) {
                            _tmpStageId = null;
                        } else {
                            _tmpStageId = _cursor.getString(_cursorIndexOfStageId);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpRoomId;
                        _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
                        final String _tmpWho;
                        if (_cursor.isNull(_cursorIndexOfWho)) {
                            _tmpWho = null;
                        } else {
                            _tmpWho = _cursor.getString(_cursorIndexOfWho);
                        }
                        final int _tmpBodyType;
                        _tmpBodyType = _cursor.getInt(_cursorIndexOfBodyType);
                        final String _tmpBody;
                        if (_cursor.isNull(_cursorIndexOfBody)) {
                            _tmpBody = null;
                        } else {
                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        }
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _result = new PlayMessage(_tmpId,_tmpAckId,_tmpScenarioId,_tmpStageId,_tmpType,_tmpRoomId,_tmpWho,_tmpBodyType,_tmpBody,_tmpTimestamp);
                    } else {
                        _result = null;
                    }
                    // An empty match is reported as a thrown a_2 whose message includes
                    // _statement.e(), not as a null result, so callers must handle the error path
                    // to learn that no duplicate exists.
                    if(_result == null) {
                        throw new a_2("Query returned empty result set: " + _statement.e());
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
     * Returns messages of one scenario and room strictly newer than the timestamp, oldest first.
     */
    @Override
    public j_2<List<PlayMessage>> getRecentMessage(int scenarioId, int roomId, long timestamp) {
        // With timestamp 100, rows at 100 are left out and rows at 101 and later are returned in
        // ascending order.
        final String _sql = "SELECT * FROM play_messages WHERE scenario_id = ? AND room_id = ? AND timestamp > ? ORDER BY timestamp ASC";
        final t0_2 _statement = t0_2.g(_sql, 3);
        int _argIndex = 1;
        _statement.n(_argIndex, scenarioId);
        _argIndex = 2;
        _statement.n(_argIndex, roomId);
        _argIndex = 3;
        _statement.n(_argIndex, timestamp);
        return j_2.d(new Callable<List<PlayMessage>>() {
            @Override
            public List<PlayMessage> call() throws Exception {
                final Cursor _cursor = c_2.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = b_2.e(_cursor, "id");
                    final int _cursorIndexOfAckId = b_2.e(_cursor, "ack_id");
                    final int _cursorIndexOfScenarioId = b_2.e(_cursor, "scenario_id");
                    final int _cursorIndexOfStageId = b_2.e(_cursor, "stage_id");
                    final int _cursorIndexOfType = b_2.e(_cursor, "type");
                    final int _cursorIndexOfRoomId = b_2.e(_cursor, "room_id");
                    final int _cursorIndexOfWho = b_2.e(_cursor, "who");
                    final int _cursorIndexOfBodyType = b_2.e(_cursor, "body_type");
                    final int _cursorIndexOfBody = b_2.e(_cursor, "body");
                    final int _cursorIndexOfTimestamp = b_2.e(_cursor, "timestamp");
                    final List<PlayMessage> _result = new ArrayList<PlayMessage>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PlayMessage _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpAckId;
                        if (_cursor.isNull(_cursorIndexOfAckId)) {
                            _tmpAckId = null;
                        } else {
                            _tmpAckId = _cursor.getString(_cursorIndexOfAckId);
                        }
                        final int _tmpScenarioId;
                        _tmpScenarioId = _cursor.getInt(_cursorIndexOfScenarioId);
                        final String _tmpStageId;
                        if (_cursor.isNull(_cursorIndexOfStageId)) {
                            _tmpStageId = null;
                        } else {
                            _tmpStageId = _cursor.getString(_cursorIndexOfStageId);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpRoomId;
                        _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
                        final String _tmpWho;
                        if (_cursor.isNull(_cursorIndexOfWho)) {
                            _tmpWho = null;
                        } else {
                            _tmpWho = _cursor.getString(_cursorIndexOfWho);
                        }
                        final int _tmpBodyType;
                        _tmpBodyType = _cursor.getInt(_cursorIndexOfBodyType);
                        final String _tmpBody;
                        if (_cursor.isNull(_cursorIndexOfBody)) {
                            _tmpBody = null;
                        } else {
                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        }
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _item = new PlayMessage(_tmpId,_tmpAckId,_tmpScenarioId,_tmpStageId,_tmpType,_tmpRoomId,_tmpWho,_tmpBodyType,_tmpBody,_tmpTimestamp);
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
     * Runs at once on the calling thread and returns the latest message of this body type in the
     * scenario and room.
     */
    @Override
    public List<PlayMessage> getRecentSameBodyMessage(int scenarioId, int roomId, int bodyType) {
        // DESC with LIMIT 1 leaves at most the single newest row, so the list holds zero or one
        // element, never more.
        final String _sql = "SELECT * FROM play_messages WHERE scenario_id = ? AND room_id = ? AND body_type = ? ORDER BY timestamp DESC LIMIT 1";
        final t0_2 _statement = t0_2.g(_sql, 3);
        int _argIndex = 1;
        _statement.n(_argIndex, scenarioId);
        _argIndex = 2;
        _statement.n(_argIndex, roomId);
        _argIndex = 3;
        _statement.n(_argIndex, bodyType);
        // Checked after binding but before the cursor opens; this query runs only once, unlike the
        // Callable-based reads.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = b_2.e(_cursor, "id");
            final int _cursorIndexOfAckId = b_2.e(_cursor, "ack_id");
            final int _cursorIndexOfScenarioId = b_2.e(_cursor, "scenario_id");
            final int _cursorIndexOfStageId = b_2.e(_cursor, "stage_id");
            final int _cursorIndexOfType = b_2.e(_cursor, "type");
            final int _cursorIndexOfRoomId = b_2.e(_cursor, "room_id");
            final int _cursorIndexOfWho = b_2.e(_cursor, "who");
            final int _cursorIndexOfBodyType = b_2.e(_cursor, "body_type");
            final int _cursorIndexOfBody = b_2.e(_cursor, "body");
            final int _cursorIndexOfTimestamp = b_2.e(_cursor, "timestamp");
            // An empty list, not null, means no message of this body type exists yet for that
            // scenario and room.
            final List<PlayMessage> _result = new ArrayList<PlayMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PlayMessage _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpAckId;
                if (_cursor.isNull(_cursorIndexOfAckId)) {
                    _tmpAckId = null;
                } else {
                    _tmpAckId = _cursor.getString(_cursorIndexOfAckId);
                }
                final int _tmpScenarioId;
                _tmpScenarioId = _cursor.getInt(_cursorIndexOfScenarioId);
                final String _tmpStageId;
                if (_cursor.isNull(_cursorIndexOfStageId)) {
                    _tmpStageId = null;
                } else {
                    _tmpStageId = _cursor.getString(_cursorIndexOfStageId);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpRoomId;
                _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
                final String _tmpWho;
                if (_cursor.isNull(_cursorIndexOfWho)) {
                    _tmpWho = null;
                } else {
                    _tmpWho = _cursor.getString(_cursorIndexOfWho);
                }
                final int _tmpBodyType;
                _tmpBodyType = _cursor.getInt(_cursorIndexOfBodyType);
                final String _tmpBody;
                if (_cursor.isNull(_cursorIndexOfBody)) {
                    _tmpBody = null;
                } else {
                    _tmpBody = _cursor.getString(_cursorIndexOfBody);
                }
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item = new PlayMessage(_tmpId,_tmpAckId,_tmpScenarioId,_tmpStageId,_tmpType,_tmpRoomId,_tmpWho,_tmpBodyType,_tmpBody,_tmpTimestamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both the cursor and the statement are released here, since nothing reuses the
            // statement after this single run.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs at once and returns every message of the scenario whose ack_id equals the given value,
     * in no specified order.
     */
    @Override
    public List<PlayMessage> getSaveMessage(int scenarioId, String ackId) {
        final String _sql = "SELECT * FROM play_messages WHERE scenario_id = ? AND ack_id = ?";
        final t0_2 _statement = t0_2.g(_sql, 2);
        int _argIndex = 1;
        _statement.n(_argIndex, scenarioId);
        _argIndex = 2;
        // A null ackId is bound through the separate null branch, the same way the insert adapter
        // handles null String fields.
        if (ackId == null) {
            _statement.r(_argIndex);
        } else {
            _statement.i(_argIndex, ackId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = b_2.e(_cursor, "id");
            final int _cursorIndexOfAckId = b_2.e(_cursor, "ack_id");
            final int _cursorIndexOfScenarioId = b_2.e(_cursor, "scenario_id");
            final int _cursorIndexOfStageId = b_2.e(_cursor, "stage_id");
            final int _cursorIndexOfType = b_2.e(_cursor, "type");
            final int _cursorIndexOfRoomId = b_2.e(_cursor, "room_id");
            final int _cursorIndexOfWho = b_2.e(_cursor, "who");
            final int _cursorIndexOfBodyType = b_2.e(_cursor, "body_type");
            final int _cursorIndexOfBody = b_2.e(_cursor, "body");
            final int _cursorIndexOfTimestamp = b_2.e(_cursor, "timestamp");
            // Several rows can share one ack_id, so the result is a list rather than a single
            // message.
            final List<PlayMessage> _result = new ArrayList<PlayMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PlayMessage _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpAckId;
                if (_cursor.isNull(_cursorIndexOfAckId)) {
                    _tmpAckId = null;
                } else {
                    _tmpAckId = _cursor.getString(_cursorIndexOfAckId);
                }
                final int _tmpScenarioId;
                _tmpScenarioId = _cursor.getInt(_cursorIndexOfScenarioId);
                final String _tmpStageId;
                if (_cursor.isNull(_cursorIndexOfStageId)) {
                    _tmpStageId = null;
                } else {
                    _tmpStageId = _cursor.getString(_cursorIndexOfStageId);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpRoomId;
                _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
                final String _tmpWho;
                if (_cursor.isNull(_cursorIndexOfWho)) {
                    _tmpWho = null;
                } else {
                    _tmpWho = _cursor.getString(_cursorIndexOfWho);
                }
                final int _tmpBodyType;
                _tmpBodyType = _cursor.getInt(_cursorIndexOfBodyType);
                final String _tmpBody;
                if (_cursor.isNull(_cursorIndexOfBody)) {
                    _tmpBody = null;
                } else {
                    _tmpBody = _cursor.getString(_cursorIndexOfBody);
                }
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item = new PlayMessage(_tmpId,_tmpAckId,_tmpScenarioId,_tmpStageId,_tmpType,_tmpRoomId,_tmpWho,_tmpBodyType,_tmpBody,_tmpTimestamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list, so no converter classes are reported as needed for this DAO; every
     * column is read and written with plain int, long and String calls.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
