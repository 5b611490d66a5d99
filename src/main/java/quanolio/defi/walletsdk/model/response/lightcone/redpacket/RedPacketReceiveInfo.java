/*
 * Identifies one party by address, ens name and account id, together with a token id and an
 * amount.
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

public class RedPacketReceiveInfo {
    public String address;
    public String ens;
    public long accountId;
    public long tokenId;
    public String amount;
}
