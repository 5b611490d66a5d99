package com.walletconnect;

/**
 * The DAO type LrcDataBase_Impl returns from nftDao(); its members are those of BalanceDexDao.
 */
public interface LrcBalanceDexDao extends BalanceDexDao {
}
