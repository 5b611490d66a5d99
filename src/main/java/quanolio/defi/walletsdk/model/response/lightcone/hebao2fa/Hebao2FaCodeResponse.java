/*
 * Holds a two-factor code reply whose "data" key is a plain string rather than an object, with the
 * shared ResultInfo status block next to it.
 */
package quanolio.defi.walletsdk.model.response.lightcone.hebao2fa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;

public class Hebao2FaCodeResponse {
    @SerializedName("data")
    @Expose
    public String data;
    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;
}
