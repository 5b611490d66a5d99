/*
 * Stand-in for react-native-randombytes (a React Native library not served on Maven): its package, with no native
 * modules and no views.
 */
package com.bitgo.randombytes;

import com.walletconnect.StandInPackage;

public class RandomBytesPackage extends StandInPackage {
}
