package com.walletconnect;

import com.facebook.react.shell.MainPackageConfig;
import com.facebook.react.shell.MainReactPackage;

/**
 * React Native's core package (its built-in modules and views), first in ReactPackageList.
 */
public class MainPackage extends MainReactPackage implements LinkedPackage {

    public MainPackage(MainPackageConfig config) {
        super(config);
    }
}
