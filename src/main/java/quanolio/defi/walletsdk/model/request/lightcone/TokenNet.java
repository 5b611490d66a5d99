/*
 * Holds a token id with volume and amount strings for Gson, with a nested builder that fills a
 * single instance in place.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenNet {
    @Expose
    @SerializedName("tokenId")
    public long tokenId;

    @Expose
    @SerializedName("volume")
    public String volume;

    @Expose
    @SerializedName("amount")
    public String amount;

    public static TokenNetBuilder builder() {
        return new TokenNetBuilder();
    }

    public static class TokenNetBuilder {
        /**
         * build returns this same object rather than a copy, so setters called after build change
         * an already returned TokenNet, and repeated build calls return one object.
         */
        public TokenNet tokenNet;

        public TokenNetBuilder() {
            this.tokenNet = new TokenNet();
        }

        public TokenNetBuilder amount(String amount) {
            this.tokenNet.amount = amount;
            return this;
        }

        public TokenNet build() {
            return this.tokenNet;
        }

        public TokenNetBuilder tokenId(long tokenId) {
            this.tokenNet.tokenId = tokenId;
            return this;
        }

        public TokenNetBuilder volume(String volume) {
            this.tokenNet.volume = volume;
            return this;
        }
    }
}
