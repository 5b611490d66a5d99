package com.walletconnect;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * LrcDataBase_Impl's DAO for balanceWalletNftDao(): the generated GuardianDaoImpl bound to the database.
 */
public final class LrcBalanceWalletNftDao2Impl extends GuardianDaoImpl implements LrcBalanceWalletNftDao2 {
    public LrcBalanceWalletNftDao2Impl(RoomDatabase db) {
        super(db);
    }
}
