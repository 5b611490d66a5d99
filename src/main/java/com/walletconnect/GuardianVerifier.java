package com.walletconnect;

import android.app.Activity;

import quanolio.defi.wallet.R;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianStatus;

/**
 * Checks an address before it is added as a guardian: the server is asked where the address
 * stands with the wallet, and only an address that is not a guardian, not on its way in, and not
 * on its way out may go on (a rejected or failed addition may be tried again).
 */
public class GuardianVerifier {

    public static void verify(Activity activity, String address, CompletionCallback callback) {
        Guardian candidate = new Guardian();
        candidate.guardian = address;
        candidate.wallet = WalletManager.getContractWalletAddress(activity);
        GuardianHelper.refreshGuardian(activity, candidate, ok -> {
            if (!ok) {
                ToastUtils.showError(ResourceUtils.getString(R.string.string_request_failed));
                callback.onError(new IllegalStateException("guardian status unknown"));
            } else if (canAdd(candidate.guardianStatus)) {
                callback.onSuccess();
            } else {
                ToastUtils.showWarning(ResourceUtils.getString(candidate.guardianStatus == GuardianStatus.isGuardian.ordinal()
                        ? R.string.str_Guardian_Requested : R.string.guardian_status_committing));
                callback.onError(new IllegalStateException("address is a guardian already"));
            }
            callback.onCompleted();
        });
    }

    /** Only no status, a rejected addition or a failed (nonce) addition let the address be added. */
    public static boolean canAdd(Integer status) {
        return status == null
                || status == GuardianStatus.notGuardian.ordinal()
                || status == GuardianStatus.addRejected.ordinal()
                || status == GuardianStatus.nonceTooLow.ordinal();
    }
}
