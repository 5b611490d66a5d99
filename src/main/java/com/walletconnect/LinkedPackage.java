package com.walletconnect;

/**
 * A package linked in from a React Native library, as ReactPackageList lists them; the host loads
 * it like any other HostPackage.
 */
public interface LinkedPackage extends HostPackage {
}
