/*
 * Carries wallet-creation details plus a nested CreateWalletRequest authentication object; fields
 * are public, and Lombok also adds a builder and accessors.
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
public class LockCreateWalletGasSetting {

    public String ens;

    public String owner;

    public String requestId;

    public String salt;

    public String wallet;

    public String inviteCode;

    public String phoneNumber;

    public String countryCode;

    public String email;

    /**
     * Primitive, so the builder leaves it false when unset; Lombok names its accessors
     * isWaitDeposit() and setWaitDeposit().
     */
    public boolean isWaitDeposit;

    public String securityId;

    public String network;

    public CreateWalletRequest.CreateWalletAuthentication authentication;
}
