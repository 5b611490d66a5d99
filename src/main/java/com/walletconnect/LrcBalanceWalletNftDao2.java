package com.walletconnect;

/**
 * The DAO type LrcDataBase_Impl returns from balanceWalletNftDao(); its members are those of BalanceWalletNftDao2.
 */
public interface LrcBalanceWalletNftDao2 extends BalanceWalletNftDao2 {
}
