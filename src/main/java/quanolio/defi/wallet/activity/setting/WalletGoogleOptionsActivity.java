/*
 * Offers a cloud-backup entry and a set-password entry; each drops clicks that DoubleTapGuard
 * reports as fast and then goes through GasTokenPicker.show with a SecurityCheck.d callback. The
 * backup path also needs ActivityStatusUtils.checkWalletReady and AccountManager2's I() to pass,
 * and sends the user to WalletGoogleSetPwdActivity while PASSWORD_CLOUD is empty. When callback c
 * fires, openBackupNotice calls showBackupNotice. That method shows a bottom notice dialog until
 * GOOGLE_BACKUP_NOTICE_SHOW is stored, and otherwise goes straight to GoogleBackupActivity. The
 * dialog field is shared by showBackupNotice and the two notice handlers, so those handlers rely
 * on a dialog having been shown.
 */
package quanolio.defi.wallet.activity.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SecurityCheck;
import com.walletconnect.AppDialog;
import com.walletconnect.DoubleTapGuard;

import java.lang.ref.WeakReference;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityWalletGoogleOptionsBinding;
import quanolio.defi.wallet.databinding.DialogGoogleCloudNoticeBinding;
import quanolio.defi.wallet.view.APP;
import com.walletconnect.AccountManager2;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.GasTokenPicker;

/**
 * Settings screen with two entries. Item 1 starts the cloud backup flow and item 2 the
 * set-password flow, and each is gated by GasTokenPicker.show.
 */
public class WalletGoogleOptionsActivity extends BaseActivity {

    /**
     * Set only by showBackupNotice, and each call replaces the previous instance; onNoticeCancel
     * and onNoticeConfirm dismiss whatever it holds, so it is null until the notice has been shown
     * once.
     */
    public Dialog dialog;

    public ActivityWalletGoogleOptionsBinding binding;

    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {
        // initView and initData both read binding, so it has to be assigned here before either of
        // them runs.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_google_options);
    }

    @Override
    public void initView() {
        binding.titleView.setOnBackClickListener(this::onBackClick);
    }

    @Override
    public void initData() {
        binding.settingItem1.setOnClickListener(this::onBackupClick);
        binding.settingItem2.setOnClickListener(this::onSetPasswordClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onBackupClick(View view) {
        // Each guard returns early. Only the I() failure tells the user anything, through the
        // anti_phishing_invalid hint; the fast-click and wallet-ready failures return silently.
        if (DoubleTapGuard.isFastClick(1L)) return;
        if (!ActivityStatusUtils.checkWalletReady()) return;

        if (!AccountManager2.getInstance(APP.getInstance()).I()) {
            AppToast.showHint(AppResources.getString(R.string.anti_phishing_invalid));
            return;
        }

        // no cloud password stored yet: set one first
        String pwd = (String) WalletPrefsStore.readValue(APP.getInstance(), "PASSWORD_CLOUD", "");
        if (TextChecks.isEmpty(pwd)) {
            getRouter().i(WalletGoogleSetPwdActivity.class);
            return;
        }

        // With a password stored, the notice is reached only through this callback: c calls
        // openBackupNotice, while a does nothing. The activity is passed inside a WeakReference,
        // so the picker does not hold it strongly.
        GasTokenPicker.show(new WeakReference<>(asBaseActivity()), 999, false, new SecurityCheck.d() {
            @Override
            public void a(int code) {

            }

            @Override
            public void c(int code) {
                openBackupNotice(WalletGoogleOptionsActivity.this);
            }
        });
    }

    private void onSetPasswordClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        // Unlike onBackupClick, this path has no wallet-ready, I() or stored-password checks. Only
        // callback c leads on, handing WalletGoogleSetPwdActivity to getRouter().i.
        GasTokenPicker.show(new WeakReference<>(asBaseActivity()), 999, false, new SecurityCheck.d() {
            @Override
            public void a(int code) {

            }

            @Override
            public void c(int code) {
                getRouter().i(WalletGoogleSetPwdActivity.class);
            }
        });
    }

    private void showBackupNotice() {
        // The flag is stored as a string, so any value TextChecks.isNotEmpty accepts counts as
        // confirmed; onNoticeConfirm writes "true".
        String show = (String) WalletPrefsStore.readValue(APP.getInstance(), "GOOGLE_BACKUP_NOTICE_SHOW", "");

        // notice already confirmed once: go straight to the backup screen
        if (TextChecks.isNotEmpty(show)) {
            getRouter().j(GoogleBackupActivity.class);
            return;
        }

        dialog = new AppDialog(asBaseActivity());
        DialogGoogleCloudNoticeBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(asBaseActivity()), R.layout.dialog_google_cloud_notice, null, false);

        // Pressing back or tapping outside cancels without writing the flag, so the notice shows
        // again on the next backup attempt.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogBinding.getRoot());
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The sheet is anchored to the bottom and is as tall as the screen less DensityUtil.dp2px's result for
        // 24.0F, which leaves a strip uncovered at the top.
        lp.height = getResources().getDisplayMetrics().heightPixels - DensityUtil.dp2px(APP.getInstance(), 24.0F);

        // The icon only dismisses. The confirm button is the only control that records the flag
        // and moves on to the backup screen.
        dialogBinding.iconImage.setOnClickListener(this::onNoticeCancel);
        dialogBinding.confirmButton.setText(AppResources.getString(R.string.title_got_it));
        dialogBinding.confirmButton.setSelected(true);
        dialogBinding.confirmButton.setOnClickListener(this::onNoticeConfirm);
        dialog.show();
    }

    /**
     * Static entry point used by the SecurityCheck callback.
     */
    public static void openBackupNotice(WalletGoogleOptionsActivity activity) {
        activity.showBackupNotice();
    }

    public final void onNoticeCancel(View view) {
        dialog.dismiss();
    }

    public final void onNoticeConfirm(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        // The flag is written before routing, so any later call to showBackupNotice skips the
        // dialog and routes directly.
        dialog.dismiss();
        WalletPrefsStore.writeValue(APP.getInstance(), "GOOGLE_BACKUP_NOTICE_SHOW", "true");
        getRouter().j(GoogleBackupActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The pan mode is set on the window before super.onCreate and onPreInit run.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        onPreInit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
