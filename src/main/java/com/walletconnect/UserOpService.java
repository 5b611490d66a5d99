/*
 * Retrofit interface for a user-operation endpoint. Each method sends a POST to the service's base
 * URL with its request object as the body, so only the body tells the calls apart. Gas estimation,
 * hash listing, lookup by hash and meta-transaction sending each return an ApiCall wrapping the
 * typed response.
 */
package com.walletconnect;

import java.util.List;

import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.userOp.request.UserOpByHashRequest;
import quanolio.defi.walletsdk.model.userOp.request.UserOpRequest;
import quanolio.defi.walletsdk.model.userOp.request.UserOpSendRequest;
import quanolio.defi.walletsdk.model.userOp.response.UserOpGasResponseData;
import quanolio.defi.walletsdk.model.userOp.response.UserOpResponse;
import quanolio.defi.walletsdk.model.userOp.response.UserOperationByHashData;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserOpService {

    @POST(".")
    ApiCall<UserOpResponse<UserOpGasResponseData>> estimateUserOpGas(@Body UserOpSendRequest userOpSendRequest);

    @POST(".")
    ApiCall<UserOpResponse<List<String>>> getUserOpHashes(@Body UserOpRequest userOpRequest);

    @POST(".")
    ApiCall<UserOpResponse<UserOperationByHashData>> getUserOpByHash(@Body UserOpByHashRequest userOpByHashRequest);

    /**
     * Takes the same request type as estimateUserOpGas but returns a SendMetaTxResponse instead of
     * a UserOpResponse wrapper.
     */
    @POST(".")
    ApiCall<SendMetaTxResponse> sendMetaTx(@Body UserOpSendRequest userOpSendRequest);
}
