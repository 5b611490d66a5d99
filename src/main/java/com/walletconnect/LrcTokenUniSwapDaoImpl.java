package com.walletconnect;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * LrcDataBase_Impl's DAO for tokenUniSwapDao(): the generated TokenUniSwapDaoImpl bound to the database.
 */
public final class LrcTokenUniSwapDaoImpl extends TokenUniSwapDaoImpl implements LrcTokenUniSwapDao {
    public LrcTokenUniSwapDaoImpl(RoomDatabase db) {
        super(db);
    }
}
