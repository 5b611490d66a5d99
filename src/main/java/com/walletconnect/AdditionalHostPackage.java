/*
 * Registers one native module, GeetestModuleModule, with the React Native host built from the
 * given context, and no view managers.
 */
package com.walletconnect;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quanolio.defi.wallet.rn.module.GeetestModuleModule;
import com.facebook.react.ReactPackage;

/**
 * The captcha module for the React screens.
 */
public class AdditionalHostPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new mutable list is built on each call, so each React context gets its own module
        // instance.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new GeetestModuleModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
