/*
 * Stores and reads BalanceWalletNft rows in one SQLite table through Room. The constructor builds
 * every statement wrapper once, and all of them share the same RoomDatabase. insertAll and
 * deleteAll each run inside a transaction, and queryByNetworkAndWallet turns cursor rows back into
 * BalanceWalletNft objects. The delete and update statements pick out a row by four columns
 * together: tokenId, tokenAddress, walletAddress and network. Callers reach this class through the
 * BalanceWalletNftDao interface.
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

import quanolio.defi.walletsdk.model.response.relay.BalanceWalletNft;

/**
 * Every member works on the __db passed to the constructor, so all calls go to the same database.
 */
public class BalanceWalletNftDaoImpl implements BalanceWalletNftDao {
    /**
     * Its bind order is tokenId, tokenAddress, walletAddress, network, which follows the WHERE
     * clause and not the column order of the table.
     */
    public final EntityDeletionOrUpdateAdapter<BalanceWalletNft> __deletionAdapterOfBalanceWalletNft;
    /**
     * Writes all ten columns with INSERT OR REPLACE, so a row that clashes with an existing one
     * replaces it instead of failing the insert.
     */
    public final EntityInsertionAdapter<BalanceWalletNft> __insertionAdapterOfBalanceWalletNft;
    public final RoomDatabase __db;
    /**
     * Shared statements are compiled once and reused, so each acquire must be matched by a
     * release.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByTokenAddress;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByTokenIdAndAddress;
    public final EntityDeletionOrUpdateAdapter<BalanceWalletNft> __updateAdapterOfBalanceWalletNft;

    /**
     * Nothing runs against the database here; each adapter only holds its SQL and its bind logic
     * until a DAO method calls it.
     */
    public BalanceWalletNftDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBalanceWalletNft = new EntityInsertionAdapter<BalanceWalletNft>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, BalanceWalletNft value) {
                // Each nullable string column goes through bindNull when empty, so a null field is
                // stored as SQL NULL rather than being passed to bindString.
                if (value.walletAddress == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.walletAddress);
                }
                if (value.tokenAddress == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.tokenAddress);
                }
                if (value.tokenId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.tokenId);
                }
                if (value.tokenValue == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.tokenValue);
                }
                if (value.tokenUri == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.tokenUri);
                }
                // nftType, createAt and updateAt are primitives, so they are bound straight away
                // with no null branch, and the int nftType widens to long.
                stmt.bindLong(6, value.nftType);
                stmt.bindLong(7, value.createAt);
                stmt.bindLong(8, value.updateAt);
                if (value.metadataJson == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.metadataJson);
                }
                // network is read through its getter, while the other columns are read as public
                // fields.
                if (value.getNetwork() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getNetwork());
                }
            }

            @Override
            public String createQuery() {
                // The ten placeholders match bind indexes 1 to 10 in the same order, so adding a
                // column means changing both the SQL and the binds.
                return "INSERT OR REPLACE INTO `BalanceWalletNft` (`walletAddress`,`tokenAddress`,`tokenId`,`tokenValue`,`tokenUri`,`nftType`,`createAt`,`updateAt`,`metadataJson`,`network`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfBalanceWalletNft = new EntityDeletionOrUpdateAdapter<BalanceWalletNft>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, BalanceWalletNft value) {
                // Indexes 1 to 4 here must follow the WHERE order of the delete query, which is a
                // different order from the insert.
                if (value.tokenId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.tokenId);
                }
                if (value.tokenAddress == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.tokenAddress);
                }
                if (value.walletAddress == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.walletAddress);
                }
                if (value.getNetwork() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNetwork());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `BalanceWalletNft` WHERE `tokenId` = ? AND `tokenAddress` = ? AND `walletAddress` = ? AND `network` = ?";
            }
        };
        // Binds 14 values: the ten new column values first, then the four key columns for the
        // WHERE clause.
        this.__updateAdapterOfBalanceWalletNft = new EntityDeletionOrUpdateAdapter<BalanceWalletNft>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, BalanceWalletNft value) {
                if (value.walletAddress == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.walletAddress);
                }
                if (value.tokenAddress == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.tokenAddress);
                }
                if (value.tokenId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.tokenId);
                }
                if (value.tokenValue == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.tokenValue);
                }
                if (value.tokenUri == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.tokenUri);
                }
                stmt.bindLong(6, value.nftType);
                stmt.bindLong(7, value.createAt);
                stmt.bindLong(8, value.updateAt);
                if (value.metadataJson == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.metadataJson);
                }
                if (value.getNetwork() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getNetwork());
                }
                // Indexes 11 to 14 take the key from the same object that supplies the new values.
                // An object with tokenId "7" therefore updates only the row already keyed by "7"
                // plus the same addresses and network, and it cannot move a row to a new key.
                if (value.tokenId == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.tokenId);
                }
                if (value.tokenAddress == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.tokenAddress);
                }
                if (value.walletAddress == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.walletAddress);
                }
                if (value.getNetwork() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getNetwork());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation cancel this statement with an exception
                // instead of replacing or ignoring the row.
                return "UPDATE OR ABORT `BalanceWalletNft` SET `walletAddress` = ?,`tokenAddress` = ?,`tokenId` = ?,`tokenValue` = ?,`tokenUri` = ?,`nftType` = ?,`createAt` = ?,`updateAt` = ?,`metadataJson` = ?,`network` = ? WHERE `tokenId` = ? AND `tokenAddress` = ? AND `walletAddress` = ? AND `network` = ?";
            }
        };
        this.__preparedStmtOfDeleteByTokenAddress = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on tokenAddress alone, so it removes that token's rows for every wallet
                // and every network.
                return "delete FROM BalanceWalletNft where tokenAddress = ?";
            }
        };
        this.__preparedStmtOfDeleteByTokenIdAndAddress = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Needs both tokenId and tokenAddress to match, but it still ignores wallet and
                // network.
                return "delete FROM BalanceWalletNft where tokenId = ? and tokenAddress = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so it empties the whole table.
                return "DELETE FROM BalanceWalletNft";
            }
        };
    }

    /**
     * None of the entity's columns need a type converter, so the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<BalanceWalletNft> nfts) {
        // Room check that this blocking call is not made from inside a suspending transaction that
        // it cannot join.
        this.__db.assertNotSuspendingTransaction();
        // The whole list is written in one transaction. If any row throws,
        // setTransactionSuccessful is skipped and endTransaction rolls everything back, so no
        // partial list is left behind. An empty list commits with no rows written.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBalanceWalletNft.insert(nfts);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction starts. It is released in finally after
        // endTransaction, so it goes back to the shared pool even when the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<BalanceWalletNft> queryByNetworkAndWallet(String address, String network) {
        // The query uses two placeholders. network is bound to index 1 and address to index 2,
        // which is the reverse of the parameter order.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BalanceWalletNft where network = ? and walletAddress = ?", 2);
        // A null argument is bound as NULL. In SQL, "= NULL" never matches, so a null network or
        // address gives an empty list.
        if (network == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, network);
        }
        if (address == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, address);
        }
        this.__db.assertNotSuspendingTransaction();
        // Room's query helper runs the statement against __db and returns an open cursor, which
        // the finally block below closes.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up once, before the loop. Each lookup throws if the
            // column is missing from the result.
            int _cursorIndexOfWalletAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "walletAddress");
            int _cursorIndexOfTokenAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenAddress");
            int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenId");
            int _cursorIndexOfTokenValue = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenValue");
            int _cursorIndexOfTokenUri = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenUri");
            int _cursorIndexOfNftType = CursorUtil.getColumnIndexOrThrow(_cursor, "nftType");
            int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
            int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
            int _cursorIndexOfMetadataJson = CursorUtil.getColumnIndexOrThrow(_cursor, "metadataJson");
            int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
            // The list is sized to the cursor's row count, so it does not need to grow while rows
            // are added.
            List<BalanceWalletNft> _result = new ArrayList<>(_cursor.getCount());
            // Each row becomes a new BalanceWalletNft, and its fields are filled one by one from
            // the cached column indexes.
            while (_cursor.moveToNext()) {
                BalanceWalletNft _item = new BalanceWalletNft();
                if (_cursor.isNull(_cursorIndexOfWalletAddress)) {
                    _item.walletAddress = null;
                } else {
                    _item.walletAddress = _cursor.getString(_cursorIndexOfWalletAddress);
                }
                if (_cursor.isNull(_cursorIndexOfTokenAddress)) {
                    _item.tokenAddress = null;
                } else {
                    _item.tokenAddress = _cursor.getString(_cursorIndexOfTokenAddress);
                }
                if (_cursor.isNull(_cursorIndexOfTokenId)) {
                    _item.tokenId = null;
                } else {
                    _item.tokenId = _cursor.getString(_cursorIndexOfTokenId);
                }
                if (_cursor.isNull(_cursorIndexOfTokenValue)) {
                    _item.tokenValue = null;
                } else {
                    _item.tokenValue = _cursor.getString(_cursorIndexOfTokenValue);
                }
                if (_cursor.isNull(_cursorIndexOfTokenUri)) {
                    _item.tokenUri = null;
                } else {
                    _item.tokenUri = _cursor.getString(_cursorIndexOfTokenUri);
                }
                // Primitive columns are read without an isNull check, unlike the string columns
                // around them.
                _item.nftType = _cursor.getInt(_cursorIndexOfNftType);
                _item.createAt = _cursor.getLong(_cursorIndexOfCreateAt);
                _item.updateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                if (_cursor.isNull(_cursorIndexOfMetadataJson)) {
                    _item.metadataJson = null;
                } else {
                    _item.metadataJson = _cursor.getString(_cursorIndexOfMetadataJson);
                }
                // network is set through its setter, which matches the getter used when binding.
                _item.setNetwork(_cursor.isNull(_cursorIndexOfNetwork) ? null : _cursor.getString(_cursorIndexOfNetwork));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and returns the pooled query object on both the normal path and
            // the exception path. This order runs after the result list is fully built.
            _cursor.close();
            _statement.release();
        }
    }
}
