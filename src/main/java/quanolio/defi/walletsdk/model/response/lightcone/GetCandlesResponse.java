/*
 * Holds candlestick data read by Gson, plus a Candle value type whose price and amount fields are
 * kept as strings.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Builder;
import lombok.Data;

@Data
public class GetCandlesResponse {

    /**
     * Because this is a raw ArrayList, Gson builds each element from its JSON shape, such as a
     * LinkedTreeMap for an object, rather than as a Candle.
     */
    @Expose
    @SerializedName("candlesticks")
    public ArrayList candles;

    @Data
    @Builder
    public static class Candle {
        @Expose
        @SerializedName("start")
        public Long start;

        public Long end;

        @Expose
        @SerializedName("open")
        public String open;

        @Expose
        @SerializedName("close")
        public String close;

        @Expose
        @SerializedName("high")
        public String high;

        @Expose
        @SerializedName("low")
        public String low;

        @Expose
        @SerializedName("size")
        public String size;

        @Expose
        @SerializedName("volume")
        public String volume;

        private String change;
        private String range;

        /**
         * This is the only constructor and takes all ten fields in declaration order. With no
         * no-argument constructor, Gson would allocate a Candle without calling it.
         */
        public Candle(Long start, Long end, String open, String close, String high, String low, String size, String volume, String change, String range) {
            this.start = start;
            this.end = end;
            this.open = open;
            this.close = close;
            this.high = high;
            this.low = low;
            this.size = size;
            this.volume = volume;
            this.change = change;
            this.range = range;
        }
    }
}
