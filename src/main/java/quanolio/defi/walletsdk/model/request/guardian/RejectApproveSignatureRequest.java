/*
 * Identifies an approval record with its signer and wallet; Lombok generates accessors, a builder
 * and a constructor.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Data
@AllArgsConstructor
@Builder
@ToString
public class RejectApproveSignatureRequest {
    public Long approveRecordId;
    public String signer;
    public String wallet;
}
