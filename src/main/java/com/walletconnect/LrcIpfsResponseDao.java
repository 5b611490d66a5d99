package com.walletconnect;

/**
 * The DAO type LrcDataBase_Impl returns from ipfsResponseDao(); its members are those of IpfsResponseDao.
 */
public interface LrcIpfsResponseDao extends IpfsResponseDao {
}
