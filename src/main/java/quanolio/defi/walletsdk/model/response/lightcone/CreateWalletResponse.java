/*
 * Gson-mapped reply to a wallet creation call: a result status, a wallet string and a data block
 * with the action result, transaction hash, verification-code timing, the offered verification
 * methods and two-factor details. When Gson is built to honour @Expose, only the annotated fields
 * are read or written.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaFactorInfo;
import lombok.Data;

@Data
public class CreateWalletResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;
    @Expose
    @SerializedName("data")
    public WalletData data;

    /**
     * Sits beside the data block at the top level, so the wallet value is read from the outer
     * object, not from WalletData.
     */
    @Expose
    @SerializedName("wallet")
    public String wallet;

    /**
     * Boxed Long timing fields stay null when the reply omits them, instead of defaulting to zero.
     */
    public class SecurityResult implements Serializable {
        @Expose
        @SerializedName("securityId")
        public String securityId;

        @Expose
        @SerializedName("verifyCodeExpiredTime")
        public Long verifyCodeExpiredTime;

        @Expose
        @SerializedName("verifyCodeEffectTime")
        public Long verifyCodeEffectTime;
    }

    public class VerifyMethod {
        @Expose
        @SerializedName("value")
        public String value;
        @Expose
        @SerializedName("verifyType")
        public String verifyType;

    }
    public class WalletData{
        @Expose
        @SerializedName("actionResult")
        public String actionResult;
        @Expose
        @SerializedName("txHash")
        public String txHash;
        @Expose
        @SerializedName("securityResult")
        public SecurityResult securityResult;
        @Expose
        @SerializedName("verifyMethods")
        public List<VerifyMethod> verifyMethods;
        @Expose
        @SerializedName("twoFactorInfo")
        public Hebao2FaFactorInfo twoFactorInfo;
    }
}
