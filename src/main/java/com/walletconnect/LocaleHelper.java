/*
 * Maps the device locale to the SDK's Language, applies a chosen Locale to a Context's resources
 * and picks a block-explorer base URL from the current network, the test environment and the
 * country. The methods are independent static calls and share no state. isFeatureEnabled always
 * returns false, and getDefaultLanguageCode always returns "en".
 */
package com.walletconnect;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

import quanolio.defi.walletsdk.model.Language;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.response.lightcone.LanguageContent;

public class LocaleHelper {
    public static boolean isFeatureEnabled(Context context) {
        return false;
    }

    public static String getDefaultLanguageCode(Context context) {
        return "en";
    }

    public static Language getLanguage(Context context) {
        String languageName = context.getResources().getConfiguration().locale.toString();

        // Traditional-Chinese regions are tested before the plain zh prefix, which also matches
        // them. zh_TW and zh_HK_#Hant give zh_Hant, zh_CN and zh__#Hans give zh_CN, es_MX gives
        // es, and anything else, such as fr_FR, gives en_US.
        if (languageName.startsWith("zh_TW") || languageName.startsWith("zh_HK") || languageName.startsWith("zh_MO")) {
            return Language.zh_Hant;
        }

        if (languageName.startsWith("zh")) {
            return Language.zh_CN;
        }

        if (languageName.startsWith("es")) {
            return Language.es;
        }

        return Language.en_US;
    }

    /**
     * On API 24 and up, both the primary locale and a one-entry locale list are set, and the
     * context that createConfigurationContext builds is not kept. Both branches update the
     * Context's own Resources in place and return the same Context.
     */
    public static Context updateLocale(Context context, Locale locale) {
        Resources resources = context.getResources();

        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
            LocaleListSupport.prepare();
            configuration.setLocales(LocaleListFactory.create(new Locale[]{locale}));
            context.createConfigurationContext(configuration);
            resources.updateConfiguration(configuration, dm);
        } else {
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, dm);
        }

        return context;
    }

    /**
     * Checks run in order and the first match wins: Arbitrum, then Taiko, then the test
     * environment, then mainnet Etherscan. For Taiko, a registry URL gets a trailing slash if it
     * lacks one, and an empty one falls back to a fixed explorer. Mainnet uses the global site
     * only for the US country code, and a regional mirror for any other country or on an
     * exception.
     */
    public static String getExplorerUrl(Context context) {
        WalletNetWorkType networkType = AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(context));

        if (networkType == WalletNetWorkType.Arbitrum) {
            return "https://arbiscan.io/";
        } else if (AccountUtils.isTaikoNetwork(context)) {
            String result = ContractRegistry.getInstance(context).getExplorerUrl(WalletNetWorkType.Taiko.toString());

            if (StringUtils2.isEmpty(result)) {
                return "https://explorer.katla.taiko.xyz/";
            } else {
                return result.endsWith("/") ? result : result + "/";
            }
        }

        if (NetworkConfig.isTestEnvironment()) {
            if (AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(context)) == WalletNetWorkType.Arbitrum) {
                return "https://rinkeby-explorer.arbitrum.io/";
            } else {
                return "https://goerli.etherscan.io/";
            }
        }

        try {
            return context.getResources().getConfiguration().locale.getCountry().compareToIgnoreCase("US") == 0 ? "https://etherscan.io/" : "https://cn.etherscan.com/";
        } catch (Exception e) {
            return "https://cn.etherscan.com/";
        }
    }

    public static String getLayer2ExplorerUrl() {
        return "https://explorer.example/";
    }

    /**
     * Returns "" for null content; otherwise it returns the en field as it is, with no fallback
     * language.
     */
    public static String getEnglishText(LanguageContent languageContent) {
        if (languageContent == null) {
            return "";
        }

        return languageContent.en;
    }

    /** The layer-2 explorer (getLayer2ExplorerUrl). */
    public static String getQuanolioExplorerUrl() {
        return getLayer2ExplorerUrl();
    }
}
