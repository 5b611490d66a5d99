/*
 * Groups the inputs of a gas setting request; Lombok's all-args constructor takes the fields in
 * declaration order.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor
@Data
@Builder

public class GetGasSettingRequest {
    public String wallet;
    /**
     * These primitive fields default to 0 and false when the builder omits them.
     */
    public int action;
    public String symbol;
    public String network;
    public String depositToken;
    public String depositAmount;
    public boolean eoa;
}
