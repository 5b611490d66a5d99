/*
 * Holds one order request as mutable public fields that are filled through the Lombok builder or
 * the explicit constructor. Each nested TokenVolume pairs a token id with a string volume and has
 * its own hand-written builder. Lombok adds getters, setters, toString and field-wise equality to
 * the outer class.
 */
package quanolio.defi.walletsdk.model.request.defi;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class OrderDefiRequest {

    public String type;

    public String action;

    public String exchange;

    public long storageId;

    public long accountId;

    public TokenVolume sellToken;

    public TokenVolume buyToken;

    public long validUntil;

    public String fee;

    public int maxFeeBips;

    public boolean fillAmountBOrS;

    public String taker;

    public String clientOrderId;

    public String eddsaSignature;

    /**
     * Lombok's class-level builder calls an all-args constructor in field declaration order, so
     * these parameters must keep the same order and types as the fields above. If they drift
     * apart, build() fails to compile, or two neighbouring long fields such as storageId and
     * accountId silently swap values.
     */
    public OrderDefiRequest(String type, String action, String exchange, long storageId, long accountId, TokenVolume sellToken, TokenVolume buyToken, long validUntil, String fee, int maxFeeBips, boolean fillAmountBOrS, String taker, String clientOrderId, String eddsaSignature) {
        this.type = type;
        this.action = action;
        this.exchange = exchange;
        this.storageId = storageId;
        this.accountId = accountId;
        this.sellToken = sellToken;
        this.buyToken = buyToken;
        this.validUntil = validUntil;
        this.fee = fee;
        this.maxFeeBips = maxFeeBips;
        this.fillAmountBOrS = fillAmountBOrS;
        this.taker = taker;
        this.clientOrderId = clientOrderId;
        this.eddsaSignature = eddsaSignature;
    }

    /**
     * This class defines no equals or toString, so the outer class's generated equality compares
     * these by identity and its string output shows default object text.
     */
    public static class TokenVolume {

        public long tokenId;

        public String volume;

        public static TokenVolumeBuilder builder() {
            return new TokenVolumeBuilder();
        }

        public TokenVolume(long tokenId, String volume) {
            this.tokenId = tokenId;
            this.volume = volume;
        }

        public static class TokenVolumeBuilder {
            private long tokenId;
            private String volume;

            public TokenVolumeBuilder tokenId(long tokenId) {
                this.tokenId = tokenId;
                return this;
            }

            public TokenVolumeBuilder volume(String volume) {
                this.volume = volume;
                return this;
            }

            public TokenVolume build() {
                return new TokenVolume(tokenId, volume);
            }

            public String toString() {
                return "OrderDefiRequest.TokenVolume.TokenVolumeBuilder(tokenId=" + this.tokenId + ", volume=" + this.volume + ")";
            }
        }
    }
}
