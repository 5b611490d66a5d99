/*
 * Holds a wallet, token, a target address to, a BigInteger value and a data string. Lombok adds
 * accessors, a builder and an all-field constructor.
 */
package quanolio.defi.walletsdk.model.request.defi;

import java.math.BigInteger;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class DappCallRequest {

    public String wallet;
    public String token;
    public String to;
    public BigInteger value;
    public String data;
}
