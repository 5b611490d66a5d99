package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.wallet.model.MixRecord;

/**
 * ActivityHistoryLoader under the short name the NFT history page uses: g loads a page, k tells
 * whether more is left, p starts over, q picks the mode.
 */
public class NftHistoryLoader extends ActivityHistoryLoader {

    public NftHistoryLoader(Context context) {
        super(context);
    }

    public ApiCall<List<MixRecord>> g(int limit) {
        return loadRecords(limit);
    }

    public boolean k() {
        return hasMore();
    }

    public void p() {
        reset();
    }

    public void q(int mode) {
        setLoadMode(mode);
    }
}
