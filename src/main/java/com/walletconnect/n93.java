package com.walletconnect;

/**
 * The DAO type LrcDataBase_Impl returns from balanceWalletNftDao(); its members are those of BalanceWalletNftDao2.
 */
public interface n93 extends BalanceWalletNftDao2 {
}
