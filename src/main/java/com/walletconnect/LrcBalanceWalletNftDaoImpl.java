package com.walletconnect;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * LrcDataBase_Impl's DAO for balanceWalletDao(): the generated BalanceWalletNftDaoImpl bound to the database.
 */
public final class LrcBalanceWalletNftDaoImpl extends BalanceWalletNftDaoImpl implements LrcBalanceWalletNftDao {
    public LrcBalanceWalletNftDaoImpl(RoomDatabase db) {
        super(db);
    }
}
