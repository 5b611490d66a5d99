/*
 * Event carrying a TradingPair for a DEX item change. Unlike most events here the pair has a
 * setter, so an event built with only a type can get its pair later, and getTradingPair returns
 * null until then.
 */
package quanolio.defi.walletsdk.model.eventbusData;

import quanolio.defi.walletsdk.model.TradingPair;

public class EventBusDexChangeItem extends EventBusBase
{
    private TradingPair tradingPair;

    public TradingPair getTradingPair()
    {
        return tradingPair;
    }

    public void setTradingPair(TradingPair tradingPair)
    {
        this.tradingPair = tradingPair;
    }
    public EventBusDexChangeItem(int type)
    {
        super(type);
    }

    public EventBusDexChangeItem(int type, TradingPair tradingPair)
    {
        super(type);
        this.tradingPair = tradingPair;
    }

}
