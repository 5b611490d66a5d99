/*
 * Stand-in for one of the React Native library packages the app links (its library is not
 * served on Maven and its JS is not here): no native modules, no views.
 */
package com.walletconnect;

public class LastLinkedPackage extends StandInPackage {
}
