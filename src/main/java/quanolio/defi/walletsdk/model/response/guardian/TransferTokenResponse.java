/*
 * Wraps a token-transfer reply: Gson fills resultInfo and data, but Result declares no fields, so
 * data is either null or an empty Result.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Builder;
import lombok.Data;

@Data
public class TransferTokenResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;
    @Expose
    @SerializedName("data")
    public Result data;

    @Builder
    @Data
    public static class Result {

    }

}
