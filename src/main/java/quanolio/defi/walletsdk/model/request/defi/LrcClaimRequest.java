/*
 * Holds the wallet, address and BigInteger value of an LRC claim, built through Lombok's builder
 * or all-args constructor.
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
public class LrcClaimRequest {

    public String wallet;
    public String address;

    public BigInteger value;

    /**
     * Lombok's generated equals checks this before comparing fields.
     */
    public boolean canEqual(Object o) {
        return o instanceof LrcClaimRequest;
    }

}
