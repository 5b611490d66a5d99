/*
 * Room DAO over the TransactionW table: clear it, remove one row, or list one symbol's rows oldest
 * first.
 */
package com.walletconnect;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;

import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.TransactionW;

/**
 * The TransactionW table (LrcDataBase.settingsDao()). TransactionDao implements it.
 */
@Dao
public interface SettingsDao {
    @Query("DELETE FROM TransactionW")
    void deleteAll();

    /**
     * Room matches the row to delete by the entity's primary key.
     */
    @Delete
    void delete(TransactionW transactionW);

    @Query("select * from TransactionW where symbol= :symbol order by createTime asc")
    List<TransactionW> get(String symbol);
}
