/*
 * Describes an approval request with public fields: the network and type codes, a meta-transaction
 * payload, a user-operation approval and the authentication details, each in its own serializable
 * nested holder with no logic.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import java.io.Serializable;
import java.util.List;

import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaRequestInfo;
import quanolio.defi.walletsdk.model.userOp.UserOperation;

public class ApproveTxUserOpRequest extends BaseData implements Serializable {

    public int metaType;
    public String network;

    public int metaTxType;
    public ApproveTxRequest metaTx;
    public ApproveTxUserOpRequestUserOp userOpApproval;
    public ApproveTxUserOpRequestAuthentication authentication;

    /**
     * Identifies who approves and adds an optional two-factor request; approveId is a primitive
     * long, so it is zero when unset.
     */
    public static class ApproveTxUserOpRequestAuthentication implements Serializable {
        public String owner;
        public String email;
        public String phone;
        public String securityId;
        public String requestId;
        public long approveId;
        public Hebao2FaRequestInfo twoFactorRequest;

    }

    /**
     * Holds the user operation with its gas setting and extra data; isCancel and createAt default
     * to false and zero.
     */
    public static class ApproveTxUserOpRequestUserOp implements Serializable {
        public GetGasSettingResponse.GasSetting gasSetting;
        public UserOperation userOp;
        public String memo;
        public boolean isCancel;
        public String businessData;
        public List<String> hashOldRecords;
        public long createAt;
    }

}
