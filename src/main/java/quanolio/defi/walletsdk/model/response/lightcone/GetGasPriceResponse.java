/*
 * Holds a single gas price, read from the JSON key price as text.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class GetGasPriceResponse {
    @SerializedName("price")
    @Expose
    public String price;
}
