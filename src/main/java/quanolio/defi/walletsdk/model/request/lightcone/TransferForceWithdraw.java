/*
 * Carries a forced-withdraw transfer request's payer, payee, token, fee, storage, expiry and
 * ECDSA/EdDSA signature fields, with Lombok generating accessors, builder and equality.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class TransferForceWithdraw {
    public String ecdsaHash;

    public String ecdsaSignature;

    public String eddsaHash;

    public String eddsaSignature;

    public String exchange;

    public TokenNet maxFee;

    public String memo;

    public boolean payPayeeUpdateAccount;

    public String payeeAddr;

    public int payeeId;

    public String payerAddr;

    public int payerId;

    public long storageId;

    public TokenNet token;

    public long validUntil;

    public CounterFactualInfo counterFactualInfo;

    /**
     * Lombok's generated equals calls this on the other object, so equality needs both objects to
     * be TransferForceWithdraw instances.
     */
    public boolean canEqual(Object o) {
        return o instanceof TransferForceWithdraw;
    }
}
