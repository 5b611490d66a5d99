/*
 * Holds the wallet, token, address, value and amount of an LRC withdrawal, with Lombok's builder,
 * all-args constructor and accessors.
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
public class LrcWithdrawRequest {

    public String wallet;
    public String token;
    public String address;

    public BigInteger value;

    public BigInteger amount;

    /**
     * Used by the generated equals before its field comparison.
     */
    public boolean canEqual(Object o) {
        return o instanceof LrcWithdrawRequest;
    }

}
