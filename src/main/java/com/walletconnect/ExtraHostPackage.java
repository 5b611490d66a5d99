/*
 * Gives React Native one native module and no view managers; the module list is built anew on each
 * createNativeModules call.
 */
package com.walletconnect;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quanolio.defi.wallet.rn.module.RNBip39Module;
import com.facebook.react.ReactPackage;

/**
 * The mnemonic module (RNBip39) for the React screens.
 */
public class ExtraHostPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A mutable ArrayList, so more modules can be added here before it is returned.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new RNBip39Module());
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // No custom native views are exposed; the empty list cannot be modified.
        return Collections.emptyList();
    }
}
