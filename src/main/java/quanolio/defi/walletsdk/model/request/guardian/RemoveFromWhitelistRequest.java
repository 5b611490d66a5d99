/*
 * Holds the arguments for removing an entry from a wallet's whitelist and has no logic of its own.
 * Lombok's @Data adds accessors, equals, hashCode and toString, and @Builder creates instances
 * through the constructor below.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import java.math.BigInteger;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
public class RemoveFromWhitelistRequest {
    public String wallet;
    public String addr;
    public String guardian;
    public String trustAddress;
    public String signatures;

    public String module;
    /**
     * Numeric fields are BigInteger, so their values are not bounded by the range of long.
     */
    public BigInteger value;
    public String data;
    public BigInteger nonce;

    public String gasToken;
    public BigInteger gasPrice;
    public BigInteger gasLimit;
    public BigInteger gasOverhead;

    public String feeRecipient;

    /**
     * Parameters follow field declaration order, which the class-level builder relies on. Nothing
     * is checked here, so nulls are stored as given.
     */
    public RemoveFromWhitelistRequest(String wallet, String addr, String guardian, String trustAddress, String signatures, String module, BigInteger value, String data, BigInteger nonce, String gasToken, BigInteger gasPrice, BigInteger gasLimit, BigInteger gasOverhead, String feeRecipient) {
        this.wallet = wallet;
        this.addr = addr;
        this.guardian = guardian;
        this.trustAddress = trustAddress;
        this.signatures = signatures;
        this.module = module;
        this.value = value;
        this.data = data;
        this.nonce = nonce;
        this.gasToken = gasToken;
        this.gasPrice = gasPrice;
        this.gasLimit = gasLimit;
        this.gasOverhead = gasOverhead;
        this.feeRecipient = feeRecipient;
    }
}
