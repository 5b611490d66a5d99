package com.walletconnect;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * LrcDataBase_Impl's DAO for luckyTokenDao(): empties the TokenWallet table.
 */
public final class wu8 extends ClearTableDao implements vu8 {
    public wu8(RoomDatabase db) {
        super(db, "TokenWallet");
    }

    public static List<Class<?>> c() {
        return getRequiredConverters();
    }
}
