/*
 * Reply to an L1/L2 creation submission; without Lombok accessors, its public field is read
 * directly.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitL1L2CreationResponse {

    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;
}
