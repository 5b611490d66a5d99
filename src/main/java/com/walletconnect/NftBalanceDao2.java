package com.walletconnect;

/**
 * The Token table as LrcDataBase hands it out (nftBalanceDao()); the queries live in RoomTokenDao2.
 */
public interface NftBalanceDao2 extends RoomTokenDao2 {
}
