/*
 * Wraps Android runtime permission requests in a BaseObservable: already-granted permissions
 * answer at once, otherwise a headless RequestFragment is added on the UI thread, asks the system,
 * forwards one combined true or false to the subscriber and then removes itself.
 */
package com.walletconnect;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for runtime permissions as a stream: l(...) emits true once when every permission is
 * granted (at once when it already is), false when the user refuses any.
 */
public class BasePermissionRequester {
    private static final String TAG = "dk7.request";

    private final FragmentActivity activity;

    public BasePermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public BaseObservable<Boolean> l(final String... permissions) {
        return BaseObservable.create(subscriber -> {
            if (granted(permissions)) {
                subscriber.onNext(true);
                subscriber.onCompleted();
                return;
            }
            // Fragment transactions must run on the main thread, while the subscription may start
            // on another scheduler; the synchronous commit that allows state loss still works
            // after the activity has saved its state.
            activity.runOnUiThread(() -> {
                RequestFragment fragment = new RequestFragment();
                fragment.permissions = permissions;
                fragment.subscriber = subscriber;
                activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            });
        });
    }

    private boolean granted(String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The headless fragment that asks the system and passes the answer on, then leaves. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        RxSubscriber<? super Boolean> subscriber;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment the system recreates gets none of these fields back, so it removes itself
            // without asking.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 42);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            // An empty result array counts as refusal; for example, results {GRANTED, DENIED} give
            // false.
            boolean all = grantResults.length > 0;
            for (int r : grantResults) {
                all &= r == PackageManager.PERMISSION_GRANTED;
            }
            // The subscriber is null when the fragment was recreated, so no answer is sent then.
            if (subscriber != null) {
                subscriber.onNext(all);
                subscriber.onCompleted();
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
