/*
 * Base event that holds a public int type. Every subclass must pass that type through super(type),
 * because there is no no-argument constructor.
 */
package quanolio.defi.walletsdk.model.eventbusData;

public class EventBusBase
{
    public int type = 0;
    
    public EventBusBase(int type)
    {
        this.type = type;
    }
}
