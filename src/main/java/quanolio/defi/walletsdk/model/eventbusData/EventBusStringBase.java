package quanolio.defi.walletsdk.model.eventbusData;

/**
 * An Eventbus message carrying one string with its type code (a hash, a url, a layer name...).
 */
public class EventBusStringBase extends EventBusBase
{
    public String tag;

    public EventBusStringBase(int type, String tag)
    {
        super(type);
        this.tag = tag;
    }

    public String getTag()
    {
        return tag;
    }
}
