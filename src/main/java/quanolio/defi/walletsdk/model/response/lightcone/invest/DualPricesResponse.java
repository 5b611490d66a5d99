/*
 * Models a list of priced products: each DualPrice ties a product id to a price time, profit,
 * ratio, base size and a list of bids.
 */
package quanolio.defi.walletsdk.model.response.lightcone.invest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class DualPricesResponse {
    @SerializedName("totalNum")
    public int totalNum;
    @SerializedName("infos")
    public List<DualPrice> infos;

    @Data
    public static class DualPrice {
        @SerializedName("productId")
        public String productId;
        @SerializedName("priceTime")
        public long priceTime;
        @SerializedName("dualBid")
        public List<DualBid> dualBid;
        @SerializedName("profit")
        public String profit;
        /**
         * Unlike the other quantities, ratio is a double, so it alone is subject to floating-point
         * rounding.
         */
        @SerializedName("ratio")
        public double ratio;
        @SerializedName("baseSize")
        public String baseSize;
    }

    /**
     * Each bid pairs a base profit with a base quantity, both as text.
     */
    @Data
    public static class DualBid {
        @SerializedName("baseProfit")
        public String baseProfit;
        @SerializedName("baseQty")
        public String baseQty;
    }
}
