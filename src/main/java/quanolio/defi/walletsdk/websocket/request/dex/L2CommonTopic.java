package quanolio.defi.walletsdk.websocket.request.dex;

import java.util.Objects;

/**
 * The layer-2 events topic of one wallet address.
 */
public class L2CommonTopic extends WebsocketBaseTopic {
    public String address;

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }
        return Objects.equals(address, ((L2CommonTopic) o).address);
    }
}
