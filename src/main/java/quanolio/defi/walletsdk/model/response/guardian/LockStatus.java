/*
 * Lists the four lock states. The names are mixed-case, so by-name lookups such as valueOf must
 * match them exactly.
 */
package quanolio.defi.walletsdk.model.response.guardian;

public enum LockStatus {
    unLocked,
    locked,
    lockCommitting,
    unlockCommitting
}
