/*
 * Holds an account id and an array of token ids, built through the Lombok builder or constructor.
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
public class GetUserBalancesRequest {

     private Integer accountId;
     private Integer[] tokenIds;

}
