package com.walletconnect;

/**
 * The DAO type LrcDataBase_Impl returns from ipfsResponseDao(); its members are those of IpfsResponseDao.
 */
public interface gi6 extends IpfsResponseDao {
}
