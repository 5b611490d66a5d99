/*
 * Owner and token strings; Lombok's constructor, setters and builder throw NullPointerException if
 * either is null.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NonNull;

/**
 *  check the allowance of user.
 */
@Data
@Builder
@AllArgsConstructor
public class GetAllowancesRequest {
    @NonNull private String owner;
    @NonNull private String token;
}
