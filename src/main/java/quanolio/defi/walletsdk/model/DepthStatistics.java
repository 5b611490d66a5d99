/*
 * Public mutable pair of a GetDepthsResponse slot and a double beforeAmount.
 */
package quanolio.defi.walletsdk.model;

import quanolio.defi.walletsdk.model.response.lightcone.GetDepthsResponse;

public class DepthStatistics {
    public GetDepthsResponse.Slot          slot;
    public double              beforeAmount;

}
