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

    // The type converters the DAO needs, which LrcDataBase_Impl checks on open.
    public static List<Class<?>> d() {
        return getRequiredConverters();
    }
}
