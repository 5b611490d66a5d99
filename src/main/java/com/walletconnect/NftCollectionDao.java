/*
 * Room data access for NFT collections, scoped by account id and network name; Room generates the
 * SQL-backed implementation from these annotations.
 */
package com.walletconnect;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import quanolio.defi.walletsdk.model.nft.NftCollection;

/**
 * The NftCollection table, kept per account and network. NftCollectionDaoImpl implements it.
 */
@Dao
public interface NftCollectionDao {
    /**
     * A row whose primary key already exists is overwritten instead of raising a conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<NftCollection> collections);

    @Query("delete FROM NftCollection where accountid = :accountId and network =:network")
    void deleteByAccountAndNetwork(Integer accountId, String network);

    @Query("DELETE FROM NftCollection")
    void deleteAll();

    /**
     * Rows come back newest update first; an account with nothing stored gives an empty list.
     */
    @Query("SELECT * FROM NftCollection where accountId = :accountId and network =:network order by times_updatedAt desc")
    List<NftCollection> getByAccountAndNetwork(Integer accountId, String network);

    @Delete
    void delete(List<NftCollection> nftCollection);
}
