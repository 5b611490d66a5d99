/*
 * Trust states; Enum.valueOf matches these names exactly, case included.
 */
package quanolio.defi.walletsdk.model.response.guardian;

public enum TrustStatus {
    notTrusted,
    isTrusted,
    addToWhitelistCommitting,
    addToWhitelistPending,
    removeFromWhitelistCommitting,
    addToWhitelistImmediatelyCommitting;

}
