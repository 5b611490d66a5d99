package quanolio.defi.walletsdk.model.request.defi;

public class VaultJoinRequest {
    public long accountId;
    public String exchange;
    public long storageId;
    public long validUntil;
    public int maxFeeBips;
    public String orderType;
    public boolean allOrNone;
    public String clientOrderId;

    public String taker;
    public String eddsaSignature;
    /**
     * A static nested type can be created without a VaultJoinRequest; amount is a String, so
     * nothing here checks its range.
     */
    public static class TokenVolume {

        public long tokenId;
        public String amount;
        public String nftData;
    }

    public boolean fillAmountBOrS;       //whether the primary fill amount should be qty of coin B or S.

    public String joinHash;
    public TokenVolume buyToken;
    public TokenVolume sellToken;

}
