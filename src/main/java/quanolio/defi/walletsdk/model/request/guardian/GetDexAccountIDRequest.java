/*
 * Holds one wallet string as a request; Lombok generates accessors, equality and a builder.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor
@Data
@Builder
public class GetDexAccountIDRequest {
    public String wallet;
}
