/*
 * Room data-access interface for DappFav rows. It can list and count rows matching a wallet,
 * network and type, and it can insert or delete single rows. Room generates the implementation
 * from the annotated SQL.
 */
package com.walletconnect;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import quanolio.defi.walletsdk.model.DappFav;

@Dao
public interface DappFavDao {
    @Query("SELECT * FROM DAPPFAV  where network = :network and wallet = :wallet and type = :type")
    List<DappFav> getFavorites(String wallet, String network, int type);

    /**
     * Counts rows matching all five columns, so callers can test whether a specific URL is already
     * stored. A result of 0 means no match.
     */
    @Query("SELECT COUNT(*) FROM DAPPFAV  where network = :network and wallet = :wallet and url = :url and type = :type and dappType=:dappType")
    int countFavorites(String wallet, String network, String url, int type, int dappType);

    /**
     * With REPLACE, an insert whose primary key is already present overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DappFav dappFav);


    /**
     * Room matches the row to delete by the entity's primary key.
     */
    @Delete
    void delete(DappFav dappFav);
}
