/*
 * Registers four native modules with React Native's bridge through the ReactPackage contract.
 * createNativeModules builds a new instance of each on every call, all bound to the given context,
 * and createViewManagers adds no native views.
 */
package com.walletconnect;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.facebook.react.ReactPackage;

/**
 * The modules that launch other activities and apps (SMS, Facebook sharing, Viber) from the React screens.
 */
public class LocalHostPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new list on each call, with the modules in this order.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new ActivityLauncherModule(reactContext));
        modules.add(new SmsSettingsModule(reactContext));
        modules.add(new FacebookShareProvider(reactContext));
        modules.add(new ViberLauncher(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // An empty immutable list, because this package adds no native UI components.
        return Collections.emptyList();
    }
}
