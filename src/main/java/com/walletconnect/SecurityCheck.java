package com.walletconnect;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import quanolio.defi.wallet.activity.BaseActivity;

/**
 * The check before a protected action under its short names; the check is GasTokenPicker's
 * password (or fingerprint) dialog. d.c(code) runs once the user is verified, d.a(code) otherwise.
 */
public class SecurityCheck {

    /** The outcome of the check: c on confirm, a on cancel. */
    public abstract static class d implements GasTokenPicker.Callback {
        public abstract void a(int code);

        public abstract void c(int code);

        @Override
        public void onCancel(int command) {
            a(command);
        }

        @Override
        public void onConfirm(int command) {
            c(command);
        }
    }

    /** What the password dialog (PasswordCheckDialog) reports: b with the password once verified, a on cancel. */
    public interface e {
        void a(int code);

        void b(int code, String password);
    }

    public static void show(WeakReference<FragmentActivity> activityRef, int code, d callback) {
        g(activityRef, code, false, callback);
    }

    public static void g(WeakReference<FragmentActivity> activityRef, int code, boolean fromSettings, d callback) {
        GasTokenPicker.show(activityRef, code, fromSettings, callback);
    }

    /** A disabled wallet tried a protected action: the security dialog explains it, nothing runs. */
    public static void refuseDisabledWallet(FragmentActivity activity, int code, d callback) {
        if (activity instanceof BaseActivity) {
            SecurityManager.showSecurityDialog((BaseActivity) activity);
        }
        if (callback != null) {
            callback.a(code);
        }
    }
}
