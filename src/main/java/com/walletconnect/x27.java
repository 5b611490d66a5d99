package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRpUserInfo;

/**
 * The red packet user info kept per wallet address (the sender's authorised signer shown on the
 * send screens). c reads the one saved for an address, g forgets them all when the red packet
 * session ends (SessionManager.clearSession, leaving the red packet screens).
 */
public class x27 {
    static final String PREFS = "rp_user_info";
    private static x27 instance;
    private final SharedPreferences prefs;

    x27(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized x27 d(Context context) {
        if (instance == null) instance = new x27(context);
        return instance;
    }

    /** The saved user info of address, or null when none is saved (or the address is empty). */
    public GetRpUserInfo c(String address) {
        if (address == null || address.isEmpty()) return null;
        String json = prefs.getString(address.toLowerCase(), null);
        return json == null ? null : new Gson().fromJson(json, GetRpUserInfo.class);
    }

    /** Forgets every saved user info. */
    public void g() {
        prefs.edit().clear().apply();
    }
}
