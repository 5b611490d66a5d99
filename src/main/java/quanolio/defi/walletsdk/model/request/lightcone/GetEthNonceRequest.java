/*
 * Wraps one address for a nonce lookup, built through Lombok's builder or single-argument
 * constructor.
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
public class GetEthNonceRequest {
    private String address;

}
