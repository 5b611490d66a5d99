package com.walletconnect;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.BalanceDex;

/**
 * The BalanceDex table, the DEX balances of an account (LrcDataBase.nftDao()).
 */
@Dao
public interface BalanceDexDao {
    @Query("DELETE FROM BalanceDex")
    void deleteAll();

    /**
     * A row whose key (symbol, token address, network, account) conflicts overwrites the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<BalanceDex> balanceDexes);
}
