/*
 * One page of received red packets with a total count. Each entry pairs the packet with a claim
 * record that lists its parties (referrer, helper, sender and claimer), the amount, and the open
 * and expire times.
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

import java.util.List;

public class GetRedPacketReceiveResponse {

    /**
     * Non-static inner class, like ClaimItemData below, so creating one in code needs an enclosing
     * GetRedPacketReceiveResponse instance.
     */
    public class GetRedPacketReceiveResponseItem {
        public long id;
        public long serialNo;
        public String hash;
        public long tokenId;
        public RedPacketType type;
        public long createdAt;
        public String status;
        public RedPacketReceiveInfo referrer;
        public RedPacketReceiveInfo helper;
        public RedPacketReceiveInfo sender;
        public RedPacketReceiveInfo claimer;
        public String amount;
        public long openTime;
        public long expireTime;
    }

    public class ClaimItemData {
        public GetRedPacketsResponse.RedPacketsData luckyToken;
        public GetRedPacketReceiveResponseItem claim;
    }

    public List<ClaimItemData> list;
    public int totalNum;


}
