package com.walletconnect;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.walletsdk.model.TradingPair;

/**
 * The user's favourites, in the order they are shown: trading pairs, tokens (by contract address,
 * or by market id as text) and vault tokens (by id). A newly added favourite goes first; the
 * single-item moves (C, D, E) bring one to the top; H, I, G store a reordered list. Also the
 * index of the chosen fiat currency. All of it lives in the wallet's preferences.
 */
public class FavoriteStore {

    private static final String PAIRS = "quanolio:FAVORITE_PAIRS";
    private static final String TOKENS = "quanolio:FAVORITE_TOKENS";
    private static final String VAULT_TOKENS = "quanolio:FAVORITE_VAULT_TOKENS";
    private static final String CURRENCY = "quanolio:CURRENCY_INDEX";

    public final Context context;

    public FavoriteStore(Context context) {
        this.context = context;
    }

    // Fiat currency.
    public int p() {
        return (int) SharedPrefsManager.getValue(context, CURRENCY, 0);
    }

    public void B(int index) {
        SharedPrefsManager.putValue(context, CURRENCY, index);
    }

    // Trading pairs, matched by their description (BASE/QUOTE) ignoring case.
    protected List<TradingPair> q() {
        return SharedPrefsManager.getObjectList(context, PAIRS, TradingPair.class);
    }

    public boolean r(TradingPair pair) {
        return indexOf(q(), pair) >= 0;
    }

    public void e(Context activity, TradingPair pair) {
        List<TradingPair> pairs = q();
        if (indexOf(pairs, pair) < 0) {
            pairs.add(0, pair);
            G(pairs);
        }
    }

    public void y(Context activity, TradingPair pair) {
        List<TradingPair> pairs = q();
        int index = indexOf(pairs, pair);
        if (index >= 0) {
            pairs.remove(index);
            G(pairs);
        }
    }

    public void h(TradingPair pair) {
        if (r(pair)) {
            y(context, pair);
        } else {
            e(context, pair);
        }
    }

    public void C(TradingPair pair) {
        List<TradingPair> pairs = q();
        int index = indexOf(pairs, pair);
        if (index > 0) {
            pairs.add(0, pairs.remove(index));
            G(pairs);
        }
    }

    public void G(List<TradingPair> pairs) {
        SharedPrefsManager.putObjectList(context, PAIRS, pairs);
    }

    private static int indexOf(List<TradingPair> pairs, TradingPair pair) {
        for (int i = 0; i < pairs.size(); i++) {
            if (pairs.get(i).getDescription().equalsIgnoreCase(pair.getDescription())) {
                return i;
            }
        }
        return -1;
    }

    // Tokens, by address or market id text.
    protected List<String> w() {
        return SharedPrefsManager.getObjectList(context, TOKENS, String.class);
    }

    public boolean s(String key) {
        return indexOf(w(), key) >= 0;
    }

    public void f(String key) {
        List<String> tokens = w();
        if (indexOf(tokens, key) < 0) {
            tokens.add(0, key);
            H(tokens);
        }
    }

    public void z(String key) {
        List<String> tokens = w();
        int index = indexOf(tokens, key);
        if (index >= 0) {
            tokens.remove(index);
            H(tokens);
        }
    }

    public void i(String key) {
        if (s(key)) {
            z(key);
        } else {
            f(key);
        }
    }

    public void D(String key) {
        List<String> tokens = w();
        int index = indexOf(tokens, key);
        if (index > 0) {
            tokens.add(0, tokens.remove(index));
            H(tokens);
        }
    }

    public void H(List<String> tokens) {
        SharedPrefsManager.putObjectList(context, TOKENS, tokens);
    }

    private static int indexOf(List<String> keys, String key) {
        for (int i = 0; i < keys.size(); i++) {
            if (keys.get(i).equalsIgnoreCase(key)) {
                return i;
            }
        }
        return -1;
    }

    // Vault tokens, by id.
    protected List<Integer> x() {
        return SharedPrefsManager.getObjectList(context, VAULT_TOKENS, Integer.class);
    }

    public boolean t(int id) {
        return x().contains(id);
    }

    public void g(int id) {
        List<Integer> ids = x();
        if (!ids.contains(id)) {
            ids.add(0, id);
            I(ids);
        }
    }

    public void A(int id) {
        List<Integer> ids = x();
        if (ids.remove(Integer.valueOf(id))) {
            I(ids);
        }
    }

    public void j(int id) {
        if (t(id)) {
            A(id);
        } else {
            g(id);
        }
    }

    public void E(int id) {
        List<Integer> ids = x();
        if (ids.remove(Integer.valueOf(id))) {
            ids.add(0, id);
            I(ids);
        }
    }

    public void I(List<Integer> ids) {
        SharedPrefsManager.putObjectList(context, VAULT_TOKENS, new ArrayList<>(ids));
    }

    // Whether the pair's AMM has a swap-mining activity that has not ended.
    public boolean q(TradingPair pair) {
        RemoteSettings.a mining = RemoteSettings.get(context).X("swap_mining", "AMM-" + pair.getDescription());
        return TextChecks.isNotEmpty(mining.a) && !mining.d;
    }
}
