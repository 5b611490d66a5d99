package com.walletconnect;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * LrcDataBase_Impl's DAO for dustDao(): empties the KeyValueCache table.
 */
public final class uu8 extends ClearTableDao implements tu8 {
    public uu8(RoomDatabase db) {
        super(db, "KeyValueCache");
    }

    public static List<Class<?>> c() {
        return getRequiredConverters();
    }
}
