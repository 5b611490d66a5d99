package quanolio.defi.walletsdk.websocket.request.dex;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

/**
 * The candlestick topic of a market at one interval (e.g. "5min").
 */
@Getter
@Setter
public class CandlesTickTopic extends WebsocketBaseTopic {
    public String interval;

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }
        final CandlesTickTopic that = (CandlesTickTopic) o;
        return Objects.equals(market, that.market) && Objects.equals(interval, that.interval);
    }
}
