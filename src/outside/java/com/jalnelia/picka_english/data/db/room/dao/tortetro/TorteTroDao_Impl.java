/*
 * Maps rows of the ending_book table to TorteTro objects and back, and attaches rows of
 * ending_book_play_messages to them by book_id. Writes go through one insertion adapter and three
 * shared UPDATE statements, all built once in the constructor against the shared RoomDatabase;
 * each write binds its values by position and runs its SQL inside a transaction. Reads build each
 * TorteTro from a cursor column by column, turning the integer empty column into a Boolean. getAll
 * runs two queries in one transaction: it gathers the ending_book ids, hands them to
 * fetchPlayMessages, which loads matching messages in chunks of at most 999 ids, and then pairs
 * each TorteTro with its list.
 */
package com.jalnelia.picka_english.data.db.room.dao.tortetro;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import cf.Completable;
import cf.Single;

import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTro;
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroPlayMessage;
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroWithMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import s0.StringUtil;

import t0.SupportSQLiteStatement;

/**
 * Room implementation of TorteTroDao over the ending_book table, with play messages read from
 * ending_book_play_messages. The SQL strings and the bind positions must change together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TorteTroDao_Impl implements TorteTroDao {
  // The database that every query, statement and transaction in this class runs against; the
  // adapter and statements below are tied to it when the constructor builds them.
  private final RoomDatabase __db;

  // Built once and reused by both insert overloads; it holds the INSERT text and the per-row
  // binding.
  private final EntityInsertionAdapter<TorteTro> __insertionAdapterOfTorteTro;

  // Shared statement for updateData; each call acquires it and releases it afterwards instead of
  // rebuilding the SQL.
  private final SharedSQLiteStatement __updateDataAsTorteTro;

  private final SharedSQLiteStatement __updateTitleAsTorteTro;

  // Used only inside the lambda of clearTorteTro, so it is acquired when that lambda runs, not
  // when clearTorteTro is called.
  private final SharedSQLiteStatement __clearTorteTroAsTorteTro;

  public TorteTroDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // All four objects are created once here and hold only SQL text and binding logic; the methods
    // below use them later.
    this.__insertionAdapterOfTorteTro = new EntityInsertionAdapter<TorteTro>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means a row that conflicts with an existing one under a table constraint is
        // skipped without error, so re-inserting an existing row leaves the stored one unchanged.
        return "INSERT OR IGNORE INTO `ending_book` (`id`,`title`,`empty`,`scenario_id`,`scenario_title`,`image`,`role_name`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TorteTro value) {
        // Positions follow the column list above: 1 id, 2 title, 3 empty, 4 scenario_id, 5
        // scenario_title, 6 image, 7 role_name. Unlike the other six values, id has no null branch
        // here.
        stmt.n(1, value.getId());
        if (value.getTitle() == null) {
          stmt.r(2);
        } else {
          stmt.i(2, value.getTitle());
        }
        final Integer _tmp;
        // empty is a nullable Boolean stored as an integer: true becomes 1, false becomes 0, and
        // null stays null, so position 3 gets NULL rather than 0.
        _tmp = value.isEmpty() == null ? null : (value.isEmpty() ? 1 : 0);
        if (_tmp == null) {
          stmt.r(3);
        } else {
          stmt.n(3, _tmp);
        }
        if (value.getScenarioId() == null) {
          stmt.r(4);
        } else {
          stmt.n(4, value.getScenarioId());
        }
        if (value.getScenarioTitle() == null) {
          stmt.r(5);
        } else {
          stmt.i(5, value.getScenarioTitle());
        }
        if (value.getImage() == null) {
          stmt.r(6);
        } else {
          stmt.i(6, value.getImage());
        }
        if (value.getRoleName() == null) {
          stmt.r(7);
        } else {
          stmt.i(7, value.getRoleName());
        }
      }
    };
    this.__updateDataAsTorteTro = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 6 fill the SET list and position 7 is the id in the WHERE clause;
        // updateData binds in that order.
        final String _query = "UPDATE ending_book SET title = ?, empty = ?, scenario_id = ?, scenario_title = ?, image = ?, role_name=? WHERE id = ?";
        return _query;
      }
    };
    this.__updateTitleAsTorteTro = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Position 1 is the new title, position 2 the id of the row to change.
        final String _query = "UPDATE ending_book SET title = ? WHERE id = ?";
        return _query;
      }
    };
    this.__clearTorteTroAsTorteTro = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This UPDATE has no WHERE clause, so clearTorteTro writes the same values into every
        // row of ending_book.
        final String _query = "UPDATE ending_book SET title = ?, empty = ?, scenario_id = ?, scenario_title = ?, image = ?, role_name=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TorteTro data) {
    // Checked before the transaction opens; the single insert runs in its own transaction, so a
    // failure leaves no partial write.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTorteTro.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<TorteTro> endingBooks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every row of the list goes through the adapter inside one transaction, so an exception on
      // any row means setTransactionSuccessful is never reached and the whole batch is rolled
      // back.
      __insertionAdapterOfTorteTro.insert(endingBooks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final int torteTroId, final String eB_title, final boolean isEmpty,
      final Integer scenarioId, final String scenarioTitle, final String image,
      final String roleName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateDataAsTorteTro.acquire();
    if (eB_title == null) {
      _stmt.r(1);
    } else {
      _stmt.i(1, eB_title);
    }
    // isEmpty is a primitive boolean here, so the empty column always gets 1 or 0 and never NULL,
    // unlike the insert path, where a null Boolean stays NULL.
    final int _tmp = isEmpty ? 1 : 0;
    _stmt.n(2, _tmp);
    if (scenarioId == null) {
      _stmt.r(3);
    } else {
      _stmt.n(3, scenarioId);
    }
    if (scenarioTitle == null) {
      _stmt.r(4);
    } else {
      _stmt.i(4, scenarioTitle);
    }
    if (image == null) {
      _stmt.r(5);
    } else {
      _stmt.i(5, image);
    }
    if (roleName == null) {
      _stmt.r(6);
    } else {
      _stmt.i(6, roleName);
    }
    // The id goes last because it is the seventh ? in the UPDATE, inside WHERE; an id that matches
    // no row changes nothing and raises no error.
    _stmt.n(7, torteTroId);
    // Values are bound before the transaction starts; only the execution sits inside it.
    __db.beginTransaction();
    try {
      _stmt.R();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, so the shared statement goes back for reuse even when the UPDATE
      // throws.
      __updateDataAsTorteTro.release(_stmt);
    }
  }

  @Override
  public void updateTitle(final int torteTroId, final String title) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateTitleAsTorteTro.acquire();
    if (title == null) {
      _stmt.r(1);
    } else {
      _stmt.i(1, title);
    }
    // The id fills the second ?, the one in the WHERE clause.
    _stmt.n(2, torteTroId);
    __db.beginTransaction();
    try {
      _stmt.R();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateTitleAsTorteTro.release(_stmt);
    }
  }

  @Override
  public Completable clearTorteTro(final String eB_title, final boolean isEmpty,
      final Integer scenarioId, final String scenarioTitle, final String image,
      final String roleName) {
    // Nothing is bound or executed when clearTorteTro itself is called; all the work sits in this
    // lambda, which uses the captured final parameters whenever it runs.
    return Completable.c(() -> {
      final SupportSQLiteStatement _stmt = __clearTorteTroAsTorteTro.acquire();
      if (eB_title == null) {
        _stmt.r(1);
      } else {
        _stmt.i(1, eB_title);
      }
      // Same 1/0 mapping as updateData; there is no seventh position, because this UPDATE has no
      // id filter.
      final int _tmp = isEmpty ? 1 : 0;
      _stmt.n(2, _tmp);
      if (scenarioId == null) {
        _stmt.r(3);
      } else {
        _stmt.n(3, scenarioId);
      }
      if (scenarioTitle == null) {
        _stmt.r(4);
      } else {
        _stmt.i(4, scenarioTitle);
      }
      if (image == null) {
        _stmt.r(5);
      } else {
        _stmt.i(5, image);
      }
      if (roleName == null) {
        _stmt.r(6);
      } else {
        _stmt.i(6, roleName);
      }
      __db.beginTransaction();
      try {
        _stmt.R();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
        __clearTorteTroAsTorteTro.release(_stmt);
      }
      return null;
    });
  }

  @Override
  public void upsert(final int id, final String eb_title, final boolean empty,
      final Integer scenarioId, final String scenarioTitle, final String image,
      final String roleName) {
    // Whatever TorteTroDao.DefaultImpls.upsert does with this instance runs inside this one
    // transaction, so any calls it makes back into this class's methods commit together, and none
    // are committed if an exception escapes.
    __db.beginTransaction();
    try {
      TorteTroDao.DefaultImpls.upsert(TorteTroDao_Impl.this, id, eb_title, empty, scenarioId, scenarioTitle, image, roleName);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TorteTro> getById(final int eB_id) {
    // An id with no matching row gives an empty list, not null; ORDER BY keeps any rows sorted by
    // id.
    final String _sql = "SELECT * FROM ending_book WHERE id= ? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.g(_sql, 1);
    int _argIndex = 1;
    _statement.n(_argIndex, eB_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = s0.DBUtil.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = s0.CursorUtil.e(_cursor, "id");
      final int _cursorIndexOfTitle = s0.CursorUtil.e(_cursor, "title");
      final int _cursorIndexOfEmpty = s0.CursorUtil.e(_cursor, "empty");
      final int _cursorIndexOfScenarioId = s0.CursorUtil.e(_cursor, "scenario_id");
      final int _cursorIndexOfScenarioTitle = s0.CursorUtil.e(_cursor, "scenario_title");
      final int _cursorIndexOfImage = s0.CursorUtil.e(_cursor, "image");
      final int _cursorIndexOfRoleName = s0.CursorUtil.e(_cursor, "role_name");
      // Sized from the row count, so the list never has to grow while it is filled.
      final List<TorteTro> _result = new ArrayList<TorteTro>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TorteTro _item;
        final int _tmpId;
        // id is read without a null check, unlike every other ending_book column in this method.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final Boolean _tmpEmpty;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfEmpty)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEmpty);
        }
        // 0 maps to false, any other integer to true (2 gives true), and NULL to null.
        _tmpEmpty = _tmp == null ? null : _tmp != 0;
        final Integer _tmpScenarioId;
        if (_cursor.isNull(_cursorIndexOfScenarioId)) {
          _tmpScenarioId = null;
        } else {
          _tmpScenarioId = _cursor.getInt(_cursorIndexOfScenarioId);
        }
        final String _tmpScenarioTitle;
        if (_cursor.isNull(_cursorIndexOfScenarioTitle)) {
          _tmpScenarioTitle = null;
        } else {
          _tmpScenarioTitle = _cursor.getString(_cursorIndexOfScenarioTitle);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final String _tmpRoleName;
        if (_cursor.isNull(_cursorIndexOfRoleName)) {
          _tmpRoleName = null;
        } else {
          _tmpRoleName = _cursor.getString(_cursorIndexOfRoleName);
        }
        _item = new TorteTro(_tmpId,_tmpTitle,_tmpEmpty,_tmpScenarioId,_tmpScenarioTitle,_tmpImage,_tmpRoleName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing happen in finally, so both still happen if mapping throws; this
      // query object is used only once.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<TorteTroWithMessage>> getAll() {
    final String _sql = "SELECT * FROM ending_book ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.g(_sql, 0);
    // Both tables read by call are named here: ending_book_play_messages as well as ending_book.
    return __db.getInvalidationTracker().e(new String[] {"ending_book_play_messages", "ending_book"}, true, new Callable<List<TorteTroWithMessage>>() {
      @Override
      public List<TorteTroWithMessage> call() {
        // The transaction spans the ending_book query and the message queries run by
        // fetchPlayMessages, so both read the same state of the database.
        __db.beginTransaction();
        try {
          final Cursor _cursor = s0.DBUtil.b(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = s0.CursorUtil.e(_cursor, "id");
            final int _cursorIndexOfTitle = s0.CursorUtil.e(_cursor, "title");
            final int _cursorIndexOfEmpty = s0.CursorUtil.e(_cursor, "empty");
            final int _cursorIndexOfScenarioId = s0.CursorUtil.e(_cursor, "scenario_id");
            final int _cursorIndexOfScenarioTitle = s0.CursorUtil.e(_cursor, "scenario_title");
            final int _cursorIndexOfImage = s0.CursorUtil.e(_cursor, "image");
            final int _cursorIndexOfRoleName = s0.CursorUtil.e(_cursor, "role_name");
            // Keyed by id as a long. The first pass gives it one empty list per distinct non-null
            // id, and fetchPlayMessages fills those lists before the second pass reads them.
            final LongSparseArray<ArrayList<TorteTroPlayMessage>> _collectionPlayMessages = new LongSparseArray<ArrayList<TorteTroPlayMessage>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _key;
                _key = _cursor.getLong(_cursorIndexOfId);
                // A list already stored for a repeated id is kept, so two rows with the same id
                // share one list; a new list is stored only when none comes back for the key.
                ArrayList<TorteTroPlayMessage> _tmpPlayMessagesCollection = _collectionPlayMessages.f(_key);
                if (_tmpPlayMessagesCollection == null) {
                  _tmpPlayMessagesCollection = new ArrayList<TorteTroPlayMessage>();
                  _collectionPlayMessages.k(_key, _tmpPlayMessagesCollection);
                }
              }
            }
            // Rewinds to before the first row, so the second loop's moveToNext starts again at row
            // 0; without it the second loop would see no rows.
            _cursor.moveToPosition(-1);
            // Must run after the first pass has registered every id and before the second pass
            // reads the lists.
            fetchPlayMessages(_collectionPlayMessages);
            final List<TorteTroWithMessage> _result = new ArrayList<TorteTroWithMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TorteTroWithMessage _item;
              final TorteTro _tmpTorteTro;
              // A row counts as null only when all seven columns are NULL; such a row then pairs a
              // null TorteTro with a message list.
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfEmpty) && _cursor.isNull(_cursorIndexOfScenarioId) && _cursor.isNull(_cursorIndexOfScenarioTitle) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfRoleName);
              if (_tmpIsNull) {
                _tmpTorteTro = null;
              } else {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final Boolean _tmpEmpty;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfEmpty)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getInt(_cursorIndexOfEmpty);
                }
                _tmpEmpty = _tmp == null ? null : _tmp != 0;
                final Integer _tmpScenarioId;
                if (_cursor.isNull(_cursorIndexOfScenarioId)) {
                  _tmpScenarioId = null;
                } else {
                  _tmpScenarioId = _cursor.getInt(_cursorIndexOfScenarioId);
                }
                final String _tmpScenarioTitle;
                if (_cursor.isNull(_cursorIndexOfScenarioTitle)) {
                  _tmpScenarioTitle = null;
                } else {
                  _tmpScenarioTitle = _cursor.getString(_cursorIndexOfScenarioTitle);
                }
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                  _tmpImage = null;
                } else {
                  _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                final String _tmpRoleName;
                if (_cursor.isNull(_cursorIndexOfRoleName)) {
                  _tmpRoleName = null;
                } else {
                  _tmpRoleName = _cursor.getString(_cursorIndexOfRoleName);
                }
                _tmpTorteTro = new TorteTro(_tmpId,_tmpTitle,_tmpEmpty,_tmpScenarioId,_tmpScenarioTitle,_tmpImage,_tmpRoleName);
              }
              ArrayList<TorteTroPlayMessage> _tmpPlayMessagesCollection_1 = null;
              // A NULL id has no key, so such a row gets a fresh empty list rather than one from
              // the map.
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _key_1;
                _key_1 = _cursor.getLong(_cursorIndexOfId);
                _tmpPlayMessagesCollection_1 = _collectionPlayMessages.f(_key_1);
              }
              if (_tmpPlayMessagesCollection_1 == null) {
                _tmpPlayMessagesCollection_1 = new ArrayList<TorteTroPlayMessage>();
              }
              _item = new TorteTroWithMessage(_tmpTorteTro,_tmpPlayMessagesCollection_1);
              _result.add(_item);
            }
            // Marked successful only after every row is built; an exception before this point
            // rolls the transaction back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // _statement is released only here, not at the end of call, so the same query object stays
        // usable for every run of call.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<TorteTro>> getAllList() {
    final String _sql = "SELECT * FROM ending_book ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.g(_sql, 0);
    return Single.d(new Callable<List<TorteTro>>() {
      @Override
      public List<TorteTro> call() {
        // Unlike getAll, this opens no transaction and loads no messages; each result is a plain
        // TorteTro.
        final Cursor _cursor = s0.DBUtil.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = s0.CursorUtil.e(_cursor, "id");
          final int _cursorIndexOfTitle = s0.CursorUtil.e(_cursor, "title");
          final int _cursorIndexOfEmpty = s0.CursorUtil.e(_cursor, "empty");
          final int _cursorIndexOfScenarioId = s0.CursorUtil.e(_cursor, "scenario_id");
          final int _cursorIndexOfScenarioTitle = s0.CursorUtil.e(_cursor, "scenario_title");
          final int _cursorIndexOfImage = s0.CursorUtil.e(_cursor, "image");
          final int _cursorIndexOfRoleName = s0.CursorUtil.e(_cursor, "role_name");
          final List<TorteTro> _result = new ArrayList<TorteTro>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TorteTro _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final Boolean _tmpEmpty;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfEmpty)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfEmpty);
            }
            _tmpEmpty = _tmp == null ? null : _tmp != 0;
            final Integer _tmpScenarioId;
            if (_cursor.isNull(_cursorIndexOfScenarioId)) {
              _tmpScenarioId = null;
            } else {
              _tmpScenarioId = _cursor.getInt(_cursorIndexOfScenarioId);
            }
            final String _tmpScenarioTitle;
            if (_cursor.isNull(_cursorIndexOfScenarioTitle)) {
              _tmpScenarioTitle = null;
            } else {
              _tmpScenarioTitle = _cursor.getString(_cursorIndexOfScenarioTitle);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpRoleName;
            if (_cursor.isNull(_cursorIndexOfRoleName)) {
              _tmpRoleName = null;
            } else {
              _tmpRoleName = _cursor.getString(_cursorIndexOfRoleName);
            }
            _item = new TorteTro(_tmpId,_tmpTitle,_tmpEmpty,_tmpScenarioId,_tmpScenarioTitle,_tmpImage,_tmpRoleName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in getAll, the query object is released only when this callable is finalized.
        _statement.release();
      }
    });
  }

  // Fills the lists already stored in _map with the messages whose book_id equals their key. It
  // changes those lists in place and returns nothing, so callers read the results through the
  // lists they registered. The query has no ORDER BY, so each list holds its messages in the order
  // SQLite returns them.
  private void fetchPlayMessages(final LongSparseArray<ArrayList<TorteTroPlayMessage>> _map) {
    if (_map.i()) {
      return;
    }
    // 999 keeps each IN list within SQLite's long-standing default cap of 999 bound parameters.
    if (_map.n() > 999) {
      // Query in chunks of at most 999 keys; the lists are shared with the original map
      LongSparseArray<ArrayList<TorteTroPlayMessage>> _tmpInnerMap = new LongSparseArray<ArrayList<TorteTroPlayMessage>>(999);
      final int _limit = _map.n();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      // With 2500 keys, _tmpIndex reaches 999 twice, at _mapIndex 999 and 1998, giving two
      // recursive calls, and the remaining 502 keys go to the call after the loop; with exactly
      // 1998 keys, _tmpIndex ends at 0 and no extra call is made.
      while (_mapIndex < _limit) {
        _tmpInnerMap.k(_map.j(_mapIndex), _map.o(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchPlayMessages(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<TorteTroPlayMessage>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchPlayMessages(_tmpInnerMap);
      }
      // Returns here, so the oversized map is never put into a single query.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.b();
    _stringBuilder.append("SELECT `id`,`ack_id`,`scenario_id`,`stage_id`,`type`,`room_id`,`who`,`body_type`,`body`,`timestamp`,`book_id` FROM `ending_book_play_messages` WHERE `book_id` IN (");
    final int _inputSize = _map.n();
    StringUtil.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // _argCount must equal the number of ? marks in _sql; both come from _inputSize, one per key.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.g(_sql, _argCount);
    // Arguments start at position 1 and follow the key order of _map, one position per key.
    int _argIndex = 1;
    for (int _i = 0; _i < _map.n(); _i++) {
      final long _item = _map.j(_i);
      _stmt.n(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = s0.DBUtil.b(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = s0.CursorUtil.d(_cursor, "book_id");
      // When -1 comes back for book_id, the method returns without attaching any message.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = s0.CursorUtil.e(_cursor, "id");
      final int _cursorIndexOfAckId = s0.CursorUtil.e(_cursor, "ack_id");
      final int _cursorIndexOfScenarioId = s0.CursorUtil.e(_cursor, "scenario_id");
      final int _cursorIndexOfStageId = s0.CursorUtil.e(_cursor, "stage_id");
      final int _cursorIndexOfType = s0.CursorUtil.e(_cursor, "type");
      final int _cursorIndexOfRoomId = s0.CursorUtil.e(_cursor, "room_id");
      final int _cursorIndexOfWho = s0.CursorUtil.e(_cursor, "who");
      final int _cursorIndexOfBodyType = s0.CursorUtil.e(_cursor, "body_type");
      final int _cursorIndexOfBody = s0.CursorUtil.e(_cursor, "body");
      final int _cursorIndexOfTimestamp = s0.CursorUtil.e(_cursor, "timestamp");
      // book_id is looked up twice: once as the grouping key and once to fill the message's own
      // book id.
      final int _cursorIndexOfBookId = s0.CursorUtil.e(_cursor, "book_id");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          // Messages whose book_id is NULL, or matches no key in _map, are skipped.
          final ArrayList<TorteTroPlayMessage> _tmpRelation = _map.f(_tmpKey);
          if (_tmpRelation != null) {
            final TorteTroPlayMessage _item_1;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpAckId;
            if (_cursor.isNull(_cursorIndexOfAckId)) {
              _tmpAckId = null;
            } else {
              _tmpAckId = _cursor.getString(_cursorIndexOfAckId);
            }
            final int _tmpScenarioId;
            // scenario_id, type, room_id, body_type, timestamp and book_id are read without null
            // checks, while id, ack_id, stage_id, who and body keep NULL as null.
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
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            _item_1 = new TorteTroPlayMessage(_tmpId,_tmpAckId,_tmpScenarioId,_tmpStageId,_tmpType,_tmpRoomId,_tmpWho,_tmpBodyType,_tmpBody,_tmpTimestamp,_tmpBookId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closed in finally, which also covers the early return for a -1 key index.
      _cursor.close();
    }
  }

  // Returns an empty list: every column in this class is converted inline, with no separate type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
