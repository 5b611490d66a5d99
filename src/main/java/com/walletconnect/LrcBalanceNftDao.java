package com.walletconnect;

/**
 * The DAO type LrcDataBase_Impl returns from tokenDao(); its members are those of BalanceNftDao.
 */
public interface LrcBalanceNftDao extends BalanceNftDao {
}
