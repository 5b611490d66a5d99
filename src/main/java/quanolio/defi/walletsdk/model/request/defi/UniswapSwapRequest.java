/*
 * Bundles the inputs for any swap variant in one Lombok bean, with a builder and an all-arguments
 * constructor.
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
public class UniswapSwapRequest {

    /**
     * Meant to hold a UniswapSwapType constant from 0 to 5, but nothing here checks that range.
     */
    public int type;
    public String wallet;
    public String address;
    public BigInteger value;
    public BigInteger amountIn;
    public BigInteger amountOutMin;
    public List<String> path;
    public String to;
    public BigInteger deadline;
    public String data;

}
