/*
 * Runs SQL on the TokenCustom table through a RoomDatabase. Insert, delete and update adapters
 * bind a TokenCustom's fields to prepared statements, and two shared statements delete rows in
 * bulk or by key. Every delete and update picks its rows by the pair of symbol and address. The
 * constructor builds all statements once for reuse, and deleteAll shows the call order they need:
 * check for no suspending transaction, acquire, run inside a transaction, then release.
 */
package com.walletconnect;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import quanolio.defi.walletsdk.model.TokenCustom;

public class TokenCustomDaoImpl implements TokenCustomDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<TokenCustom> __insertionAdapterOfTokenCustom;

  public final EntityDeletionOrUpdateAdapter<TokenCustom> __deletionAdapterOfTokenCustom;

  public final EntityDeletionOrUpdateAdapter<TokenCustom> __updateAdapterOfTokenCustom;

  /**
   * A shared statement hands out one compiled statement at a time, so each acquire must be paired
   * with a release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  public TokenCustomDaoImpl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTokenCustom = new EntityInsertionAdapter<TokenCustom>(__db) {
      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, @NonNull TokenCustom value) {
        // Parameters are 1-based and follow the column order in createQuery. A null field is bound
        // as SQL NULL rather than skipped, so later positions never shift.
        if (value.symbol == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.symbol);
        }
        if (value.decimals == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.decimals);
        }
        if (value.address == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.address);
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, a row that collides on a unique constraint is replaced rather than
        // failing the insert.
        return "INSERT OR REPLACE INTO `TokenCustom` (`symbol`,`decimals`,`address`) VALUES (?,?,?)";
      }
    };
    this.__deletionAdapterOfTokenCustom = new EntityDeletionOrUpdateAdapter<TokenCustom>(__db) {
      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, @NonNull TokenCustom value) {
        // A null symbol or address binds NULL, and `= NULL` never matches in SQL, so such an
        // entity deletes nothing.
        if (value.symbol == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.symbol);
        }
        if (value.address == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.address);
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `TokenCustom` WHERE `symbol` = ? AND `address` = ?";
      }
    };
    this.__updateAdapterOfTokenCustom = new EntityDeletionOrUpdateAdapter<TokenCustom>(__db) {
      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, @NonNull TokenCustom value) {
        if (value.symbol == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.symbol);
        }
        if (value.decimals == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.decimals);
        }
        if (value.address == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.address);
        }
        // Positions 4 and 5 reuse the entity's own symbol and address as the WHERE key. For a
        // token ("S", 18, "A"), the row keyed S/A gets decimals 18, and its key columns are
        // rewritten with the same values.
        if (value.symbol == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.symbol);
        }
        if (value.address == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.address);
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // With OR ABORT, a constraint violation undoes this statement's changes and raises an
        // exception.
        return "UPDATE OR ABORT `TokenCustom` SET `symbol` = ?,`decimals` = ?,`address` = ? WHERE `symbol` = ? AND `address` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TokenCustom";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE from TokenCustom where symbol = ? and address = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Throws before any statement is acquired if called inside a suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this mark, endTransaction rolls the delete back.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // Sits in finally so the shared statement is returned even when the delete throws.
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // The table needs no type converters.
    return Collections.emptyList();
  }
}
