package com.walletconnect;

/**
 * Settings for the main React package that ReactPackageList may be given; the list ignores them.
 */
public class PackageConfig {
}
