package com.walletconnect;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * LrcDataBase_Impl's DAO for tokenDao(): the generated NftBalanceDao bound to the database.
 */
public final class LrcBalanceNftDaoImpl extends NftBalanceDao implements LrcBalanceNftDao {
    public LrcBalanceNftDaoImpl(RoomDatabase db) {
        super(db);
    }

    // The type converters the DAO needs, which LrcDataBase_Impl checks on open.
    public static List<Class<?>> g() {
        return getRequiredConverters();
    }
}
