package com.walletconnect;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the DexTransactionData table. Rows map to WalletAccountEntity and are keyed by uid.
 */
public final class TokenUniSwapDaoImpl implements TokenUniSwapDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<WalletAccountEntity> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<WalletAccountEntity> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<WalletAccountEntity> updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public TokenUniSwapDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<WalletAccountEntity>(database) {
      @Override
      public String createQuery() {
        // nullif turns a uid of 0 into NULL so the key can be generated. A duplicate nonzero uid
        // aborts the insert.
        return "INSERT OR ABORT INTO `DexTransactionData` (`uid`,`hash`,`start_time`,`symbol`,`amount`,`type`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WalletAccountEntity entity) {
        stmt.bindLong(1, entity.getUid());
        // Null fields are bound as SQL NULL because bindString does not accept null.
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
        // The same uid is bound to both the SET and WHERE parts, so an update never changes a
        // row's key.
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
        // SQLite table names ignore case, so this matches DexTransactionData.
        return "DELETE FROM dextransactiondata";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Room rejects this blocking call inside a suspending transaction. The shared statement is
    // released in finally so it can be reused even after a failure.
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(stmt);
    }
  }
}
