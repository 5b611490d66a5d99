/*
 * Plain data holder for a layer-2 payment request; Lombok generates an all-fields constructor, a
 * builder, accessors, equals, hashCode and toString over these public fields.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor
@Builder
@Data
public class PayWithLayer2Request {
    public String exchange;
    public long payerId;
    public String payerAddr;
    public long payeeId;
    public String payeeAddr;
    public long tokenId;
    public long feeTokenId;
    /**
     * Amounts are carried as text, not as numeric types.
     */
    public String amount;
    public String amountF;
    public long storageId;
    public long validUntil;
    public String eddsaSig;
    public String ecdsaSig;
    public String approveHash;
    public boolean isAmm;
    public String clientId;
}
