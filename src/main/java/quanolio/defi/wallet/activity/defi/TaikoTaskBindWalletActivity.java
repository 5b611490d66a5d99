/*
 * Lets the user bind one reward Ethereum address, typed either as a 0x address or as a short name
 * that is looked up with a fixed ".quanolio.eth" suffix. Each edit passes through a text watcher
 * that resets errors and sets the confirm button's selected state, which the rest of the screen
 * reads as its enabled flag. For names, the watcher posts a delayed message to addressHandler,
 * which calls resolveEnsName; onEnsResponse then puts the resolved address in ensAddressText.
 * Confirm runs checkContractVersion, then a confirmation dialog, then bindWallet. A successful
 * bind stores bindAddress and switches the screen to a read-only view of that address.
 */
package quanolio.defi.wallet.activity.defi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.BackendApiClient;
import com.walletconnect.StyledText;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.KeyboardWatcher;
import com.walletconnect.DoubleTapGuard;

import java.util.Locale;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityTaikoTaskBindWalletBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.defi.TaikotaskBindRequest;
import quanolio.defi.walletsdk.model.response.guardian.EnsAddressResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetTaskInfoResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;

import org.greenrobot.eventbus.EventBus;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

/**
 * Network calls show a blocking overlay that each of their callbacks hides. Name lookups show only
 * an inline progress view, so typing is never blocked.
 */
public class TaikoTaskBindWalletActivity extends BaseActivity {

    /**
     * Created in bindLayout. Every other method reads views through it, so none of them may run
     * before the layout is set.
     */
    public ActivityTaikoTaskBindWalletBinding binding;
    /**
     * The address already bound. Any non-empty value switches updateBindingUi to the read-only
     * view. It comes from the "bindAddress" intent extra and is replaced after a successful bind.
     */
    public String bindAddress;
    // Receives the delayed ENS lookup requests posted while the user types a name
    public Handler addressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Empty names are skipped. The text watcher only posts names longer than three
            // characters plus the suffix, so this check only guards against an empty bundle.
            if (TextChecks.isNotEmpty(msg.getData().getString("address"))) {
                resolveEnsName(msg.getData().getString("address"));
            }
            return false;
        }
    });

    @Override
    public void initOther() {
        // Depends on bindAddress having already been read from the intent in bindLayout, or the
        // screen would wrongly show the input view.
        updateBindingUi();
        binding.confirmButton.setText(AppResources.getString(R.string.text_bind_address));

    }

    @Override
    public void bindLayout() {
        // If the intent has no "bindAddress" extra, the field stays null and the screen opens in
        // input mode.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_taiko_task_bind_wallet);
        if (getIntent() != null) {
            bindAddress = getIntent().getStringExtra("bindAddress");
        }
    }

    @Override
    public void initView() {
        binding.titleBar.setRightVisibility(View.GONE);
        binding.titleBar.setOnBackClickListener(this::onBackClicked);
    }

    @Override
    public void initData() {
        binding.addressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cancels the lookup still pending for the previous text. It uses the same what
                // value of 1 as the posted message, so only the latest name is resolved.
                addressHandler.removeMessages(1);
                // Every edit clears the inline errors and the red input background left by an
                // earlier validation or lookup.
                binding.addressErrorText.setVisibility(View.GONE);
                binding.ensErrorText.setVisibility(View.GONE);
                binding.addressInput.setBackground(AppResources.getDrawable(R.drawable.bg_input_grey));
                String userInput = binding.addressInput.getText().toString().trim();
                // Text made only of spaces is trimmed to empty and handled like a cleared field.
                if (TextChecks.isEmpty(userInput)) {
                    binding.clearButton.setVisibility(View.GONE);
                    binding.ensContainer.setVisibility(View.GONE);
                    binding.confirmButton.setSelected(false);
                    binding.shortNameHint.setVisibility(View.GONE);
                } else {
                    binding.clearButton.setVisibility(View.VISIBLE);
                    // A 0x address enables confirm at once. Its format is checked later, when the
                    // keyboard hides and again on confirm.
                    if (userInput.startsWith("0x") || userInput.startsWith("0X")) {
                        binding.ensContainer.setVisibility(View.GONE);
                        binding.shortNameHint.setVisibility(View.GONE);
                        binding.confirmButton.setSelected(true);
                    } else {
                        // A name keeps confirm disabled until onEnsResponse fills ensAddressText.
                        // The old resolved address is cleared so confirm cannot pick it up.
                        binding.confirmButton.setSelected(false);
                        binding.ensAddressText.setText("");
                        // Names of one to three characters are not looked up. They only show the
                        // short-name hint, with confirm disabled.
                        if (userInput.length() > 3) {
                            binding.ensContainer.setVisibility(View.VISIBLE);
                            binding.shortNameHint.setVisibility(View.GONE);
                            // The input is treated as a subdomain, so "alice" is shown and
                            // resolved as "alice.quanolio.eth".
                            binding.ensNameText.setText(userInput + ".quanolio.eth");
                            binding.ensAddressText.setVisibility(View.GONE);
                            Message message = new Message();
                            message.what = 1;
                            Bundle bundle = new Bundle();
                            bundle.putString("address", userInput + ".quanolio.eth");
                            message.setData(bundle);
                            // Debounce window. Typing "alic" and then "alice" within a second
                            // resolves only "alice.quanolio.eth", because each edit removes the
                            // pending message first.
                            addressHandler.sendMessageDelayed(message, 1000);
                        } else {
                            binding.ensContainer.setVisibility(View.GONE);
                            if (userInput.length() > 0) {
                                binding.shortNameHint.setVisibility(View.VISIBLE);
                            } else {
                                binding.shortNameHint.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });
        binding.clearButton.setOnClickListener(this::onClearClicked);
        binding.boundAddressText.setOnClickListener(this::onCopyAddressClicked);
        binding.confirmButton.setOnClickListener(this::onConfirmClicked);

        KeyboardWatcher.watch(this.asBaseActivity(), new KeyboardWatcher.b() {
            @Override
            public void b(int keyboardHeight) {
                Log.i("aaaaa", "软键盘  弹起 " + keyboardHeight);
                // Scroll so the input stays visible above the keyboard
                int scrollFinalHeight = binding.inputContainer.getTop() -
                        (binding.scrollView.getHeight()
                                + binding.confirmButton.getHeight()
                                + DensityUtil.dp2px(APP.getInstance(), 52.0F) - keyboardHeight) +
                        binding.inputContainer.getHeight() +
                        DensityUtil.dp2px(APP.getInstance(), 100.0F);

                // Scrolls only downward. If the view already sits past the target, it stays put.
                if (binding.scrollView.getScrollY() < scrollFinalHeight) {
                    binding.scrollView.smoothScrollTo(0, scrollFinalHeight);
                }
            }

            @Override
            public void a(int keyboardHeight) {
                Log.i("aaaaa", "软键盘  隐藏 " + keyboardHeight);
                String address = binding.addressInput.getText().toString().trim();
                // Flags text only when it has a 0x prefix in either case and fails both address
                // checks. Names without the prefix never get this error.
                boolean isAddressInvalid = address.toLowerCase(Locale.ROOT).startsWith("0x") && !AccountUtils.isValidAddress(address) && !AccountUtils.isChecksumAddress(address);
                if (isAddressInvalid) {
                    binding.addressErrorText.setText(AppResources.getString(R.string.string_wallet_address_tips));
                    binding.addressErrorText.setVisibility(View.VISIBLE);
                    binding.addressInput.setBackground(AppResources.getDrawable(R.drawable.bg_input_error));
                    // Deselecting makes onConfirmClicked ignore taps until the next edit selects
                    // the button again.
                    binding.confirmButton.setSelected(false);
                }
            }
        });
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onClearClicked(View v) {
        binding.addressInput.setText("");
    }

    private void onCopyAddressClicked(View v) {
        // Taps that DoubleTapGuard reports as too fast are dropped, so repeated taps cannot copy
        // over and over.
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        WalletScreenHelper.copyAddressToClipboard(APP.getInstance(), this.bindAddress);
    }

    private void onConfirmClicked(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        // The selected state is the only enable check. An invalid 0x address or an unresolved name
        // leaves it false.
        if (!binding.confirmButton.isSelected()) {
            return;
        }
        String address = binding.addressInput.getText().toString().trim();
        // Validates again because the user can tap confirm without hiding the keyboard, so the
        // hide check may never have run.
        if (address.toLowerCase(Locale.ROOT).startsWith("0x") && !AccountUtils.isValidAddress(address) && !AccountUtils.isChecksumAddress(address)) {
            binding.addressErrorText.setText(AppResources.getString(R.string.string_wallet_address_tips));
            binding.addressErrorText.setVisibility(View.VISIBLE);
            binding.addressInput.setBackground(AppResources.getDrawable(R.drawable.bg_input_error));
        } else {
            if (address.toLowerCase(Locale.ROOT).startsWith("0x")) {
                checkContractVersion(address);
            } else {
                // For names, the target is the address the lookup put in ensAddressText. Confirm
                // is only selected after that text has been filled.
                checkContractVersion(binding.ensAddressText.getText().toString().trim());
            }
        }
    }

    public final void bindWallet(String address) {
        // Blocks the screen until onBindResponse or onBindError hides the overlay.
        showDefaultOverlay();
        TaikotaskBindRequest req = new TaikotaskBindRequest();
        // The request pairs the current wallet, its owner key address and the network name with
        // the chosen reward address.
        req.wallet = CurrentWalletState.getCurrentWalletAddress(APP.getInstance());
        req.owner = CurrentWalletState.getOwnerKeyAddress(APP.getInstance());
        req.network = AccountUtils.getNetworkTypeName(APP.getInstance()).toString();
        req.rewardEthereumAddress = address;
        // Success goes to onBindResponse with the same address, so that handler can store it.
        // Failures go to onBindError.
        BackendApiClient.sharedClient(APP.getInstance()).a().d0()
                .b2(req)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(bindResponse -> {
                    onBindResponse(address, bindResponse);
                }, error -> {
                    onBindError(error);
                });
    }

    public final void checkContractVersion(String address) {
        // Asks the backend for the target address's wallet contract versions before the bind
        // confirmation dialog can appear.
        showDefaultOverlay();
        BackendApiClient.sharedClient(APP.getInstance()).a().d0().w(address)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(getWalletContractVersionResponse -> {
                    onContractVersionResponse(address, getWalletContractVersionResponse);
                }, error -> {
                    onContractVersionError(error);
                });
    }

    public final void resolveEnsName(String userInput) {
        // Shows only inline progress and no overlay. Results arrive in onEnsResponse or
        // onEnsError.
        binding.ensProgress.setVisibility(View.VISIBLE);
        binding.ensErrorText.setVisibility(View.GONE);
        binding.ensAddressText.setVisibility(View.GONE);
        // Looks up the full suffixed name on the Ethereum network, using the contract wallet API
        // key.
        BackendApiClient.sharedClient(APP.getInstance()).a().b.x2(AccountUtils.getContractWalletApiKey(APP.getInstance()), userInput, WalletNetWorkType.Ethereum.toString())
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(getEnsAddressResponse -> {
                    onEnsResponse(userInput, getEnsAddressResponse);
                }, error -> {
                    onEnsError(error);
                });

    }

    public final void updateBindingUi() {
        // A bound address hides the hint, the input and the confirm button, and shows the address
        // as copyable text. Otherwise the input view comes back.
        if (TextChecks.isNotEmpty(this.bindAddress)) {
            binding.bindHintText.setVisibility(View.GONE);
            binding.inputLayout.setVisibility(View.GONE);
            binding.boundAddressText.setVisibility(View.VISIBLE);
            binding.confirmButton.setVisibility(View.GONE);
            // The trailing space keeps the copy icon apart from the address text.
            binding.boundAddressText.setText(StyledText.withIcon(bindAddress + " ", R.drawable.ic_copy));
        } else {
            binding.bindHintText.setVisibility(View.VISIBLE);
            binding.inputLayout.setVisibility(View.VISIBLE);
            binding.boundAddressText.setVisibility(View.GONE);
            binding.confirmButton.setVisibility(View.VISIBLE);
        }
    }

    public final void onBindResponse(String address, GetTaskInfoResponse bindResponse) {
        hideOverlay();
        // On success the address becomes bindAddress and the view switches to bound. The posted
        // refresh event lets subscribers reload the task configuration.
        if (bindResponse.resultInfo.isSuccessful()) {
            this.bindAddress = address;
            updateBindingUi();
            EventBus.getDefault().post(new EventBusBase(EventBusType.TaikoTaskConfigRefresh));
        } else {
            // Code 109175 is shown inline as "already bound" next to the input. Every other failed
            // result gets a generic error toast.
            if (bindResponse.resultInfo.code == 109175) {
                binding.addressErrorText.setText(AppResources.getString(R.string.string_wallet_address_already_bind));
                binding.addressErrorText.setVisibility(View.VISIBLE);
                binding.addressInput.setBackground(AppResources.getDrawable(R.drawable.bg_input_error));
            } else {
                AppToast.showError(AppResources.getString(R.string.text_system_error));
            }
        }
    }

    public final void onBindError(Throwable error) {
        hideOverlay();
        AppToast.showError(AppResources.getString(R.string.text_system_error));
    }

    public final void onContractVersionResponse(String address, GetWalletContractVersion getWalletContractVersionResponse) {
        hideOverlay();
        // A null response, a failed result, or a missing or empty data list all show the same "not
        // supported" error on the input.
        if (getWalletContractVersionResponse == null || !ActivityStatusUtils.isResultSuccess(getWalletContractVersionResponse.resultInfo) || getWalletContractVersionResponse.data == null || !(getWalletContractVersionResponse.data.size() > 0)) {
            binding.addressErrorText.setText(AppResources.getString(R.string.string_exist_wallet_not_supported));
            binding.addressErrorText.setVisibility(View.VISIBLE);
            binding.addressInput.setBackground(AppResources.getDrawable(R.drawable.bg_input_error));
            return;
        }

        boolean found = false;
        // Only the first entry whose network matches Ethereum, ignoring case, is used. The loop
        // breaks after it.
        for (int i = 0; i < getWalletContractVersionResponse.data.size(); i++) {
            if (getWalletContractVersionResponse.data.get(i).network.equalsIgnoreCase(WalletNetWorkType.Ethereum.toString())) {
                found = true;
                // An unavailable Ethereum entry only shows a hint. Confirm stays selected, so the
                // user can try again.
                if (!getWalletContractVersionResponse.data.get(i).isAvailable) {
                    AppToast.showHint(AppResources.getString(R.string.errorv2_compute_address_error));
                } else {
                    boolean isCounterFactual = getWalletContractVersionResponse.data.get(i).isCounterFactual;
                    // The dialog shows the target address above the bind message. Its bind action
                    // goes through onBindConfirmed to bindWallet.
                    new AppAlertDialog(this.asBaseActivity())
                            .C(AppResources.getString(R.string.text_bind_address_title))
                            .p(address + "\n\n" + AppResources.getString(R.string.string_bind_defi_platform_address_message))
                            .r(1)
                            .y(AppResources.getString(R.string.text_bind_address))
                            .u(AppResources.getString(R.string.text_cancel))
                            .x(view -> {
                                onBindConfirmed(address, view);
                            })
                            .show();
                }
                break;
            }
        }
        // Reached when data had entries but none of them were for Ethereum.
        if (!found) {
            binding.addressErrorText.setText(AppResources.getString(R.string.string_exist_wallet_not_supported));
            binding.addressErrorText.setVisibility(View.VISIBLE);
            binding.addressInput.setBackground(AppResources.getDrawable(R.drawable.bg_input_error));
        }
    }

    public final void onBindConfirmed(String address, View view) {
        // The dialog view is ignored. The address captured when the dialog was built is the one
        // sent.
        bindWallet(address);
    }

    public final void onContractVersionError(Throwable error) {
        hideOverlay();
        AppToast.showError(AppResources.getString(R.string.text_system_error));
    }

    public final void onEnsResponse(String userInput, EnsAddressResponse getEnsAddressResponse) {
        // Clears the old result and disables confirm before reading the new response, so a failed
        // lookup never leaves an old address usable.
        binding.ensAddressText.setText("");
        binding.confirmButton.setSelected(false);
        binding.ensProgress.setVisibility(View.GONE);
        // A failed result shows the retry text with the underlined network-error link.
        if (getEnsAddressResponse == null || !ActivityStatusUtils.isResultSuccess(getEnsAddressResponse.resultInfo)) {
            binding.ensErrorText.setVisibility(View.VISIBLE);
            showEnsRetryHint(true);
            hideOverlay();
        } else {
            // A successful result with empty data means the name resolved to nothing. The error is
            // shown without the retry link.
            if (TextChecks.isNotEmpty(getEnsAddressResponse.data)) {
                binding.ensAddressText.setText(getEnsAddressResponse.data);
                binding.ensAddressText.setVisibility(View.VISIBLE);
                binding.confirmButton.setSelected(true);
            } else {
                binding.ensErrorText.setVisibility(View.VISIBLE);
                showEnsRetryHint(false);
            }
        }
    }

    public final void onEnsError(Throwable error) {
        // A transport failure resets the same views as a failed result, adds the retry link and
        // also shows a toast.
        binding.ensAddressText.setText("");
        binding.confirmButton.setSelected(false);
        binding.ensProgress.setVisibility(View.GONE);
        binding.ensErrorText.setVisibility(View.VISIBLE);
        showEnsRetryHint(true);
        hideOverlay();
        AppToast.showError(AppResources.getString(R.string.text_system_error));
    }

    public final void onRetryEnsClicked(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        // The displayed name already carries the ".quanolio.eth" suffix, so it is passed to the
        // lookup unchanged.
        String userInput = binding.ensNameText.getText().toString().trim();
        if (TextChecks.isEmpty(userInput)) {
            return;
        }
        resolveEnsName(userInput);
    }

    public final void showEnsRetryHint(boolean showNetworkErrorHint) {
        // setText replaces any earlier message, so repeated failures do not pile up text before
        // the link is appended.
        binding.ensErrorText.setText(AppResources.getString(R.string.text_ens_error_retry));
        if (showNetworkErrorHint) {
            binding.ensErrorText.append(StyledText.underlined(AppResources.getString(R.string.text_network_error_retry)));
            binding.ensErrorText.setOnClickListener(this::onRetryEnsClicked);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
    }

    @Override
    public void onDestroy() {
        // Drops pending lookup messages before destruction, so the handler cannot call
        // resolveEnsName against the views of a finished activity.
        addressHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Stops the keyboard callbacks that were registered in initData.
        KeyboardWatcher.stopWatching();
    }
}
