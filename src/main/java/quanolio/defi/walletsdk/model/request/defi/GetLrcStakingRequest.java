/*
 * Holds a wallet and an address string. Lombok adds accessors, a builder and a two-argument
 * constructor.
 */
package quanolio.defi.walletsdk.model.request.defi;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor
@Data
@Builder
public class GetLrcStakingRequest {

    public String wallet;
    public String address;
}
