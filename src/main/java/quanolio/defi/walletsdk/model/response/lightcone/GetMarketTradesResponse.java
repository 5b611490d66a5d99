/*
 * Gson model of a market-trades reply holding a total count and a list of trades, and nested Trade
 * holds one trade's timestamp and id, and its side, size, price, market and fee as strings. Lombok
 * @Data adds accessors, equals, hashCode and toString to both classes.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Builder;
import lombok.Data;

@Data
public class GetMarketTradesResponse {
    @Expose
    @SerializedName("totalNum")
    public Integer totalNum;

    @Expose
    @SerializedName("trades")
    public ArrayList trades;

    /**
     * Lombok's generated equals calls this method, so equality holds only against instances of
     * this class or its subclasses.
     */
    public boolean canEqual(Object o) {
        return o instanceof GetMarketTradesResponse;
    }

    @Data
    public static class Trade {

        @Expose
        @SerializedName("timestamp")
        public Long timestamp;

        @Expose
        @SerializedName("tradeId")
        public Integer tradeId;

        @Expose
        @SerializedName("side")
        public String side;

        @Expose
        @SerializedName("size")
        public String size;

        @Expose
        @SerializedName("price")
        public String price;

        @Expose
        @SerializedName("market")
        public String market;

        @Expose
        @SerializedName("fee")
        public String fee;

        @Builder
        public Trade(Long timestamp, Integer tradeId, String side, String size, String price, String market, String fee) {
            this.timestamp = timestamp;
            this.tradeId = tradeId;
            this.side = side;
            this.size = size;
            this.price = price;
            this.market = market;
            this.fee = fee;
        }

        public boolean canEqual(Object o) {
            return o instanceof Trade;
        }
    }
}
