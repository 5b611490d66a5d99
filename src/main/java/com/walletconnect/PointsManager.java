package com.walletconnect;

import android.content.Context;

import java.math.BigDecimal;

import quanolio.defi.walletsdk.model.response.guardian.GetPointResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetSignInDetailResponse;

/**
 * The wallet's reward points and daily sign-in: the points balance fetched from the backend
 * (`w3/point`) and both it and the last sign-in detail kept in the wallet's preferences.
 */
public class PointsManager {

    public static final String POINTS_KEY = "quanolio:WALLET_POINTS_STRUCTURE";
    public static final String SIGN_IN_KEY = "quanolio:WALLET_POINTS_SIGN_IN_DETAIL";

    public interface a {
        /** Called once new points are stored, with their whole total. */
        void a(int total);
    }

    public static PointsManager instance;
    public final Context context;

    public PointsManager(Context context) {
        this.context = context;
    }

    public static PointsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PointsManager.class) {
                if (instance == null) {
                    instance = new PointsManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** Whether the user has not signed in yet today: the last sign-in is before today's start. */
    public boolean c(GetSignInDetailResponse.GetSignInDetailResponseData detail) {
        return detail != null && detail.lastSignInTime < detail.todayBegin;
    }

    /** The stored points, or null before the first fetch. */
    public GetPointResponse.GetPointData d() {
        return SharedPrefsManager.getObject(context, POINTS_KEY, GetPointResponse.GetPointData.class);
    }

    /** Fetches the points; a successful answer is stored and then reported to listener. */
    public void h(a listener) {
        new ContractHelper(context).getPoint()
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(response -> onPoints(response, listener), PointsManager::onError);
    }

    public final void onPoints(GetPointResponse response, a listener) {
        if (response == null || response.resultInfo == null || !response.resultInfo.isSuccessful() || response.data == null) {
            return;
        }
        i(response.data);
        if (listener != null) {
            listener.a(total(response.data));
        }
    }

    public static void onError(Throwable e) {
        Logger.e("points: " + e);
    }

    public static int total(GetPointResponse.GetPointData data) {
        try {
            return new BigDecimal(data.pointTotal).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    public void i(GetPointResponse.GetPointData data) {
        SharedPrefsManager.putValue(context, POINTS_KEY, data);
    }

    public void l(GetSignInDetailResponse.GetSignInDetailResponseData detail) {
        SharedPrefsManager.putValue(context, SIGN_IN_KEY, detail);
    }
}
