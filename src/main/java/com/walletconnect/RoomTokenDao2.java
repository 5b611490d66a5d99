package com.walletconnect;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.Token;

/**
 * The Token table: the supported tokens of each network. RoomTokenDao implements it.
 */
@Dao
public interface RoomTokenDao2 {
    @Query("DELETE FROM token")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Token> tokens);

    @Query("SELECT * FROM token where network = :network")
    List<Token> getTokensByNetwork(String network);
}
