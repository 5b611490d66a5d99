package com.walletconnect;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * LrcDataBase_Impl's DAO for dustDao(): empties the KeyValueCache table.
 */
public final class LrcDustDaoImpl extends ClearTableDao implements LrcDustDao {
    public LrcDustDaoImpl(RoomDatabase db) {
        super(db, "KeyValueCache");
    }
}
