package com.walletconnect;

import android.util.Log;

/** LoggerFacade's logger when none is set: writes to the Android log. */
public class DefaultLogger implements LoggerFacade.Logger {
    @Override
    public void log(String message) {
        Log.d("LoggerFacade", message);
    }

    @Override
    public void flush() {
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
