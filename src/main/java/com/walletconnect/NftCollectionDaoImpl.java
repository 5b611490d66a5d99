/*
 * Persists NftCollection rows in a Room-managed SQLite table and reads them back, flattening each
 * object's own fields plus its nested cached and times groups into 24 columns. The constructor
 * builds one insert adapter, one delete adapter, one update adapter and two reusable delete
 * statements, all tied to the same database. Each public write method runs inside a single
 * transaction that commits only if setTransactionSuccessful is reached before endTransaction.
 * Delete and update locate a row by the combination of id, contractAddress, accountId and network,
 * bound in that order. The query rebuilds a nested group as null when all of its columns are NULL.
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

import quanolio.defi.walletsdk.model.nft.NftCollection;

/**
 * Every method here calls assertNotSuspendingTransaction first, so all of them are blocking calls
 * that must not run inside a coroutine-style suspending transaction.
 */
public class NftCollectionDaoImpl implements NftCollectionDao {
  /**
   * The database that owns every adapter and statement below; all transactions begin and end on
   * it.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole objects with INSERT OR REPLACE, so inserting a row whose key already exists
   * replaces the stored row instead of failing.
   */
  public final EntityInsertionAdapter<NftCollection> __insertionAdapterOfNftCollection;

  /**
   * Deletes rows matched on the four key columns only; the other fields of the passed object are
   * not read.
   */
  public final EntityDeletionOrUpdateAdapter<NftCollection> __deletionAdapterOfNftCollection;

  /**
   * Rewrites every column of a stored row, locating it by the object's key values.
   */
  public final EntityDeletionOrUpdateAdapter<NftCollection> __updateAdapterOfNftCollection;

  /**
   * Reused statement for removing all rows of one account on one network; acquire and release must
   * be paired around each use.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByAccount;

  /**
   * Reused statement that empties the whole table.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only prepares the adapters and query text; no SQL runs until one of the DAO methods is called.
   */
  public NftCollectionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNftCollection = new EntityInsertionAdapter<NftCollection>(__db) {
      @Override
      public String createQuery() {
        // The 24 placeholders are bound by position, so the column order here must match the index
        // numbers used in bind below.
        return "INSERT OR REPLACE INTO `NftCollection` (`accountId`,`network`,`id`,`owner`,`name`,`contractAddress`,`collectionAddress`,`baseUri`,`nftFactory`,`description`,`avatar`,`banner`,`thumbnail`,`tileUri`,`deployStatus`,`nftType`,`nameShow`,`descriptionShow`,`cached_avatar`,`cached_banner`,`cached_tileUri`,`cached_thumbnail`,`times_createdAt`,`times_updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Nullable fields get bindNull so that a missing value is stored as SQL NULL rather than
      // causing a bind error.
      @Override
      public void bind(SupportSQLiteStatement stmt, NftCollection value) {
        if (value.accountId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.accountId);
        }
        if (value.network == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.network);
        }
        // id is a primitive int and is always bound as a number, so it can never be NULL in the
        // stored row.
        stmt.bindLong(3, value.id);
        if (value.owner == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.owner);
        }
        if (value.name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.name);
        }
        if (value.contractAddress == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.contractAddress);
        }
        if (value.collectionAddress == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.collectionAddress);
        }
        if (value.baseUri == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.baseUri);
        }
        if (value.nftFactory == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.nftFactory);
        }
        if (value.description == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.description);
        }
        if (value.avatar == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.avatar);
        }
        if (value.banner == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.banner);
        }
        if (value.thumbnail == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.thumbnail);
        }
        if (value.tileUri == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.tileUri);
        }
        if (value.deployStatus == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.deployStatus);
        }
        if (value.nftType == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.nftType);
        }
        // nameShow and descriptionShow go through their getters, unlike the other fields, which
        // are read directly.
        if (value.getNameShow() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getNameShow());
        }
        if (value.getDescriptionShow() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDescriptionShow());
        }
        // The cached group is flattened into columns 19 to 22; a null group and a group whose four
        // fields are all null both end up as four NULL columns.
        final NftCollection.CachedData _tmpCached = value.cached;
        if (_tmpCached != null) {
          if (_tmpCached.avatar == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpCached.avatar);
          }
          if (_tmpCached.banner == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpCached.banner);
          }
          if (_tmpCached.tileUri == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpCached.tileUri);
          }
          if (_tmpCached.thumbnail == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpCached.thumbnail);
          }
        } else {
          // Without these explicit NULLs, a statement reused from a previous row could keep that
          // row's cached values in these slots.
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // Timestamps go into columns 23 and 24 as longs; a null times group stores NULL in both.
        final NftCollection.TimesData _tmpTimes = value.times;
        if (_tmpTimes != null) {
          stmt.bindLong(23, _tmpTimes.createdAt);
          stmt.bindLong(24, _tmpTimes.updatedAt);
        } else {
          // Clearing both slots keeps the reused statement from carrying over timestamps from the
          // previous bound object.
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
      }
    };
    // The key order here is id, contractAddress, accountId, network, and bind must follow the same
    // order.
    this.__deletionAdapterOfNftCollection = new EntityDeletionOrUpdateAdapter<NftCollection>(__db) {
      @Override
      public String createQuery() {
        // With plain equality, a key field that is null is bound as NULL and the NULL comparison
        // never matches, so such an object deletes no row.
        return "DELETE FROM `NftCollection` WHERE `id` = ? AND `contractAddress` = ? AND `accountId` = ? AND `network` = ?";
      }

      // Only the four key fields are bound; a passed object only needs its key filled in to delete
      // the stored row.
      @Override
      public void bind(SupportSQLiteStatement stmt, NftCollection value) {
        // Slot 1 is id, as in the WHERE clause above, not accountId as in the insert statement.
        stmt.bindLong(1, value.id);
        if (value.contractAddress == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.contractAddress);
        }
        if (value.accountId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.accountId);
        }
        if (value.network == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.network);
        }
      }
    };
    // UPDATE OR ABORT aborts the statement on a constraint conflict instead of replacing another
    // row, unlike the insert adapter.
    this.__updateAdapterOfNftCollection = new EntityDeletionOrUpdateAdapter<NftCollection>(__db) {
      @Override
      public String createQuery() {
        // Slots 1 to 24 set the new values and slots 25 to 28 select the row, both filled from the
        // same object.
        return "UPDATE OR ABORT `NftCollection` SET `accountId` = ?,`network` = ?,`id` = ?,`owner` = ?,`name` = ?,`contractAddress` = ?,`collectionAddress` = ?,`baseUri` = ?,`nftFactory` = ?,`description` = ?,`avatar` = ?,`banner` = ?,`thumbnail` = ?,`tileUri` = ?,`deployStatus` = ?,`nftType` = ?,`nameShow` = ?,`descriptionShow` = ?,`cached_avatar` = ?,`cached_banner` = ?,`cached_tileUri` = ?,`cached_thumbnail` = ?,`times_createdAt` = ?,`times_updatedAt` = ? WHERE `id` = ? AND `contractAddress` = ? AND `accountId` = ? AND `network` = ?";
      }

      // Slots 1 to 24 repeat the insert adapter's binding exactly; changes to columns must be made
      // in both places.
      @Override
      public void bind(SupportSQLiteStatement stmt, NftCollection value) {
        if (value.accountId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.accountId);
        }
        if (value.network == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.network);
        }
        // id is written here and also used in slot 25 to find the row, so the stored key values
        // are written back unchanged.
        stmt.bindLong(3, value.id);
        if (value.owner == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.owner);
        }
        if (value.name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.name);
        }
        if (value.contractAddress == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.contractAddress);
        }
        if (value.collectionAddress == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.collectionAddress);
        }
        if (value.baseUri == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.baseUri);
        }
        if (value.nftFactory == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.nftFactory);
        }
        if (value.description == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.description);
        }
        if (value.avatar == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.avatar);
        }
        if (value.banner == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.banner);
        }
        if (value.thumbnail == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.thumbnail);
        }
        if (value.tileUri == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.tileUri);
        }
        if (value.deployStatus == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.deployStatus);
        }
        if (value.nftType == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.nftType);
        }
        if (value.getNameShow() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getNameShow());
        }
        if (value.getDescriptionShow() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDescriptionShow());
        }
        // Same flattening as in the insert adapter: a null cached group writes NULL into columns
        // 19 to 22.
        final NftCollection.CachedData _tmpCached = value.cached;
        if (_tmpCached != null) {
          if (_tmpCached.avatar == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpCached.avatar);
          }
          if (_tmpCached.banner == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpCached.banner);
          }
          if (_tmpCached.tileUri == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpCached.tileUri);
          }
          if (_tmpCached.thumbnail == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpCached.thumbnail);
          }
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // A null times group clears both stored timestamps on update.
        final NftCollection.TimesData _tmpTimes = value.times;
        if (_tmpTimes != null) {
          stmt.bindLong(23, _tmpTimes.createdAt);
          stmt.bindLong(24, _tmpTimes.updatedAt);
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        // Slots 25 to 28 bind the key again for the WHERE clause, in the order id,
        // contractAddress, accountId, network.
        stmt.bindLong(25, value.id);
        if (value.contractAddress == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.contractAddress);
        }
        if (value.accountId == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.accountId);
        }
        if (value.network == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.network);
        }
      }
    };
    // The SQL text is built once and the compiled statement is shared between calls to
    // deleteByAccountAndNetwork.
    this.__preparedStmtOfDeleteByAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite column names are case-insensitive, so accountid matches the accountId column.
        final String _query = "delete FROM NftCollection where accountid = ? and network =?";
        return _query;
      }
    };
    // Shared statement reused by deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NftCollection";
        return _query;
      }
    };
  }

  /**
   * The entity uses no type converters; every column maps to a string or number.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * All items are written in one transaction, so a failure partway leaves none of this batch
   * stored; an empty list commits with no rows written.
   */
  @Override
  public void insert(final List<NftCollection> collections) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are inserted in list order; with INSERT OR REPLACE, a later duplicate key in the same
      // list overwrites an earlier one.
      __insertionAdapterOfNftCollection.insert(collections);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row whose accountId and network equal the arguments; a null argument is bound as
   * NULL and matches no rows.
   */
  @Override
  public void deleteByAccountAndNetwork(final Integer accountId, final String network) {
    __db.assertNotSuspendingTransaction();
    // The statement must be acquired before binding and is released in the finally block so the
    // next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAccount.acquire();
    int _argIndex = 1;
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
    // The transaction is opened after binding, so a binding failure leaves no transaction open.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction in every outcome, including when the delete throws.
      __preparedStmtOfDeleteByAccount.release(_stmt);
    }
  }

  /**
   * Wraps the full-table delete in a transaction so it is committed only if it finishes without an
   * exception.
   */
  @Override
  public void deleteAll() {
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

  /**
   * Returns a new list that is empty when nothing matches, never null; a null argument matches no
   * rows.
   */
  @Override
  public List<NftCollection> getByAccountAndNetwork(final Integer accountId, final String network) {
    // Ordering by times_updatedAt descending puts the most recently updated collection first.
    final String _sql = "SELECT * FROM NftCollection where accountId = ? and network =? order by times_updatedAt desc";
    // The 2 reserves two argument slots, one for each placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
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
    // Reads run outside an explicit transaction, so each call sees the table as it is when the
    // query executes.
    __db.assertNotSuspendingTransaction();
    // The cursor must be closed and the query released on every path, which the finally block
    // below does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // instead of returning wrong data.
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfContractAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "contractAddress");
      final int _cursorIndexOfCollectionAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionAddress");
      final int _cursorIndexOfBaseUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baseUri");
      final int _cursorIndexOfNftFactory = CursorUtil.getColumnIndexOrThrow(_cursor, "nftFactory");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfTileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "tileUri");
      final int _cursorIndexOfDeployStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deployStatus");
      final int _cursorIndexOfNftType = CursorUtil.getColumnIndexOrThrow(_cursor, "nftType");
      final int _cursorIndexOfNameShow = CursorUtil.getColumnIndexOrThrow(_cursor, "nameShow");
      final int _cursorIndexOfDescriptionShow = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionShow");
      final int _cursorIndexOfCachedAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_avatar");
      final int _cursorIndexOfCachedBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_banner");
      final int _cursorIndexOfCachedTileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_tileUri");
      final int _cursorIndexOfCachedThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_thumbnail");
      final int _cursorIndexOfTimesCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "times_createdAt");
      final int _cursorIndexOfTimesUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "times_updatedAt");
      // The list is sized to the row count, so it never grows while rows are added.
      final List<NftCollection> _result = new ArrayList<NftCollection>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NftCollection _item;
        final NftCollection.CachedData _tmpCached;
        // A cached group is rebuilt only if at least one of its four columns has a value; for
        // example, an object stored with cached set but all four fields null reads back with
        // cached equal to null.
        if (_cursor.isNull(_cursorIndexOfCachedAvatar) && _cursor.isNull(_cursorIndexOfCachedBanner) && _cursor.isNull(_cursorIndexOfCachedTileUri) && _cursor.isNull(_cursorIndexOfCachedThumbnail)) {
          _tmpCached = null;
        } else {
          _tmpCached = new NftCollection.CachedData();
          if (_cursor.isNull(_cursorIndexOfCachedAvatar)) {
            _tmpCached.avatar = null;
          } else {
            _tmpCached.avatar = _cursor.getString(_cursorIndexOfCachedAvatar);
          }
          if (_cursor.isNull(_cursorIndexOfCachedBanner)) {
            _tmpCached.banner = null;
          } else {
            _tmpCached.banner = _cursor.getString(_cursorIndexOfCachedBanner);
          }
          if (_cursor.isNull(_cursorIndexOfCachedTileUri)) {
            _tmpCached.tileUri = null;
          } else {
            _tmpCached.tileUri = _cursor.getString(_cursorIndexOfCachedTileUri);
          }
          if (_cursor.isNull(_cursorIndexOfCachedThumbnail)) {
            _tmpCached.thumbnail = null;
          } else {
            _tmpCached.thumbnail = _cursor.getString(_cursorIndexOfCachedThumbnail);
          }
        }
        final NftCollection.TimesData _tmpTimes;
        // A times group is rebuilt when either timestamp column is non-NULL; if both are NULL,
        // times stays null.
        if (_cursor.isNull(_cursorIndexOfTimesCreatedAt) && _cursor.isNull(_cursorIndexOfTimesUpdatedAt)) {
          _tmpTimes = null;
        } else {
          _tmpTimes = new NftCollection.TimesData();
          _tmpTimes.createdAt = _cursor.getLong(_cursorIndexOfTimesCreatedAt);
          _tmpTimes.updatedAt = _cursor.getLong(_cursorIndexOfTimesUpdatedAt);
        }
        // The nested groups are built first and attached after the flat fields are filled in.
        _item = new NftCollection();
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _item.accountId = null;
        } else {
          _item.accountId = _cursor.getInt(_cursorIndexOfAccountId);
        }
        if (_cursor.isNull(_cursorIndexOfNetwork)) {
          _item.network = null;
        } else {
          _item.network = _cursor.getString(_cursorIndexOfNetwork);
        }
        // id is read without a NULL check because the writers always bind it as a number.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfOwner)) {
          _item.owner = null;
        } else {
          _item.owner = _cursor.getString(_cursorIndexOfOwner);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfContractAddress)) {
          _item.contractAddress = null;
        } else {
          _item.contractAddress = _cursor.getString(_cursorIndexOfContractAddress);
        }
        if (_cursor.isNull(_cursorIndexOfCollectionAddress)) {
          _item.collectionAddress = null;
        } else {
          _item.collectionAddress = _cursor.getString(_cursorIndexOfCollectionAddress);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUri)) {
          _item.baseUri = null;
        } else {
          _item.baseUri = _cursor.getString(_cursorIndexOfBaseUri);
        }
        if (_cursor.isNull(_cursorIndexOfNftFactory)) {
          _item.nftFactory = null;
        } else {
          _item.nftFactory = _cursor.getString(_cursorIndexOfNftFactory);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _item.avatar = null;
        } else {
          _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        if (_cursor.isNull(_cursorIndexOfBanner)) {
          _item.banner = null;
        } else {
          _item.banner = _cursor.getString(_cursorIndexOfBanner);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _item.thumbnail = null;
        } else {
          _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        if (_cursor.isNull(_cursorIndexOfTileUri)) {
          _item.tileUri = null;
        } else {
          _item.tileUri = _cursor.getString(_cursorIndexOfTileUri);
        }
        if (_cursor.isNull(_cursorIndexOfDeployStatus)) {
          _item.deployStatus = null;
        } else {
          _item.deployStatus = _cursor.getString(_cursorIndexOfDeployStatus);
        }
        if (_cursor.isNull(_cursorIndexOfNftType)) {
          _item.nftType = null;
        } else {
          _item.nftType = _cursor.getString(_cursorIndexOfNftType);
        }
        final String _tmpNameShow;
        if (_cursor.isNull(_cursorIndexOfNameShow)) {
          _tmpNameShow = null;
        } else {
          _tmpNameShow = _cursor.getString(_cursorIndexOfNameShow);
        }
        // nameShow and descriptionShow are set through their setters, matching the getters used
        // when binding.
        _item.setNameShow(_tmpNameShow);
        final String _tmpDescriptionShow;
        if (_cursor.isNull(_cursorIndexOfDescriptionShow)) {
          _tmpDescriptionShow = null;
        } else {
          _tmpDescriptionShow = _cursor.getString(_cursorIndexOfDescriptionShow);
        }
        _item.setDescriptionShow(_tmpDescriptionShow);
        _item.cached = _tmpCached;
        _item.times = _tmpTimes;
        _result.add(_item);
      }
      // Rows are returned in cursor order, newest times_updatedAt first.
      return _result;
    } finally {
      // Closing the cursor before releasing the query returns the query object to Room's pool only
      // after it is no longer read.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes each listed object by its key, all in one transaction; objects with no matching row
   * are passed over without error.
   */
  @Override
  public void delete(final List<NftCollection> nftCollection) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the shared delete once per item, re-binding the key each time.
      __deletionAdapterOfNftCollection.handleMultiple(nftCollection);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
