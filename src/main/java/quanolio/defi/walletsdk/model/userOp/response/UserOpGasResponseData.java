/*
 * Gas estimate values kept as strings, which also inherits the id, jsonrpc and method fields from
 * UserOpRequest.
 */
package quanolio.defi.walletsdk.model.userOp.response;

import quanolio.defi.walletsdk.model.userOp.request.UserOpRequest;

public class UserOpGasResponseData extends UserOpRequest {
    public String callGasLimit;
    public String verificationGasLimit;
    public String preVerificationGas;


}
