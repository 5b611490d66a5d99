package com.walletconnect;

import quanolio.defi.walletsdk.model.response.guardian.GetGuardianApproveListResponse;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;

/**
 * One row of the list of wallets this wallet protects: type 0 carries a request waiting for this
 * guardian's approval (b), any other type a protected wallet (c).
 */
public class GuardedWalletRow {
    public int a;
    public GetGuardianApproveListResponse.GuardianNeedApprove b;
    public Guardian c;
}
