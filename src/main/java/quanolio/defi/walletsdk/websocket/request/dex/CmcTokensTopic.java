/*
 * Subscription topic for token prices in one currency; equal only when WebsocketBaseTopic.equals
 * holds and the currencies match, two null currencies included.
 */
package quanolio.defi.walletsdk.websocket.request.dex;

import java.util.Objects;

/**
 * The token prices topic in one currency.
 */
public class CmcTokensTopic extends WebsocketBaseTopic {
    public String currency;

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }
        return Objects.equals(currency, ((CmcTokensTopic) o).currency);
    }
}
