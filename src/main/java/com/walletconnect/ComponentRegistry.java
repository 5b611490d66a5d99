package com.walletconnect;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The screens that show the current wallet's DEX state (the pair pickers) register here; reload,
 * run once another wallet is imported, closes those still open so none keeps the old account's
 * markets. Screens are held weakly, so one that was destroyed is simply dropped.
 */
public class ComponentRegistry {

    private static final ComponentRegistry INSTANCE = new ComponentRegistry();

    private final List<WeakReference<Activity>> screens = new ArrayList<>();

    public static ComponentRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Activity activity) {
        if (activity == null) {
            return;
        }
        for (WeakReference<Activity> ref : screens) {
            if (ref.get() == activity) {
                return;
            }
        }
        screens.add(new WeakReference<>(activity));
    }

    /** Closes every registered screen that is still open and forgets them all. */
    public synchronized void reload() {
        List<WeakReference<Activity>> open = new ArrayList<>(screens);
        screens.clear();
        for (WeakReference<Activity> ref : open) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
