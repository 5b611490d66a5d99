/*
 * Event with a single int result in a public field, which stays 0 when only the type is given.
 */
package quanolio.defi.walletsdk.model.eventbusData;

/**
 * DES：返回int类型简单值的 Eventbus
 */
public class EventBusIntType extends EventBusBase
{
    public int result;

    public EventBusIntType(int type)
    {
        super(type);

    }

    public EventBusIntType(int type, int result)
    {
        super(type);
        this.result = result;
    }
}
