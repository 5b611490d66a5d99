/*
 * Declares quanolioGuardian as the only guardian type constant.
 */
package quanolio.defi.walletsdk.model.response.guardian;

public enum OfficialType {
    quanolioGuardian;
}
