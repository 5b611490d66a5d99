package com.walletconnect;

import androidx.room.Dao;
import androidx.room.Query;

/**
 * The KeyValueCache table, small values cached by type and key (LrcDataBase.dustDao()).
 */
@Dao
public interface DustDao {
    @Query("DELETE FROM KeyValueCache")
    void deleteAll();
}
