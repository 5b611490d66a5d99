/*
 * Holds one token's descriptive details as read from JSON by Gson. Every field, including supply,
 * issue price and issue date, stays a raw string, so no number or date parsing happens here.
 */
package quanolio.defi.walletsdk.model.response.quotation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTokenInfoResponseData {
    @Expose
    @SerializedName("symbol")
    public String symbol;
    /**
     * The JSON key is capitalized, so a lowercase name key would not bind to this field.
     */
    @Expose
    @SerializedName("Name")
    public String Name;
    @Expose
    @SerializedName("site")
    public String site;
    @Expose
    @SerializedName("issue_date")
    public String issue_date;
    @Expose
    @SerializedName("supply")
    public String supply;
    @Expose
    @SerializedName("issue_price")
    public String issue_price;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("address")
    public String address;
}
