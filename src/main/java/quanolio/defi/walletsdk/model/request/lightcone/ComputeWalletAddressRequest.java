/*
 * Pairs an owner with a contract address as strings; Lombok supplies accessors, a builder and an
 * all-args constructor.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor
@Data
@Builder
public class ComputeWalletAddressRequest {
    public String owner;

    public String contractAddress;
}
