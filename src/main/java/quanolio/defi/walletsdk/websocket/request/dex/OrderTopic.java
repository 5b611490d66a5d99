/*
 * Order subscription topic that adds pool address, interval, level and a snapshot flag; equality
 * covers topic, market, level, snapshot and interval.
 */
package quanolio.defi.walletsdk.websocket.request.dex;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class OrderTopic extends WebsocketBaseTopic {
    public String poolAddress;
    public String interval;
    public int level;
    public boolean snapshot;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final OrderTopic that = (OrderTopic) o;
        // poolAddress is not compared, so topics that differ only in pool address are equal.
        return level == that.level
                && snapshot == that.snapshot
                && Objects.equals(market, that.market)
                && Objects.equals(interval, that.interval);
    }

}
