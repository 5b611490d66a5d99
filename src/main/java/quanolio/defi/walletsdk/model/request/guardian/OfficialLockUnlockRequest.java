/*
 * Carries a wallet lock or unlock request with contact, identifier and two-factor fields; Lombok
 * adds accessors, a builder and a constructor.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaRequestInfo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Data
@AllArgsConstructor
@Builder
@ToString
public class OfficialLockUnlockRequest {
    public String ens;
    public String email;
    public String phoneNumber;

    public String countryCode;

    public String wallet;
    public String network;
    /**
     * Boxed, so it may be null as well as true or false.
     */
    public Boolean    lock;

    public String requestId;
    public String securityId;

    public Hebao2FaRequestInfo twoFactorRequest;
}
