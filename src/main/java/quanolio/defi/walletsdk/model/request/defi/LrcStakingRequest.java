/*
 * Holds a wallet, token, address and three BigInteger amounts for LRC staking, with Lombok's
 * builder, accessors and equality.
 */
package quanolio.defi.walletsdk.model.request.defi;

import java.math.BigInteger;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@AllArgsConstructor
@Data
@Builder
@ToString
public class LrcStakingRequest {
    public String wallet;
    public String token;
    public String address;
    public BigInteger value;

    public BigInteger amount;

    public BigInteger approveTokenAmount;

    /**
     * The generated equals calls this, so other LrcStakingRequest instances can match.
     */
    public boolean canEqual(Object o) {
        return o instanceof LrcStakingRequest;
    }

}
