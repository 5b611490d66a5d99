/*
 * Ticker subscription topic with no fields of its own; two instances are equal when topic and
 * market match.
 */
package quanolio.defi.walletsdk.websocket.request.dex;

import java.util.Objects;

public class TickerTopic extends WebsocketBaseTopic {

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
        final TickerTopic that = (TickerTopic) o;
        // Market comes from the base class, whose equals compares only the topic string.
        return Objects.equals(market, that.market) && super.equals(o);
    }

}
