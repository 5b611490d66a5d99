/*
 * Four string forms of a swap amount: plain or in wei, with or without slippage.
 */
package quanolio.defi.walletsdk.model.response.relay;

import lombok.Data;

@Data
public class AmountInSwap {
    public String amount;
    public String amountInWei;
    public String amountWithSlip;
    public String amountWithSlipInWei;
}
