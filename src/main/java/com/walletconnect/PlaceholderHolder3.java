/*
 * A final class with no members.
 */
package com.walletconnect;

public final class PlaceholderHolder3 {

}
