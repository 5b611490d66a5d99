package com.walletconnect;

import android.app.Application;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's React Native host: what it loads (main module, packages, developer support), and the
 * react-android ReactNativeHost built from it on first use, whose instance manager runs the JS.
 */
public abstract class ApplicationProvider {

    public final Application application;
    public ReactNativeHost reactHost;

    protected ApplicationProvider(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public abstract String getMainModuleName();

    public abstract List<ReactPackage> getPackages();

    public abstract boolean getUseDeveloperSupport();

    public InstanceManager getInstanceManager() {
        return new InstanceManager(getReactHost().getReactInstanceManager(), hasBundle());
    }

    /** Whether the JS bundle ships in the app's assets (the sources hold none: README). */
    public boolean hasBundle() {
        try (InputStream in = application.getAssets().open("index.android.bundle")) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The instance the React screens run in (RNContainerActivity's name for getInstanceManager). */
    public ReactInstanceDelegate l() {
        return getInstanceManager();
    }

    /** The host's ReactInstanceManager, as the app starts it. */
    public static class InstanceManager extends ReactInstanceDelegate {

        public final boolean hasBundle;

        public InstanceManager(ReactInstanceManager manager, boolean hasBundle) {
            super(manager);
            this.hasBundle = hasBundle;
        }

        /** Starts loading the JS bundle and building the React context off the main thread, when there is one. */
        public void createContextInBackground() {
            if (hasBundle) {
                manager.createReactContextInBackground();
            }
        }
    }

    public synchronized ReactNativeHost getReactHost() {
        if (reactHost == null) {
            reactHost = createReactHost();
        }
        return reactHost;
    }

    /** The packages as react-android takes them. */
    public List<ReactPackage> getReactPackages() {
        List<ReactPackage> packages = new ArrayList<>();
        for (ReactPackage p : getPackages()) {
            packages.add(p);
        }
        return packages;
    }

    protected ReactNativeHost createReactHost() {
        return new ReactNativeHost(application) {
            @Override
            public boolean getUseDeveloperSupport() {
                return ApplicationProvider.this.getUseDeveloperSupport();
            }

            @Override
            protected List<ReactPackage> getPackages() {
                return getReactPackages();
            }

            @Override
            protected String getJSMainModuleName() {
                return getMainModuleName();
            }
        };
    }
}
