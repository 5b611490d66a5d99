/*
 * Pairs a wallet string with an ens string; Lombok supplies the builder, constructor and
 * accessors.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor
@Builder
@Data
public class RegisterEnsGasSettingRequest {
    public String wallet;
    public String ens;
}
