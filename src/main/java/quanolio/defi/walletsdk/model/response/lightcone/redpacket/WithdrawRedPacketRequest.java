/*
 * Request for withdrawing from a red packet, created only through the builder that builder()
 * returns. The private constructor copies the builder's fields. Because a constructor is declared,
 * Lombok's @Data makes no constructor of its own, but it still adds getters, setters, equals,
 * hashCode and toString. The public fields can still be changed after build().
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

import lombok.Data;

@Data
public class WithdrawRedPacketRequest {
    public long tokenId;
    public long feeTokenId;
    public String claimer;
    public String amount;
    public String transfer;
    public String nftData;
    public String luckyTokenHash;
    public long serialNo;

    /**
     * Copies all eight fields, so setting the builder again after build() does not change an
     * object already built.
     */
    private WithdrawRedPacketRequest(Builder builder) {
        tokenId = builder.tokenId;
        feeTokenId = builder.feeTokenId;
        claimer = builder.claimer;
        amount = builder.amount;
        transfer = builder.transfer;
        nftData = builder.nftData;
        luckyTokenHash = builder.luckyTokenHash;
        serialNo = builder.serialNo;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Fields never set keep Java defaults, 0 for the longs and null for the strings. build()
         * checks none of them, so a request built with only tokenId(5) has a null claimer and
         * serialNo 0.
         */
        private long tokenId;
        private long feeTokenId;
        private String claimer;
        private String amount;
        private String transfer;
        private String nftData;
        private String luckyTokenHash;
        private long serialNo;

        /**
         * Private, so callers must obtain a builder through WithdrawRedPacketRequest.builder().
         */
        private Builder() {}

        public Builder tokenId(long tokenId) {
            this.tokenId = tokenId;
            return this;
        }

        public Builder feeTokenId(long feeTokenId) {
            this.feeTokenId = feeTokenId;
            return this;
        }

        public Builder claimer(String claimer) {
            this.claimer = claimer;
            return this;
        }

        public Builder amount(String amount) {
            this.amount = amount;
            return this;
        }

        public Builder transfer(String transfer) {
            this.transfer = transfer;
            return this;
        }

        public Builder nftData(String nftData) {
            this.nftData = nftData;
            return this;
        }

        public Builder luckyTokenHash(String luckyTokenHash) {
            this.luckyTokenHash = luckyTokenHash;
            return this;
        }

        public Builder serialNo(long serialNo) {
            this.serialNo = serialNo;
            return this;
        }

        /**
         * Each call creates a new request, so one builder can yield several objects that share the
         * same values but can be changed separately.
         */
        public WithdrawRedPacketRequest build() {
            return new WithdrawRedPacketRequest(this);
        }
    }
}
