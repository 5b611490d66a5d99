/*
 * Lombok-built request pairing a wallet with its settings held as one string, with accessors, a
 * builder and an all-arguments constructor.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor
@Data
@Builder
public class AppSettingRequest {
    private String wallet;
    private String settings;
}
