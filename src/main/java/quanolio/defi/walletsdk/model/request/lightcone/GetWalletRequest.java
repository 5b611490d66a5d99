/*
 * Request holder for fetching a wallet by owner; Lombok supplies builder, accessors and toString,
 * and unset fields remain null.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Data
@Builder
@AllArgsConstructor
@ToString
public class GetWalletRequest {

    private String owner;

    private Long timestamp;
}
