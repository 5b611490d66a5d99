/*
 * Holds one vote on adding a guardian: the target wallet, the decision and the protected address.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class VoteGuardianAdditionRequest {

    public String wallet;
    /**
     * A primitive, so it is false whenever the builder leaves it unset.
     */
    public boolean accept;
    public String protectedAddress;

}
