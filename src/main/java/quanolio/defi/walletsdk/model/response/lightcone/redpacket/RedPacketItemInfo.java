/*
 * One claim on a red packet: the serial number and hash, the referrer, helper and claimer, the
 * amount, and a champion flag.
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

public class RedPacketItemInfo {
    public long id;
    public long serialNo;
    public String hash;
    public RedPacketReceiveInfo referrer;
    public RedPacketReceiveInfo helper;
    public RedPacketReceiveInfo claimer;
    public long createdAt;
    public String amount;
    public boolean isChampion;
}
