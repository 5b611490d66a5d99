/*
 * Gives AmmDataManager's loading, lookup and pool-status checks short names: each method forwards
 * its arguments to one inherited method and returns its result unchanged, keeping no state of its
 * own. Loading calls that take a CompletionCallback report through it; lookups find markets,
 * snapshots and statuses by market name, pool address or token id.
 */
package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmPoolsStatusResponseData;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmSnapShot;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse;

/**
 * The AMM pools (markets, snapshots, pool statuses) under their short name. It is the same
 * object AmmDataManager.getInstance hands out.
 */
public class AmmPoolStore extends AmmDataManager {

    public AmmPoolStore(Context context) {
        super(context);
    }

    /**
     * Asks for the shared instance with the application context rather than the caller's, and
     * casts what it gets to this class.
     */
    public static AmmPoolStore getPoolStore(Context context) {
        return (AmmPoolStore) getInstance(context.getApplicationContext());
    }

    // Loading.
    public void X() {
        refreshAll();
    }

    public void Y() {
        reloadMarkets();
    }

    /**
     * Z and a0 both load one market's snapshot; Z goes through the depth variant.
     */
    public void Z(String ammMarket, CompletionCallback callback) {
        loadSnapshotWithDepth(ammMarket, callback);
    }

    public void a0(String ammMarket, CompletionCallback callback) {
        loadSnapshot(ammMarket, callback);
    }

    /**
     * c0 and d0 load every snapshot and every pool status, reporting through the callback.
     */
    public void c0(CompletionCallback callback) {
        loadSnapshots(callback);
    }

    public void d0(CompletionCallback callback) {
        loadPoolStatuses(callback);
    }

    public void f0(String market) {
        setDefaultMarket(market);
    }

    // Lookups.
    public List<GetAmmMarketsResponse.AmmMarket> t() {
        return getAmmMarkets();
    }

    public GetAmmMarketsResponse.AmmMarket r(String ammMarket) {
        return findMarket(ammMarket);
    }

    public GetAmmMarketsResponse.AmmMarket s(String poolAddress) {
        return findMarketByAddress(poolAddress);
    }

    public String B(String showName) {
        return findMarketName(showName);
    }

    public List<AmmPoolsStatusResponseData> u() {
        return getPoolStatuses();
    }

    public AmmPoolsStatusResponseData v(String market) {
        return findPoolStatus(market);
    }

    public AmmSnapShot y(String ammMarket) {
        return findSnapshotByMarket(ammMarket);
    }

    public AmmSnapShot z(String poolAddress) {
        return findSnapshotByPoolAddress(poolAddress);
    }

    /**
     * A looks up a snapshot by a numeric token id rather than by a market or address string.
     */
    public AmmSnapShot A(long tokenId) {
        return findSnapshotByTokenId(tokenId);
    }

    /**
     * C and E take a filter string and return symbol lists: C returns token symbols, E returns
     * pool token symbols.
     */
    public List<String> C(String filter) {
        return getTokenSymbols(filter);
    }

    public List<String> E(String filter) {
        return getPoolTokenSymbols(filter);
    }

    // Pool status bits: 8 enabled, 1 tradable, 2 visible, 4 started.
    public boolean G(int status) {
        return isStatusVisible(status);
    }

    public boolean H(int status) {
        return isStatusEnabled(status);
    }

    public boolean I(int status) {
        return isStatusStarted(status);
    }

    public boolean K(int status) {
        return isStatusTradable(status);
    }

    public boolean L(int status, boolean forLock) {
        return isStatusStartedUnless(status, forLock);
    }

    public boolean J(long createdAt) {
        return isOlderThanThreeDays(createdAt);
    }
}
