/*
 * Shows which two-factor options the wallet has and lets the user add, change or remove each one.
 * Status comes from the AccountManager2 singleton: initOther draws from whatever is cached, and
 * checkUpgrade either refreshes the wallet-status list or fetches detailed status and redraws.
 * Later redraws happen in onEvent when a Hebao2FaStatusRefresh event arrives. refreshOptionViews
 * writes the has* flags and the *Remaining cooldowns, and the click handlers, option sheet and
 * countdown handler read them. Each option click passes a chain of guards, then either opens the
 * option sheet or starts Hebao2FaActivity directly; sheet actions go through submitVerify before
 * that screen opens.
 */
package quanolio.defi.wallet.activity.setting;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.HtmlUtils;
import com.walletconnect.SharedPrefsManager;
import com.walletconnect.AlertDialogBuilder;
import com.walletconnect.CompletionCallback;
import com.walletconnect.DateUtils;
import com.walletconnect.WalletManager;
import com.walletconnect.AccountManager2;
import com.walletconnect.ToastUtils;
import com.walletconnect.ResourceUtils;
import com.walletconnect.StringUtils2;
import com.walletconnect.DensityUtil;
import com.walletconnect.BaseDialog;
import com.walletconnect.ContractHelper;
import com.walletconnect.TimeUtils;
import com.walletconnect.WalletCreateManager;
import com.walletconnect.ClickUtils;
import com.walletconnect.TwoFactorNoticeDialog;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.Hebao2FaActivity;
import quanolio.defi.wallet.activity.wallet.Hebao2faOpenNoticeActivity;
import quanolio.defi.wallet.databinding.ActivityWallet2faBinding;
import quanolio.defi.wallet.databinding.Dialog2faOptionBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.Hebao2FaResultData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaGoogleSecurityResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaStatusResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVeriFyOptionData;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVerifyOption;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2faWalletStatusResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings screen for the 2FA options (phone, email, Google authenticator, Quanolio auth). It
 * draws the current state, runs per-option cooldown countdowns, and routes each add, change or
 * remove through Hebao2FaActivity.
 */
public class WalletSetting2faActivity  extends BaseActivity {

    private int defaultOptionType = 3;
    private ActivityWallet2faBinding binding;

    /**
     * Replaced on every showOptionDialog call. The sheet handlers dismiss optionDialog without a
     * null check, so they assume the sheet has been shown at least once.
     */
    private Dialog2faOptionBinding optionDialogBinding;
    private Dialog optionDialog;
    /**
     * The four has* flags are reset to false at the top of each refreshOptionViews and rebuilt
     * from status. Click handlers use them to choose between opening the manage sheet (set) and
     * starting an add flow (not set).
     */
    boolean hasEmail = false;
    String emailShow;
    boolean hasPhone = false;
    String phoneShow;
    boolean hasGoogle = false;
    boolean hasQuanolioAuth = false;

    long remainingMillis = 0L;
    /**
     * Milliseconds until a pending option takes effect, set in refreshOptionViews and lowered by
     * 1000 per countdown tick. Click handlers ignore taps while the value is above zero. Ticking
     * past zero leaves it negative, which lets taps through again.
     */
    long googleRemaining = 0L;
    long phoneRemaining = 0L;
    long emailRemaining = 0L;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 11 with data is handled; the request code is not checked, so any launch
        // that returns 11 lands here.
        if (data != null && resultCode == 11) {
            Hebao2FaResultData Hebao2FaResultData = (Hebao2FaResultData) data.getSerializableExtra("data");
            if (Hebao2FaResultData != null && ContractHelper.passType.equalsIgnoreCase(Hebao2FaResultData.actionResult)) {
                ToastUtils.showSuccess(getString(R.string.text_2fa_cancel));
                // The overlay stays up until onEvent hides it on the next Hebao2FaStatusRefresh
                // event.
                showDefaultOverlay();
                AccountManager2.getInstance(APP.getAppContext()).refreshStatus(null);
            } else {
                if ("finish".equalsIgnoreCase(data.getStringExtra("status"))) {
                    finish();
                } else {
                    ToastUtils.showError(ResourceUtils.getString(R.string.error_data));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        onPreInit();
        // Pairs with the unregister in onDestroy; onEvent is delivered on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops every pending countdown tick so the handler cannot update the binding of a
        // destroyed screen.
        countdownHandler.removeCallbacksAndMessages(null);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        // Any other event type is ignored. The redraw also hides any overlay left up by
        // onActivityResult or requestRecovery.
        if (event != null && event.type == EventBusType.Hebao2FaStatusRefresh) {
            hideOverlay();
            refreshOptionViews();
        }

    }

    @Override
    public void initOther() {
        // Appends the help-circle image to the label text with 4 dp of spacing converted to
        // pixels.
        binding.labelText3.setText(HtmlUtils.appendImage(ResourceUtils.getString(R.string.text_2fa_support_old_version),
                R.drawable.icon_helpcircle_mf, DensityUtil.dp2px(APP.getAppContext(), 4f)));
        // The first draw uses cached status, so the screen can briefly show old state until
        // checkUpgrade's request returns.
        refreshOptionViews();
        checkUpgrade();
        AccountManager2.getInstance(APP.getAppContext()).loadOptions(null);
    }

    @Override
    public void bindLayout() {
        // Every other method reads binding, so the layout must be bound before initView, initData
        // and initOther touch it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_2fa);
    }


    @Override
    public void initView() {
        binding.titleView.setOnBackClickListener(this::onBackClick);
    }

    @Override
    public void initData() {
        // The layout names do not follow option order: stepLayoutThree is phone, stepLayoutOne is
        // email and stepLayoutTwo is Google.
        binding.stepLayoutThree.setOnClickListener(this::onPhoneOptionClick);
        binding.stepLayoutOne.setOnClickListener(this::onEmailOptionClick);
        binding.stepLayoutTwo.setOnClickListener(this::onGoogleOptionClick);
        binding.labelText3.setOnClickListener(this::onRecoverClick);
        binding.labelText4.setOnClickListener(this::onSettingsClick);
    }


    /**
     * Prefers the detailed status options and falls back to the wallet-status twoFactors list only
     * when options is null or empty. If both are missing, it returns after resetting the flags and
     * hiding labelText4, and leaves every other view as it was.
     */
    private void refreshOptionViews() {
        hasGoogle = hasQuanolioAuth = hasPhone = hasEmail = false;
        int type;
        int cooldown;
        Hebao2FaStatusResponse.Hebao2FaStatusResponseData Hebao2FaStatusData = AccountManager2.getInstance(APP.getAppContext()).getStatusData();
        // Hidden up front and shown again below only when email, phone or Google is found.
        binding.labelText4.setVisibility(View.GONE);
        if (Hebao2FaStatusData == null || Hebao2FaStatusData.options == null || Hebao2FaStatusData.options.size() == 0) {
            Hebao2faWalletStatusResponse.Hebao2faWalletStatusResponseData Hebao2faWalletStatusResponseData = AccountManager2.getInstance(APP.getAppContext()).getWalletStatusData();
            if (Hebao2faWalletStatusResponseData == null || Hebao2faWalletStatusResponseData.twoFactors == null) {
                return;
            }

            // In the fallback, each entry sets only the first non-null field in the order phone,
            // email, Google, Quanolio auth. No cooldown labels are drawn from this list.
            for (int i = 0; i < Hebao2faWalletStatusResponseData.twoFactors.size(); i++) {
                Hebao2FaVeriFyOptionData item = Hebao2faWalletStatusResponseData.twoFactors.get(i);
                if (item.phone != null) {
                    hasPhone = true;
                } else if (item.email != null) {
                    hasEmail = true;
                } else if (item.googleAuthenticator != null) {
                    hasGoogle = true;
                } else if (item.quanolioAuth != null) {
                    hasQuanolioAuth = true;
                }
            }

            // The count is the list size, so Quanolio auth entries and repeated kinds count too.
            type = Hebao2faWalletStatusResponseData.twoFactors.size();
        } else {

            // Each option counts only as its first non-null field in the order email, phone,
            // Quanolio auth, Google. This order differs from the fallback loop.
            for (int i = 0; i < Hebao2FaStatusData.options.size(); i++) {

                Hebao2FaVerifyOption item = Hebao2FaStatusData.options.get(i);

                if (item.option.email != null) {
                    hasEmail = true;
                    emailShow = item.option.email.show;
                    // effectiveAt and TimeUtils.now() are compared in the same unit and divided by
                    // 1000 for seconds, so both are treated as milliseconds. An effective option
                    // hides the add icon and shows the set marker.
                    if (item.effectiveAt <= TimeUtils.now()) {
                        binding.fourthIcon.setVisibility(View.GONE);
                        binding.labelText6.setVisibility(View.VISIBLE);
                    } else {
                        // Example: effectiveAt 90,500 ms after now gives emailRemaining 90500 and
                        // cooldown 90 seconds for the label.
                        emailRemaining = item.effectiveAt - TimeUtils.now();
                        cooldown = (int) (emailRemaining / 1000L);
                        String hms = DateUtils.formatDuration(cooldown);
                        // Clearing message 4 before posting it keeps repeated redraws from
                        // stacking several ticks per second.
                        countdownHandler.removeMessages(4);
                        countdownHandler.sendEmptyMessageDelayed(4, 1000);

                        binding.labelText5.setVisibility(View.VISIBLE);
                        binding.labelText5.setText(String.format(ResourceUtils.getString(R.string.text_opration_pending), hms));
                        GradientDrawable normalDrawable = ResourceUtils.createCornerDrawable(ResourceUtils.getColor(R.color.color_bg_tab), 0, 0, 8, 0);
                        binding.labelText5.setBackground(normalDrawable);
                    }
                } else if (item.option.phone != null) {
                    hasPhone = true;
                    phoneShow = item.option.phone.show;
                    // A pending phone option leaves tenthIcon and labelText10 as they were.
                    // Because hasPhone is true, the reset block below does not touch them either.
                    if (item.effectiveAt <= TimeUtils.now()) {
                        binding.tenthIcon.setVisibility(View.GONE);
                        binding.labelText10.setVisibility(View.VISIBLE);
                    } else {
                        phoneRemaining = item.effectiveAt - TimeUtils.now();
                        cooldown = (int) (phoneRemaining / 1000L);

                        String hms = DateUtils.formatDuration(cooldown);
                        countdownHandler.removeMessages(3);
                        countdownHandler.sendEmptyMessageDelayed(3, 1000);

                        binding.labelText9.setVisibility(View.VISIBLE);
                        binding.labelText9.setText(String.format(ResourceUtils.getString(R.string.text_opration_pending), hms));
                        GradientDrawable normalDrawable = ResourceUtils.createCornerDrawable(ResourceUtils.getColor(R.color.color_bg_tab), 0, 0, 8, 0);
                        binding.labelText9.setBackground(normalDrawable);
                    }
                } else if (item.option.quanolioAuth != null) {
                    hasQuanolioAuth = true;
                } else if (item.option.googleAuthenticator != null) {
                    hasGoogle = true;
                    if (item.effectiveAt <= TimeUtils.now()) {
                        binding.seventhIcon.setVisibility(View.GONE);
                        binding.labelText8.setVisibility(View.VISIBLE);
                    } else {
                        googleRemaining = item.effectiveAt - TimeUtils.now();
                        cooldown = (int) (googleRemaining / 1000L);
                        String hms = DateUtils.formatDuration(cooldown);
                        countdownHandler.removeMessages(5);
                        countdownHandler.sendEmptyMessageDelayed(5, 1000);

                        binding.labelText7.setVisibility(View.VISIBLE);
                        binding.labelText7.setText(String.format(ResourceUtils.getString(R.string.text_opration_pending), hms));
                        GradientDrawable normalDrawable = ResourceUtils.createCornerDrawable(ResourceUtils.getColor(R.color.color_bg_tab), 0, 0, 8, 0);
                        binding.labelText7.setBackground(normalDrawable);
                    }

                }
            }

            // The count includes Quanolio auth entries, so that option helps reach the threshold
            // of three below.
            type = Hebao2FaStatusData.options.size();
        }
        // The settings link is shown only when email, phone or Google is set; Quanolio auth alone
        // does not show it.
        if (this.hasEmail || hasGoogle || hasPhone) {
            binding.labelText4.setVisibility(View.VISIBLE);
        }

        // Unset options get their add icon back and their set marker hidden. This undoes a marker
        // left over from an earlier draw.
        if (!this.hasEmail) {
            binding.fourthIcon.setVisibility(View.VISIBLE);
            binding.labelText6.setVisibility(View.GONE);
        }

        if (!hasPhone) {
            binding.tenthIcon.setVisibility(View.VISIBLE);
            binding.labelText10.setVisibility(View.GONE);
        }

        if (!hasGoogle) {
            binding.seventhIcon.setVisibility(View.VISIBLE);
            binding.labelText8.setVisibility(View.GONE);
        }

        // Example: phone and email set gives type 2, so the add prompt is shown. Phone, email and
        // Quanolio auth give 3, so labelText2 shows even with Google unset.
        if (type < 3) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.labelText2.setVisibility(View.GONE);
            GradientDrawable BackgroundDarkGrey = ResourceUtils.createRoundDrawable(ResourceUtils.getColor(R.color.color_bg_tab), 4);
            binding.contentLayout.setBackground(BackgroundDarkGrey);
            binding.firstIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_add_1_mf));
            binding.labelText1.setTextColor(ResourceUtils.getColor(R.color.color_999999));
            binding.labelText1.setText(ResourceUtils.getString(R.string.text_select_other_security_options));
            // Tapping the prompt only highlights the unset rows. The highlight is cleared only
            // when a later redraw reaches three or more options.
            binding.contentLayout.setOnClickListener(this::updateOptionBackgrounds);

        } else {
            binding.stepLayoutOne.setBackground(null);
            binding.stepLayoutTwo.setBackground(null);
            binding.stepLayoutThree.setBackground(null);
            binding.contentLayout.setVisibility(View.GONE);
            binding.labelText2.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Paints the tab background on each row whose option is not set, and leaves set rows
     * unchanged.
     */
    private void updateOptionBackgrounds(View view) {
        if (!hasPhone) {
            binding.stepLayoutThree.setBackgroundColor(ResourceUtils.getColor(R.color.color_bg_tab));
        }

        if (!hasGoogle) {
            binding.stepLayoutTwo.setBackgroundColor(ResourceUtils.getColor(R.color.color_bg_tab));
        }

        if (!hasEmail) {
            binding.stepLayoutOne.setBackgroundColor(ResourceUtils.getColor(R.color.color_bg_tab));
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    // Countdown messages: 3 phone, 4 email, 5 Google authenticator
    Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:
                    googleRemaining -= 1000;
                    // Example: 2500 ms remaining ticks to 1500 (label shows 1 s), then 500 (0 s),
                    // then -500, which hides the label. The loop stops there because no new
                    // message is posted.
                    if (googleRemaining < 0) {
                        binding.labelText7.setVisibility(View.GONE);
                        AccountManager2.getInstance(APP.getAppContext()).refreshStatus(null);
                    } else {

                        String timeString = DateUtils.formatDuration((int) (googleRemaining / 1000L));
                        binding.labelText7.setText(String.format(ResourceUtils.getString(R.string.text_opration_pending), timeString));

                        countdownHandler.sendEmptyMessageDelayed(5, 1000);
                    }
                    break;
                case 4:
                    emailRemaining -= 1000;
                    if (emailRemaining < 0) {
                        binding.labelText5.setVisibility(View.GONE);
                        AccountManager2.getInstance(APP.getAppContext()).refreshStatus(null);
                    } else {

                        String timeString = DateUtils.formatDuration((int) (emailRemaining / 1000L));
                        binding.labelText5.setText(String.format(ResourceUtils.getString(R.string.text_opration_pending), timeString));

                        countdownHandler.sendEmptyMessageDelayed(4, 1000);
                    }

                    break;
                case 3:
                    phoneRemaining -= 1000;
                    if (phoneRemaining < 0) {
                        binding.labelText9.setVisibility(View.GONE);
                        AccountManager2.getInstance(APP.getAppContext()).refreshStatus(null);
                    } else {

                        String timeString = DateUtils.formatDuration((int) (phoneRemaining / 1000L));
                        binding.labelText9.setText(String.format(ResourceUtils.getString(R.string.text_opration_pending), timeString));

                        countdownHandler.sendEmptyMessageDelayed(3, 1000);
                    }

                    break;
            }
        }
    };

    /**
     * Guard order: fast click, 2FA not yet opened (shows the notice screen), active phone
     * cooldown, setting disabled, then recovered-wallet confirmation. Only after all of these does
     * it open the sheet or start the add flow.
     */
    private void onPhoneOptionClick(View view) {

        if (ClickUtils.isFastClick(1)) {
            return;
        }
        if (!AccountManager2.getInstance(APP.getAppContext()).isHebao2FaOpened()) {
            getRouter().start(Hebao2faOpenNoticeActivity.class);
            return;
        }
        if (phoneRemaining > 0) {
            return;
        }
        if (!AccountManager2.getInstance(APP.getAppContext()).isSettingEnabled()) {

            ToastUtils.showWarning(ResourceUtils.getString(R.string.tip_no_go_setting));
            return;
        }

        int createType = WalletManager.getCreateType(APP.getAppContext());
        // Only wallets created through the two recovery sources need confirmRecovered. A false
        // result stops the click.
        if (createType == WalletManager.CreateWalletSource.RECOVER_CREATE.ordinal()
                || createType == WalletManager.CreateWalletSource.RECOVER_GUARDIAN.ordinal()
        ) {
            if (!WalletCreateManager.confirmRecovered(this, "", "", false)) {
                return;
            }
        }

        if (hasPhone) {
            showOptionDialog(1);
        } else {
            // Add flow: actionType 401 with option_type 1. Extras are put on the router before
            // start, the order used everywhere in this class.
            Hebao2FaData Hebao2FaData = new Hebao2FaData(APP.getAppContext());
            Hebao2FaData.actionType = 401;
            getRouter().putSerializable("data", Hebao2FaData);
            getRouter().putInt("option_type", 1);
            getRouter().start(Hebao2FaActivity.class);
        }

    }

    private void onEmailOptionClick(View view) {
        if (ClickUtils.isFastClick(1)) {
            return;
        }
        if (!AccountManager2.getInstance(APP.getAppContext()).isHebao2FaOpened()) {
            getRouter().start(Hebao2faOpenNoticeActivity.class);
            return;
        }
        // For email, the setting-enabled check runs before the cooldown check, so a disabled
        // setting warns even while email is pending.
        if (!AccountManager2.getInstance(APP.getAppContext()).isSettingEnabled()) {

            ToastUtils.showWarning(ResourceUtils.getString(R.string.tip_no_go_setting));
            return;
        }
        if (emailRemaining > 0) {
            return;
        }

        int createType = WalletManager.getCreateType(APP.getAppContext());
        if (createType == WalletManager.CreateWalletSource.RECOVER_CREATE.ordinal()
                || createType == WalletManager.CreateWalletSource.RECOVER_GUARDIAN.ordinal()
        ) {
            if (!WalletCreateManager.confirmRecovered(this, "", "", false)) {
                return;
            }
        }

        if (hasEmail) {
            showOptionDialog(2);
        } else {
            Hebao2FaData Hebao2FaData = new Hebao2FaData(APP.getAppContext());
            Hebao2FaData.actionType = 401;
            getRouter().putSerializable("data", Hebao2FaData);
            getRouter().putInt("option_type", 2);
            getRouter().start(Hebao2FaActivity.class);
        }

    }

    private void onGoogleOptionClick(View view) {
        if (ClickUtils.isFastClick(1)) {
            return;
        }

        if (!AccountManager2.getInstance(APP.getAppContext()).isHebao2FaOpened()) {
            getRouter().start(Hebao2faOpenNoticeActivity.class);
            return;
        }

        // For Google, the recovered-wallet confirmation runs before the setting check, so the
        // confirm can appear before the disabled-setting warning.
        if (googleRemaining > 0) {
            return;
        }
        int createType = WalletManager.getCreateType(APP.getAppContext());
        if (createType == WalletManager.CreateWalletSource.RECOVER_CREATE.ordinal()
                || createType == WalletManager.CreateWalletSource.RECOVER_GUARDIAN.ordinal()
        ) {
            if (!WalletCreateManager.confirmRecovered(this, "", "", false)) {
                return;
            }
        }
        if (!AccountManager2.getInstance(APP.getAppContext()).isSettingEnabled()) {

            ToastUtils.showWarning(ResourceUtils.getString(R.string.tip_no_go_setting));
            return;
        }
        // Google always opens the sheet, even when unset. The sheet then hides the remove row, and
        // its change row leads to onRemoveOptionClick's create-and-verify path with 401.
        showOptionDialog(4);
    }


    /**
     * Runs from labelText3. Recovered wallets must confirm first. The notice dialog's confirm
     * listener does nothing, so the dialog only informs.
     */
    private void onRecoverClick(View view) {

        if (ClickUtils.isFastClick(1)) {
            return;
        }

        int createType = WalletManager.getCreateType(APP.getAppContext());
        if (createType == WalletManager.CreateWalletSource.RECOVER_CREATE.ordinal()
                || createType == WalletManager.CreateWalletSource.RECOVER_GUARDIAN.ordinal()
        ) {
            if (!WalletCreateManager.confirmRecovered(WalletSetting2faActivity.this, "", "", false)) {
                return;
            }
        }
        new TwoFactorNoticeDialog(this)
                .setMode(8)
                .setType(3)
                .setOnConfirmListener(WalletSetting2faActivity::onNoopClickStatic)
                .show();
    }

    /**
     * Uses isFastDoubleClick rather than isFastClick(1). Restricted wallets get a notice and stop
     * before the setting check.
     */
    private void onSettingsClick(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (WalletManager.isRestrictedWallet(APP.getAppContext())) {
            AccountManager2.showRestrictedNotice(this);
            return;
        }
        if (!AccountManager2.getInstance(APP.getAppContext()).isSettingEnabled()) {

            ToastUtils.showWarning(ResourceUtils.getString(R.string.tip_no_go_setting));
            return;
        }
        // Confirming this dialog starts requestRecovery through onRecoveryConfirm.
        new TwoFactorNoticeDialog(this)
                .setType(4)
                .setActivity(this)
                .setOnConfirmListener(this::onRecoveryConfirm)
                .show();

    }

    private void onRecoveryConfirm(View view) {
        requestRecovery();
    }

    /**
     * Reached only from the edit confirmation in onRemoveOptionClick, when all four options are
     * set. Google creates new security data and then verifies with 402. Phone and email open
     * Hebao2FaActivity with 402 directly.
     */
    private void onOptionSecondaryClick(int optionType, View view) {

        if (optionType == 4) {
            AccountManager2.getInstance(APP.getAppContext()).createGoogleSecurity(new CompletionCallback() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable error) {
                    ToastUtils.showError(ResourceUtils.getString(R.string.error_data));
                }

                @Override
                public void onSuccess() {

                    // startVerify reads the security data that createGoogleSecurity stored in
                    // AccountManager2. If none is there, submitVerify shows an error and stops.
                    startVerify(optionType, 402);
                }
            });

        } else {
            Hebao2FaData Hebao2FaData = new Hebao2FaData(APP.getAppContext());
            Hebao2FaData.actionType = 402;
            Hebao2FaData.isShowGoogleNotice = true;
            getRouter().putSerializable("data", Hebao2FaData);
            getRouter().putInt("option_type", optionType);
            getRouter().start(Hebao2FaActivity.class);
        }

    }

    /**
     * Shared no-op confirm listener for dialogs that only need to close.
     */
    public static void onNoopClickStatic(View view) {

    }

    /**
     * Wired to the sheet's change row. With all four options set, it confirms before editing.
     * Otherwise, an unset Google starts its add flow, and every other case shows the
     * not-enough-options notice.
     */
    private void onRemoveOptionClick(int optionType, View view) {
        if (ClickUtils.isFastClick(1)) {
            return;
        }
        // With all four options set, editing is offered for phone, email and Google after a
        // confirmation; Quanolio auth does nothing.
        if (hasQuanolioAuth && hasPhone && hasEmail && hasGoogle) {


            // Quanolio auth returns before the confirmation, and the sheet stays open.
            if (optionType == 3) {
                return;
            }
            String message = "";
            if (optionType == 1) {
                message = String.format(ResourceUtils.getString(R.string.bank_confirm_switch_guardian_id), ResourceUtils.getString(R.string.text_sms_verify));
            } else if (optionType == 2) {
                message = String.format(ResourceUtils.getString(R.string.bank_confirm_switch_guardian_id), ResourceUtils.getString(R.string.text_email));
            } else if (optionType == 4) {
                message = String.format(ResourceUtils.getString(R.string.bank_confirm_switch_guardian_id), ResourceUtils.getString(R.string.text_google_verify));
            }
            new AlertDialogBuilder(this)
                    .setTitle(message)
                    .setStyle(8)
                    .setCancelText(ResourceUtils.getString(R.string.Key_cancel))
                    .setConfirmText(ResourceUtils.getString(R.string.edit))
                    .setOnConfirmListener(view12 -> onOptionSecondaryClick(optionType, view12))
                    .show();
        } else {
            // Example: phone, email and Google set without Quanolio auth means changing phone
            // falls through to the notice below, not the edit flow.
            if (!hasGoogle) {

                if (optionType == 4) {
                    AccountManager2.getInstance(APP.getAppContext()).createGoogleSecurity(new CompletionCallback() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable error) {
                            ToastUtils.showError(ResourceUtils.getString(R.string.error_data));
                        }

                        @Override
                        public void onSuccess() {

                            startVerify(optionType, 401);
                        }
                    });

                    // The sheet closes right away, before the async callback runs. The return
                    // skips the second dismiss at the end.
                    optionDialog.dismiss();
                    return;
                }


            }

            new AlertDialogBuilder(this)
                    .setTitle(ResourceUtils.getString(R.string.text_2fa_option_not_enough_tip))
                    .setTitleStyle(8)
                    .setContent(ResourceUtils.getString(R.string.text_2fa_option_not_enough))
                    .setCancelVisibility(8)
                    .setConfirmText(ResourceUtils.getString(R.string.Key_I_know))
                    .setOnConfirmListener(WalletSetting2faActivity::onNoopClickStatic)
                    .show();
        }
        // Both remaining branches close the sheet here, whichever dialog they showed.
        optionDialog.dismiss();
    }


    private void onDialogDismissClick(View view) {
        optionDialog.dismiss();
    }


    /**
     * Runs from the option sheet's remove row. Quanolio auth verifies with 404. Google first
     * creates security data and then verifies with 401 if not yet set, or 403 if set. Phone and
     * email open Hebao2FaActivity with 403.
     */
    private void onOptionDialogClick(int optionType, View view) {

        if (ClickUtils.isFastClick(1)) {
            return;
        }
        // Quanolio auth needs no Google data, so it goes straight to submitVerify with 404.
        if (optionType == 3) {
            startVerify(optionType, 404);
            optionDialog.dismiss();
            return;
        } else if (optionType == 4) {
            AccountManager2.getInstance(APP.getAppContext()).createGoogleSecurity(new CompletionCallback() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable error) {
                    ToastUtils.showError(ResourceUtils.getString(R.string.error_data));
                }

                @Override
                public void onSuccess() {
                    // hasGoogle is read when the callback fires, so a redraw between the tap and
                    // the response decides between 401 and 403.
                    if (!hasGoogle) {
                        startVerify(optionType, 401);
                    } else {
                        startVerify(optionType, 403);
                    }
                }
            });

            optionDialog.dismiss();
            return;
        }

        // Phone and email skip the verify request and open Hebao2FaActivity directly with 403.
        Hebao2FaData Hebao2FaData = new Hebao2FaData(APP.getAppContext());
        Hebao2FaData.actionType = 403;
        getRouter().putSerializable("data", Hebao2FaData);
        getRouter().putInt("option_type", optionType);
        getRouter().start(Hebao2FaActivity.class);
        optionDialog.dismiss();
    }


    // optionType: 1 phone, 2 email, 3 Quanolio auth, 4 Google authenticator
    private void showOptionDialog(int optionType) {
        // A new dialog and binding are built on every call, overwriting the fields the sheet
        // handlers dismiss.
        optionDialog = new BaseDialog(this,
                R.style.BottomDialog);
        optionDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.dialog_2fa_option, null, false);
        optionDialog.setCancelable(true);
        optionDialog.setCanceledOnTouchOutside(true);

        optionDialog.setContentView(optionDialogBinding.getRoot());
        ((BaseDialog) optionDialog).setBottomStyle();

        optionDialogBinding.titleBar.setBackVisibility(View.GONE);
        optionDialogBinding.titleBar.setOnCloseListener(this::onDialogDismissClick);
        if (optionType == 1) {
            optionDialogBinding.optionValue.setText(phoneShow);
            optionDialogBinding.titleText.setText(ResourceUtils.getString(R.string.text_sms_verify));
            optionDialogBinding.optionName.setText(ResourceUtils.getString(R.string.text_sms_verify));
            optionDialogBinding.changeText.setText(String.format(ResourceUtils.getString(R.string.change_text), ResourceUtils.getString(R.string.text_sms_verify)));
            optionDialogBinding.removeText.setText(ResourceUtils.getString(R.string.text_remove_option) + " " + ResourceUtils.getString(R.string.text_sms_verify));
            optionDialogBinding.optionSwitch.setChecked(hasPhone);
            if (!hasPhone) {
                optionDialogBinding.removeLayout.setVisibility(View.GONE);
            }

        } else if (optionType == 2) {
            optionDialogBinding.optionValue.setText(emailShow);
            optionDialogBinding.titleText.setText(ResourceUtils.getString(R.string.text_email));
            optionDialogBinding.optionName.setText(ResourceUtils.getString(R.string.text_email));
            optionDialogBinding.changeText.setText(String.format(ResourceUtils.getString(R.string.change_text), ResourceUtils.getString(R.string.text_email)));
            optionDialogBinding.removeText.setText(ResourceUtils.getString(R.string.text_remove_option) + " " + ResourceUtils.getString(R.string.text_email));
            optionDialogBinding.optionSwitch.setChecked(hasEmail);
            if (!hasEmail) {
                optionDialogBinding.removeLayout.setVisibility(View.GONE);
            }

        } else if (optionType == 4) {

            // Google has no display value. Its change row reads as reset, and its remove row uses
            // the cancel wording.
            optionDialogBinding.optionValue.setText("");
            optionDialogBinding.titleText.setText(ResourceUtils.getString(R.string.text_google_verify));
            optionDialogBinding.optionName.setText(ResourceUtils.getString(R.string.text_google_verify));
            optionDialogBinding.changeText.setText(ResourceUtils.getString(R.string.text_reset));
            optionDialogBinding.removeText.setText(ResourceUtils.getString(R.string.textCancel) + " " + ResourceUtils.getString(R.string.text_google_verify));
            optionDialogBinding.optionSwitch.setChecked(hasGoogle);
            if (!hasGoogle) {
                optionDialogBinding.removeLayout.setVisibility(View.GONE);
            }

        } else {
            optionDialogBinding.optionValue.setText("");
            optionDialogBinding.titleText.setText(ResourceUtils.getString(R.string.text_protect_code_of_2fa));
            optionDialogBinding.optionName.setText(ResourceUtils.getString(R.string.text_protect_code_of_2fa));
            optionDialogBinding.changeText.setText(String.format(ResourceUtils.getString(R.string.change_text), ResourceUtils.getString(R.string.text_protect_code_of_2fa)));
            optionDialogBinding.removeText.setText(ResourceUtils.getString(R.string.text_remove_option) + " " + ResourceUtils.getString(R.string.text_protect_code_of_2fa));

            // Quanolio auth has no change row.
            optionDialogBinding.changeLayout.setVisibility(View.GONE);

            optionDialogBinding.optionSwitch.setChecked(hasQuanolioAuth);
            // Unset options hide the remove row, so onOptionDialogClick is reached only for
            // options that are set.
            if (!hasQuanolioAuth) {
                optionDialogBinding.removeLayout.setVisibility(View.GONE);
            }

        }

        // The remove row goes to onOptionDialogClick and the change row to onRemoveOptionClick.
        optionDialogBinding.removeLayout.setOnClickListener((v) -> this.onOptionDialogClick(optionType, v));

        optionDialogBinding.changeLayout.setOnClickListener((v) -> this.onRemoveOptionClick(optionType, v));


        optionDialog.show();


    }


    private void startVerify(int optionType, int actionType) {
        // An empty pwdType leaves the pwdType set by the Hebao2FaData constructor in place.
        submitVerify(optionType, actionType, "");
    }


    /**
     * Builds a request with the wallet info and an empty verify option, then asks AccountManager2
     * to verify it. On success, it passes the same Hebao2FaData object to Hebao2FaActivity with a
     * plain start, not for a result.
     */
    private void submitVerify(int optionType, int actionType, String pwdType) {
        Hebao2FaData Hebao2FaData = new Hebao2FaData(APP.getAppContext());
        AccountManager2.getInstance(APP.getAppContext()).fillWalletInfo(Hebao2FaData);

        Hebao2FaData.nowVerifyOption = Hebao2FaVerifyOption.builder().build();
        Hebao2FaData.nowVerifyOption.verifyOption = new Hebao2FaVeriFyOptionData();
        if (StringUtils2.isNotEmpty(pwdType)) {
            Hebao2FaData.pwdType = pwdType;
        }
        // Quanolio auth (type 3) carries no Google data. Every other type attaches the Google
        // security value fetched earlier by createGoogleSecurity.
        if (optionType == 3) {
            Hebao2FaData.actionType = actionType;
        } else {
            // 402 is the edit action, and it turns on the Google notice for every non-Quanolio
            // type.
            if (actionType == 402) {
                Hebao2FaData.isShowGoogleNotice = true;
            }
            Hebao2FaData.actionType = actionType;

            Hebao2FaData.nowVerifyOption.verifyOption.googleAuthenticator = new Hebao2FaVeriFyOptionData.Hebao2FaVeriFyOptionDataGoogle();
            Hebao2FaGoogleSecurityResponse.
                    Hebao2FaGoogleSecurityResponseData Hebao2faGoogleSecurityResponseData =
                    AccountManager2.getInstance(APP.getAppContext()).getGoogleSecurityData();

            // Returns before the overlay is shown, so no overlay is left up on this path.
            if (Hebao2faGoogleSecurityResponseData == null) {
                ToastUtils.showError(ResourceUtils.getString(R.string.error_data));
                return;
            }
            // The same security string goes into both the top-level field and the nested
            // authenticator option.
            String security = Hebao2FaData.googleSecurity = Hebao2faGoogleSecurityResponseData.security;
            Hebao2FaData.googleQrcode = Hebao2faGoogleSecurityResponseData.qrCode;
            Hebao2FaData.nowVerifyOption.verifyOption.googleAuthenticator.security = security;

        }
        showDefaultOverlay();
        // Every callback hides the overlay. Only onSuccess navigates.
        AccountManager2.getInstance(APP.getAppContext()).requestVerify(Hebao2FaData, this,
                new CompletionCallback() {
                    @Override
                    public void onCompleted() {

                        hideOverlay();
                    }

                    @Override
                    public void onError(Throwable error) {
                        hideOverlay();
                        if (error != null) {
                            ToastUtils.showMessage(error.getMessage());
                        } else {
                            ToastUtils.showMessage(ResourceUtils.getString(R.string.error_data));
                        }
                    }

                    @Override
                    public void onSuccess() {
                        hideOverlay();
                        getRouter().putSerializable("data", Hebao2FaData);
                        getRouter().putInt("option_type", optionType);
                        getRouter().start(Hebao2FaActivity.class);

                    }
                });

    }


    /**
     * When the wallet is restricted or the stored upgrade flag is empty, only the wallet-status
     * list is refreshed; that is the fallback data refreshOptionViews reads. Otherwise it fetches
     * detailed status behind an overlay and redraws on success.
     */
    private void checkUpgrade() {
        if (WalletManager.isRestrictedWallet(this) || StringUtils2.isEmpty((String) SharedPrefsManager
                .get(this, "quanolio:HEBAO_2FA_CAN_UPGRADE", ""))) {
            AccountManager2.getInstance(APP.getAppContext()).refreshWalletStatus();
            return;
        }

        showDefaultOverlay();
        AccountManager2.getInstance(APP.getAppContext()).refreshStatus(new CompletionCallback() {
            // Does nothing, so the overlay is hidden only in onError or onSuccess.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable error) {
                hideOverlay();
                ToastUtils.showWarning(ResourceUtils.getString(R.string.error_data));
            }

            @Override
            public void onSuccess() {
                hideOverlay();
                refreshOptionViews();


            }
        });

    }

    /**
     * Sends verify action 411 with the wallet info filled in, shown behind an overlay. A challenge
     * result opens Hebao2FaActivity for request 10, and onActivityResult handles its result code
     * 11.
     */
    private void requestRecovery() {
        showDefaultOverlay();
        Hebao2FaData Hebao2FaData = new Hebao2FaData(this);
        Hebao2FaData.actionType = 411;
        AccountManager2.getInstance(APP.getAppContext()).fillWalletInfo(Hebao2FaData);
        AccountManager2.getInstance(APP.getAppContext()).requestVerify(Hebao2FaData, asBaseActivity(), new CompletionCallback() {
            @Override
            public void onCompleted() {
                // Shows an error toast and hides the overlay, the same outcome as onError without
                // a message.
                ToastUtils.showMessage(getString(R.string.error_data));
                hideOverlay();
            }

            @Override
            public void onError(Throwable error) {
                hideOverlay();
                if (error != null) {
                    ToastUtils.showMessage(error.getMessage());
                } else {
                    ToastUtils.showMessage(ResourceUtils.getString(R.string.error_data));
                }
            }

            @Override
            public void onSuccess() {
                if (ContractHelper.challengeType.equalsIgnoreCase(Hebao2FaData.actionResult)) {
                    hideOverlay();
                    getRouter().putSerializable("data", Hebao2FaData);
                    getRouter().startForResult(Hebao2FaActivity.class, 10);
                } else {
                    // Non-challenge results keep the overlay up. onEvent hides it once a status
                    // refresh event arrives.
                    AccountManager2.getInstance(APP.getAppContext()).refreshStatus(null);
                }
            }
        });
    }
}
