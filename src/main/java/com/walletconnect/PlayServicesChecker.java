package com.walletconnect;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import quanolio.defi.wallet.activity.BaseActivity;

/**
 * Whether Google Play services (which push messages need) are usable on this phone. When they
 * are not but the user can fix it (install or update them), Google's own dialog is shown.
 */
public class PlayServicesChecker {

    public static final int REQUEST_PLAY_SERVICES = 9000;

    public static boolean checkAvailable(BaseActivity activity) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int code = availability.isGooglePlayServicesAvailable(activity);
        if (code == ConnectionResult.SUCCESS) {
            return true;
        }
        if (availability.isUserResolvableError(code)) {
            android.app.Dialog dialog = availability.getErrorDialog(activity, code, REQUEST_PLAY_SERVICES);
            if (dialog != null) {
                dialog.show();
            }
        }
        return false;
    }
}
