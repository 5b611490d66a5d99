package com.walletconnect;

import androidx.room.Dao;
import androidx.room.Query;

/**
 * The TokenWallet table, the wallet's token list (LrcDataBase.luckyTokenDao()).
 */
@Dao
public interface LuckyTokenDao {
    @Query("DELETE FROM TokenWallet")
    void deleteAll();
}
