/*
 * Re-exposes VaultManager's loading, lookup and refresh-timer methods under one- and two-letter
 * names, each forwarding its arguments unchanged. get replaces the shared instance whenever it is
 * not a VaultRepository, so the shared instance is a VaultRepository from then on. Lists and
 * selections stay in VaultManager, so the setters here and VaultManager's own methods change the
 * same state.
 */
package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.walletsdk.model.response.defi.VaultGetAvailableNftResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.AccountVault;
import quanolio.defi.walletsdk.model.response.lightcone.defi.MarketVault;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.TokenVault;

/**
 * The vault (tokens, markets, the account's vault and balances) under its short name. It is the
 * same object VaultManager.getInstance hands out.
 */
public class VaultRepository extends VaultManager {

    /** Tokens listed even when their balance is small. */
    public static final List<String> m = DEFAULT_SYMBOLS;

    /**
     * get passes the application context here, so the shared instance is not tied to one activity.
     */
    public VaultRepository(Context context) {
        super(context);
    }

    public static VaultRepository get(Context context) {
        // Locking on VaultManager.class makes the type check and the replacement one step for
        // threads calling get.
        synchronized (VaultManager.class) {
            // A VaultManager that is not this subclass is dropped for a new VaultRepository, and
            // nothing it had loaded is carried over.
            if (!(instance instanceof VaultRepository)) {
                instance = new VaultRepository(context.getApplicationContext());
            }
            // The check above guarantees this cast cannot fail.
            return (VaultRepository) instance;
        }
    }

    // Loading.
    public void W() {
        // W, X, Y, Z and a0 each start one of VaultManager's loads; X and Y report to the callback
        // given.
        fetchAccount();
    }

    public void X(CompletionCallback callback) {
        fetchNft(callback);
    }

    public void Y(CompletionCallback callback) {
        fetchBalances(callback);
    }

    public void Z() {
        fetchMarkets();
    }

    public void a0() {
        fetchTokens();
    }

    /**
     * e0 starts VaultManager's refresh timer and f0 stops it, so the two are used as a pair.
     */
    public void e0() {
        startRefreshTimer();
    }

    public void f0() {
        stopRefreshTimer();
    }

    // Tokens.
    public List<TokenVault> C() {
        return getTokens();
    }

    public TokenVault z(String symbol) {
        return findTokenBySymbol(symbol);
    }

    /**
     * A looks a token up by its token id and B by its vault token id, two separate keys.
     */
    public TokenVault A(long id) {
        return findTokenById(id);
    }

    public TokenVault B(long vaultTokenId) {
        return findTokenByVaultId(vaultTokenId);
    }

    // Markets.
    public List<MarketVault> q() {
        return getMarkets();
    }

    /**
     * Replaces the market list that q returns; the selected market is read and set separately
     * through n and c0.
     */
    public void d0(List<MarketVault> markets) {
        setMarkets(markets);
    }

    public MarketVault n() {
        return getSelectedMarket();
    }

    public void c0(MarketVault market) {
        setSelectedMarket(market);
    }

    public MarketVault p(String marketId) {
        return findMarket(marketId);
    }

    public MarketVault r(String tokenSymbol) {
        return findMarketByToken(tokenSymbol);
    }

    /**
     * Takes a token symbol and returns the market entries VaultManager finds paired with it, as
     * strings.
     */
    public List<String> s(String symbol) {
        return getMarketsPairedWith(symbol);
    }

    // Account and balances.
    public AccountVault t() {
        return getAccountVault();
    }

    public AccountVault.VaultAsset u(int tokenId) {
        return findAssetByTokenId(tokenId);
    }

    public List<BalanceDex> v() {
        return getBalances();
    }

    public BalanceDex w(String symbol) {
        return findBalanceBySymbol(symbol);
    }

    /**
     * w and x find the same balances, by symbol and by token id respectively.
     */
    public BalanceDex x(long tokenId) {
        return findBalanceByTokenId(tokenId);
    }

    public VaultGetAvailableNftResponse y() {
        return getNftResponse();
    }
}
