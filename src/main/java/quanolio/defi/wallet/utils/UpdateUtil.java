/*
 * Drives the in-app update flow: checkUpdate asks the backend for the latest version,
 * onVersionResponse compares it with the installed one and showUpdateDialog throttles and shows
 * either a store-redirect alert when offline or a custom dialog when online. From the dialog,
 * handleUpdateAction asks for storage permission, starts a watchdog timer and streams the APK into
 * the app's external "apk" folder, then switches the dialog to an install button. All state lives
 * in static fields shared by these steps and their callbacks: the dialog and its binding, the
 * activity reference, the running HTTP call, the timer and progress. notifyResult reports the
 * outcome once to the callback registered by the last checkUpdate.
 */
package quanolio.defi.wallet.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppHttpClient;
import com.walletconnect.HttpCall;
import com.walletconnect.BackendApiClient;
import com.walletconnect.ConfirmPrompts;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.OkHttpRequest;
import com.walletconnect.AppEnvironment;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.HttpCallback;
import com.walletconnect.NetworkConnectivity;
import com.walletconnect.NetworkStatusChecker;
import com.walletconnect.ActivityStack;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.ResultSubject;
import com.walletconnect.AppDialog;
import com.walletconnect.CallResponse;
import com.walletconnect.DoubleTapGuard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.SplashActivity;
import quanolio.defi.wallet.databinding.DialogUpdateBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.NetworkStatus;
import quanolio.defi.walletsdk.model.response.lightcone.GetAppVersionResponse;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.RxUtils;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.ShareImageUtils;

public class UpdateUtil {
    /**
     * Used as both the first delay and the period of the watchdog timer, so it ticks once per 1000
     * ms.
     */
    private static final long TIMER_DELAY = 1000;
    /**
     * Number of ticks without progress before the install prompt appears: 30 ticks at 1000 ms is
     * about 30 seconds.
     */
    private static final int TIMER_TRIGGER_TIME = 30;
    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms, so a non-forced online prompt appears at most once per
     * 24 hours.
     */
    private static final long SHOW_DIALOG_INTERVAL = 1000 * 60 * 60 * 24;
    /**
     * Three times the daily interval (259,200,000 ms), used for the offline alert.
     */
    private static final long DISABLED_NETWORK_DIALOG_INTERVAL = 1000 * 60 * 60 * 24 * 3;
    /**
     * Preference key holding the last prompt time as a millisecond string written by
     * String.valueOf(System.currentTimeMillis()).
     */
    private static final String UPDATE_SHOWTIME = "UPDATE_SHOWTIME";
    /**
     * Preference key with three states: empty, "1" after the first "later", or a version string
     * that suppresses prompts for that exact version.
     */
    private static final String UPDATE_VERSION = "UPDATE_VERSION";
    public static ResultSubject<Boolean> resultSubject = ResultSubject.create();
    /**
     * Set by onVersionResponse; false both when no newer version exists and when the user already
     * chose to skip this one.
     */
    public static boolean hasNewVersion = false;
    /**
     * Reset in every checkUpdate and taken from the server response; it blocks the throttling, the
     * cancel action and the dialog keys.
     */
    public static boolean forceUpdate = false;
    public static String newVersion = "";
    public interface UpdateCallback {
        void onResult(boolean isUpdate);
    }
    /**
     * One-shot listener: notifyResult calls it and then sets it to null.
     */
    public static UpdateCallback callback;

    /**
     * Last whole percent written during the download; the watchdog treats 0 as "no data arrived
     * yet".
     */
    public static int progress = 0;
    public static DialogUpdateBinding binding;
    /**
     * Set only by showUpdateDialog and cleared on dismissal; the download, timer and install
     * prompt post UI work through it.
     */
    public static WeakReference<Activity> activityRef;
    /**
     * Set when the install prompt is shown so the watchdog does not trigger again.
     */
    public static boolean busy = false;

    public static int timerSeconds = 0;
    public static Timer timer;

    /**
     * The running APK download, kept so a new dialog or a dismissal can cancel it.
     */
    public static HttpCall call;

    /**
     * Compared with the id in download-complete broadcasts; -1 means no download is awaited.
     */
    public static long downloadId = -1;
    public static Dialog dialog;

    /**
     * Resolved APK URL kept for the fallback prompt, which opens it in an external viewer.
     */
    public static String apkUrl = "";
    /**
     * Set instead of opening the store when "update now" is pressed on the splash screen.
     */
    public static boolean showSplashUpdate = false;

    /**
     * A visible dialog makes this return at once, without calling the new callback.
     */
    public static void checkUpdate(final WeakReference<Activity> activityRef, UpdateCallback callBack) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        // A dialog that exists but is hidden is dropped, so createUpdateDialog will build a fresh
        // one.
        dialog = null;

        // A null callback is replaced by a no-op listener, so the slot is filled for this check.
        if (callBack == null) {
            callback = new UpdateCallback() {
                @Override
                public void onResult(boolean isUpdate) {

                }
            };
        } else {
            callback = callBack;
        }
        forceUpdate = false;

        // The success lambda passes the version response to onVersionResponse, the failure lambda
        // passes the error to onVersionError.
        BackendApiClient.sharedClient(APP.getInstance())
                .a().G()
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        r -> {
                            onVersionResponse(activityRef, r);
                        },
                        e -> {
                            onVersionError(e);
                        }
                );
    }

    /**
     * Starts the watchdog for a download: any earlier timer is cancelled and the counters,
     * progress and busy flag are reset, so call it before downloadApk starts writing progress.
     */
    public static void startProgressTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timerSeconds = 0;
        progress = 0;
        timer = new Timer();
        busy = false;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timerSeconds += 1;
                // Fires only once 30 seconds have passed, no percent has been written, an activity
                // is attached and no prompt is already showing; e.g. a stalled connection at tick
                // 30 with progress 0 offers the URL instead.
                if (timerSeconds >= TIMER_TRIGGER_TIME && progress == 0 && activityRef != null && !busy) {
                    promptInstallNow();

                    // The timer cancels itself after prompting, so the prompt appears at most once
                    // per startProgressTimer call.
                    timerSeconds = 0;
                    timer.cancel();
                    timer = null;
                }
            }

        }, TIMER_DELAY, TIMER_DELAY);
    }

    /**
     * Deletes lrc_wallet.apk from the app's external "apk" folder before a new download, returning
     * true only when a file existed and was removed.
     */
    public static boolean deleteApkFile() {
        File file = new File(APP.getInstance().getExternalFilesDir("apk").getAbsolutePath());
        File filePath = null;

        if (file != null && file.exists()) {
            Uri uri = Uri.withAppendedPath(Uri.fromFile(file), "lrc_wallet" + ".apk");
            if (uri != null) {
                try {
                    // The path is round-tripped through a file URI so it matches the form used by
                    // installDownloadedApk; errors are logged and the method returns false.
                    filePath = new File(new URI(uri.toString()));
                    if (filePath != null && filePath.exists()) {
                        return filePath.delete();
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        }

        return false;
    }

    /**
     * filePath must be an absolute file URI string such as the one from Uri.fromFile or the
     * download manager, because File(URI) accepts only the "file" scheme.
     */
    public static void installApk(Context context, String filePath) throws URISyntaxException {
        Intent install = new Intent();
        // NEW_TASK is needed because the context may be the application rather than an activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setAction(Intent.ACTION_VIEW);

        File file = new File(new URI(filePath));
        // From Android N on, exposing a file URI to another app throws, so a FileProvider content
        // URI with read permission is used; the authority must match a provider declared for that
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "quanolio.defi.wallet.fileprovider", file);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(install);
    }

    public static void promptInstallNow() {
        showInstallPrompt();
    }

    /**
     * Starts the installer for the file downloadApk writes, returning true if the file exists and
     * the intent was sent; failures show a toast and return false.
     */
    public static boolean installDownloadedApk(Context context) {
        File file = new File(context.getExternalFilesDir("apk").getAbsolutePath());

        if (file != null && file.exists()) {
            Uri uri = Uri.withAppendedPath(Uri.fromFile(file), "lrc_wallet" + ".apk");
            if (uri != null) {
                try {
                    File fileExists = new File(new URI(uri.toString()));
                    if (fileExists != null && fileExists.exists()) {
                        UpdateUtil.installApk(context, uri.toString());
                        return true;
                    }
                } catch (Exception ignored) {
                    Toast.makeText(APP.getInstance().getApplicationContext(),
                            "请到应用商店下载最新版本", Toast.LENGTH_SHORT).show();
                    ignored.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Handles system download-manager broadcasts for the download whose id is in downloadId,
     * installing the file once it reports success.
     */
    public static class DownLoadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    // Broadcasts for other downloads, or when none is awaited, are ignored.
                    if (downloadId != -1 && reference != -1) {
                        if (downloadId == reference) {
                            DownloadManager.Query query = new DownloadManager.Query();
                            query.setFilterById(reference);
                            // Filtering by successful status makes the cursor empty for failed
                            // downloads, which then fall to the close and return below.
                            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
                            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                            Cursor c = dm.query(query);
                            if (c.moveToFirst()) {
                                // The download finished, so the stall watchdog must not fire
                                // afterwards.
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }

                                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                                String filePath = c.getString(columnIndex);
                                c.close();

                                if (TextChecks.isEmpty(filePath)) {
                                   return;
                                }

                                // Cleared before installing so a repeated completion broadcast for
                                // the same id is ignored.
                                downloadId = -1;

                                UpdateUtil.installApk(context, filePath);

                                // If the dialog is still open it is switched to an install button
                                // so the user can start the installer again.
                                if (dialog != null && dialog.isShowing()) {
                                    binding.a.setText(AppResources.getString(R.string.btnUpgradeInProgress));
                                    binding.e.setVisibility(View.GONE);
                                    binding.a.setVisibility(View.VISIBLE);
                                    binding.a.setOnClickListener(view -> {
                                        installDownloadedApk(dialog.getContext());
                                    });
                                }
                                return;
                            }
                            c.close();
                        }

                        return;
                    }
                }

                if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
                     // do nothing
                }
            } catch (Exception e) {
                Toast.makeText(APP.getInstance().getApplicationContext(),
                        "请到应用商店下载最新版本", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Streams url into lrc_wallet.apk in the app's external "apk" folder, updating the dialog's
     * progress and switching it to an install button when done; UI changes are posted with
     * runOnUiThread.
     */
    public static void downloadApk(Context context, String url) {
        final long start = System.currentTimeMillis();
        OkHttpRequest request = new OkHttpRequest.a()
                .a("Connection", "close")
                .u(url)
                .b();

        AppHttpClient client = new AppHttpClient();
        // The call is stored statically so createUpdateDialog and the dismiss listener can cancel
        // it.
        HttpCall call = client.a(request);
        UpdateUtil.setCall(call);

        call.w(new HttpCallback() {
            @Override
            public void onFailure(@NonNull HttpCall call, @NonNull IOException e) {
                // Errors are shown only while an activity is attached; with none, the failure is
                // silent.
                if (activityRef != null && activityRef.get() != null) {
                    activityRef.get().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppToast.showError(AppResources.getString(R.string.apk_download_failed));
                        }
                    });
                }
            }

            @Override
            public void onResponse(@NonNull HttpCall call, @NonNull CallResponse response) {
                int BUFFER_SIZE = 2 * 1024;
                InputStream is = null;
                byte[] buf = new byte[BUFFER_SIZE];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.a().byteStream();
                    long total = response.a().contentLength();
                    File file = new File(context.getExternalFilesDir("apk").getAbsolutePath(),
                            "lrc_wallet" + ".apk");

                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Integer percent of bytes read: 1,024 of 4,096 bytes gives (int)(0.25 *
                        // 100) = 25.
                        int progress=(int)(sum*1.0f/total*100);

                        // An unknown length (total of -1 or 0) skips updates; posting only when
                        // the percent changes limits UI work to about 100 posts.
                        if (total > 0 && UpdateUtil.progress != progress) {
                            UpdateUtil.setProgress(progress);
                            if (activityRef != null && activityRef.get() != null) {
                                activityRef.get().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        UpdateUtil.getBinding().f.setProgress(UpdateUtil.getProgress());
                                        UpdateUtil.getBinding().h.setText(UpdateUtil.getProgress() + "%");
                                    }
                                });
                            }
                        }
                    }
                    // Marks completion only after the whole stream was copied; the timer is
                    // stopped and the dialog offers installation.
                    fos.flush();
                    // 下载应用程序apk文件完成
                    if (activityRef != null && activityRef.get() != null) {
                        activityRef.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }

                                if (dialog != null && dialog.isShowing()) {
                                    binding.a.setText(AppResources.getString(R.string.btnUpgradeInProgress));
                                    binding.e.setVisibility(View.GONE);
                                    binding.a.setVisibility(View.VISIBLE);
                                    binding.a.setOnClickListener(view -> {
                                        installDownloadedApk(APP.getInstance());
                                    });
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any read or write error falls back to the prompt that opens apkUrl
                    // externally.
                    promptInstallNow();
                } finally {
                    // Both streams are closed separately so a failure closing one still closes the
                    // other.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException ignored) {
                    }

                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Builds the dialog only when none exists, then shows it if hidden; isMainActivity selects a
     * generic variant whose button calls actionCallback instead of downloading.
     */
    public static void createUpdateDialog(Activity activity, GetAppVersionResponse.VersionMsg versionMsg, ActionCallback actionCallback, boolean isMainActivity) {
        if (dialog == null) {
            // A download left from an earlier dialog is cancelled before the new binding replaces
            // the one it updates.
            if (call != null) {
                call.cancel();
                call = null;
            }

            binding = DataBindingUtil.inflate(activity.getLayoutInflater(),
                    R.layout.dialog_update, null, false);
            binding.j.setText(String.format(AppResources.getString(R.string.update_download_link),
                    RemoteSettings.get(APP.getInstance()).M()));

            dialog = new AppDialog(activity, R.style.CustomDialogStyle);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics d = activity.getResources().getDisplayMetrics(); // 获取屏幕尺寸
            // Width is 80 percent of the screen: 1080 px wide gives 864 px.
            lp.width = (int) (d.widthPixels * 0.80f); // 宽度为屏幕宽度的80%
            lp.gravity = Gravity.CENTER; // 位置
            window.setAttributes(lp);
            // Only the dialog's own buttons close it; onDialogKey blocks the back key as well.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(binding.getRoot());
            dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
                return onDialogKey(dialogInterface, i, keyEvent);
            });
            // Dismissal stops the download and the watchdog and detaches the activity, but leaves
            // the dialog field for the dismissing code to clear.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    UpdateUtil.setActivityRef(null);
                    if (UpdateUtil.getCall() != null) {
                        UpdateUtil.getCall().cancel();
                        UpdateUtil.setCall(null);
                    }

                    if (UpdateUtil.getTimer() != null) {
                        UpdateUtil.getTimer().cancel();
                        UpdateUtil.setTimer(null);
                    }
                }
            });

            binding.a.setSelected(true);

            if (isMainActivity) {
                binding.i.setVisibility(View.GONE);
                binding.d.setVisibility(View.GONE);
                binding.b.setVisibility(View.GONE);
                binding.g.setText(AppResources.getString(R.string.wallet_update_hint));
                binding.k.setVisibility(View.GONE);
                binding.j.setVisibility(View.GONE);
            } else {
                // The version text and content come from the response, and the view wired to
                // onCancelClick is hidden for a forced update.
                binding.i.setText(versionMsg.version);
                binding.b.setText(versionMsg.updateContent);
                binding.d.setVisibility(versionMsg.force ? View.GONE : View.VISIBLE);
                newVersion = versionMsg.version;

                // One view is shown only when the connection is mobile data.
                if (NetworkStatusChecker.getStatus(activity) == NetworkStatus.NETWORK_MOBILE) {
                    binding.k.setVisibility(View.VISIBLE);
                } else {
                    binding.k.setVisibility(View.GONE);
                }
            }

            binding.j.setOnClickListener(view -> openDownloadPage(view));
            binding.a.setText(AppResources.getString(R.string.naw_upgrade));
            binding.a.setOnClickListener(view -> handleUpdateAction(isMainActivity, actionCallback, versionMsg, activity, view));
            binding.d.setOnClickListener(view -> onCancelClick(activity, view));
        }

        // Reached for both a new and a reused dialog.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Dismisses and forgets the dialog, its binding and the activity, so the next
     * createUpdateDialog builds anew.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            binding = null;
            activityRef = null;
        }
    }

    /**
     * A failed version request counts as "no update" for the waiting callback.
     */
    public static void onVersionError(Throwable e) {
        notifyResult(false);
    }

    /**
     * Decides whether to prompt: only a successful response with a version that compares greater
     * than the installed one goes further, and only if the user has not stored that version as
     * skipped.
     */
    public static void onVersionResponse(WeakReference<Activity> activityRef, GetAppVersionResponse response) {
        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            if (!TextChecks.isEmpty(response.data.version) && AppEnvironment.compareVersions(response.data.version, AppEnvironment.getVersionName(activityRef.get())) > 0) {
                String updateVerion = (String) WalletPrefsStore.readValue(activityRef.get(), UPDATE_VERSION, "");
                forceUpdate = response.data.force;
                // Equal means the user earlier chose to skip or act on this exact version, so no
                // prompt appears.
                if (updateVerion.equalsIgnoreCase(response.data.version)) {
                    hasNewVersion = false; // 表示在用户选择版本状态
                    notifyResult(false);
                } else {
                    // Keeps "1" so a second "later" can store the version; any other stored value
                    // belongs to an older version and is cleared.
                    if (!"1".equalsIgnoreCase(updateVerion)) {
                        WalletPrefsStore.writeValue(APP.getInstance(), UPDATE_VERSION, "");
                    }
                    hasNewVersion = true;
                    showUpdateDialog(activityRef, response.data);
                }
            } else {
                hasNewVersion = false;
                notifyResult(false);
            }
        } else {
            notifyResult(false);
        }
    }

    /**
     * Later calls do nothing until checkUpdate registers a new callback.
     */
    public static void notifyResult(boolean isUpdate) {
        if (callback != null) {
            callback.onResult(isUpdate);
        }

        callback = null;
    }

    public static void openPlayStore(BaseActivity activity) {
        final String appPackageName = activity.getPackageName(); // getPackageName() from Context or Activity object
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
    }

    /**
     * Throttles by the stored show time: offline, a non-forced alert is skipped within 3 days;
     * online, a non-forced dialog is skipped within 24 hours; a forced update always shows.
     */
    public static void showUpdateDialog(WeakReference<Activity> activityRef, GetAppVersionResponse.VersionMsg versionMsg) {
        // A missing time string skips throttling, as on the first prompt.
        String timeString = (String) WalletPrefsStore.readValue(activityRef.get(), UPDATE_SHOWTIME, "");
        boolean isConnected = NetworkConnectivity.isConnected(APP.getInstance());
        if (!isConnected) {
            if (!forceUpdate && TextChecks.isNotEmpty(timeString)) {
                Long time = Long.parseLong(timeString);
                time += DISABLED_NETWORK_DIALOG_INTERVAL;

                if (System.currentTimeMillis() < time) {
                    notifyResult(false);
                    return;
                }
            }
            // The time is stored before the offline alert, so the 3-day window counts from this
            // showing.
            WalletPrefsStore.writeValue(APP.getInstance(),  UPDATE_SHOWTIME, String.valueOf(System.currentTimeMillis()));
            // Offline, the download dialog cannot work, so this alert offers "later" and a store
            // redirect; for a forced update the "later" control is hidden.
            new AppAlertDialog(activityRef.get())
                    .C(AppResources.getString(R.string.label_mine_new_version))
                    .p(AppResources.getString(forceUpdate ? R.string.label_mine_force_update_content2 : R.string.label_mine_update_content))
                    .l(true)
                    .w(forceUpdate ? View.GONE : View.VISIBLE)
                    .u(AppResources.getString(R.string.label_mine_network_now_update))
                    .y(AppResources.getString(R.string.naw_upgrade))
                    .t(view -> {
                        onLaterClick(activityRef, versionMsg, view);
                    })
                    .x(view -> {
                        onUpdateNowClick(activityRef, versionMsg, view);
                    })
                    .show();
            // The offline alert leaves activityRef and the download dialog untouched.
            return;
        }

        if (!forceUpdate && TextChecks.isNotEmpty(timeString)) {
            Long time = Long.parseLong(timeString);
            time += SHOW_DIALOG_INTERVAL;

            if (System.currentTimeMillis() < time) {
                notifyResult(false);
                return;
            }
        }

        WalletPrefsStore.writeValue(APP.getInstance(), UPDATE_SHOWTIME, String.valueOf(System.currentTimeMillis()));

        // Any earlier dialog is dropped so createUpdateDialog builds one for this version.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        UpdateUtil.activityRef = activityRef;

        createUpdateDialog(activityRef.get(), versionMsg, null, false);
    }

    /**
     * "Later" moves the skip state forward: empty becomes "1" and then the version, so a second
     * "later" suppresses that version in onVersionResponse.
     */
    public static void onLaterClick(WeakReference<Activity> activityRef, GetAppVersionResponse.VersionMsg versionMsg, View view) {
        String version = (String) WalletPrefsStore.readValue(activityRef.get(), UPDATE_VERSION, "");

        if (TextChecks.isEmpty(version)) {
            WalletPrefsStore.writeValue(APP.getInstance(), UPDATE_VERSION, "1");
        } else {
            WalletPrefsStore.writeValue(APP.getInstance(), UPDATE_VERSION, versionMsg.version);
        }

        notifyResult(false);
    }

    /**
     * A forced update always opens the store and reports true; otherwise the version is stored as
     * handled and false is reported.
     */
    public static void onUpdateNowClick(WeakReference<Activity> activityRef, GetAppVersionResponse.VersionMsg versionMsg, View view) {
        if (forceUpdate) {
            openPlayStore((BaseActivity) activityRef.get());
            notifyResult(true);
        } else {
            WalletPrefsStore.writeValue(APP.getInstance(), UPDATE_VERSION, versionMsg.version);
            // On the splash screen only the flag is set, and the store is not opened here.
            if (activityRef.get() instanceof SplashActivity) {
                showSplashUpdate = true;
            } else {
                openPlayStore((BaseActivity) activityRef.get());
            }
            notifyResult(false);
        }
    }

    /**
     * Fallback when the download stalls or fails: asks the user to open apkUrl in an external
     * viewer. If activityRef or its activity is gone, the exception is caught and nothing is
     * shown.
     */
    public static void showInstallPrompt() {
        try {
            if (TextChecks.isNotEmpty(apkUrl)) {
                activityRef.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Set on the UI thread before the prompt so the watchdog condition fails
                        // on later ticks.
                        busy = true;

                        ConfirmPrompts.showConfirm(activityRef.get(), AppResources.getString(R.string.update_install_request), null, (View view) -> {
                            Intent upgradeIntent = new Intent();
                            upgradeIntent.setAction(Intent.ACTION_VIEW);

                            Uri uri = Uri.parse(apkUrl);
                            upgradeIntent.setData(uri);

                            activityRef.get().startActivity(upgradeIntent);

                            // The user took the external route, so the watchdog is stopped.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returning true consumes the key: back is always consumed, and every key is consumed during a
     * forced update.
     */
    public static boolean onDialogKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        if (forceUpdate) {
            return true;
        }

        return false;
    }

    /**
     * Normally closes the dialog and reports true; for a forced update declining means leaving, so
     * the activity is finished and the process ends.
     */
    public static void onCancelClick(Activity activity, View view) {
        if ( ! forceUpdate) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }

            notifyResult(true);
        } else {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }

            activity.finish();
            ActivityStack.getInstance().c();
            System.exit(0);
        }
    }

    /**
     * Opens the same remote-settings link shown in the dialog's download text; repeated fast taps
     * are ignored.
     */
    public static void openDownloadPage(View  view) {
        if( DoubleTapGuard.isFastClick(1)) {
            return;
        }

        Intent upgradeIntent = new Intent();
        upgradeIntent.setAction(Intent.ACTION_VIEW);

        Uri uri = Uri.parse(RemoteSettings.get(APP.getInstance()).M());
        upgradeIntent.setData(uri);
        activityRef.get().startActivity(upgradeIntent);
    }

    /**
     * For the main-activity variant this only calls actionCallback; otherwise it swaps the dialog
     * to its progress state and starts the download once storage permission is granted.
     */
    public static void handleUpdateAction(boolean isMainActivity,
        ActionCallback actionCallback, GetAppVersionResponse.VersionMsg versionMsg,
        Activity activity, View view) {

        if (isMainActivity) {
            if (actionCallback != null) {
                actionCallback.onAccept();
            }
        } else {
            binding.a.setVisibility(View.GONE);

            if (binding.k.getVisibility() == View.VISIBLE) {
                binding.k.setVisibility(View.INVISIBLE);
            }

            binding.e.setVisibility(View.VISIBLE);

            // Removing the old file first keeps a stale APK from being installed after a failed
            // download.
            deleteApkFile();

            String url = versionMsg.url;
            String host = Uri.parse(versionMsg.url).getHost();
            // URLs whose host differs from the fixed host name go through
            // AppResources.resolveIconUrl; the result is what the download and the fallback prompt
            // use.
            if ( ! host.equalsIgnoreCase("github.com")) {
                url = AppResources.resolveIconUrl(versionMsg.url);
            }

            apkUrl = url;
            ShareImageUtils.requestStoragePermission(activity).G(RxUtils.createSubscriber(b -> {
                if (b) {
                    // The timer starts first because it resets progress to 0, which would
                    // otherwise overwrite percent values already written.
                    startProgressTimer();
                    downloadApk(activity, apkUrl);
                } else {
                    AppToast.showError(AppResources.getString(R.string.storagePermissionFailure));
                }
            }));
        }
    }

    /**
     * Accessors used by the anonymous callbacks and the dismiss listener to read and reset the
     * shared static state.
     */
    public static WeakReference<Activity> getActivityRef() {
        return activityRef;
    }

    public static HttpCall getCall() {
        return call;
    }

    public static boolean isBusy() {
        return busy;
    }

    public static DialogUpdateBinding getBinding() {
        return binding;
    }

    public static int getProgress() {
        return progress;
    }

    public static String getApkUrl() {
        return apkUrl;
    }

    public static int getTimerSeconds() {
        return timerSeconds;
    }

    public static Timer getTimer() {
        return timer;
    }

    public static void setActivityRef(WeakReference<Activity> activityRef) {
        UpdateUtil.activityRef = activityRef;
    }

    public static void setCall(HttpCall call) {
        UpdateUtil.call = call;
    }

    public static void setBusy(boolean busy) {
        UpdateUtil.busy = busy;
    }

    public static void setProgress(int progress) {
        UpdateUtil.progress = progress;
    }

    public static void setTimerSeconds(int timerSeconds) {
        UpdateUtil.timerSeconds = timerSeconds;
    }

    public static void setTimer(Timer timer) {
        UpdateUtil.timer = timer;
    }

    /**
     * Receives the main-activity variant's button press from handleUpdateAction.
     */
    public interface ActionCallback {
        void onAccept();
    }
}
