package com.walletconnect;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.ReactInstanceManager;

/**
 * The React instance a screen runs in, as RNContainerActivity drives it through its lifecycle:
 * Y resume, W pause, U destroy, Q activity results, R back press, m0 the developer menu.
 */
public class ReactInstanceDelegate {
    public final ReactInstanceManager manager;

    public ReactInstanceDelegate(ReactInstanceManager manager) {
        this.manager = manager;
    }

    public void Q(Activity activity, int requestCode, int resultCode, Intent data) {
        manager.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void R() {
        manager.onBackPressed();
    }

    public void U(Activity activity) {
        manager.onHostDestroy(activity);
    }

    public void W(Activity activity) {
        manager.onHostPause(activity);
    }

    /** Resumes the instance on the activity; a back press JS does not consume goes to handler.a(). */
    public void Y(Activity activity, BackPressHandler handler) {
        manager.onHostResume(activity, handler::a);
    }

    public void m0() {
        manager.showDevOptionsDialog();
    }
}
