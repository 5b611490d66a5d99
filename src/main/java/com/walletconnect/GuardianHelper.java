package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * The guardian helpers under the name most screens call them by; every member lives in
 * ActivityStatusUtils, and the names only these callers use call the member doing that job.
 */
public class GuardianHelper extends ActivityStatusUtils {

    public static <T> boolean isResponseOk(BaseResponseV3<T> response) {
        return isResponseSuccess(response);
    }

    /**
     * Shows the first failing check's toast and answers false.
     */
    public static boolean canOperateWallet(Context context) {
        return checkWalletReady(context);
    }

    public static boolean checkAccount(Context context) {
        return checkWalletReady(context);
    }

    /**
     * With no guardian every whitelist entry of the wallet is merged; the callback says whether
     * the list should be rebuilt.
     */
    public static void refreshGuardians(Context context, Guardian guardian, BooleanCallback callback) {
        refreshTrustStatus(context, guardian, callback);
    }

    public static String getInactiveMessage() {
        return getWalletLockMessage();
    }

    public static boolean checkPermissionAndApprove(BaseActivity activity, CheckPermissionData data, GasFeeDialogs.FeeActionAdapter callback) {
        return handlePermission(activity, data, callback);
    }

    public static IdLabel getTransferLabel(String status, String txType) {
        return getStatusLabel(status, txType);
    }
}
