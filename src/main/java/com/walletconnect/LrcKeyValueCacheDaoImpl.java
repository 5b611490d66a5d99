package com.walletconnect;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * LrcDataBase_Impl's DAO for keyValueCacheDao(): the generated NftCollectionDaoImpl bound to the database.
 */
public final class LrcKeyValueCacheDaoImpl extends NftCollectionDaoImpl implements LrcKeyValueCacheDao {
    public LrcKeyValueCacheDaoImpl(RoomDatabase db) {
        super(db);
    }

    // The type converters the DAO needs, which LrcDataBase_Impl checks on open.
    public static List<Class<?>> f() {
        return getRequiredConverters();
    }
}
