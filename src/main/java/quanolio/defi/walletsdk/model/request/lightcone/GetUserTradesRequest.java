/*
 * Holds the account, order hash, market and paging values of a trades query; the package-private
 * fields still get Lombok accessors.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@AllArgsConstructor
@Builder
@Data
@ToString
public class GetUserTradesRequest {
     Integer accountId;
     String orderHash;
     String market;
     Integer fromId;
     Integer limit;
     Long offset;
}
