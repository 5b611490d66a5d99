/*
 * Int status codes from 0 to 5 for a red packet, covering submitting, pending, completion, expiry
 * and failure.
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

public class RedPacketStatus {

    public static final int SUBMITTING = 0;
    public static final int NOT_EFFECTIVE = 1;
    public static final int PENDING = 2;
    public static final int COMPLETED = 3;
    public static final int OVER_DUE = 4;
    public static final int LUCKY_MONEY_FAILED = 5;
}
