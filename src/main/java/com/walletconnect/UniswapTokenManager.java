package com.walletconnect;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import quanolio.defi.walletsdk.model.response.lightcone.GetStaticConfigResponse;
import quanolio.defi.walletsdk.model.response.relay.TokenUniSwap;
import quanolio.defi.walletsdk.model.response.uniswap.UniSwapTokenAllResponse;
import quanolio.defi.walletsdk.room.LrcDataBase;

/**
 * The Uniswap token list the app keeps in its database (the TokenUniSwap table), held in memory.
 * The table is read once on a background thread (filled from the backend's list when empty); until then the list is empty,
 * and loaded() completes when it is in, or with the error when the backend's list can't be had.
 */
public class UniswapTokenManager {

    protected static UniswapTokenManager instance;

    public final Context context;
    private volatile List<TokenUniSwap> tokens = Collections.emptyList();
    private final CompletableFuture<List<TokenUniSwap>> loaded = new CompletableFuture<>();

    public UniswapTokenManager(Context context) {
        this.context = context;
        new Thread(this::load, "uniswap-tokens").start();
    }

    public static synchronized UniswapTokenManager getInstance(Context context) {
        // A load that failed is tried again by the next caller.
        if (instance == null || instance.loaded.isCompletedExceptionally()) {
            instance = new UniswapTokenManager(context.getApplicationContext());
        }
        return instance;
    }

    private void load() {
        List<TokenUniSwap> stored = LrcDataBase.getInstance(context).tokenUniSwapDao().getAll();
        if (stored != null) {
            tokens = new ArrayList<>(stored);
        }
        if (tokens.isEmpty()) {
            fetch();
        }
        loaded.complete(tokens);
    }

    /** The token list (UniSwapTokenAllResponse: name, timestamp, tokens), the backend's static config "uniswap-tokens", kept in the table. */
    private void fetch() {
        try {
            GetStaticConfigResponse response = BackendApiClient.sharedClient(context).a().b.c3("uniswap-tokens").K().c();
            UniSwapTokenAllResponse list = response == null || response.data == null ? null : JsonConverter.fromJson(response.data, UniSwapTokenAllResponse.class);
            if (list != null && list.getTokens() != null) {
                LrcDataBase.getInstance(context).tokenUniSwapDao().insertAll(list.getTokens());
                tokens = new ArrayList<>(list.getTokens());
            }
        } catch (Exception e) {
            loaded.completeExceptionally(e);
        }
    }

    public List<TokenUniSwap> getTokens() {
        return tokens;
    }

    public CompletableFuture<List<TokenUniSwap>> loaded() {
        return loaded;
    }

    public TokenUniSwap getTokenByAddress(String address) {
        for (TokenUniSwap token : tokens) {
            if (token.getAddress() != null && token.getAddress().equalsIgnoreCase(address)) {
                return token;
            }
        }
        return null;
    }
}
