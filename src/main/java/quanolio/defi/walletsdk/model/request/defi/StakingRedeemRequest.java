/*
 * Carries a staking redemption's account id, hash string and token amount, with Lombok generating
 * accessors, a builder and field-based equality.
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
 * Equality and hashCode compare all three fields.
 */
@Getter
@Builder
@Setter
@ToString
@EqualsAndHashCode
@AllArgsConstructor
public class StakingRedeemRequest {
    public long accountId;
    public String hash;
    public TokenVolumeV3 token;
}
