/*
 * Room access to the TokenUniSwap table: clear every row, bulk-store a list, and read all rows
 * back.
 */
package com.walletconnect;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.TokenUniSwap;

/**
 * The TokenUniSwap table (with DexTransactionData cleared alongside it). TokenUniSwapDaoImpl
 * implements it.
 */
@Dao
public interface TokenUniSwapDao {
    @Query("DELETE FROM TokenUniSwap")
    void deleteAll();

    /**
     * A row whose primary key is already stored replaces the old row instead of failing the
     * insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<TokenUniSwap> words);

    @Query("SELECT * FROM TokenUniSwap")
    List<TokenUniSwap> getAll();
}
