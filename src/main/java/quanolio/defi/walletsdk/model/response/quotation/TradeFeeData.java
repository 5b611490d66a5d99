/*
 * Describes the fees for one token: a discount, maker and taker rates for base and user orders, a
 * minimum amount and a trade cost. @Data supplies accessors for the private fields.
 */
package quanolio.defi.walletsdk.model.response.quotation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class TradeFeeData {
    @Expose
    @SerializedName("tokenSymbol")
    private String tokenSymbol;
    @Expose
    @SerializedName("discount")
    private double discount;
    @Expose
    @SerializedName("baseOrderInfo")
    private TradeFeeInfo baseOrderInfo;
    @Expose
    @SerializedName("userOrderInfo")
    private TradeFeeInfo userOrderInfo;

    public long cacheOverdueAt;

    @Expose
    @SerializedName("tradeCost")
    public String tradeCost;

    /**
     * Static, so it can be created without an enclosing TradeFeeData.
     */
    public static class TradeFeeInfo {
        @Expose
        @SerializedName("makerRate")
        public int makerRate;

        @Expose
        @SerializedName("takerRate")
        public int takerRate;

        @Expose
        @SerializedName("minAmount")
        public String minAmount;
    }
}
