package com.walletconnect;

import android.content.Context;

import java.math.BigInteger;
import java.util.List;

import quanolio.defi.walletsdk.model.request.guardian.ApproveTxUserOpRequest;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.userOp.UserOperation;
import quanolio.defi.walletsdk.model.userOp.response.UserOpResponse;
import quanolio.defi.walletsdk.model.userOp.response.UserOperationByHashData;

/**
 * The user-operation RPC (ContractConstants) under its short names, and the validity (epoch
 * seconds) the current guardian operation signs. Zero means none was set: MetaTxModuleManager
 * then signs now plus TransactionServiceState.q.
 */
public class UserOperationRpc extends ContractConstants {
    public static BigInteger f = BigInteger.ZERO;

    public UserOperationRpc(Context context) {
        super(context);
    }

    /** The user operation stored on the bundler under each hash given. */
    public BaseObservable<UserOpResponse<UserOperationByHashData>> j(List<String> hashes) {
        return fetchUserOperation(hashes);
    }

    /** Signs and sends the op again with the chosen gas (isCancel sends it with empty call data). */
    public BaseObservable<SendMetaTxResponse> x(GetGasSettingResponse.GasSetting gasSetting, UserOperation preUserOp, boolean isCancel) {
        return sendSignedUserOp(gasSetting, preUserOp, isCancel);
    }

    /** Re-signs a guardian-approved op with new fees and submits it for approval again. */
    public BaseObservable<SendMetaTxResponse> y(String maxFeePerGas, String maxPriorityFeePerGas,
                                     ApproveTxUserOpRequest request, boolean isCancel, boolean isPaymaster) {
        return resubmitApproval(maxFeePerGas, maxPriorityFeePerGas, request, isCancel, isPaymaster);
    }
}
