/*
 * Request parameters pairing an owner with the transaction hashes to look up as pending.
 */
package quanolio.defi.walletsdk.model.request.relayParam;

import lombok.Builder;
import lombok.Data;
import lombok.NonNull;
import lombok.ToString;

@Data
@ToString
public class PendingTxParam {
    @NonNull
    private String owner;
    @NonNull
    private String[] trxHashes;

    /**
     * The builder goes through this constructor, whose Lombok null checks throw
     * NullPointerException on a null owner or array; an empty array passes.
     */
    @Builder
    public PendingTxParam(@NonNull String owner, @NonNull String[] trxHashes) {
        this.owner = owner;
        this.trxHashes = trxHashes;
    }

}
