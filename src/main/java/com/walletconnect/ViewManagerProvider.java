/*
 * Supplies React Native view managers by name, where createViewManager may return null, and lists
 * the names it offers.
 */
package com.walletconnect;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collection;

public interface ViewManagerProvider {
    @Nullable
    ViewManager createViewManager(ReactApplicationContext reactContext, String viewManagerName);
    Collection<String> getViewManagerNames(ReactApplicationContext reactContext);
}
