/*
 * Gson model for one market entry, with Lombok generating accessors, equals, hashCode, toString
 * and a builder. Each field is marked @Expose and bound to a JSON key by @SerializedName.
 */
package quanolio.defi.walletsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
@lombok.Builder
public class Market {
    @Expose
    @SerializedName("market")
    private String market;
    @Expose
    @SerializedName("baseTokenId")
    private Integer baseTokenId;
    @Expose
    @SerializedName("quoteTokenId")
    private Integer quoteTokenId;
    @Expose
    @SerializedName("precisionForPrice")
    private Integer precisionForPrice;
    @Expose
    @SerializedName("orderbookAggLevels")
    private Integer orderbookAggLevels;
    @Expose
    @SerializedName("enabled")
    private Boolean enabled;
    /**
     * Primitive int, so a missing key leaves 0 rather than the null a boxed field would get.
     */
    @Expose
    @SerializedName("status")
    public int status;
    /**
     * Read from the JSON key createdAt even though the field is named createAt. It is also
     * primitive, so it defaults to 0 when the key is absent.
     */
    @Expose
    @SerializedName("createdAt")
    public long createAt;
    @Expose
    @SerializedName("apr")
    private String apr;
    @Expose
    @SerializedName("accountId")
    private Integer accountId;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Held as an int while withdrawFeeBips is a String, so the two fee fields parse and compare
     * differently.
     */
    @Expose
    @SerializedName("depositFeeBips")
    private int depositFeeBips;
    @Expose
    @SerializedName("withdrawFeeBips")
    private String withdrawFeeBips;
    @Expose
    @SerializedName("outputType")
    private String outputType;

    public Market(String market, Integer baseTokenId, Integer quoteTokenId, Integer precisionForPrice, Integer orderbookAggLevels, Boolean enabled, int status, long createAt, String apr, Integer accountId, String address, String type, int depositFeeBips, String withdrawFeeBips, String outputType) {
        this.market = market;
        this.baseTokenId = baseTokenId;
        this.quoteTokenId = quoteTokenId;
        this.precisionForPrice = precisionForPrice;
        this.orderbookAggLevels = orderbookAggLevels;
        this.enabled = enabled;
        this.status = status;
        this.createAt = createAt;
        this.apr = apr;
        this.accountId = accountId;
        this.address = address;
        this.type = type;
        this.depositFeeBips = depositFeeBips;
        this.withdrawFeeBips = withdrawFeeBips;
        this.outputType = outputType;
    }
}
