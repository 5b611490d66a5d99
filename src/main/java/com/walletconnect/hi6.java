package com.walletconnect;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * LrcDataBase_Impl's DAO for ipfsResponseDao(): empties the IpfsResponse table.
 */
public final class hi6 extends ClearTableDao implements gi6 {
    public hi6(RoomDatabase db) {
        super(db, "IpfsResponse");
    }

    public static List<Class<?>> d() {
        return getRequiredConverters();
    }
}
