/*
 * Gson model for a network common-config reply whose data arrives as a raw JSON string. The nested
 * classes give the shape of per-network config under the keys ethereum, taiko and sepolia, and
 * each network holds common settings, a map of switches and a public notification.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class GetNetworkCommonConfigResponse {

    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;

    @Expose
    @SerializedName("data")
    public String data;

    public static class GetNetworkCommonConfig {

        @Expose
        @SerializedName("common")
        public GetCommonConfigResponse.CommonConfigData commonConfigData;

        /**
         * The field cannot be named after its JSON key because switch is a Java keyword.
         */
        @Expose
        @SerializedName("switch")
        public Map<String, GetCommonConfigResponse.CommonConfigDataChild> switchConfig;

        @Expose
        @SerializedName("public-notification")
        public GetStaticConfigResponse.StaticConfigData publicNotification;
    }

    public static class GetNetworkCommonConfigData {

        @Expose
        @SerializedName("ethereum")
        public GetNetworkCommonConfig eth;

        @Expose
        @SerializedName("taiko")
        public GetNetworkCommonConfig taiko;

        @Expose
        @SerializedName("sepolia")
        public GetNetworkCommonConfig sepolia;
    }
}
