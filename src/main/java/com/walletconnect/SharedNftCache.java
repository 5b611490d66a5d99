package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.NftMetaData;
import quanolio.defi.walletsdk.model.response.relay.BalanceNft;
import quanolio.defi.walletsdk.model.response.relay.BalanceWalletNft;
import quanolio.defi.walletsdk.model.nft.NftCollection;

/**
 * The NFT cache under its short name. It is the same object NftCache.getInstance hands out, so
 * both names share one cache.
 */
public class SharedNftCache extends NftCache {

    public SharedNftCache(Context context) {
        super(context);
    }

    public static SharedNftCache getShared(Context context) {
        synchronized (BalanceDataManager.class) {
            if (!(instance instanceof SharedNftCache)) {
                instance = new SharedNftCache(context.getApplicationContext());
            }
            return (SharedNftCache) instance;
        }
    }

    public List<BalanceNft> C() {
        return getBalanceNftList();
    }

    public BalanceNft D(String nftData) {
        return findBalanceNft(nftData);
    }

    public BalanceNft E(String key) {
        return getBalanceNftByKey(key);
    }

    public List<NftCollection> F() {
        return getCollectionList();
    }

    public List<BalanceWalletNft> L() {
        return getWalletNftList();
    }

    public BalanceWalletNft M(String nftTokenId, String token) {
        return findWalletNft(nftTokenId, token);
    }

    public NftMetaData I(String nftTokenId, String token, String nftData, String layer) {
        return getNftMetadata(nftTokenId, token, nftData, layer);
    }

    public NftMetaData J(String nftTokenId, String token) {
        return getWalletNftMetadata(nftTokenId, token);
    }

    public NftMetaData K(String nftData) {
        return getBalanceNftMetadata(nftData);
    }

    public void n0(String nftTokenId, String token, NftMetaData metaData) {
        setWalletNftMetadata(nftTokenId, token, metaData);
    }

    public void o0(String nftData, NftMetaData metaData) {
        updateNftMetadata(nftData, metaData);
    }

    /** Whether the balances have been loaded once. */
    public boolean O() {
        return isLoaded();
    }

    /** Reloads the balances now (after a transfer, a pull or a data reset). */
    public void g0() {
        refreshNftBalance(null);
    }

    /** Reloads when the last load is more than a minute old. */
    public void h0() {
        refreshIfStale();
    }

    public void i0(CompletionCallback callback) {
        refreshNftBalance(callback);
    }

    public void k0(Context context) {
        reset(context);
    }
}
