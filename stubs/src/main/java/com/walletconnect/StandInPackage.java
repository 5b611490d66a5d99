/*
 * Stand-in base for the React Native library packages that are not served on Maven (their Java
 * side ships only with the JS libraries, which are not here): a linked package with no native
 * modules and no view managers.
 */
package com.walletconnect;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;
import com.facebook.react.ReactPackage;

public abstract class StandInPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
