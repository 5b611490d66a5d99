/*
 * Stand-in for react-native-svg (a React Native library not served on Maven): its package, with no native
 * modules and no views.
 */
package com.horcrux.svg;

import com.walletconnect.StandInPackage;

public class SvgPackage extends StandInPackage {
}
