package com.walletconnect;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.model.MixRecord;

/** The NFT activity detail dialog under the short name the activity lists use; Z binds a record. */
public class cq1 extends NftActivityDetailDialog {

    public cq1(BaseActivity context) {
        super(context);
    }

    public cq1 Z(MixRecord record) {
        bind(record);
        return this;
    }
}
