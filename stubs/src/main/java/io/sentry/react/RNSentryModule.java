/*
 * Stand-in for Sentry's React Native module (@sentry/react-native, not served on Maven): the
 * RNSentry module by name, with no methods; the JS side that would call it is not here.
 */
package io.sentry.react;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNSentryModule extends ReactContextBaseJavaModule {

    public RNSentryModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "RNSentry";
    }
}
