package com.walletconnect;

/**
 * The DAO type LrcDataBase_Impl returns from collectionDao(); its members are those of TokenCustomDao.
 */
public interface LrcTokenCustomDao extends TokenCustomDao {
}
