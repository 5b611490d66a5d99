package quanolio.defi.walletsdk.metaTx;

import java.math.BigInteger;

/**
 * A meta-transaction of the wallet's MetaTxModule: the members of its EIP-712 type
 * MetaTransaction(address wallet,address module,uint256 value,bytes data,uint256 nonce,
 * uint256 validUntil,address gasToken,uint256 gasPrice,uint256 gasLimit,uint256 gasOverhead,
 * address feeRecipient).
 */
public class MetaTransaction {
    public String wallet;
    public String module;
    public BigInteger value;
    public String data;
    public BigInteger nonce;
    public BigInteger validUntil;
    public String gasToken;
    public BigInteger gasPrice;
    public BigInteger gasLimit;
    public BigInteger gasOverhead;
    public String feeRecipient;
}
