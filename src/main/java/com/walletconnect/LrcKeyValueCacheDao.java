package com.walletconnect;

/**
 * The DAO type LrcDataBase_Impl returns from keyValueCacheDao(); its members are those of KeyValueCacheDao.
 */
public interface LrcKeyValueCacheDao extends KeyValueCacheDao {
}
