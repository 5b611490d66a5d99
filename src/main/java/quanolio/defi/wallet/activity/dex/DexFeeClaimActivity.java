/*
 * Lets the user claim the DEX fee rewards for one token, found from the "address" intent extra.
 * initOther reads the cached rewards to fill the amount, claimableSum and claimTypes, then loads
 * the off-chain fee; when that succeeds, updateFeeDisplay selects the claim button if the balance
 * covers the fee. Tapping the selected button opens the gas token picker, and confirming runs
 * submitClaim. submitClaim fetches a broker on a worker thread, builds a request from the gas
 * setting at GuardianHelper.gasResponse.feeIndex and sends it. On success it refreshes balances,
 * opens DexFeeClaimSuccessActivity, posts a claim-success event and closes.
 */
package quanolio.defi.wallet.activity.dex;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.TransferSigner;
import com.walletconnect.BalanceDataManager;
import com.walletconnect.GuardianHelper;
import com.walletconnect.DecimalUtils;
import com.walletconnect.ActionCallbacks;
import com.walletconnect.IoScheduler;
import com.walletconnect.AccountStore;
import com.walletconnect.ToastUtils;
import com.walletconnect.ResourceUtils;
import com.walletconnect.StringUtils2;
import com.walletconnect.SubscriptionList;
import com.walletconnect.GasTokenPicker;
import com.walletconnect.AddressValidationApi;
import com.walletconnect.CurrencyConverter;
import com.walletconnect.TransferDataBinder;
import com.walletconnect.TokenManager;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.ClickGuard;
import com.walletconnect.CurrencyFormatter;

import java.lang.ref.WeakReference;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityFeeRewardClaimBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.TokenVolumeV3;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.defi.DexFeeClaimRequest;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetAvailableBrokerResponse;
import quanolio.defi.walletsdk.model.response.lightcone.OffChainFeeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetDexFeeRewardsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;

public class DexFeeClaimActivity extends BaseActivity{
    public ActivityFeeRewardClaimBinding binding;
    public SubscriptionList subscriptions = new SubscriptionList();
    /**
     * Resolved from the "address" extra in bindLayout; the later steps read its id, symbol and
     * precision.
     */
    public Token token;

    public String address;
    /**
     * claimableSum is the raw reward sum sent as the request volume and stays "0" when no cached
     * reward matches the token. claimTypes collects, comma-separated, the claim types whose amount
     * is non-zero.
     */
    public String claimableSum="0",claimTypes="";

    private void submitClaim() {
        // The overlay stays up until one of the exits below hides it: the exception path, the
        // empty-broker branch, onClaimResponse or onClaimError.
        showOverlay();

        // A plain thread is started, and anything that touches views from it is posted back with
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // the broker is fetched synchronously on this worker thread
                AddressValidationApi api = new AddressValidationApi();
                GetAvailableBrokerResponse getBroker;
                try {
                    getBroker = api.getAvailableBroker("0").K().c();
                } catch (Exception e) {
                    // Any exception from the broker lookup ends the claim with the failure toast,
                    // posted to the UI thread because it hides the overlay.
                    runOnUiThread(() -> onClaimError(e));
                    return;
                }
                // A null response or an empty broker string ends the claim here, because the
                // broker is needed to build the withdrawal transfer below.
                if (getBroker == null || StringUtils2.isEmpty(getBroker.broker)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideOverlay();
                            ToastUtils.show(ResourceUtils.getString(R.string.dex_claim_reward_failed));
                        }
                    });
                    return;
                }
                // The fee is the gas setting at feeIndex in the shared gas response. Its feeInWei
                // and tokenId go into the transfer, and the same object is passed to
                // onClaimResponse, so the success screen shows the fee that was used in the
                // request.
                GetGasSettingResponse.GasSetting setting = GuardianHelper.gasResponse.gasSetting.gasSettings.get(GuardianHelper.gasResponse.feeIndex);
                Account account = AccountStore.getAccount(DexFeeClaimActivity.this);

                // The request combines the account id, a forced-withdraw transfer to the broker
                // built by TransferSigner, and the token id with claimableSum as its volume.
                DexFeeClaimRequest request = DexFeeClaimRequest.builder()
                        .accountId(account.accountId)
                        .transfer(TransferSigner.getInstance(DexFeeClaimActivity.this).buildForceWithdraw(account,  setting.feeInWei.toString(), getBroker.getBroker(), setting.tokenId))
                        .token(TokenVolumeV3.builder().tokenId(token.getId()).volume(claimableSum).build())
                        .build();
                // Sent with the account's apiKey and the "eddsa" argument; the response goes to
                // onClaimResponse together with the chosen setting, and a failure goes to
                // onClaimError.
                subscriptions.a(new AddressValidationApi().claimDexFee(AccountStore.getAccount(DexFeeClaimActivity.this).apiKey, "eddsa", request)
                        .I(IoScheduler.get())
                        .v(SchedulerProvider.getScheduler())
                        .E(claimResponse -> onClaimResponse(setting, claimResponse),
                                throwable -> onClaimError(throwable)));
            }

            // Success needs a non-null response whose result info GuardianHelper accepts; anything
            // else shows the failure toast and leaves the screen open for another try. On success
            // the success screen gets the amount text already shown here and the fee as
            // feeShownFormat plus symbol, e.g. "0.001" and "ETH" give "0.001 ETH".
            public final void onClaimResponse(GetGasSettingResponse.GasSetting setting, BaseResponseV3 claimResponse) {
                hideOverlay();
                if (claimResponse != null && GuardianHelper.isResultSuccess(claimResponse.getResultInfo())) {
                    ToastUtils.showSuccess(ResourceUtils.getString(R.string.dex_claim_reward_success));
                    BalanceDataManager.getInstance(APP.getInstance()).refreshAll();
                    getRouter().putExtra("amount", binding.amountText.getText().toString());
                    getRouter().putExtra("fee", setting.feeShownFormat + " " + setting.symbol);
                    getRouter().launch(DexFeeClaimSuccessActivity.class);
                    // DexFeeClaimDetailsActivity finishes itself when it receives this event type,
                    // so the flow returns past both claim screens.
                    EventBus.getDefault().post(new EventBusBase(EventBusType.DEXFeeRewardsClaimSuccess));
                    // RESULT_OK is set before closing so that a caller waiting for a result sees
                    // that the claim went through.
                    setResult(RESULT_OK);
                    closeActivity();
                }else {
                    ToastUtils.showError(ResourceUtils.getString(R.string.dex_claim_reward_failed));
                }
            }

            public final void onClaimError(Throwable e) {
                hideOverlay();
                ToastUtils.showError(ResourceUtils.getString(R.string.dex_claim_reward_failed));
            }


        }).start();
    }

    private void loadOffChainFee() {
        // With no valid stored account nothing is requested, so the fee line and the claim button
        // are not updated.
        Account account  = AccountStore.getAccount(this);
        if(!AccountStore.isValid(account))
            return;
        // The fee is queried with the account's apiKey, accountId and the token symbol; the other
        // arguments are passed as they stand.
        subscriptions.a(new AddressValidationApi().getOffChainFeeWithParams(account.apiKey, account.accountId, 24, token.getSymbol(), "0", 3)
                .I(IoScheduler.get())
                .v(SchedulerProvider.getScheduler())
                .E(offChain -> onOffChainFeeLoaded(offChain), e -> onOffChainFeeError(e)));
    }


    /**
     * A null or failed result shows the failure toast and returns without calling
     * updateFeeDisplay.
     */
    public final void onOffChainFeeLoaded(BaseResponseV3<OffChainFeeResponse> offChain) {
        hideOverlay();
        if(offChain==null || !GuardianHelper.isResultSuccess(offChain.getResultInfo())){
            ToastUtils.showError(ResourceUtils.getString(R.string.dex_claim_reward_failed));
            return;
        }
        // Both shared values are set before updateFeeDisplay reads GuardianHelper.gasResponse.
        TransferDataBinder.setOffChainFee(offChain.getData());
        GuardianHelper.gasResponse.usingLayer2 = true;

        updateFeeDisplay();
    }

    public final void onOffChainFeeError(Throwable e) {
        hideOverlay();
        ToastUtils.showError(ResourceUtils.getString(R.string.dex_claim_reward_failed));
    }


    private void onCloseClick(View view) {
        closeActivity();
    }

    /**
     * The chooser opens only when a gas response exists and its balance covers the fee; confirming
     * a choice redraws the fee line, and cancelling changes nothing.
     */
    private void onGasSettingClick(View view) {
        GetGasSettingResponse response = GuardianHelper.gasResponse;
        if (response == null)
            return;
        if (!response.balanceEnough)
            return;
        ActionCallbacks.showGasChooser(9999, this, response, new ActionCallbacks.DialogCallback() {
            @Override
            public void onCancel(int command) {

            }

            @Override
            public void onConfirm(int command) {
                updateFeeDisplay();
            }
        });
    }

    private void onClaimClick(View view) {
        // The selected state works as the enabled flag, since updateFeeDisplay selects the button
        // only when the balance is enough. ClickGuard then drops rapid repeat taps before the
        // picker opens.
        if (!binding.claimButton.isSelected())
            return;
        if (ClickGuard.isFastClick())
            return;
        GasTokenPicker.show(new WeakReference<>(this), 1, false, new GasTokenPicker.Callback() {
            @Override
            public void onCancel(int command) {

            }

            @Override
            public void onConfirm(int command) {
                submitClaim();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void updateFeeDisplay() {

        // Reads the setting at feeIndex and the balanceEnough flag from the shared gas response.
        // Without enough balance the button is deselected and the fee line shows the not-enough
        // text; otherwise it shows feeShownLayer and the button is selected. The fiat line below
        // reads GuardianHelper.selectedGasSetting, not the setting read here.
        GetGasSettingResponse.GasSetting setting = GuardianHelper.gasResponse.gasSetting.gasSettings.get(GuardianHelper.gasResponse.feeIndex);
        if (!GuardianHelper.gasResponse.balanceEnough) {
            binding.claimButton.setSelected(false);
            binding.feeLayout.feeText.setText(ResourceUtils.getString(R.string.not_enough));
        } else {
            binding.feeLayout.feeText.setText(setting.feeShownLayer);
            binding.claimButton.setSelected(true);

            // No fiat line is shown for the "QuanolioFen" gas token. Otherwise the fee is
            // converted to the local currency and rounded to 2 decimals, e.g. "$" + "0.42".
            if ("QuanolioFen".equalsIgnoreCase(GuardianHelper.selectedGasSetting.gasToken)) {
                binding.feeLayout.feeLegalText.setVisibility(View.GONE);
            } else {
                binding.feeLayout.feeLegalText.setVisibility(View.VISIBLE);
                binding.feeLayout.feeLegalText.setText(CurrencyFormatter.getCurrencySymbol(APP.getInstance()) +
                        DecimalUtils.formatScale(CurrencyConverter.getInstance(APP.getInstance()).toLegalValue(GuardianHelper.selectedGasSetting.symbol,
                                DecimalUtils.parse(GuardianHelper.selectedGasSetting.feeShownFormat)), 2));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes the list that holds the fee and claim calls made by this screen.
        subscriptions.unsubscribe();
    }

    private void closeActivity() {
        // Finishes with no enter animation and the modal exit animation.
        finish();
        overridePendingTransition(0, R.anim.modal_exit);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initOther() {
        // Covers the case where bindLayout found no token and already called finish.
        if(token==null)
            return;

        // Scans the cached rewards for entries whose symbol matches the token, ignoring case. If
        // several match, the last one sets the texts and claimableSum, while claimTypes keeps
        // adding the types from each of them.
        List<GetDexFeeRewardsResponse.GetDexFeeRewardsResponseItem> list = BalanceDataManager.getInstance(APP.getInstance()).getDexFeeRewards();
        if(list!=null && list.size()!=0) {
            for (int i = 0; i < list.size(); i++) {

                if (list.get(i).symbol.equalsIgnoreCase(token.getSymbol())) {
                    binding.amountText.setText(DecimalUtils.formatAmount(list.get(i).valueAllShown, token.getPrecision()) + " " + token.getSymbol());
                    binding.legalValueText.setText(list.get(i).legalAllShown);
                    claimableSum = list.get(i).sum;
                    // Entries with an empty or "0" amount are skipped, and a comma goes in only
                    // before the second and later types, e.g. PROTOCOL_FEE then REBATE_FEE gives
                    // "PROTOCOL_FEE,REBATE_FEE".
                    for(int n=0; n < list.get(i).claimableInfo.size();n++) {
                        if (StringUtils2.isEmpty(list.get(i).claimableInfo.get(n).amount) || "0".equals(list.get(i).claimableInfo.get(n).amount))
                            continue;
                        if(StringUtils2.isNotEmpty(claimTypes))
                            claimTypes+=",";
                        claimTypes+=list.get(i).claimableInfo.get(n).claimType;
                    }

                }

            }
        }

        // The fee is loaded even when no reward entry matched, in which case claimableSum is still
        // "0".
        loadOffChainFee();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fee_reward_claim);
        // DexFeeClaimDetailsActivity fills this extra with its token address. When no token is
        // known for it, the failure toast is shown and the screen finishes.
        address = getIntent().getStringExtra("address");
        token = TokenManager.getTokenByAddress(address);
        if(token==null) {
            ToastUtils.showError(ResourceUtils.getString(R.string.dex_claim_reward_failed));
            finish();
        }
    }

    @Override
    public void initView() {
        // The back arrow is hidden, so the close action in the title bar is the way out of this
        // modal screen.
        binding.titleBar.setBackVisibility(View.GONE);
        binding.titleBar.setOnCloseListener(this::onCloseClick);
    }

    @Override
    public void initData() {
        // Tapping anywhere on the fee row opens the gas chooser.
        binding.feeLayout.getRoot().setOnClickListener(this::onGasSettingClick);
        binding.claimButton.setOnClickListener(this::onClaimClick);

    }

}
