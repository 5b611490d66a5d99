/*
 * Maps a JSON body's "markets" array to a list of Market objects, read through a single getter
 * with no setter.
 */
package quanolio.defi.walletsdk.model.response.lightcone.invest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.Market;

public class DefiMarketResponse {
    @Expose
    @SerializedName("markets")
    private List<Market> markets;

    public List<Market> getMarkets() {
        return markets;
    }
}
