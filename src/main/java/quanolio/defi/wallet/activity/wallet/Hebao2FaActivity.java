/*
 * Runs a Hebao2FaData through a stack of two-factor cards and returns the outcome to the caller
 * with result code 11. bindLayout reads the data and option type from the intent, and initOther
 * adds the first card chosen by createNextFragment. Each card reports back through the
 * PageChangeListener callbacks. onItemChanged then either pushes the next card over the hidden
 * previous one or ends the flow with a result. Almost every exit goes through closePage, including
 * the verifyBefore countdown and the Google backup events received over EventBus.
 */
package quanolio.defi.wallet.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.ActivityStack;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.ServerClock;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityHebao2faBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.fragment.hebao2fa.Hebao2FaChooseFragment;
import quanolio.defi.wallet.fragment.hebao2fa.Hebao2FaGoogleBackupNoticeFragment;
import quanolio.defi.wallet.fragment.hebao2fa.Hebao2FaGoogleNoticeFragment;
import quanolio.defi.wallet.fragment.hebao2fa.Hebao2FaInputFragment;
import quanolio.defi.wallet.fragment.hebao2fa.Hebao2FaVerificationFragment;
import quanolio.defi.wallet.fragment.hebao2fa.Hebao2FaVerificationGoogleFragment;
import quanolio.defi.wallet.fragment.hebao2fa.Hebao2FaVerificationNewOptionFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletBeforeVerificationFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateSetPwdFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.Hebao2FaResultData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountManager2;
import com.walletconnect.DateFormatUtils;

public class Hebao2FaActivity extends BaseActivity implements BaseCardFragment.PageChangeListener<Hebao2FaData> {
    public int flags = 0;
    public ActivityHebao2faBinding binding;
    public Hebao2FaData hebao2FaData;
    public boolean showBackButton = false;
    /**
     * Cards in the order they were added. The last entry is the visible card; earlier cards stay
     * added but hidden. The list only grows in this class.
     */
    public List<BaseCardFragment<BaseData>> fragments;
    /**
     * Taken from the "option_type" extra, 0 when absent. The values 3 and 4 pick the password and
     * Google branches in createNextFragment and onItemChanged.
     */
    public int optionType = 0;
    /**
     * Built at most once per page, because startCountDown checks for null first. closePage cancels
     * it and clears it.
     */
    public CountDownTimer countDownTimer;
    public long countDownMillis = 0;

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hebao2fa);
        if (getIntent() != null) {
            // The caller must pass a Hebao2FaData under "data". Its result holder is replaced with
            // a freshly built one on every open, so the result branches in onItemChanged return
            // only what this run fills in.
            hebao2FaData = (Hebao2FaData) getIntent().getSerializableExtra("data");
            optionType = getIntent().getIntExtra("option_type", 0);
            hebao2FaData.hebao2FaResultData = Hebao2FaResultData.builder().build();
        }
        // Without data no card can be chosen, so a failure toast is shown and the page finishes.
        if (hebao2FaData == null) {
            AppToast.showMessage(AppResources.getString(R.string.create_account_continue_fail_hint));
            finish();
        }
        AccountManager2.getInstance(APP.getInstance()).m0(hebao2FaData);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initOther() {
        fragments = new ArrayList<>();
        BaseCardFragment fragment = createNextFragment();
        // showBackButton is false when the first card is the verification or choose card, and true
        // for every other first card.
        showBackButton = !(fragment instanceof Hebao2FaVerificationFragment) && !(fragment instanceof Hebao2FaChooseFragment);
        fragment.setOnPageChangeListener(this);
        // Every card gets the same two arguments, the shared data under "data" and the option type
        // under "option_type". onItemChanged builds the same bundle.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", hebao2FaData);
        bundle.putInt("option_type", optionType);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        // The first card is tagged "0". Later cards are tagged with the list size at the moment
        // they are added, so each tag matches the card's list position.
        getSupportFragmentManager().beginTransaction().add(R.id.content_container, fragments.get(0), "0").commit();
        updateButtonVisibility();
    }

    @Override
    public void initView() {
        binding.titleView.setTitleTopMarginVisibility(View.GONE);
        binding.titleView.setLeftButton(this::onLeftClick);
        binding.titleView.setRightButton(R.drawable.icon_close_new_18, this::onCloseClick);
        // The left button starts hidden, and nothing in this class makes it visible again.
        binding.titleView.setLeftVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // On the input card or the new-option card, back posts a WalletChange event and returns
        // the "finish" status. On any other card it goes to onItemRemoved, which can refuse to
        // close a password card that is not enabled.
        if (fragments != null && fragments.size() >= 1 && (fragments.get(fragments.size() - 1) instanceof Hebao2FaInputFragment || fragments.get(fragments.size() - 1) instanceof Hebao2FaVerificationNewOptionFragment)) {
            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
            Intent intent = new Intent();
            intent.putExtra("status", "finish");
            setResult(11, intent);
            closePage();
        } else {
            onItemRemoved(null);
        }
    }

    private void onLeftClick(View view) {
        // DoubleTapGuard drops a click that comes too soon after the previous one, so a double tap
        // cannot run the handler twice.
        if (DoubleTapGuard.isFastClick(1L)) return;
        onItemRemoved(hebao2FaData);
    }

    private void onCloseClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        Intent intent = new Intent();
        intent.putExtra("status", "finish");
        setResult(11, intent);
        closePage();
    }

    /**
     * The close button is shown once any card exists. Only the input card forces the left button
     * off.
     */
    private void updateButtonVisibility() {
        if (fragments == null || fragments.size() == 0)
            return;
        BaseCardFragment baseCardFragment = fragments.get(fragments.size() - 1);
        binding.titleView.setRightVisibility(View.VISIBLE);
        if (baseCardFragment instanceof Hebao2FaInputFragment) {
            binding.titleView.setLeftVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Only request code 1 with non-null data is passed on, and only to the visible card.
            if (requestCode == 1 && fragments.size() > 0) {
                fragments.get(fragments.size() - 1).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    // Picks the next card from the verification state and the option type
    private BaseCardFragment createNextFragment() {

        // Runs on every card choice. startCountDown does nothing once a timer exists or when
        // verifyBefore is not positive.
        startCountDown();
        // A required pre-check with no two-factor choice made yet always comes before any other
        // card.
        if (hebao2FaData.preCheckRequired && hebao2FaData.twoFactorChoose == null) {
            return new WalletBeforeVerificationFragment();
        } else {
            // The input card is shown only when no verify option is set and neither the option
            // type (3 or 4) nor the action type (meta transaction, create, create-from, delete
            // account, 407, 411, official lock) skips it. For example, optionType 0 with
            // actionType VerifyCreate fails this test and moves on to the checks below.
            if (hebao2FaData.nowVerifyOption == null && optionType != 3
                    && hebao2FaData.actionType != Hebao2FaData.VerifyMetaTx && optionType != 4 && hebao2FaData.actionType != Hebao2FaData.VerifyCreate && hebao2FaData.actionType != Hebao2FaData.VerifyCreateFrom && hebao2FaData.actionType != Hebao2FaData.VerifyDeleteAccount
                    && hebao2FaData.actionType != 407 && hebao2FaData.actionType != 411 && hebao2FaData.actionType != Hebao2FaData.VerifyOfficialLock)
                return new Hebao2FaInputFragment();
        }
        // For option 4 the Google notice comes first, until isShowGoogleNotice is set.
        if (optionType == 4 && !hebao2FaData.isShowGoogleNotice) {
            return new Hebao2FaGoogleNoticeFragment();
        }
        // The order from here: no verify options gives the choose card, and not yet verified gives
        // the verification card. After that, option 3 asks for a password, and any other option
        // type depends on vetifyStatus.
        if (hebao2FaData.verifyOptions == null || hebao2FaData.verifyOptions.size() == 0) {
            return new Hebao2FaChooseFragment();
        } else if (!hebao2FaData.isVerifyed) {
            return new Hebao2FaVerificationFragment();
        } else if (optionType == 3) {
            // Option 3 with a password already set falls through to the null return.
            if (!hebao2FaData.isSetPwd)
                return new WalletCreateSetPwdFragment();
        } else {
            if (hebao2FaData.vetifyStatus == Hebao2FaData.Status_VERIFY_AFTER_2FA) {
                if (optionType == 4) {
                    return new Hebao2FaVerificationGoogleFragment();
                } else {
                    return new Hebao2FaVerificationNewOptionFragment();
                }
            } else if (optionType == 4) {
                // Option 4 shows the backup notice until googleBackupNotice is set. Other option
                // types with any other status get null.
                if (!hebao2FaData.googleBackupNotice)
                    return new Hebao2FaGoogleBackupNoticeFragment();
            }
        }
        // Null means there is no next card, and onItemChanged then keeps the current card on
        // screen.
        return null;
    }

    // Closes the page once the verification deadline has passed
    private void startCountDown() {
        if (countDownTimer == null && hebao2FaData != null && hebao2FaData.verifyBefore > 0) {
            long currentTimeInMillis = hebao2FaData.verifyBefore;
            // Remaining time is the deadline minus ServerClock.currentTimeMillis(), and both are used as milliseconds. For
            // example, a deadline 90,000 above that value gives a 90-second timer that ticks once
            // per second.
            countDownMillis = currentTimeInMillis - ServerClock.currentTimeMillis();
            // If the deadline has already passed, the duration is zero or negative. CountDownTimer
            // then calls onFinish without any tick, and the page closes at once.
            countDownTimer = new CountDownTimer(countDownMillis, 1000L) {
                @Override
                public void onTick(long l) {
                    // Whole seconds remaining are formatted, truncated. For example, 90,500 ms
                    // left becomes 90.
                    String hour = DateFormatUtils.formatHms(Long.valueOf(l / 1000).intValue());
                    String format = String.format(AppResources.getString(R.string.closeHebao2FaActivityFragmentCountDownHint), hour);
                    format.indexOf(hour);
                    // The page closes on the last tick under one second, or in onFinish when no
                    // such tick comes. Cancelling first stops any further tick from calling closePage again.
                    if (l < 1000) {
                        countDownTimer.cancel();
                        Intent intent = new Intent();
                        intent.putExtra("status", "finish");
                        setResult(11, intent);
                        closePage();
                    }
                }

                @Override
                public void onFinish() {
                    // Covers the case where no tick under one second arrived before the timer ran
                    // out.
                    Intent intent = new Intent();
                    intent.putExtra("status", "finish");
                    setResult(11, intent);
                    closePage();
                }
            }.start();
        }
    }

    @Override
    public void onItemChanged(Hebao2FaData item) {
        // A null item keeps the current data, so a card can report a step without handing the data
        // back.
        if (item != null)
            hebao2FaData = item;

        // The flow stays open while the Google backup notice (option 4) or password (option 3) is
        // still pending. It also stays open while actionResult differs from TransactionServiceState.D, ignoring case,
        // and the status is not Status_VERIFIED; with no next card to show, the current card stays.
        // Otherwise the result is returned and the page closes.
        if ((optionType == 4 && !hebao2FaData.googleBackupNotice) || (optionType == 3 && !hebao2FaData.isSetPwd) || (!TransactionServiceState.D.equalsIgnoreCase(hebao2FaData.actionResult) && (hebao2FaData.vetifyStatus != Hebao2FaData.Status_VERIFIED))) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", hebao2FaData);
            bundle.putInt("option_type", optionType);
            BaseCardFragment fragment = createNextFragment();
            // With no next card nothing is pushed, and the current card stays visible.
            if (fragment == null) return;
            fragment.setOnPageChangeListener(Hebao2FaActivity.this);
            fragment.setArguments(bundle);
            // The new card slides in with the custom animations. The previous last card is hidden
            // rather than removed, so it keeps its state. The tag is taken from the list size
            // before the list grows.
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.activity_out, R.anim.activity_back_out).add(R.id.content_container, fragment, String.valueOf(fragments.size())).hide(fragments.get(fragments.size() - 1)).commit();
            fragments.add(fragment);
            updateButtonVisibility();
        } else {
            // VerifyCreateFrom returns the whole data object under "data". The next two branches
            // return only hebao2FaResultData.
            if (hebao2FaData.actionType == Hebao2FaData.VerifyCreateFrom) {
                Intent intent = new Intent();
                intent.putExtra("data", hebao2FaData);
                setResult(11, intent);
                closePage();
            } else if (hebao2FaData.actionType == Hebao2FaData.VerifyMetaTx || hebao2FaData.actionType == Hebao2FaData.VerifyCreate || hebao2FaData.actionType == Hebao2FaData.VerifyOfficialLock || hebao2FaData.actionType == 407 || hebao2FaData.actionType == 411) {
                Intent intent = new Intent();
                intent.putExtra("data", hebao2FaData.hebao2FaResultData);
                setResult(11, intent);
                closePage();
            } else if (hebao2FaData.actionType == Hebao2FaData.VerifyDeleteAccount) {
                Intent intent = new Intent();
                intent.putExtra("data", hebao2FaData.hebao2FaResultData);
                setResult(11, intent);
                closePage();
            } else if (optionType == 3 && (hebao2FaData.actionType == 405 || hebao2FaData.actionType == 404)) {
                AppToast.showHint(AppResources.getString(R.string.reset_success_label));
                Intent intent = new Intent();
                intent.putExtra("status", "finish");
                setResult(11, intent);
                closePage();
            } else {
                AppToast.showHint(AppResources.getString(R.string.reset_success_label));
                Intent intent = new Intent();
                intent.putExtra("status", "finish");
                setResult(11, intent);
                closePage();
            }
        }
    }

    @Override
    public void onItemAdded(Hebao2FaData item) {
        if (item != null)
            hebao2FaData = item;

    }


    @Override
    public void onItemRemoved(Hebao2FaData item) {
        // A password card blocks leaving while isCardEnabled is false. Any other card, or an
        // enabled password card, returns "finish" and closes.
        BaseCardFragment currentFragment = fragments.get(fragments.size() - 1);
        if (currentFragment instanceof WalletCreateSetPwdFragment && !currentFragment.isCardEnabled())
            return;
        Intent intent = new Intent();
        intent.putExtra("status", "finish");
        setResult(11, intent);
        closePage();
    }

    @Override
    public void closePage() {
        // Undoes the registration made in onCreate. Calling finish does not stop the timer, so it
        // is cancelled and cleared here to keep a later tick from closing the page again.
        EventBus.getDefault().unregister(this);
        finish();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        overridePendingTransition(0, R.anim.activity_no_choice);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityStack.getInstance().a(this);
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event != null) {
            if (event.type == EventBusType.GoogleBackupError || event.type == EventBusType.GoogleBackupErrorNetWork) {
                AppToast.showError(event.type == EventBusType.GoogleBackupErrorNetWork ? AppResources.getString(R.string.backup_property_network) : AppResources.getString(R.string.google_backup_property));
                Intent intent = new Intent();
                intent.putExtra("status", "finish");
                setResult(11, intent);
                closePage();
            } else if (event.type == EventBusType.GoogleBackupErrorWithoutAuthorization) {
                AppToast.showError(AppResources.getString(R.string.get_auth_struct_fail));
                Intent intent = new Intent();
                intent.putExtra("status", "finish");
                setResult(11, intent);
                closePage();
            } else if (event.type == EventBusType.GoogleBackupSuccess) {
                AppToast.showHint(AppResources.getString(R.string.reset_success_label));
                Intent intent = new Intent();
                intent.putExtra("status", "finish");
                setResult(11, intent);
                closePage();
            }
        }
    }
}
