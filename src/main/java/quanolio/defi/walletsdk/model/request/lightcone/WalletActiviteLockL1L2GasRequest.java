/*
 * Carries owner, wallet, account id, job type and network for a gas-lock request, with
 * Lombok-generated accessors and builder.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class WalletActiviteLockL1L2GasRequest {
    public String owner;
    public String wallet;
    public long dexAccountId;
    /**
     * jobType is a plain int, so the builder leaves it 0 when it is not set.
     */
    public int jobType;
    public String network;

    public WalletActiviteLockL1L2GasRequest(String owner, String wallet, long dexAccountId, int jobType, String network) {
        this.owner = owner;
        this.wallet = wallet;
        this.dexAccountId = dexAccountId;
        this.jobType = jobType;
        this.network = network;
    }
}
