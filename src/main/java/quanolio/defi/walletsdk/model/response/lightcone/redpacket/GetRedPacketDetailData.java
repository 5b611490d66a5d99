/*
 * Detail view of one red packet: the packet itself, its list of claims, its helpers and champion,
 * a claim amount, claim and blind-box status strings, and a creation time.
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

import java.util.ArrayList;
import java.util.List;

public class GetRedPacketDetailData {
    public long tokenId;
    public String hash;
    public String claimAmount;
    public int totalNum;
    /**
     * targets is declared as an ArrayList rather than a List, so callers get that concrete type.
     */
    public ArrayList<String> targets;
    public String claimStatus;
    public String blindBoxStatus;
    public GetRedPacketsResponse.RedPacketsData luckyToken;
    public List<RedPacketItemInfo> claims;
    public List<RedPacketReceiveInfo> helpers;
    public RedPacketReceiveInfo champion;
    public long createdAt;
}
