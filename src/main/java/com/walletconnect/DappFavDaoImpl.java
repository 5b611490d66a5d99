/*
 * Stores and queries favourite dapp entries in a Room-backed SQLite table. Each DappFav field is
 * bound to a numbered statement parameter on write and copied back from a named cursor column on
 * read. The constructor builds the prepared-statement adapters once from the shared RoomDatabase.
 * insert and delete run those adapters inside a transaction. getFavorites and countFavorites bind
 * their filters to a pooled query, read the cursor, and release both in a finally block. Null
 * strings map to SQL NULL in both directions.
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

import quanolio.defi.walletsdk.model.DappFav;
import quanolio.defi.walletsdk.model.roomdata.Price;

public class DappFavDaoImpl implements DappFavDao {
  /**
   * Every adapter and query in this class runs against this database, and each adapter is built
   * from it in the constructor.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<DappFav> __insertionAdapterOfDappFav;

  public final EntityDeletionOrUpdateAdapter<DappFav> __deletionAdapterOfDappFav;

  public final EntityDeletionOrUpdateAdapter<Price> __updateAdapterOfPrice;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DappFavDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Binds the nine columns in the order of the INSERT placeholders, so any change to the column
    // list must shift these bind indexes with it. Because of INSERT OR REPLACE, a row that
    // collides on a unique or primary key is replaced instead of failing.
    this.__insertionAdapterOfDappFav = new EntityInsertionAdapter<DappFav>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DappFav` (`wallet`,`network`,`type`,`title`,`url`,`icon`,`iconUrl`,`desc`,`dappType`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DappFav value) {
        if (value.wallet == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.wallet);
        }
        if (value.network == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.network);
        }
        // type and dappType are ints written as SQLite integers, so they are never NULL and are
        // read back with getInt.
        stmt.bindLong(3, value.type);
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        if (value.url == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.url);
        }
        // The icon passes through BitmapTypeConverter.toBytes before storage and is read back through BitmapTypeConverter.toBitmap. A null
        // result is stored as SQL NULL.
        final byte[] _tmp = BitmapTypeConverter.toBytes(value.icon);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindBlob(6, _tmp);
        }
        if (value.iconUrl == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.iconUrl);
        }
        if (value.desc == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.desc);
        }
        stmt.bindLong(9, value.dappType);
      }
    };
    // Deletes by url, wallet, network and type together. In SQL, `= NULL` is never true, so an
    // entry with a null url, wallet or network matches no row and nothing is deleted.
    this.__deletionAdapterOfDappFav = new EntityDeletionOrUpdateAdapter<DappFav>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DappFav` WHERE `url` = ? AND `wallet` = ? AND `network` = ? AND `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DappFav value) {
        if (value.url == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.url);
        }
        if (value.wallet == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.wallet);
        }
        if (value.network == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.network);
        }
        stmt.bindLong(4, value.type);
      }
    };
    // Writes every Price column and matches the row on tokenaddress and network. Those two are
    // bound with the same values in the SET and WHERE parts, so the key columns keep their values.
    // UPDATE OR ABORT stops the statement on a constraint conflict.
    this.__updateAdapterOfPrice = new EntityDeletionOrUpdateAdapter<Price>(__db) {
      @Override
      public String createQuery() {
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
        final String _query = "DELETE from DAPPFAV ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DappFav mKey) {
    // The call fails fast if the caller is inside a suspending Room transaction. The write then
    // runs in its own transaction: if the adapter throws, setTransactionSuccessful is skipped and
    // endTransaction in the finally block rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDappFav.insert(mKey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DappFav mKey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this one entity, and the number of rows removed is not passed
      // back to the caller.
      __deletionAdapterOfDappFav.handle(mKey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DappFav> getFavorites(final String wallet, final String network, final int type) {
    // The SQL placeholders run network, wallet, type, which differs from the parameter order, so
    // binding follows the SQL and not the method signature. A null wallet or network binds NULL,
    // which equals no column, so the result is then an empty list.
    final String _sql = "SELECT * FROM DAPPFAV  where network = ? and wallet = ? and type = ?";
    // acquire takes a pooled statement sized for three arguments, and the release in the finally
    // block hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (network == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, network);
    }
    _argIndex = 2;
    if (wallet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wallet);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. A missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet");
      final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfDappType = CursorUtil.getColumnIndexOrThrow(_cursor, "dappType");
      // The capacity is the cursor's row count, so a query that returns 4 rows fills the list
      // without regrowing it.
      final List<DappFav> _result = new ArrayList<DappFav>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DappFav _item;
        _item = new DappFav();
        if (_cursor.isNull(_cursorIndexOfWallet)) {
          _item.wallet = null;
        } else {
          _item.wallet = _cursor.getString(_cursorIndexOfWallet);
        }
        if (_cursor.isNull(_cursorIndexOfNetwork)) {
          _item.network = null;
        } else {
          _item.network = _cursor.getString(_cursorIndexOfNetwork);
        }
        _item.type = _cursor.getInt(_cursorIndexOfType);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item.url = null;
        } else {
          _item.url = _cursor.getString(_cursorIndexOfUrl);
        }
        final byte[] _tmp;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getBlob(_cursorIndexOfIcon);
        }
        // A NULL icon column reaches BitmapTypeConverter.toBitmap as null.
        _item.icon = BitmapTypeConverter.toBitmap(_tmp);
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _item.iconUrl = null;
        } else {
          _item.iconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _item.desc = null;
        } else {
          _item.desc = _cursor.getString(_cursorIndexOfDesc);
        }
        _item.dappType = _cursor.getInt(_cursorIndexOfDappType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countFavorites(final String wallet, final String network, final String url,
      final int type, final int dappType) {
    // Counts entries that match all five filters, binding in SQL order: network, wallet, url,
    // type, dappType. For example, countFavorites(w, n, u, 1, 2) binds n, w, u, 1, 2, and a result
    // above 0 means the entry exists.
    final String _sql = "SELECT COUNT(*) FROM DAPPFAV  where network = ? and wallet = ? and url = ? and type = ? and dappType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (network == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, network);
    }
    _argIndex = 2;
    if (wallet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wallet);
    }
    _argIndex = 3;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, type);
    _argIndex = 5;
    _statement.bindLong(_argIndex, dappType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row; if the cursor is empty anyway, the count falls back to 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns no converter classes, because the icon conversion in this class goes through static
   * BitmapTypeConverter calls.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
