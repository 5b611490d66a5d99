/*
 * Holds a single legal value for a price query, with a Lombok-generated builder and accessors.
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
public class GetPriceRequest {
     private String legal;
}
