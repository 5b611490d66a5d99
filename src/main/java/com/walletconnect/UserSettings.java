package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.WalletUpgradeContractActivity;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.guardian.CheckWalletContractUpgradeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ActivableResponse;

import quanolio.defi.wallet.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The wallet contract's upgrade state: what the server offers (w3 upgradable), whether the
 * contract may be activated with the owner's key (w3 activable), and, kept in the wallet's
 * settings, the approval request of an upgrade under way and whether one is under way.
 */
public class UserSettings {
    public static UserSettings instance;
    public static final String KEY_UPGRADE_APPROVE_ID = "quanolio:UPGRADE_CONTRACT_APPROVE_ID";
    public static final String KEY_UPGRADE_PENDING = "quanolio:UPGRADE_CONTRACT_PENDING";

    public Context context;
    public CheckWalletContractUpgradeResponse.CheckWalletContractUpgradeData upgradeData;
    public ActivableResponse.GetActivableResponseData activableData;

    public UserSettings(Context context) {
        this.context = context;
    }

    public static UserSettings getInstance(Context context) {
        synchronized (UserSettings.class) {
            if (instance == null) {
                instance = new UserSettings(context.getApplicationContext() == null ? context : context.getApplicationContext());
            }
            return instance;
        }
    }

    /** Forgets what was fetched for the previous wallet; the stored upgrade state is the wallet's own. */
    public void reset(Context context) {
        this.context = context;
        upgradeData = null;
        activableData = null;
    }

    /** The id of the upgrade's approval request, 0 when none waits. */
    public long getUpgradeRequestTime() {
        Object id = SharedPrefsManager.getValue(context, KEY_UPGRADE_APPROVE_ID, 0L);
        return id instanceof Number ? ((Number) id).longValue() : 0L;
    }

    public void setUpgradeRequestId(long approveId) {
        SharedPrefsManager.putValue(context, KEY_UPGRADE_APPROVE_ID, approveId);
    }

    /** Whether an upgrade has been sent (or approved) and the contract has not changed yet. */
    public boolean isUpgradePending() {
        return Boolean.TRUE.equals(SharedPrefsManager.getValue(context, KEY_UPGRADE_PENDING, false));
    }

    public void setUpgradePending(boolean pending) {
        SharedPrefsManager.putValue(context, KEY_UPGRADE_PENDING, pending);
    }

    public CheckWalletContractUpgradeResponse.CheckWalletContractUpgradeData getUpgradeData() {
        return upgradeData;
    }

    /** The upgrade offered (target master copy, free or forced), null before the first answer. */
    public CheckWalletContractUpgradeResponse.CheckWalletContractUpgradeConfig getUpgradeConfig() {
        return upgradeData == null ? null : upgradeData.upgradeConfig;
    }

    public boolean isUpgradable() {
        return upgradeData != null && upgradeData.upgradable;
    }

    /** The version the contract can move to, "" before the first answer. */
    public String getUpgradeVersion() {
        return upgradeData == null || upgradeData.upgradeToVersion == null ? "" : upgradeData.upgradeToVersion;
    }

    /** Asks the server what upgrade the wallet's contract can have. */
    public void loadUpgradable(CompletionCallback callback) {
        ApiClient.getInstance(context).getApi().walletService
                .getUpgradable(WalletManager.getNetworkTypeName(context).toString(), WalletManager.getContractWalletAddress(context))
                .subscribeOn(IoScheduler.io()).observeOn(SchedulerProvider.getScheduler())
                .subscribe(response -> {
                    boolean ok = response != null && GuardianHelper.isResultSuccess(response.resultInfo) && response.data != null;
                    if (ok) {
                        upgradeData = response.data;
                        EventBus.getDefault().post(new EventBusBase(EventBusType.UPGRADE_CONTRACT_REFRESH)); // the home checks its upgrade offer again
                    }
                    finish(callback, ok ? null : new IllegalStateException("upgradable failed"));
                }, e -> finish(callback, e));
    }

    public ActivableResponse.GetActivableResponseData getActivableData() {
        return activableData;
    }

    /** Asks the server whether the contract can be activated with the owner's key. */
    public void loadActivable(CompletionCallback callback) {
        ApiClient.getInstance(context).getApi().walletService
                .activable(WalletManager.getContractWalletAddress(context), WalletManager.getWalletAddress(context),
                        WalletManager.getNetworkTypeName(context).toString())
                .subscribeOn(IoScheduler.io()).observeOn(SchedulerProvider.getScheduler())
                .subscribe(response -> {
                    boolean ok = response != null && GuardianHelper.isResultSuccess(response.resultInfo);
                    if (ok) {
                        activableData = response.data;
                    }
                    finish(callback, ok ? null : new IllegalStateException("activable failed"));
                }, e -> finish(callback, e));
    }

    static void finish(CompletionCallback callback, Throwable error) {
        if (callback == null) {
            return;
        }
        if (error == null) {
            callback.onSuccess();
        } else {
            callback.onError(error);
        }
        callback.onCompleted();
    }

    /** Opens the upgrade screen; it waits for the guardians when an approval request is out. */
    public void upgradeContract(BaseActivity activity) {
        if (getUpgradeRequestTime() > 0L) {
            activity.getRouter().putBoolean("isWaitApprove", true);
        }
        activity.getRouter().startActivity(WalletUpgradeContractActivity.class);
    }

    /** The upgrade notice with the current and offered versions; showLater lets it be put off. */
    public void showUpgradeNotice(BaseActivity activity, boolean showLater) {
        ContractUpgradeDialog dialog = new ContractUpgradeDialog(activity).withActivity(activity).withStep(3);
        dialog.showHint = showLater;
        dialog.show();
    }

    /**
     * True when an upgrade stands in the way of the action: one under way (a notice while no
     * approval request is out, else the screen waiting for it), or a forced upgrade not done yet
     * (the upgrade notice). showDialog false only answers.
     */
    public boolean checkUpgrade(BaseActivity activity, boolean showLater, boolean showDialog) {
        if (isUpgradePending()) {
            if (showDialog) {
                if (getUpgradeRequestTime() == 0L) {
                    new AlertDialogBuilder(activity)
                            .setMessage(ResourceUtils.getString(R.string.notice_upgrade))
                            .setLeftVisibility(8)
                            .setRightText(ResourceUtils.getString(R.string.ok))
                            .setRightTextColor(ResourceUtils.getColor(R.color.text_red_color))
                            .show();
                } else {
                    upgradeContract(activity);
                }
            }
            return true;
        }
        CheckWalletContractUpgradeResponse.CheckWalletContractUpgradeConfig config = getUpgradeConfig();
        if (isUpgradable() && config != null && config.isForceUpgrade) {
            if (showDialog) {
                showUpgradeNotice(activity, showLater);
            }
            return true;
        }
        return false;
    }
}
