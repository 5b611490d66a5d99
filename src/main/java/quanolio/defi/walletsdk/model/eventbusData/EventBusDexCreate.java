/*
 * Event that carries a create type next to its event type. Both values are required, and
 * createType has no setter, so it is fixed once built.
 */
package quanolio.defi.walletsdk.model.eventbusData;

public class EventBusDexCreate extends EventBusBase
{
    private int createType;

    public int getCreateType()
    {
        return createType;
    }
    public EventBusDexCreate(int type, int createType)
    {
        super(type);
        this.createType = createType;
    }
}
