/*
 * Reply to a wallet authentication query that lists the matching wallets with their networks. It
 * also carries an action result, plus a security result and verify methods whose types are reused
 * from CreateWalletResponse.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AuthWalletResponse {
    /**
     * Has no annotations, so Gson maps it by field name. Serializable lets single wallet entries
     * be passed on outside the reply.
     */
    public static class WalletData implements Serializable {
        public String wallet;
        public String network;
    }
    /**
     * Non-static inner class, so building one in code needs an enclosing AuthWalletResponse
     * instance.
     */
    public class QueryWalletsResponseData {
        @Expose
        @SerializedName("actionResult")
        public String actionResult;
        @Expose
        @SerializedName("wallets")
        public List<WalletData> wallets;
        @Expose
        @SerializedName("securityResult")
        public CreateWalletResponse.SecurityResult securityResult;
        @Expose
        @SerializedName("verifyMethods")
        public List<CreateWalletResponse.VerifyMethod> verifyMethods;
    }

    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;
    @Expose
    @SerializedName("data")
    public QueryWalletsResponseData data;
}
