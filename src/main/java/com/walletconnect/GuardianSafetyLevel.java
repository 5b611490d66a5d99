package com.walletconnect;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianServer;
import quanolio.defi.walletsdk.model.response.guardian.GuardianStatus;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

/**
 * How well the wallet is guarded: its guardians (GuardianManager's), and the safety level the
 * server gives them (w3 getGuardians: "HIGH", "MIDDLE" or "DANGER"). i checks an address before it
 * is added as a guardian (GuardianVerifier).
 */
public class GuardianSafetyLevel {
    public static GuardianSafetyLevel instance;
    public Context context;
    /** Whether the server's answer has arrived. */
    public boolean h = false;
    public String safeLevel = "";

    public GuardianSafetyLevel(Context context) {
        this.context = context;
    }

    /** The shared instance; the level is asked for by load (GuardianApprovals.w, the home page's refresh). */
    public static GuardianSafetyLevel getInstance(Context context) {
        synchronized (GuardianSafetyLevel.class) {
            if (instance == null) {
                instance = new GuardianSafetyLevel(context.getApplicationContext() == null ? context : context.getApplicationContext());
            }
            return instance;
        }
    }

    /** Whether the level is known, so the guardian list can be judged. */
    public static boolean isLevelLoaded() {
        return instance != null && instance.h;
    }

    /** Asks the server for the wallet's guardian level again. */
    public void load() {
        HashMap<String, Object> query = new HashMap<>();
        query.put("wallet", WalletManager.getContractWalletAddress(context));
        ApiClient.getInstance(context).getApi().getGuardians(query)
                .subscribeOn(IoScheduler.io()).observeOn(SchedulerProvider.getScheduler())
                .subscribe(response -> {
                    if (response != null && GuardianHelper.isResultSuccess(response.resultInfo) && response.guardianResponse != null) {
                        safeLevel = response.guardianResponse.level == null ? "" : response.guardianResponse.level;
                        h = true;
                        // a guardian the app does not hold yet (added or confirmed elsewhere) is taken in and listed
                        for (GuardianServer guardian : response.guardianResponse.guardians == null ? new ArrayList<GuardianServer>() : response.guardianResponse.guardians) {
                            if (GuardianManager.getInstance(context).getGuardianByAddress(guardian.guardianAddress) == null) {
                                GuardianHelper.syncGuardianFromServer(context, null, null, guardian, null, 0);
                                EventBus.getDefault().post(new EventBusBase(EventBusType.GUARDIAN_STATUS_REFRESH));
                            }
                        }
                    }
                }, e -> {
                });
    }

    /** The wallet's guardians. */
    public List<Guardian> o() {
        List<Guardian> guardians = GuardianManager.getInstance(context).getActiveGuardians();
        return guardians == null ? new ArrayList<>() : guardians;
    }

    /** How many guardians the wallet has. */
    public int m() {
        return o().size();
    }

    /** How many of them are in force (confirmed); 1 to 4 count as too few. */
    public int r() {
        int count = 0;
        for (Guardian guardian : o()) {
            if (guardian.guardianStatus != null && guardian.guardianStatus == GuardianStatus.isGuardian.ordinal()) {
                count++;
            }
        }
        return count;
    }

    /** The safety level of the wallet's assets, "" until the server answers. */
    public String q() {
        return safeLevel;
    }
}
