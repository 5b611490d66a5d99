package com.walletconnect;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * LrcDataBase_Impl's DAO for dappFavDao(): the generated DappFavDaoImpl bound to the database.
 */
public final class du0 extends DappFavDaoImpl implements cu0 {
    public du0(RoomDatabase db) {
        super(db);
    }

    // The type converters the DAO needs, which LrcDataBase_Impl checks on open.
    public static List<Class<?>> e() {
        return getRequiredConverters();
    }
}
