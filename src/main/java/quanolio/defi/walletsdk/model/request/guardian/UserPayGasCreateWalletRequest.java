/*
 * Holds the values of one wallet-creation request where gas is paid by the user, from owner and
 * wallet through gas pricing to signatures and signers; it has no behaviour of its own.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import java.math.BigInteger;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * Lombok adds accessors, equals, hashCode and toString; with no no-argument constructor, instances
 * come from the builder or the all-arguments constructor in field order.
 */
@Data
@Builder
@AllArgsConstructor
public class UserPayGasCreateWalletRequest {
    public String owner;
    public String wallet;
    public String module;
    public String ens;
    public BigInteger value;
    public String data;
    public BigInteger nonce;
    public BigInteger validUntil;
    public String gasToken;
    public BigInteger gasPrice;
    public BigInteger gasLimit;
    public BigInteger gasOverhead;
    public String feeRecipient;
    public String signatures;
    public String signers;
}
