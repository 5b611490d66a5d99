package quanolio.defi.walletsdk.websocket.response;

import lombok.Data;

/**
 * The data of a wallet-socket "tokenprice" push: a token's new price in a currency.
 */
@Data
public class WebcoketPriceChangeResponse {
    public String token;
    public String symbol;
    public String price;
    public String currency;
}
