/*
 * Event carrying TransferData. There is no setter, so the data is whatever the constructor
 * received, and it is null after the type-only constructor.
 */
package quanolio.defi.walletsdk.model.eventbusData;

import quanolio.defi.walletsdk.model.TransferData;

public class EventBusTransfer extends  EventBusBase
{
    public TransferData getTransferData()
    {
        return transferData;
    }

    private TransferData transferData;

    public EventBusTransfer(int type)
    {
        super(type);

    }

    public EventBusTransfer(int type, TransferData transferData)
    {
        super(type);
        this.transferData = transferData;
    }
}
