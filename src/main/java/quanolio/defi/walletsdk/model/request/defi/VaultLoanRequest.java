/*
 * Plain public-field request pairing an account with a TokenVolumeV3 and a timestamp.
 */
package quanolio.defi.walletsdk.model.request.defi;

import quanolio.defi.walletsdk.model.TokenVolumeV3;

public class VaultLoanRequest {
    public int accountId;
    public TokenVolumeV3 token;
    public long timestamp;
}
