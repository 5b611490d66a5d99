package com.walletconnect;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.model.MixRecord;

/** The NFT activity detail dialog under the short name the activity lists use; Z binds a record. */
public class NftRecordDetailDialog extends NftActivityDetailDialog {

    public NftRecordDetailDialog(BaseActivity context) {
        super(context);
    }

    public NftRecordDetailDialog Z(MixRecord record) {
        bind(record);
        return this;
    }
}
