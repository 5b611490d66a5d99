/*
 * Each of the four ContractConstants request methods is overridden only to pass the superclass's
 * result through ApiCall.from, so callers get ApiCalls. The superclass method runs first, with the
 * same arguments in the same order, and the request itself is made there. The class has no fields,
 * so every instance behaves exactly as its ContractConstants parent apart from the wrapped return
 * values.
 */
package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.walletsdk.model.request.guardian.ApproveTxRequest;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.userOp.response.UserOpResponse;
import quanolio.defi.walletsdk.model.userOp.response.UserOperationByHashData;

/**
 * The user-operation sender (bundler JSON-RPC client, nonce and signing) under the name its
 * callers use: ContractConstants, which holds the logic, with its calls as ApiCalls.
 */
public class UserOpSender extends ContractConstants {

    /**
     * The context goes straight to ContractConstants and nothing else is kept here.
     */
    public UserOpSender(Context context) {
        super(context);
    }

    @Override
    public ApiCall<UserOpResponse<List<String>>> fetchSupportedEntryPoints() {
        // Narrowing the return type to ApiCall is a covariant override, so code holding a
        // UserOpSender gets an ApiCall without a cast.
        return ApiCall.from(super.fetchSupportedEntryPoints());
    }

    @Override
    public ApiCall<UserOpResponse<UserOperationByHashData>> fetchUserOperation(List<String> params) {
        return ApiCall.from(super.fetchUserOperation(params));
    }

    @Override
    public ApiCall<SendMetaTxResponse> sendUserOperation(int metaTxType, String address, String callDataSrc, String callData,
                                                         GetGasSettingResponse.GasSetting gasSetting) {
        // No argument is checked or changed here, so metaTxType, the call data and gasSetting
        // reach the superclass as given.
        return ApiCall.from(super.sendUserOperation(metaTxType, address, callDataSrc, callData, gasSetting));
    }

    @Override
    public ApiCall<SendMetaTxResponse> approveMetaTx(ApproveTxRequest approveTx) {
        return ApiCall.from(super.approveMetaTx(approveTx));
    }
}
