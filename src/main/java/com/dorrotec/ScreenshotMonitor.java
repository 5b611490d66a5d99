/*
 * Connects a MediaChangeObserver to the external images collection of MediaStore and runs its
 * callbacks on a dedicated HandlerThread. The constructor starts that thread and builds the
 * observer, and register and unregister then turn its subscription on and off.
 */
package com.dorrotec;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;

/**
 * Monitoring external image changes.
 */
public class ScreenshotMonitor {

    public final Handler handler;
    public final ContentResolver resolver;
    public final ContentObserver observer;
    public final HandlerThread thread = new HandlerThread("DorroTec");

    public ScreenshotMonitor(Context context, ScreenshotListener listener) {
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        thread.start();

        handler = new Handler(thread.getLooper());
        resolver = context.getContentResolver();
        observer = new MediaChangeObserver(context, handler, resolver, listener);
    }

    public void register() {
        // Removing the observer first means repeated register calls leave only one registration.
        resolver.unregisterContentObserver(observer);
        resolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true,
                observer);
    }

    public void unregister() {
        resolver.unregisterContentObserver(observer);
    }

    public interface ScreenshotListener {
        /**
         * Receives the changed content URI as a string.
         */
        void onScreenshot(final String path);
    }
}
