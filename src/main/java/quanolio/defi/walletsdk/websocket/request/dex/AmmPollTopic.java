/*
 * AMM pool subscription topic that adds a pool address and a snapshot flag, with equality over
 * class, topic, snapshot and pool address.
 */
package quanolio.defi.walletsdk.websocket.request.dex;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AmmPollTopic extends WebsocketBaseTopic {

    public String poolAddress;
    public boolean snapshot;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The base class compares the topic, so its inherited topic-only hashCode stays consistent
        // with this equals.
        if (!super.equals(o)) {
            return false;
        }
        final AmmPollTopic that = (AmmPollTopic) o;
        return snapshot == that.snapshot && Objects.equals(poolAddress, that.poolAddress);
    }
}
