/*
 * Builds the list of native packages a React Native host registers, in a fixed order. It resolves
 * the Application that ApplicationPackage needs through the supplied provider.
 */
package com.walletconnect;

import android.app.Application;

import com.bitgo.randombytes.RandomBytesPackage;
import com.horcrux.svg.SvgPackage;
import com.swmansion.reanimated.ReanimatedPackage;

import io.sentry.react.RNSentryPackage;

import java.util.ArrayList;
import java.util.Arrays;

import org.linusu.RNGetRandomValuesPackage;
import org.rncloudfs.RNCloudFsPackage;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;

public class ReactPackageList {

    public Application application;
    public ApplicationProvider host;

    public ReactPackageList(ApplicationProvider reactInstanceManager) {
        this(reactInstanceManager, null);
    }

    public ReactPackageList(ApplicationProvider reactNativeHost, PackageConfig config) {
        this.host = reactNativeHost;
    }

    /**
     * Creates fresh package instances on every call and wraps them in a mutable ArrayList, so
     * callers may add or remove entries without affecting later calls. ApplicationPackage receives
     * the Application resolved at the moment of the call.
     */
    public ArrayList<ReactPackage> getPackages() {
        return new ArrayList<>(Arrays.<ReactPackage>asList(
                new MainReactPackage(null),
                new SecondLinkedPackage(),
                new ThirdLinkedPackage(),
                new RNSentryPackage(),
                new RNCloudFsPackage(),
                new SixthLinkedPackage(),
                new SeventhLinkedPackage(),
                new EighthLinkedPackage(),
                new RNGetRandomValuesPackage(),
                new TenthLinkedPackage(),
                new RandomBytesPackage(),
                new ReanimatedPackage(),
                new ThirteenthLinkedPackage(),
                new FourteenthLinkedPackage(),
                new FifteenthLinkedPackage(),
                new SixteenthLinkedPackage(),
                new SvgPackage(),
                new EighteenthLinkedPackage(),
                new NineteenthLinkedPackage(),
                new TwentiethLinkedPackage(),
                new com.wix.reactnativeuilib.highlighterview.HighlighterViewPackage(),
                new TwentySecondLinkedPackage(),
                    new ApplicationPackage(getApplication()),
                    new LastLinkedPackage())
                    );
    }

    /**
     * Prefers the host's Application and falls back to the application field only when the host is
     * null.
     */
    public final Application getApplication() {
        if (this.host == null) return this.application;
        return this.host.getApplication();
    }
}
