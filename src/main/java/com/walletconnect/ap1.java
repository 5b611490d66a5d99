package com.walletconnect;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

/**
 * The password dialog under its short names; the dialog is PasswordInputDialog. The listener's
 * b(code, password) runs on a verified password, a(code) on cancel.
 */
public class ap1 extends PasswordInputDialog {

    public ap1(Context context) {
        super(context);
    }

    public ap1 H(WeakReference<FragmentActivity> activityRef) {
        setActivityRef(activityRef);
        return this;
    }

    public ap1 I(boolean fromSettings) {
        setFromSettings(fromSettings);
        return this;
    }

    public ap1 J(final sg3.e listener) {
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

    public ap1 K(String pwdType) {
        setPwdTypeBuilder(pwdType);
        return this;
    }

    public ap1 L(boolean showTouchIdEntry) {
        setShowTouchIdEntry(showTouchIdEntry);
        return this;
    }

    public ap1 M(String title) {
        setTitle2(title);
        return this;
    }

    public ap1 N(int sourceCode) {
        setSourceCode(sourceCode);
        return this;
    }
}
