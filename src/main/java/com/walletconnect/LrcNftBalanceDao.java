package com.walletconnect;

/**
 * The DAO type LrcDataBase_Impl returns from nftBalanceDao(); its members are those of NftBalanceDao2.
 */
public interface LrcNftBalanceDao extends NftBalanceDao2 {
}
