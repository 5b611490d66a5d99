/*
 * Holds wallet, owner and network, filled by a three-argument constructor.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class ActivableConfirmRequest {
    public String wallet;
    public String owner;
    public String network;
}
