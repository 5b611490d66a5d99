/*
 * Maps the reply to a Google security request: ResultInfo plus a data object holding two strings,
 * security and qrCode, taken from JSON keys of the same names.
 */
package quanolio.defi.walletsdk.model.response.lightcone.hebao2fa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;

public class Hebao2FaGoogleSecurityResponse {
    @SerializedName("data")
    @Expose
    public Hebao2FaGoogleSecurityResponseData data;
    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;
    public static class Hebao2FaGoogleSecurityResponseData{
        @SerializedName("security")
        @Expose
        public String security;
        @SerializedName("qrCode")
        @Expose
        public String qrCode;
    }
}
