package com.walletconnect;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxUserOpRequest;

/**
 * The gas-price refresh of a pending user operation under its short names; the timer and its
 * state are UserOpGasManager's.
 */
public class UserOpGasRefresh extends UserOpGasManager {

    /** The callback the refreshes of the pending operation report to; its screen shows the gas loaded for it (c_3, d_3). */
    public static void setRefreshCallback(ActionCallbacks.DialogCallback callback) {
        setCallback(callback);
        WalletScreenHelper.keepLoadedGasState();
    }
}
