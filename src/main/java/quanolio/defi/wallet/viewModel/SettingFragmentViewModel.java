/*
 * Tracks whether the current smart wallet still needs an ENS name bound, and polls the backend
 * until a pending bind finishes. checkEnsBindState decides from stored settings whether to show
 * the bind prompt. startEnsStatusTimer then polls every ten seconds, first through
 * queryHebaoEnsTxs for the newest matching transaction and, once that transaction reports status
 * 1, through queryEnsBindStatus. Each query outcome that ends polling cancels the shared timer,
 * and the query methods post WalletEnsBindSuccess or WalletEnsBindError on the EventBus; onCleared
 * also cancels the timer.
 */
package quanolio.defi.wallet.viewModel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.walletconnect.BackendApiClient;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.TextChecks;
import com.walletconnect.BackendWalletRecord;
import com.walletconnect.RxSubscriber;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;

import org.greenrobot.eventbus.EventBus;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

public class SettingFragmentViewModel extends ViewModel {
    /**
     * True only when the prompt to bind an ENS name should show; every path that ends polling sets
     * it to false.
     */
    public MutableLiveData<Boolean> ensBindState = new MutableLiveData<>();
    /**
     * Set to true only on the success path of queryEnsBindStatus; nothing here sets it back.
     */
    public MutableLiveData<Boolean> ensBindSuccess = new MutableLiveData<>();

    /**
     * The single polling timer; null means not polling, which is why both start and cancel test
     * it.
     */
    public Timer timer;

    /**
     * Chooses what each timer tick queries: false runs queryHebaoEnsTxs and true runs
     * queryEnsBindStatus. It is reset to false whenever a new timer starts.
     */
    public boolean ensBindPending = false;

    /**
     * Reads the stored ENS setting status and sets ensBindState. When the status is "true" in any
     * letter case it returns without touching the LiveData, which keeps its previous value.
     */
    public void checkEnsBindState() {
        String status = AccountUtils.getSettingEnsStatus(APP.getInstance());
        Log.i("checkens", "checkSetEnsStatus -- " + status);

        // Returning if already set
        if ("true".equalsIgnoreCase(status)) {
            return;
        }
        // Any one of these wallet conditions rules out binding, so the prompt is hidden.
        if (AccountUtils.isAlwaysEnabled() || (!AccountUtils.isSmartWallet(APP.getInstance()))
                || (!AccountUtils.isDexWalletReady(APP.getInstance())) || (!AccountUtils.isEthereumFamilyNetwork(APP.getInstance()))) {
            ensBindState.setValue(false);
            return;
        } else {
            // No ENS on the contract wallet yet: a non-empty stored status shows the prompt, while
            // an empty one hides it.
            if (TextChecks.isEmpty(AccountUtils.getContractWalletEns(APP.getInstance()))) {
                if (TextChecks.isNotEmpty(status) && !status.equals("true")) {
                    ensBindState.setValue(true);
                } else {
                    ensBindState.setValue(false);
                }
            } else {
                // The wallet already has an ENS. An empty status is recorded as prompted with
                // "true", and the prompt stays hidden either way.
                if(TextChecks.isEmpty(status)) {
                    CurrentWalletState.setEnsBindPrompted(APP.getInstance(), "true");
                }
                ensBindState.setValue(false);
            }
        }
    }

    /**
     * Asks the wallet record to refresh and acts on the callback code. Either outcome stops
     * polling and hides the prompt, so a failed check is not retried by the timer.
     */
    public final void queryEnsBindStatus() {
        BackendWalletRecord.getInstance(APP.getInstance()).x(false, new BackendWalletRecord.a() {
            @Override
            public void a(int code) {
                Log.i("checkens", "----getstatus -- " + code);
                // Success needs both code 0 and a non-empty stored setting status; any other
                // combination takes the failure branch.
                if (code == 0 && TextChecks.isNotEmpty(AccountUtils.getSettingEnsStatus(APP.getInstance()))) {
                    AccountUtils.setSettingEnsStatus(APP.getInstance(), AccountUtils.getSettingEnsStatus(APP.getInstance()));
                    CurrentWalletState.setEnsBindPrompted(APP.getInstance(), "true");
                    ensBindState.setValue(false);
                    cancelEnsStatusTimer();
                    ensBindSuccess.setValue(true);
                    EventBus.getDefault().post(new EventBusBase(EventBusType.WalletEnsBindSuccess));
                } else {
                    CurrentWalletState.setEnsBindPrompted(APP.getInstance(), "");
                    ensBindState.setValue(false);
                    cancelEnsStatusTimer();
                    EventBus.getDefault().post(new EventBusBase(EventBusType.WalletEnsBindError));
                }
            }
        });
    }

    /**
     * Looks up the current wallet's most recent matching transaction. It returns at once when the
     * DEX wallet is not ready, so a timer tick then does nothing.
     */
    public final void queryHebaoEnsTxs () {
        Log.i("checkens", "---- getTxsFromHebaoForSetEnsStatus");
        if(!AccountUtils.isDexWalletReady(APP.getInstance())) {
            return;
        }

        // Query for the first page (offset 0, up to 20 items) of the current wallet's activities,
        // filtered by the subTypes and heBaoTxTypes values below.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("wallet", CurrentWalletState.getCurrentWalletAddress(APP.getInstance()));
        hashMap.put("to", "");
        hashMap.put("offset", 0);
        hashMap.put("limit", 20);
        hashMap.put("cost", false);
        hashMap.put("subTypes", "0");
        hashMap.put("heBaoTxTypes", "41");
        Log.i("checkens", "----");
        // The request runs on the IO scheduler and its result is delivered on SchedulerProvider's
        // scheduler, where the LiveData updates below happen.
        BackendApiClient.sharedClient(APP.getInstance()).a()
                .E(AccountUtils.getContractWalletApiKey(APP.getInstance()), hashMap)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .G(new RxSubscriber<GetActivitiesResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors change no state, so the next timer tick simply queries again.
                        unsubscribe();
                    }

                    @Override
                    public void onNext(GetActivitiesResponse getHeBaoTxsResponse) {
                        unsubscribe();
                        Log.i("checkens", "----" + getHeBaoTxsResponse.resultInfo.code);
                        if (ActivityStatusUtils.isResultSuccess(getHeBaoTxsResponse.resultInfo)) {
                            // Only the first entry is inspected. An empty list, a failed result,
                            // or a first status of 0 or below leaves polling running unchanged.
                            if (getHeBaoTxsResponse.data != null && getHeBaoTxsResponse.data.size() > 0) {
                                Log.i("checkens", "---- " + getHeBaoTxsResponse.data.get(0).status);
                                // Status 1 switches later ticks to the bind status check and also
                                // runs that check immediately.
                                if (getHeBaoTxsResponse.data.get(0).status == 1) {
                                    ensBindPending = true;
                                    queryEnsBindStatus();
                                } else if (getHeBaoTxsResponse.data.get(0).status > 1) {
                                    // A status above 1 takes the same failure path as
                                    // queryEnsBindStatus: it clears the prompted flag, hides the
                                    // prompt, stops polling and posts the error event.
                                    CurrentWalletState.setEnsBindPrompted(APP.getInstance(), "");
                                    ensBindState.setValue(false);
                                    cancelEnsStatusTimer();
                                    EventBus.getDefault().post(new EventBusBase(EventBusType.WalletEnsBindError));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Starts polling only when no timer exists, so repeated calls never stack timers. The pending
     * flag is reset so the first tick looks at transactions.
     */
    public void startEnsStatusTimer() {
        Log.e("checkens", "startCheckSetEnsStatusTimer");
        if (timer == null) {
            ensBindPending = false;
            timer = new Timer();
            // The first tick runs after 1000 ms, then every 10000 ms (ten seconds), on the Timer's
            // own thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if(ensBindPending) {
                        queryEnsBindStatus();
                    } else {
                        queryHebaoEnsTxs();
                    }
                }
            }, 1000, 1 * 10000);
        }
    }

    /**
     * Cancels and drops the timer so a later startEnsStatusTimer creates a fresh one; with no
     * timer it does nothing.
     */
    public final void cancelEnsStatusTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onCleared() {
        // Stops the timer so ticks do not keep running after the ViewModel is discarded.
        cancelEnsStatusTimer();
        super.onCleared();
    }

}
