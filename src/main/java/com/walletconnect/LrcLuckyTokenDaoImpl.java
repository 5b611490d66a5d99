package com.walletconnect;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * LrcDataBase_Impl's DAO for luckyTokenDao(): empties the TokenWallet table.
 */
public final class LrcLuckyTokenDaoImpl extends ClearTableDao implements LrcLuckyTokenDao {
    public LrcLuckyTokenDaoImpl(RoomDatabase db) {
        super(db, "TokenWallet");
    }
}
