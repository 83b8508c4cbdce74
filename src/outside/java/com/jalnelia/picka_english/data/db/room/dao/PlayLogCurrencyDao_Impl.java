/*
 * Stores and reads PlayLogCurrency rows in the play_log_currency table. insert writes one entity
 * inside a transaction on the calling thread. deleteAll and getLogCurrencyList return Callables,
 * wrapped by other calls, that run the DELETE or the SELECT later. The constructor builds the
 * insert and delete statements once against the shared __db, and each call reuses them. Every
 * column that insert writes is read back by getLogCurrencyList, in the same order.
 */
package com.jalnelia.picka_english.data.db.room.dao;

import android.database.Cursor;

import androidx.room.p_2;
import androidx.room.q0_2;
import androidx.room.t0_2;
import androidx.room.x0_2;

import cf.b_2;

import com.jalnelia.picka_english.data.db.room.entity.PlayLogCurrency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import s0.c_2;

import t0.f_2;

public final class PlayLogCurrencyDao_Impl implements PlayLogCurrencyDao {
  private final q0_2 __db;

  /**
   * Built once per DAO; its query text and bind method together define how a PlayLogCurrency
   * becomes a row.
   */
  private final p_2<PlayLogCurrency> __insertionAdapterOfPlayLogCurrency;

  /**
   * Shared across calls: deleteAll acquires it and releases it again each time it runs.
   */
  private final x0_2 __preparedStmtOfDeleteAll;

  public PlayLogCurrencyDao_Impl(q0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayLogCurrency = new p_2<PlayLogCurrency>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes an existing row that conflicts with the new one, then inserts it. nullif
        // binds an id of 0 as NULL, so such an entity is stored without a fixed id and the key is
        // left to the database.
        return "INSERT OR REPLACE INTO `play_log_currency` (`id`,`type`,`source`,`source_id`,`product_id`,`order_id`,`value_type`,`value`,`inserted_date`,`expiration_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 statement, PlayLogCurrency entity) {
        // Bind indexes follow the column list of the INSERT: 1 is id, 2 is type, through 10 for
        // expiration_date. Reordering one side without the other writes values into the wrong
        // columns.
        statement.n(1, entity.getId());
        statement.n(2, entity.getType());
        // Each of the five String fields is null-checked, and a null goes through a separate call
        // rather than being bound as a string.
        if (entity.getSource() == null) {
          statement.r(3);
        } else {
          statement.i(3, entity.getSource());
        }
        if (entity.getSourceId() == null) {
          statement.r(4);
        } else {
          statement.i(4, entity.getSourceId());
        }
        if (entity.getProductId() == null) {
          statement.r(5);
        } else {
          statement.i(5, entity.getProductId());
        }
        if (entity.getOrderId() == null) {
          statement.r(6);
        } else {
          statement.i(6, entity.getOrderId());
        }
        if (entity.getValueType() == null) {
          statement.r(7);
        } else {
          statement.i(7, entity.getValueType());
        }
        // The last three fields get no null check, unlike the strings above.
        statement.n(8, entity.getValue());
        statement.n(9, entity.getInsertedDate());
        statement.n(10, entity.getExpirationDate());
      }
    };
    this.__preparedStmtOfDeleteAll = new x0_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM play_log_currency";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PlayLogCurrency playLogCurrency) {
    // If the adapter call throws, setTransactionSuccessful is skipped and endTransaction in the
    // finally block rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayLogCurrency.insert(playLogCurrency);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public b_2 deleteAll() {
    // Nothing is deleted when deleteAll returns; the DELETE runs only when the Callable handed to
    // b_2.c is invoked.
    return b_2.c(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired before the transaction begins and released in the finally
        // block after it ends, so it is handed back even when the delete throws.
        final f_2 _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.R();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public cf.f_2<List<PlayLogCurrency>> getLogCurrencyList() {
    final String _sql = "SELECT * FROM play_log_currency";
    // Zero is the number of bound arguments, since the query has no placeholders.
    final t0_2 _statement = t0_2.g(_sql, 0);
    return r0.f_2.e(__db, false, new String[] {"play_log_currency"}, new Callable<List<PlayLogCurrency>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<PlayLogCurrency> call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per call, before the loop, so reading rows
          // does not depend on the column order of SELECT *.
          final int _cursorIndexOfId = s0.b_2.e(_cursor, "id");
          final int _cursorIndexOfType = s0.b_2.e(_cursor, "type");
          final int _cursorIndexOfSource = s0.b_2.e(_cursor, "source");
          final int _cursorIndexOfSourceId = s0.b_2.e(_cursor, "source_id");
          final int _cursorIndexOfProductId = s0.b_2.e(_cursor, "product_id");
          final int _cursorIndexOfOrderId = s0.b_2.e(_cursor, "order_id");
          final int _cursorIndexOfValueType = s0.b_2.e(_cursor, "value_type");
          final int _cursorIndexOfValue = s0.b_2.e(_cursor, "value");
          final int _cursorIndexOfInsertedDate = s0.b_2.e(_cursor, "inserted_date");
          final int _cursorIndexOfExpirationDate = s0.b_2.e(_cursor, "expiration_date");
          // Sized to the row count; an empty table yields an empty list, not null.
          final List<PlayLogCurrency> _result = new ArrayList<PlayLogCurrency>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlayLogCurrency _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpSource;
            // NULL columns map to null Strings, mirroring the null branches in bind.
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final String _tmpSourceId;
            if (_cursor.isNull(_cursorIndexOfSourceId)) {
              _tmpSourceId = null;
            } else {
              _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
            }
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final String _tmpValueType;
            if (_cursor.isNull(_cursorIndexOfValueType)) {
              _tmpValueType = null;
            } else {
              _tmpValueType = _cursor.getString(_cursorIndexOfValueType);
            }
            // value is read with getInt and both dates with getLong, with no NULL check.
            final int _tmpValue;
            _tmpValue = _cursor.getInt(_cursorIndexOfValue);
            final long _tmpInsertedDate;
            _tmpInsertedDate = _cursor.getLong(_cursorIndexOfInsertedDate);
            final long _tmpExpirationDate;
            _tmpExpirationDate = _cursor.getLong(_cursorIndexOfExpirationDate);
            // Arguments follow the same column order as the INSERT and bind.
            _item = new PlayLogCurrency(_tmpId,_tmpType,_tmpSource,_tmpSourceId,_tmpProductId,_tmpOrderId,_tmpValueType,_tmpValue,_tmpInsertedDate,_tmpExpirationDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws, but the statement is left open for
          // later calls.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns an empty list: every column maps directly to an int, long or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
