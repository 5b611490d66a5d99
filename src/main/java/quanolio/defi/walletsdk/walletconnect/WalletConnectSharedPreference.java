package quanolio.defi.walletsdk.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What WalletConnect keeps between starts: the protocol of the latest connection ("1" or "2", ""
 * for none) and the v2 pairings and sessions (JSON written by WalletConnectV2Manager).
 */
public class WalletConnectSharedPreference {
    public static final String NAME = "wallet_connect";
    public static final String KEY_LATEST_PROTOCOL = "latest_wc_protocol";
    public static final String KEY_V2_SESSIONS = "v2_sessions";
    public static final String KEY_V2_PAIRINGS = "v2_pairings";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setLatestWCProtocol(Context context, String protocol) {
        prefs(context).edit().putString(KEY_LATEST_PROTOCOL, protocol).apply();
    }

    public static String getLatestWCProtocol(Context context) {
        return prefs(context).getString(KEY_LATEST_PROTOCOL, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }
}
