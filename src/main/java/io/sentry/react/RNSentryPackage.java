/*
 * Registers one React Native native module, RNSentry, and one view manager with the React host.
 * getModule builds RNSentryModule when asked for that name, getReactModuleInfoProvider reports the
 * module's metadata, and createViewManagers supplies an RNSentryOnDrawReporterManager.
 */
package io.sentry.react;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.facebook.react.TurboReactPackage;

public class RNSentryPackage extends TurboReactPackage {

    /**
     * Builds a new map on each call with a single entry, keyed by the module name that getModule
     * matches on, so the two names must stay equal.
     */
    private static Map moduleInfos()
    {
        Map map = new HashMap();
        map.put(
            "RNSentry",
            new ReactModuleInfo(
                "RNSentry",
                "RNSentry",
                false,
                false,
                true,
                false,
                false));
        return map;
    }
@NonNull
@Override
public List<ViewManager> createViewManagers(ReactApplicationContext context) {
    return Arrays.<ViewManager>asList(new RNSentryOnDrawReporterManager(context));
}
    @Nullable
    @Override
    public NativeModule getModule(String name, ReactApplicationContext context) {
        if (name.equals("RNSentry")) {
            return new RNSentryModule(context);
        }
        // Any other name yields null, so the host finds no module in this package for it.
        return null;
    }
    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        return () -> {
          return moduleInfos();
        };
      }
}
