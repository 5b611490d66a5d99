/*
 * Two relay connection states: connected and disconnected.
 */
package quanolio.defi.walletsdk.model;

public enum RelayStatus {
    RELAY_CONNECT, RELAY_DISCONNECT;
}
