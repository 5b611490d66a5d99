/*
 * Plain public-field holder of reinvest parameters that nests a new OrderDualRequest order.
 */
package quanolio.defi.walletsdk.model.request.defi;

public class OrderDualReinvestRequest {

    public long accountId;

    public boolean isRecursive;

    public String maxDuration;

    public OrderDualRequest newOrder;

    public String newStrike;

    public String currentDualHash;

}
