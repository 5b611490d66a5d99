/*
 * Declares no members, so implementing it only tags a class.
 */
package com.walletconnect;

public interface EmptyMarker2 {
}
