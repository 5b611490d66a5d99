/*
 * Bundles a token id, two address strings and a nested transfer object; Lombok generates the
 * builder.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class ForceWithdrawRequest {
    /**
     * Primitive int, so a builder that never sets it yields 0 rather than null.
     */
    public int tokenId;
    public String requesterAddress;
    public String withdrawAddress;
    public TransferForceWithdraw transfer;
}
