/*
 * Holds the markets and limit of a ticker query; the fields lack private, yet Lombok still
 * generates their accessors.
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
public class GetTickersRequest {
     String[] markets;
     Integer limit;
}
