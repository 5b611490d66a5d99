/*
 * Room data-access interface for cached BalanceNft rows, keyed by account id and network. It
 * inserts rows, reads the rows for one account and network, deletes them by account, by entity or
 * all at once, and updates single rows.
 */
package com.walletconnect;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.BalanceNft;

@Dao
public interface BalanceNftDao {

    /**
     * If a row's primary key already exists, that row is overwritten instead of failing the whole
     * insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<BalanceNft> balanceNfts);

    /**
     * The newest updatedAt comes first; an unknown account or network gives an empty list.
     */
    @Query("SELECT * FROM BalanceNft where accountid = :accountId and network =:network order by updatedAt desc")
    List<BalanceNft> queryByAccount(Integer accountId, String network);

    @Query("delete FROM BalanceNft where accountid = :accountId and network =:network")
    void deleteByAccount(Integer accountId, String network);

    @Delete
    void delete(List<BalanceNft> delBalanceNfts);

    /**
     * Returns the number of rows changed, which is zero when no stored row matches the entity's
     * primary key.
     */
    @Update
    int update(BalanceNft balanceNft);

    @Query("DELETE FROM BalanceNft")
    void deleteAll();

    // Callers read an account's NFTs through query and clear the table through a.
    default List<BalanceNft> query(Integer accountId, String network) {
        return queryByAccount(accountId, network);
    }

    default void a() {
        deleteAll();
    }
}
