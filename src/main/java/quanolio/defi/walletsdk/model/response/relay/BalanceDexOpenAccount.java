/*
 * Holds one token balance of an open DEX account as parsed by Gson, with the JSON key "decimals"
 * read into the decimal field.
 */
package quanolio.defi.walletsdk.model.response.relay;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class BalanceDexOpenAccount {
    @SerializedName("symbol")
    public String symbol;
    @SerializedName("decimals")
    public int decimal;
    @SerializedName("address")
    public String address;
    @SerializedName("value")
    public String value;

}
