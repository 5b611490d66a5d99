package com.walletconnect;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxUserOpRequest;

/**
 * The gas-price refresh of a pending user operation under its short names; the timer and its
 * state are UserOpGasManager's.
 */
public class UserOpGasRefresh extends UserOpGasManager {

    /** The fee card is shown again: refreshing resumes. */
    public static void V() {
        resumeRefresh();
    }

    /** The screen is gone: the timer stops and its callback is dropped. */
    public static void P() {
        stopRefreshTimer();
    }

    /** The gas dialog opened: no refresh while the user picks. */
    public static void U() {
        pauseRefresh();
    }

    /** The gas dialog closed: refreshing resumes. */
    public static void S() {
        resumeRefresh();
    }

    /** A gas option was applied: the next tick refreshes at once. */
    public static void R() {
        requestForceRefresh();
    }

    /** Speeds up (or cancels) a pending operation with a higher fee. */
    public static void s(BaseActivity activity, ApproveTxUserOpRequest request, boolean isCancel, CompletionCallback callback) {
        speedUp(activity, request, isCancel, callback);
    }

    /** Applies a gas price and priority fee the user set by hand; the callback hears of the refresh. */
    public static void M(String price, String priorityFee, ActionCallbacks.DialogCallback callback) {
        applyManualGas(price, priorityFee, callback);
    }

    /** The callback the refreshes of the pending operation report to; its screen shows the gas loaded for it (c_3, d_3). */
    public static void setRefreshCallback(ActionCallbacks.DialogCallback callback) {
        setCallback(callback);
        WalletScreenHelper.keepLoadedGasState();
    }
}
