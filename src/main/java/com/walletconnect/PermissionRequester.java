package com.walletconnect;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

/**
 * Asks for runtime permissions under its readable name; the work is done by BasePermissionRequester.
 */
public class PermissionRequester extends BasePermissionRequester {

    public PermissionRequester(Activity activity) {
        super((FragmentActivity) activity);
    }

    /** Emits true once every permission is granted, false when the user refuses any. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(l(permissions).onSubscribe);
    }
}
