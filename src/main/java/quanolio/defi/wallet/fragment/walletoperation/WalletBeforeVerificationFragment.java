/*
 * Collects a two-factor code for one pending operation: wallet creation, a 2FA action, a transfer,
 * an approval or a contract upgrade. initView reads the "data" argument and stores it in the
 * matching typed field, and every later branch checks those fields in a fixed order. initData
 * builds the option labels from that object's twoFactors. For a recover-create wallet with no
 * factors, it first fetches the wallet status and calls itself again. The user picks an option
 * from a bottom list, types a code and confirms; the result is either passed back through
 * notifyItemChanged or submitted first and then passed back for hebao2FaData.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.BottomListDialog;
import com.walletconnect.BackendApiClient;
import com.walletconnect.SoftInput;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.GoogleDriveBackup;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.FragmentWalletBeforeVerificationBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.ApproveRequestData;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.WalletUpgradeContractData;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVeriFyOptionData;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2faWalletStatusResponse;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

public class WalletBeforeVerificationFragment extends BaseCardFragment<BaseData> {
    /**
     * Reused across onCreateView calls, so the layout is inflated only once per fragment instance.
     */
    public FragmentWalletBeforeVerificationBinding binding;
    public WalletCreateData walletCreateData;
    public Hebao2FaData hebao2FaData;
    public TransferData transferData;
    public ApproveRequestData approveRequestData;
    public WalletUpgradeContractData walletUpgradeContractData;
    /**
     * Created lazily by showOptionPopup. Its current index is read in onConfirmClick to decide
     * which factor the typed code belongs to.
     */
    public BottomListDialog optionPopup;
    /**
     * Rebuilt by each initData call. Labels are matched by their localized text, and their order
     * gives the popup row indices.
     */
    public List<String> optionNames;
    /**
     * Holds the "show" value of the last phone factor seen in initData. It may contain a country
     * code and a number separated by a space.
     */
    public String phone;
    public String email;
    /**
     * Built on confirm and copied into whichever data object is active. onCardShown clears it on
     * that object.
     */
    public Hebao2FaVeriFyOptionData twoFactorChoose;
    public int defaultValue = 100;

    private void onBackClick(View view) {
        // Ignores a repeat tap within the DoubleTapGuard window before asking the card base class
        // to remove this card.
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        notifyItemRemoved();
    }

    private void onSelectOptionClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        showOptionPopup();
    }

    private void onInputIconClick(View view) {
        // Tapping the option label reopens the popup through the select layout, so it goes through
        // the same double-tap guard.
        binding.selectOptionLayout.callOnClick();
    }

    private void onConfirmClick(View view) {
        if (DoubleTapGuard.isFastClick(2L)) {
            return;
        }
        // The text watcher sets selected only when the trimmed input is non-empty, so this return
        // blocks empty submissions.
        if (!binding.confirmButton.isSelected()) {
            return;
        }
        SoftInput.hide(binding.inputEdit);
        // If the popup was never opened, no new choice is built and the existing twoFactorChoose
        // value is sent as it is.
        if (optionPopup != null) {
            // The selected row index is mapped back to its label, and the label is compared
            // case-insensitively against the email and phone strings.
            int index = optionPopup.i();
            twoFactorChoose = new Hebao2FaVeriFyOptionData();
            if (optionNames.get(index).equalsIgnoreCase(AppResources.getString(R.string.text_email))) {
                twoFactorChoose.email = new Hebao2FaVeriFyOptionData.Hebao2FaVeriFyOptionDataEmail();
                twoFactorChoose.email.email = binding.inputEdit.getText().toString().trim();
                if (walletCreateData != null)
                    walletCreateData.setEmail(twoFactorChoose.email.email);

            } else if (optionNames.get(index).equalsIgnoreCase(AppResources.getString(R.string.text_phone))) {
                twoFactorChoose.phone = new Hebao2FaVeriFyOptionData.Hebao2FaVeriFyOptionDataPhone();
                twoFactorChoose.phone.phoneNumber = binding.inputEdit.getText().toString().trim();
                // The country code is the text before the first space of the phone string. For "+1
                // 5550100" it is "+1"; with no space it is the whole string.
                twoFactorChoose.phone.countryCode = phone.split(" ")[0];
                if (walletCreateData != null) {
                    walletCreateData.setPhone(twoFactorChoose.phone.phoneNumber);
                    walletCreateData.setCountryCode(twoFactorChoose.phone.countryCode);
                }
            } else {
                twoFactorChoose.googleAuthenticator = new Hebao2FaVeriFyOptionData.Hebao2FaVeriFyOptionDataGoogle();
                twoFactorChoose.googleAuthenticator.code = binding.inputEdit.getText().toString().trim();
            }
        }
        // Checks approve, transfer, upgrade and create data in that order; hebao2FaData is handled
        // last and is the only case sent to the backend here.
        if (approveRequestData != null) {
            approveRequestData.twoFactorChoose = twoFactorChoose;
            notifyItemChanged(approveRequestData);
        } else if (transferData != null) {
            transferData.twoFactorChoose = twoFactorChoose;
            notifyItemChanged(transferData);
        } else if (walletUpgradeContractData != null) {
            walletUpgradeContractData.twoFactorChoose = twoFactorChoose;
            notifyItemChanged(walletUpgradeContractData);
        } else if (walletCreateData != null) {
            walletCreateData.twoFactorChoose = twoFactorChoose;
            notifyItemChanged(walletCreateData);
        } else if (hebao2FaData != null && hebao2FaData.actionType == 407 && "V1".equalsIgnoreCase(hebao2FaData.structure)) {
            showLoading();
            this.hebao2FaData.twoFactorChoose = twoFactorChoose;
            // The client request id is cleared before each submission.
            this.hebao2FaData.clientRequestId="";
            GoogleDriveBackup.get(APP.getInstance()).F(hebao2FaData, new CompletionCallback() {
                @Override
                public void onCompleted() {
                    hideLoadingView();
                }

                @Override
                public void onError(Throwable exception) {
                    // Each callback hides the loading view. Errors show the exception message when
                    // there is one, and the generic request_error text otherwise.
                    hideLoadingView();
                    if (exception != null)
                        AppToast.showError(exception.getMessage());
                    else
                        AppToast.showError(AppResources.getString(R.string.request_error));
                }

                @Override
                public void onSuccess() {
                    hideLoadingView();
                    // Only a successful submission hands the updated 2FA data back to the card
                    // host.
                    notifyItemChanged(hebao2FaData);
                }
            });
        } else {
            showLoading();
            this.hebao2FaData.twoFactorChoose = twoFactorChoose;
            this.hebao2FaData.clientRequestId="";
            AccountManager2.getInstance(APP.getInstance()).g0(hebao2FaData, (BaseActivity) getActivity(), new CompletionCallback() {
                @Override
                public void onCompleted() {
                    hideLoadingView();
                }

                @Override
                public void onError(Throwable exception) {
                    hideLoadingView();
                    if (exception != null)
                        AppToast.showError(exception.getMessage());
                    else
                        AppToast.showError(AppResources.getString(R.string.request_error));
                }

                @Override
                public void onSuccess() {
                    hideLoadingView();
                    notifyItemChanged(hebao2FaData);
                }
            });
        }
    }

    @Override
    public void onCardShown() {
        // Clears any earlier choice on the active data object so a returning card does not resend
        // a stale code, then reports that object through notifyItemAdded.
        super.onCardShown();
        if (walletCreateData != null) {
            walletCreateData.twoFactorChoose = null;
            notifyItemAdded(walletCreateData);
        } else if (hebao2FaData != null) {
            hebao2FaData.twoFactorChoose = null;
            notifyItemAdded(hebao2FaData);
        } else if (transferData != null) {
            transferData.twoFactorChoose = null;
            notifyItemAdded(transferData);
        } else if (approveRequestData != null) {
            approveRequestData.twoFactorChoose = null;
            notifyItemAdded(approveRequestData);
        } else if (walletUpgradeContractData != null) {
            walletUpgradeContractData.twoFactorChoose = null;
            notifyItemAdded(walletUpgradeContractData);
        }
    }

    // Loads the wallet's verification status and fills the creation data with its factors.
    public final void requestWalletStatus(String address, boolean showLoading) {
        // initData calls this with false, so the recover-create status fetch runs without a
        // loading indicator.
        if (showLoading) {
            showLoading();
        }
        // Falls back to the Ethereum network name when the stored network string fails the TextChecks.isEmpty
        // check.
        String network = AccountUtils.getNetworkTypeName(getActivity()).toString();
        if (TextChecks.isEmpty(network)) {
            network = WalletNetWorkType.Ethereum.name();
        }
        // Requests the status for the given address with "0" as the second argument and the
        // resolved network name. The first lambda passed to E handles the response and the second
        // handles a throwable.
        BackendApiClient.sharedClient(APP.getInstance())
                .a()
                .b
                .x1(address, String.valueOf(0), network)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(hebao2faWalletStatusResponse -> {
                    hideLoadingView();
                    // A null response or an unsuccessful resultInfo only shows the generic error
                    // toast, and walletCreateData stays unchanged.
                    if (null != hebao2faWalletStatusResponse && ActivityStatusUtils.isResultSuccess(hebao2faWalletStatusResponse.resultInfo)) {
                        Hebao2FaVeriFyOptionData localChoose = null;
                        // A walletAuthenticationsType of 0 marks the wallet as single-factor and
                        // takes oneFactor as the choice. Any other value marks it as 2FA.
                        if (hebao2faWalletStatusResponse.data.walletAuthenticationsType == 0) {
                            walletCreateData.is2Fa = false;
                            localChoose = hebao2faWalletStatusResponse.data.oneFactor;
                        } else {
                            walletCreateData.is2Fa = true;
                            // Defaults to true and is overwritten below when twoFactorActionConfig
                            // is present.
                            walletCreateData.preCheckRequired = true;
                            if (hebao2faWalletStatusResponse.data.twoFactors != null) {
                                if (hebao2faWalletStatusResponse.data.twoFactorActionConfig != null)
                                    walletCreateData.requireCount = hebao2faWalletStatusResponse.data.twoFactorActionConfig.require;
                                walletCreateData.twoFactors = hebao2faWalletStatusResponse.data.twoFactors;
                                // Picks the first factor that has an email or a phone, checking
                                // email before phone within each entry. Entries with only an
                                // authenticator are skipped.
                                for (int i = 0; i < hebao2faWalletStatusResponse.data.twoFactors.size(); i++) {
                                    if (hebao2faWalletStatusResponse.data.twoFactors.get(i).email != null) {
                                        localChoose = hebao2faWalletStatusResponse.data.twoFactors.get(i);
                                        break;
                                    } else if (hebao2faWalletStatusResponse.data.twoFactors.get(i).phone != null) {
                                        localChoose = hebao2faWalletStatusResponse.data.twoFactors.get(i);
                                        break;
                                    }
                                }
                                // When no email or phone factor exists, the email field is set to
                                // the literal string "true".
                                if (localChoose == null) {
                                    walletCreateData.setEmail("true");
                                }
                            }
                            if (hebao2faWalletStatusResponse.data.twoFactorActionConfig != null)
                                walletCreateData.preCheckRequired = hebao2faWalletStatusResponse.data.twoFactorActionConfig.preCheckRequired;
                        }
                        if (localChoose != null) {
                            if (localChoose.email != null) {
                                walletCreateData.setEmail(localChoose.email.show);
                            } else {
                                if (localChoose.phone != null) {
                                    walletCreateData.setPhone(localChoose.phone.show);
                                    walletCreateData.setCountryCode(localChoose.phone.countryCode);
                                    // A phone value with a space is split into its parts. For
                                    // example, "+1 5550100" becomes phone "5550100" and country
                                    // code "+1", replacing the response's countryCode.
                                    if (walletCreateData.getPhone().contains(" ")) {
                                        String[] phoneData = walletCreateData.getPhone().split(" ");
                                        walletCreateData.setPhone(phoneData[1]);
                                        walletCreateData.setCountryCode(phoneData[0]);
                                    }

                                }
                            }

                        }
                        // With preCheckRequired, initData runs again and now finds
                        // walletCreateData.twoFactors to list. Otherwise the creation data goes
                        // straight back to the card host.
                        if (walletCreateData.preCheckRequired) {
                            initData();
                        } else
                            notifyItemChanged(walletCreateData);
                    } else {
                        AppToast.showError(getString(R.string.request_error));
                    }
                }, throwable -> {
                    // Any failure of the request hides the loading view and shows the generic
                    // error.
                    hideLoadingView();
                    AppToast.showError(getString(R.string.request_error));
                });
    }

    public final void showOptionPopup() {
        // The popup is created with the current optionNames on the first call only, and later
        // calls just show the same instance.
        if (optionPopup == null) {
            optionPopup = new BottomListDialog(getActivity());
            optionPopup.p(optionNames);
            // Choosing a row reveals the label, the input and the hint. The hint is filled with
            // the stored email or phone, or with the authenticator prompt for any other option.
            optionPopup.setOnItemClickListener((index -> {
                binding.optionText.setVisibility(View.VISIBLE);
                binding.inputEdit.setVisibility(View.VISIBLE);
                binding.hintText.setVisibility(View.VISIBLE);
                binding.optionText.setText(optionNames.get(index));
                if (optionNames.get(index).equalsIgnoreCase(AppResources.getString(R.string.text_email))) {
                    binding.hintText.setText(String.format(AppResources.getString(R.string.email_two_factory), email));
                } else if (optionNames.get(index).equalsIgnoreCase(AppResources.getString(R.string.text_phone))) {
                    String phoneNumber = phone;
                    // Only the part after the space is shown. For example, "+1 5550100" displays
                    // "5550100".
                    if (phone.contains(" ")) {
                        String[] phoneData = phone.split(" ");
                        phoneNumber = phoneData[1];
                    }
                    binding.hintText.setText(String.format(AppResources.getString(R.string.phone_two_factory), phoneNumber));
                } else {
                    binding.hintText.setText(AppResources.getString(R.string.open_authenticator));
                }

            }));
        }
        optionPopup.show();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A retained binding is reused, so the views keep their state when the fragment's view is
        // recreated.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_before_verification, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Takes twoFactors from the first data object that has them, in the order create, 2FA,
        // transfer, approve. Upgrade data is used even when its twoFactors is null, which leaves
        // options null.
        List<Hebao2FaVeriFyOptionData> options = null;
        optionNames = new ArrayList<>();
        if (walletCreateData != null && walletCreateData.twoFactors != null) {
            options = walletCreateData.twoFactors;
            if (walletCreateData.getWalletSource() == CurrentWalletState.c.RECOVER_GUARDIAN.ordinal()) {

            }
        } else if (hebao2FaData != null && hebao2FaData.twoFactors != null) {
            options = hebao2FaData.twoFactors;
        } else if (transferData != null && transferData.twoFactors != null) {
            options = transferData.twoFactors;
        } else if (approveRequestData != null && approveRequestData.twoFactors != null) {
            options = approveRequestData.twoFactors;
        } else if (walletUpgradeContractData != null) {
            options = walletUpgradeContractData.twoFactors;
        }
        if (options != null) {
            // One factor entry can add up to three labels. phone and email keep the last value
            // seen across all entries.
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).phone != null) {
                    phone = options.get(i).phone.show;
                    optionNames.add(AppResources.getString(R.string.text_phone));
                }
                if (options.get(i).email != null) {
                    email = options.get(i).email.show;
                    optionNames.add(AppResources.getString(R.string.text_email));
                }
                if (options.get(i).googleAuthenticator != null) {
                    optionNames.add(AppResources.getString(R.string.text_google_authenticator));
                }
            }
        } else {
            // A recover-create wallet with no factors shows the top layout and a title bar whose
            // close icon removes the card. It then fetches the current wallet's status, which
            // fills twoFactors and may call initData again.
            if (walletCreateData != null && walletCreateData.getWalletSource() == CurrentWalletState.c.RECOVER_CREATE.ordinal()) {
                binding.topLayout.setVisibility(View.VISIBLE);
                binding.titleBar.setVisibility(View.VISIBLE);
                binding.titleBar.setLeftVisibility(View.GONE);
                binding.titleBar.setRightVisibility(View.VISIBLE);
                binding.titleBar.setRightIcon(R.drawable.ic_close_15, view -> onBackClick(view));
                requestWalletStatus(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()), false);
            }
        }
    }

    @Override
    public void initView() {
        // The "data" argument is tested against each type in order. Whatever matches none of the
        // four types is cast to TransferData.
        if (getArguments().getSerializable("data") instanceof WalletCreateData)
            walletCreateData = (WalletCreateData) getArguments().getSerializable("data");
        else if (getArguments().getSerializable("data") instanceof Hebao2FaData) {
            hebao2FaData = (Hebao2FaData) getArguments().getSerializable("data");
            // Among the types handled here, only 2FA action data shows the top layout.
            binding.topLayout.setVisibility(View.VISIBLE);
        } else if (getArguments().getSerializable("data") instanceof ApproveRequestData) {
            approveRequestData = (ApproveRequestData) getArguments().getSerializable("data");
        } else if (getArguments().getSerializable("data") instanceof WalletUpgradeContractData) {
            walletUpgradeContractData = (WalletUpgradeContractData) getArguments().getSerializable("data");
        } else {
            transferData = (TransferData) getArguments().getSerializable("data");
        }

    }

    @Override
    public void initListener() {
        binding.selectOptionLayout.setOnClickListener((view) -> onSelectOptionClick(view));
        binding.optionText.setOnClickListener((view) -> onInputIconClick(view));
        binding.confirmButton.setOnClickListener((view) -> onConfirmClick(view));

        binding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the confirm button's selected state in step with whether the trimmed input
                // is non-empty. onConfirmClick uses that state as its enabled check.
                binding.confirmButton.setSelected(TextChecks.isNotEmpty(binding.inputEdit.getText().toString().trim()));
            }
        });
    }
}
