package com.walletconnect;

import java.util.List;

import quanolio.defi.walletsdk.model.nft.NftCollection;

/**
 * The NftCollection table as LrcDataBase hands it out (keyValueCacheDao()), under the names its
 * callers use: insertAll, query, and a() to clear it.
 */
public interface KeyValueCacheDao extends NftCollectionDao {
    default void insertAll(List<NftCollection> collections) {
        insert(collections);
    }

    default List<NftCollection> query(Integer accountId, String network) {
        return getByAccountAndNetwork(accountId, network);
    }

    default void a() {
        deleteAll();
    }
}
