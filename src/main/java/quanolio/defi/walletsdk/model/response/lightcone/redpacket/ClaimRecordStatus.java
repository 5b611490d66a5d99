/*
 * Four String constants for the states of a claim record; because they are Strings rather than an
 * enum, compare them with equals, not ==.
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

public class ClaimRecordStatus {
    public static final String CLAIMING = "CLAIMING";
    public static final String CLAIMED = "CLAIMED";
    public static final String WAITING_CLAIM = "WAITING_CLAIM";
    public static final String EXPIRED = "EXPIRED";
}
