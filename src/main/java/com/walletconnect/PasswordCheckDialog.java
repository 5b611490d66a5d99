/*
 * Each single-letter method passes its argument to the matching PasswordInputDialog setter and
 * returns this, so a caller can chain them in any order before showing the dialog.
 */
package com.walletconnect;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

/**
 * The password dialog under its short names; the dialog is PasswordInputDialog. The listener's
 * b(code, password) runs on a verified password, a(code) on cancel.
 */
public class PasswordCheckDialog extends PasswordInputDialog {

    public PasswordCheckDialog(Context context) {
        super(context);
    }

    /**
     * The activity is held only through the weak reference the caller gives.
     */
    public PasswordCheckDialog H(WeakReference<FragmentActivity> activityRef) {
        setActivityRef(activityRef);
        return this;
    }

    public PasswordCheckDialog I(boolean fromSettings) {
        setFromSettings(fromSettings);
        return this;
    }

    /**
     * The SecurityCheck.e listener is not stored directly: it is wrapped in a
     * GasTokenPicker.AuthResultListener adapter. That adapter forwards sourceCode and the password
     * unchanged.
     */
    public PasswordCheckDialog J(final SecurityCheck.e listener) {
        setResultListenerBuilder(new GasTokenPicker.AuthResultListener() {
            @Override
            public void onVerified(int sourceCode, String pwd) {
                listener.b(sourceCode, pwd);
            }

            @Override
            public void onCancelled(int sourceCode) {
                listener.a(sourceCode);
            }
        });
        return this;
    }

    public PasswordCheckDialog K(String pwdType) {
        setPwdTypeBuilder(pwdType);
        return this;
    }

    public PasswordCheckDialog L(boolean showTouchIdEntry) {
        setShowTouchIdEntry(showTouchIdEntry);
        return this;
    }

    public PasswordCheckDialog M(String title) {
        setTitle2(title);
        return this;
    }

    public PasswordCheckDialog N(int sourceCode) {
        setSourceCode(sourceCode);
        return this;
    }
}
