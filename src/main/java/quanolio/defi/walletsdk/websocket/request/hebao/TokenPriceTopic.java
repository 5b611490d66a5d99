/*
 * Token price subscription carrying a topic string, token address and currency, set through the
 * Lombok builder, with equality over all three.
 */
package quanolio.defi.walletsdk.websocket.request.hebao;

import lombok.Builder;
import lombok.Data;

@Data
public class TokenPriceTopic {

    public String topic;
    public String tokenAddress;
    public String currency;

    @Builder
    public TokenPriceTopic(String topic, String tokenAddress, String currency) {
        this.topic = topic;
        this.tokenAddress = tokenAddress;
        this.currency = currency;
    }

}
