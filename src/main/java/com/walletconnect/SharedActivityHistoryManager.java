package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserBillsResponse;

/**
 * The wallet's token activity history under its short name. It is the same object
 * ActivityHistoryManager.getInstance hands out. The setters narrow the next reload: layer from
 * and to ("L1", "L2", "" for any), income ("true" incoming, "false" outgoing, "" both), start and
 * end time (epoch ms, 0 for no bound) and counterparty address.
 */
public class SharedActivityHistoryManager extends ActivityHistoryManager {

    public SharedActivityHistoryManager(Context context) {
        super(context);
    }

    public static SharedActivityHistoryManager getShared(Context context) {
        synchronized (ActivityHistoryManager.class) {
            if (!(instance instanceof SharedActivityHistoryManager)) {
                instance = new SharedActivityHistoryManager(context.getApplicationContext());
            }
            return (SharedActivityHistoryManager) instance;
        }
    }

    /** A DEX bill as an activity record, amounts at its token's precision. */
    public static GetActivitiesResponse.GetActivitiesResponseData billToActivityRecord(Context context, GetUserBillsResponse.Transaction bill) {
        return fillPrecision(billToActivity(context, bill), context);
    }

    // Filters.
    public void A(String layerFrom) {
        setLayerFrom(layerFrom);
    }

    public void E(String layerTo) {
        setLayerTo(layerTo);
    }

    public void B(String income) {
        setIncome(income);
    }

    public void C(long startTime) {
        setStartTime(startTime);
    }

    public void z(long endTime) {
        setEndTime(endTime);
    }

    public void D(String address) {
        setTransferAddress(address);
    }

    // Loading.
    /** Loads the next page (the first when firstPage); done.a(reachedEnd) runs when it is in. */
    public void h(boolean firstPage, final PageLoadCallback done) {
        reload(firstPage, new BoolResultCallback() {
            @Override
            public void onResult(boolean ok) {
                done.a(ok);
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    public void u() {
        refreshActivities();
    }

    public void w() {
        reset();
    }

    public List<GetActivitiesResponse.GetActivitiesResponseData> k() {
        return getActivities();
    }

    public int n() {
        return getPendingCount();
    }

    public long m() {
        return getLatestId();
    }
}
