/*
 * Holds one order as Gson parses it from the JSON keys named in each @SerializedName. convert()
 * then fills in the display data on the same object. It splits market into base and quote symbols
 * and looks both up through TokenManager. It writes readable amounts and the fee into the volume
 * object and scales the validity times in the same pass. Callers parse first and call convert()
 * once, because it changes this object and returns it.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.walletconnect.Amounts;

import java.io.Serializable;

import quanolio.defi.walletsdk.model.response.ValidityResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import com.walletconnect.TokenManager;

@Data
@AllArgsConstructor
@Builder
public class GetOrderDetailResponse implements Serializable {
    @Expose
    @SerializedName("hash")
    public String hash;
    @Expose
    @SerializedName("clientOrderId")
    public String clientOrderId;
    @Expose
    @SerializedName("price")
    public String price;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("orderType")
    public String orderType;
    @Expose
    @SerializedName("tradeChannel")
    public String tradeChannel;
    @Expose
    @SerializedName("side")
    public String side;
    @Expose
    @SerializedName("market")
    public String market;
    @Expose
    @SerializedName("volumes")
    public OrderDetailsVolume volumes;
    @Expose
    @SerializedName("validity")
    public ValidityResponse validity;

    /**
     * Set only by convert() from market. They carry no Gson annotations and stay null when market
     * splits into anything other than two or three parts.
     */
    private String quoteToken;
    private String baseToken;
    /**
     * Has no mapping annotation and is not filled anywhere in this class.
     */
    public ExtraOrderInfo extraOrderInfo;
    public String baseSettled;
    public String quoteSettled;

    /**
     * Splits the market into base and quote tokens, fills the shown volumes
     * and scales the validity times by 1000.
     */
    public GetOrderDetailResponse convert(){
        // market must not be null, since it is split without a check. With two parts, as in
        // AAA-BBB, base is AAA and quote is BBB. With three, as in X-AAA-BBB, the first part is
        // skipped, so base is AAA and quote is BBB.
        if(market.split("-").length == 2){
            quoteToken = market.split("-")[1];
            baseToken = market.split("-")[0];
        }else if (market.split("-").length == 3){
            quoteToken = market.split("-")[2];
            baseToken = market.split("-")[1];
        }
        if(volumes != null){
            Token baseTokenInfo = TokenManager.findTokenBySymbol(baseToken);
            Token quoteTokenInfo = TokenManager.findTokenBySymbol(quoteToken);
            // The shown volumes are filled only when both tokens resolve; the validity scaling
            // below runs either way.
            if(baseTokenInfo != null && quoteTokenInfo != null){
            // Each raw amount is turned into a plain string using the token's decimals, then
            // formatted to the token's precision.
            volumes.baseAmountShown = Amounts.plainAmount(TokenManager.weiToPlainString(baseTokenInfo.getDecimals(), volumes.baseAmount), baseTokenInfo.getPrecision());
            volumes.baseFilledShown = Amounts.plainAmount(TokenManager.weiToPlainString(baseTokenInfo.getDecimals(), volumes.baseFilled), baseTokenInfo.getPrecision());
            volumes.quoteAmountShown= Amounts.plainAmount(TokenManager.weiToPlainString(quoteTokenInfo.getDecimals(), volumes.quoteAmount), quoteTokenInfo.getPrecision());
            volumes.quoteFilledShown= Amounts.plainAmount(TokenManager.weiToPlainString(quoteTokenInfo.getDecimals(), volumes.quoteFilled), quoteTokenInfo.getPrecision());

            // The fee is shown in the quote token when side is sell, compared case-insensitively.
            // For any other side, including null, it is shown in the base token.
            if("sell".equalsIgnoreCase(side)){
                volumes.feeShown = Amounts.plainFee(TokenManager.weiToPlainString(quoteTokenInfo.getDecimals(), volumes.fee), quoteTokenInfo.getPrecision());
            }else{
                volumes.feeShown = Amounts.plainFee(TokenManager.weiToPlainString(baseTokenInfo.getDecimals(), volumes.fee), baseTokenInfo.getPrecision());
            }
            }
        }
        if(validity != null){
            // Each call multiplies again, so calling convert() twice scales the times by a million
            // instead of a thousand.
            validity.start = validity.start * 1000;
            validity.end = validity.end * 1000;
        }
        // Returns the same instance so the call can be chained after parsing.
        return this;
    }

    public static class ExtraOrderInfo implements Serializable {
        public String extraOrderType;
        public boolean isTriggered;
        public String stopPrice;
        public String stopSide;
        public long  triggeredTime;
    }

    /**
     * Each raw field from the JSON has a Shown partner that stays null until convert() finds both
     * tokens.
     */
    public static class OrderDetailsVolume implements Serializable{
        @Expose
        @SerializedName("baseAmount")
        public String baseAmount;
        public String baseAmountShown;

        @Expose
        @SerializedName("baseFilled")
        public String baseFilled;
        public String baseFilledShown;

        @Expose
        @SerializedName("quoteAmount")
        public String quoteAmount;
        public String quoteAmountShown;

        @Expose
        @SerializedName("quoteFilled")
        public String quoteFilled;
        public String quoteFilledShown;

        @Expose
        @SerializedName("fee")
        public String fee;
        public String feeShown;
    }

}
