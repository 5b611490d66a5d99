package com.walletconnect;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.guardian.GetGuardianApproveListResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetWalletApproveListResponse;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianStatus;
import quanolio.defi.walletsdk.model.response.guardian.ProtectStatus;

import org.greenrobot.eventbus.EventBus;

/**
 * The guardian side of the current wallet: the wallet's own requests waiting for its guardians'
 * approval, the requests of protected wallets waiting for this wallet's signature, and the
 * counts the guardian badges show. Guardians and protects themselves live in GuardianManager.
 */
public class GuardianApprovals {
    public static GuardianApprovals instance;
    public Context context;
    /** The wallet's own requests that wait for its guardians (w3 getApproveList). */
    public List<GetWalletApproveListResponse.ApproveMetaTxData> approves = new ArrayList<>();
    /** Requests of protected wallets that wait for this wallet to sign as their guardian. */
    public List<GetGuardianApproveListResponse.GuardianNeedApprove> guardianApproves = new ArrayList<>();

    /** What became of adding a guardian, stored on the guardian as its status. */
    public enum f {
        GUARDIAN_ADDITION_NORMAL,
        GUARDIAN_ADDITION_NONCE_ERROR_RETRY,
        GUARDIAN_ADDITION_REJECTED
    }

    public GuardianApprovals(Context context) {
        this.context = context;
    }

    public static GuardianApprovals getInstance(Context context) {
        synchronized (GuardianApprovals.class) {
            if (instance == null) {
                instance = new GuardianApprovals(context.getApplicationContext() == null ? context : context.getApplicationContext());
            }
            return instance;
        }
    }

    /** The wallet's pending requests, as last synced. */
    public List<GetWalletApproveListResponse.ApproveMetaTxData> i() {
        return new ArrayList<>(approves);
    }

    /** Syncs the wallet's pending requests; the callback hears success or the error, then completion. */
    public void A(final CompletionCallback callback) {
        ApiClient.getInstance(context).getApi().getWalletApproveList()
                .subscribeOn(IoScheduler.io()).observeOn(SchedulerProvider.getScheduler())
                .subscribe(response -> {
                    if (response != null && GuardianHelper.isResultSuccess(response.resultInfo)) {
                        approves = response.approveData == null ? new ArrayList<>() : new ArrayList<>(response.approveData);
                        EventBus.getDefault().post(new EventBusBase(EventBusType.WA_REQUEST_LIST_REFRESH));
                        if (callback != null) {
                            callback.onSuccess();
                            callback.onCompleted();
                        }
                    } else if (callback != null) {
                        callback.onError(new IllegalStateException("getApproveList failed"));
                        callback.onCompleted();
                    }
                }, e -> {
                    if (callback != null) {
                        callback.onError(e);
                        callback.onCompleted();
                    }
                });
    }

    /** Syncs the wallet's pending requests with no one waiting for the answer. */
    public void z() {
        A(null);
    }

    /** Syncs the requests that wait for this wallet's signature as a guardian. */
    public void D() {
        ApiClient.getInstance(context).getApi().walletService
                .getGuardianApproveList(WalletManager.getApiKey(context), WalletManager.getContractWalletAddress(context))
                .subscribeOn(IoScheduler.io()).observeOn(SchedulerProvider.getScheduler())
                .subscribe(response -> {
                    if (response != null && GuardianHelper.isResultSuccess(response.resultInfo)) {
                        guardianApproves = response.data == null || response.data.approves == null
                                ? new ArrayList<>() : new ArrayList<>(response.data.approves);
                        EventBus.getDefault().post(new EventBusBase(EventBusType.GuardianNeedApprove));
                    }
                }, e -> {
                });
    }

    /**
     * Refreshes each guardian of the wallet from the server, then says the statuses changed; the
     * wallet's guardian level (GuardianSafetyLevel) is asked for again too.
     */
    public void w() {
        GuardianSafetyLevel.getInstance(context).load();
        List<Guardian> guardians = GuardianManager.getInstance(context).getActiveGuardians();
        if (guardians == null || guardians.isEmpty()) {
            return;
        }
        final int[] left = {guardians.size()};
        for (Guardian guardian : guardians) {
            GuardianHelper.refreshGuardian(context, guardian, ok -> {
                if (--left[0] == 0) {
                    EventBus.getDefault().post(new EventBusBase(EventBusType.GUARDIAN_STATUS_REFRESH));
                }
            });
        }
    }

    /**
     * Records what became of adding the guardian at this address (an ordinal of f), kept in the
     * wallet's settings so a retry notice survives the list being rebuilt.
     */
    public void B(String guardianAddress, int additionStatus) {
        SharedPrefsManager.putValue(context, "quanolio:GUARDIAN_ADDITION_STATUS_" + guardianAddress.toLowerCase(), additionStatus);
    }

    /** What became of adding the guardian at this address, GUARDIAN_ADDITION_NORMAL when nothing was recorded. */
    public int additionStatus(String guardianAddress) {
        Object status = SharedPrefsManager.getValue(context, "quanolio:GUARDIAN_ADDITION_STATUS_" + guardianAddress.toLowerCase(),
                f.GUARDIAN_ADDITION_NORMAL.ordinal());
        return status instanceof Integer ? (Integer) status : f.GUARDIAN_ADDITION_NORMAL.ordinal();
    }

    /** Guardians whose addition or removal waits for this wallet, or failed and needs a retry. */
    public int r() {
        int count = 0;
        List<Guardian> guardians = GuardianManager.getInstance(context).getActiveGuardians();
        if (guardians != null) {
            for (Guardian guardian : guardians) {
                int status = guardian.guardianStatus;
                if (status == GuardianStatus.addGuardianWaitingConfirm.ordinal()
                        || status == GuardianStatus.removeGuardianWaitingConfirm.ordinal()
                        || status == GuardianStatus.waitingConfirm.ordinal()
                        || status == GuardianStatus.addRejected.ordinal()
                        || status == GuardianStatus.nonceTooLow.ordinal()) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Wallets that asked this wallet to guard them and wait for its answer. */
    public int q() {
        int count = 0;
        List<Guardian> protects = GuardianManager.getInstance(context).getActiveProtects();
        if (protects != null) {
            for (Guardian protect : protects) {
                int status = protect.protectStatus;
                if (status == ProtectStatus.addGuardianWaitingConfirm.ordinal()
                        || status == ProtectStatus.removeGuardianWaitingConfirm.ordinal()
                        || status == ProtectStatus.waitingConfirm.ordinal()) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Requests of protected wallets waiting for this wallet's signature. */
    public int s() {
        return guardianApproves.size();
    }

    /** Everything the guardian screens flag: r + q + s. */
    public int p() {
        return r() + q() + s();
    }
}
