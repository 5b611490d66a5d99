package com.walletconnect;

import com.facebook.react.TurboReactPackage;

/**
 * React Native's package that builds its native modules lazily by name.
 */
public abstract class ReactModulePackage extends TurboReactPackage implements LinkedPackage {
}
