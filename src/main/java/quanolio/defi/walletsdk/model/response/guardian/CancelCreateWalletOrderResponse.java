/*
 * Maps a cancel-order reply to only its shared result status; Gson skips any other JSON keys.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

@Data
public class CancelCreateWalletOrderResponse {
    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;
}
