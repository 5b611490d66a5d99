package com.walletconnect;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

/**
 * The checks run before a fee-paying action: the password (or fingerprint) check of show, and the
 * pending-operation check of showPicker.
 */
public class GasTokenPicker {

    /** The outcome of show: onConfirm once the user is verified, onCancel otherwise. */
    public interface Callback {
        void onCancel(int command);

        void onConfirm(int command);
    }

    /** The outcome of a check; each caller overrides the calls it waits for. */
    public interface PickerCallback {
        default void onSelected(int action) {
        }

        default void onCancel(int action) {
        }

        default void onPendingFound(int action) {
        }

        default void onNoPending(int action) {
        }
    }

    /** What the password dialog reports. */
    public interface AuthResultListener {
        void onVerified(int sourceCode, String pwd);

        void onCancelled(int sourceCode);
    }

    /** Asks for the password; command comes back in the callback. */
    public static void show(WeakReference<FragmentActivity> activityRef, int command, boolean fromSettings, Callback callback) {
        FragmentActivity activity = activityRef == null ? null : activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // No app password yet (no wallet on this device, e.g. the onboarding's migration): nothing to check.
        if (StringUtils2.isEmpty(AccountUtils.getPasswordHash(activity))) {
            callback.onConfirm(command);
            return;
        }
        new PasswordInputDialog(activity)
                .setActivityRef(activityRef)
                .setSourceCode(command)
                .setFromSettings(fromSettings)
                .setResultListenerBuilder(new AuthResultListener() {
                    @Override
                    public void onVerified(int sourceCode, String pwd) {
                        callback.onConfirm(command);
                    }

                    @Override
                    public void onCancelled(int sourceCode) {
                        callback.onCancel(command);
                    }
                })
                .show();
    }

    /**
     * Looks for an operation of this wallet still pending: when one is, the user is told and
     * onSelected is called; when none is, onCancel is called and the action may go on.
     */
    public static void showPicker(WeakReference<FragmentActivity> activityRef, int action, boolean fromSettings, PickerCallback callback) {
        FragmentActivity activity = activityRef == null ? null : activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        UserOpGasManager.loadPendingRecord((quanolio.defi.wallet.activity.BaseActivity) activity, new PickerCallback() {
            @Override
            public void onPendingFound(int i) {
                callback.onSelected(action);
            }

            @Override
            public void onNoPending(int i) {
                callback.onCancel(action);
            }
        });
    }
}
