package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;

/**
 * NftActivityManager under the short name the activity page uses: i is the shared instance, f
 * loads a page, j the merged activities, u the start time, t and v the from and to layers.
 */
public class WalletActivityFeed extends NftActivityManager {

    public WalletActivityFeed(Context context) {
        super(context);
    }

    public static WalletActivityFeed getFeed(Context context) {
        synchronized (NftActivityManager.class) {
            if (!(instance instanceof WalletActivityFeed)) {
                instance = new WalletActivityFeed(context);
            }
            return (WalletActivityFeed) instance;
        }
    }

    public void f(boolean isLoadMore, BoolResultCallback listener) {
        refresh(isLoadMore, listener);
    }

    public List<GetActivitiesResponse.GetActivitiesResponseData> j() {
        return getActivities();
    }

    public void u(long startTime) {
        setStartTime(startTime);
    }

    public void t(String fromLayer) {
        setFromLayer(fromLayer);
    }

    public void v(String toLayer) {
        setToLayer(toLayer);
    }

    public void s(long endTime) {
        setEndTime(endTime);
    }

    public void q() {
        reset();
    }
}
