/*
 * Reply whose JSON data key holds the computed wallet address as a plain string, mapped onto
 * walletAddress next to the result info.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComputeWalletAddressResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;
    @Expose
    @SerializedName("data")
    public String walletAddress;
}
