/*
 * Carries a staking request's account id, token amount and timestamp, with Lombok generating
 * accessors, a builder, toString and field-based equality.
 */
package quanolio.defi.walletsdk.model.request.defi;

import quanolio.defi.walletsdk.model.TokenVolumeV3;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * With only the all-args constructor, instances come from it or the builder.
 */
@Getter
@Builder
@Setter
@ToString
@EqualsAndHashCode
@AllArgsConstructor
public class StakingL2Request {
    public long accountId;
    public TokenVolumeV3 token;
    public long timestamp;
}
