/*
 * Holds an account id, an order hash and a client order id; Lombok adds accessors, a builder and
 * an all-args constructor.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor
@Data
@Builder
public class CancelOrderRequest {
    public Integer accountId;

    public String orderHash;

    public String clientOrderId;

}
