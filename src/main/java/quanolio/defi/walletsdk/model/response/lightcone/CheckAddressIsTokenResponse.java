/*
 * Reply to an address check whose data is a string-to-string map keyed by whatever the server
 * sends, next to the result info.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class CheckAddressIsTokenResponse {

    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;

    @Expose
    @SerializedName("data")
    public Map<String,String> data;
}
