/*
 * Reads and writes BalanceWallet rows through Room. The constructor prepares an INSERT OR REPLACE
 * adapter that binds fifteen fields by position, and insertAll writes a whole list in one
 * transaction. findByNetworkAndOwner selects the rows that match both network and owner and
 * rebuilds each entity from the cursor. bindText, the null-aware string binder, is also used by
 * LrcBalanceDexDaoImpl.
 */
package com.walletconnect;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;

/**
 * LrcDataBase_Impl's DAO for balanceDexDao(): the BalanceWallet table, keyed by symbol, token
 * address, network and owner. Writes replace rows with the same key.
 */
public final class LrcBalanceWalletDaoImpl extends ClearTableDao implements LrcBalanceWalletDao {
    public final EntityInsertionAdapter<BalanceWallet> __insertionAdapterOfBalanceWallet;

    public LrcBalanceWalletDaoImpl(RoomDatabase __db) {
        super(__db, "BalanceWallet");
        this.__insertionAdapterOfBalanceWallet = new EntityInsertionAdapter<BalanceWallet>(__db) {
            @Override
            public String createQuery() {
                // There are fifteen columns and fifteen placeholders, so a new column also needs a
                // bind call at its matching index and a read in findByNetworkAndOwner.
                return "INSERT OR REPLACE INTO `BalanceWallet` (`owner`,`symbol`,`network`,`tokenConfig`,`decimals`,`tokenAddress`,`valueString`,`updateAtHeight`,`balance`,`allowance`,`doubleValue`,`valueShown`,`legalValue`,`legalShown`,`precision`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BalanceWallet value) {
                // walletAddress fills the owner column, which findByNetworkAndOwner filters on.
                bindText(stmt, 1, value.walletAddress);
                bindText(stmt, 2, value.symbol);
                bindText(stmt, 3, value.getNetwork());
                bindText(stmt, 4, value.tokenConfig);
                // decimals and updateAtHeight are bound directly, with no null handling, unlike
                // the text fields that go through bindText.
                stmt.bindLong(5, value.decimals);
                bindText(stmt, 6, value.tokenAddress);
                bindText(stmt, 7, value.valueString);
                stmt.bindLong(8, value.updateAtHeight);
                bindText(stmt, 9, value.getBalance());
                bindText(stmt, 10, value.getAllowance());
                stmt.bindDouble(11, value.getDoubleValue());
                bindText(stmt, 12, value.getValueShown());
                stmt.bindDouble(13, value.getLegalValue());
                bindText(stmt, 14, value.getLegalShown());
                stmt.bindLong(15, value.getPrecision());
            }
        };
    }

    /**
     * Android's SQLite bindString rejects null, so a null string is bound as SQL NULL instead.
     */
    static void bindText(SupportSQLiteStatement stmt, int index, String text) {
        if (text == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, text);
        }
    }

    /**
     * Gives the list returned by getRequiredConverters under this name.
     */
    public static List<Class<?>> d() {
        return getRequiredConverters();
    }

    @Override
    public void insertAll(List<BalanceWallet> balanceWallets) {
        // Room checks that this blocking call is not made inside a suspending transaction; if
        // insert throws, the rows already written in the batch are rolled back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBalanceWallet.insert(balanceWallets);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<BalanceWallet> findByNetworkAndOwner(String network, String walletAddress) {
        // The 2 is the placeholder count; acquire can return a pooled query object, which is why
        // it is released in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BalanceWallet  where network = ? and owner = ?", 2);
        // A null argument binds NULL, and NULL = NULL is never true in SQL, so a null network or
        // owner matches no rows and the result is empty.
        if (network == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, network);
        }
        if (walletAddress == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, walletAddress);
        }
        __db.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor into memory, and null passes no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is looked up by name once, before the loop; a missing column
            // throws IllegalArgumentException instead of reading a wrong index.
            final int owner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int symbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
            final int net = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
            final int tokenConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenConfig");
            final int decimals = CursorUtil.getColumnIndexOrThrow(_cursor, "decimals");
            final int tokenAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenAddress");
            final int valueString = CursorUtil.getColumnIndexOrThrow(_cursor, "valueString");
            final int updateAtHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAtHeight");
            final int balance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
            final int allowance = CursorUtil.getColumnIndexOrThrow(_cursor, "allowance");
            final int doubleValue = CursorUtil.getColumnIndexOrThrow(_cursor, "doubleValue");
            final int valueShown = CursorUtil.getColumnIndexOrThrow(_cursor, "valueShown");
            final int legalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "legalValue");
            final int legalShown = CursorUtil.getColumnIndexOrThrow(_cursor, "legalShown");
            final int precision = CursorUtil.getColumnIndexOrThrow(_cursor, "precision");
            // Sized to the row count; when nothing matches, an empty list is returned, never null.
            final List<BalanceWallet> _result = new ArrayList<BalanceWallet>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BalanceWallet _item = new BalanceWallet();
                // getString gives null for a NULL column, so nullable text reads back as null.
                _item.walletAddress = _cursor.getString(owner);
                _item.symbol = _cursor.getString(symbol);
                _item.setNetwork(_cursor.getString(net));
                _item.tokenConfig = _cursor.getString(tokenConfig);
                // getInt, getLong and getDouble read a NULL column as 0, so these numeric fields
                // never come back null.
                _item.decimals = _cursor.getInt(decimals);
                _item.tokenAddress = _cursor.getString(tokenAddress);
                _item.valueString = _cursor.getString(valueString);
                _item.updateAtHeight = _cursor.getLong(updateAtHeight);
                _item.setBalance(_cursor.getString(balance));
                _item.setAllowance(_cursor.getString(allowance));
                _item.setDoubleValue(_cursor.getDouble(doubleValue));
                _item.setValueShown(_cursor.getString(valueShown));
                _item.setLegalValue(_cursor.getDouble(legalValue));
                _item.setLegalShown(_cursor.getString(legalShown));
                _item.setPrecision(_cursor.getInt(precision));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled statement released even if reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
