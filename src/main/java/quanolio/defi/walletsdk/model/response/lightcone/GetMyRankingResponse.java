/*
 * Gson model of a my-ranking reply that pairs the shared result info with a ranking entry of
 * GetRankingResponse's ranklist type.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetMyRankingResponse {

    @Expose
    @SerializedName("data")
    public GetRankingResponse.GetRankingResponseRanklist data;

    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;

}
