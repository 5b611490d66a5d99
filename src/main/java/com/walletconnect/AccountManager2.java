package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.walletsdk.model.Hebao2FaData;

/**
 * The wallet's two-factor state and verification under the names the 2FA settings use. It is the
 * one SecurityManager object (WalletSecurity and SecurityManager.getInstance hand out the same instance).
 */
public class AccountManager2 extends WalletSecurity {

    public AccountManager2(Context context) {
        super(context);
    }

    public static AccountManager2 getInstance(Context context) {
        synchronized (SecurityManager.class) {
            if (!(instance instanceof AccountManager2)) {
                AccountManager2 shared = new AccountManager2(context.getApplicationContext());
                if (instance != null) { // what the object it replaces has loaded stays with the one object
                    shared.configData = instance.configData;
                    shared.statusData = instance.statusData;
                    shared.walletStatusData = instance.walletStatusData;
                    shared.googleSecurityData = instance.googleSecurityData;
                    shared.pendingData = instance.pendingData;
                    shared.statusLoaded = instance.statusLoaded;
                }
                instance = shared;
            }
            return (AccountManager2) instance;
        }
    }

    /** The dialog shown when a restricted (disabled) wallet tries a protected action. */
    public static void showRestrictedNotice(BaseActivity activity) {
        showSecurityDialog(activity);
    }

    /** Reloads the two-factor status (when the wallet may use it). */
    public void refreshStatus(CompletionCallback callback) {
        checkUpgrade(toDomain(callback));
    }

    public void refresh2faStatus(CompletionCallback callback) {
        checkUpgrade(toDomain(callback));
    }

    /** Loads the verification options the backend offers. */
    public void loadOptions(CompletionCallback callback) {
        fetchConfig(toDomain(callback));
    }

    public void createGoogleSecurity(CompletionCallback callback) {
        fetchGoogleSecurity(toDomain(callback));
    }

    public boolean isHebao2FaOpened() {
        return isTwoFactorEnabled();
    }

    /** Settings may change only while the password is in force (no reset pending). */
    public boolean isSettingEnabled() {
        return isPasswordValid();
    }

    /** Names the current wallet and its network in a verification request. */
    public void fillWalletInfo(Hebao2FaData data) {
        data.wallet = AccountUtils.getContractWalletAddress(context);
        data.network = AccountUtils.getNetworkTypeName(context);
        data.fromWalletEntity = AccountUtils.getCurrentWallet(context);
    }

    public void requestVerify(Hebao2FaData data, BaseActivity activity, CompletionCallback callback) {
        requestVerifyWays(data, activity, toDomain(callback));
    }

    private static DomainCallback toDomain(final CompletionCallback callback) {
        if (callback == null) return null;
        return new DomainCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }

            @Override
            public void onCompleted() {
                callback.onCompleted();
            }
        };
    }
}
