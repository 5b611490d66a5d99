/*
 * Gson wrapper whose "markets" JSON array is deserialized into the market list.
 */
package quanolio.defi.walletsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class MarketResponse {
    @Expose
    @SerializedName("markets")
    public List<Market> market;
}
