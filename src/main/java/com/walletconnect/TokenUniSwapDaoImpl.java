/*
 * Maps entity objects to positional SQL parameters, and cursor rows back to TokenUniSwap objects,
 * through Room's support classes. The constructor prepares a statement holder per operation for
 * both tables against one RoomDatabase stored in two fields. The data methods assert they are not
 * inside a suspending transaction, acquire their statements, run writes inside a transaction and
 * release everything in finally blocks. Each read builds a fresh list.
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

import quanolio.defi.walletsdk.model.response.relay.TokenUniSwap;

/**
 * Room DAO for the DexTransactionData table. Rows map to WalletAccountEntity and are keyed by uid.
 * It also serves the TokenUniSwap table; deleteAll empties both in one transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class TokenUniSwapDaoImpl implements TokenUniSwapDao {
  // The same RoomDatabase as __db; deleteAll goes through this field, the other data methods
  // through __db.
  private final RoomDatabase database;

  private final EntityInsertionAdapter<WalletAccountEntity> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<WalletAccountEntity> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<WalletAccountEntity> updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public final RoomDatabase __db;

  public final EntityInsertionAdapter<TokenUniSwap> __insertionAdapterOfTokenUniSwap;

  public final EntityDeletionOrUpdateAdapter<TokenUniSwap> __deletionAdapterOfTokenUniSwap;

  public final EntityDeletionOrUpdateAdapter<TokenUniSwap> __updateAdapterOfTokenUniSwap;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TokenUniSwapDaoImpl(RoomDatabase database) {
    this.database = database;
    // Inserts into DexTransactionData abort the statement on a constraint conflict; nullif stores
    // a uid of 0 as NULL and any other uid as given.
    this.insertAdapter = new EntityInsertionAdapter<WalletAccountEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `DexTransactionData` (`uid`,`hash`,`start_time`,`symbol`,`amount`,`type`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WalletAccountEntity entity) {
        // Parameter indexes are 1-based and follow the column list; each nullable string column
        // binds NULL explicitly rather than passing null to bindString.
        stmt.bindLong(1, entity.getUid());
        if (entity.getHash() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getHash());
        }
        stmt.bindLong(3, entity.getStartTime());
        if (entity.getSymbol() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getSymbol());
        }
        if (entity.getAmount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getAmount());
        }
        if (entity.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getType());
        }
      }
    };
    // Deletes match on uid alone, so only that field of the entity is bound.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<WalletAccountEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DexTransactionData` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WalletAccountEntity entity) {
        stmt.bindLong(1, entity.getUid());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<WalletAccountEntity>(database) {
      @Override
      public String createQuery() {
        // The uid is bound twice, at 1 as the new value and at 7 in the WHERE clause, so an update
        // rewrites the row whose uid equals the entity's own and leaves the key unchanged.
        return "UPDATE OR ABORT `DexTransactionData` SET `uid` = ?,`hash` = ?,`start_time` = ?,`symbol` = ?,`amount` = ?,`type` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WalletAccountEntity entity) {
        stmt.bindLong(1, entity.getUid());
        if (entity.getHash() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getHash());
        }
        stmt.bindLong(3, entity.getStartTime());
        if (entity.getSymbol() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getSymbol());
        }
        if (entity.getAmount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getAmount());
        }
        if (entity.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getType());
        }
        stmt.bindLong(7, entity.getUid());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so this lowercase name clears the
        // DexTransactionData table.
        return "DELETE FROM dextransactiondata";
      }
    };
    this.__db = database;
    this.__insertionAdapterOfTokenUniSwap = new EntityInsertionAdapter<TokenUniSwap>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE swaps a row that conflicts on a unique key for the new one instead of
        // failing. Column names such as decomals and isMainfest must stay identical to those read
        // back in getAll.
        return "INSERT OR REPLACE INTO `TokenUniSwap` (`address`,`name`,`symbol`,`decomals`,`logoURI`,`chainId`,`balance`,`isMainfest`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TokenUniSwap value) {
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSymbol() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSymbol());
        }
        stmt.bindLong(4, value.getDecimals());
        if (value.getLogo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogo());
        }
        // chainId is bound as a long and decimals as a plain integer; neither has a null branch.
        stmt.bindLong(6, value.getChainId());
        if (value.getBalance() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBalance());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; getAll turns any nonzero value back into true.
        _tmp = value.isManifest() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.__deletionAdapterOfTokenUniSwap = new EntityDeletionOrUpdateAdapter<TokenUniSwap>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TokenUniSwap` WHERE `address` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TokenUniSwap value) {
        // A null address binds NULL, and `address` = NULL matches no row in SQL, so deleting such
        // a token removes nothing.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
      }
    };
    this.__updateAdapterOfTokenUniSwap = new EntityDeletionOrUpdateAdapter<TokenUniSwap>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `TokenUniSwap` SET `address` = ?,`name` = ?,`symbol` = ?,`decomals` = ?,`logoURI` = ?,`chainId` = ?,`balance` = ?,`isMainfest` = ? WHERE `address` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TokenUniSwap value) {
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSymbol() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSymbol());
        }
        stmt.bindLong(4, value.getDecimals());
        if (value.getLogo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogo());
        }
        stmt.bindLong(6, value.getChainId());
        if (value.getBalance() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBalance());
        }
        final int _tmp;
        _tmp = value.isManifest() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        // Index 9 repeats the address for the WHERE clause, so the update targets the row holding
        // the entity's current address; as with delete, a null address matches no row.
        if (value.getAddress() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAddress());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TokenUniSwap";
        return _query;
      }
    };
  }

  // No type converters are needed because every bound or read value is a string, an integer or a
  // boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Room rejects this blocking call inside a suspending transaction. The shared statement is
    // released in finally so it can be reused even after a failure.
    // This is a blocking call, and Room's check rejects it inside a suspending transaction.
    this.database.assertNotSuspendingTransaction();
    // Both shared statements are acquired before the transaction and run inside it, so if the
    // second delete throws, setTransactionSuccessful is skipped and endTransaction rolls back the
    // first delete too.
    final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    this.database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(stmt);
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insertAll(final List<TokenUniSwap> words) {
    __db.assertNotSuspendingTransaction();
    // The whole list is inserted in one transaction: either every row is written or, if any insert
    // throws, none are. An empty list commits without changes.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTokenUniSwap.insert(words);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TokenUniSwap> getAll() {
    final String _sql = "SELECT * FROM TokenUniSwap";
    // The query takes no bind arguments, hence 0; the pooled query object is released in the
    // finally block together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once before the loop; a missing column throws instead of
      // reading from a wrong index.
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "decomals");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logoURI");
      final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfIsManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "isMainfest");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<TokenUniSwap> _result = new ArrayList<TokenUniSwap>(_cursor.getCount());
      // The cursor starts before the first row, so each row is visited once and the loop ends when
      // moveToNext returns false.
      while (_cursor.moveToNext()) {
        final TokenUniSwap _item;
        _item = new TokenUniSwap();
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpSymbol;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmpSymbol = null;
        } else {
          _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        _item.setSymbol(_tmpSymbol);
        final int _tmpDecimals;
        // decimals and chainId are numeric columns read without the null check applied to the
        // string columns.
        _tmpDecimals = _cursor.getInt(_cursorIndexOfDecimals);
        _item.setDecimals(_tmpDecimals);
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        _item.setLogo(_tmpLogo);
        final long _tmpChainId;
        _tmpChainId = _cursor.getLong(_cursorIndexOfChainId);
        _item.setChainId(_tmpChainId);
        final String _tmpBalance;
        if (_cursor.isNull(_cursorIndexOfBalance)) {
          _tmpBalance = null;
        } else {
          _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
        }
        _item.setBalance(_tmpBalance);
        final boolean _tmpIsManifest;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsManifest);
        _tmpIsManifest = _tmp != 0;
        _item.setManifest(_tmpIsManifest);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when a column lookup throws, so the cursor and pooled query are never leaked.
      _cursor.close();
      _statement.release();
    }
  }
}
