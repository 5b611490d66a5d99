/*
 * Holds the fields of a guardian withdraw request, with Lombok generating a builder, an all-args
 * constructor, accessors, and equals, hashCode and toString over every field; the fields are also
 * public, so they can be read or set directly.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import java.math.BigInteger;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Builder
@Data
@AllArgsConstructor
@EqualsAndHashCode
@ToString
public class WithdrawRequest {
    public String wallet;
    public String exchange;
    public String token;
    public BigInteger amount;
    public String signatures;
    public String module;
    public BigInteger value;
    public String data;
    public BigInteger nonce;
    public String gasToken;
    public BigInteger gasPrice;
    public BigInteger gasLimit;
    public BigInteger gasOverhead;
    public String feeRecipient;
    public String to;
    public String from;
    /**
     * Primitive, so a builder that never sets it gives 0, while unset object fields stay null.
     */
    public int metaTxType;

    // Public here so equals() uses it; Lombok's own version would be protected.
    public boolean canEqual(Object o) {
        // Any subclass instance also passes this check.
        return o instanceof WithdrawRequest;
    }
}
