/*
 * Maps a response whose data array is read as plain strings, alongside a resultInfo.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

/**
 * get wallet token response
 */
@Data
public class GetWalletTokenResponse {
    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;

    /**
     * The JSON key data is renamed to tokens, and each entry stays an unparsed String.
     */
    @SerializedName("data")
    @Expose
    public List<String> tokens;
}
