package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import quanolio.defi.walletsdk.model.response.DexExchangeInfoResponse;

/**
 * The layer-2 exchange the wallet trades on: its contract addresses and on-chain fees, as the
 * backend's exchange-info answer gives them. The last answer is kept on disk, so the addresses are
 * known at start before the backend is asked again.
 */
public class ContractAddressUtil {
    public static final String PREFS = "exchange_info";
    public static final String KEY = "info";
    public static ContractAddressUtil instance;

    public Context context;
    public DexExchangeInfoResponse info;
    /** Whether screens may offer the exchange's deposit path; the red packet screens turn it off. */
    public boolean enabled = true;

    public ContractAddressUtil(Context context) {
        this.context = context;
    }

    public static synchronized ContractAddressUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ContractAddressUtil(context.getApplicationContext());
            instance.init(context.getApplicationContext());
        }
        return instance;
    }

    /** Reads the exchange info kept from the last answer, if any. */
    public void init(Context context) {
        this.context = context;
        String json = prefs().getString(KEY, "");
        if (info == null && !json.isEmpty()) {
            info = new Gson().fromJson(json, DexExchangeInfoResponse.class);
        }
    }

    public void setExchangeInfo(DexExchangeInfoResponse exchangeInfo) {
        info = exchangeInfo;
        prefs().edit().putString(KEY, exchangeInfo == null ? "" : new Gson().toJson(exchangeInfo)).apply();
    }

    public SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** True once the exchange's address is known. */
    public boolean isReady() {
        return info != null && TextChecks.isNotEmpty(info.exchangeAddress);
    }

    public boolean isConnected() {
        return isReady();
    }

    public String getNotReadyMessage() {
        return "The exchange is not available yet, please try again in a moment.";
    }

    public String getErrorMessage() {
        return getNotReadyMessage();
    }

    public String getExchangeAddress() {
        return info == null || info.exchangeAddress == null ? "" : info.exchangeAddress;
    }

    public String getExchange() {
        return getExchangeAddress();
    }

    public String getAddress() {
        return getExchangeAddress();
    }

    /** The exchange contract that wallet calls to the exchange go to. */
    public String getModuleAddress() {
        return getExchangeAddress();
    }

    /** The exchange's deposit contract, where deposited funds are held. */
    public String getVaultAddress() {
        return info == null || info.depositAddress == null ? "" : info.depositAddress;
    }

    /** The on-chain fee of type (e.g. "create", "update", "deposit") in wei; "0" when not listed. */
    public String getFee(String type) {
        if (info != null && info.onchainFees != null) {
            for (DexExchangeInfoResponse.DexExchangeTypeFee fee : info.onchainFees) {
                if (fee.type != null && fee.type.equalsIgnoreCase(type) && TextChecks.isNotEmpty(fee.fee)) {
                    return fee.fee;
                }
            }
        }
        return "0";
    }
}
