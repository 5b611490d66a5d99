/*
 * Withdrawable red-packet balance for one token: total and locked amounts, a legal value, pending
 * deposit and withdraw amounts, and NFT token details with an isNft flag.
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

public class GetRedPacketWithdrawListResponseData {
    public long tokenId;
    public String total;
    public String locked;
    public String legal;
    public boolean isNft;
    public GetRedPacketWithdrawListResponsePending pending;
    public GetRedPacketsResponse.NftTokenInfo nftTokenInfo;

    public class GetRedPacketWithdrawListResponsePending {
        public String deposit;
        public String withdraw;
    }
}
