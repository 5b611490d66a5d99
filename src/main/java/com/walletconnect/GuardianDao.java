package com.walletconnect;

/**
 * The Guardian table as LrcDataBase hands it out (guardianDao()). Networks are stored upper-case;
 * rows written under the mixed-case names "Ethereum" and "Taiko" are the wrong data that APP
 * clears once at start.
 */
public interface GuardianDao extends BalanceWalletNftDao2 {
    default void deleteWrongData() {
        deleteEthereumAndTaiko();
    }
}
