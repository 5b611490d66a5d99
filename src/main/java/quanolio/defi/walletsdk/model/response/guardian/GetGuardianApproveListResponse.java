/*
 * Maps the reply listing approvals a guardian is asked to give: a ResultInfo plus a Result wrapper
 * whose list holds GuardianNeedApprove entries. Each entry names the wallet, the guardian, a
 * metaTxType code and the signed request to approve. Lombok's @Data supplies accessors, equals,
 * hashCode and toString for the outer class.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
public class GetGuardianApproveListResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;

    @Expose
    @SerializedName("data")
    public Result data;

    @AllArgsConstructor
    @Builder
    @Data
    public static class Result {
        @Expose
        @SerializedName("guardians")
        public java.util.List<GuardianNeedApprove> approves;
    }

    public class GuardianNeedApprove {
        @Expose
        @SerializedName("approveId")
        public Long approveId;
        @Expose
        @SerializedName("businessDataJson")
        public String businessDataJson;
        @Expose
        @SerializedName("txAwareHash")
        public String txAwareHash;
        @Expose
        @SerializedName("signedRequest")
        public GetWalletApproveListResponse.SignedRequest signedRequest;
        @Expose
        @SerializedName("guardian")
        public String guardian;
        @Expose
        @SerializedName("wallet")
        public String wallet;
        @Expose
        @SerializedName("metaTxType")
        public Integer metaTxType;
    }
}
