package com.walletconnect;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * LrcDataBase_Impl's DAO for dappFavDao(): the generated DappFavDaoImpl bound to the database.
 */
public final class LrcDappFavDaoImpl extends DappFavDaoImpl implements LrcDappFavDao {
    public LrcDappFavDaoImpl(RoomDatabase db) {
        super(db);
    }

    // The type converters the DAO needs, which LrcDataBase_Impl checks on open.
    public static List<Class<?>> e() {
        return getRequiredConverters();
    }
}
