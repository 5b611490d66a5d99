/*
 * Identifies one order by account id and order hash, with Lombok accessors, a builder and an
 * all-arguments constructor.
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
public class GetOrderDetailRequest {
    private Integer accountId;
    private String orderHash;

}
