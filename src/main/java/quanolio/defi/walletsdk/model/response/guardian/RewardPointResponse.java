/*
 * Gson model for a reward point reply: a ResultInfo plus a PointData that keeps each point figure
 * as a string, in before/after pairs for available, frozen and total amounts.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class RewardPointResponse {

    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;

    /**
     * This field has no SerializedName, so under Gson's default naming it still maps to the JSON
     * key data.
     */
    @Expose
    public PointData data;

    /**
     * PointData has no Lombok accessors, so its values are read through the public fields.
     */
    @NoArgsConstructor
    public static class PointData {


        @SerializedName("point")
        @Expose
        public String point;


        @SerializedName("pointAvailableAfter")
        @Expose
        public String pointAvailableAfter;


        @SerializedName("pointAvailableBefore")
        @Expose
        public String pointAvailableBefore;


        @SerializedName("pointFrozenAfter")
        @Expose
        public String pointFrozenAfter;


        @SerializedName("pointFrozenBefore")
        @Expose
        public String pointFrozenBefore;


        @SerializedName("pointTotalAfter")
        @Expose
        public String pointTotalAfter;


        @SerializedName("pointTotalBefore")
        @Expose
        public String pointTotalBefore;
    }
}
