package quanolio.defi.walletsdk.model.request.guardian;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * The fee-cost part of a gas-setting query, sent as JSON: which fee is asked for, the gas price
 * the user chose and the layer-2 transfer kind.
 */
@Builder
@Data
@AllArgsConstructor
public class FeeCostRequest {
    public int feeCostType;
    public String userGasPrice;
    public String layer2Transfer;
}
