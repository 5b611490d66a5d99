/*
 * Keeps one app-wide integer status behind a lazily created singleton; the value is static, so all
 * instances share it.
 */
package com.walletconnect;

import android.util.Log;

public class AppStatusManager {

    public static int status;

    public static AppStatusManager instance;
    public static AppStatusManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two racing threads from each creating an
            // instance.
            synchronized(AppStatusManager.class){
                if (instance == null) {
                    instance = new AppStatusManager();
                }
            }
        }
        return instance;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        Log.i("firebase","setapp status 1 ");
        AppStatusManager.status = status;
    }

}
