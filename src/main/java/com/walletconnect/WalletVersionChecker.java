/*
 * Checks the wallet's contract version on the server before opening the activation screen.
 * fetchWalletVersion stops if the upgrade check intervenes; otherwise it shows a loader, requests
 * version data for the wallet address and routes the result to handleVersionResponse or
 * handleVersionError, both of which hide the loader. A dialog blocks navigation when the server's
 * owner for the current network differs from the local one; every other response sets three router
 * flags and starts WalletActivatePacket2Activity.
 */
package com.walletconnect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.WalletActivatePacket2Activity;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;
import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;

public class WalletVersionChecker {
    @SuppressLint("StaticFieldLeak")
    public static WalletVersionChecker instance;

    public Context context;
    public String address;
    public boolean checked;

    public WalletVersionChecker(Context ctx) {
        this.checked = false;
        this.context = ctx;
    }

    /**
     * Double-checked creation locked on DexAccountManager.class; only the first caller's context
     * is kept and later ones are ignored.
     */
    public static WalletVersionChecker getInstance(Context ctx) {
        if (instance == null) {
            synchronized(DexAccountManager.class) {
                if (instance == null) {
                    instance = new WalletVersionChecker(ctx);
                }
            }
        }

        return instance;
    }

    public String getAddress() {
        return address;
    }

    public void fetchWalletVersion(BaseActivity activity, CompletionCallback callback) {
        final UserSettings createGuard = UserSettings.getInstance(APP.getInstance());
        // A true result ends the flow here, with no loader shown and no request made.
        if (createGuard.checkUpgrade(activity, false, true)) {
            return;
        }

        activity.showLoading();
        ApiClient
            .getInstance(APP.getInstance())
            .getServices()
            .walletService.getWalletContractVersion(AccountUtils.getWalletAddress(APP.getInstance()))
            .I(IoScheduler.io())
            .v(SchedulerProvider.getScheduler())
            .E(version -> {
                handleVersionResponse(activity, version);
            }, e -> {
                handleVersionError(activity, e);
            });
    }

    /** The older creation path: checks the wallet's contract version, then opens activation. */
    public void startCreate(BaseActivity activity, CompletionCallback callback) {
        fetchWalletVersion(activity, callback);
    }

    public static void handleVersionError(BaseActivity activity, Throwable e) {
        activity.hideLoading();
        ToastUtils.show(ResourceUtils.getString(2131887089));
    }

    public static void handleVersionResponse(BaseActivity activity, GetWalletContractVersion version) {
        activity.hideLoading();
        if (version != null && version.resultInfo != null && version.resultInfo.code == 0) {
            // Only the first entry whose network matches the current one is examined; break ends
            // the loop once it passes the owner check.
            for (int i = 0; i < version.data.size(); i++) {
                if (version.data.get(i).network
                    .equalsIgnoreCase(AccountUtils.getNetwork(APP.getInstance()))) {
                    boolean hasContractSign =
                        version.data.get(i).owner.equalsIgnoreCase(
                            AccountUtils.getOwnerAddress(APP.getInstance()));
                    // The guardian mode is saved before the owner comparison, so it is stored even
                    // when the dialog then stops navigation.
                    if(version.data.get(i).extra!=null&&version.data.get(i).extra.whenNotActivate!=null){
                        SharedPrefsManager.putValue(APP.getInstance(),"quanolio:CREATE_WALLET_GUARDIAN_MODE",
                            version.data.get(i).extra.whenNotActivate.createGuardianMode);
                    }

                    if (!hasContractSign) {
                        new AlertDialogBuilder(activity)
                            .setTitle(
                                ResourceUtils
                                    .getString(2131887299))
                            .setMessage(
                                ResourceUtils
                                    .getString(2131889079))
                            .setCancelVisibility(
                                View.GONE)
                            .show();
                        // This return is the only path that skips the activity start; e.g. a
                        // matching network with a different owner shows the dialog and stays on
                        // the current screen.
                        return;
                    }
                    break;
                }
            }
        }
        // Also reached when the response is null, has a nonzero code or lists no matching network,
        // so those cases go on to activation too.
        activity.getRouter().putBoolean("counterFactualContinue", true);
        activity.getRouter().putBoolean("cantChooseNotEnoughToken", false);
        activity.getRouter().putBoolean("packetL1L2", true);
        activity.getRouter().start(
            WalletActivatePacket2Activity.class);
    }
}
