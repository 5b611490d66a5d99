/*
 * Models a list of supported tokens, each with a short market summary. fav yields the token
 * address, or the id as text when no address is given.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.walletconnect.TextChecks;

import java.util.List;

public class SupportTokensResponse {
    @Expose
    @SerializedName("data")
    public List<SupportToken> data;

    public static class SupportToken {
        @SerializedName("symbol")
        public String symbol;
        /**
         * Stays 0 when the key is absent, so with an empty address fav returns "0".
         */
        @SerializedName("tokenId")
        public int tokenId;
        @SerializedName("tokenAddress")
        public String tokenAddress;
        @SerializedName("cmcRank")
        public int cmcRank;
        /**
         * Price and the other market figures are kept as strings.
         */
        @SerializedName("price")
        public String price;
        @SerializedName("volume24H")
        public String volume24H;
        @SerializedName("marketCap")
        public String marketCap;
        @SerializedName("percentChange24H")
        public String percentChange24H;
        @SerializedName("percentChange7D")
        public String percentChange7D;
        @SerializedName("timestamp")
        public long timestamp;



        /**
         * Returns tokenAddress, or when TextChecks.isEmpty is true for it, the tokenId in decimal, so tokenId 7
         * gives "7".
         */
        public String fav() {
            if (TextChecks.isEmpty(this.tokenAddress)) {
                return String.valueOf(this.tokenId);
            } else {
                return this.tokenAddress;
            }
        }
    }
}
