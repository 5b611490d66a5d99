/*
 * Collects an optional invite code and then asks the backend to create the wallet, first computing
 * a wallet address when none is known. onNextClick and onSkipClick write the code and skip flags
 * into the shared WalletCreateData and call computeAddressThenCreate. That method either submits
 * at once or requests an address with a time-based salt and submits from handleAddressResponse.
 * handleGasResponse copies the deposit condition, pay tokens and price into the data and calls
 * notifyItemChanged. When the counterfactual-continue flag is set, initListener hides the input
 * and triggers Next itself.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.BackendApiClient;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.SoftInput;
import com.walletconnect.SoftKeyboard;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.KeyboardWatcher;
import com.walletconnect.BackendWalletRecord;
import com.walletconnect.FunnelAnalytics;
import com.walletconnect.DoubleTapGuard;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentInputInvitationCodeBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.response.lightcone.ComputeWalletAddressResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.LockCreateWalletGasSettingResponse;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

public class WalletCreateInvitationCodeFragment extends BaseCardFragment<BaseData> {

    public FragmentInputInvitationCodeBinding binding;
    public WalletCreateData walletCreateData;
    /**
     * Holds the trimmed text from the last Next tap; it is also copied into the data's code.
     */
    public String inviteCode = "";


    /**
     * Builds the same request keys as the confirm card: owner, salt, wallet, an optional ens,
     * phone or email, an optional inviteCode and an optional isWaitDeposit. It does not show the
     * loading view itself; computeAddressThenCreate already has.
     */
    private void submitCreateRequest() {
        HashMap<String, Object> req = new HashMap<>();

        // The salt comes from the first non-empty source: the data's salt, which
        // computeAddressThenCreate may just have set, then the stored user data's salt, then "0".
        String salt = walletCreateData.getSalt();
        if (TextChecks.isEmpty(salt)) {
            GetWalletResponse.UserData data = BackendWalletRecord.getInstance(APP.getInstance()).m();
            if (data != null) {
                salt = data.salt;
            }
        }

        if (TextChecks.isEmpty(salt)){
            salt = "0";
        }

        req.put("owner", CurrentWalletState.getOwnerKeyAddress(getContext()));
        req.put("salt", salt);
        req.put("wallet", walletCreateData.getAddress());

        if (TextChecks.isNotEmpty(walletCreateData.getEns())) {
            req.put("ens", walletCreateData.getEns());
        }
        if (TextChecks.isNotEmpty(walletCreateData.getPhone())) {
            req.put("countryCode", walletCreateData.getCountryCode());
            req.put("phoneNumber", walletCreateData.getPhone());
        } else {
            req.put("email", walletCreateData.getEmail());
        }

        // An empty code, from Skip or a blank field, leaves the inviteCode key out of the request.
        if (TextChecks.isNotEmpty(walletCreateData.getCode())) {
            req.put("inviteCode", walletCreateData.getCode());
        }

        if (walletCreateData.getCounterFactual() && !walletCreateData.getCounterFactualContinue() && walletCreateData.getWalletSource() != CurrentWalletState.c.RECOVER_CREATE.ordinal()) {
            req.put("isWaitDeposit", false);
        }

        // Both handlers hide the loading view shown in computeAddressThenCreate.
        BackendApiClient.sharedClient(getContext()).a().b.Y1(req).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(this::handleGasResponse, this::handleError);

    }

    /**
     * A continuation or a known address submits at once, even if the address is empty in the
     * continuation case. Only otherwise is an address computed first, and the loading view stays
     * up across both requests.
     */
    private void computeAddressThenCreate() {
        showLoading();

        if (walletCreateData.getCounterFactualContinue()) {
            submitCreateRequest();
        } else if (TextChecks.isNotEmpty(walletCreateData.getAddress())){
            submitCreateRequest();
        } else {
            Map<String, Object> req = new HashMap<>();
            // The salt is the current time in whole seconds; for example, 1,234,567 ms gives
            // "1234". It is stored on the data before the request so the later submit sends the
            // same salt the address was computed with.
            String salt = String.valueOf(System.currentTimeMillis() / 1000);
            req.put("owner", CurrentWalletState.getOwnerKeyAddress(APP.getInstance()));
            req.put("salt", salt);
            walletCreateData.setSalt(salt);
            BackendApiClient.sharedClient(APP.getInstance()).a().b.B2(req).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(this::handleAddressResponse, this::handleAddressError);
        }

    }

    /**
     * On success the new address is stored before submitting, because submitCreateRequest reads it
     * for the wallet key. An unsuccessful result hides loading and shows a toast but logs no
     * funnel step, while handleAddressError logs "37".
     */
    public final void handleAddressResponse(ComputeWalletAddressResponse response) {
        if (ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            walletCreateData.setAddress(response.walletAddress);

            submitCreateRequest();

        } else {
            hideLoadingView();
            AppToast.showError(AppResources.getString(R.string.msg_req_params_failed));
        }
    }

    private void handleAddressError(Throwable throwable) {
        hideLoadingView();
        FunnelAnalytics.logCreateWalletStep("37");
        AppToast.showError(AppResources.getString(R.string.msg_req_params_failed));
    }

    private void onBackClick(View view) {
        notifyItemRemoved();
    }


    /**
     * A blank field marks the invite as skipped and leaves skipDeposit as it was; a non-empty code
     * clears skipDeposit instead. The code is stored in both cases.
     */
    private void onNextClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        inviteCode = binding.etInviteCode.getText().toString().trim();
        walletCreateData.setCode(inviteCode);

        if (TextChecks.isEmpty(inviteCode)) {
            walletCreateData.setSkipInviteCode(true);
        } else {
            walletCreateData.setSkipDeposit(false);
        }

        SoftInput.hide(binding.etInviteCode);
        computeAddressThenCreate();
    }

    /**
     * Skip uses a longer DoubleTapGuard argument than Next, clears both the code and skipDeposit,
     * and logs its event after the request has started.
     */
    private void onSkipClick(View view) {
        if (DoubleTapGuard.isFastClick(2L)) {
            return;
        }
        walletCreateData.setSkipDeposit(false);
        walletCreateData.setSkipInviteCode(true);

        walletCreateData.setCode("");
        SoftInput.hide(binding.etInviteCode);
        computeAddressThenCreate();
        FunnelAnalytics.logEvent(getContext(), "create_wallet_invite_skip");

    }

    /**
     * Resets every value an earlier pass through this card could have set, then republishes, so
     * stale pay tokens or skip flags do not carry forward.
     */
    @Override
    public void onCardShown() {
        walletCreateData.setCode("");
        walletCreateData.setSkipDeposit(false);
        walletCreateData.clearTotalPayValue();
        walletCreateData.setChoosePayTokens(null);
        walletCreateData.setSkipInviteCode(false);

        notifyItemAdded(walletCreateData);
    }

    /**
     * Unlike the confirm card's handler, this one calls notifyItemChanged after a successful
     * response. A failure only hides loading, logs step "36" and the code, and shows a toast.
     */
    public final void handleGasResponse(LockCreateWalletGasSettingResponse resp) {
        hideLoadingView();
        if (resp != null && ActivityStatusUtils.isResultSuccess(resp.resultInfo)) {
            if (resp.data.conditionType == 0) {
                walletCreateData.setSkipDeposit(true);
                walletCreateData.setCreateMoney("");
            } else {
                walletCreateData.setChoosePayTokens(resp.data.totalGasItem);
                walletCreateData.setLayer2FeeReceipt(resp.data.layer2FeeReceipt);
                // A non-empty price that is not numeric makes new BigDecimal throw
                // NumberFormatException.
                if (TextChecks.isNotEmpty(resp.data.baseSetting.actualPriceInUsd) && new BigDecimal(resp.data.baseSetting.actualPriceInUsd).compareTo(BigDecimal.ZERO) > 0) {
                    walletCreateData.setCreateMoney(resp.data.baseSetting.actualPriceInUsd);
                    walletCreateData.setCreateOrigMoney(resp.data.baseSetting.originalPriceInUsd);
                } else {
                    walletCreateData.setCreateMoney("");
                }
            }

            notifyItemChanged();
        } else {
            FunnelAnalytics.logCreateWalletStep("36");
            if (resp != null && resp.resultInfo != null) {
                FunnelAnalytics.logCreateWalletStep("36-" + resp.resultInfo.code);
            }
            AppToast.showError(AppResources.getString(R.string.msg_req_params_failed));
        }

    }

    public final void handleError(Throwable t) {
        hideLoadingView();
        FunnelAnalytics.logCreateWalletStep("37");
        AppToast.showError(AppResources.getString(R.string.msg_req_params_failed));
    }

    /**
     * The binding is inflated once and reused, but the invite-code event is logged on every view
     * creation.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_input_invitation_code, container, false);
        }

        FunnelAnalytics.logEvent(getContext(), "create_wallet_invite_code");
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        walletCreateData = (WalletCreateData) getArguments().getSerializable("data");

        binding.titleBar.setStyle(4);
        binding.titleBar.setOnleftClick(this::onBackClick);
    }

    @Override
    public void initListener() {
        // Next starts selected because an empty code is accepted.
        binding.btnNext.setSelected(true);
        binding.btnNext.setOnClickListener(this::onNextClick);
        binding.tvSkip.setOnClickListener(this::onSkipClick);

        // The second callback resizes the spacer view to the height it receives so the layout
        // makes room; the first does nothing.
        KeyboardWatcher.watch(getActivity(), new KeyboardWatcher.b() {
            @Override
            public void a(int height) {
            }

            @Override
            public void b(int height) {
                binding.viewKeyboardSpace.getLayoutParams().height = height;
                binding.viewKeyboardSpace.requestLayout();
            }
        });

        // A continuation hides the input while keeping its space, and fires Next itself. With the
        // field empty, onNextClick then marks the invite as skipped.
        if (walletCreateData.getCounterFactualContinue()) {
            binding.layoutInput.setVisibility(View.INVISIBLE);
            binding.btnNext.callOnClick();
        } else {
            SoftKeyboard.show(getActivity(), binding.etInviteCode, true);
        }

    }
}
