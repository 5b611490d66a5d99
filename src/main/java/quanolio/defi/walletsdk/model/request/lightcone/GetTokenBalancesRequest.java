/*
 * Holds an owner address and a token address for a balance query.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NonNull;
import lombok.ToString;

@AllArgsConstructor
@Builder
@Data
@ToString
public class GetTokenBalancesRequest {
     @NonNull private String owner; // owner address
     @NonNull private String token; // token address
}
