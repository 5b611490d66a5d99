package com.walletconnect;

/**
 * The DAO type LrcDataBase_Impl returns from dappFavDao(); its members are those of DappFavDao.
 */
public interface LrcDappFavDao extends DappFavDao {
}
