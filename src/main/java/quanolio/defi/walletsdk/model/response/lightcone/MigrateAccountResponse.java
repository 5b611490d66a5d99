/*
 * Gson model for a response that carries a resultInfo status, a top-level wallet string and a data
 * payload. The payload nests a SecurityResult with a security id and code validity times, a list
 * of VerifyMethod type and value pairs, an action result and a transaction hash.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class MigrateAccountResponse {
    @Expose
    @SerializedName(value = "resultInfo")
    public ResultInfo resultInfo;

    @Expose
    @SerializedName(value = "data")
    public WalletData data;

    /**
     * Sits beside data at the top level, not inside WalletData.
     */
    @Expose
    @SerializedName(value = "wallet")
    public String wallet;


    public class WalletData {
        @Expose
        @SerializedName(value = "securityResult")
        public SecurityResult securityResult;

        @Expose
        @SerializedName(value = "actionResult")
        public String actionResult;

        @Expose
        @SerializedName(value = "verifyMethods")
        public List<VerifyMethod> verifyMethods;

        @Expose
        @SerializedName(value = "txHash")
        public String txHash;




    }

    public class SecurityResult {
        @Expose
        @SerializedName(value = "securityId")
        public String securityId;
        /**
         * Boxed Longs, so an absent time stays null, unlike a primitive that would read as 0.
         */
        @Expose
        @SerializedName(value = "verifyCodeEffectTime")
        public Long verifyCodeEffectTime;
        @Expose
        @SerializedName(value = "verifyCodeExpiredTime")
        public Long verifyCodeExpiredTime;

    }

    public class VerifyMethod {
        @Expose
        @SerializedName(value = "verifyType")
        public String verifyType;

        @Expose
        @SerializedName(value = "value")
        public String value;
    }


}
