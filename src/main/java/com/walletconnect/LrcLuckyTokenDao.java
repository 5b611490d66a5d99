package com.walletconnect;

/**
 * The DAO type LrcDataBase_Impl returns from luckyTokenDao(); its members are those of LuckyTokenDao.
 */
public interface LrcLuckyTokenDao extends LuckyTokenDao {
}
