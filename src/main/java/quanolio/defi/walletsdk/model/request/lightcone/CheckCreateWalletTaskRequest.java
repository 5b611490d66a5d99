/*
 * Bundles owner, salt, wallet, ens, contact and invite values as strings; Lombok generates
 * accessors, a builder and an all-args constructor.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor
@Data
@Builder
public class CheckCreateWalletTaskRequest {
    /**
     * The all-args constructor's parameters follow this field order.
     */
    public String owner;

    public String salt;

    public String wallet;

    public String ens;

    public String countryCode;

    public String phoneNumber;

    public String email;

    public String inviteCode;
}
