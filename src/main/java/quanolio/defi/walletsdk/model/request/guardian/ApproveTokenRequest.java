/*
 * Holds the fields of a token approval request as plain data, and Lombok generates its builder,
 * all-argument constructor, accessors, equals, hashCode and toString.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import java.math.BigInteger;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Builder
@AllArgsConstructor
@Data

public class ApproveTokenRequest {


    public String wallet;

    public String exchange;
    public String token;
    public String spender;
    public BigInteger amount;
    public String signatures;

    public String module;
    public BigInteger value;
    public String data;

    /**
     * The nonce and the gas values are BigInteger, so values larger than a long still fit.
     */
    public BigInteger nonce;
    public String gasToken;
    public BigInteger gasPrice;
    public BigInteger gasLimit;
    public BigInteger gasOverhead;
    public String feeRecipient;
    public String dataType;

}
