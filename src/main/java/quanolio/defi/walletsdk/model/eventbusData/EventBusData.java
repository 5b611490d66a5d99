/*
 * Generic event that pairs a type code with a payload of any class. The data has no setter, so it
 * is fixed at construction and stays null when only the type is given.
 */
package quanolio.defi.walletsdk.model.eventbusData;

/**
 * DES：有状态的结果值
 */
public class EventBusData<T> extends EventBusBase
{
    private T data;

    public T getData()
    {
        return data;
    }
    public EventBusData(int type)
    {
        super(type);

    }

    public EventBusData(int type, T data)
    {
        super(type);
        this.data = data;
    }
}
