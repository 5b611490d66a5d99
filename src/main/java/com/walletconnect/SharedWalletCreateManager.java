package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.walletsdk.model.WalletCreatePacketData;

/**
 * The wallet's readiness gates and its layer-2 activation ("packet") under their short name. It
 * is the same object WalletCreateManager.getInstance hands out. Each gate returns true when the
 * action may go on; a false one has already told the user why (toast or dialog).
 */
public class SharedWalletCreateManager extends WalletCreateManager {

    public SharedWalletCreateManager(Context context) {
        super(context);
    }

    public static SharedWalletCreateManager getShared(Context context) {
        synchronized (WalletCreateManager.class) {
            if (!(instance instanceof SharedWalletCreateManager)) {
                instance = new SharedWalletCreateManager(context.getApplicationContext());
            }
            return (SharedWalletCreateManager) instance;
        }
    }

    public WalletCreatePacketData O() {
        return getPacketData();
    }

    public int P() {
        return getStatus();
    }

    public int N() {
        return getCreateRetryCount();
    }

    public boolean T() {
        return isCreatePacketStarted();
    }

    public void s0() {
        checkWalletCondition();
    }

    public void y(CompletionCallback callback) {
        fetchDexAccountId(callback);
    }

    public void E(CompletionCallback callback) {
        lockActivateGasSettings(callback);
    }

    public void u0(CompletionCallback callback) {
        submitL1L2Creation(callback);
    }

    public void w0(BaseActivity activity, int jobType, CompletionCallback callback) {
        startActivateFlow(activity, jobType, callback);
    }

    public void C() {
        startStatusPolling();
    }

    public void D() {
        clearPacketData();
    }

    public void p0() {
        reset();
    }
}
