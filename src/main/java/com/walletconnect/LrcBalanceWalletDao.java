package com.walletconnect;

/**
 * The DAO type LrcDataBase_Impl returns from balanceDexDao(); its members are those of BalanceWalletDao.
 */
public interface LrcBalanceWalletDao extends BalanceWalletDao {
}
