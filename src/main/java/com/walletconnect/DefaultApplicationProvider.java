/*
 * Builds the React Native host for ApplicationProvider by subclassing DefaultReactNativeHost in an
 * anonymous class whose overrides read back into this provider. Subclasses change behaviour by
 * overriding the provider's own methods, such as isNewArchEnabled or isHermesEnabled, which the
 * host asks each time it needs them; the JavaScript executor and developer support come from
 * NoJsRuntime.
 */
package com.walletconnect;

import android.app.Application;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.defaults.DefaultReactNativeHost;
import com.facebook.react.devsupport.DevSupportManagerFactory;

import java.util.List;
import stubs.rn.NoJsRuntime;

/**
 * ApplicationProvider on react-android's DefaultReactNativeHost, with its two switches: the new
 * architecture (off by default) and the Hermes engine (on by default).
 */
public abstract class DefaultApplicationProvider extends ApplicationProvider {

    protected DefaultApplicationProvider(Application application) {
        super(application);
    }

    public boolean isNewArchEnabled() {
        return false;
    }

    public boolean isHermesEnabled() {
        return true;
    }

    @Override
    protected ReactNativeHost createReactHost() {
        // The anonymous host captures this provider, so developer support, packages and the main
        // module name follow whatever the subclass returns at call time.
        return new DefaultReactNativeHost(application) {
            @Override
            public boolean getUseDeveloperSupport() {
                return DefaultApplicationProvider.this.getUseDeveloperSupport();
            }

            @Override
            protected List<ReactPackage> getPackages() {
                return getReactPackages();
            }

            @Override
            protected String getJSMainModuleName() {
                return getMainModuleName();
            }

            @Override
            protected boolean isNewArchEnabled() {
                return DefaultApplicationProvider.this.isNewArchEnabled();
            }

            @Override
            protected Boolean isHermesEnabled() {
                return DefaultApplicationProvider.this.isHermesEnabled();
            }

            @Override
            protected JavaScriptExecutorFactory getJavaScriptExecutorFactory() {
                // A new factory is built on each call; the same holds for the dev support factory
                // below.
                return new NoJsRuntime();
            }

            @Override
            protected DevSupportManagerFactory getDevSupportManagerFactory() {
                return new NoJsRuntime.Support();
            }
        };
    }
}
