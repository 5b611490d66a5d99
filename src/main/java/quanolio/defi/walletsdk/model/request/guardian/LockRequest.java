/*
 * Bundles lock request fields, including signatures, value, data, nonce and gas terms, with Lombok
 * accessors and builder.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import java.math.BigInteger;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor
@Data
@Builder
public class LockRequest {
    public  String wallet;
    public  String guardian;
    public String protectAddress;
    public String signatures;
    public String module;
    /**
     * BigInteger fields hold integers of any size and stay null when the builder leaves them
     * unset.
     */
    public BigInteger  value;
    public  String  data;
    public BigInteger nonce;
    public String  gasToken;
    public BigInteger gasPrice;
    public BigInteger gasLimit;
    public BigInteger gasOverhead;
    public String  feeRecipient;

}
