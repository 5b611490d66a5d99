/*
 * Holds a rewards listing read from JSON: a list of per-token reward entries, a total count, and
 * overall and last-day reward totals. All amounts arrive as strings, so any arithmetic needs them
 * parsed into a numeric type first.
 */
package quanolio.defi.walletsdk.model.response.lightcone.invest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DefiRewardsReponse {

    @Expose
    @SerializedName("rewards")
    public List<DefiRewardsData> rewards;
    /**
     * totalNum is its own JSON field and is never computed from rewards.size().
     */
    @Expose
    @SerializedName("totalNum")
    public int totalNum;
    @Expose
    @SerializedName("totalRewards")
    public String totalRewards;
    @Expose
    @SerializedName("lastDayRewards")
    public String lastDayRewards;

    /**
     * One reward entry: each token amount comes with a USD counterpart, split into all-time and
     * last-day figures.
     */
    public class DefiRewardsData {
        @Expose
        @SerializedName("id")
        public long id;

        @Expose
        @SerializedName("tokenId")
        public int tokenId;

        @Expose
        @SerializedName("totalRewards")
        public String totalRewards;

        @Expose
        @SerializedName("totalRewardsInUsd")
        public String totalRewardsInUsd;

        @Expose
        @SerializedName("type")
        public String type;

        @Expose
        @SerializedName("lastDayRewards")
        public String lastDayRewards;

        @Expose
        @SerializedName("lastDayRewardsInUsd")
        public String lastDayRewardsInUsd;

    }
}
