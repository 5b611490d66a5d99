/*
 * Drives a Google Drive backup screen. The stored account and status preferences decide whether
 * the main button offers connect or disconnect, and button taps, sign-in results and EventBus
 * events move the screen between idle, loading, failed and authorization-required states.
 * startBackup reads the account and auth flag from WalletPrefsStore. It then does one of three
 * things: shows a sign-in prompt, hands off to GoogleDriveBackup for authorization, or shows a
 * loading state and starts the upload after a one-second delay. Outcomes return through
 * onActivityResult and onEvent, which set the four boolean flags and usually call updateBackupView
 * to redraw.
 */
package quanolio.defi.wallet.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.StyledText;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.ActivityStack;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.AppDialog;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.GoogleDriveBackup;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityGoogleBackupBinding;
import quanolio.defi.wallet.databinding.DialogGoogleCloudNoticeBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.CompletionCallback;
import com.walletconnect.DensityUtil;

public class GoogleBackupActivity extends BaseActivity {
    public ActivityGoogleBackupBinding binding;
    /**
     * Mirrors the GOOGLE_BACKUP_ACCOUNT preference and is re-read in startBackup and
     * updateBackupView. An empty value means no account is stored, and startBackup then shows the
     * sign-in prompt.
     */
    public String account = "";
    /**
     * Mirrors GOOGLE_BACKUP_STATUS. updateBackupView treats any non-empty value as connected, not
     * only "true".
     */
    public String backupStatus = "";
    /**
     * Set true by error events, by the authorization event and by a cancelled sign-in, and cleared
     * only by GoogleBackupSuccess. onBackupButtonClick reads it to choose between a dialog and a
     * direct action.
     */
    public boolean backupFailed = false;
    /**
     * True only after GoogleBackupErrorWithoutAuthorization. Combined with backupFailed, it makes
     * the button show the authorization-expired or issue dialog.
     */
    public boolean authorizationRequired = false;
    public boolean retryPending = false;
    /**
     * True while a delayed upload from startBackup is in flight, and reset to false by every
     * backup event and by a cancelled sign-in.
     */
    public boolean signingIn = false;
    /**
     * Written only by updateBackupView: true when a non-empty status is stored. It decides whether
     * the main button disconnects or starts a backup.
     */
    public boolean backupEnabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityStack.getInstance().a(this);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initView() {
        binding.titleView.setTitleTopMarginVisibility(View.GONE);
        // The left button gets a back handler but is hidden two lines below, so the close icon on
        // the right is the visible way out.
        binding.titleView.setLeftButton((v) -> onBackPressedClick(v));
        binding.titleView.setRightButton(R.drawable.icon_close, v -> onCloseClick(v));
        binding.titleView.setLeftButtonBg(0);
        binding.titleView.setLeftVisibility(View.GONE);

        // The description pairs the first backup message with the link icon, using a 2 dp gap
        // converted to pixels. Tapping anywhere on it opens the cloud notice dialog.
        binding.descriptionView.setText(
                StyledText.withIcon(
                        AppResources.getString(R.string.GoogleBackup_message_1),
                        R.drawable.link_icon,
                        DensityUtil.dp2px(APP.getInstance(), 2)));
        binding.descriptionView.setOnClickListener(view -> onNoticeClick(view));
    }

    private void onNoticeClick(View view) {
        // Returns without action when DoubleTapGuard.isFastClick(1) reports a fast click, so rapid
        // repeat taps do not stack several dialogs. The same guard protects the other tap
        // handlers.
        if (DoubleTapGuard.isFastClick(1)) { return; }
        showNoticeDialog();
    }

    @Override
    public void initOther() {
        binding.buttonConfirm.setSelected(true);
        // updateBackupView must run first, because it loads account and sets backupEnabled from
        // preferences before the check below. A screen opened with a stored account and status
        // starts a backup at once.
        updateBackupView();
        if (TextChecks.isNotEmpty(account)) {
            if (backupEnabled) {
                startBackup();
            }
        }
    }

    public final void startBackup() {
        // Both values are re-read from preferences on each call, so a sign-in finished elsewhere
        // is seen. The auth flag defaults to "false" when it is absent.
        account = (String) WalletPrefsStore.readValue(GoogleBackupActivity.this, "GOOGLE_BACKUP_ACCOUNT", "");
        String authState = (String) WalletPrefsStore.readValue(GoogleBackupActivity.this, "GOOGLE_BACKUP_Auth", "false");
        if (TextChecks.isEmpty(account)) {
            // With no account, an alert hides two of its views and labels its button with the
            // go-to-settings text; that button calls requestSignIn.
            new AppAlertDialog(GoogleBackupActivity.this).p(AppResources.getString(R.string.toast_no_google_account))
                    .w(View.GONE)
                    .E(View.GONE)
                    .y(AppResources.getString(R.string.toast_go_to_settings))
                    .x(v -> requestSignIn(v)).show();
        } else if ("false".equalsIgnoreCase(authState)) {
            // An account exists but the stored auth flag is "false", in any letter case, so
            // GoogleDriveBackup is given the activity to obtain authorization instead of
            // uploading.
            GoogleDriveBackup.get(APP.getInstance()).e0(GoogleBackupActivity.this);
        } else {
            // Loading state: the account row is hidden, the button spins and the image switches to
            // the loading icon until onEvent calls updateBackupView, which stops the spinner.
            this.signingIn = true;
            binding.linearLayout.setVisibility(View.GONE);
            binding.buttonConfirm.startLoading();
            binding.appCompatImageView.setImageDrawable(AppResources.getDrawable(R.drawable.loading_icon));
            // new Handler() binds to the calling thread's looper, here the main thread. The upload
            // call with the owner key address runs about 1000 ms later, and its outcome reaches
            // onEvent as an EventBus event.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GoogleDriveBackup.get(APP.getInstance()).l0(GoogleBackupActivity.this, CurrentWalletState.getOwnerKeyAddress(APP.getInstance()));
                }
            }, 1000);
        }
    }

    public final void requestSignIn(View v) {
        // The same GoogleDriveBackup call is used by updateBackupView when a "true" status has no
        // stored account.
        GoogleDriveBackup.get(APP.getInstance()).z(GoogleBackupActivity.this);
    }

    /**
     * Opens the cloud notice as a cancelable dialog anchored to the bottom edge, spanning the full
     * width and nearly the full height.
     */
    private void showNoticeDialog() {
        AppDialog dialog = new AppDialog(this);
        DialogGoogleCloudNoticeBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_google_cloud_notice, null, false);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogBinding.getRoot());
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;    //宽度为屏幕宽度
        // Example: a 2000 px tall screen gives a height of 2000 minus DensityUtil.dp2px(APP.getInstance(),
        // 24).
        lp.height = d.heightPixels - DensityUtil.dp2px(APP.getInstance(), 24);
        dialogBinding.iconImage.setOnClickListener(v -> dismissDialog(dialog, v));
        dialogBinding.confirmButton.setText(AppResources.getString(2131887300));
        // The confirm button is given text and a handler but set to GONE, so the dialog closes
        // through the icon, back, or an outside tap.
        dialogBinding.confirmButton.setVisibility(View.GONE);
        dialogBinding.confirmButton.setOnClickListener(v -> onNoticeAgreed(dialog, v));
        dialog.show();
    }

    public static void dismissDialog(AppDialog dialog, View v) {
        dialog.dismiss();
    }

    public final void onNoticeAgreed(AppDialog dialog, View v) {
        if (DoubleTapGuard.isFastClick(1)) { return; }

        dialog.dismiss();
        // Records that the notice was shown before passing GoogleBackupActivity.class to
        // getRouter().j.
        WalletPrefsStore.writeValue(APP.getInstance(), "GOOGLE_BACKUP_NOTICE_SHOW", "true");
        getRouter().j(GoogleBackupActivity.class);
    }

    /**
     * Static bridges let the anonymous CompletionCallback in onActivityResult call back into this
     * instance.
     */
    public static void refreshBackupView(GoogleBackupActivity googleBackupActivity) {
        googleBackupActivity.updateBackupView();
    }

    public static void startBackupAfterAuth(GoogleBackupActivity activity) {
        activity.startBackup();
    }

    public final void updateBackupView() {
        account = (String) WalletPrefsStore.readValue(GoogleBackupActivity.this, "GOOGLE_BACKUP_ACCOUNT", "");
        backupStatus = (String) WalletPrefsStore.readValue(GoogleBackupActivity.this, "GOOGLE_BACKUP_STATUS", "");
        // Stops the button spinner on every refresh, which ends the loading state that startBackup
        // began.
        binding.buttonConfirm.stopLoading();

        if (TextChecks.isNotEmpty(backupStatus)) {
            // If the status is "true" but no account is stored, GoogleDriveBackup is asked to sign in, and
            // account is read again before it is displayed.
            if ("true".equalsIgnoreCase(backupStatus) && TextChecks.isEmpty(account)) {
                GoogleDriveBackup.get(APP.getInstance()).z(GoogleBackupActivity.this);
                account = (String) WalletPrefsStore.readValue(GoogleBackupActivity.this, "GOOGLE_BACKUP_ACCOUNT", "");
            }

            // Connected look: cloud-backup image, disconnect text, blue styling, and the account
            // row showing the account name.
            binding.appCompatImageView.setImageDrawable(AppResources.getDrawable(R.drawable.google_cloud_backup));
            binding.buttonConfirm.setText(AppResources.getString(R.string.disconnect));
            binding.buttonConfirm.setBackground(AppResources.getDrawable(R.drawable.blue_btn_bg));
            binding.buttonConfirm.setTextColor(AppResources.getColor(R.color.blue));
            backupEnabled = true;
            binding.linearLayout.setVisibility(View.VISIBLE);
            binding.textView.setText(account);
        } else {
            // Disconnected look: plain cloud image, connect text, white styling, account row
            // hidden.
            binding.appCompatImageView.setImageDrawable(AppResources.getDrawable(R.drawable.cloud));
            binding.buttonConfirm.setText(AppResources.getString(R.string.connect_to_google_cloud));
            binding.buttonConfirm.setBackground(AppResources.getDrawable(R.drawable.white_btn_bg));
            binding.buttonConfirm.setTextColor(AppResources.getColor(R.color.white_btn_text_color));
            binding.buttonConfirm.setSelected(true);
            backupEnabled = false;
            binding.linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Routes the main button by state. If backupEnabled is set, a failure or an authorization
     * problem shows the issue dialog, whose confirm disconnects. Otherwise it disconnects at once.
     * If backupEnabled is not set, a failure that needs authorization shows the expired dialog,
     * whose confirm retries. Every other case calls startBackup.
     */
    private void onBackupButtonClick(View v) {
        if (DoubleTapGuard.isFastClick(1)) { return; }
        if (backupEnabled) {
            if (authorizationRequired || backupFailed) {
                new AppAlertDialog(GoogleBackupActivity.this).p(AppResources.getString(R.string.backup_came_across_issue))
                        .y(AppResources.getString(2131887299))
                        .w(View.GONE)
                        .x(view -> onDisconnectConfirmed(view)).show();
            } else {
                // Disconnect: GoogleDriveBackup.j0 is called, status and account are cleared, and
                // the notice time is set to now with count 1. Clearing status makes
                // updateBackupView show the connect look. onDisconnectConfirmed repeats these
                // steps, so the two must change together.
                GoogleDriveBackup.get(APP.getInstance()).j0(GoogleBackupActivity.this);
                WalletPrefsStore.writeValue(APP.getInstance(), "GOOGLE_BACKUP_STATUS", "");
                WalletPrefsStore.writeValue(APP.getInstance(), "GOOGLE_BACKUP_ACCOUNT", "");
                WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:GOOGLE_BACKUP_NOTICE_TIME", System.currentTimeMillis());
                WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:GOOGLE_BACKUP_NOTICE_COUNT", 1);
                updateBackupView();
            }
        } else if (backupFailed) {
            if (authorizationRequired) {
                new AppAlertDialog(GoogleBackupActivity.this).C(AppResources.getString(R.string.authorization_expired))
                        .p(AppResources.getString(R.string.authorization_expired_content_1))
                        .y(AppResources.getString(R.string.confirm))
                        .u(AppResources.getString(R.string.cancel))
                        .x(view -> onRetryConfirmed(view)).show();
            } else {
                startBackup();
            }
        } else {
            startBackup();
        }
    }

    private void onDisconnectConfirmed(View view) {
        GoogleDriveBackup.get(APP.getInstance()).j0(GoogleBackupActivity.this);
        WalletPrefsStore.writeValue(APP.getInstance(), "GOOGLE_BACKUP_STATUS", "");
        WalletPrefsStore.writeValue(APP.getInstance(), "GOOGLE_BACKUP_ACCOUNT", "");
        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:GOOGLE_BACKUP_NOTICE_TIME", System.currentTimeMillis());
        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:GOOGLE_BACKUP_NOTICE_COUNT", 1);
        updateBackupView();
    }

    private void onRetryConfirmed(View view) {
        startBackup();
    }

    private void onCloseClick(View v) {
        if (DoubleTapGuard.isFastClick(1)) { return; }
        finishActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 111 with a non-null Intent is handled, so a cancel that returns no
        // Intent leaves every flag unchanged.
        if (data != null && requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                // After a successful sign-in, the view is redrawn so the newly stored account is
                // shown, and then startBackup runs. onCompleted and onError leave the screen as it
                // is.
                GoogleDriveBackup.get(APP.getInstance()).H(data, new CompletionCallback() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess() {
                        refreshBackupView(GoogleBackupActivity.this);
                        startBackupAfterAuth(GoogleBackupActivity.this);
                    }
                });
            } else if (resultCode == Activity.RESULT_CANCELED) {
                //cancelled
                signingIn = false;
                // A cancel keeps an existing authorization failure as it is. Otherwise it records
                // a plain failure with retryPending. The view is not redrawn here, so the next
                // button tap goes straight to startBackup or to the issue dialog.
                if (backupFailed && authorizationRequired) {
                    //do nothing
                } else {
                    backupFailed = true;
                    authorizationRequired = false;
                    retryPending = true;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in bindLayout, so events stop once the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void bindLayout() {
        // Registered here so that onEvent receives backup results while the activity is alive.
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_google_backup);
    }

    @Override
    public void initData() {
        binding.buttonConfirm.setOnClickListener(v -> onBackupButtonClick(v));
    }

    //EventBus subscriber
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        // Cleared on every event, including null and unrelated types. Only the error branch sets
        // it again.
        retryPending = false;
        if (event != null) {
            int type = event.type;
            // Success clears both failure flags, so the next button tap disconnects without a
            // dialog.
            if (type == EventBusType.GoogleBackupSuccess) {
                dismissProgressDialog();
                signingIn = false;
                backupFailed = false;
                authorizationRequired = false;
                updateBackupView();
            } else if (type == EventBusType.GoogleBackupError || type == EventBusType.GoogleBackupErrorNetWork) {
                // Both error types mark a plain failure; only the network variant shows the
                // no-network toast first.
                if (type == EventBusType.GoogleBackupErrorNetWork) {
                    AppToast.showError(AppResources.getString(R.string.toast_no_network));
                }
                dismissProgressDialog();
                signingIn = false;
                backupFailed = true;
                authorizationRequired = false;
                retryPending = true;
                updateBackupView();
            } else if (type == EventBusType.GoogleBackupErrorWithoutAuthorization) {
                //Auth expired or required.
                dismissProgressDialog();
                signingIn = false;
                // Setting both flags makes the next tap show the issue dialog if connected, or the
                // authorization-expired dialog if not.
                backupFailed = true;
                authorizationRequired = true;
                updateBackupView();
                AppToast.showError(AppResources.getString(R.string.authorization_required));
            }
        }
    }

    public void finishActivity() {
        finish();
        // No enter animation (0), with fade_out as the exit animation.
        overridePendingTransition(0, R.anim.fade_out);
    }

    private void onBackPressedClick(View v) {
        if (DoubleTapGuard.isFastClick(1)) { return; }
        finishActivity();
    }
}
