/*
 * Three String constants naming blind-box states, such as whether a box has been opened or has
 * expired.
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

public class BlindBoxStatus {
    public static final String OPENED = "OPENED";
    public static final String EXPIRED = "EXPIRED";
    public static final String NOT_OPENED = "NOT_OPENED";
}
