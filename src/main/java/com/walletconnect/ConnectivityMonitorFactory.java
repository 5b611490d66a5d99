/*
 * Chooses a connectivity monitor based on whether the app holds the ACCESS_NETWORK_STATE
 * permission. With the permission it returns a DefaultConnectivityMonitor bound to the given
 * context and listener. Without it, it returns a NullConnectivityMonitor.
 */
package com.walletconnect;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class ConnectivityMonitorFactory implements MonitorFactory {

  @NonNull
  @Override
  public ConnectivityMonitor build(@NonNull Context context, @NonNull ConnectivityMonitor.Listener listener) {
    final boolean isConnectedPermissionGranted =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
            == PackageManager.PERMISSION_GRANTED;
    // The decision is logged only when debug logging is enabled for the ConnectivityMonitor tag.
    if (Log.isLoggable(TAG, Log.DEBUG)) {
      Log.d(
          TAG,
          isConnectedPermissionGranted
              ? "ACCESS_NETWORK_STATE permission granted, registering connectivity monitor"
              : "ACCESS_NETWORK_STATE permission missing, cannot register connectivity monitor");
    }
    // Permission is checked once, at build time, so granting it later does not change a monitor
    // that was already built.
    return isConnectedPermissionGranted
        ? new DefaultConnectivityMonitor(context, listener)
        : new NullConnectivityMonitor();
  }

  private static final String TAG = "ConnectivityMonitor";
}
