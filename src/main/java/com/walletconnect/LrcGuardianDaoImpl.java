package com.walletconnect;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * LrcDataBase_Impl's DAO for guardianDao(): the generated GuardianDaoImpl bound to the database.
 */
public final class LrcGuardianDaoImpl extends GuardianDaoImpl implements LrcGuardianDao {
    public LrcGuardianDaoImpl(RoomDatabase db) {
        super(db);
    }
}
