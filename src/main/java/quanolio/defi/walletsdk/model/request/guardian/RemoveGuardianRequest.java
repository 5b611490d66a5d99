/*
 * Holds the arguments for removing a guardian from a wallet and has no logic of its own. @Data
 * supplies accessors, equals, hashCode and toString, and @Builder creates instances through the
 * explicit constructor.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import java.math.BigInteger;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class RemoveGuardianRequest {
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
     * Keep the parameters in field declaration order, because the builder passes values by
     * position. Here guardian comes first, unlike the whitelist request, where wallet leads.
     * Nothing is validated, so null values are stored unchanged.
     */
    public RemoveGuardianRequest(String guardian, String guardianAddress, String signatures, String wallet, String module, BigInteger value, String data, BigInteger nonce, String gasToken, BigInteger gasPrice, BigInteger gasLimit, BigInteger gasOverhead, String feeRecipient) {
        this.guardian = guardian;
        this.guardianAddress = guardianAddress;
        this.signatures = signatures;
        this.wallet = wallet;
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
