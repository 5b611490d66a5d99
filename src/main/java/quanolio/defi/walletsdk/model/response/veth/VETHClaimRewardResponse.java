/*
 * Public-field mirror of a claim reply nested as data.claimDividend, where every value, including
 * amount and expireAt, stays a string.
 */
package quanolio.defi.walletsdk.model.response.veth;

public class VETHClaimRewardResponse {
    public RewardData data;
    public RewardExtensions extensions;

    public static class RewardData {
        public ClaimDividendData claimDividend;
    }

    public static class ClaimDividendData {
        public String amount;
        public String account;
        public String index;
        public String status;
        public String expireAt;
        public String signatureReturned;
    }

    /**
     * Has no fields, so any content under extensions is dropped when mapped.
     */
    public static class RewardExtensions {

    }
}
