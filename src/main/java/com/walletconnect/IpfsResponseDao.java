package com.walletconnect;

import androidx.room.Dao;
import androidx.room.Query;

/**
 * The IpfsResponse table, NFT metadata fetched from IPFS.
 */
@Dao
public interface IpfsResponseDao {
    @Query("DELETE FROM IpfsResponse")
    void deleteAll();
}
