/*
 * Holds the values of one whitelist request in public fields, and Lombok generates accessors,
 * equals, hashCode, toString, a builder and an all-arguments constructor for them.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import java.math.BigInteger;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class AddToWhitelistRequest {
    /**
     * The all-arguments constructor takes these fields in declaration order, so reordering them
     * silently changes what positional callers set.
     */
    public  String  wallet;
    public  String  addr;
    public  String  guardian;
    public  String  trustAddress;
    public  String  signatures;
    public  String  module;
    public  BigInteger value;
    public  String  data;
    public  BigInteger nonce;
    public  String  gasToken;
    public  BigInteger gasPrice;
    public  BigInteger gasLimit;
    public  BigInteger gasOverhead;
    public  String  feeRecipient;
}
