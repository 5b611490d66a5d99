/*
 * Event naming an NFT by id and token address, both public fields set together by its only
 * constructor.
 */
package quanolio.defi.walletsdk.model.eventbusData;

public class EventBusNftUri extends EventBusBase
{
    public String nftId;

    public String nftTokenAddress;

    public EventBusNftUri(int type, String nftId, String nftTokenAddress)
    {
        super(type);
        this.nftId = nftId;
        this.nftTokenAddress = nftTokenAddress;
    }

}
