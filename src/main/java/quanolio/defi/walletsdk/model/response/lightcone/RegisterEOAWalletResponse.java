/*
 * Reply to registering an EOA wallet, carrying only the ResultInfo status that tells success from
 * error.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class RegisterEOAWalletResponse {

    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;
}
