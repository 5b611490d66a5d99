/*
 * An empty final class with no members, state or behaviour.
 */
package com.walletconnect;

public final class Placeholder2 {
}
