package com.walletconnect;

import com.facebook.react.ReactPackage;

/**
 * A package of native modules and view managers the app's React host loads: react-android's
 * ReactPackage under the name the app uses.
 */
public interface HostPackage extends ReactPackage {
}
