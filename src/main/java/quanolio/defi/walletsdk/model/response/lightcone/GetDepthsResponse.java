/*
 * Holds an order-book depth snapshot read with Gson. Version, timestamp, market and the raw asks
 * and bids arrays carry JSON annotations. The typed Slot lists, the ask/bid size and quote-size
 * strings with their shown variants, and midPrice have none, so they are left to other code to
 * fill. Lombok @Data adds the accessors.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Data
public class GetDepthsResponse {
    @SerializedName("version")
    @Expose
    public long version;
    @SerializedName("timestamp")
    @Expose
    public long timestamp;
    /**
     * Raw ArrayList, so Gson keeps each element as a generic Object, not a Slot.
     */
    @SerializedName("asks")
    @Expose
    public ArrayList asks;
    @SerializedName("bids")
    @Expose
    public ArrayList bids;

    public List<Slot> asksList;
    public List<Slot> bidsList;
    @SerializedName("market")
    @Expose
    public String market;

    public String asksSize;
    public String asksSizeShown;
    public String asksQuoteSize;
    public String asksQuoteSizeShown;
    public String bidsSize;
    public String bidsQuoteSize;
    public String bidsSizeShown;
    public String bidsQuoteSizeShown;
    public String midPrice;


    /**
     * One price level. Price, size, volume and count map to JSON. The Double twins and
     * sizeWithDecimal are plain fields.
     */
    @Data
    @Builder
    @ToString
    public static class Slot {
        @SerializedName("price")
        @Expose
        public String price;
        public Double priceValue;
        @SerializedName("size")
        @Expose
        public String size;
        public Double sizeValue;
        @SerializedName("volume")
        @Expose
        public String volume;
        public Double volumeValue;
        @SerializedName("count")
        @Expose
        public Integer count;
        public String sizeWithDecimal;
        /**
         * Assigns every argument as given without deriving priceValue from price, so callers must
         * keep each string and Double pair consistent.
         */
        public Slot(String price, Double priceValue, String size, Double sizeValue, String volume, Double volumeValue, Integer count, String sizeWithDecimal) {
            this.price = price;
            this.priceValue = priceValue;
            this.size = size;
            this.sizeValue = sizeValue;
            this.volume = volume;
            this.volumeValue = volumeValue;
            this.count = count;
            this.sizeWithDecimal = sizeWithDecimal;
        }
    }
}
