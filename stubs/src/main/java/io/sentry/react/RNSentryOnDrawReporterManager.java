/*
 * Stand-in for Sentry's React Native draw reporter view (@sentry/react-native, not served on
 * Maven): a plain view under the manager's name.
 */
package io.sentry.react;

import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class RNSentryOnDrawReporterManager extends SimpleViewManager<View> {

    public RNSentryOnDrawReporterManager(ReactApplicationContext context) {
    }

    @Override
    public String getName() {
        return "RNSentryOnDrawReporter";
    }

    @Override
    protected View createViewInstance(ThemedReactContext context) {
        return new View(context);
    }
}
