package com.walletconnect;

/**
 * The DAO type LrcDataBase_Impl returns from balanceWalletDao(); its members are those of BalanceWalletNftDao.
 */
public interface LrcBalanceWalletNftDao extends BalanceWalletNftDao {
}
