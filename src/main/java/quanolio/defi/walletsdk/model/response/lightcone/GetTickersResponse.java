/*
 * Models a ticker response: a list under the "tickers" JSON key plus a nested Ticker type that
 * holds per-market price, volume and trade-count values, all mapped through Gson annotations.
 * Lombok generates the constructors and accessors, and Ticker also gets a builder.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import quanolio.defi.walletsdk.model.TradingPair;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class GetTickersResponse {
    /**
     * Raw list with no element type, so this declaration does not fix what its entries are.
     */
    @Expose
    @SerializedName("tickers")
    public ArrayList tickers;

    @AllArgsConstructor
    @Data
    @Builder
    public static class Ticker {
        @Expose
        @SerializedName("market")
        public String market;
        @Expose
        @SerializedName("timestamp")
        public Long timestamp;
        @Expose
        @SerializedName("size")
        public String size;
        @Expose
        @SerializedName("volume")
        public String volume;
        @Expose
        @SerializedName("open")
        public String open;
        @Expose
        @SerializedName("high")
        public String high;
        @Expose
        @SerializedName("low")
        public String low;
        @Expose
        @SerializedName("close")
        public String close;
        @Expose
        @SerializedName("count")
        public Integer count;
        @Expose
        @SerializedName("bid")
        public String bid;
        @Expose
        @SerializedName("ask")
        public String ask;

        public TradingPair tradingPair;
        public String volumeQuote;
        public String volumeQuoteShown;
        public String volumeShown;

        public String price;
        public String oldClose;
        public String change;
        public int precisionForPrice;
    }
}
