package com.walletconnect;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * LrcDataBase_Impl's DAO for nftBalanceDao(): the generated RoomTokenDao bound to the database.
 */
public final class LrcNftBalanceDaoImpl extends RoomTokenDao implements LrcNftBalanceDao {
    public LrcNftBalanceDaoImpl(RoomDatabase db) {
        super(db);
    }
}
