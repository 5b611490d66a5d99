/*
 * Event that flags a buy or a sell. The one-argument constructor leaves isBuy at its default of
 * true, so only the two-argument form can signal a sell.
 */
package quanolio.defi.walletsdk.model.eventbusData;

public class EventBusBuySell extends EventBusBase {

    private boolean isBuy = true;

    public boolean isBuy() {
        return isBuy;
    }

    public EventBusBuySell(int type)
    {
        super(type);

    }

    public EventBusBuySell(int type, boolean isBuy)
    {
        super(type);

        this.isBuy = isBuy;
    }
}
