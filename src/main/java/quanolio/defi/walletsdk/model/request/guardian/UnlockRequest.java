/*
 * Carries the inputs of a guardian unlock call, from wallet and signatures to gas settings, as a
 * mutable Lombok bean with builder and all-args constructor.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import java.math.BigInteger;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor
@Builder
@Data
public class UnlockRequest {
    public String wallet;
    public String guardian;
    public String protectAddress;
    public String signatures;
    public String module;
    /**
     * Amounts are BigInteger, so builder fields left unset stay null rather than zero.
     */
    public BigInteger value;
    public String data;
    public BigInteger nonce;
    public String gasToken;
    public BigInteger gasPrice;
    public BigInteger gasLimit;
    public BigInteger gasOverhead;
    public String feeRecipient;
}
