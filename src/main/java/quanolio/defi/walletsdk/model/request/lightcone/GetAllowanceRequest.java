/*
 * Pairs owner and token strings with no null checks, so either may be left null.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 *  check the allowance of user.
 */
@Data
@Builder
@AllArgsConstructor
public class GetAllowanceRequest {
    private String owner;
    private String token;
}
