package com.walletconnect;

import android.content.Context;

/**
 * AccountServices's services check under readable names, for the screens that gate a product on it: defi
 * investing (isLoggedIn, isRegistered), placing orders (isOrderAllowed, isModuleEnabled), the
 * dapp trading lists (hasAccount), the fiat entries (isFiatBuyEnabled), each service's reason
 * when it is not enabled (getValue and its other names), and whether the wallet is a contract
 * wallet (AccountUtils).
 */
public class AccountRegistry {

    private static AccountRegistry instance;

    public final Context context;

    AccountRegistry(Context context) {
        this.context = context;
    }

    public static synchronized AccountRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new AccountRegistry(context.getApplicationContext());
        }
        return instance;
    }

    private AccountServices services() {
        return AccountServices.getInstance(context);
    }

    /** Investing in defi products is enabled. */
    public boolean isLoggedIn() {
        return services().n();
    }

    public boolean isRegistered() {
        return services().n();
    }

    /** Placing orders is enabled. */
    public boolean isOrderAllowed() {
        return services().m();
    }

    public boolean isModuleEnabled() {
        return services().m();
    }

    /** The dapp trading lists are shown. */
    public boolean hasAccount() {
        return services().e();
    }

    /** The fiat entries are shown. */
    public boolean isFiatBuyEnabled() {
        return services().g();
    }

    public boolean isContractWallet() {
        return AccountUtils.isSmartWallet(context);
    }

    /** The reason a service is not enabled ("" when none). */
    public String getValue(String service) {
        return services().i(service);
    }

    public String getStringValue(String service) {
        return getValue(service);
    }

    public String getRestrictionMessage(String service) {
        return getValue(service);
    }

    public String getModuleMessage(String service) {
        return getValue(service);
    }

    /** After a wallet switch: asks the services again for the wallet now chosen. */
    public void reset(Context context) {
        services().r(false, AccountUtils.getPhoneAreaNumber(context) + "," + AccountUtils.getPhoneNumber(context), AccountUtils.getEmailAddress(context), CurrentWalletState.getCurrentWalletAddress(context));
    }
}
