/*
 * Empty interface with no methods; implementers gain no behaviour.
 */
package com.walletconnect;

public interface Marker2 {
}
