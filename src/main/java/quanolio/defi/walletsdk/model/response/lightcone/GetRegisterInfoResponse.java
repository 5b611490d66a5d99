/*
 * Gson model for a reply stating whether email and SMS registration are allowed, wrapped with the
 * shared ResultInfo status.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRegisterInfoResponse {

    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;

    @SerializedName("data")
    @Expose
    public GetRegisterInfoData data;

    public static class GetRegisterInfoData {
        /**
         * Primitive booleans, so a key missing from the JSON decodes as false.
         */
        @SerializedName("isEmailRegisterAllowed")
        @Expose
        public boolean isEmailRegisterAllowed;

        @SerializedName("isSmsRegisterAllowed")
        @Expose
        public boolean isSmsRegisterAllowed;
    }

}
