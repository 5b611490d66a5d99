/*
 * Gson model for a ranking reply: per-address rank entries plus total reward amounts, each read
 * from the JSON key of the same name, with Lombok adding accessors and a builder.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmRewardsData;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class GetRankingResponse {

    @Expose
    @SerializedName("userRankList")
    public List<GetRankingResponseRanklist> userRankList;

    @Expose
    @SerializedName("totalRewards")
    public List<AmmRewardsData> totalRewards;

    public class GetRankingResponseRanklist {

        @Expose
        @SerializedName("address")
        public String address;

        @Expose
        @SerializedName("rank")
        public String rank;

        @Expose
        @SerializedName("volume")
        public String volume;

        @Expose
        @SerializedName("rewards")
        public List<AmmRewardsData> rewards;

        public String volumeShown;
    }

}
