package com.walletconnect;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * LrcDataBase_Impl's DAO for priceDao(): the generated PriceDaoImpl bound to the database.
 */
public final class LrcPriceDaoImpl extends PriceDaoImpl implements LrcPriceDao {
    public LrcPriceDaoImpl(RoomDatabase db) {
        super(db);
    }
}
