/*
 * Pairs the current gas price, held as a BigInteger, with a next-block-time estimate string.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import java.math.BigInteger;

import lombok.Data;

@Data
public class GetEstimatedBlockTimeResponse {
    public BigInteger currentGasPrice;
    public String estimatedNextBlockTime;
}
