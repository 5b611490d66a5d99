package com.walletconnect;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;

/**
 * The user's order of the tokens that pay network fees: the saved order first, then any fee token
 * of the latest gas settings (gh3.c_3) not yet in it.
 */
public class PayTokenManager {
    private static final String PAY_TOKEN_ORDER = "quanolio:PAY_TOKEN_ORDER";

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
        GetGasSettingResponse gas = gh3.c_3;
        if (gas != null && gas.gasSetting != null && gas.gasSetting.gasSettings != null) {
            for (GetGasSettingResponse.GasSetting setting : gas.gasSetting.gasSettings) {
                if (!TextUtils.isEmpty(setting.gasToken) && !tokens.contains(setting.gasToken)) {
                    tokens.add(setting.gasToken);
                }
            }
        }
        return tokens;
    }

    public synchronized void saveOrder(List<String> tokens) {
        order = new ArrayList<>(tokens);
        SharedPrefsManager.putValue(context, PAY_TOKEN_ORDER, TextUtils.join(",", order));
    }

    /** Forgets the order held in memory (the wallet changed); it is read again on the next use. */
    public synchronized void reset(Context context) {
        order = null;
    }

    private List<String> savedOrder() {
        if (order == null) {
            String saved = (String) SharedPrefsManager.getValue(context, PAY_TOKEN_ORDER, "");
            order = TextUtils.isEmpty(saved) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split(",")));
        }
        return order;
    }
}
