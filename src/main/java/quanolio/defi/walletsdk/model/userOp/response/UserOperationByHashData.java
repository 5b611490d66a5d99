/*
 * Lookup result for one user operation, giving the operation, its entry point, and the transaction
 * and block that included it, all as strings.
 */
package quanolio.defi.walletsdk.model.userOp.response;

import quanolio.defi.walletsdk.model.userOp.UserOperation;

public class UserOperationByHashData {
    public UserOperation userOperation;
    public String entryPoint;
    public String transactionHash;
    public String blockHash;
    public String blockNumber;
}
