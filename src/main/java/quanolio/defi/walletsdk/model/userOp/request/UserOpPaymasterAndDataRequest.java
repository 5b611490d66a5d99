/*
 * Request body pairing a user operation with its network, owner and the tokens offered for paying
 * fees.
 */
package quanolio.defi.walletsdk.model.userOp.request;

import java.util.List;

import quanolio.defi.walletsdk.model.userOp.UserOperation;

public class UserOpPaymasterAndDataRequest {
    public String network;
    public String owner;
    public UserOperation userOp;
    public List<String> feeTokens;

}
