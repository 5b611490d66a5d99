/*
 * Holds the inputs for confirming a guardian's removal from a wallet, including signatures, nonce
 * and gas settings; Lombok generates accessors, equals, hashCode, toString and a builder.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import java.math.BigInteger;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * There is no no-argument constructor, so instances come from builder() or the all-arguments
 * constructor, whose parameter order follows the field order below.
 */
@Data
@Builder
@AllArgsConstructor
public class ConfirmGuardianRemovalRequest {
    //哪一个管理员
    public String guardian;
    //管理员地址：EOA/合约地址
    public String guardianAddress;
    //执行者地址：Owner/管理员
    public String ownerAddress;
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
}
