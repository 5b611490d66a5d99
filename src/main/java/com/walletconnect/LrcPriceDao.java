package com.walletconnect;

/**
 * The DAO type LrcDataBase_Impl returns from priceDao(); its members are those of PriceDao.
 */
public interface LrcPriceDao extends PriceDao {
}
