/*
 * Single-field request built through Lombok's builder or all-arguments constructor, with generated
 * accessors.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Builder
@AllArgsConstructor
@Data
public class RegisterEOAWalletRequest {
    public String wallet;
}
