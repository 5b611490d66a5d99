/*
 * Carries a wallet and an activity type as one mutable request value.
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
public class RewardPointRequest {
    /**
     * The generated builder passes fields to this constructor in declaration order, so both orders
     * must stay matched.
     */
    public RewardPointRequest(String wallet, String activityType) {
        this.wallet = wallet;
        this.activityType = activityType;
    }

    public String wallet;
    public String activityType;
}
