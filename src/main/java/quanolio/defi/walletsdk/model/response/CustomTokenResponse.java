/*
 * Pairs the shared resultInfo status with a boolean under "data". Because data is primitive, a
 * missing or null key leaves it false.
 */
package quanolio.defi.walletsdk.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;

public class CustomTokenResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;

    @Expose
    @SerializedName("data")
    public boolean data;


}
