package com.walletconnect;

import androidx.room.Dao;
import androidx.room.Query;

/**
 * The TokenCustom table (LrcDataBase.collectionDao()). TokenCustomDaoImpl implements it.
 */
@Dao
public interface TokenCustomDao {
    @Query("DELETE FROM TokenCustom")
    void deleteAll();
}
