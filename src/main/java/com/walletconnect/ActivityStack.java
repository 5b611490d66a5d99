package com.walletconnect;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open screens: each BaseActivity adds itself when created and removes itself when
 * destroyed, so the app can find the top screen or close them all (restart, logout).
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void a(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void f(Activity activity) {
        activities.remove(activity);
    }

    /** The screen opened last and still open, or null. */
    public synchronized Activity b() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Whether activity is still alive (neither finishing nor destroyed), so a screen or dialog may be opened from it
     * (a delayed alert of the main page). The stack above holds only the screens that join it, never MainActivity.
     */
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Finishes every open screen and forgets them. */
    public synchronized void c() {
        List<Activity> open = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
