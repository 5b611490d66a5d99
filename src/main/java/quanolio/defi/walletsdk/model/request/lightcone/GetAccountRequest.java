/*
 * Carries one private address string; Lombok generates accessors, builder and constructor.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class GetAccountRequest {
    private String address;
}
