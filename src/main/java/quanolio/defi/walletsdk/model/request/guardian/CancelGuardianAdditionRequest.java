/*
 * Mutable value object whose Lombok annotations generate accessors, equals, hashCode, toString and
 * a builder; with no no-argument constructor, instances come from the builder or the
 * fourteen-argument constructor in field declaration order.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import java.math.BigInteger;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Data
@Builder
@AllArgsConstructor
@ToString
public class CancelGuardianAdditionRequest {
    public Long group;
    public String guardian;
    public String guardianAddress;
    public String signatures;
    public String wallet;
    public String module;
    public BigInteger value;
    public String data;
    public BigInteger nonce;
    public String gasToken;
    public BigInteger gasPrice;
    public BigInteger gasLimit;
    public BigInteger gasOverhead;
    public String feeRecipient;

    /**
     * Lombok's generated equals calls this on the other object, so only instances of this class,
     * including subclasses, can compare equal.
     */
    public boolean canEqual(Object o) {
        return o instanceof CancelGuardianAdditionRequest;
    }
}
