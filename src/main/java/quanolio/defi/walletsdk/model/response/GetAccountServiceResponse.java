/*
 * Reads the enable and hide flags and a reason string. Both flags are primitives, so a missing key
 * reads as false.
 */
package quanolio.defi.walletsdk.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAccountServiceResponse {
    /*
    {
    "enable": false,
    "hide": true,
    "reason": "string"
}
     */
    @Expose
    @SerializedName("enable")
    public boolean enable;
    @Expose
    @SerializedName("reason")
    public String reason;
    @Expose
    @SerializedName("hide")
    public boolean hide;
}
