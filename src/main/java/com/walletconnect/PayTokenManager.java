package com.walletconnect;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.walletsdk.model.response.AppPayListData;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;

/**
 * The user's order of the tokens that pay network fees: the saved order first, then any fee token
 * of the latest gas settings (WalletScreenHelper.c_3) not yet in it.
 */
public class PayTokenManager {
    /** Where AccountUtils keeps the order across a reset of the wallet data. */
    private static final String PAY_TOKEN_ORDER = "quanolio:APP_PAY_LIST";

    private static PayTokenManager instance;

    private final Context context;
    private List<String> order;

    public PayTokenManager(Context context) {
        this.context = context;
    }

    public static synchronized PayTokenManager getInstance(Context context) {
        if (instance == null) {
            instance = new PayTokenManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized List<String> getPayTokens() {
        List<String> tokens = new ArrayList<>(savedOrder());
        GetGasSettingResponse gas = WalletScreenHelper.c_3;
        if (gas != null && gas.gasSetting != null && gas.gasSetting.gasSettings != null) {
            for (GetGasSettingResponse.GasSetting setting : gas.gasSetting.gasSettings) {
                // by symbol: the list shows symbols and the fee choice matches them (ActivityStatusUtils)
                if (!TextUtils.isEmpty(setting.symbol) && !tokens.contains(setting.symbol)) {
                    tokens.add(setting.symbol);
                }
            }
        }
        return tokens;
    }

    public synchronized void saveOrder(List<String> tokens) {
        order = new ArrayList<>(tokens);
        AppPayListData saved = new AppPayListData();
        saved.tokens = new ArrayList<>(order);
        SharedPrefsManager.putValue(context, PAY_TOKEN_ORDER, saved);
    }

    /** Forgets the order held in memory (the wallet changed); it is read again on the next use. */
    public synchronized void reset(Context context) {
        order = null;
    }

    private List<String> savedOrder() {
        if (order == null) {
            AppPayListData saved = SharedPrefsManager.getObject(context, PAY_TOKEN_ORDER, AppPayListData.class);
            order = saved == null || saved.tokens == null ? new ArrayList<>() : new ArrayList<>(saved.tokens);
        }
        return order;
    }
}
