/*
 * Gson model of a trade fee reply: a gas price string, a cache expiry time and one TradeFeeData
 * per entry in amounts.
 */
package quanolio.defi.walletsdk.model.response.quotation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTradeFeeResponse {
    @Expose
    @SerializedName("gasPrice")
    public String gasPrice;
    @Expose
    @SerializedName("cacheOverdueAt")
    public long cacheOverdueAt;
    @Expose
    @SerializedName("amounts")
    public List<TradeFeeData> amounts;
    public String market;
}
