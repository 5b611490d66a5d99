/*
 * Carries an account id and a token id; Lombok generates the builder, accessors and all-argument
 * constructor.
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
public class GetOrderIdRequest {
     private Integer accountId;
     private Integer tokenSId;
}
