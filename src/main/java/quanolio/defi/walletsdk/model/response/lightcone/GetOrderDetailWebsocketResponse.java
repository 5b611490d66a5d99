/*
 * Holds one order's details from a websocket message, with Gson annotations mapping JSON keys onto
 * fields. convert() splits the market name on hyphens to find the two token symbols. It then fills
 * the *Shown fields with amounts formatted by TokenManager for the matching token, changing this
 * object and returning it. toHttpData() copies the raw, unformatted fields into a new
 * GetOrderDetailResponse, adding stop-limit details only for that order type.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.ValidityResponse;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;
import com.walletconnect.TokenManager;

@Data
@Builder
@ToString
@AllArgsConstructor
public class GetOrderDetailWebsocketResponse {

    @Expose
    @SerializedName("hash")
    public String hash;
    @Expose
    @SerializedName("clientOrderId")
    public String clientOrderId;
    @Expose
    @SerializedName("size")
    public String size;
    /**
     * The *Shown fields have no Gson annotations and are filled only by convert().
     */
    private String sizeShown;
    @Expose
    @SerializedName("volume")
    public String volume;
    private String volumeShown;
    @Expose
    @SerializedName("price")
    public String price;
    @Expose
    @SerializedName("filledSize")
    public String filledSize;
    private String filledSizeShown;
    @Expose
    @SerializedName("filledVolume")
    public String filledVolume;
    private String filledVolumeShown;
    @Expose
    @SerializedName("filledFee")
    public String filledFee;
    private String filledFeeShown;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("orderType")
    public String orderType;
    @Expose
    @SerializedName("validSince")
    public Long validSince;
    @Expose
    @SerializedName("validUntil")
    public Long validUntil;
    @Expose
    @SerializedName("createdAt")
    public Long createdAt;
    @Expose
    @SerializedName("side")
    public String side;
    @Expose
    @SerializedName("market")
    public String market;
    @Expose
    @SerializedName("tradeChannel")
    public String tradeChannel;
    /**
     * Token symbols taken from the market name by convert(); tokenS is the market's first traded
     * token and tokenB the second.
     */
    private String tokenB;
    private String tokenS;

    public String extraOrderType;
    public String isTriggerd;
    public String triggerPrice;
    public String triggeredConditionType;
    public long triggeredTime;

    // Derives the token symbols from the market name and fills the formatted amounts
    public GetOrderDetailWebsocketResponse convert() {
        String marketSplit = market;
        // Two segments map in order, so "AAA-BBB" gives tokenS AAA and tokenB BBB. Any count other
        // than two or three leaves the tokens and every *Shown field unchanged.
        if (marketSplit.split("-").length == 2) {
            this.tokenB = marketSplit.split("-")[1];
            this.tokenS = marketSplit.split("-")[0];
            // Sizes are formatted with tokenS's symbol and volumes with tokenB's, so the two pairs
            // follow each token's own decimals.
            this.sizeShown = TokenManager.formatWeiBySymbol(tokenS, size);
            this.filledSizeShown = TokenManager.formatWeiBySymbol(tokenS, filledSize);
            // The fee's token depends on side, compared ignoring case. BUY formats it with tokenS,
            // and every other side uses tokenB.
            if (side.equalsIgnoreCase("BUY")) {
                this.filledFeeShown = TokenManager.formatWeiBySymbol(tokenS, filledFee);
            } else {
                this.filledFeeShown = TokenManager.formatWeiBySymbol(tokenB, filledFee);
            }
            this.volumeShown = TokenManager.formatWeiBySymbol(tokenB, volume);
            this.filledVolumeShown = TokenManager.formatWeiBySymbol(tokenB, filledVolume);
        } else if (marketSplit.split("-").length == 3) {
            this.tokenB = marketSplit.split("-")[2];
            this.tokenS = marketSplit.split("-")[1];
            this.sizeShown = TokenManager.formatWeiBySymbol(tokenS, size);
            this.filledSizeShown = TokenManager.formatWeiBySymbol(tokenS, filledSize);
            if (side.equalsIgnoreCase("BUY")) {
                this.filledFeeShown = TokenManager.formatWeiBySymbol(tokenS, filledFee);
            } else {
                this.filledFeeShown = TokenManager.formatWeiBySymbol(tokenB, filledFee);
            }
            this.volumeShown = TokenManager.formatWeiBySymbol(tokenB, volume);
            this.filledVolumeShown = TokenManager.formatWeiBySymbol(tokenB, filledVolume);
        }
        return this;
    }

    public GetOrderDetailResponse toHttpData() {
        GetOrderDetailResponse getOrderDetailResponse = GetOrderDetailResponse.builder().build();
        getOrderDetailResponse.validity = new ValidityResponse();
        // createdAt is divided by 1000 with integer division, so 12345 becomes 12. validUntil is
        // copied without scaling.
        getOrderDetailResponse.validity.start = this.createdAt / 1000L;
        getOrderDetailResponse.validity.end = this.validUntil;
        getOrderDetailResponse.market = this.market;
        getOrderDetailResponse.hash = this.hash;
        getOrderDetailResponse.clientOrderId = this.clientOrderId;
        getOrderDetailResponse.side = this.side;
        getOrderDetailResponse.price = this.price;
        getOrderDetailResponse.orderType = this.orderType;
        getOrderDetailResponse.tradeChannel = this.tradeChannel;
        getOrderDetailResponse.status = this.status;
        getOrderDetailResponse.volumes = new GetOrderDetailResponse.OrderDetailsVolume();
        // Base amounts come from size fields and quote amounts from volume fields, using the raw
        // strings rather than the formatted ones, so convert() need not run first.
        getOrderDetailResponse.volumes.baseAmount = this.size;
        getOrderDetailResponse.volumes.quoteAmount = this.volume;
        getOrderDetailResponse.volumes.baseFilled = this.filledSize;
        getOrderDetailResponse.volumes.quoteFilled = this.filledVolume;
        getOrderDetailResponse.volumes.fee = this.filledFee;

        // The comparison is made on the constant, so a null extraOrderType gives false. In that
        // case, and for any other type, extraOrderInfo stays unset.
        if ("STOP_LIMIT".equalsIgnoreCase(this.extraOrderType)){
            getOrderDetailResponse.extraOrderInfo = new GetOrderDetailResponse.ExtraOrderInfo();
            getOrderDetailResponse.extraOrderInfo.extraOrderType= this.extraOrderType;
            // True only when the field holds the text "true", ignoring case. Null
            // gives false.
            getOrderDetailResponse.extraOrderInfo.isTriggered= "true".equalsIgnoreCase(this.isTriggerd);
            getOrderDetailResponse.extraOrderInfo.stopPrice= this.triggerPrice;
            // The stop side is taken from the triggered condition type as it stands.
            getOrderDetailResponse.extraOrderInfo.stopSide= this.triggeredConditionType;
            getOrderDetailResponse.extraOrderInfo.triggeredTime= this.triggeredTime;
        }
        return getOrderDetailResponse;

    }
}
