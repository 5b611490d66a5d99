/*
 * Room data-access interface over stored Guardian rows, offering a full clear, replace-style
 * inserts, a per-wallet-and-network read and count, and a delete scoped to two named networks.
 */
package com.walletconnect;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import quanolio.defi.walletsdk.model.response.guardian.Guardian;

/**
 * The Guardian table (LrcDataBase.balanceWalletNftDao()), keyed by guardian, wallet and network.
 * GuardianDaoImpl implements it.
 */
@Dao
public interface BalanceWalletNftDao2 {
    @Query("DELETE FROM Guardian")
    void deleteAll();

    /**
     * With REPLACE, an inserted row that conflicts with a stored one overwrites it instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Guardian> newGuardians);

    @Query("SELECT * FROM Guardian where network = :network and wallet = :wallet")
    List<Guardian> getGuardians(String wallet, String network);

    @Query("DELETE FROM Guardian where network = 'Ethereum' or network = 'Taiko'")
    void deleteEthereumAndTaiko();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Guardian newGuardian);

    /**
     * Counts only rows flagged contact = 1 whose guardianType is not 1, for one wallet on one
     * network.
     */
    @Query("SELECT COUNT(*) FROM Guardian where network = :network and wallet = :wallet and contact = 1 and guardianType != 1")
    int countContacts(String wallet, String network);
}
