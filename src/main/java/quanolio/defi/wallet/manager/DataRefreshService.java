/*
 * A started Android service that refreshes wallet and market data in the background on a fixed
 * schedule. Each start command cancels any existing Timer and task, resets the run counter and
 * schedules a new RefreshTask, first after 10 s and then every 60 s. Each run calls a fixed
 * sequence of singletons obtained from the application instance, and every fifth run also calls
 * BackendWalletRecord. onDestroy cancels the schedule so no run continues after the service is
 * gone, and binding is not offered because onBind returns null.
 */
package quanolio.defi.wallet.manager;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.walletconnect.TradeFees;
import com.walletconnect.DexMarkets;
import com.walletconnect.SharedActivityHistoryManager;
import com.walletconnect.BackendWalletRecord;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.AmmPoolStore;
import com.walletconnect.SharedTokenManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.wallet.view.APP;

public class DataRefreshService extends Service {

    public   Timer timer;
    public TimerTask timerTask;
    public boolean active = true;

    /**
     * Static, so the count is shared by every instance of the service and readable without a
     * reference; only RefreshTask increments it.
     */
    public static int refreshCount = 0;

    public static int getRefreshCount() {
        return refreshCount;
    }

    public static void setRefreshCount(int c) {
        DataRefreshService.refreshCount = c;
    }

    /**
     * Cancelling the old Timer and task first keeps a single schedule alive when onStartCommand
     * arrives repeatedly; otherwise each start would add another 60 s cadence.
     */
    public final void startRefreshTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        timer = new Timer();

        // Resetting makes the every-fifth-run check count from this schedule, so the extra call
        // happens on runs 5, 10, 15 and so on after each restart.
        refreshCount = 0;
        timerTask = new RefreshTask();
        // first run after 10 s, then every 60 s
        timer.schedule(timerTask, 10000, 60000);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startRefreshTimer();
        return super.onStartCommand(intent, flags, startId);
    }

    private class RefreshTask extends TimerTask {
        /**
         * Runs on the Timer's own background thread, so every call below executes off the main
         * thread.
         */
        public void run() {
            TradeFees.get(APP.getInstance()).i();

            try {
                String runningActivity;
                // Asks only for the topmost task and reads its top activity's class name; any
                // exception in this block is caught so the refresh calls after it still run.
                List<ActivityManager.RunningTaskInfo> taskList =
                        ((ActivityManager) APP.getInstance().getSystemService(APP.getInstance().ACTIVITY_SERVICE)).getRunningTasks(1);
                if (taskList != null) {
                    runningActivity = taskList.get(0).topActivity.getClassName();

                    if (runningActivity.endsWith(".AmmActivity")) {

                    }

                    if (runningActivity.endsWith(".MainActivity")) {

                    }
                }
            } catch (Exception exception) {

            }

            FiatPriceConverter.getConverter(APP.getInstance()).A(null);
            AmmPoolStore.getPoolStore(APP.getInstance()).Y();
            SharedTokenManager.getShared(APP.getInstance()).H();

            DexMarkets.get(APP.getInstance()).f0(
                    DexMarkets.get(APP.getInstance()).M(),
                    null
            );

            setRefreshCount(getRefreshCount() + 1);

            // every fifth run
            if (getRefreshCount() % 5 == 0) {
                // With the first run at 10 s and then every 60 s, run 5 falls at 10 + 4 × 60 = 250
                // s, so this call repeats about every five minutes.
                BackendWalletRecord.getInstance(APP.getInstance()).x(false, null);
            }

            SharedActivityHistoryManager.getShared(APP.getInstance()).u();
        }
    }
}
