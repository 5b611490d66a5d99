package com.walletconnect;

/**
 * The DAO type LrcDataBase_Impl returns from dustDao(); its members are those of DustDao.
 */
public interface LrcDustDao extends DustDao {
}
