/*
 * Holds the inputs for an exact-ETH-for-tokens swap. Lombok generates accessors, equals, hashCode,
 * toString, a builder and an all-arguments constructor over these public fields.
 */
package quanolio.defi.walletsdk.model.request.defi;

import java.math.BigInteger;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Data
@Builder
@AllArgsConstructor
@ToString
public class UniswapSwapExactETHForTokensRequest {

    public String wallet;
    public String address;
    public BigInteger value;
    public BigInteger amountOutMin;
    public List<String> path;
    public String to;
    public BigInteger deadline;



}
