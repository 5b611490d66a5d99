/*
 * Maps a response whose data array becomes a list of TrustsServer entries, plus a resultInfo.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

/**
 * get whitelist response
 */
@Data
public class GetWhitelistResponse {
    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;

    /**
     * The JSON key data is renamed to trusts, and a missing key leaves the list null.
     */
    @SerializedName("data")
    @Expose
    public List<TrustsServer> trusts;
}
