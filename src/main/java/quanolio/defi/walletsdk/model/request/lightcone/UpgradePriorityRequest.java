/*
 * Holds a wallet and token pair as a request value, with Lombok-generated accessors and builder.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class UpgradePriorityRequest {
    private String wallet;
    private String token;
    public UpgradePriorityRequest(String wallet, String token) {
        this.wallet = wallet;
        this.token = token;
    }
}
