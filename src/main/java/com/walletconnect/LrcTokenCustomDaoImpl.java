package com.walletconnect;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * LrcDataBase_Impl's DAO for collectionDao(): the generated TokenCustomDaoImpl bound to the database.
 */
public final class LrcTokenCustomDaoImpl extends TokenCustomDaoImpl implements LrcTokenCustomDao {
    public LrcTokenCustomDaoImpl(RoomDatabase db) {
        super(db);
    }
}
