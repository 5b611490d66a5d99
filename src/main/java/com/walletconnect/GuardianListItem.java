package com.walletconnect;

import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GetWalletApproveListResponse;

/**
 * One row of the guardian list: type 0 carries a pending meta transaction of the wallet (b),
 * any other type a guardian (c).
 */
public class GuardianListItem {
    public int a;
    public GetWalletApproveListResponse.ApproveMetaTxData b;
    public Guardian c;
}
