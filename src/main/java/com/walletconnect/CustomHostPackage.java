/*
 * Hands React Native the app's native modules: each call to createNativeModules builds a new list
 * with both modules bound to the given React context, and createViewManagers adds no native views.
 */
package com.walletconnect;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quanolio.defi.wallet.rn.module.QuanolioNativeModule;
import quanolio.defi.wallet.rn.module.SpModule;
import com.facebook.react.ReactPackage;

/**
 * The app's own native modules for its React screens: the wallet bridge (QuanolioNative) and its key-value storage (NativeStorage).
 */
public class CustomHostPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new QuanolioNativeModule(reactContext));
        modules.add(new SpModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // An empty list means this package registers no native UI components.
        return Collections.emptyList();
    }
}
