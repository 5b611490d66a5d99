package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRpUserInfo;

/**
 * The red packet user info kept per wallet address (the sender's authorised signer shown on the
 * send screens). c reads the one saved for an address, g reloads them from the exchange's authorised
 * signers as the red packet screens open (SessionManager.clearSession, the hub, its refresh).
 */
public class RedPacketUserInfoStore {
    static final String PREFS = "rp_user_info";
    private static RedPacketUserInfoStore instance;
    private final SharedPreferences prefs;

    RedPacketUserInfoStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized RedPacketUserInfoStore getInstance(Context context) {
        if (instance == null) instance = new RedPacketUserInfoStore(context);
        return instance;
    }

    /** The saved user info of address, or null when none is saved (or the address is empty). */
    public GetRpUserInfo c(String address) {
        if (address == null || address.isEmpty()) return null;
        String json = prefs.getString(address.toLowerCase(), null);
        return json == null ? null : new Gson().fromJson(json, GetRpUserInfo.class);
    }

    /**
     * Reloads the saved user infos from the exchange's authorised signers (luckyToken/authorizedSigners), each kept
     * under its owner's address; a failed load keeps the ones saved before.
     */
    public void g() {
        new DexClient().getRedPacketUsers()
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> {
                    if (response == null || !ResponseUtils.isSuccess(response.getResultInfo()) || response.getData() == null) return;
                    SharedPreferences.Editor editor = prefs.edit().clear();
                    for (GetRpUserInfo info : response.getData()) {
                        if (info.owner != null) editor.putString(info.owner.toLowerCase(), new Gson().toJson(info));
                    }
                    editor.apply();
                }, error -> { });
    }
}
