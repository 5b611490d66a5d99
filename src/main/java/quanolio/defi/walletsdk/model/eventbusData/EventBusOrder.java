/*
 * Event wrapping an order detail response. The type-only constructor leaves order null and
 * setOrder can attach one later, so a caller of getOrder must allow for null.
 */
package quanolio.defi.walletsdk.model.eventbusData;

import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;

public class EventBusOrder extends EventBusBase
{
    private GetOrderDetailResponse order = null;

    public GetOrderDetailResponse getOrder()
    {
        return order;
    }

    public void setOrder(GetOrderDetailResponse order)
    {
        this.order = order;
    }

    public EventBusOrder(int type)
    {
        super(type);

    }

    public EventBusOrder(int type, GetOrderDetailResponse order)
    {
        super(type);
        this.order = order;
    }
}
