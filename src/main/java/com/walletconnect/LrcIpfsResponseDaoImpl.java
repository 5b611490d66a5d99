package com.walletconnect;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * LrcDataBase_Impl's DAO for ipfsResponseDao(): empties the IpfsResponse table.
 */
public final class LrcIpfsResponseDaoImpl extends ClearTableDao implements LrcIpfsResponseDao {
    public LrcIpfsResponseDaoImpl(RoomDatabase db) {
        super(db, "IpfsResponse");
    }
}
