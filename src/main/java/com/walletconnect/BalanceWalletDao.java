/*
 * Room data-access interface for cached wallet balances: it reads the rows for one network and
 * owner address, clears the whole table, and bulk-inserts rows, replacing any row whose key
 * conflicts.
 */
package com.walletconnect;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;

@Dao
public interface BalanceWalletDao {

    @Query("SELECT * FROM BalanceWallet  where network = :network and owner = :walletAddress")
    List<BalanceWallet> findByNetworkAndOwner(String network, String walletAddress);

    @Query("DELETE FROM BalanceWallet")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<BalanceWallet> balanceWallets);
}
