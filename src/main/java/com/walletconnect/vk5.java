package com.walletconnect;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * LrcDataBase_Impl's DAO for keyValueCacheDao(): the generated NftCollectionDaoImpl bound to the database.
 */
public final class vk5 extends NftCollectionDaoImpl implements uk5 {
    public vk5(RoomDatabase db) {
        super(db);
    }

    // The type converters the DAO needs, which LrcDataBase_Impl checks on open.
    public static List<Class<?>> f() {
        return getRequiredConverters();
    }
}
