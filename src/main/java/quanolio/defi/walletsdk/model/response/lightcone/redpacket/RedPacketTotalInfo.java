/*
 * Totals for counts and amounts, each with what remains; amounts are Strings while counts are
 * ints.
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

public class RedPacketTotalInfo {
    public int totalCount;
    public int remainCount;
    public String totalAmount;
    public String remainAmount;
    public int remainTargetCount;
    public int claimedBoxCount;
    public int giftCount;
}
