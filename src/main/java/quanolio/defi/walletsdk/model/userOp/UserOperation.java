/*
 * Serializable holder for a user operation plus its hash, entry point, meta-transaction type and
 * expiry, with every numeric value except metaTxType kept as a string.
 */
package quanolio.defi.walletsdk.model.userOp;

import java.io.Serializable;

public class UserOperation implements Serializable {

    public String sender;
    public String nonce;
    public String initCode;
    public String callData;
    public String callGasLimit;
    public String verificationGasLimit;
    public String preVerificationGas;

    public String maxFeePerGas;

    public String maxPriorityFeePerGas;

    public String paymasterAndData;

    public String signature;

    public String hash;

    public String entryPoint;

    /**
     * Primitive int, so it reads as 0 when never set.
     */
    public int metaTxType;

    public String validUntil;
}
