/*
 * Maps a nonce reply with Gson into a private nonce and a public resultInfo. The class declares no
 * getter for nonce.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDexNonceResponse {
    @SerializedName("nonce")
    @Expose
    private Integer nonce;

    @SerializedName("resultInfo")
    @Expose  public ResultInfo resultInfo;
}
