package com.walletconnect;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import quanolio.defi.walletsdk.model.roomdata.Price;

/**
 * The Price table, one row per token address and network. PriceDaoImpl implements it.
 */
@Dao
public interface PriceDao {
    @Query("DELETE from Price ")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPrices(List<Price> prices);

    @Query("SELECT * FROM price  where network = :network")
    List<Price> getPricesByNetwork(String network);
}
