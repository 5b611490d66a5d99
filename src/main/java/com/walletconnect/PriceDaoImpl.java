/*
 * Room data-access implementation for token Price rows in the Price table; updates and deletes
 * find a row by token address plus network. The constructor builds each statement once. Each
 * adapter binds a Price field by field, writing SQL NULL for null fields. insertPrices and
 * deleteAll wrap their writes in a transaction on the shared RoomDatabase. getPricesByNetwork maps
 * cursor rows back into Price objects, looking columns up by name.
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

import quanolio.defi.walletsdk.model.roomdata.Price;

public class PriceDaoImpl implements PriceDao {
  /**
   * The database that owns every statement and transaction below.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Price> __insertionAdapterOfPrice;

  public final EntityDeletionOrUpdateAdapter<Price> __deletionAdapterOfPrice;

  public final EntityDeletionOrUpdateAdapter<Price> __updateAdapterOfPrice;

  /**
   * One reusable DELETE statement; each acquire must be paired with a release so it can be used
   * again.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PriceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrice = new EntityInsertionAdapter<Price>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: when a row conflicts with a uniqueness constraint, the existing row
        // is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `Price` (`symbol`,`price`,`tokenaddress`,`timestamp`,`priceValue`,`refresh`,`network`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Price value) {
        if (value.symbol == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.symbol);
        }
        if (value.price == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.price);
        }
        if (value.tokenAddress == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.tokenAddress);
        }
        if (value.timestamp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.timestamp);
        }
        if (value.getPriceValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getPriceValue());
        }
        // refresh is bound without a null check, so a value is written on every insert.
        stmt.bindLong(6, value.getIsDexRefresh());
        if (value.network == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.network);
        }
      }
    };
    this.__deletionAdapterOfPrice = new EntityDeletionOrUpdateAdapter<Price>(__db) {
      @Override
      public String createQuery() {
        // Deletes by tokenaddress and network together; other fields of the given Price are
        // ignored.
        return "DELETE FROM `Price` WHERE `tokenaddress` = ? AND `network` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Price value) {
        // A null field binds NULL, and in SQL `= NULL` matches no row, so such a Price deletes
        // nothing.
        if (value.tokenAddress == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.tokenAddress);
        }
        if (value.network == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.network);
        }
      }
    };
    this.__updateAdapterOfPrice = new EntityDeletionOrUpdateAdapter<Price>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint violation. Its nine placeholders are
        // the seven new values, then the tokenaddress and network used to find the row.
        return "UPDATE OR ABORT `Price` SET `symbol` = ?,`price` = ?,`tokenaddress` = ?,`timestamp` = ?,`priceValue` = ?,`refresh` = ?,`network` = ? WHERE `tokenaddress` = ? AND `network` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Price value) {
        if (value.symbol == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.symbol);
        }
        if (value.price == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.price);
        }
        if (value.tokenAddress == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.tokenAddress);
        }
        if (value.timestamp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.timestamp);
        }
        if (value.getPriceValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getPriceValue());
        }
        stmt.bindLong(6, value.getIsDexRefresh());
        if (value.network == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.network);
        }
        // Parameters 8 and 9 repeat the key fields for the WHERE clause, so an update can only
        // rewrite the row already stored under the same address and network.
        if (value.tokenAddress == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.tokenAddress);
        }
        if (value.network == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.network);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in Price is removed.
        final String _query = "DELETE from Price ";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Room will not run this blocking call inside a suspending transaction. The statement is
    // released in finally even if execution throws, and without setTransactionSuccessful the
    // transaction rolls back.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insertPrices(List<Price> prices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All prices go in one transaction, so a failure partway through leaves none of them
      // written.
      __insertionAdapterOfPrice.insert(prices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Price> getPricesByNetwork(String network) {
    // Returns every stored price for one network. A null network binds NULL, which `=` never
    // matches, so the result is empty.
    final String _sql = "SELECT * FROM price  where network = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (network == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, network);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of the table does not matter; a missing
      // column throws.
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfTokenAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenaddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfPriceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "priceValue");
      final int _cursorIndexOfIsDexRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh");
      final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
      final List<Price> _result = new ArrayList<Price>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Price _item;
        _item = new Price();
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _item.symbol = null;
        } else {
          _item.symbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _item.price = null;
        } else {
          _item.price = _cursor.getString(_cursorIndexOfPrice);
        }
        if (_cursor.isNull(_cursorIndexOfTokenAddress)) {
          _item.tokenAddress = null;
        } else {
          _item.tokenAddress = _cursor.getString(_cursorIndexOfTokenAddress);
        }
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _item.timestamp = null;
        } else {
          _item.timestamp = _cursor.getInt(_cursorIndexOfTimestamp);
        }
        final Double _tmpPriceValue;
        if (_cursor.isNull(_cursorIndexOfPriceValue)) {
          _tmpPriceValue = null;
        } else {
          _tmpPriceValue = _cursor.getDouble(_cursorIndexOfPriceValue);
        }
        _item.setPriceValue(_tmpPriceValue);
        _item.setIsDexRefresh(_cursor.getInt(_cursorIndexOfIsDexRefresh));
        if (_cursor.isNull(_cursorIndexOfNetwork)) {
          _item.network = null;
        } else {
          _item.network = _cursor.getString(_cursorIndexOfNetwork);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
