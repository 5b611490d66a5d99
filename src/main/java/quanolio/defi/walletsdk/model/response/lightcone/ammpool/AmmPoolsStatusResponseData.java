/*
 * Describes one AMM pool's market status as Gson reads it. Keys named by @SerializedName fill the
 * raw strings, arrays and reward list. The fields with no annotation, such as the Shown variants,
 * price, legal and the two precisions, lack @Expose. A Gson that requires @Expose leaves them at
 * their defaults.
 */
package quanolio.defi.walletsdk.model.response.lightcone.ammpool;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class AmmPoolsStatusResponseData {

    @Expose
    @SerializedName("market")
    public String market;

    @Expose
    @SerializedName("lpLiquidity")
    public String lpLiquidity;

    public String lpLiquidityShown;

    @Expose
    @SerializedName("ohlc")
    public String[] ohlc;

    @Expose
    @SerializedName("liquidity")
    public String[] liquidity;
    public String[] liquidityShown;

    @Expose
    @SerializedName("volume")
    public String[] volume;

    public String[] volumeShown;

    @Expose
    @SerializedName("fees")
    public String[] fees;

    public String[] feesShown;

    @Expose
    @SerializedName("rewards")
    public List<AmmRewardsData> rewards;

    @Expose
    @SerializedName("apyBips")
    public String apyBips;

    public String apyBipsAll;

    @Expose
    @SerializedName("apysBips")
    public List<String> apysBips;

    @Expose
    @SerializedName("liquidityUSD")
    public String liquidityUSD;

    /**
     * For this boolean field, Lombok names the getter isRecommended() and the setter
     * setRecommended().
     */
    @Expose
    @SerializedName("isRecommended")
    public boolean isRecommended;

    public String oldClose;

    public String price;

    public String legal;

    public int lpPrecision;

    public int lpPricePrecision;

}
