/*
 * Trade subscription topic of one market; equal when WebsocketBaseTopic.equals holds and both
 * markets match under Objects.equals, so two null markets count as equal.
 */
package quanolio.defi.walletsdk.websocket.request.dex;

import java.util.Objects;

/**
 * The trades topic of a market.
 */
public class TradeTopic extends WebsocketBaseTopic {
    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }
        return Objects.equals(market, ((TradeTopic) o).market);
    }
}
