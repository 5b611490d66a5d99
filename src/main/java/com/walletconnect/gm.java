package com.walletconnect;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * LrcDataBase_Impl's DAO for nftDao(): empties the BalanceDex table.
 */
public final class gm extends ClearTableDao implements fm {
    public gm(RoomDatabase db) {
        super(db, "BalanceDex");
    }

    public static List<Class<?>> d() {
        return getRequiredConverters();
    }
}
