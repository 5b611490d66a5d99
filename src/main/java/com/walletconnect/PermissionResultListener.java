package com.walletconnect;

/**
 * Defines the callback for handling the permission result
 *
 */
public interface PermissionResultListener {
   /**
    * grantResults lines up with permissions: entry i is the outcome for permissions[i].
    */
   boolean onRequestPermissionsResult(
          int requestCode, String[] permissions, int[] grantResults);
}
