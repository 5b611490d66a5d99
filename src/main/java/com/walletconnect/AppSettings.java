/*
 * Maps string setting keys to native app state. setSetting writes a value and returns true for
 * each key it handles, false otherwise; getSetting reads a value back as a string, or null for a
 * key it does not know. Some values are translated between an outside spelling and a stored one:
 * the pass-code type, and dark mode as "1"/"0". Saving a language or colour mode posts a restart
 * event on the default EventBus. Changing the currency refetches rates, reloads market data and
 * moves price subscriptions to the new currency.
 */
package com.walletconnect;

import android.os.Handler;

import com.facebook.react.bridge.UiThreadUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import quanolio.defi.wallet.utils.LanguageManager;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;

public class AppSettings {
    /**
     * A non-numeric value for "money" or "set_color" makes Integer.parseInt throw
     * NumberFormatException before anything is written.
     */
    public static boolean setSetting(String key, String value) {
        switch (key) {
            case "FIREBASE_OPEN":
                // Only the text "true", in any case, turns collection on. Any other value, null
                // included, turns it off and stores an empty string, so getSetting reports "" when
                // off but "true" when nothing was ever stored.
                if ("true".equalsIgnoreCase(value)) {
                    // The saved preference, the AnalyticsEvents flag and the Firebase SDK switch
                    // are set together so all three agree.
                    SharedPrefsManager.putValue(APP.getInstance(), "FIREBASE_OPEN", "true");
                    AnalyticsEvents.enabled = true;
                    FirebaseAnalytics.getInstance(APP.getInstance()).setAnalyticsCollectionEnabled(true);
                } else {
                    SharedPrefsManager.putValue(APP.getInstance(), "FIREBASE_OPEN", "");
                    AnalyticsEvents.enabled = false;
                    FirebaseAnalytics.getInstance(APP.getInstance()).setAnalyticsCollectionEnabled(false);
                }
                return true;

            // Accepted without storing anything; getSetting reads push state from the system
            // notification setting instead.
            case "push":
                return true;

            case "dark":
                // The change is posted to the UI thread, so this returns true before the mode is
                // applied.
                UiThreadUtil.runOnUiThread(() -> applyDarkMode(value));
                return true;

            case "money":
                // The old currency text is read before the index changes so the DEX socket can
                // unsubscribe from the previous currency below.
                String oldFiatType = CurrencyFormatter.fromIndex(FavoriteManager.getInstance(APP.getInstance()).getCurrencyIndex()).getText();
                FavoriteManager.getInstance(APP.getInstance()).setCurrencyIndex(Integer.parseInt(value));
                CurrencyConverter.getInstance(APP.getInstance()).reset(APP.getInstance());
                // Market, AMM, reward and dual-invest data are reloaded only after the new rates
                // arrive; on error nothing is reloaded.
                CurrencyConverter.getInstance(APP.getInstance()).fetchRates(new CompletionCallback() {
                    @Override
                    public void onSuccess() {
                        MarketDataManager instance = MarketDataManager.getInstance(APP.getInstance());
                        instance.loadTickers(instance.getMarketNames(), null);
                        AmmDataManager.getInstance(APP.getInstance()).loadPoolStatuses(null);
                        AmmRewardsCache.getInstance(APP.getInstance()).fetchAllRewards(null);
                        DefiRewardsManager.getInstance(APP.getInstance()).fetchRewards();
                        DualInvestCache.getInstance(APP.getInstance()).fetchBalances();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
                // new Handler() binds to the calling thread's Looper, so this case must run on a
                // thread that has one. After 3000 ms the Hebao token address list is read,
                // cleared, then subscribed again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String tickers = HebaoSocketManager.getInstance(APP.getInstance()).getTokenAddresses();
                        HebaoSocketManager.getInstance(APP.getInstance()).setTokenAddresses("");
                        HebaoSocketManager.getInstance(APP.getInstance()).subscribeTokenPrice(tickers);
                    }
                }, 3000);
                String newFiatType = CurrencyFormatter.getCurrent(APP.getInstance()).getText();
                DexWebSocketManager.getInstance(APP.getInstance()).unsubscribeTokenPrices(oldFiatType);
                DexWebSocketManager.getInstance(APP.getInstance()).subscribeTokenPrices(newFiatType);
                SupportTokenCache.getInstance(APP.getInstance()).onAttach(APP.getInstance());
                BalanceDataManager.getInstance(APP.getInstance()).refreshAll();
                // Both events are posted at once, before the asynchronous rate fetch above has
                // finished.
                EventBus.getDefault().post(new EventBusBase(EventBusType.TotalBalanceUpdate));
                EventBus.getDefault().post(new EventBusBase(EventBusType.CURRENCY_CHANGED));
                return true;

            case "local":
                LanguageManager mInstance = LanguageManager.getInstance(APP.getInstance());
                mInstance.setLocal(mInstance.findLocal(value));
                // AppInfo is reset before the restart event is posted.
                AppInfo.reset();
                postRestartEvent();
                return true;

            case "set_color":
                int colorMode = Integer.parseInt(value);
                // Stored as an int; only mode 2 turns on the alternate colours, and getSetting
                // reads back 1 when nothing is stored.
                SharedPrefsManager.putValue(APP.getInstance(), "set_color", colorMode);
                ResourceUtils.alternateColorMode = colorMode == 2;
                postRestartEvent();
                return true;

            case "app_pass_code":
                // Only the hash is stored, so getSetting("app_pass_code") returns the hash, never
                // the code itself.
                SharedPrefsManager.putValue(APP.getInstance(), "PASSWORD_HASH", WalletManager.hashPassword(value));
                return true;

            case "app_pass_code_type":
                // PWD_EASY and PWD_DIFFICULT are stored as PWD_easy and PWD_difficult; any other
                // value, null included, stores an empty string.
                String type = "";
                if (Objects.equals(value, "PWD_EASY")) {
                    type = "PWD_easy";
                } else if (Objects.equals(value, "PWD_DIFFICULT")) {
                    type = "PWD_difficult";
                }
                SharedPrefsManager.putValue(APP.getInstance(), "PWD_TYPE", type);
                return true;

        }
        return false;
    }

    /**
     * terms_url and privacy_url can only be read, and "push" is read from the system rather than
     * from storage.
     */
    public static String getSetting(String key) {
        switch (key) {
            case "FIREBASE_OPEN":
                return (String) SharedPrefsManager.getValue(APP.getInstance(), "FIREBASE_OPEN", "true");

            case "push":
                if (!NotificationHelper.areNotificationsEnabled(APP.getInstance())) {
                    return "false";
                } else {
                    return "true";
                }

            case "dark":
                return DarkModeManager.isDarkMode() ? "1" : "0";

            case "money":
                return String.valueOf(FavoriteManager.getInstance(APP.getInstance()).getCurrencyIndex());

            case "local":
                return LanguageManager.getInstance(APP.getInstance()).getCurrentLocal().local;

            case "terms_url":
                // Builds the official link followed by "/#/document/terms" and the markdown
                // suffix; the privacy case differs only in the path.
                return WalletManager2.getInstance(APP.getInstance()).getOfficialLink() + "/#/document/terms" + WalletManager2.markdownSuffix;

            case "privacy_url":
                return WalletManager2.getInstance(APP.getInstance()).getOfficialLink() + "/#/document/privacy" + WalletManager2.markdownSuffix;

            case "set_color":
                // The cast needs an Integer in storage; a value saved as another type throws
                // ClassCastException.
                int nfcAdColors = (int) SharedPrefsManager.getValue(APP.getInstance(), "set_color", 1);
                return String.valueOf(nfcAdColors);

            case "app_pass_code" :
                String appPassCode =  (String) SharedPrefsManager.getValue(APP.getInstance(), "PASSWORD_HASH", "");
                return appPassCode;

            case "app_pass_code_type":
                String passCodeType =  (String) SharedPrefsManager.getValue(APP.getInstance(), "PWD_TYPE", "");
                String type = "";
                // Reverses the mapping in setSetting; an empty or unknown stored value gives "".
                if (Objects.equals(passCodeType, "PWD_easy")) {
                    type = "PWD_EASY";
                } else if (Objects.equals(passCodeType, "PWD_difficult")) {
                    type = "PWD_DIFFICULT";
                }
                return type;
        }
        return null;
    }

    /**
     * "1" selects mode 2; any other value, null included, selects mode 1.
     */
    public static void applyDarkMode(String value) {
        boolean mode = "1".equals(value);
        DarkModeManager.setDarkMode(APP.getInstance(), mode ? 2 : 1);
    }

    /**
     * Used by the "local" and "set_color" cases only after their new values are saved.
     */
    public static void postRestartEvent() {
        EventBus.getDefault().post(new EventBusBase(EventBusType.RN_RESTART_MAIN));
    }
}
