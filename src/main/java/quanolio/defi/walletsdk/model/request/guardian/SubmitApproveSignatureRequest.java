/*
 * Bundles an approval record id, a security number, a transaction hash, a signer, a signature and
 * a wallet into one mutable request that equals another only when all six fields match.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@ToString
@Getter
@Setter
@EqualsAndHashCode
public class SubmitApproveSignatureRequest {
    /**
     * Boxed Long, so it stays null when left unset on the builder.
     */
    public Long approveRecordId;
    public String securityNumber;
    public String txAwareHash;
    public String signer;
    public String signature;
    public String wallet;

    /**
     * The builder calls this constructor with fields in declaration order, so adding or reordering
     * a field needs the same change here.
     */
    public SubmitApproveSignatureRequest(Long approveRecordId, String securityNumber, String txAwareHash, String signer, String signature, String wallet) {
        this.approveRecordId = approveRecordId;
        this.securityNumber = securityNumber;
        this.txAwareHash = txAwareHash;
        this.signer = signer;
        this.signature = signature;
        this.wallet = wallet;
    }
}
