/*
 * Fee-token quote reply in which Gson maps data.feeTokenWithDatas into a map from string keys to
 * per-token paymaster details, alongside a shared ResultInfo.
 */
package quanolio.defi.walletsdk.model.userOp.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;

public class UseropPaymasterAndDatasResponse {
    @Expose
    @SerializedName("data")
    public UseropPaymasterAndDatasResponseData data;
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;

    /**
     * One map value, holding the ETH value, token, paymaster, expiry and combined paymasterAndData
     * string, all unparsed.
     */
    public static class UseropPaymasterFormData {
        public String valueOfEth;
        public String token;
        public String paymaster;
        public String validUntil;
        public String paymasterAndData;
    }

    public static class UseropPaymasterAndDatasResponseData {
        /**
         * Map keys come straight from the JSON object keys, and the map stays null when the key is
         * absent.
         */
        @Expose
        @SerializedName("feeTokenWithDatas")
        public Map<String, UseropPaymasterFormData> feeTokenWithDatas;
    }

}
