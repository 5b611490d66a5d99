package com.walletconnect;

import androidx.room.Dao;
import androidx.room.Query;

/**
 * The BalanceDex table, the DEX balances of an account (LrcDataBase.nftDao()).
 */
@Dao
public interface BalanceDexDao {
    @Query("DELETE FROM BalanceDex")
    void deleteAll();
}
