package com.walletconnect;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.BalanceWalletNft;

/**
 * The BalanceWalletNft table: the NFTs a wallet address holds on each network.
 * BalanceWalletNftDaoImpl implements it; callers read through query.
 */
@Dao
public interface BalanceWalletNftDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<BalanceWalletNft> nfts);

    @Query("DELETE FROM BalanceWalletNft")
    void deleteAll();

    @Query("SELECT * FROM BalanceWalletNft where network = :network and walletAddress = :address")
    List<BalanceWalletNft> queryByNetworkAndWallet(String address, String network);

    default List<BalanceWalletNft> query(String address, String network) {
        return queryByNetworkAndWallet(address, network);
    }
}
