package com.walletconnect;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * LrcDataBase_Impl's DAO for settingsDao(): the generated TransactionDao bound to the database.
 */
public final class LrcSettingsDaoImpl extends TransactionDao implements LrcSettingsDao {
    public LrcSettingsDaoImpl(RoomDatabase db) {
        super(db);
    }
}
