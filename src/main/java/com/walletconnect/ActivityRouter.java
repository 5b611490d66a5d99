package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import quanolio.defi.wallet.R;

/**
 * Starts the screens of an activity. The put calls gather extras for the next start; each start
 * hands them to the new screen's intent and begins a fresh set. The many names are the callers'
 * names for the same few acts: put a value, start, start for a result, start from the bottom,
 * start on a cleared task.
 */
public class ActivityRouter {

    public final Activity activity;
    /** The intent the next start sends: the put calls (and callers, directly) put its extras. */
    public Intent intent = new Intent();

    public ActivityRouter(Activity activity) {
        this.activity = activity;
    }

    /** Puts a value under its own type, so the screen reads it back with the matching getter. */
    public ActivityRouter put(String key, Object value) {
        Bundle extras = new Bundle();
        if (value == null) {
            intent.removeExtra(key);
            return this;
        } else if (value instanceof String) {
            extras.putString(key, (String) value);
        } else if (value instanceof Integer) {
            extras.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            extras.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            extras.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            extras.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            extras.putFloat(key, (Float) value);
        } else if (value instanceof Parcelable) {
            extras.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            extras.putSerializable(key, (Serializable) value);
        } else {
            throw new IllegalArgumentException("extra " + key + " can't be put: " + value.getClass().getName());
        }
        intent.putExtras(extras);
        return this;
    }

    public ActivityRouter putString(String key, String value) {
        return put(key, value);
    }

    public ActivityRouter d(String key, String value) {
        return put(key, value);
    }

    public ActivityRouter putInt(String key, int value) {
        return put(key, value);
    }

    public ActivityRouter a(String key, int value) {
        return put(key, value);
    }

    public ActivityRouter b(String key, long value) {
        return put(key, value);
    }

    public ActivityRouter putLong(String key, long value) {
        return put(key, value);
    }

    public ActivityRouter putBoolean(String key, boolean value) {
        return put(key, value);
    }

    public ActivityRouter f(String key, boolean value) {
        return put(key, value);
    }

    public ActivityRouter putSerializable(String key, Serializable value) {
        return put(key, value);
    }

    public ActivityRouter c(String key, Serializable value) {
        return put(key, value);
    }

    public ActivityRouter g(String key, Serializable value) {
        return put(key, value);
    }

    public ActivityRouter putExtra(String key, Object value) {
        return put(key, value);
    }

    public ActivityRouter putData(String key, Object value) {
        return put(key, value);
    }

    public ActivityRouter putObject(String key, Object value) {
        return put(key, value);
    }

    public ActivityRouter addParam(String key, Object value) {
        return put(key, value);
    }

    public ActivityRouter putParam(String key, Object value) {
        return put(key, value);
    }

    public ActivityRouter putStringList(String key, ArrayList<String> value) {
        intent.putStringArrayListExtra(key, value);
        return this;
    }

    public ActivityRouter putList(String key, ArrayList<String> value) {
        return putStringList(key, value);
    }

    public ActivityRouter e(String key, ArrayList<String> value) {
        return putStringList(key, value);
    }

    /** The intent for target with the gathered extras; the next start gathers anew. */
    public Intent intentFor(Class<?> target) {
        Intent next = intent.setClass(activity, target);
        intent = new Intent();
        return next;
    }

    public void startActivity(Class<?> target) {
        activity.startActivity(intentFor(target));
    }

    public void i(Class<?> target) {
        startActivity(target);
    }

    public void j(Class<?> target) {
        startActivity(target);
    }

    public void start(Class<?> target) {
        startActivity(target);
    }

    public void navigateTo(Class<?> target) {
        startActivity(target);
    }

    public void navigate(Class<?> target) {
        startActivity(target);
    }

    public void open(Class<?> target) {
        startActivity(target);
    }

    public void launch(Class<?> target) {
        startActivity(target);
    }

    public void openActivity(Class<?> target) {
        startActivity(target);
    }

    public void launchActivity(Class<?> target) {
        startActivity(target);
    }

    public void startWithExtras(Class<?> target) {
        startActivity(target);
    }

    /** Starts target over a cleared task: the screens below it are closed. */
    public void h(Class<?> target) {
        Intent intent = intentFor(target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /** Starts target sliding up from the bottom. */
    public void startActivityFromBottom(Class<?> target) {
        startActivity(target);
        activity.overridePendingTransition(R.anim.slide_in_from_bottom, 0);
    }

    public void startActivityForResult(Class<?> target, int requestCode) {
        activity.startActivityForResult(intentFor(target), requestCode);
    }

    public void k(Class<?> target, int requestCode) {
        startActivityForResult(target, requestCode);
    }

    public void l(Class<?> target, int requestCode) {
        startActivityForResult(target, requestCode);
    }

    public void startForResult(Class<?> target, int requestCode) {
        startActivityForResult(target, requestCode);
    }

    public void openForResult(Class<?> target, int requestCode) {
        startActivityForResult(target, requestCode);
    }

    public void startForResultWithExtras(Class<?> target, int requestCode) {
        startActivityForResult(target, requestCode);
    }

    /** Starts target in a new task, with the gathered extras. */
    public void startActivityNewTask(Class<?> target) {
        Intent next = intentFor(target);
        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(next);
    }

    /** Starts target for a result under request code 0. */
    public void openWithResult(Class<?> target) {
        startActivityForResult(target, 0);
    }

    /** Starts target, closing the screens above it when it is already in the task. */
    public void startActivityClearTop(Class<?> target) {
        Intent next = intentFor(target);
        next.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(next);
    }
}
