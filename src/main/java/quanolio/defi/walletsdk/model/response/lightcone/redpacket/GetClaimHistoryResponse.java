/*
 * One page of claim history: each entry pairs the red packet with the claim made on it, and
 * totalNum carries a separate total count.
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

import java.util.List;

public class GetClaimHistoryResponse {

    public static class ClaimItemData {
        public GetRedPacketsResponse.RedPacketsData luckyToken;
        public RedPacketItemInfo claim;
    }

    public List<ClaimItemData> list;
    public int totalNum;
}
