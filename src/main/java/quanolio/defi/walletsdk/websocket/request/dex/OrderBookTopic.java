/*
 * Order book subscription topic that adds depth level, entry count, a snapshot flag and an overlap
 * flag; equality covers topic, market, level, count and snapshot.
 */
package quanolio.defi.walletsdk.websocket.request.dex;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class OrderBookTopic extends WebsocketBaseTopic {

    public Integer level;
    public Integer count;
    public boolean snapshot;
    /**
     * Defaults to false and is not compared in equals, so two topics differing only here are
     * equal.
     */
    public boolean showOverlap = false;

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
        final OrderBookTopic that = (OrderBookTopic) o;
        // Market is compared here because the base equals checks only the topic string.
        return snapshot == that.snapshot
                && Objects.equals(market, that.market)
                && Objects.equals(level, that.level)
                && Objects.equals(count, that.count);
    }
}
