package com.walletconnect;

/**
 * The DAO type LrcDataBase_Impl returns from tokenUniSwapDao(); its members are those of TokenUniSwapDao.
 */
public interface LrcTokenUniSwapDao extends TokenUniSwapDao {
}
