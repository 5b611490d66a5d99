package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;

/**
 * Locking and unlocking the wallet under their short names. It is the same object
 * WalletLockManager.getInstance hands out. a gets the outcome: c(response) on an answer, a() on
 * failure, and b() names the screen that opens the 2FA step when one is needed.
 */
public class WalletLocker extends WalletLockManager {

    public abstract static class a implements LockCallback {
        public abstract BaseActivity b();

        public abstract void c(SendMetaTxResponse response);

        public abstract void a();

        @Override
        public BaseActivity getActivity() {
            return b();
        }

        @Override
        public void onSuccess(SendMetaTxResponse response) {
            c(response);
        }

        @Override
        public void onFailure() {
            a();
        }
    }

    public WalletLocker(Context context) {
        super(context);
    }

    public static WalletLocker c(Context context) {
        synchronized (WalletLockManager.class) {
            if (!(instance instanceof WalletLocker)) {
                WalletLocker manager = new WalletLocker(context.getApplicationContext());
                if (instance != null) {
                    manager.lockRequest = instance.lockRequest;
                    manager.twoFaData = instance.twoFaData;
                }
                instance = manager;
            }
            return (WalletLocker) instance;
        }
    }

    /** Forgets the request of the last attempt, so the next e builds a new one. */
    public void i() {
        reset();
    }

    /** Builds (first time) and sends the lock (true) or unlock (false) request. */
    public void e(WalletCreateData data, boolean lock, a callback) {
        requestLock(data, lock, callback);
    }

    /** Sends the lock request again with the verified two-factor options. */
    public void h(java.util.List<quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVerifyOption> verifyOptions, a callback) {
        sendLockRequest(verifyOptions, callback);
    }

    /** The request of this attempt: kept after an answer, as its code step sends it again with the code's securityId. */
    public quanolio.defi.walletsdk.model.request.guardian.OfficialLockUnlockRequest d() {
        return getLockRequest();
    }
}
