/*
 * Stand-in for react-native-reanimated (a React Native library not served on Maven): its package, with no native
 * modules and no views.
 */
package com.swmansion.reanimated;

import com.walletconnect.StandInPackage;

public class ReanimatedPackage extends StandInPackage {
}
