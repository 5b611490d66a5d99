/*
 * Stand-in for react-native-get-random-values (a React Native library not served on Maven): its package, with no native
 * modules and no views.
 */
package org.linusu;

import com.walletconnect.StandInPackage;

public class RNGetRandomValuesPackage extends StandInPackage {
}
