package com.walletconnect;

/**
 * The BalanceNft table's data access under the name the database implementation uses.
 */
public interface mm extends BalanceNftDao {
}
