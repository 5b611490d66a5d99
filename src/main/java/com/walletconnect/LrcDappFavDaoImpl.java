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
}
