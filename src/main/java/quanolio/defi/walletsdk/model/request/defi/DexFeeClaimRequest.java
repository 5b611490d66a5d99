/*
 * Groups a long accountId with a TokenVolumeV3 and a TransferForceWithdraw. Lombok adds accessors,
 * a builder and a constructor taking all three in declared order.
 */
package quanolio.defi.walletsdk.model.request.defi;

import quanolio.defi.walletsdk.model.TokenVolumeV3;
import quanolio.defi.walletsdk.model.request.lightcone.TransferForceWithdraw;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor
@Data
@Builder
public class DexFeeClaimRequest {

    public long accountId;
    public TokenVolumeV3 token;
    public TransferForceWithdraw transfer;
}
