/*
 * Holds the fields of an NFT transfer request between two accounts, with public fields, a
 * constructor that takes all sixteen values, and a fluent builder. Callers fill a
 * NftTransferRequestBuilder through its chained setters and then call build(), which passes every
 * collected value to the all-argument constructor in declaration order. Lombok's @Data adds
 * getters, setters, equals, hashCode and toString over the same fields. The builder keeps its own
 * copy of each reference, so reassigning a builder value after build() does not change an instance
 * already built.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class NftTransferRequest {
    public String exchange;
    public int toAccountId;
    public int fromAccountId;
    public long validUntil;
    public long storageId;
    public String minterAddress;
    public String toAddress;
    public String fromAddress;
    public String eddsaSignature;
    public String ecdsaSignature;
    public String hashApproved;
    public TokenNet maxFee;
    public TokenNft token;
    public String memo;
    /**
     * Being a primitive, this flag comes out false, never null, when the builder leaves it unset.
     */
    public boolean payPayeeUpdateAccount;
    public CounterFactualInfo counterFactualInfo;

    /**
     * Assigns each argument to the field of the same name without validation or copying. The
     * parameter order must match the order build() uses: neighbouring parameters share types (two
     * ints, two longs, runs of Strings), so a swap would still compile and quietly mix up account
     * ids or addresses.
     */
    public NftTransferRequest(String exchange, int toAccountId, int fromAccountId, long validUntil, long storageId,
                              String minterAddress, String toAddress, String fromAddress, String
                                      eddsaSignature, String ecdsaSignature, String hashApproved, TokenNet maxFee,
                              TokenNft token, String memo,
                              boolean payPayeeUpdateAccount, CounterFactualInfo counterFactualInfo) {
        this.exchange = exchange;
        this.toAccountId = toAccountId;
        this.fromAccountId = fromAccountId;
        this.validUntil = validUntil;
        this.storageId = storageId;
        this.minterAddress = minterAddress;
        this.toAddress = toAddress;
        this.fromAddress = fromAddress;
        this.eddsaSignature = eddsaSignature;
        this.ecdsaSignature = ecdsaSignature;
        this.hashApproved = hashApproved;
        this.maxFee = maxFee;
        this.token = token;
        this.memo = memo;
        this.payPayeeUpdateAccount = payPayeeUpdateAccount;
        this.counterFactualInfo = counterFactualInfo;
    }

    /**
     * Each call returns a new, empty builder, so separate requests never share builder state.
     */
    public static NftTransferRequest.NftTransferRequestBuilder builder() {
        return new NftTransferRequest.NftTransferRequestBuilder();
    }

    /**
     * Lombok's generated equals calls canEqual(this) on the other object, so two objects are equal
     * only when both sides accept each other as NftTransferRequest and then every field matches.
     */
    public boolean canEqual(Object o) {
        return o instanceof NftTransferRequest;
    }

    public static class NftTransferRequestBuilder {
        /**
         * The builder fields mirror the request fields one for one. Any setter left uncalled keeps
         * its default, so builder().exchange("x").build() yields toAccountId 0, fromAccountId 0,
         * validUntil 0, storageId 0, payPayeeUpdateAccount false and null for every object field
         * other than exchange.
         */
        private String exchange;
        private int toAccountId;
        private int fromAccountId;
        private long validUntil;
        private long storageId;
        private String minterAddress;
        private String toAddress;
        private String fromAddress;
        private String eddsaSignature;
        private String ecdsaSignature;
        private String hashApproved;
        private TokenNet maxFee;
        private TokenNft token;
        private String memo;
        private boolean payPayeeUpdateAccount;
        private CounterFactualInfo counterFactualInfo;


        /**
         * Each setter stores its value and returns this so calls can chain; calling the same
         * setter twice keeps only the last value.
         */
        public NftTransferRequest.NftTransferRequestBuilder exchange(String exchange) {
            this.exchange = exchange;
            return this;
        }

        public NftTransferRequest.NftTransferRequestBuilder toAccountId(int toAccountId) {
            this.toAccountId = toAccountId;
            return this;
        }

        public NftTransferRequest.NftTransferRequestBuilder fromAccountId(int fromAccountId) {
            this.fromAccountId = fromAccountId;
            return this;
        }

        public NftTransferRequest.NftTransferRequestBuilder validUntil(long validUntil) {
            this.validUntil = validUntil;
            return this;
        }

        public NftTransferRequest.NftTransferRequestBuilder storageId(long storageId) {
            this.storageId = storageId;
            return this;
        }

        public NftTransferRequest.NftTransferRequestBuilder minterAddress(String minterAddress) {
            this.minterAddress = minterAddress;
            return this;
        }

        public NftTransferRequest.NftTransferRequestBuilder toAddress(String toAddress) {
            this.toAddress = toAddress;
            return this;
        }

        public NftTransferRequest.NftTransferRequestBuilder fromAddress(String fromAddress) {
            this.fromAddress = fromAddress;
            return this;
        }

        public NftTransferRequest.NftTransferRequestBuilder eddsaSignature(String eddsaSignature) {
            this.eddsaSignature = eddsaSignature;
            return this;
        }

        public NftTransferRequest.NftTransferRequestBuilder ecdsaSignature(String ecdsaSignature) {
            this.ecdsaSignature = ecdsaSignature;
            return this;
        }

        public NftTransferRequest.NftTransferRequestBuilder hashApproved(String hashApproved) {
            this.hashApproved = hashApproved;
            return this;
        }

        public NftTransferRequest.NftTransferRequestBuilder maxFee(TokenNet maxFee) {
            this.maxFee = maxFee;
            return this;
        }

        public NftTransferRequest.NftTransferRequestBuilder token(TokenNft token) {
            this.token = token;
            return this;
        }

        public NftTransferRequest.NftTransferRequestBuilder memo(String memo) {
            this.memo = memo;
            return this;
        }

        public NftTransferRequest.NftTransferRequestBuilder payPayeeUpdateAccount(boolean payPayeeUpdateAccount) {
            this.payPayeeUpdateAccount = payPayeeUpdateAccount;
            return this;
        }

        public NftTransferRequest.NftTransferRequestBuilder counterFactualInfo(CounterFactualInfo counterFactualInfo) {
            this.counterFactualInfo = counterFactualInfo;
            return this;
        }

        /**
         * Builds from the builder's current values and leaves the builder unchanged, so it can be
         * reused; two build() calls give two distinct instances with equal fields.
         */
        public NftTransferRequest build() {
            return new NftTransferRequest(exchange, toAccountId, fromAccountId, validUntil, storageId, minterAddress,
                    toAddress, fromAddress,
                    eddsaSignature, ecdsaSignature, hashApproved, maxFee, token, memo, payPayeeUpdateAccount,
                    counterFactualInfo);
        }

        @Override
        public String toString() {
            // Lists every builder value in field order under the nested class name, including the
            // signature strings and hashApproved, and describes the pending builder state rather
            // than a built request.
            return "NftTransferRequest.NftTransferRequestBuilder(" +
                    "exchange=" + this.exchange +
                    ", toAccountId=" + this.toAccountId +
                    ", fromAccountId=" + this.fromAccountId +
                    ", validUntil=" + this.validUntil +
                    ", storageId=" + this.storageId +
                    ", minterAddress=" + this.minterAddress +
                    ", toAddress=" + this.toAddress +
                    ", fromAddress=" + this.fromAddress +
                    ", eddsaSignature=" + this.eddsaSignature +
                    ", ecdsaSignature=" + this.ecdsaSignature + ", hashApproved=" + this.hashApproved +
                    ", maxFee=" + this.maxFee +
                    ", token=" + this.token +
                    ", memo=" + this.memo + ", payPayeeUpdateAccount=" + this.payPayeeUpdateAccount +
                    ", counterFactualInfo=" + this.counterFactualInfo +
                    ")";
        }
    }
}
