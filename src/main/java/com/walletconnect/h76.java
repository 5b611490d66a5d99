package com.walletconnect;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.king.camera.scan.util.PermissionUtils;

/**
 * Runtime permissions of the scanner under the short names its callers use; camera-scan's
 * PermissionUtils does the work.
 */
public final class h76 {

    private h76() {
    }

    /** Whether the permission is granted. */
    public static boolean a(Context context, String permission) {
        return PermissionUtils.checkPermission(context, permission);
    }

    /** Asks for the permission; the answer reaches the fragment's onRequestPermissionsResult. */
    public static void c(Fragment fragment, String permission, int requestCode) {
        PermissionUtils.requestPermission(fragment, permission, requestCode);
    }

    /** Whether the answer grants the permission. */
    public static boolean f(String permission, String[] permissions, int[] grantResults) {
        return PermissionUtils.requestPermissionsResult(permission, permissions, grantResults);
    }
}
