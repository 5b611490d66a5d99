/*
 * A page of red packets with a total count. Each RedPacketsData carries ids, a type made of scope,
 * partition and mode, a validity window, the sender, amount totals, NFT token info and display
 * info. RedPacketsData is reused by the claim-history, detail and receive models. NftTokenInfo is
 * reused by the withdraw list.
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.NftMetaData;

public class GetRedPacketsResponse {

    public static class RedPacketsData {
        /**
         * These are the possible values of the String notifyType field below; they are static but
         * not final.
         */
        public static String NOTIFY_TYPE_POINT = "NOTIFY_POINT";
        public static String NOTIFY_TYPE_WINDOW = "NOTIFY_WINDOW";
        public long id;
        public long serialNo;
        public String hash;
        public long tokenId;
        public int templateNo;
        public RedPacketType type;
        public boolean isNft;
        public long createdAt;
        public long validSince;
        public long validUntil;
        public long nftExpireTime;
        public String status;
        public RedPacketReceiveInfo sender;
        public RedPacketTotalInfo tokenAmount;
        public NftTokenInfo nftTokenInfo;
        public String notifyType;
        public RedPacketInfo info;
    }

    public static class NftTokenInfo {
        public String nftData;
        public String tokenAddress;
        public String nftType;
        public String nftId;
        public String minter;
        public NftMetaData metadata;
    }

    /**
     * Non-static, unlike the two static nested classes above, so creating one in code needs an
     * enclosing GetRedPacketsResponse instance.
     */
    public class RedPacketInfo {
        public String logo;
        public String memo;
        public String signer;
        public String signerUrl;
    }

    public List<RedPacketsData> list;
    public int totalNum;
}
