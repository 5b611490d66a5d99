package com.walletconnect;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * LrcDataBase_Impl's DAO for settingsDao(): the generated TransactionDao bound to the database.
 */
public final class wy8 extends TransactionDao implements vy8 {
    public wy8(RoomDatabase db) {
        super(db);
    }

    // The type converters the DAO needs, which LrcDataBase_Impl checks on open.
    public static List<Class<?>> c() {
        return getRequiredConverters();
    }
}
