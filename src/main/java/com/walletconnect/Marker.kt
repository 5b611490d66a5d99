/*
 * Internal interface with no members, usable only as a type marker.
 */
package com.walletconnect

internal interface Marker
