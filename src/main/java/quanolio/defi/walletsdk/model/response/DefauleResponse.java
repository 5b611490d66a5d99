/*
 * Carries only the object under "resultInfo". Gson ignores any other keys in the body when it
 * fills this class.
 */
package quanolio.defi.walletsdk.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

@Data
public class DefauleResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;
}
