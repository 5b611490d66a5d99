package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.wallet.model.MixRecord;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.user.UserTransactionsResponse;

/**
 * ActivityRepository under the short names the history list uses: k loads the next page, p tells
 * whether the end is reached, w starts over, y picks the mode; g maps a layer-2 transaction onto
 * an activities row.
 */
public class ActivityHistoryPager extends ActivityRepository {

    public ActivityHistoryPager(Context context) {
        super(context);
    }

    public BaseObservable<List<MixRecord>> k(int pageSize, String typeNames) {
        return loadPage(pageSize, typeNames);
    }

    public boolean p() {
        return isExhausted();
    }

    public void w() {
        reset();
    }

    public void y(int mode) {
        setMode(mode);
    }
}
