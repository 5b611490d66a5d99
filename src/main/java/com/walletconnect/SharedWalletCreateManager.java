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

    // Gates.
    public static boolean A(BaseActivity activity, String title, String tag) {
        return checkAndPrompt(activity, title, tag);
    }

    public static boolean F(BaseActivity activity, String title) {
        return checkAndPromptSimple(activity, title);
    }

    public static boolean B(BaseActivity activity, String title, String tag, boolean submit) {
        return checkAndPromptGuarded(activity, title, tag, submit);
    }

    public static boolean z(BaseActivity activity, String title) {
        return checkAction(activity, title);
    }

    public static boolean G(BaseActivity activity, String title, String tag) {
        return checkActionWithText(activity, title, tag);
    }

    public static boolean H(BaseActivity activity, String title, String tag, boolean showDialog) {
        return checkActionWithFlag(activity, title, tag, showDialog);
    }

    public static boolean I(BaseActivity activity, String title, String tag, boolean showDialog, boolean submit) {
        return checkActionWithOptions(activity, title, tag, showDialog, submit);
    }

    public static boolean J(BaseActivity activity, String title, String tag, boolean showDialog, boolean submit, boolean noDialog) {
        return checkActionState(activity, title, tag, showDialog, submit, noDialog);
    }

    public static String x0(String value) {
        return scaleValue(value);
    }

    // Activation.
    public static void x(BaseActivity activity) {
        checkContractVersion(activity);
    }

    public static void t0(BaseActivity activity) {
        activateL2Dex(activity);
    }

    public static void q0(BaseActivity activity) {
        showSuccessDialog(activity);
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
