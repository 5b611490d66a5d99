/*
 * Plain holder, with Lombok-generated accessors and toString, pairing a token with its price and
 * fee strings.
 */
package quanolio.defi.walletsdk.model.response.relay;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class TokenTransaction {
    private Token token;
    private double price;
    private String enterAmount;
    private String fee;
    private String totalFee;

}
