/*
 * Carries wallet, owner and network strings for a Google security request, built through Lombok's
 * builder or all-args constructor.
 */
package quanolio.defi.walletsdk.model.response.lightcone.hebao2fa;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class Hebao2FaGoogleSecurityRequest {
    public String wallet;
    public String owner;
    public String network;
}
