/*
 * Holds a wallet, token, address and BigInteger value. Lombok adds accessors, a builder and an
 * all-field constructor.
 */
package quanolio.defi.walletsdk.model.request.defi;

import java.math.BigInteger;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class CEtherMintRequest {

    public String wallet;
    public String token;
    public String address;
    public BigInteger value;
}
