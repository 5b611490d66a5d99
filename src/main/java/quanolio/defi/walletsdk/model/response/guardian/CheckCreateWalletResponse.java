/*
 * Carries just the result status of a create-wallet check, read by Gson into the shared ResultInfo
 * type.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

@Data
public class CheckCreateWalletResponse {
    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;

}
