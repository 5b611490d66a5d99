package com.walletconnect;

import android.webkit.WebView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import quanolio.defi.wallet.activity.defi.AmmListActivity;
import quanolio.defi.wallet.activity.defi.LidoTradeActivity;
import quanolio.defi.wallet.activity.defi.MyInvestmentActivity;
import quanolio.defi.wallet.activity.defi.dual.DualInvestmentActivity;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketActivity;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketChooseTypeActivity;
import quanolio.defi.wallet.activity.dex.AmmInActivity;
import quanolio.defi.wallet.activity.guardian.GuardianManagerActivity;
import quanolio.defi.wallet.activity.guardian.GuardiansActivity;
import quanolio.defi.wallet.activity.setting.SystemSecurityActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;

/**
 * The app routes that banners, announcements and pushes carry ("appRouter"), written as
 * "[scheme://]path[?params]", e.g. "quanolio://trade/swap?market=LRC-ETH" or
 * "webview?url=https://...". a gives the screen of the path (MainActivity for its tabs, WebView
 * for an outside page, SharedUserSettings for the contract upgrade flow), b the params and c the path.
 */
public class AppRoutes {

    public static final Map<String, Class> ROUTES = new HashMap<>();

    static {
        ROUTES.put("trade/swap", MainActivity.class);
        ROUTES.put("trade/orderbook", MainActivity.class);
        ROUTES.put("earn/overview", MainActivity.class);
        ROUTES.put("profile", MainActivity.class);
        ROUTES.put("webview", WebView.class);
        ROUTES.put("wallet/upgrade", SharedUserSettings.class);
        ROUTES.put("amm/list", AmmListActivity.class);
        ROUTES.put("amm/add", AmmInActivity.class);
        ROUTES.put("security", SystemSecurityActivity.class);
        ROUTES.put("guardian/manage", GuardianManagerActivity.class);
        ROUTES.put("guardians", GuardiansActivity.class);
        ROUTES.put("redpacket", RedPacketActivity.class);
        ROUTES.put("redpacket/send", RedPacketChooseTypeActivity.class);
        ROUTES.put("earn/mine", MyInvestmentActivity.class);
        ROUTES.put("earn/lido", LidoTradeActivity.class);
        ROUTES.put("earn/dual", DualInvestmentActivity.class);
    }

    /** The screen of the route, or null for an empty or unknown one. */
    public static Class screenOf(String route) {
        String path = pathOf(route);
        return path.isEmpty() ? null : ROUTES.get(path.toLowerCase(Locale.ROOT));
    }

    /** The params after the first '?', "" when there are none. */
    public static String paramsOf(String route) {
        if (route == null) {
            return "";
        }
        int q = route.indexOf('?');
        return q < 0 ? "" : route.substring(q + 1);
    }

    /** The path without scheme, params or surrounding slashes. */
    public static String pathOf(String route) {
        if (route == null) {
            return "";
        }
        String path = route.trim();
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        int scheme = path.indexOf("://");
        if (scheme >= 0) {
            path = path.substring(scheme + 3);
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }
}
