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
}
