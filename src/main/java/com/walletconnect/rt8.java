package com.walletconnect;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * LrcDataBase_Impl's DAO for nftBalanceDao(): the generated RoomTokenDao bound to the database.
 */
public final class rt8 extends RoomTokenDao implements qt8 {
    public rt8(RoomDatabase db) {
        super(db);
    }

    // The type converters the DAO needs, which LrcDataBase_Impl checks on open.
    public static List<Class<?>> d() {
        return getRequiredConverters();
    }
}
