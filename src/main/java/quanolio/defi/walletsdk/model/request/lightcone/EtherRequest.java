/*
 * Holds one private string, read and written through Lombok-generated accessors or builder.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class EtherRequest {
    private String data;
}
