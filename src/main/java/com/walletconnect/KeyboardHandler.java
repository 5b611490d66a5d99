/*
 * Coordinates the soft keyboard with a React Native screen. It listens to KeyboardDetector and
 * SoftInputStateDetector, switches the current window between adjust-resize and adjust-pan, and
 * passes keyboard heights to a weakly held KeyboardHost. When the keyboard is treated as closed,
 * it emits a "kbdResigned" event to JavaScript. Window modes change only after
 * setAdjustResizeEnabled(true), which first saves the window's own mode so that disabling restores
 * it. canShowKeyboard makes the first height after a reset go through a UI-thread post, while
 * later heights are delivered directly.
 */
package com.walletconnect;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.lang.ref.WeakReference;

public class KeyboardHandler implements KeyboardDetector.Listener, SoftInputStateDetector.Listener {
    /**
     * True means the next dispatched height is posted instead of delivered. It is set again
     * whenever the host height fraction reads 0.
     */
    public boolean canShowKeyboard;
    public final InputMethodManager inputMethodManager;
    public final KeyboardDetector keyboardDetector;
    /**
     * Weak so this handler does not keep the host alive; it starts empty, so heights are dropped
     * until setHost is called.
     */
    public WeakReference<KeyboardHost> hostRef;
    public boolean adjustingEnabled;
    /**
     * Holds 0 until enabling finds a window.
     */
    public int savedSoftInputMode;

    public KeyboardHandler(ReactContext reactContext, KeyboardDetector keyboardDetector, SoftInputStateDetector softInputStateDetector) {
        canShowKeyboard = true;
        this.hostRef = new WeakReference<>(null);
        this.adjustingEnabled = false;
        this.keyboardDetector = keyboardDetector;
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        this.inputMethodManager = (InputMethodManager) reactContext.getSystemService("input_method");
        // Both detectors can call back as soon as these registrations run.
        keyboardDetector.addListener(this);
        softInputStateDetector.addListener(this);
    }

    /**
     * Does nothing while adjusting is disabled or no window is current.
     */
    public final void applySoftInputMode(int mode) {
        if (!adjustingEnabled) return;
        Window window = WindowTracker.getCurrentWindow();
        if (window != null) window.setSoftInputMode(mode);
    }

    public final void setAdjustResize() { applySoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); }
    public final void setAdjustPan() { applySoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); }

    /**
     * If no window is current, enabling saves nothing and disabling restores nothing, so
     * savedSoftInputMode keeps its previous value.
     */
    public void setAdjustResizeEnabled(boolean enabled) {
        adjustingEnabled = enabled;
        Window window = WindowTracker.getCurrentWindow();
        if (window != null) {
            if (adjustingEnabled) {
                savedSoftInputMode = window.getAttributes().softInputMode;
            } else {
                window.setSoftInputMode(savedSoftInputMode);
            }
        }
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean visible) {
        // A hidden keyboard sends height 0 to the host and emits kbdResigned.
        if (visible) setAdjustResize();
        else resetKeyboardState();
    }

    @Override
    public void onHostLayoutChanged() {
        // The fraction is also 0 when no host is set or it has been collected.
        if (getHostHeightFraction() == 0.0f) canShowKeyboard = true;
    }

    @Override
    public void onRootViewChanged(ReactRootView rootView) {
        setAdjustResize();
        // The event is sent only when a new root view exists.
        if (rootView != null) emitKeyboardResigned();
    }

    public void setHost(KeyboardHost host) { hostRef = new WeakReference<>(host); }

    public void clearInputFocus() {
        UiThreadRunner.runOnUiThread(() -> {
            Activity ctx = ActivityTracker.getCurrentActivity();
            if (ctx != null) {
                View v = ctx.getCurrentFocus();
                if (v != null) v.clearFocus();
            }
        });
    }

    /**
     * Focus on an EditText shows the keyboard. Other focus resets the height to 0, emits
     * kbdResigned and applies resize mode. The promise resolves in both cases.
     */
    public void dismissKeyboard(Promise promise) {
        UiThreadRunner.runOnUiThread(() -> {
            Activity ctx = ActivityTracker.getCurrentActivity();
            if (ctx != null) {
                if (ctx.getCurrentFocus() instanceof EditText) {
                    showKeyboardView();
                } else {
                    resetKeyboardState();
                    setAdjustResize();
                }
            }
            // Resolved whether or not an activity exists.
            promise.resolve(null);
        });
    }

    public void resetAll() {
        UiThreadRunner.runOnUiThread(() -> {
            // The detector's current height goes to the host first, then the window switches to
            // pan mode and the soft input is hidden.
            requestKeyboardShow();
            setAdjustPan();
            hideSoftInput();
        });
    }

    public final void requestKeyboardShow() { dispatchKeyboardHeight(getKeyboardHeight()); }
    /**
     * Called only from dismissKeyboard after a current activity has been found.
     */
    public final void showKeyboardView() { inputMethodManager.showSoftInput(ActivityTracker.getCurrentActivity().getCurrentFocus(), 0); }

    public final int getKeyboardHeight() { return keyboardDetector.getKeyboardHeight(); }
    public final float getHostHeightFraction() {
        KeyboardHost host = hostRef.get();
        return host != null ? host.getHeightFraction() : 0.0f;
    }

    /**
     * Example after a reset: dispatch(300) clears canShowKeyboard and posts 300, then dispatch(0)
     * delivers at once. Any exception is printed and swallowed.
     */
    public final void dispatchKeyboardHeight(int height) {
        try {
            if (canShowKeyboard) {
                canShowKeyboard = false;
                scheduleHostHeight(height);
            } else {
                notifyHostHeight(height);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * The host is looked up again when the post runs, so the height is dropped if the host has
     * been collected by then.
     */
    public final void scheduleHostHeight(int height) {
        UiThreadRunner.post(() -> notifyHostHeight(height));
    }

    public final void notifyHostHeight(int height) {
        KeyboardHost host = hostRef.get();
        if (host != null) host.setKeyboardHeight(height);
    }

    public final void hideSoftInput() {
        Activity ctx = ActivityTracker.getCurrentActivity();
        if (ctx == null) return;
        View v = ctx.getCurrentFocus();
        if (v != null) inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public final void resetKeyboardState() {
        // The height is cleared first, then kbdResigned is emitted on the UI thread.
        dispatchKeyboardHeight(0);
        UiThreadRunner.runOnUiThread(this::emitKeyboardResigned);
    }

    public final void emitKeyboardResigned() {
        // Skipped while the React context has no active Catalyst instance.
        if (ReactContextHolder.getReactContext().hasActiveCatalystInstance()) {
            ReactContextHolder.getReactContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("kbdResigned", null);
        }
    }
}
