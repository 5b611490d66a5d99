/*
 * Confirmation screen before the current wallet is removed for recovery. The user must type
 * CONFIRM_STR exactly. A text watcher marks the confirm button selected only on an exact match,
 * and that selection acts as the enable flag. A confirmed tap shows an overlay and calls
 * WalletBootstrap.removeWalletWithCallback. On success it posts a wallet-change event and a switch
 * to main fragment index 0. On error it shows the message in a toast.
 */
package quanolio.defi.wallet.activity.wallet;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.EmphasizedText;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.RecoverHelpDialog;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityRecoverWalletBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusChangeFragmentIndex;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import com.walletconnect.AccountUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.WalletBootstrap;

public class RecoverNoticeActivity extends BaseActivity {
    public ActivityRecoverWalletBinding binding;
    /**
     * The match is exact and case-sensitive with no trimming, so "Recover my wallet" or a trailing
     * space leaves the button unselected.
     */
    public final String CONFIRM_STR = "recover my wallet";

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recover_wallet);
    }

    @Override
    public void initView() {
        onPreInit();
        binding.backButton.setOnClickListener(this::onBackClicked);
    }

    @Override
    public void initData() {
        binding.confirmButton.setText(AppResources.getString(2131886641));
        binding.helpButton.setOnClickListener(this::showHelpDialog);
        // The prompt embeds the same phrase, so the text the user reads matches what the watcher
        // checks.
        binding.remindText.setText(EmphasizedText
                .of(AppResources.formatString(2131888048, CONFIRM_STR))
                .c(CONFIRM_STR).a());

        binding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String val = binding.inputEdit.getText().toString();
                // Re-evaluated after every edit, so deleting a character deselects the button
                // again.
                binding.confirmButton.setSelected(CONFIRM_STR.equals(val));
            }
        });

        binding.confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    @Override
    public void initOther() {

    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onConfirmClicked(View v) {

        // Taps are ignored until the typed text matches.
        if (!v.isSelected()) return;

        if (DoubleTapGuard.isFastClick()) return;

        // The overlay stays until onError or onSuccess hides it. onCompleted leaves it as is.
        showDefaultOverlay();
        WalletBootstrap.removeWalletWithCallback(AccountUtils.getCurrentWallet(APP.getInstance()),
                new CompletionCallback() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideOverlay();
                        // Falls back to toString when there is no localized message, so the toast
                        // never shows an empty message.
                        String msg = e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString();
                        Toast.makeText(RecoverNoticeActivity.this, msg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess() {
                        hideOverlay();
                        // WalletChange is posted before the fragment switch. This activity does
                        // not finish itself here.
                        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
                        EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 0));
                    }
                });
    }

    private void showHelpDialog(View v) {
        if (DoubleTapGuard.isFastClick()) return;
        new RecoverHelpDialog(getActivityRef()).show();
    }
}
