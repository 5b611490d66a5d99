/*
 * Pairs an account id with a token id for a next-order lookup, with Lombok accessors and a
 * builder.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@AllArgsConstructor
@Data
@Builder
@ToString
public class GetNextOrderRequest {
    private Integer accountId;
    private Integer tokenSId;

}
