/*
 * Persists BalanceDex rows through Room. The constructor passes the table name to ClearTableDao
 * and builds an insertion adapter whose INSERT OR REPLACE statement maps the entity's thirteen
 * getters onto positional parameters. insertAll runs that adapter over a whole list in one
 * transaction, and text values are bound with LrcBalanceWalletDaoImpl's bindText.
 */
package com.walletconnect;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.BalanceDex;

/**
 * LrcDataBase_Impl's DAO for nftDao(): the BalanceDex table, keyed by symbol, token address,
 * network and account. Writes replace rows with the same key.
 */
public final class LrcBalanceDexDaoImpl extends ClearTableDao implements LrcBalanceDexDao {
    public final EntityInsertionAdapter<BalanceDex> __insertionAdapterOfBalanceDex;

    public LrcBalanceDexDaoImpl(RoomDatabase db) {
        super(db, "BalanceDex");
        this.__insertionAdapterOfBalanceDex = new EntityInsertionAdapter<BalanceDex>(db) {
            @Override
            public String createQuery() {
                // The bind method fills these placeholders by position, so index n there must stay
                // matched to the nth column here, or values land in the wrong columns.
                return "INSERT OR REPLACE INTO `BalanceDex` (`accountid`,`tokenid`,`totalamount`,`amountlocked`,`tokenAddress`,`feozenamountshown`,`symbol`,`value`,`valueShown`,`legal`,`legalShown`,`precision`,`network`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BalanceDex value) {
                bindLong(stmt, 1, value.getAccountId());
                bindLong(stmt, 2, value.getTokenId());
                // Column 3 (totalamount) takes getBalance and column 4 (amountlocked) takes
                // getFrozenAmount; the names differ, so keep this mapping when renaming either
                // side.
                LrcBalanceWalletDaoImpl.bindText(stmt, 3, value.getBalance());
                LrcBalanceWalletDaoImpl.bindText(stmt, 4, value.getFrozenAmount());
                LrcBalanceWalletDaoImpl.bindText(stmt, 5, value.getTokenAddress());
                stmt.bindDouble(6, value.getFrozenAmountShown());
                LrcBalanceWalletDaoImpl.bindText(stmt, 7, value.getSymbol());
                stmt.bindDouble(8, value.getValue());
                LrcBalanceWalletDaoImpl.bindText(stmt, 9, value.getValueShown());
                stmt.bindDouble(10, value.getLegal());
                LrcBalanceWalletDaoImpl.bindText(stmt, 11, value.getLegalShown());
                bindLong(stmt, 12, value.getPrecision());
                LrcBalanceWalletDaoImpl.bindText(stmt, 13, value.getNetwork());
            }
        };
    }

    static void bindLong(SupportSQLiteStatement stmt, int index, Integer number) {
        // A null Integer is bound as SQL NULL; passing it to bindLong would unbox it and throw a
        // NullPointerException.
        if (number == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, number);
        }
    }

    @Override
    public void insertAll(List<BalanceDex> balanceDexes) {
        __db.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is never reached, so endTransaction rolls
        // back the whole batch and none of the list is written.
        __db.beginTransaction();
        try {
            __insertionAdapterOfBalanceDex.insert(balanceDexes);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
