/*
 * Stores and loads Token rows in the `Token` table through Room. The constructor builds one
 * adapter or shared statement per write command, and the public methods borrow them, so each
 * compiled statement is reused across calls. Writes run inside a database transaction that commits
 * only after the statement succeeds, while the read maps each result row onto a fresh Token
 * through its setters. Each of the three data methods first runs Room's guard against blocking
 * access during a suspending transaction. Delete and update find a row by the pair of uid and
 * network.
 */
package com.walletconnect;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.Token;

public class RoomTokenDao implements RoomTokenDao2 {
  public final RoomDatabase database;

  /**
   * Writes all 17 columns of a Token. On a uniqueness conflict the existing row is replaced
   * instead of the insert failing.
   */
  public final EntityInsertionAdapter<Token> insertionAdapter;

  /**
   * Removes the row whose uid and network both match the Token. Its other fields are not bound.
   */
  public final EntityDeletionOrUpdateAdapter<Token> deletionAdapter;

  /**
   * Rewrites every column of the row matched by the Token's own uid and network.
   */
  public final EntityDeletionOrUpdateAdapter<Token> updateAdapter;

  /**
   * Empties the table. Callers must pair acquire with release so the statement can be reused.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  /**
   * Only builds the adapters and the shared statement; no SQL runs until a method is called.
   */
  public RoomTokenDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Token>(database) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes below: uid is 1, address is 2, and so on up
        // to imageResId at 17. Adding a column means changing both places.
        return "INSERT OR REPLACE INTO `Token` (`uid`,`address`,`symbol`,`name`,`type`,`unit`,`decimals`,`precision`,`precisionForOrder`,`minOrderAmount`,`maxOrderAmount`,`maxLuckyTokenAmount`,`minLuckyTokenAmount`,`dustOrderAmount`,`enabled`,`network`,`imageResId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Token value) {
        // Every nullable property binds SQL NULL instead of a value, so a missing field stays NULL
        // in the row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddress());
        }
        if (value.getSymbol() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSymbol());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUnit());
        }
        if (value.getDecimals() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDecimals());
        }
        if (value.getPrecision() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getPrecision());
        }
        if (value.getPrecisionForOrder() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getPrecisionForOrder());
        }
        if (value.getMinOrderAmount() == null) {
          stmt.bindNull(10);
        } else {
          // The order and lucky-token amounts are bound as text, not numbers, so they are stored
          // exactly as the Token holds them.
          stmt.bindString(10, value.getMinOrderAmount());
        }
        if (value.getMaxOrderAmount() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMaxOrderAmount());
        }
        if (value.getMaxLuckyTokenAmount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMaxLuckyTokenAmount());
        }
        if (value.getMinLuckyTokenAmount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMinLuckyTokenAmount());
        }
        if (value.getDustOrderAmount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDustOrderAmount());
        }
        // Enabled is stored as an integer flag: true binds 1, false binds 0, and null stays NULL.
        final Integer _tmp;
        if (value.getEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.getEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp);
        }
        if (value.getNetwork() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNetwork());
        }
        // imageResId is bound with no null check, unlike the other columns, and the read side
        // takes it back as a primitive int.
        stmt.bindLong(17, value.getImageResId());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Token>(database) {
      @Override
      public String createQuery() {
        // Because SQL `uid = NULL` is never true, a Token with a null id or a null network deletes
        // nothing.
        return "DELETE FROM `Token` WHERE `uid` = ? AND `network` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Token value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getNetwork() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNetwork());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Token>(database) {
      @Override
      public String createQuery() {
        // Positions 18 and 19 repeat the Token's own uid and network. The row is found by its
        // current key, and the key columns are rewritten with the same values. UPDATE OR ABORT
        // undoes only this statement on a constraint violation.
        return "UPDATE OR ABORT `Token` SET `uid` = ?,`address` = ?,`symbol` = ?,`name` = ?,`type` = ?,`unit` = ?,`decimals` = ?,`precision` = ?,`precisionForOrder` = ?,`minOrderAmount` = ?,`maxOrderAmount` = ?,`maxLuckyTokenAmount` = ?,`minLuckyTokenAmount` = ?,`dustOrderAmount` = ?,`enabled` = ?,`network` = ?,`imageResId` = ? WHERE `uid` = ? AND `network` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Token value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddress());
        }
        if (value.getSymbol() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSymbol());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUnit());
        }
        if (value.getDecimals() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDecimals());
        }
        if (value.getPrecision() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getPrecision());
        }
        if (value.getPrecisionForOrder() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getPrecisionForOrder());
        }
        if (value.getMinOrderAmount() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMinOrderAmount());
        }
        if (value.getMaxOrderAmount() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMaxOrderAmount());
        }
        if (value.getMaxLuckyTokenAmount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMaxLuckyTokenAmount());
        }
        if (value.getMinLuckyTokenAmount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMinLuckyTokenAmount());
        }
        if (value.getDustOrderAmount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDustOrderAmount());
        }
        final Integer _tmp;
        if (value.getEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.getEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp);
        }
        if (value.getNetwork() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNetwork());
        }
        stmt.bindLong(17, value.getImageResId());
        // The WHERE arguments come from the same getters as positions 1 and 16.
        if (value.getId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getId());
        }
        if (value.getNetwork() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getNetwork());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this removes every row in the table.
        final String _query = "DELETE FROM token";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because every column binds as text or integer directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Room guard against blocking access from a suspending transaction, run before touching the
    // database.
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released only in the finally
    // block, so it is handed back even if the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      // The count of removed rows is returned here but ignored; an empty table simply removes zero
      // rows.
      _stmt.executeUpdateDelete();
      // Without this mark, endTransaction rolls the delete back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void insertAll(final List<Token> tokens) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The adapter binds and executes once per Token. With replace semantics, a later token that
      // conflicts with an earlier one in the same list overwrites it.
      insertionAdapter.insert(tokens);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Token> getTokensByNetwork(final String network) {
    final String _sql = "SELECT * FROM token where network = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null network binds NULL, and `network = NULL` matches nothing, so the result is an empty
    // list rather than tokens without a network.
    if (network == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, network);
    }
    database.assertNotSuspendingTransaction();
    // The false flag takes the cursor as-is rather than a copy, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop, so the SELECT * column order does not
      // matter. A missing column throws here instead of returning bad data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "decimals");
      final int _cursorIndexOfPrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "precision");
      final int _cursorIndexOfPrecisionForOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "precisionForOrder");
      final int _cursorIndexOfMinOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minOrderAmount");
      final int _cursorIndexOfMaxOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxOrderAmount");
      final int _cursorIndexOfMaxLuckyTokenAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLuckyTokenAmount");
      final int _cursorIndexOfMinLuckyTokenAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minLuckyTokenAmount");
      final int _cursorIndexOfDustOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "dustOrderAmount");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
      final int _cursorIndexOfImageResId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageResId");
      // The list is presized from the row count, which may be zero.
      final List<Token> _result = new ArrayList<Token>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Token _item;
        _item = new Token();
        final Integer _tmpId;
        // Checking isNull first keeps a NULL uid distinct from 0, which getInt alone could not
        // express.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpSymbol;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmpSymbol = null;
        } else {
          _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        _item.setSymbol(_tmpSymbol);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _item.setUnit(_tmpUnit);
        final Integer _tmpDecimals;
        if (_cursor.isNull(_cursorIndexOfDecimals)) {
          _tmpDecimals = null;
        } else {
          _tmpDecimals = _cursor.getInt(_cursorIndexOfDecimals);
        }
        _item.setDecimals(_tmpDecimals);
        final Integer _tmpPrecision;
        if (_cursor.isNull(_cursorIndexOfPrecision)) {
          _tmpPrecision = null;
        } else {
          _tmpPrecision = _cursor.getInt(_cursorIndexOfPrecision);
        }
        _item.setPrecision(_tmpPrecision);
        final Integer _tmpPrecisionForOrder;
        if (_cursor.isNull(_cursorIndexOfPrecisionForOrder)) {
          _tmpPrecisionForOrder = null;
        } else {
          _tmpPrecisionForOrder = _cursor.getInt(_cursorIndexOfPrecisionForOrder);
        }
        _item.setPrecisionForOrder(_tmpPrecisionForOrder);
        final String _tmpMinOrderAmount;
        if (_cursor.isNull(_cursorIndexOfMinOrderAmount)) {
          _tmpMinOrderAmount = null;
        } else {
          _tmpMinOrderAmount = _cursor.getString(_cursorIndexOfMinOrderAmount);
        }
        _item.setMinOrderAmount(_tmpMinOrderAmount);
        final String _tmpMaxOrderAmount;
        if (_cursor.isNull(_cursorIndexOfMaxOrderAmount)) {
          _tmpMaxOrderAmount = null;
        } else {
          _tmpMaxOrderAmount = _cursor.getString(_cursorIndexOfMaxOrderAmount);
        }
        _item.setMaxOrderAmount(_tmpMaxOrderAmount);
        final String _tmpMaxLuckyTokenAmount;
        if (_cursor.isNull(_cursorIndexOfMaxLuckyTokenAmount)) {
          _tmpMaxLuckyTokenAmount = null;
        } else {
          _tmpMaxLuckyTokenAmount = _cursor.getString(_cursorIndexOfMaxLuckyTokenAmount);
        }
        _item.setMaxLuckyTokenAmount(_tmpMaxLuckyTokenAmount);
        final String _tmpMinLuckyTokenAmount;
        if (_cursor.isNull(_cursorIndexOfMinLuckyTokenAmount)) {
          _tmpMinLuckyTokenAmount = null;
        } else {
          _tmpMinLuckyTokenAmount = _cursor.getString(_cursorIndexOfMinLuckyTokenAmount);
        }
        _item.setMinLuckyTokenAmount(_tmpMinLuckyTokenAmount);
        final String _tmpDustOrderAmount;
        if (_cursor.isNull(_cursorIndexOfDustOrderAmount)) {
          _tmpDustOrderAmount = null;
        } else {
          _tmpDustOrderAmount = _cursor.getString(_cursorIndexOfDustOrderAmount);
        }
        _item.setDustOrderAmount(_tmpDustOrderAmount);
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and NULL gives
        // null, mirroring the 1/0 written on insert.
        final Boolean _tmpEnabled;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfEnabled)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        }
        if (_tmp == null) {
          _tmpEnabled = null;
        } else {
          _tmpEnabled = _tmp != 0;
        }
        _item.setEnabled(_tmpEnabled);
        final String _tmpNetwork;
        if (_cursor.isNull(_cursorIndexOfNetwork)) {
          _tmpNetwork = null;
        } else {
          _tmpNetwork = _cursor.getString(_cursorIndexOfNetwork);
        }
        _item.setNetwork(_tmpNetwork);
        final int _tmpImageResId;
        // Read as a primitive with no null check, matching the insert side, which always binds a
        // value.
        _tmpImageResId = _cursor.getInt(_cursorIndexOfImageResId);
        _item.setImageResId(_tmpImageResId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is closed and the query is handed back to Room.
      _cursor.close();
      _statement.release();
    }
  }
}
