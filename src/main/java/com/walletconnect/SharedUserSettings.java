package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.walletsdk.model.response.guardian.CheckWalletContractUpgradeResponse;

/**
 * UserSettings under its short name (the contract upgrade state); every member calls UserSettings'.
 * The class itself is also a route target: a link to it opens the upgrade (i).
 */
public class SharedUserSettings extends UserSettings {

    public SharedUserSettings(Context context) {
        super(context);
    }

    public static SharedUserSettings getShared(Context context) {
        synchronized (UserSettings.class) {
            if (!(instance instanceof SharedUserSettings)) {
                SharedUserSettings shared = new SharedUserSettings(context.getApplicationContext() == null ? context : context.getApplicationContext());
                if (instance != null) {
                    shared.upgradeData = instance.upgradeData;
                    shared.activableData = instance.activableData;
                }
                instance = shared;
            }
            return (SharedUserSettings) instance;
        }
    }

    /** The pending upgrade approval id, 0 when none. */
    public long q() {
        return getUpgradeRequestTime();
    }

    public void F(long approveId) {
        setUpgradeRequestId(approveId);
    }

    /** Whether an upgrade is under way. */
    public boolean u() {
        return isUpgradePending();
    }

    public void E(boolean pending) {
        setUpgradePending(pending);
    }

    /** The offered upgrade's config (target master copy, free, forced), or null. */
    public CheckWalletContractUpgradeResponse.CheckWalletContractUpgradeConfig r() {
        return getUpgradeConfig();
    }

    /** The last upgradable answer (the wallet's current master copy among it), or null. */
    public CheckWalletContractUpgradeResponse.CheckWalletContractUpgradeData s() {
        return getUpgradeData();
    }

    public boolean C() {
        return isUpgradable();
    }

    public String t() {
        return getUpgradeVersion();
    }

    public void m(CompletionCallback callback) {
        loadUpgradable(callback);
    }

    /** Refreshes what upgrade the contract can have. */
    public void l() {
        loadUpgradable(null);
    }

    /** Refreshes whether the contract can be activated with the owner's key. */
    public void B() {
        loadActivable(null);
    }

    public void i(BaseActivity activity) {
        upgradeContract(activity);
    }

    public void j(BaseActivity activity, boolean showLater) {
        showUpgradeNotice(activity, showLater);
    }

    public boolean k(BaseActivity activity, boolean showLater, boolean showDialog) {
        return checkUpgrade(activity, showLater, showDialog);
    }
}
