/*
 * Holds the parsed reply to a meta-transaction send: Gson fills the top-level status fields and,
 * under the "data" key, a WalletData with verification, security and transaction details; Lombok
 * @Data adds accessors, equals, hashCode and toString for the top-level fields only, since the
 * inner classes carry no Lombok annotation.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.CreateWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaFactorInfo;
import quanolio.defi.walletsdk.model.userOp.response.UserOpResponseError;
import lombok.Data;

@Data
public class SendMetaTxResponse {

    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;
    @Expose
    public WalletData data;

    @Expose
    public String result;
    @Expose
    public UserOpResponseError error;
    @Expose
    @SerializedName("wallet")
    public String wallet;

    public class WalletData{
        public boolean isUserOp;

        @Expose
        @SerializedName("approveRecordId")
        public Long approveRecordId;
        /**
         * Reads the JSON key "activityIds"; the Java name differs, so renaming the field is
         * harmless but changing the annotation breaks parsing.
         */
        @Expose
        @SerializedName("activityIds")
        public List<String> id;
        @Expose
        @SerializedName("isSentMetaTx")
        public boolean isSentMetaTx;
        @Expose
        @SerializedName("securityNumber")
        public String securityNumber;

        @Expose
        @SerializedName("securityResult")
        public CreateWalletResponse.SecurityResult securityResult;
        @Expose
        @SerializedName("txHash")
        public String txHash;

        @Expose
        @SerializedName("actionResult")
        public String actionResult;

        @Expose
        @SerializedName("verifyMethods")
        public List<CreateWalletResponse.VerifyMethod> verifyMethods;
        @Expose
        @SerializedName("verifyMethod")
        public CreateWalletResponse.VerifyMethod verifyMethod;

        @Expose
        @SerializedName("twoFactorInfo")
        public Hebao2FaFactorInfo twoFactorInfo;
    }

    public class VerifyMethod{
        @Expose
        @SerializedName("verifyType")
        public String verifyType;
        @Expose
        @SerializedName("value")
        public String value;
    }

    public class SecurityResult{
        @Expose
        @SerializedName("securityId")
        public String securityId;
        /**
         * Boxed Long, so an absent time stays null rather than 0.
         */
        @Expose
        @SerializedName("verifyCodeEffectTime")
        public Long verifyCodeEffectTime;
        @Expose
        @SerializedName("verifyCodeExpiredTime")
        public Long verifyCodeExpiredTime;
    }
}
