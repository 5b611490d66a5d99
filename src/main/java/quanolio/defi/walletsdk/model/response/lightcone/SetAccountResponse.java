/*
 * Reply to setting account data, holding only the ResultInfo status that reports success or
 * failure.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SetAccountResponse {
    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;

}
