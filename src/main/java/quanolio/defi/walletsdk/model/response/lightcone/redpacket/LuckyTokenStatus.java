/*
 * Int status codes from 0 to 7 for lucky tokens. Unlike BlindBoxStatus and ClaimRecordStatus these
 * are ints, so they cannot be compared directly with String status fields.
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

public class LuckyTokenStatus {

    public static final int ACQUIRED = 0;
    public static final int NOT_EFFECTIVE = 1;
    public static final int CLAIMABLE = 2;
    public static final int CLAIMED = 3;
    public static final int FAILED = 4;
    public static final int REFUNDING = 5;
    public static final int REFUND = 6;
    public static final int BOX_CLAIMED = 7;
}
