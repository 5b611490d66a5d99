/*
 * Stores BalanceNft objects in the BalanceNft table, flattening each object into 22 bound columns
 * on write and rebuilding objects from a cursor on read. The constructor builds the insertion,
 * update and deletion adapters and two shared delete statements once, all against the same
 * database, and the public methods reuse them. Each write method first checks that it is not
 * inside a suspending transaction, then opens a transaction. It marks the transaction successful
 * only after its statement finishes and ends it in a finally block, so a thrown error leaves the
 * table unchanged. Single-object delete and update find rows by nftData, accountId and network,
 * while the account-level delete and the query match on accountId and network only.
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

import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.BalanceNft;

public class NftBalanceDao implements BalanceNftDao {
  /**
   * Database that every adapter and shared statement is bound to, and whose transaction methods
   * bracket each write.
   */
  public final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so a row that conflicts on a unique or primary key constraint
   * is replaced rather than causing a failure.
   */
  public final EntityInsertionAdapter<BalanceNft> __insertionAdapterOfBalanceNft;

  /**
   * Deletes one row per object, located by that object's nftData, accountId and network.
   */
  public final EntityDeletionOrUpdateAdapter<BalanceNft> __deletionAdapterOfBalanceNft;

  /**
   * Rewrites all 22 columns of the row located by the object's nftData, accountId and network; OR
   * ABORT makes a constraint conflict fail the statement.
   */
  public final EntityDeletionOrUpdateAdapter<BalanceNft> __updateAdapterOfBalanceNft;

  /**
   * Shared compiled statement that removes every row for one account and network; it is acquired
   * and released around each use.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByAccountAndNetwork;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NftBalanceDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBalanceNft = new EntityInsertionAdapter<BalanceNft>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order here matches bind's indexes 1 to 22; the object's collectionId is
        // stored in the column named id, at index 16.
        return "INSERT OR REPLACE INTO `BalanceNft` (`accountId`,`tokenId`,`nftData`,`tokenAddress`,`nftId`,`total`,`locked`,`nftType`,`isCounterFactualNFT`,`deploymentStatus`,`minter`,`royaltyPercentage`,`network`,`metadata`,`updatedAt`,`id`,`collectionContractAddress`,`balanceUpdatedAt`,`pending_withdraw`,`pending_deposit`,`preference_favourite`,`preference_hide`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BalanceNft value) {
        // Nullable wrapper fields bind SQL NULL when null, while primitive fields such as tokenId,
        // updatedAt and balanceUpdatedAt are bound directly.
        if (value.accountId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.accountId);
        }
        stmt.bindLong(2, value.tokenId);
        if (value.nftData == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.nftData);
        }
        if (value.tokenAddress == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.tokenAddress);
        }
        if (value.nftId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.nftId);
        }
        if (value.total == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.total);
        }
        if (value.locked == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.locked);
        }
        if (value.nftType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.nftType);
        }
        // Booleans are stored as integers, true as 1 and false as 0, and the query reads any
        // nonzero value back as true.
        final int _tmp;
        _tmp = value.isCounterFactualNFT ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.deploymentStatus == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.deploymentStatus);
        }
        if (value.minter == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.minter);
        }
        if (value.royaltyPercentage == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.royaltyPercentage);
        }
        if (value.network == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.network);
        }
        final String _tmp_1;
        // Metadata is turned into a string by RoomTypeConverters; a null result is stored as NULL,
        // and the query reverses it with fromMetadataString.
        _tmp_1 = RoomTypeConverters.toMetadataString(value.metadata);
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        stmt.bindLong(15, value.updatedAt);
        stmt.bindLong(16, value.collectionId);
        if (value.collectionContractAddress == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.collectionContractAddress);
        }
        stmt.bindLong(18, value.balanceUpdatedAt);
        // The pending balance is flattened into two columns. A null object writes NULL to both,
        // the same as an object whose withdraw and deposit are both null, so both cases read back
        // as a null pendingBalance.
        final BalanceDex.PendingBalance _tmpPendingBalance;
        _tmpPendingBalance = value.pendingBalance;
        if (_tmpPendingBalance != null) {
          if (_tmpPendingBalance.withdraw == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpPendingBalance.withdraw);
          }
          if (_tmpPendingBalance.deposit == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpPendingBalance.deposit);
          }
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // A present preference always writes 0 or 1 to both columns, while a null preference
        // writes NULL to both, which the query reads back as a null preference.
        final BalanceNft.NftPreference _tmpPreference;
        _tmpPreference = value.preference;
        if (_tmpPreference != null) {
          final int _tmp_2;
          _tmp_2 = _tmpPreference.favourite ? 1 : 0;
          stmt.bindLong(21, _tmp_2);
          final int _tmp_3;
          _tmp_3 = _tmpPreference.hide ? 1 : 0;
          stmt.bindLong(22, _tmp_3);
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
      }
    };
    this.__deletionAdapterOfBalanceNft = new EntityDeletionOrUpdateAdapter<BalanceNft>(__db) {
      @Override
      public String createQuery() {
        // Binding follows the placeholders: nftData, accountId, network. A null in any of them
        // binds NULL, and since = NULL is never true in SQL, such an object deletes nothing.
        return "DELETE FROM `BalanceNft` WHERE `nftData` = ? AND `accountId` = ? AND `network` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BalanceNft value) {
        if (value.nftData == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.nftData);
        }
        if (value.accountId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.accountId);
        }
        if (value.network == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.network);
        }
      }
    };
    this.__updateAdapterOfBalanceNft = new EntityDeletionOrUpdateAdapter<BalanceNft>(__db) {
      @Override
      public String createQuery() {
        // The 22 SET values come first and the 3 WHERE values last, all from the same object, so
        // the row is found by the object's current key values. For example, an object with nftData
        // "a", accountId 7 and network "n" changes only the row already keyed ("a", 7, "n"); if
        // none exists, nothing changes and an update cannot move a row to a new key.
        return "UPDATE OR ABORT `BalanceNft` SET `accountId` = ?,`tokenId` = ?,`nftData` = ?,`tokenAddress` = ?,`nftId` = ?,`total` = ?,`locked` = ?,`nftType` = ?,`isCounterFactualNFT` = ?,`deploymentStatus` = ?,`minter` = ?,`royaltyPercentage` = ?,`network` = ?,`metadata` = ?,`updatedAt` = ?,`id` = ?,`collectionContractAddress` = ?,`balanceUpdatedAt` = ?,`pending_withdraw` = ?,`pending_deposit` = ?,`preference_favourite` = ?,`preference_hide` = ? WHERE `nftData` = ? AND `accountId` = ? AND `network` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BalanceNft value) {
        if (value.accountId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.accountId);
        }
        stmt.bindLong(2, value.tokenId);
        if (value.nftData == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.nftData);
        }
        if (value.tokenAddress == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.tokenAddress);
        }
        if (value.nftId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.nftId);
        }
        if (value.total == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.total);
        }
        if (value.locked == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.locked);
        }
        if (value.nftType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.nftType);
        }
        final int _tmp;
        _tmp = value.isCounterFactualNFT ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.deploymentStatus == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.deploymentStatus);
        }
        if (value.minter == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.minter);
        }
        if (value.royaltyPercentage == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.royaltyPercentage);
        }
        if (value.network == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.network);
        }
        final String _tmp_1;
        _tmp_1 = RoomTypeConverters.toMetadataString(value.metadata);
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        stmt.bindLong(15, value.updatedAt);
        stmt.bindLong(16, value.collectionId);
        if (value.collectionContractAddress == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.collectionContractAddress);
        }
        stmt.bindLong(18, value.balanceUpdatedAt);
        final BalanceDex.PendingBalance _tmpPendingBalance;
        _tmpPendingBalance = value.pendingBalance;
        if (_tmpPendingBalance != null) {
          if (_tmpPendingBalance.withdraw == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpPendingBalance.withdraw);
          }
          if (_tmpPendingBalance.deposit == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpPendingBalance.deposit);
          }
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        final BalanceNft.NftPreference _tmpPreference;
        _tmpPreference = value.preference;
        if (_tmpPreference != null) {
          final int _tmp_2;
          _tmp_2 = _tmpPreference.favourite ? 1 : 0;
          stmt.bindLong(21, _tmp_2);
          final int _tmp_3;
          _tmp_3 = _tmpPreference.hide ? 1 : 0;
          stmt.bindLong(22, _tmp_3);
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // These three bindings fill the WHERE clause at indexes 23 to 25, and a null here matches
        // no row.
        if (value.nftData == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.nftData);
        }
        if (value.accountId == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.accountId);
        }
        if (value.network == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.network);
        }
      }
    };
    this.__preparedStmtOfDeleteByAccountAndNetwork = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite column names are case-insensitive, so accountid here matches the accountId
        // column.
        final String _query = "delete FROM BalanceNft where accountid = ? and network =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BalanceNft";
        return _query;
      }
    };
  }

  /**
   * No converter instances are listed because metadata conversion calls RoomTypeConverters
   * statically.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(List<BalanceNft> nfts) {
    // Blocking access is refused while a suspending transaction is active, and this check runs
    // before a new transaction is opened.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Each object is inserted in turn inside the one transaction, so either the whole list is
      // written or, on an exception, none of it; an empty list commits nothing.
      this.__insertionAdapterOfBalanceNft.insert(nfts);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void delete(List<BalanceNft> nfts) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Deletes each object's row by key. The count of deleted rows is discarded, and objects
      // without a matching row simply delete nothing.
      this.__deletionAdapterOfBalanceNft.handleMultiple(nfts);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int update(BalanceNft balanceNft) {
    // Accumulates the number of changed rows that handle returns; it stays 0 when no row has the
    // object's key.
    int _total = 0;
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      _total +=__updateAdapterOfBalanceNft.handle(balanceNft);
      this.__db.setTransactionSuccessful();
      // The count is returned from inside try, but the finally still ends the transaction after
      // setTransactionSuccessful, so the update is committed before the caller sees the value.
      return _total;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteByAccount(Integer accountId, String network) {
    this.__db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and released in finally after the
    // transaction ends, so it returns for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAccountAndNetwork.acquire();
    int _argIndex = 1;
    // A null accountId or network binds NULL, which matches no row, so the call then deletes
    // nothing.
    if (accountId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, accountId);
    }
    _argIndex = 2;
    if (network == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, network);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfDeleteByAccountAndNetwork.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    // Removes every row of the table, across all accounts and networks.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<BalanceNft> queryByAccount(Integer accountId, String network) {
    // The newest rows by updatedAt come first; rows with equal updatedAt have no defined relative
    // order.
    final String _sql = "SELECT * FROM BalanceNft where accountid = ? and network =? order by updatedAt desc";
    // The pooled query is sized for two arguments and is released in finally together with closing
    // the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Null arguments bind NULL, so a null accountId or network yields an empty list.
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, accountId);
    }
    _argIndex = 2;
    if (network == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, network);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, and a missing column throws
      // instead of reading the wrong one; collectionId is read from the column named id.
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenId");
      final int _cursorIndexOfNftData = CursorUtil.getColumnIndexOrThrow(_cursor, "nftData");
      final int _cursorIndexOfTokenAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenAddress");
      final int _cursorIndexOfNftId = CursorUtil.getColumnIndexOrThrow(_cursor, "nftId");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfNftType = CursorUtil.getColumnIndexOrThrow(_cursor, "nftType");
      final int _cursorIndexOfIsCounterFactualNFT = CursorUtil.getColumnIndexOrThrow(_cursor, "isCounterFactualNFT");
      final int _cursorIndexOfDeploymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deploymentStatus");
      final int _cursorIndexOfMinter = CursorUtil.getColumnIndexOrThrow(_cursor, "minter");
      final int _cursorIndexOfRoyaltyPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "royaltyPercentage");
      final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCollectionContractAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionContractAddress");
      final int _cursorIndexOfBalanceUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceUpdatedAt");
      final int _cursorIndexOfPendingBalanceWithdraw = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_withdraw");
      final int _cursorIndexOfPendingBalanceDeposit = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_deposit");
      final int _cursorIndexOfPreferenceFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "preference_favourite");
      final int _cursorIndexOfPreferenceHide = CursorUtil.getColumnIndexOrThrow(_cursor, "preference_hide");
      // The list is presized to the row count; with no matching rows the loop never runs and an
      // empty list is returned.
      final List<BalanceNft> _result = new ArrayList<BalanceNft>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BalanceNft _item;
        final BalanceDex.PendingBalance _tmpPendingBalance;
        // The pending balance object is created unless both columns are NULL, so a row with only
        // one of them set yields an object whose other field is null.
        if (! (_cursor.isNull(_cursorIndexOfPendingBalanceWithdraw) && _cursor.isNull(_cursorIndexOfPendingBalanceDeposit))) {
          _tmpPendingBalance = new BalanceDex.PendingBalance();
          if (_cursor.isNull(_cursorIndexOfPendingBalanceWithdraw)) {
            _tmpPendingBalance.withdraw = null;
          } else {
            _tmpPendingBalance.withdraw = _cursor.getString(_cursorIndexOfPendingBalanceWithdraw);
          }
          if (_cursor.isNull(_cursorIndexOfPendingBalanceDeposit)) {
            _tmpPendingBalance.deposit = null;
          } else {
            _tmpPendingBalance.deposit = _cursor.getString(_cursorIndexOfPendingBalanceDeposit);
          }
        } else {
          _tmpPendingBalance = null;
        }
        final BalanceNft.NftPreference _tmpPreference;
        // Preference is null only when both columns are NULL, and rows written by the adapters
        // above always have both set or both NULL.
        if (! (_cursor.isNull(_cursorIndexOfPreferenceFavourite) && _cursor.isNull(_cursorIndexOfPreferenceHide))) {
          _tmpPreference = new BalanceNft.NftPreference();
          final boolean _tmpFavourite;
          _tmpFavourite = _cursor.getInt(_cursorIndexOfPreferenceFavourite) != 0;
          _tmpPreference.favourite = _tmpFavourite;
          final boolean _tmpHide;
          _tmpHide = _cursor.getInt(_cursorIndexOfPreferenceHide) != 0;
          _tmpPreference.hide = _tmpHide;
        } else {
          _tmpPreference = null;
        }
        _item = new BalanceNft();
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _item.accountId = null;
        } else {
          _item.accountId = _cursor.getInt(_cursorIndexOfAccountId);
        }
        // The primitive columns tokenId, updatedAt, collectionId and balanceUpdatedAt are read
        // without a NULL check.
        _item.tokenId = _cursor.getLong(_cursorIndexOfTokenId);
        if (_cursor.isNull(_cursorIndexOfNftData)) {
          _item.nftData = null;
        } else {
          _item.nftData = _cursor.getString(_cursorIndexOfNftData);
        }
        if (_cursor.isNull(_cursorIndexOfTokenAddress)) {
          _item.tokenAddress = null;
        } else {
          _item.tokenAddress = _cursor.getString(_cursorIndexOfTokenAddress);
        }
        if (_cursor.isNull(_cursorIndexOfNftId)) {
          _item.nftId = null;
        } else {
          _item.nftId = _cursor.getString(_cursorIndexOfNftId);
        }
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _item.total = null;
        } else {
          _item.total = _cursor.getString(_cursorIndexOfTotal);
        }
        if (_cursor.isNull(_cursorIndexOfLocked)) {
          _item.locked = null;
        } else {
          _item.locked = _cursor.getString(_cursorIndexOfLocked);
        }
        if (_cursor.isNull(_cursorIndexOfNftType)) {
          _item.nftType = null;
        } else {
          _item.nftType = _cursor.getString(_cursorIndexOfNftType);
        }
        final boolean _tmpIsCounterFactualNFT;
        _tmpIsCounterFactualNFT = _cursor.getInt(_cursorIndexOfIsCounterFactualNFT) != 0;
        _item.isCounterFactualNFT = _tmpIsCounterFactualNFT;
        if (_cursor.isNull(_cursorIndexOfDeploymentStatus)) {
          _item.deploymentStatus = null;
        } else {
          _item.deploymentStatus = _cursor.getString(_cursorIndexOfDeploymentStatus);
        }
        if (_cursor.isNull(_cursorIndexOfMinter)) {
          _item.minter = null;
        } else {
          _item.minter = _cursor.getString(_cursorIndexOfMinter);
        }
        if (_cursor.isNull(_cursorIndexOfRoyaltyPercentage)) {
          _item.royaltyPercentage = null;
        } else {
          _item.royaltyPercentage = _cursor.getInt(_cursorIndexOfRoyaltyPercentage);
        }
        if (_cursor.isNull(_cursorIndexOfNetwork)) {
          _item.network = null;
        } else {
          _item.network = _cursor.getString(_cursorIndexOfNetwork);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMetadata)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMetadata);
        }
        // fromMetadataString receives null when the column is NULL, and RoomTypeConverters decides
        // what that maps to.
        _item.metadata = RoomTypeConverters.fromMetadataString(_tmp);
        _item.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item.collectionId = _cursor.getInt(_cursorIndexOfCollectionId);
        if (_cursor.isNull(_cursorIndexOfCollectionContractAddress)) {
          _item.collectionContractAddress = null;
        } else {
          _item.collectionContractAddress = _cursor.getString(_cursorIndexOfCollectionContractAddress);
        }
        _item.balanceUpdatedAt = _cursor.getLong(_cursorIndexOfBalanceUpdatedAt);
        _item.pendingBalance = _tmpPendingBalance;
        _item.preference = _tmpPreference;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
