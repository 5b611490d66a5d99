/*
 * Callback that receives a Surface once one becomes available.
 */
package com.walletconnect;

import android.view.Surface;

public interface SurfaceAvailableListener {
    void onSurfaceAvailable(Surface surface);
}
