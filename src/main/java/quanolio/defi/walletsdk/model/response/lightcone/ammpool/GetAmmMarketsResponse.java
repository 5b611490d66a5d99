/*
 * Gson binding for a JSON list of AMM pools: the "pools" array becomes AmmMarket objects, whose
 * "tokens" and "precisions" objects map to two nested holder classes. Lombok generates accessors,
 * and the nested classes also get builders.
 */
package quanolio.defi.walletsdk.model.response.lightcone.ammpool;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
public class GetAmmMarketsResponse {
    @SerializedName("pools")
    @Expose
    public ArrayList<AmmMarket> ammMarkets;

    @Data
    @Builder
    public static class AmmMarket
    {
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("market")
        @Expose
        public String market;
        @SerializedName("address")
        @Expose
        public String address;
        @SerializedName("version")
        @Expose
        public String version;
        @SerializedName("domainSeparator")
        @Expose
        public String domainSeparator;
        @SerializedName("feeBips")
        @Expose
        public int feeBips;
        @SerializedName("status")
        @Expose
        public int status;
        /**
         * The field name differs from the JSON key "createdAt", so only this annotation links the
         * two.
         */
        @SerializedName("createdAt")
        @Expose
        public long createAt;
        @SerializedName("tokens")
        @Expose
        public AmmMarketTokensId tokensId;
        @SerializedName("precisions")
        @Expose
        public AmmMarketPricesion pricesions;
        public String apyBips;

    }

    @Data
    @Builder
    public static class AmmMarketTokensId
    {
        @SerializedName("pooled")
        @Expose
        public List<Long> inPoolTokens;
        @SerializedName("lp")
        @Expose
        public long poolTokenId;
    }

    @Data
    @Builder
    public static class AmmMarketPricesion
    {
        /**
         * Boxed Integer, so a precision missing from the JSON stays null rather than reading as 0.
         */
        @SerializedName("price")
        @Expose
        private Integer pricePrecision;
        @SerializedName("amount")
        @Expose
        private Integer amountPrecision;
    }
}
