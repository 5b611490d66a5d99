/*
 * Carries the result info and a single string payload from a verify-code reply. @Data adds
 * accessors, equals, hashCode and toString.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class VerifyCodeResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;

    @Expose
    @SerializedName("data")
    public String data;


}
