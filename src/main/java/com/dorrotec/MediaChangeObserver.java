/*
 * Receives change notifications for observed content and hands the changed URI, as a string, to a
 * ScreenshotMonitor.ScreenshotListener on the main thread. Notifications arrive on the thread of
 * the Handler passed to the constructor. The URI-taking onChange converts the URI and posts the
 * listener call to the main looper.
 */
package com.dorrotec;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Monitoring media changes.
 */
public class MediaChangeObserver extends ContentObserver {

    public Context context;
    public ContentResolver resolver;
    public final ScreenshotMonitor.ScreenshotListener listener;

    /**
     * The handler given here decides which thread runs onChange.
     */
    public MediaChangeObserver(Context context, Handler handler, ContentResolver resolver, ScreenshotMonitor.ScreenshotListener listener) {
        super(handler);
        this.context = context;
        this.resolver = resolver;
        this.listener = listener;
    }

    public final void notifyListener(String path) {
        listener.onScreenshot(path);
    }

    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
    }

    @Override
    public void onChange(boolean selfChange, final Uri uri) {
        super.onChange(selfChange, uri);
        // The value handed on is the content URI text, not a file system path.
        final String myPath = uri.toString();

        // A new main-looper Handler for each change moves the listener call off the observing
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            notifyListener(myPath);
        });
    }
}
