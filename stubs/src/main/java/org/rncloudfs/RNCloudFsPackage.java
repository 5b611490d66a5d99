/*
 * Stand-in for react-native-cloud-fs (a React Native library not served on Maven): its package, with no native
 * modules and no views.
 */
package org.rncloudfs;

import com.walletconnect.StandInPackage;

public class RNCloudFsPackage extends StandInPackage {
}
