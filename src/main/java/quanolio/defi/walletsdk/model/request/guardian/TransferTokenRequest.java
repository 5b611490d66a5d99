/*
 * Holds the inputs for a guardian token transfer as a mutable Lombok bean, created through the
 * builder or the all-args constructor.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import java.math.BigInteger;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor
@Builder
@Data
public class TransferTokenRequest {
    public String wallet;
    public String token;
    public String to;
    public BigInteger amount;
    public String logData;
    public String data;
    public String memo;
    /**
     * Primitive, so a builder that never sets it leaves false.
     */
    public boolean forceUseQuota;
    public String layer2Transfer;
    public int feeCostType;
}
