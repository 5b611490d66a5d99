package quanolio.defi.wallet.fragment.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.ExchangeContracts;
import com.walletconnect.GasTank;
import com.walletconnect.BackendApiClient;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.NonceTracker;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.Amounts;
import com.walletconnect.FeeDialogs;
import com.walletconnect.l0a;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.TransferFeeDialog;
import com.walletconnect.SecurityCheck;
import com.walletconnect.BackendWalletRecord;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.TransferDataHelper;
import com.walletconnect.FunnelAnalytics;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.UserOperationRpc;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.Layer1Tokens;
import com.walletconnect.DailyLimitManager;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.guardian.ChooseGuardianActivity;
import quanolio.defi.wallet.databinding.FragmentTransferAllowanceBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.eventbusData.hebao.WalletConnectApprovedEvent;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTokenRequest;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.guardian.HebaoTokenPriceResponse;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.lightcone.EOASendRawTxResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaFactorInfo;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;

import org.greenrobot.eventbus.EventBus;
import org.web3j.utils.Numeric;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActionCallbacks;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.TokenManager;
import com.walletconnect.UserOpGasManager;
import com.walletconnect.UserOpManager;

public class TransferAllowanceFragment extends BaseCardFragment<BaseData> {
    /**
     * Request code handed to startForResult when onApproveWithGuardian opens
     * ChooseGuardianActivity.
     */
    public static int guardianRequestCode = 6;
    /**
     * Kept across view recreation: onCreateView inflates only while this is null, so a second
     * onCreateView on the same fragment returns the same root and its current view state.
     */
    public FragmentTransferAllowanceBinding binding;
    /**
     * The transfer record shared by the whole flow. It comes from the "data" argument in initView
     * and is then mutated here (approveValue, approveTo, remainQuota, fee fields, setAllowance)
     * before goNext, updateCard or notifyItemAdded passes the flow on.
     */
    public TransferData transferData;
    public View.OnClickListener clickListener;
    /**
     * Created in sendApproveTransaction and handed both to ActivityStatusUtils.checkPermission
     * and, on a gas retry, to UserOpGasManager.applyManualGas, so results from either route land
     * in the same handlers. It is null until sendApproveTransaction has run.
     */
    public FeeDialogs.j approveCallback;
    /**
     * Non-null only while polling runs. startPollingTimer returns early when it is set, so at most
     * one timer exists. cancelPolling and onDestroyView cancel it and null it out.
     */
    public Timer pollingTimer;

    /**
     * Amount typed for the allowance, in whole-token units as a decimal string. While it is empty,
     * every value computation falls back to the fixed hex default, or to zero in revoke mode.
     */
    public String amountInput = "";
    /**
     * True from startPollingTimer until cancelPolling. onApproveButtonClicked ignores taps while
     * it is set, so the gas selector cannot be reopened while an approval is being polled.
     */
    public boolean approving = false;
    /**
     * Holds either a transaction hash starting with "0x" or one or more backend record ids joined
     * by "-", such as "12-13". The polling task tells the two forms apart by that prefix.
     */
    public String approveRecordId;
    /**
     * Set as the first step of sendApproveTransaction. checkApproveStatus sends only while it is
     * false, which stops approveCallback.b(), which calls checkApproveStatus, from starting a
     * second permission check.
     */
    public boolean metaTxSent = false;
    /**
     * Set in initData when an earlier allowance is positive. The approve value then defaults to
     * zero. fetchBalanceAndConfirm clears it after the zeroing approval succeeds, then sends
     * again.
     */
    public boolean revokeMode = false;

    /**
     * Forwards a tap on the fee row to llGasSetting, whose listener set in initListener is
     * onApproveButtonClicked. This row therefore opens the same gas selector.
     */
    public final void onMaxClicked(View view) {
        binding.llGasSetting.callOnClick();
    }

    private void onLearnMoreClicked(View view) {
        navigator().putString("url", "https://docs.example/wallet/token-authorization");
        navigator().start(DefaultWebViewActivity.class);
    }

    private void onCheckboxClicked(View view) {
        // Taps that DoubleTapGuard.isFastClick(1L) flags are dropped, so a quick double tap cannot
        // toggle the box twice.
        if (DoubleTapGuard.isFastClick(1L)) return;
        // The checkbox and the confirm button's selected state move together. onConfirmClicked
        // reads that selected state as its enable flag, so ticking the box is what arms confirm.
        if (binding.ivCheckbox.isSelected()) {
            binding.ivCheckbox.setSelected(false);
            binding.btnConfirm.setSelected(false);
            binding.ivCheckbox.setImageDrawable(AppResources.getDrawable(R.drawable.btn_checkbox_no_selected));
        } else {
            binding.ivCheckbox.setSelected(true);
            binding.btnConfirm.setSelected(true);
            binding.ivCheckbox.setImageDrawable(AppResources.getDrawable(R.drawable.btn_checkbox_selected));
        }
    }

    /**
     * Confirm needs the selected state, a passing WalletSecurity check and, when the checkbox row is shown, a
     * ticked checkbox.
     */
    private void onConfirmClicked(View view) {
        // The selected state acts as the enabled flag. updateFeeView, updateButtonState, the
        // amount watcher and approveCallback all write it, so whichever of them ran last decides
        // whether this tap does anything.
        if (!binding.btnConfirm.isSelected()) return;
        // If the AccountManager2 check fails, the user sees the authorization_invalid hint and
        // nothing is sent.
        if (!AccountManager2.getInstance(APP.getInstance()).I()) {
            AppToast.showHint(AppResources.getString(R.string.authorization_invalid));
            return;
        }
        // A tick is demanded only while the checkbox row is visible. approveCallback.b() hides
        // that row when the permission check passes, and after that confirm needs no tick.
        if (binding.llCheckbox.getVisibility() == View.VISIBLE && !binding.ivCheckbox.isSelected()) {
            return;
        }
        startApproveRequest();
    }

    /**
     * Handler for the gas selector's first callback. A fee is usable when d_3.balanceEnough is
     * true or UserOpManager's G() holds. In that case the fee label is refreshed and updateFeeView
     * does the rest. Otherwise the row shows the loading-failed text and confirm is disabled.
     */
    private void onFeeReady(View v) {
        if (WalletScreenHelper.d_3.balanceEnough == true || UserOpManager.getInstance(APP.getInstance()).G()) {
            binding.layoutFee.tvFee.setText(String.format( AppResources.getString(R.string.fee_with_token), WalletScreenHelper.d_3.feeShownLayer));
            updateFeeView();
        } else {
            binding.layoutFee.tvFeeValue.setVisibility(View.GONE);
            binding.layoutFee.tvFee.setText(AppResources.getString(R.string.ui_common_loading_failed));
            binding.btnConfirm.setSelected(false);
        }
    }

    /**
     * Retry from the gas selector: the spinner shows again and the fee type clears, then c_3's
     * gasPrice and maxPriorityFeePerGas are reapplied with approveCallback. The outcome therefore
     * returns through the same a()/b()/i() handlers as the first check.
     */
    private void onGasRetry(View v) {
        binding.layoutFee.loadingFee.setVisibility(View.VISIBLE);
        binding.layoutFee.tvFeeType.setText("");
        GetGasSettingResponse resp = WalletScreenHelper.c_3;
        UserOpGasManager.applyManualGas(resp.gasPrice, resp.maxPriorityFeePerGas, approveCallback);
    }

    private void onApproveButtonClicked(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        // No selector while an approval is being polled, because approving stays true until
        // cancelPolling.
        if (approving) {
            return;
        }
        // The selector type is 303 for NFTs and 25 for every other data type. The same pair
        // appears in sendApproveTransaction.
        final int metaTxType = transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Nft) ? 303 : 25;
            ActionCallbacks.showGasSelector(metaTxType, getActivity(), WalletScreenHelper.c_3,  (v) -> onFeeReady(v), (v) -> onGasRetry(v));
    }

    /**
     * Bound to clickListener in initListener and attached to the fee rows by updateFeeView. Smart
     * wallets get the gas chooser, whose b() recomputes the fee view. Other wallets get
     * TransferFeeDialog, whose a() copies the chosen fee into transferData.
     */
    private void showFeeDialog(View v) {
        if (AccountUtils.isSmartWallet(APP.getInstance())) {
            ActionCallbacks.showGasChooser(25, getActivity(), WalletScreenHelper.c_3, new FeeDialogs.j() {
                @Override
                public void a(int action) {

                }

                @Override
                public void b(int action) {
                    // Uses the same usability rule as onFeeReady: a balance that covers the fee or
                    // G() lets updateFeeView redraw, and anything else disables confirm with the
                    // loading-failed text.
                    if (WalletScreenHelper.d_3.balanceEnough == true || UserOpManager.getInstance(APP.getInstance()).G()) {
                        updateFeeView();
                    } else {
                        binding.layoutFee.tvFeeValue.setVisibility(View.GONE);
                        binding.layoutFee.tvFee.setText(AppResources.getString(R.string.ui_common_loading_failed));
                        binding.btnConfirm.setSelected(false);
                    }
                }
            });
        } else {
            TransferFeeDialog bottomFeeDialog = new TransferFeeDialog(getActivity());
            bottomFeeDialog.w((BaseActivity) getActivity()).y(new TransferFeeDialog.e() {
                @Override
                public void a() {
                    // toPlainString keeps the fee free of exponent notation, so a fee of 1E-5 is
                    // stored as "0.00001". transferData then carries the same fee, symbol and
                    // layer that the label shows.
                    binding.layoutFee.tvFee.setText(String.format(AppResources.getString(R.string.fee_with_token), WalletScreenHelper.d_3.feeShownLayer));
                    transferData.setFee(WalletScreenHelper.d_3.feeInEther.toPlainString());
                    transferData.setFeeSymbol(WalletScreenHelper.d_3.symbol);
                    transferData.feeLayer = WalletScreenHelper.d_3.feeType;
                }
            }).show();
        }

    }


    /**
     * State 1 only disables the button and resets its text, leaving visibility and the loader
     * alone. State 2 stops the loader and leaves confirm enabled only when the checkbox row is
     * hidden. Any other value, such as the 0 that updateFeeView passes, stops the loader and
     * disables the button.
     */
    private void updateButtonState(int state) {
        if (state == 1) {
            binding.btnConfirm.setSelected(false);
            binding.btnConfirm.setText(AppResources.getString(R.string.title_confirm));

        } else if (state == 2) {
            binding.btnConfirm.setText(AppResources.getString(R.string.title_confirm));
            binding.btnConfirm.setVisibility(View.VISIBLE);
            binding.btnConfirm.stopLoading();
            binding.btnConfirm.setSelected(true);
            // The unconditional setSelected(true) above is overridden here, so a visible checkbox
            // row always leaves confirm off in state 2, whether or not it is ticked.
            if (binding.llCheckbox.getVisibility() != View.VISIBLE) {
                binding.btnConfirm.setSelected(true);
            } else {
                binding.btnConfirm.setSelected(false);
            }
        } else {
            binding.btnConfirm.setText(AppResources.getString(R.string.title_confirm));
            binding.btnConfirm.setVisibility(View.VISIBLE);
            binding.btnConfirm.stopLoading();
            binding.btnConfirm.setSelected(false);
        }
    }

    /**
     * Draws the fee row from WalletScreenHelper.c_3 and d_3. The first branch covers a fee that
     * can be paid, is free or is not loaded. The second branch covers a balance too small for the
     * fee. Both branches end by fixing the confirm state through updateButtonState.
     */
    private void updateFeeView() {
        binding.layoutFee.loadingFee.setVisibility(View.GONE);
        // The payable branch is taken when c_3 is null, when its balance is enough, or when it
        // needs no payment. For example, needPay false with balanceEnough false still counts as
        // payable, and the row shows as free.
        if (WalletScreenHelper.c_3 == null || WalletScreenHelper.c_3.balanceEnough || !WalletScreenHelper.c_3.needPay) {
            binding.layoutFee.llFeeSelect.setBackground(null);
            if (binding.llCheckbox.getVisibility() != View.VISIBLE) {
                binding.btnConfirm.setSelected(true);
            } else {
                if (binding.ivCheckbox.isSelected()) {
                    binding.btnConfirm.setSelected(true);
                } else {
                    binding.btnConfirm.setSelected(false);
                }
            }
            // The fee is copied into transferData only for a successful c_3 that needs payment, so
            // a free or failed result leaves the record's fee fields untouched.
            if (WalletScreenHelper.c_3 != null && ActivityStatusUtils.isResultSuccess(WalletScreenHelper.c_3.resultInfo)) {
                if (WalletScreenHelper.c_3.needPay) {
                    transferData.setFee(WalletScreenHelper.d_3.feeInEther.toPlainString());
                    // storage feeShowing
                    transferData.feeShowing = WalletScreenHelper.d_3.feeShown.toPlainString();
                    transferData.setFeeSymbol(WalletScreenHelper.d_3.symbol);
                    transferData.feeLayer = WalletScreenHelper.d_3.feeType;
                }
            }
            // This runs after the tick-based choice above, so its checkbox rule has the final say
            // on whether confirm is enabled.
            updateButtonState(2);
            if (UserOpManager.getInstance(APP.getInstance()).G()) {
                binding.layoutFee.tvInsufficient.setVisibility(View.GONE);
                // In the G() layout the fee select row opens showFeeDialog, and the plain fee row
                // forwards to the gas selector through onMaxClicked.
                binding.layoutFee.llFeeSelect.setOnClickListener(this.clickListener);
                binding.layoutFee.llFee.setOnClickListener(this::onMaxClicked);
                binding.layoutFee.tvFeeValue.setVisibility(View.VISIBLE);
                binding.layoutFee.tvFeeLayer.setVisibility(View.VISIBLE);
                binding.layoutFee.tvFeeLayer.setText(WalletScreenHelper.d_3.feeShownLayer);
                // The fiat value comes from the converter's m(symbol, feeShownFormat), formatted
                // to 2 places and prefixed with "≈" and the currency symbol.
                binding.layoutFee.tvFeeValue.setText("≈" + CurrencyFormatter.getCurrencySymbol(APP.getInstance()) + Amounts.formatFiat(FiatPriceConverter.getConverter(APP.getInstance()).m(WalletScreenHelper.d_3.symbol, WalletScreenHelper.d_3.feeShownFormat),2));
                // The zero address as gas token, together with GasTank.j(), shows the combined
                // fee-plus-gas-tank label.
                binding.layoutFee.tvFeeType.setVisibility(View.VISIBLE);
                if (WalletScreenHelper.d_3.gasToken.equalsIgnoreCase("0x0000000000000000000000000000000000000000") && GasTank.get(APP.getInstance()).j()) {
                    binding.layoutFee.tvFeeType.setText(AppResources.getString(R.string.fee_selected) + "+" + AppResources.getString(R.string.gas_tank));
                } else {
                    if (WalletScreenHelper.d_3.feeType == 1) {
                        binding.layoutFee.tvFeeType.setText(AppResources.getString(R.string.gas_tank));
                    } else {
                        binding.layoutFee.tvFeeType.setText(AppResources.getString(R.string.fee_selected));
                    }
                }
            } else {
                // Outside G(), a fee that must be paid shows the token label and, unless the gas
                // token is "QuanolioFen", its fiat value. No payment shows the free label and
                // hides the arrow.
                if (WalletScreenHelper.c_3 != null && WalletScreenHelper.c_3.needPay) {
                    binding.layoutFee.tvFee.setText(String.format(AppResources.getString(R.string.fee_with_token), WalletScreenHelper.d_3.feeShownLayer));
                    // No fiat value is shown when the gas token is "QuanolioFen".
                    if ("QuanolioFen".equalsIgnoreCase(WalletScreenHelper.d_3.gasToken)) {
                        binding.layoutFee.tvFeeValue.setVisibility(View.GONE);
                    } else {
                        binding.layoutFee.tvFeeValue.setVisibility(View.VISIBLE);
                        binding.layoutFee.tvFeeValue.setText(CurrencyFormatter.getCurrencySymbol(APP.getInstance())  + Amounts.formatFiat(FiatPriceConverter.getConverter(APP.getInstance()).m(WalletScreenHelper.d_3.symbol, WalletScreenHelper.d_3.feeShownFormat),2));
                    }
                    // Only a paid fee makes the fee row open showFeeDialog. The free case leaves
                    // the row without a new listener.
                    binding.layoutFee.llFee.setOnClickListener(this.clickListener);
                } else {
                    binding.layoutFee.tvFee.setText(AppResources.getString(R.string.home_choose_currency_free));
                    // INVISIBLE rather than GONE keeps the arrow's space, so the row layout does
                    // not shift.
                    binding.layoutFee.ivFeeArrow.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // the balance does not cover the network fee
            updateButtonState(0);
            // In the G() layout the insufficient note and the highlighted bg_gas background
            // replace the message. The return skips the layer-1 insufficient-funds text below.
            if (UserOpManager.getInstance(APP.getInstance()).G()) {
                binding.layoutFee.tvInsufficient.setVisibility(View.VISIBLE);
                binding.btnConfirm.setSelected(false);
                binding.layoutFee.tvFeeType.setVisibility(View.VISIBLE);
                if (WalletScreenHelper.d_3.gasToken.equalsIgnoreCase("0x0000000000000000000000000000000000000000") && GasTank.get(APP.getInstance()).j()) {
                    binding.layoutFee.tvFeeType.setText(AppResources.getString(R.string.fee_selected) + "+" + AppResources.getString(R.string.gas_tank));
                } else {
                    if (WalletScreenHelper.d_3.feeType == 1) {
                        binding.layoutFee.tvFeeType.setText(AppResources.getString(R.string.gas_tank));
                    } else {
                        binding.layoutFee.tvFeeType.setText(AppResources.getString(R.string.fee_selected));
                    }
                }
                binding.layoutFee.tvFee.setText(String.format( AppResources.getString(R.string.fee_with_token), WalletScreenHelper.d_3.feeShownLayer));
                binding.layoutFee.llFeeSelect.setBackground(AppResources.getDrawable(R.drawable.bg_gas));
                return;
            }
            // The ETH amount is added to the message only when WalletScreenHelper.getUsdtLayer2Fee() returns one that TextChecks.isNotEmpty
            // accepts.
            String ethFee = WalletScreenHelper.getUsdtLayer2Fee();

            if (TextChecks.isNotEmpty(ethFee)) {
                final String fee = String.format(AppResources.getString(R.string.metamask_insufficient_funds_1), AppResources.getLayer1Label(), ethFee);
                // The two texts are joined with ",". The second one names the layer-1 label and
                // the ETH amount from getUsdtLayer2Fee.
                binding.layoutFee.tvFee.setText(AppResources.formatString(R.string.metamask_insufficient_funds, AppResources.getLayer1Label()) + "," + fee);
            } else {
                // This is the setText(int) overload, so the resource id is resolved by the view
                // itself.
                binding.layoutFee.tvFee.setText(R.string.metamask_insufficient_funds);
            }
        }
    }


    /**
     * Chooses the meta-transaction type, builds the CheckPermissionData and hands it with a new
     * approveCallback to ActivityStatusUtils.checkPermission. The callback's f() and e() supply
     * the approval hash and call data, and its a(), b(), c() and i() update the status, fee and
     * confirm views.
     */
    private void sendApproveTransaction() {
        metaTxSent = true;
        int metaTxType = transferData.metaTxType;

        // Type 501 stays 501 unless the DailyLimitManager and UserOpWallet conditions allow 23. Otherwise NFTs use 303,
        // and tokens use 23 or 25. Tokens in revoke mode always take 25.
        if (metaTxType == 501) {
            if (DailyLimitManager.get(getContext()).n() && !revokeMode && UserOpManager.getInstance(APP.getInstance()).G()) {
                metaTxType = 23;
            } 
        } else if (transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Nft)) {
            metaTxType = 303;
        } else if (DailyLimitManager.get(getContext()).n() && !revokeMode) {
            if (UserOpManager.getInstance(APP.getInstance()).G()) {
                metaTxType = 23;
            } else {
                metaTxType = 25;
            }
        } else {
            metaTxType = 25;
        }

        final int finalMetaTxType = metaTxType;
        // The check carries the transfer's raw value, not the approve amount that f() and e()
        // compute.
        CheckPermissionData data = CheckPermissionData.builder()
                .action(true)
                .type(finalMetaTxType)
                .tokenAddress(transferData.tokenAddress)
                .amount(transferData.value)
                .build();

        // Both spinners stay visible until a callback handler hides them.
        binding.layoutFee.loadingStatus.setVisibility(View.VISIBLE);
        binding.layoutFee.loadingFee.setVisibility(View.VISIBLE);

        approveCallback = new FeeDialogs.j() {
            @Override
            public void a(int action) {
                ((BaseActivity)getActivity()).hideLoading();
                binding.btnConfirm.setSelected(false);
                binding.layoutFee.loadingStatus.stopLoading();
                binding.layoutFee.llFeeHint.setVisibility(View.GONE);
                binding.layoutFee.loadingFee.stopLoading();
            }

            @Override
            public void b(int action) {
                // On a G() wallet only the fee view is redrawn, and the status row and checkbox
                // handling below are skipped.
                hideLoadingView();

                if (UserOpManager.getInstance(APP.getInstance()).G()) {
                    binding.layoutFee.loadingStatus.setVisibility(View.GONE);
                    binding.layoutFee.loadingFee.setVisibility(View.GONE);
                    updateFeeView();
                    return;
                }
                // Reached when WalletScreenHelper.busy is false. Code 109162 shows the invalid-signature message,
                // and 109163 or 109164 shows the balance-or-allowance message. Both of those keep
                // confirm off and show the checkbox. Any other code is a passed check: its note (gas_not_enough) shows and it
                // enables confirm with the checkbox hidden.
                if (!WalletScreenHelper.busy) {
                    binding.layoutFee.loadingStatus.setVisibility(View.GONE);
                    binding.layoutFee.loadingFee.setVisibility(View.GONE);
                    binding.llStatus.setVisibility(View.GONE);
                    if (WalletScreenHelper.counter == 109162) {
                        binding.btnConfirm.setSelected(false);
                        binding.llCheckbox.setVisibility(View.VISIBLE);
                        binding.layoutFee.loadingStatus.setVisibility(View.GONE);
                        binding.ivStatus.setVisibility(View.GONE);
                        binding.tvStatus.setText(AppResources.getString(R.string.invalid_signature));
                        binding.tvStatus.setTextColor(AppResources.getColor(R.color.red));
                    } else if (WalletScreenHelper.counter == 109163 || WalletScreenHelper.counter == 109164) {
                        binding.btnConfirm.setSelected(false);
                        binding.llCheckbox.setVisibility(View.VISIBLE);
                        binding.layoutFee.loadingStatus.setVisibility(View.GONE);
                        binding.ivStatus.setVisibility(View.GONE);
                        binding.tvStatus.setText(AppResources.getString(R.string.insufficient_balance_or_allowance));
                        binding.tvStatus.setTextColor(AppResources.getColor(R.color.red));

                    } else {
                        binding.ivStatus.setVisibility(View.VISIBLE);
                        binding.ivStatus.setImageDrawable(AppResources.getDrawable(R.drawable.icon_click));
                        binding.tvStatus.setText(AppResources.getString(R.string.gas_not_enough));
                        binding.tvStatus.setTextColor(AppResources.getColor(R.color.lightRed));

                        binding.btnConfirm.setSelected(true);
                        binding.llCheckbox.setVisibility(View.GONE);
                        binding.layoutFee.loadingStatus.setVisibility(View.GONE);
                    }
                    // Any stored pending approval resumes polling here. metaTxSent is already
                    // true, so this cannot start another check. updateFeeView then runs last and
                    // may change the confirm state just set in the branches above.
                    checkApproveStatus();
                    updateFeeView();
                }
            }

            @Override
            public void c() {
                binding.ivStatus.setVisibility(View.GONE);
                binding.layoutFee.loadingStatus.setVisibility(View.VISIBLE);
                binding.layoutFee.loadingStatus.startLoading();
                binding.llStatus.setVisibility(View.VISIBLE);
                binding.tvStatus.setText(AppResources.getString(R.string.high_gas_fee));
                binding.tvStatus.setTextColor(AppResources.getColor(R.color.dark_grey));
                binding.btnConfirm.setSelected(false);
            }

            @Override
            public String f() {
                BigInteger value;
                value = Numeric.toBigInt("0xffffffffffffffffffffffff");
                // Revoke mode gives zero, but an amount accepted by TextChecks.isNotEmpty still replaces it, here
                // and in e().
                if (revokeMode) {
                    value = BigInteger.ZERO;
                }

                if (TextChecks.isNotEmpty(amountInput)) {
                    int decimals = TokenManager.findTokenBySymbol(transferData.token).getDecimals();
                    String realAmount = TokenManager.toTokenUnits(decimals, amountInput);
                    // Only the integer part is kept. If toTokenUnits returns "1500000.0", sInt
                    // becomes "1500000", which new BigInteger accepts.
                    String sInt = realAmount;
                    if (realAmount.contains(".")) {
                        sInt = realAmount.substring(0, realAmount.indexOf("."));
                    }
                    value = new BigInteger(sInt);
                }

                String toAddr = ExchangeContracts.get(APP.getInstance()).g();
                // For metaTxType 501 the spender is GasTank's f() rather than ExchangeContracts's
                // g().
                if (transferData.metaTxType == 501) {
                    toAddr = GasTank.get(APP.getInstance()).f();
                }
                if (DailyLimitManager.get(getContext()).n() && !revokeMode && UserOpManager.getInstance(APP.getInstance()).G()) {
                    // The hash is built from the wallet address, BackendWalletRecord's j(),
                    // UserOperationRpc.f, the token, the spender, the value and
                    // TransactionServiceState.A, then hex-encoded.
                    final String signHash = Numeric.toHexString( new MetaTxModuleManager(getActivity()).getTokenApprovalHash(
                            CurrentWalletState.getCurrentWalletAddress(APP.getInstance()), BackendWalletRecord.getInstance(APP.getInstance()).j(),
                            UserOperationRpc.f,
                            transferData.tokenAddress, toAddr, value, TransactionServiceState.A));
                    return signHash;
                }
                return "";
            }


            @Override
            public String e() {
                String data = "";
                // The NFT branch uses neither amountInput nor revokeMode. It always builds the
                // same approve-all call for the current wallet and token.
                if (transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Nft)) {
                    String nftApproveCallData = new MetaTxModuleManager(getActivity())
                            .setNftApproveAll(ExchangeContracts.get(getActivity()).j());
                    data = new MetaTxModuleManager(getActivity()).dappCallContract(
                            CurrentWalletState.getCurrentWalletAddress(APP.getInstance()),
                            transferData.tokenAddress, BigInteger.ZERO, nftApproveCallData);
                } else {
                    BigInteger value;
                    value = Numeric.toBigInt("0xffffffffffffffffffffffff");
                    if (revokeMode) {
                        value = BigInteger.ZERO;
                    }

                    String toAddr = ExchangeContracts.get(APP.getInstance()).g();
                    if (transferData.metaTxType == 501) {
                        toAddr = GasTank.get(APP.getInstance()).f();
                    }
                    if (TextChecks.isNotEmpty(amountInput)) {
                        String realAmount = TokenManager.toTokenUnits(TokenManager.findTokenBySymbol(transferData.token).getDecimals(), amountInput);
                        String sInt = realAmount;
                        if (realAmount.contains(".")) {
                            sInt = realAmount.substring(0, realAmount.indexOf("."));
                        }
                        value = new BigInteger(sInt);
                    }
                    // When the DailyLimitManager condition holds outside revoke mode but UserOpWallet does not, data
                    // stays "".
                    if (DailyLimitManager.get(getContext()).n() && !revokeMode) {
                        if (UserOpManager.getInstance(APP.getInstance()).G()) {
                            data = new MetaTxModuleManager(getActivity()).approvedTokenApproveV3(
                                    transferData.tokenAddress, toAddr, value.toString());
                        }
                    } else {
                        // Taken in revoke mode or when the DailyLimitManager condition fails. In
                        // revoke mode an empty amountInput leaves the value at zero.
                        data = new MetaTxModuleManager(getActivity()).dappApproveToken(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()), toAddr,
                                transferData.tokenAddress, value);
                    }
                }
                // View changes go through runOnUiThread so they apply on the UI thread whichever
                // thread calls e(). llTip is shown only when data was built, UserOpWallet does not hold,
                // and both the lia.F0 and RemoteSettings checks pass.
                if (TextChecks.isNotEmpty(data) && !UserOpManager.getInstance(APP.getInstance()).G()) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            if (AccountUtils.isV2OrLaterWallet(getActivity()) == true
                                    && RemoteSettings.get(APP.getInstance()).t() == true) {
                                binding.llTip.setVisibility(View.VISIBLE);
                            } else {
                                binding.llTip.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            binding.llTip.setVisibility(View.GONE);
                        }
                    });
                }
                // May return "", as in the non-G() daily-limit case.
                return data;
            }

            @Override
            public void i() {
                super.i();
                hideLoadingView();
                updateFeeView();
            }
        };
        ActivityStatusUtils.checkPermission(getActivity(), data, approveCallback);
    }

    /**
     * Must run on the UI thread. checkAllowanceAndApprove reaches it through runOnUiThread after a
     * failed or empty price response.
     */
    public final void onApproveError() {
        AppToast.showError(AppResources.getString(R.string.load_failed));
        ((BaseActivity) getActivity()).hideLoading();
    }

    /**
     * Used for any exception in checkAllowanceAndApprove. It shows the same toast and hides the
     * same loader.
     */
    public final void onApproveErrorWithToast() {
        AppToast.showError(AppResources.getString(R.string.load_failed));
        ((BaseActivity) getActivity()).hideLoading();
    }

    /**
     * Runs on the worker thread started by startApproveRequest. It computes the approve value,
     * checks it against the daily quota for non-contract receivers, then posts either the guardian
     * confirm dialog or requestApproveTx back to the UI thread.
     */
    public final void checkAllowanceAndApprove() {
        BigInteger value;
        try {
            value = Numeric.toBigInt("0xffffffffffffffffffffffff");
            String realAmount;
            if (TextChecks.isNotEmpty(amountInput)) {
                int decimals = TokenManager.findTokenBySymbol(transferData.token).getDecimals();
                realAmount = TokenManager.toTokenUnits(decimals, amountInput);
                String sInt = realAmount;
                // Only the part before "." in TokenManager.toTokenUnits's result is kept, so "1500000.7" becomes
                // 1500000 and new BigInteger never sees a fraction.
                if (realAmount.contains(".")) {
                    sInt = realAmount.substring(0, realAmount.indexOf("."));
                }
                value = new BigInteger(sInt);
            }
            // The approve value is fixed here in token base units. The token-address check below
            // can still end the path before anything else is stored.
            transferData.approveValue = value.toString();
            BigDecimal allowance = BigDecimal.ZERO;
            // Without a token address, the unknown_token toast is shown and the method stops
            // before any quota or spender work.
            if (TextChecks.isEmpty(transferData.tokenAddress)) {
                getActivity().runOnUiThread(() -> showToast());

                return;
            }

            boolean overQuota = false;
            final boolean isContract = WalletScreenHelper.isTrustedAddress(getActivity(), transferData.to);
            // The quota comes back from DailyLimitManager as a string. Text that BigDecimal cannot
            // parse throws, and the catch below ends in onApproveErrorWithToast.
            BigDecimal usedApproved = new BigDecimal(DailyLimitManager.get(getContext()).l(getContext()));
            // The quota check applies only when WalletScreenHelper.isTrustedAddress reports that transferData.to is not a
            // contract. For tokens other than ETH, the amount counted against the quota comes from
            // the price response for value, not from transferData.getValue(). A failed or empty
            // price response stops here with an error.
            if (!isContract) {
                DailyLimitManager.get(getContext()).h(true, null);
                // An empty value counts as 0, so an ETH transfer with no value never exceeds the
                // quota.
                BigDecimal needApprove = new BigDecimal(TextChecks.isEmpty(transferData.getValue()) ? "0" : transferData.getValue());
                // The test is case-sensitive, so a token stored as "eth" goes through the price
                // request.
                if (!transferData.token.equals("ETH")) {
                    // The price response is taken in line on this worker thread, which is why
                    // failures return through runOnUiThread.
                    final HebaoTokenPriceResponse r = (HebaoTokenPriceResponse) BackendApiClient.sharedClient(getContext()).a().b
                            .B(AccountUtils.getContractWalletApiKey(getContext()), transferData.tokenAddress, value).K().c();
                    if (r == null || !ActivityStatusUtils.isResultSuccess(r.resultInfo) || !TextChecks.isNotEmpty(r.data)) {
                        getActivity().runOnUiThread(this::onApproveError);
                        return;
                    }
                    needApprove = new BigDecimal(r.data);
                }
                // If the quota from DailyLimitManager is smaller than what is needed, the user is asked to
                // confirm the guardian path. Otherwise the reduced quota goes into remainQuota.
                // Example: quota 100 with need 30 leaves 70, while need 130 sets overQuota.
                if (usedApproved.subtract(needApprove).doubleValue() < 0) {
                    overQuota = true;
                } else {
                    usedApproved = usedApproved.subtract(needApprove);
                }
            }
            transferData.approveValue = value.toString();
            // The spender is GasTank's f() for metaTxType 501 and ExchangeContracts's g() otherwise. The same rule
            // appears in initListener, f(), e() and requestApproveTx, so change them together.
            if (transferData.metaTxType == 501) {
                transferData.approveTo = GasTank.get(APP.getInstance()).f();
            } else {
                transferData.approveTo = ExchangeContracts.get(APP.getInstance()).g();
            }
            // Over quota, remainQuota is not written and the guardian confirm dialog takes over.
            if (overQuota) {
                getActivity().runOnUiThread(this::showConfirmAfterLoading);
                return;
            }
            // For a contract receiver nothing was subtracted, so remainQuota is the full quota.
            // With quota 100 and need 30 it is 70.
            transferData.remainQuota = usedApproved;
            getActivity().runOnUiThread(this::requestApproveAfterLoading);
        } catch (Exception e) {
            getActivity().runOnUiThread(this::onApproveErrorWithToast);
        }
    }

    public final void showConfirmAfterLoading() {
        ((BaseActivity) getActivity()).hideLoading();
        showApproveConfirmDialog();
    }

    public final void requestApproveAfterLoading() {
        ((BaseActivity) getActivity()).hideLoading();
        requestApproveTx();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_allowance, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // The "data" argument must be a TransferData. initData sends the user back when it is
        // null.
        transferData = (TransferData) getArguments().getSerializable("data");
    }

    /**
     * The quota path applies only to token approvals outside revoke mode when DailyLimitManager.get(...).n()
     * holds, and it runs checkAllowanceAndApprove on a new thread behind the loading view. Every
     * other case requests the approval directly.
     */
    public final void startApproveRequest() {
        if (DailyLimitManager.get(getContext()).n() && !revokeMode && transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Token)) {
            ((BaseActivity) getActivity()).showLoading();
            new Thread(() -> checkAllowanceAndApprove()).start();
        } else {
            requestApproveTx();
        }
    }

    @Override
    public void initListener() {
        // Non-501 types name the layer-2 label in the message. Type 501 formats it with an empty
        // string instead.
        binding.tvApproveMessage.setText(String.format(AppResources.getString(R.string.approve_message), AppResources.getLayer2Label()));
        if (transferData.metaTxType == 501) {
            binding.tvApproveMessage.setText(String.format(AppResources.getString(R.string.approve_message), ""));
        }
        binding.btnConfirm.setText(AppResources.getString(R.string.title_confirm));
        binding.btnConfirm.setOnClickListener(this::onConfirmClicked);
        binding.tvLearnMore.setOnClickListener(this::onLearnMoreClicked);
        binding.llCheckbox.setOnClickListener(this::onCheckboxClicked);
        String toWrapper = ExchangeContracts.get(APP.getInstance()).g();
        if (transferData.metaTxType == 501) {
            toWrapper = GasTank.get(APP.getInstance()).f();
        }
        // Shows the same spender address that f(), e() and requestApproveTx use.
        binding.tvSpender.setText(toWrapper);
        binding.llGasSetting.setOnClickListener(this::onApproveButtonClicked);
        // This must be set before updateFeeView attaches it to the fee rows. An earlier redraw
        // would attach a null listener.
        clickListener = (v) -> showFeeDialog(v);
    }

    /**
     * Decides how the card starts. A stored entry for this token that carries a record id resumes
     * polling. An entry without one is removed from storage. Either of the last two cases enables
     * confirm and sends the permission check once.
     */
    public final void checkApproveStatus() {
        if (getActivity() == null) return;
        // "quanolio:APPROVEIDS" holds comma-separated entries of the form tokenAddress-recordId,
        // written by requestApproveTx. The token address is matched ignoring case. When several
        // entries match, the last one wins.
        final String approveIds = (String) WalletPrefsStore.readValue(getActivity(), "quanolio:APPROVEIDS", "");

        // A case-insensitive substring test on the whole stored string comes first, so the
        // per-entry loop runs only when this token appears somewhere.
        if (!TextChecks.isEmpty(approveIds) && approveIds.toLowerCase().contains(transferData.tokenAddress.toLowerCase())) {
            String approveId = approveIds;
            if (approveIds.contains(",")) {
                String[] ids = approveIds.split(",");
                for (int i = 0; i < ids.length; i++) {
                    if (ids[i].toLowerCase().contains(transferData.tokenAddress.toLowerCase())) {
                        approveId = ids[i];
                    }
                }
            }

            // Everything after the first "-" is kept, so "0xabc-12-13" gives approveRecordId
            // "12-13", which the polling task splits back into 12 and 13.
            if (approveId.contains("-")) {
                approveRecordId = approveId.substring(approveId.indexOf("-") + 1);
                startPollingTimer();
            } else {
                // The stored string is rewritten in lowercase with the entry's text removed. For
                // example, "0xAbc,0xdef-5" with entry "0xAbc" becomes ",0xdef-5".
                final String curApproveIds = (String) WalletPrefsStore.readValue(getActivity(), "quanolio:APPROVEIDS", "");
                    WalletPrefsStore.writeValue(getActivity(), "quanolio:APPROVEIDS",
                            curApproveIds.toLowerCase().replace(approveId.toLowerCase(), ""));

                binding.btnConfirm.setSelected(true);
                if (!metaTxSent) {
                    sendApproveTransaction();
                }
            }
        } else {
            // No stored entry for this token, so confirm is enabled and the permission check is
            // sent unless it already was.
            binding.btnConfirm.setSelected(true);
            if (!metaTxSent) {
                sendApproveTransaction();
            }
        }
    }

    @Override
    public void onCardDataSet(BaseData data) {
        super.onCardDataSet(data);
        TransferData tmp = (TransferData) data;
        // Limit -1 keeps trailing empty strings, so "a,b," yields three signers. The first signer
        // that passes WalletScreenHelper.isOfficialGuardian marks the transfer with official approve 1.
        final String[] signers = tmp.signers.split(",", -1);
        for (String signer : signers) {
            if (WalletScreenHelper.isOfficialGuardian(getContext(), signer)) {
                tmp.setOfficialApprove(1);
                break;
            }
        }
        // Every time card data arrives, the transfer is submitted again through submitTransfer.
        submitTransfer(false);
    }

    /**
     * Clears the approve id and security number, shows the loader and submits transferData through
     * l0a.n(...).i. Its c() handler moves the flow on, asks for a security check, or marks
     * official approve 2.
     */
    public final void submitTransfer(final boolean isDirect) {
        l0a.n(APP.getInstance()).y();
        transferData.approveId = 0L;
        transferData.setSecurityNumber("");
        ((BaseActivity) getActivity()).showLoading();
        l0a.n(APP.getInstance()).i(transferData, false, 0,
            new l0a.b() {
                @Override
                public void a() {
                    getActivity().hideLoading();

                }

                @Override
                public BaseActivity b() {
                    return getActivity();
                }

                @Override
                public void c(final SendMetaTxResponse resp) {
                    ((BaseActivity) getActivity()).hideLoading();

                    if (resp != null && ActivityStatusUtils.isResultSuccess(resp.resultInfo)) {
                        // The timestamp is set before branching, so every successful outcome
                        // carries it.
                        transferData.setTime(System.currentTimeMillis());
                        // There are three outcomes. If the meta-transaction was sent, the hash is
                        // recorded and WalletConnect is notified when its id is positive. If
                        // actionResult equals TransactionServiceState.C, a security check follows, and its toast
                        // appears unless 2FA verification is pending. Otherwise the transfer gets
                        // official approve 2 with the returned record id and security number.
                        if (resp.data.isSentMetaTx) {
                            transferData.setTxHash(resp.data.txHash);
                            transferData.setSent(true);
                            // WalletConnect is told about the hash only for a positive id, so ids
                            // of 0 or below post no event.
                            if (transferData.getWalletConnectId() > 0) {
                                EventBus.getDefault().post(new WalletConnectApprovedEvent(transferData.getWalletConnectId(), resp.data.txHash));
                            }
                            goNext();
                        } else if (TransactionServiceState.C.equalsIgnoreCase(resp.data.actionResult)) {
                            if (resp.data.securityResult != null) {
                                transferData.securityResult = resp.data.securityResult;
                                transferData.setSecurityId(resp.data.securityResult.securityId);
                            }
                            Hebao2FaFactorInfo hebao2FaFactorInfo = resp.data.twoFactorInfo;
                            if (hebao2FaFactorInfo == null || hebao2FaFactorInfo.getStatus() != Hebao2FaData.Status_TO_VERIFY_2FA) {
                                AppToast.showWarning(AppResources.getString(R.string.securityCheck));
                                // The card is refreshed only in the toast branch. A pending 2FA
                                // leaves it unchanged.
                                notifyItemChanged(transferData);
                            }
                        } else {
                            transferData.setOfficialApprove(2);
                            transferData.setApproveId(resp.data.approveRecordId);
                            transferData.setSecurityNumber(resp.data.securityNumber);
                            goNext();
                        }
                    } else {
                        // Failures with a response show its result error, with load_failed as the
                        // fallback text. A null response shows plain load_failed.
                        if (null != resp) {
                            WalletScreenHelper.showResultError(resp.resultInfo, getString(R.string.load_failed));
                        } else {
                            AppToast.showError(getString(R.string.load_failed));
                        }
                    }
                }
            }
        );
    }

    /**
     * Rebuilds the stored list without entries that start with this token address, ignoring case.
     * For "0xa-1,0xb-2" and token 0xa, the loop builds "0xb-2,", and the trim below leaves
     * "0xb-2". This uses startsWith, while checkApproveStatus matches with contains.
     */
    public final void clearApproveIdsStored() {
        final String tmpApproveIds = (String) WalletPrefsStore.readValue(getActivity(), "quanolio:APPROVEIDS", "");
        String approveIds = "";
        if (tmpApproveIds.contains(",")) {
            String[] tokenArr = tmpApproveIds.split(",");
            for (int i = 0; i < tokenArr.length; i++) {
                if (!tokenArr[i].toLowerCase().startsWith(transferData.tokenAddress.toLowerCase())) {
                    approveIds = approveIds + tokenArr[i];
                    // A comma follows every kept entry once the text is non-empty, which leaves at
                    // most one trailing comma for the trim below to remove.
                    if (TextChecks.isNotEmpty(approveIds)) {
                        approveIds = approveIds + ",";
                    }
                }
            }
        } else {
            // With no comma the whole string is one entry, and it is kept only if it belongs to
            // another token.
            if (!tmpApproveIds.toLowerCase().startsWith(transferData.tokenAddress.toLowerCase())) {
                approveIds = tmpApproveIds;
            }
        }
        if (approveIds.endsWith(",")) {
            approveIds = approveIds.substring(0, approveIds.length() - 1);
        }
        WalletPrefsStore.writeValue(getActivity(), "quanolio:APPROVEIDS", approveIds);

        // The reset matters for requestApproveTx: when the response has an empty id list, the
        // isEmpty check then falls back to the transaction hash.
        approveRecordId = "";
    }

    /**
     * Stops polling first so no later tick reopens the dialog. It then resets confirm and shows
     * the failure dialog, whose onDialogCancel handler goes back.
     */
    public final void showApproveFailed() {
        cancelPolling();
        binding.btnConfirm.setText(AppResources.getString(R.string.title_confirm));
        binding.btnConfirm.stopLoading();
        binding.btnConfirm.setSelected(false);
        // This can run from a polling result after the fragment has detached, so the dialog is
        // built only while an activity exists.
        if (getActivity() != null) {
            new AppAlertDialog(getActivity()).E(8).p(AppResources.getString(R.string.this_operate_failed))
                    .w(8).y(AppResources.getString(R.string.text_ok))
                    .x(this::onDialogCancel).show();
        }
    }

    public final void onDialogCancel(View v) {
        goBack();
    }

    @Override
    public void onCardShown() {
        super.onCardShown();
        cancelPolling();
    }

    @Override
    public void initData() {
        if (this.transferData == null
                || this.transferData.fromType.compareToIgnoreCase("L1") != 0 && this.transferData.fromType.compareToIgnoreCase("L2") != 0
                || this.transferData.toType.compareToIgnoreCase("L1") != 0 && this.transferData.toType.compareToIgnoreCase("L2") != 0) {
            goBack();
            return;
        }

        // A missing symbol is looked up from the token address, because amount conversions later
        // find the token by symbol.
        if (TextChecks.isEmpty(this.transferData.token)
                && TextChecks.isNotEmpty(this.transferData.tokenAddress)) {
            this.transferData.token = TransferDataHelper.getTokenSymbol(getContext(), this.transferData);
        }

        // For L1 sources with no count, count is derived through TransferDataHelper.fromSmallestUnit and falls back to the raw
        // value when that yields nothing.
        if (TextChecks.isEmpty(this.transferData.count) && this.transferData.fromType.equalsIgnoreCase("L1")
                && TextChecks.isNotEmpty(this.transferData.value)) {
            this.transferData.count = TransferDataHelper.fromSmallestUnit(getContext(), this.transferData);
            if (TextChecks.isEmpty(this.transferData.count)) {
                this.transferData.count = this.transferData.value;
            }
        }

        // A positive earlier allowance switches to revoke mode. "0.5" triggers it, while "0" or ""
        // does not.
        if (TextChecks.isNotEmpty(this.transferData.getOldApproveValue()) && BigDecimal.ZERO.compareTo(new BigDecimal(this.transferData.getOldApproveValue())) < 0) {
            revokeMode = true;
            binding.etAmount.setHint("0");
        }

        this.transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Nft);

        binding.etAmount.setTransformationMethod(Amounts.commaToDotTransform());
        // Validates the allowance field. Empty input enables confirm. A leading "." becomes "0.".
        // Any amount not above transferData.amount disables confirm and shows allowance_exceed.
        // With amount 100, typing "100" fails and "100.01" passes, and "1,000" is read as 1000.
        binding.etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newAmountStr = binding.etAmount.getText().toString().trim();
                if (TextChecks.isEmpty(newAmountStr)) {
                    binding.btnConfirm.setSelected(true);
                } else {
                    newAmountStr = newAmountStr.replace(",", "");
                    if (newAmountStr.startsWith(".")) {
                        // setText fires this watcher again with "0.", which BigDecimal parses as
                        // zero, and setSelection(2) puts the cursor after the dot.
                        binding.etAmount.setText("0.");
                        binding.etAmount.setSelection(2);
                    } else if (TextChecks.isNotEmpty(transferData.amount)) {
                        BigDecimal newAmount = new BigDecimal(newAmountStr);
                        BigDecimal oldAmount = new BigDecimal(transferData.amount);
                        if (newAmount.compareTo(oldAmount) <= 0) {
                            binding.tvAmountError.setVisibility(View.VISIBLE);
                            binding.btnConfirm.setSelected(false);
                            binding.etAmount.setTextColor(AppResources.getColor(R.color.red));
                            binding.tvAmountError.setText(String.format(AppResources.getString(R.string.allowance_exceed),
                                    transferData.amount + " " + transferData.token));
                        } else {
                            binding.btnConfirm.setSelected(true);
                            binding.tvAmountError.setVisibility(View.GONE);
                            binding.etAmount.setTextColor(AppResources.getColor(R.color.blackAlpha50));
                        }
                    }
                }
            }
        });
        // The field is disabled, so only the programmatic setText below can change it and trigger
        // the watcher.
        binding.etAmount.setEnabled(false);
        if (TextChecks.isNotEmpty(amountInput)) {
            binding.etAmount.setText(amountInput);
        }
        binding.layoutFee.tvFee.setVisibility(View.VISIBLE);
        // The G() layout shows the fee select row and hides both the plain fee text and the gas
        // setting row.
        if (UserOpManager.getInstance(APP.getInstance()).G()) {
            binding.layoutFee.llFeeSelect.setVisibility(View.VISIBLE);
            binding.layoutFee.tvFee.setVisibility(View.GONE);
            binding.llGasSetting.setVisibility(View.GONE);
            binding.layoutFee.tvFeeValue.setTextColor(AppResources.getColor(R.color.blackAlpha50));
        }
        // This runs last, once the views are prepared, because it may start polling or the
        // permission check, and both write to these views.
        checkApproveStatus();
    }

    /**
     * Shows SecurityCheck for type 25. Its c() sends the approval: smart wallets go through the
     * backend and poll the stored record, and other wallets send a raw ERC-20 approve and move on
     * at once. The metaTxType argument of c() is not used.
     */
    public final void requestApproveTx() {
        SecurityCheck.show(new WeakReference<>(getActivity()), 25,
                new SecurityCheck.d() {
                    @Override
                    public void a(int metaTxType) {
                    }

                    @Override
                    public void c(int metaTxType) {
                        BigInteger value;
                        try {
                            final BaseActivity activity = (BaseActivity) getActivity();
                            if (activity != null) {
                                activity.showLoading();
                            }
                            value = Numeric.toBigInt("0xffffffffffffffffffffffff");
                            // Here revoke mode wins over amountInput, while f() and e() let a
                            // non-empty amountInput replace the zero.
                            if (revokeMode) {
                                value = BigInteger.ZERO;
                            } else if (TextChecks.isNotEmpty(amountInput)) {
                                int decimals = TokenManager.findTokenBySymbol(transferData.token).getDecimals();
                                String realAmount = TokenManager.toTokenUnits(decimals, amountInput);
                                String sInt = realAmount;
                                if (realAmount.contains(".")) {
                                    sInt = realAmount.substring(0, realAmount.indexOf("."));
                                }
                                value = new BigInteger(sInt);
                            }

                            transferData.approveValue = value.toString();
                            // Smart wallets approve through the backend and are tracked by
                            // polling. Other wallets send calldata to the token contract directly.
                            if (AccountUtils.isSmartWallet(APP.getInstance())) {
                                String toAddr = ExchangeContracts.get(APP.getInstance()).g();
                                if (transferData.metaTxType == 501) {
                                    toAddr = GasTank.get(APP.getInstance()).f();
                                }
                                final ApproveTokenRequest request = ApproveTokenRequest.builder()
                                        .wallet(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()))
                                        .token(transferData.tokenAddress)
                                        .spender(toAddr)
                                        .amount(value)
                                        .dataType(transferData.dataType)
                                        .value(BigInteger.valueOf(0))
                                        .build();
                                // The request carries the fee settings in WalletScreenHelper.d_3
                                // along with the approve request.
                                BackendApiClient.sharedClient(APP.getInstance()).a().e(request, WalletScreenHelper.d_3)
                                        .I(IoScheduler.io())
                                        .v(SchedulerProvider.getScheduler())
                                        .E((SendMetaTxResponse res) -> {
                                        if (activity != null) {
                                            activity.hideLoading();
                                        }
                                        if (res != null && ActivityStatusUtils.isResultSuccess(res.resultInfo)) {
                                            // New entries are appended with a "," separator, in
                                            // the form tokenAddress-recordId that
                                            // checkApproveStatus and clearApproveIdsStored parse.
                                            String approveIds = (String) WalletPrefsStore.readValue(getActivity(), "quanolio:APPROVEIDS", "");
                                            if (TextChecks.isNotEmpty(approveIds)) {
                                                approveIds = approveIds + ",";
                                            }
                                            if (res.data.id != null) {
                                                for (int i = 0; i < res.data.id.size(); i++) {
                                                    if (i != 0) {
                                                        // Several ids are joined with "-". For ids [12, 13],
                                                        // approveRecordId becomes "12-13" and the stored
                                                        // entry becomes "0xtoken-12-13".
                                                        approveRecordId = approveRecordId + "-" + res.data.id.get(i);
                                                    } else {
                                                        approveRecordId = res.data.id.get(i);
                                                    }
                                                }
                                            }
                                            if (TextChecks.isEmpty(approveRecordId)) {
                                                approveRecordId = res.data.txHash;
                                            }
                                            approveIds = approveIds + transferData.tokenAddress + "-" + approveRecordId;

                                            WalletPrefsStore.writeValue(getActivity(), "quanolio:APPROVEIDS", approveIds);
                                            // When approveInSetCount is set, the flag is cleared
                                            // and updateCard hands the data back instead of
                                            // polling.
                                            if (transferData.approveInSetCount) {
                                                transferData.approveInSetCount = false;
                                                updateCard(transferData);
                                            } else {
                                                startPollingTimer();
                                            }
                                        } else {
                                            FunnelAnalytics.logTransferStep(7);
                                            if (res != null) {
                                                WalletScreenHelper.showResultError(res.resultInfo, AppResources.getString(R.string.load_failed));
                                            } else {
                                                AppToast.showError(AppResources.getString(R.string.load_failed));
                                            }
                                        }
                                }, error -> onPickError(activity, error));
                            } else {
                                String toAddr = ExchangeContracts.get(APP.getInstance()).g();
                                if (transferData.metaTxType == 501) {
                                    toAddr = GasTank.get(APP.getInstance()).f();
                                }
                                // The approve calldata targets the spender and is sent to the
                                // token address with value "0". A nonce is passed only when rawTx
                                // is set.
                                final String data = new MetaTxModuleManager(APP.getInstance()).erc20ApproveToken(toAddr, value);
                                BackendApiClient.sharedClient(APP.getInstance()).a().B(
                                        transferData.rawTx ? transferData.nonce : "",
                                        transferData.tokenAddress, "0", data, WalletScreenHelper.d_3).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E((EOASendRawTxResponse resp) -> {
                                        if (activity != null) {
                                            activity.hideLoading();
                                        }
                                        if (resp != null && ActivityStatusUtils.isResultSuccess(resp.resultInfo)) {
                                            // A raw-transaction approve is treated as done at
                                            // once. NonceTracker's c() is called and the flow
                                            // moves on without polling.
                                            transferData.setSetAllowance(true);
                                            NonceTracker.get(APP.getInstance()).c();
                                            goNext();
                                        } else {
                                            FunnelAnalytics.logTransferStep(7);

                                            if (null != resp) {
                                                WalletScreenHelper.showResultError(resp.resultInfo, AppResources.getString(R.string.load_failed));
                                            } else {
                                                AppToast.showError(AppResources.getString(R.string.load_failed));
                                            }
                                        }
                                }, error -> onPickFailed(error));
                            }

                        } catch (Exception e) {
                            // Step 12 is logged for exceptions, while step 7 marks a failed
                            // response.
                            FunnelAnalytics.logTransferStep(12);
                            AppToast.showError(AppResources.getString(R.string.load_failed));
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).hideLoading();
                            }

                        }
                    }

                    // Error handler of the raw-transaction path. It reads getActivity() again
                    // instead of using the captured activity.
                    private void onPickFailed(Throwable error) {
                        AppToast.showError(AppResources.getString(R.string.load_failed));
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).hideLoading();
                        }
                    }

                    // Error handler of the backend path. It logs step 12 and hides the loader on
                    // the activity captured in c().
                    private void onPickError(BaseActivity activity, Throwable t) {
                        FunnelAnalytics.logTransferStep(12);

                        AppToast.showError(AppResources.getString(R.string.load_failed));

                        if (activity != null) {
                            activity.hideLoading();
                        }
                    }
                });
    }

    /**
     * Shown when the daily quota is short. Confirming leads to onApproveWithGuardian.
     */
    public final void showApproveConfirmDialog() {
        new AppAlertDialog(getActivity()).
                p(AppResources.getString(R.string.enable_hebao_title)).
                y(AppResources.getString(R.string.button_confirm)).
                u(AppResources.getString(R.string.title_cancel)).E(8).
                x(this::onApproveWithGuardian).
                show();
    }

    /**
     * Switches the transfer to the guardian route: it marks approveToken, sets metaTxType 23, adds
     * the card, and opens ChooseGuardianActivity with type 23 under guardianRequestCode.
     */
    public final void onApproveWithGuardian(View v) {
        transferData.approveToken = true;
        transferData.metaTxType = 23;
        notifyItemAdded(transferData);
        navigator().putInt("type", 23);
        navigator().startForResult(ChooseGuardianActivity.class, guardianRequestCode);
    }

    /**
     * Static, so the worker thread in checkAllowanceAndApprove can post it through a lambda. It
     * still runs on the UI thread.
     */
    public static void showToast() {
        AppToast.showError(AppResources.getString(R.string.unknown_token));
    }

    /**
     * Runs on its own thread, and UI work goes through runOnUiThread. A missing balance only shows
     * a toast, and an exception shows the failure dialog.
     */
    public final void fetchBalanceAndConfirm() {
        // Reached after a token approval polls as successful. It refreshes the token balance with
        // O0, reads it with Z, restores the confirm button, and then either sends the second
        // approval of a revoke or checks the transfer amount against the balance.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BalanceRepository.get(APP.getInstance()).O0(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()), transferData.tokenAddress);
                    final BalanceWallet balanceWallet = BalanceRepository.get(APP.getInstance()).Z(transferData.tokenAddress);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.btnConfirm.setText(AppResources.getString(R.string.title_confirm));
                            binding.btnConfirm.stopLoading();
                        }
                    });

                    if (balanceWallet != null) {
                        // amountTotal is the balance converted by Layer1Tokens's o from the token
                        // decimals and the raw balance string.
                        transferData.amountTotal = Layer1Tokens.getInstance(getContext()).o(balanceWallet.decimals, balanceWallet.valueString);
                        if (TextChecks.isEmpty(transferData.amount) || TextChecks.isEmpty(transferData.amountTotal)) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppToast.showMessage(AppResources.getString(R.string.load_failed));
                                }
                            });
                            goBack();
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.btnConfirm.setSelected(true);
                                // A zeroing approval has just succeeded, so revoke mode ends and
                                // sendApproveTransaction starts the check for the new allowance.
                                if (revokeMode) {
                                    revokeMode = false;
                                    binding.etAmount.setHint(AppResources.getString(R.string.approve_zero));
                                    sendApproveTransaction();
                                } else {
                                    BigDecimal t1 = new BigDecimal(transferData.amount);
                                    BigDecimal t2 = new BigDecimal(transferData.amountTotal);
                                    // An amount above the balance asks the user first. For
                                    // example, amount 150 against total 100 shows the dialog, and
                                    // confirming lowers the amount to 100.
                                    if (t1.compareTo(t2) > 0) {
                                        if (getActivity() != null) {
                                            new AppAlertDialog(getActivity()).C(AppResources.getString(R.string.request_allowance))
                                                    .p(AppResources.getString(R.string.set_allowance_gt_balance))
                                                    .u(AppResources.getString(R.string.title_cancel))
                                                    .t(view -> onCancelClick(view))
                                                    .y(AppResources.getString(R.string.button_confirm))
                                                    .x(view -> onConfirmClick(view)).show();
                                        }
                                        return;
                                    }

                                    AppToast.showHint(AppResources.getString(R.string.authorization_success));
                                    transferData.setSetAllowance(true);
                                    goNext();
                                }
                            }

                            private void onConfirmClick(View view) {
                                transferData.amount = transferData.amountTotal;
                                transferData.count = transferData.amountTotal;
                                // After count changes, the smallest-unit value is recomputed so
                                // that it matches the new amount.
                                transferData.value = TransferDataHelper.toSmallestUnit(getContext(), transferData);
                                transferData.setSetAllowance(true);
                                AppToast.showHint(AppResources.getString(R.string.authorization_success));
                                goNext();
                            }

                            private void onCancelClick(View view) {
                                goBack();
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppToast.showMessage(AppResources.getString(R.string.load_failed));
                            }
                        });
                    }
                } catch (final Exception e) {
                    // Any exception in the fetch ends in the failure dialog on the UI thread, as
                    // long as an activity remains.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(TransferAllowanceFragment.this::showApproveFailed);
                    }
                }
            }
        }).start();
    }


    /**
     * Starts a Timer that runs at once and then every 5000 ms. Each tick fetches the latest wallet
     * activities and hands them to onActivitiesLoaded, which ends the poll on success, failure or
     * a missing record.
     */
    public final void startPollingTimer() {
        if (pollingTimer != null) {
            return;
        }
        approving = true;
        binding.btnConfirm.setText(AppResources.getString(R.string.confirmed_in_block));
        binding.btnConfirm.startLoading();
        pollingTimer = new Timer();
        pollingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.i("approveId", "timer run " + approveRecordId );
                // Only the first 10 activities from offset 0 are requested. NFT approvals also
                // filter by nftTypes "1,2".
                HashMap<String, Object> map = new HashMap<>();
                map.put("wallet", CurrentWalletState.getCurrentWalletAddress(APP.getInstance()));
                approveRecordId.toLowerCase().startsWith("0x");
                map.put("offset", 0);
                map.put("limit", 10);
                map.put("cost", false);
                if (transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Nft)) {
                    map.put("nftTypes", "1,2");
                }
                BackendApiClient.sharedClient(getActivity()).a().E(AccountUtils.getContractWalletApiKey(APP.getInstance()), map)
                        .I(IoScheduler.io())
                        .v(SchedulerProvider.getScheduler())
                        .E((GetActivitiesResponse r) -> onActivitiesLoaded(r), throwable -> Log.i("error", ""));
            }

            private void onActivitiesLoaded(GetActivitiesResponse r) {
                Log.i("approveId", "timer run  data back ");

                if (r != null && r.resultInfo.isSuccessful() == true) {
                    if (r.data.size() > 0) {

                        // While approveRecordId starts with "0x" it holds a transaction hash.
                        // requestApproveTx stores one when the response carried no ids. This pass
                        // looks for the activity with that hash, or with a matching user operation
                        // hash. Once that activity has a nonzero id, the hash is replaced by the
                        // id in both the field and the stored "quanolio:APPROVEIDS" list, so later
                        // ticks match by id.
                        if (approveRecordId.toUpperCase().startsWith("0X")) {
                            boolean findTx = false;
                            for (int i = 0; i < r.data.size(); i++) {
                                if (approveRecordId.equalsIgnoreCase(r.data.get(i).txHash)) {
                                    // Activities with no extra data, with localData set, or with
                                    // id 0 do not count as a match for the hash.
                                    if (r.data.get(i).extra == null || r.data.get(i).extra.localData == true) {
                                    } else {
                                        if (r.data.get(i).id == 0) {
                                        } else {
                                            final String curApproveIds = (String) WalletPrefsStore.readValue(getActivity(), "quanolio:APPROVEIDS", "");
                                            // The replace is case-sensitive, so the stored entry
                                            // changes only if its hash text matches
                                            // approveRecordId exactly.
                                            WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:APPROVEIDS", curApproveIds.replace(approveRecordId, String.valueOf(r.data.get(i).id)));
                                            approveRecordId = String.valueOf(r.data.get(i).id);
                                            findTx = true;
                                            // Once approveRecordId is a numeric id, later txHash
                                            // comparisons in this loop cannot match. The loop
                                            // still scans the user operation hash check for the
                                            // remaining activities.
                                            continue;
                                        }
                                    }
                                }
                                if (r.data.get(i).extra != null && r.data.get(i).extra.userOperationDatas != null && r.data.get(i).extra.userOperationDatas.userOpEvent != null && approveRecordId.toLowerCase().contains(r.data.get(i).extra.userOperationDatas.userOpEvent.userOpHash.toLowerCase())) {
                                    if (r.data.get(i).id == 0) {
                                    } else {
                                        final String curApproveIds = (String) WalletPrefsStore.readValue(getActivity(), "quanolio:APPROVEIDS", "");
                                        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:APPROVEIDS", curApproveIds.replace(approveRecordId, String.valueOf(r.data.get(i).id)));
                                        approveRecordId = String.valueOf(r.data.get(i).id);
                                        findTx = true;
                                        continue;
                                    }
                                }
                            }

                            // No activity in this page of 10 matched the hash. Unless
                            // UserOpManager.getInstance(...).G() holds, the approval ends as failed and the stored
                            // entry is cleared. When it holds, the check below returns and the
                            // hash is looked up again on the next tick.
                            if (findTx == false) {
                                if (UserOpManager.getInstance(APP.getInstance()).G()) {

                                } else {
                                    clearApproveIdsStored();
                                    showApproveFailed();
                                    return;
                                }
                            }
                        }

                        // A hash that is still unmatched on a G() wallet ends this tick, and the
                        // lookup runs again on the next one.
                        if (approveRecordId.toUpperCase().startsWith("0X")) {
                            return;
                        }

                        for (int i = 0; i < r.data.size(); i++) {
                            // The split handles joined ids, so "12-13" matches an activity with id
                            // 12 or 13. The first matching activity decides the outcome.
                            if (Arrays.asList(approveRecordId.split("-")).contains(String.valueOf(r.data.get(i).id))) {
                                // A hebaoTxType of 203 on the matched activity fails the approval
                                // and clears the stored entry.
                                if (r.data.get(i).hebaoTxType == 203) {
                                    clearApproveIdsStored();
                                    showApproveFailed();
                                    return;
                                }

                                // Status 0 keeps polling with the loader shown. Status 1 finishes
                                // the approval. Any other status fails it.
                                if (r.data.get(i).status == 0) {
                                    Log.i("approveId", "timer run  data back pending");

                                    binding.btnConfirm.setText(AppResources.getString(R.string.confirmed_in_block));
                                    binding.btnConfirm.startLoading();
                                } else if (r.data.get(i).status == 1) {
                                    Log.i("approveId", "timer run  data back success");

                                    // Polling is cancelled before the next step so no later tick
                                    // can act on the same record.
                                    cancelPolling();

                                    clearApproveIdsStored();
                                    if (transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Nft)) {
                                        AppToast.showHint(AppResources.getString(R.string.authorization_success));

                                        transferData.setSetAllowance(true);

                                        goNext();
                                    } else {
                                        // NFTs move on at once. Tokens first check the balance in
                                        // fetchBalanceAndConfirm.
                                        fetchBalanceAndConfirm();
                                    }
                                } else {
                                    Log.i("approveId", "timer run  data back error");

                                    clearApproveIdsStored();
                                    showApproveFailed();
                                    return;
                                }

                                // Only the first matched activity is handled in each tick.
                                return;
                            }
                        }
                    }

                    // Reached for an empty page or when no activity matches the ids. Because only
                    // the latest 10 activities are read, a record that is not among them fails
                    // here.
                    clearApproveIdsStored();
                    showApproveFailed();

                } else {
                    // A failed request fails the approval but keeps the stored entry, so a later
                    // checkApproveStatus can resume polling it.
                    showApproveFailed();
                }

            }

        }, 0, 5000);
    }

    /**
     * Stopping and nulling the timer lets startPollingTimer create a new one. Clearing approving
     * unlocks the gas selector.
     */
    public final void cancelPolling() {
        if (null != pollingTimer) {
            pollingTimer.cancel();
            pollingTimer = null;
        }
        approving = false;
    }

    @Override
    public void onDestroyView() {
        // The timer stops with the view so no tick touches the binding afterwards. approving is
        // left as it was.
        super.onDestroyView();
        if (null != pollingTimer) {
            pollingTimer.cancel();
            pollingTimer = null;
        }
    }

    /**
     * The approval was started from the amount card: the flow goes back to that card, handing it
     * the updated data.
     */
    public void updateCard(TransferData data) {
        notifyItemRemoved(data);
    }
}
