/*
 * Carries reward data for one market: current and extra reward lists and fee rewards as strings,
 * read through Gson. There are no Lombok annotations here, so code reads the public fields
 * directly.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmRewardsData;

public class GetUserAllRewardsResponseData {

    @Expose
    @SerializedName("market")
    public String market;

    @Expose
    @SerializedName("currentRewards")
    public List<AmmRewardsData> currentRewards;

    @Expose
    @SerializedName("feeRewards")
    public String[] feeRewards;
    /**
     * Unlike the neighbouring fields, these four carry no Gson annotations.
     */
    public String[] feeRewardShown;
    public String currentMoney;
    public String feeMoney;
    public String extraMoney;

    @Expose
    @SerializedName("extraRewards")
    public List<AmmRewardsData> extraRewards;

}
