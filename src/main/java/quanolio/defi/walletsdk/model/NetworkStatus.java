/*
 * Three connectivity states: no network, mobile data or Wi-Fi.
 */
package quanolio.defi.walletsdk.model;

public enum NetworkStatus {
    NETWORK_NONE, NETWORK_MOBILE, NETWORK_WIFI
}
