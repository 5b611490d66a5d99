/*
 * Shows a token or NFT transfer for confirmation, works out and displays its fee, and then sends
 * it, moving between L1 and L2 as the transfer's fromType and toType say. After initData checks
 * the "data" argument and fills the summary, an L2 source asks DexClient for the off-chain fee and
 * fast-withdrawal details, while an L1 source runs submitMetaTx, whose gasCallback receives the
 * gas estimate through ActivityStatusUtils.checkPermission. A confirm click runs
 * validateFeeAndAmount and startTransferFlow, which either opens ChooseGuardianActivity for
 * approval or shows the unlock picker and then hands over to flowController. Every path reads and
 * writes the shared transferData field, reads fee state from the static WalletScreenHelper.c_3 and
 * d_3, and uses confirmButton's selected flag as the enable switch.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.SharedNftCache;
import com.walletconnect.ExchangeContracts;
import com.walletconnect.GasTank;
import com.walletconnect.BalanceRepository;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.Amounts;
import com.walletconnect.AppImageRequest;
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
import com.walletconnect.DexClient;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.TransferDataHelper;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.UserOperationRpc;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.Layer1Tokens;
import com.walletconnect.TransferConfirmFragmentPresenter;
import com.walletconnect.DailyLimitManager;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.guardian.ChooseGuardianActivity;
import quanolio.defi.wallet.databinding.FragmentTransferConfirmBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.eventbusData.hebao.WalletConnectApprovedEvent;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetEstimatedBlockTimeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.OffChainFeeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaFactorInfo;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;
import quanolio.defi.walletsdk.model.response.relay.BalanceWalletNft;
import quanolio.defi.walletsdk.model.response.relay.NftMetaData;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.web3j.utils.Numeric;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountStore;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActionCallbacks;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.GasTokenPicker;
import com.walletconnect.IoScheduler;
import com.walletconnect.NftCache;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.SecurityManager;
import com.walletconnect.TokenManager;
import com.walletconnect.UserOpGasManager;
import com.walletconnect.UserOpManager;

/**
 * A card fragment for one transfer. showNextCard, resetCard, notifyItemAdded, getToaster,
 * showLoading and hideLoadingView are not defined here and come from BaseCardFragment or above.
 * The public static helpers near the end give callbacks access to the binding, the data and the
 * private update methods.
 */
public class TransferConfirmFragment extends BaseCardFragment<BaseData> {
    /**
     * Request code for single-layer guardian approval (metaTxType 18). onActivityResult accepts it
     * together with l2GuardianRequestCode, so both sides must see the same value.
     */
    public static int guardianRequestCode = 4;
    /**
     * Request code for the L1→L2 approval path with metaTxType 2020 or 2023, used by
     * startTransferFlow and checked again in onActivityResult.
     */
    public static int l2GuardianRequestCode = 6;
    /**
     * Set in initData from the "data" argument and replaced by updateTransferData.
     * validateFeeAndAmount, the fee callbacks and the approval paths change it in place, so every
     * step sees the latest fee, amount and hash.
     */
    public TransferData transferData;
    public FragmentTransferConfirmBinding binding;
    public Account account;
    public String statusText = "";
    public int stepIndex = 3;
    public BigDecimal feeAmount;
    public BigDecimal feeTotal = feeAmount = BigDecimal.ZERO;
    /**
     * Empty until onBlockTimeLoaded sets it to "~" plus a formatted duration. initListener clears
     * it, and updateFeeText shows it only when it is not empty.
     */
    public String estimatedBlockTime = "";
    /**
     * The fee label last written to feeAmountText. updateFeeText rebuilds the fee text from it so
     * the block time can be appended without losing the amount.
     */
    public String feeDisplayText = "";
    /**
     * Set to true only in onOffChainFeeLoaded, after a fast-withdrawal fee the balance can cover
     * has been found. It switches updateFeeText from appending the time to the fee over to filling
     * the separate time row.
     */
    public boolean fastWithdrawalEnabled = false;
    /**
     * Tracks whether the user chose fast withdrawal. onConfirmClick reads fastWithdrawCheckbox
     * instead of this field when it sets useFastWithdrawal.
     */
    public boolean fastWithdrawalSelected = false;
    /**
     * Created in initView. showUnlockDialog calls its X() once the unlock succeeds, and
     * onActivityResult calls its x() after an approved guardian result.
     */
    public TransferConfirmFragmentPresenter flowController;
    /**
     * Built in submitMetaTx for the L1 gas estimate and passed again by refreshGasPrice, so it
     * stays null until submitMetaTx has run.
     */
    public FeeDialogs.j gasCallback;
    /**
     * Assigned in initListener to showFeeDetails and attached by updateFeeView to the fee row or
     * details button, depending on the mode.
     */
    public View.OnClickListener feeClickListener;

    /**
     * Error handler for the fast-withdrawal fee request in onFeeDetailsLoaded. A failure leaves
     * the fast-withdrawal option hidden.
     */
    public static void ignoreFastFeeError(Throwable t) {
    }

    /**
     * Click handler set on fastWithdrawInfo by onOffChainFeeLoaded; the click does nothing here.
     */
    public static void ignoreClick(View v) {
    }

    /**
     * Error handler for the fee-details request in loadFastWithdrawal, so a failure simply leaves
     * the fast-withdrawal option unoffered.
     */
    public static void ignoreOffChainFeeError(Throwable t) {
    }

    /**
     * Error handler for the block-time request, so a failure leaves estimatedBlockTime empty and
     * the fee text without a time.
     */
    public static void ignoreBlockTimeError(Throwable t) {
    }

    /**
     * Listener set on fastWithdrawDetails in initListener; clicking it has no effect.
     */
    private static void noOpClick(View v) {
    }

    private void onAgreeToggle(View v) {
        // Repeated clicks inside the guard window are dropped, so one tap cannot flip the
        // agreement twice.
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        // The checkbox's selected state is the agreement flag, and confirmButton follows it.
        // onConfirmClick and updateFeeView read these same flags, so the toggle and the drawable
        // swap must stay together.
        if (binding.agreeCheckbox.isSelected()) {
            binding.agreeCheckbox.setSelected(false);
            binding.confirmButton.setSelected(false);
            binding.agreeCheckbox.setImageDrawable(AppResources.getDrawable(2131231360));
        } else {
            binding.agreeCheckbox.setSelected(true);
            binding.confirmButton.setSelected(true);
            binding.agreeCheckbox.setImageDrawable(AppResources.getDrawable(2131231361));
        }
    }

    /**
     * Checks run in order: confirm enabled, lia.L0, WalletSecurity's I() state, then the agreement. Each
     * failure returns without touching transferData.
     */
    private void onConfirmClick(View v) {
        // confirmButton's selected state is the app's enabled flag, cleared by every fee error
        // path, so an unselected button ignores taps instead of being disabled in the view.
        if (!binding.confirmButton.isSelected() || DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        if (AccountUtils.isWalletDisabled(APP.getInstance())) {
            SecurityManager.showSecurityDialog((BaseActivity) getActivity());
            return;
        }
        if (!AccountManager2.getInstance(APP.getInstance()).I()) {
            AppToast.showHint(AppResources.getString(2131888002));
            return;
        }
        // The agreement counts only while agreeContainer is shown, which gasCallback does for
        // estimate codes 109162, 109163 and 109164.
        if (binding.agreeContainer.getVisibility() == View.VISIBLE) {
            if (!binding.agreeCheckbox.isSelected()) return;
        }
        // The checkbox is copied into useFastWithdrawal here, just before validation, because
        // validateFeeAndAmount picks the L2 fee from that flag.
        if (binding.fastWithdrawCheckbox.isSelected())
            transferData.useFastWithdrawal = true;
        else
            transferData.useFastWithdrawal = false;
        // onCardShown clears setAllowance, so the balance refresh in fetchAllowanceAsync runs only
        // for an L1 token transfer whose setAllowance was set again later. Every other case
        // validates at once.
        if (transferData.setAllowance && transferData.fromType.equalsIgnoreCase("l1") && transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Token)) {
            fetchAllowanceAsync();
        } else {
            // validateFeeAndAmount may shrink amount, count and value to leave room for the fee,
            // and it returns false only when the fee alone uses up the balance.
            if (validateFeeAndAmount()) {
                startTransferFlow();
            }
        }
    }

    /**
     * Chooses how the transfer continues. Wallets that are not smart go straight to
     * proceedToSubmit. Smart wallets that need approval open ChooseGuardianActivity. Otherwise,
     * outside UserOpManager G() mode, an L1-layer fee paid in another symbol is first checked
     * against the remaining quota. Each branch ends in proceedToSubmit, a guardian request or a
     * dialog, and the result of a guardian request comes back through onActivityResult.
     */
    private void startTransferFlow() {
        if (AccountUtils.isSmartWallet(APP.getInstance())) {
            if (transferData.needApprove) {
                if (transferData.fromType.equalsIgnoreCase("L1") && transferData.toType.equalsIgnoreCase("L2") && AccountUtils.isV2OrLaterWallet(getActivity())) {
                    // For the L1→L2 approval on V2 or later wallets, metaTxType 501 becomes 2023
                    // and targets GasTank's f(), or UserOpManager's z() for the zero token
                    // address. Any other type becomes 2020 with ExchangeContracts' j().
                    if (transferData.metaTxType != 501) {
                        transferData.metaTxType = 2020;
                        transferData.exChangeAddress = ExchangeContracts.get(APP.getInstance()).j();
                    } else {
                        transferData.metaTxType = 2023;
                        transferData.exChangeAddress = GasTank.get(APP.getInstance()).f();
                        if (transferData.tokenAddress.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
                            transferData.exChangeAddress = UserOpManager.getInstance(APP.getInstance()).z();
                        }
                    }
                    // The retargeted transferData goes to notifyItemAdded before the guardian
                    // screen opens, and the chosen type travels as the "type" parameter.
                    notifyItemAdded(transferData);
                    getToaster().addParam("type", transferData.metaTxType);
                    getToaster().startActivityForResult(ChooseGuardianActivity.class, l2GuardianRequestCode);
                    return;
                }
                // Every other approval, such as L1→L1, or a wallet older than V2, uses type 18 and
                // the plain guardianRequestCode.
                transferData.metaTxType = 18;
                notifyItemAdded(transferData);
                getToaster().addParam("type", 18);
                getToaster().startActivityForResult(ChooseGuardianActivity.class, guardianRequestCode);
            } else if (!UserOpManager.getInstance(APP.getInstance()).G() && TextChecks.isNotEmpty(transferData.feeSymbol)
                    && transferData.feeSymbol.compareToIgnoreCase(AppResources.getString(2131887965)) != 0 && transferData.feeLayer == 1) {
                BigDecimal requiredFee = ActivityStatusUtils.getEthFeeInWei();
                // This is reached only when the fee is paid in a symbol other than the string
                // resource, at feeLayer 1, and outside UserOpWallet.G() mode. It checks whether the
                // remaining quota covers ActivityStatusUtils.getEthFeeInWei().
                if (transferData.getRemainQuota().compareTo(requiredFee) < 0) {  // remaining quota is not enough
                    // The guardian-approval prompt is only offered to V2 or later wallets where
                    // DailyLimitManager's n() holds, and only for tokens. NFTs skip it and fall to
                    // the hint below.
                    if (AccountUtils.isV2OrLaterWallet(getActivity()) && DailyLimitManager.get(getContext()).n() && transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Token)) {
                        boolean isGuardianNamed = WalletScreenHelper.isTrustedAddress(getActivity(), transferData.to);
                        boolean isExchangeNamed = WalletScreenHelper.isTrustedAddress(getActivity(), ExchangeContracts.get(APP.getInstance()).j());
                        // isExchangeNamed normally checks ExchangeContracts' j(), but types 501
                        // and 2023 check GasTank's f() or, for the zero token address,
                        // UserOpManager's z(). This matches the contract startTransferFlow targets
                        // above.
                        int metaTxType = transferData.metaTxType;
                        if (metaTxType == 501 || metaTxType == 2023) {
                            isExchangeNamed = WalletScreenHelper.isTrustedAddress(getActivity(), GasTank.get(APP.getInstance()).f());
                            if (transferData.tokenAddress.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
                                isExchangeNamed = WalletScreenHelper.isTrustedAddress(getActivity(), UserOpManager.getInstance(APP.getInstance()).z());
                            }
                        }
                        // The approve prompt appears only for an L1→L2 token transfer whose
                        // recipient WalletScreenHelper.isTrustedAddress accepts but whose exchange address it does not.
                        if (!isExchangeNamed && isGuardianNamed && transferData.fromType.equalsIgnoreCase("L1") && transferData.toType.equalsIgnoreCase("L2")) {
                            new AppAlertDialog(getActivity()).E(8).p(AppResources.getString(2131888591)).y(AppResources.getString(2131886641)).u(AppResources.getString(2131886457)).x(this::onGuardianApproveClick).show();
                            return;
                        }
                    }
                    // With the quota short, an NFT transfer stops with a hint, and a token
                    // transfer gets the warning dialog below.
                    if (transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Nft)) {
                        AppToast.showHint(AppResources.getString(2131887066));
                        return;
                    }
                    // In the warning dialog only b acts: it switches the transfer to approval type
                    // 18 and opens the guardian screen, as onGuardianApproveClick does. The a
                    // handler is empty, so the card stays as it is.
                    ActionCallbacks.showWarningDialog(getActivity(), new FeeDialogs.j() {
                        @Override
                        public void a(int code) {
                        }

                        @Override
                        public void b(int code) {
                            transferData.setNeedApprove(true);
                            transferData.metaTxType = 18;
                            getToaster().addParam("type", 18);
                            getToaster().startActivityForResult(ChooseGuardianActivity.class, guardianRequestCode);
                        }
                    });
                } else {
                    proceedToSubmit();
                }
            } else {
                proceedToSubmit();
            }
        } else {
            proceedToSubmit();
        }
    }

    /**
     * Confirm action of the approve prompt in startTransferFlow. needApprove is set so that later
     * steps take the approval branches, and the guardian result comes back under
     * guardianRequestCode.
     */
    public final void onGuardianApproveClick(View v) {
        transferData.setNeedApprove(true);
        transferData.metaTxType = 18;
        getToaster().addParam("type", 18);
        getToaster().startActivityForResult(ChooseGuardianActivity.class, guardianRequestCode);
    }

    /**
     * Forwards to feeSelectorRow's click listener, which initListener sets to showGasDialog.
     * updateFeeView wires this to feeDetailsButton in UserOpManager G() mode.
     */
    public final void onFeeDetailsClick(View v) {
        binding.feeSelectorRow.callOnClick();
    }

    /**
     * Set as the fee root's click listener by onFeeResponse once a paid protocol fee is shown, so
     * L2 users can choose another fee through showFeeSelector.
     */
    public final void onFeeRootClick(View v) {
        showFeeSelector();
    }

    /**
     * In UserOpWallet.G() mode on L1 the fee is copied and updateFeeView handles the balance check.
     * Elsewhere a short balance disables confirm here.
     */
    private void applyGasSetting(View view) {
        // No balance check happens on this branch; updateFeeView decides whether confirm stays
        // enabled.
        if (UserOpManager.getInstance(APP.getInstance()).G() && transferData.fromType.equalsIgnoreCase("L1")) {
            transferData.setFee(WalletScreenHelper.d_3.feeInEther.toPlainString());
            transferData.setFeeSymbol(WalletScreenHelper.d_3.symbol);
            transferData.feeLayer = WalletScreenHelper.d_3.feeType;
            updateFeeView();
            return;
        }
        // A short balance shows the warning text and disables confirm without copying the chosen
        // fee into transferData, so the fee from before stays in effect.
        if (!WalletScreenHelper.d_3.balanceEnough) {
            binding.feeLayout.feeSymbolText.setVisibility(View.GONE);
            binding.feeLayout.feeAmountText.setText(AppResources.getString(2131886404));
            binding.confirmButton.setSelected(false);
            return;
        }
        // L1 writes the on-chain fields fee, feeSymbol and feeLayer and then refreshes through
        // updateFeeView. L2 writes the feeProtocol fields and feeTokenId that validateFeeAndAmount
        // reads for L2 sources.
        if (transferData.fromType.equalsIgnoreCase("L1")) {
            binding.feeLayout.feeAmountText.setText(String.format(AppResources.getString(2131886121), WalletScreenHelper.d_3.feeShownLayer));
            transferData.setFee(WalletScreenHelper.d_3.feeInEther.toPlainString());
            transferData.setFeeSymbol(WalletScreenHelper.d_3.symbol);
            transferData.feeLayer = WalletScreenHelper.d_3.feeType;
            updateFeeView();
        } else {
            binding.feeLayout.feeAmountText.setText(WalletScreenHelper.d_3.feeShownLayer);
            transferData.setFeeProtocolInWei(WalletScreenHelper.d_3.feeInWei.toString());
            transferData.setFeeProtocol(WalletScreenHelper.d_3.feeShown.doubleValue());
            transferData.setFeeProtocolSymbol(WalletScreenHelper.d_3.symbol);
            transferData.feeTokenId = WalletScreenHelper.d_3.tokenId;
            // Stored so updateFeeText can rebuild the label with the block time appended.
            feeDisplayText = WalletScreenHelper.d_3.feeShownLayer;
            updateFeeText();
        }
        // The fiat line is hidden for the "QuanolioFen" gas token. Otherwise it shows the currency
        // symbol plus FiatPriceConverter's m() of d_3's symbol and feeShownFormat, formatted to 2
        // decimals.
        if ("QuanolioFen".equalsIgnoreCase(WalletScreenHelper.d_3.gasToken)) {
            binding.feeLayout.feeSymbolText.setVisibility(View.GONE);
        } else {
            binding.feeLayout.feeSymbolText.setVisibility(View.VISIBLE);
            binding.feeLayout.feeSymbolText.setText(CurrencyFormatter.getCurrencySymbol(APP.getInstance()) +
                    Amounts.formatFiat(FiatPriceConverter.getConverter(APP.getInstance()).m(WalletScreenHelper.d_3.symbol, WalletScreenHelper.d_3.feeShownFormat), 2));
        }
    }

    /**
     * Success handler for the off-chain fee request made in requestOffChainFee. A null or failed
     * response shows an error and calls resetCard, as onFeeError does.
     */
    public final void onFeeResponse(BaseResponseV3 rsp) {
        ((BaseActivity) getActivity()).hideOverlay();
        if (rsp == null || !ActivityStatusUtils.isResultSuccess(rsp.getResultInfo())) {
            AppToast.showError(AppResources.getString(2131887089));
            resetCard();
            return;
        }
        // The response goes to TransferDataHelper.storeOffChainFee, and the branch below then
        // reads WalletScreenHelper.c_3's needPay and balanceEnough.
        TransferDataHelper.storeOffChainFee((OffChainFeeResponse) rsp.getData());
        GetGasSettingResponse gasResponse = WalletScreenHelper.c_3;
        // needPay with a short balance shows the L2 hint through showFeeHint(true), which disables
        // confirm, and the rest is skipped. needPay false records a wei fee of "0".
        if (gasResponse.needPay) {
            if (!gasResponse.balanceEnough) {
                showFeeHint(true);
                return;
            } else {
                transferData.setFeeProtocolInWei(WalletScreenHelper.d_3.feeInWei.toString());
                transferData.setFeeProtocol(WalletScreenHelper.d_3.feeInEther.doubleValue());
                transferData.setFeeProtocolSymbol(WalletScreenHelper.d_3.symbol);
                transferData.feeTokenId = WalletScreenHelper.d_3.tokenId;
            }
        } else {
            transferData.setFeeProtocolInWei("0");
        }
        // feeProtocol is written only in the needPay branch above. When needPay is false, this
        // test sees whatever value transferData already carried.
        if (transferData.getFeeProtocol() > 0.0) {
            binding.feeExtraRow.setVisibility(View.GONE);
            feeDisplayText = WalletScreenHelper.d_3.feeShownLayer;
            binding.feeLayout.feeAmountText.setText(feeDisplayText);
            if ("QuanolioFen".equalsIgnoreCase(WalletScreenHelper.d_3.gasToken)) {
                binding.feeLayout.feeSymbolText.setVisibility(View.GONE);
            } else {
                binding.feeLayout.feeSymbolText.setVisibility(View.VISIBLE);
                binding.feeLayout.feeSymbolText.setText(CurrencyFormatter.getCurrencySymbol(APP.getInstance()) +
                        Amounts.formatFiat(FiatPriceConverter.getConverter(APP.getInstance()).m(WalletScreenHelper.d_3.symbol, WalletScreenHelper.d_3.feeShownFormat), 2));
            }
            // Only a paid fee gets a clickable fee row. In the free branch the row is not wired
            // and the info icon is made invisible.
            binding.feeLayout.getRoot().setOnClickListener(this::onFeeRootClick);
            updateFeeText();
        } else {
            binding.feeExtraRow.setVisibility(View.VISIBLE);
            feeDisplayText = AppResources.getString(2131888577);
            binding.feeLayout.feeAmountText.setText(feeDisplayText);
            binding.feeLayout.feeInfoIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Error handler for requestOffChainFee. A transport failure is treated like a failed result:
     * hide the overlay, show the error and reset the card.
     */
    public final void onFeeError(Throwable throwable) {
        ((BaseActivity) getActivity()).hideOverlay();
        AppToast.showError(AppResources.getString(2131887089));
        resetCard();
    }

    /**
     * Synchronized because the block-time callback, the fast-withdrawal callback and the fee
     * callbacks all call it to rebuild the fee text. The time row is used only once fast
     * withdrawal is offered; otherwise the time is appended to feeDisplayText.
     */
    public final synchronized void updateFeeText() {
        if (fastWithdrawalEnabled) {
            // An empty time still fills the format with "", so the row is shown without a
            // duration.
            if (TextChecks.isNotEmpty(estimatedBlockTime)) {
                binding.feeLayout.feeTimeText.setText(String.format(AppResources.getString(2131887792), AppResources.getString(2131887396) + estimatedBlockTime + AppResources.getString(2131888139)));
            } else {
                binding.feeLayout.feeTimeText.setText(String.format(AppResources.getString(2131887792), estimatedBlockTime));
            }
            binding.feeLayout.feeTimeText.setVisibility(View.VISIBLE);
        } else {
            binding.feeLayout.feeTimeText.setVisibility(View.GONE);
            // Thanks to short-circuit evaluation, feeProtocolInWei is parsed only when a block
            // time exists, and then it must be a decimal string or new BigDecimal throws. Example:
            // feeDisplayText "0.01" with time "~30s" becomes "0.01", then the first resource
            // string, "~30s", then the second.
            if (TextChecks.isNotEmpty(estimatedBlockTime) && new BigDecimal(transferData.feeProtocolInWei).compareTo(BigDecimal.ZERO) > 0) {
                binding.feeLayout.feeAmountText.setText(feeDisplayText + AppResources.getString(2131887396) + estimatedBlockTime + AppResources.getString(2131888139));
            }
        }
    }

    /**
     * Shows the refresh view and clears the label while UserOpGasManager.applyManualGas reapplies
     * c_3's gasPrice and maxPriorityFeePerGas. The outcome reaches gasCallback, which submitMetaTx
     * creates.
     */
    private void refreshGasPrice(View view) {
        binding.feeLayout.feeRefreshView.setVisibility(View.VISIBLE);
        binding.feeLayout.feeLabelText.setText("");
        GetGasSettingResponse gasResponse = WalletScreenHelper.c_3;
        UserOpGasManager.applyManualGas(gasResponse.gasPrice, gasResponse.maxPriorityFeePerGas, gasCallback);
    }

    private void showGasDialog(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        // Selector type 1 receives applyGasSetting and refreshGasPrice as its two actions.
        ActionCallbacks.showGasSelector(1, getActivity(), WalletScreenHelper.c_3, this::applyGasSetting, this::refreshGasPrice);
    }

    /**
     * With lia.P0 set, the gas dialog's b() refreshes the fee view, unless the balance is short
     * outside UserOpWallet.G() mode. Otherwise the TransferFeeDialog dialog applies the selected fee.
     */
    private void showFeeDetails(View view) {
        if (AccountUtils.isSmartWallet(APP.getInstance())) {
            ActionCallbacks.showGasChooser(1, getActivity(), WalletScreenHelper.c_3, new FeeDialogs.j() {
                @Override
                public void a(int code) {
                }

                @Override
                public void b(int code) {
                    if (!WalletScreenHelper.d_3.balanceEnough && !UserOpManager.getInstance(APP.getInstance()).G()) {
                        binding.feeLayout.feeSymbolText.setVisibility(View.GONE);
                        binding.feeLayout.feeAmountText.setText(AppResources.getString(2131886404));
                        binding.confirmButton.setSelected(false);
                        return;
                    }
                    refreshFeeView(TransferConfirmFragment.this);
                }
            });
        } else {
            // For wallets that are not smart, the dialog's a() calls applySelectedFee through
            // applyGasFee. That writes the L1 fee fields and label but does not call
            // updateFeeView, so confirm keeps its state.
            new TransferFeeDialog(getActivity()).w((BaseActivity) getActivity()).y(new TransferFeeDialog.e() {
                @Override
                public void a() {
                    applyGasFee(TransferConfirmFragment.this);
                }
            }).show();
        }
    }

    /**
     * Refreshes the L1 fee area from c_3 and d_3 and decides whether confirm is enabled. L2
     * sources return at once, because their fee display is driven by onFeeResponse and
     * showFeeSelector.
     */
    private void updateFeeView() {
        if (transferData.fromType.equalsIgnoreCase("L2")) {
            return;
        }
        binding.feeLayout.feeRefreshView.setVisibility(View.GONE);
        GetGasSettingResponse gasResponse = WalletScreenHelper.c_3;
        // A null c_3 is treated as nothing to pay. A payable fee the balance cannot cover disables
        // confirm: G() mode shows the notice, a label and a highlighted row, while any other mode
        // falls through to showFeeHint(false).
        if (gasResponse != null && gasResponse.needPay && !gasResponse.balanceEnough) {
            if (UserOpManager.getInstance(APP.getInstance()).G()) {
                binding.feeLayout.feeNoticeView.setVisibility(View.VISIBLE);
                binding.confirmButton.setSelected(false);
                binding.feeLayout.feeLabelText.setVisibility(View.VISIBLE);
                // The label has three cases: the zero-address gas token with GasTank's j() true
                // joins two strings with "+", d_3.feeType 1 shows the first alone, and anything
                // else shows the second.
                if (WalletScreenHelper.d_3.gasToken.equalsIgnoreCase("0x0000000000000000000000000000000000000000") && GasTank.get(APP.getInstance()).j()) {
                    binding.feeLayout.feeLabelText.setText(AppResources.getString(2131888735) + "+" + AppResources.getString(2131888896));
                } else if (WalletScreenHelper.d_3.feeType == 1) {
                    binding.feeLayout.feeLabelText.setText(AppResources.getString(2131888896));
                } else {
                    binding.feeLayout.feeLabelText.setText(AppResources.getString(2131888735));
                }
                binding.feeLayout.feeAmountText.setText(String.format(AppResources.getString(2131886121), WalletScreenHelper.d_3.feeShownLayer));
                binding.feeLayout.feeRow.setBackground(AppResources.getDrawable(2131231089));
                return;
            }
            showFeeHint(false);
            return;
        }
        binding.feeLayout.feeRow.setBackground(null);
        // Confirm is enabled when the agreement is hidden or already ticked, which is the same
        // rule requestOffChainFee applies.
        if (binding.agreeContainer.getVisibility() != View.VISIBLE) {
            binding.confirmButton.setSelected(true);
        } else if (binding.agreeCheckbox.isSelected()) {
            binding.confirmButton.setSelected(true);
        } else {
            binding.confirmButton.setSelected(false);
        }
        binding.feeLayout.feeNoticeView.setVisibility(View.GONE);
        // fee is reset to "0" and filled from d_3 only when c_3 succeeded and needPay holds. A
        // free or failed estimate therefore leaves "0", which sends the zero-fee branch below.
        transferData.setFee("0");
        GetGasSettingResponse currentResponse = WalletScreenHelper.c_3;
        if (currentResponse != null && ActivityStatusUtils.isResultSuccess(currentResponse.resultInfo) && WalletScreenHelper.c_3.needPay) {
            transferData.setFee(WalletScreenHelper.d_3.feeInEther.toPlainString());
            transferData.feeShowing = WalletScreenHelper.d_3.feeShown.toPlainString();
            transferData.setFeeSymbol(WalletScreenHelper.d_3.symbol);
            transferData.feeLayer = WalletScreenHelper.d_3.feeType;
        }
        // In G() mode the fee row opens showFeeDetails and the details button reaches
        // showGasDialog through feeSelectorRow. The fiat value is prefixed with "≈".
        if (UserOpManager.getInstance(APP.getInstance()).G()) {
            binding.feeLayout.feeNoticeView.setVisibility(View.GONE);
            binding.feeLayout.feeRow.setOnClickListener(feeClickListener);
            binding.feeLayout.feeDetailsButton.setVisibility(View.VISIBLE);
            binding.feeLayout.feeDetailsButton.setOnClickListener(this::onFeeDetailsClick);
            binding.feeLayout.feeSymbolText.setVisibility(View.VISIBLE);
            binding.feeLayout.feeShownLayerText.setVisibility(View.VISIBLE);
            binding.feeLayout.feeShownLayerText.setText(WalletScreenHelper.d_3.feeShownLayer);
            binding.feeLayout.feeSymbolText.setText("≈" + CurrencyFormatter.getCurrencySymbol(APP.getInstance()) +
                    Amounts.formatFiat(FiatPriceConverter.getConverter(APP.getInstance()).m(WalletScreenHelper.d_3.symbol, WalletScreenHelper.d_3.feeShownFormat), 2));
            binding.feeLayout.feeLabelText.setVisibility(View.VISIBLE);
            if (WalletScreenHelper.d_3.gasToken.equalsIgnoreCase("0x0000000000000000000000000000000000000000") && GasTank.get(APP.getInstance()).j()) {
                binding.feeLayout.feeLabelText.setText(AppResources.getString(2131888735) + "+" + AppResources.getString(2131888896));
            } else if (WalletScreenHelper.d_3.feeType == 1) {
                binding.feeLayout.feeLabelText.setText(AppResources.getString(2131888896));
            } else {
                binding.feeLayout.feeLabelText.setText(AppResources.getString(2131888735));
            }
        } else if (new BigDecimal(transferData.getFee()).compareTo(BigDecimal.ZERO) > 0) {
            binding.feeLayout.feeDetailsButton.setVisibility(View.VISIBLE);
            binding.feeLayout.feeDetailsButton.setOnClickListener(feeClickListener);
            binding.feeSelectorRow.setVisibility(View.VISIBLE);
            binding.feeLayout.feeAmountText.setText(String.format(AppResources.getString(2131886121), WalletScreenHelper.d_3.feeShownLayer));
            if ("QuanolioFen".equalsIgnoreCase(WalletScreenHelper.d_3.gasToken)) {
                binding.feeLayout.feeSymbolText.setVisibility(View.GONE);
            } else {
                binding.feeLayout.feeSymbolText.setVisibility(View.VISIBLE);
                binding.feeLayout.feeSymbolText.setText(CurrencyFormatter.getCurrencySymbol(APP.getInstance()) +
                        Amounts.formatFiat(FiatPriceConverter.getConverter(APP.getInstance()).m(WalletScreenHelper.d_3.symbol, WalletScreenHelper.d_3.feeShownFormat), 2));
            }
            binding.warnText.setVisibility(View.VISIBLE);
        } else {
            binding.feeLayout.feeAmountText.setText(AppResources.getString(2131888576));
            binding.feeLayout.feeInfoIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void proceedToSubmit() {
        // runOnUiThread runs the dialog at once when called on the UI thread and posts it
        // otherwise, so this works from any caller.
        getActivity().runOnUiThread(this::showUnlockDialog);
    }

    /**
     * Works out the metaTxType for the L1 gas estimate and builds gasCallback, and
     * ActivityStatusUtils.checkPermission then calls back into it. Only initData calls it, for L1
     * sources. A rawTx transfer only copies d_3's fee and refreshes the view without an estimate.
     */
    private void submitMetaTx() {
        if (transferData.rawTx) {
            transferData.setFee(WalletScreenHelper.d_3.feeInEther.toPlainString());
            transferData.feeShowing = WalletScreenHelper.d_3.feeShown.toPlainString();
            transferData.setFeeSymbol(WalletScreenHelper.d_3.symbol);
            transferData.feeLayer = WalletScreenHelper.d_3.feeType;
            updateFeeView();
            return;
        }
        // The type lives in a local variable, so transferData.metaTxType is not changed. 501
        // stays, or becomes 2023 when approval is needed, and 503 stays. Others start at 25 or 1
        // by approveToken, then toType overrides: L1 gives 18 or 1, L2 gives 202 or 14, L0 gives
        // 30. Example: a token going L1→L2 without approval gives 14.
        int metaTxType = transferData.metaTxType;
        if (metaTxType == 501) {
            if (transferData.needApprove) {
                metaTxType = 2023;
            }
        } else if (metaTxType != 503) {
            metaTxType = (transferData.approveToken ? 25 : 1);
            if (transferData.toType.compareToIgnoreCase("L1") == 0) {
                metaTxType = (transferData.needApprove ? 18 : 1);
            } else if (transferData.toType.compareToIgnoreCase("L2") == 0) {
                metaTxType = (transferData.needApprove ? 202 : 14);
            } else if (transferData.toType.compareToIgnoreCase("L0") == 0) {
                metaTxType = 30;
            }
            // NFTs override again: 304 toward L2, otherwise 300 for cached nftType 1 and 302 for
            // any other type. An NFT missing from SharedNftCache stops the estimate with a hint.
            if (transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Nft)) {
                if (transferData.toType.equalsIgnoreCase("l2")) {
                    metaTxType = 304;
                } else {
                    BalanceWalletNft nft = SharedNftCache.getShared(APP.getInstance()).M(transferData.nftId, transferData.tokenAddress);
                    if (nft == null) {
                        AppToast.showHint(AppResources.getString(2131887089));
                        return;
                    }
                    if (nft.nftType == 1) {
                        metaTxType = 300;
                    } else {
                        metaTxType = 302;
                    }
                }
            }
        }
        // In UserOpWallet.G() mode the fee row stays, and the amount and selector rows are hidden during
        // estimation.
        if (UserOpManager.getInstance(APP.getInstance()).G()) {
            binding.feeLayout.feeRow.setVisibility(View.VISIBLE);
            binding.feeLayout.feeAmountText.setVisibility(View.GONE);
            binding.feeSelectorRow.setVisibility(View.GONE);
            binding.feeLayout.feeSymbolText.setTextColor(AppResources.getColor(2131099836));
        }
        // The permission request carries action true, the computed type, the token address and the
        // raw value.
        CheckPermissionData metaData = CheckPermissionData.builder().action(true).type(metaTxType).tokenAddress(transferData.tokenAddress).amount(transferData.value).build();
        // The spinner and refresh view show until one of gasCallback's a or b handlers hides them.
        binding.feeLayout.feeSpinner.setVisibility(View.VISIBLE);
        binding.feeLayout.feeRefreshView.setVisibility(View.VISIBLE);
        gasCallback = new FeeDialogs.j() {
            // a ends the estimate: it hides the overlay, disables confirm and stops both
            // animations.
            @Override
            public void a(int code) {
                ((BaseActivity) getActivity()).hideOverlay();
                binding.confirmButton.setSelected(false);
                binding.feeLayout.feeSpinner.stopAnimation();
                binding.feeLayout.feeLoadingIndicator.setVisibility(View.GONE);
                binding.feeLayout.feeRefreshView.stopAnimation();
            }

            // b in G() mode just hides the spinners and refreshes the fee. Otherwise it acts only
            // while WalletScreenHelper.busy is false, showing the error icon and sorting
            // WalletScreenHelper.counter into three outcomes.
            @Override
            public void b(int code) {
                if (UserOpManager.getInstance(APP.getInstance()).G()) {
                    binding.feeLayout.feeSpinner.setVisibility(View.GONE);
                    binding.feeLayout.feeRefreshView.setVisibility(View.GONE);
                    refreshFeeView(TransferConfirmFragment.this);
                } else if (!WalletScreenHelper.busy) {
                    binding.feeLayout.feeSpinner.setVisibility(View.GONE);
                    binding.feeLayout.feeRefreshView.setVisibility(View.GONE);
                    binding.feeLayout.feeLoadingIndicator.setVisibility(View.GONE);
                    binding.feeLayout.feeErrorIcon.setVisibility(View.VISIBLE);
                    int result = WalletScreenHelper.counter;
                    // Three outcomes come from WalletScreenHelper.counter. 109162 and the pair 109163/109164 each keep
                    // confirm disabled, show the agree container and set their own error text. Any
                    // other code sets a different icon and text, hides the agreement and enables
                    // confirm.
                    if (result == 109162) {
                        binding.confirmButton.setSelected(false);
                        binding.agreeContainer.setVisibility(View.VISIBLE);
                        binding.feeLayout.feeSpinner.setVisibility(View.GONE);
                        binding.feeLayout.feeErrorIcon.setVisibility(View.GONE);
                        binding.feeLayout.feeErrorText.setVisibility(View.VISIBLE);
                        binding.feeLayout.feeErrorText.setText(AppResources.getString(2131887162));
                        binding.feeLayout.feeErrorText.setTextColor(AppResources.getColor(2131100709));
                    } else if (result != 109163 && result != 109164) {
                        binding.feeLayout.feeErrorIcon.setImageDrawable(AppResources.getDrawable(2131231390));
                        binding.feeLayout.feeErrorText.setVisibility(View.VISIBLE);
                        binding.feeLayout.feeErrorText.setText(AppResources.getString(2131887165));
                        binding.feeLayout.feeErrorText.setTextColor(AppResources.getColor(2131100705));
                        binding.confirmButton.setSelected(true);
                        binding.agreeContainer.setVisibility(View.GONE);
                        binding.feeLayout.feeSpinner.setVisibility(View.GONE);
                    } else {
                        binding.confirmButton.setSelected(false);
                        binding.agreeContainer.setVisibility(View.VISIBLE);
                        binding.feeLayout.feeSpinner.setVisibility(View.GONE);
                        binding.feeLayout.feeErrorIcon.setVisibility(View.GONE);
                        binding.feeLayout.feeErrorText.setVisibility(View.VISIBLE);
                        binding.feeLayout.feeErrorText.setText(AppResources.getString(2131887163));
                        binding.feeLayout.feeErrorText.setTextColor(AppResources.getColor(2131100709));
                    }
                    // The 109162 and 109163/109164 branches make agreeContainer visible. Unless
                    // updateFeeView returns early, this refresh then enables confirm only after
                    // agreeCheckbox is selected.
                    refreshFeeView(TransferConfirmFragment.this);
                }
            }

            // c shows the loading state with its own text and colour and keeps confirm disabled
            // until a or b runs.
            @Override
            public void c() {
                binding.feeLayout.feeSpinner.setVisibility(View.VISIBLE);
                binding.feeLayout.feeSpinner.startAnimation();
                binding.feeLayout.feeLoadingIndicator.setVisibility(View.VISIBLE);
                binding.feeLayout.feeErrorText.setVisibility(View.VISIBLE);
                binding.feeLayout.feeErrorText.setText(AppResources.getString(2131887164));
                binding.feeLayout.feeErrorText.setTextColor(AppResources.getColor(2131100708));
                binding.confirmButton.setSelected(false);
            }

            // e returns the encoded call data for the estimate, and "" when no route matches.
            // Every branch starts from ExchangeContracts' j() as the target. new
            // BigInteger(transferData.value) requires value to be a plain integer string.
            @Override
            public String e() {
                String exchangeAddress = ExchangeContracts.get(APP.getInstance()).j();
                boolean needApprove = transferData.needApprove;
                String sendWaCallContractData = "";
                if (needApprove) {
                    if (UserOpManager.getInstance(APP.getInstance()).G()) {
                        if (transferData.fromType.equalsIgnoreCase("l1") && transferData.toType.equalsIgnoreCase("l1")) { //transfer token
                            sendWaCallContractData = new MetaTxModuleManager(getActivity()).approvedTransferTokenV3(transferData.tokenAddress, transferData.to,
                                    new BigInteger(transferData.value).toString(), "");
                        } else if (transferData.fromType.equalsIgnoreCase("l1") && transferData.toType.equalsIgnoreCase("l2")) {  //deposit
                            String data = new MetaTxModuleManager(getActivity()).deposit(Boolean.FALSE, CurrentWalletState.getCurrentWalletAddress(getActivity()), transferData.to,
                                    transferData.tokenAddress, new BigInteger(transferData.value));
                            // Type 501 swaps in the userOpAddDeposit payload and targets a
                            // different contract: GasTank's address, or UserOpWallet's when the token address
                            // is the zero address. The same rule is used in startTransferFlow, in
                            // the non-approve branch below, and in f(), so all four must change
                            // together.
                            if (transferData.metaTxType == 501) {
                                data = MetaTxModuleManager.userOpAddDeposit(CurrentWalletState.getCurrentWalletAddress(getActivity()), transferData.tokenAddress,
                                        new BigInteger(transferData.value));
                                exchangeAddress = GasTank.get(APP.getInstance()).f();
                                if (transferData.tokenAddress.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
                                    exchangeAddress = UserOpManager.getInstance(APP.getInstance()).z();
                                }
                            }
                            // The deposit call carries the "deposit" amount from ExchangeContracts, plus the
                            // transfer value when the token address is the zero address. For
                            // example "1000" and a value of "5000" give 6000. Both strings must be
                            // plain integers, or new BigInteger throws NumberFormatException.
                            BigInteger ethValue = new BigInteger(ExchangeContracts.get(getActivity()).l("deposit"));
                            if (transferData.tokenAddress.compareToIgnoreCase("0x0000000000000000000000000000000000000000") == 0) { //ETH
                                ethValue = ethValue.add(new BigInteger(transferData.value));
                            }
                            sendWaCallContractData = new MetaTxModuleManager(APP.getInstance()).callContractWaV3(exchangeAddress, ethValue.toString(), data);
                        }
                    }
                    // With approval needed, call data is built only when UserOpWallet.G() is true and the
                    // route is l1→l1 or l1→l2. Every other approve case returns "".
                    return sendWaCallContractData;
                }
                // For an NFT sent L1→L1, the ERC1155 call also carries amount, while the ERC721
                // call carries none. Either call is then wrapped by dappCallContract, addressed to
                // the NFT contract with zero ETH value.
                if (transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Nft)) {
                    if (transferData.fromType.equalsIgnoreCase("l1") && transferData.toType.equalsIgnoreCase("l1")) {    //transfer nft
                        BalanceWalletNft nft = SharedNftCache.getShared(APP.getInstance()).M(transferData.nftId, transferData.tokenAddress);
                        if (nft != null) {
                            if (nft.nftType == 1) { // erc1155
                                sendWaCallContractData = new MetaTxModuleManager(getActivity()).transferWalletNft1155(CurrentWalletState.getCurrentWalletAddress(getActivity()), transferData.to, transferData.nftId, new BigInteger(transferData.amount), "0x0");
                            } else if (nft.nftType == 2) { // erc721
                                sendWaCallContractData = new MetaTxModuleManager(getActivity()).transferWalletNft721(CurrentWalletState.getCurrentWalletAddress(getActivity()), transferData.to, transferData.nftId, "0x0");
                            }
                            sendWaCallContractData = new MetaTxModuleManager(getActivity()).dappCallContract(CurrentWalletState.getCurrentWalletAddress(getActivity()), transferData.tokenAddress, BigInteger.ZERO, sendWaCallContractData);
                        }
                    } else if (transferData.fromType.equalsIgnoreCase("l1") && transferData.toType.equalsIgnoreCase("l2")) {  //deposit
                        BalanceWalletNft nft = SharedNftCache.getShared(APP.getInstance()).M(transferData.nftId, transferData.tokenAddress);
                        if (nft != null) {
                            // depositNft receives nftType minus one as a string: cached type 1
                            // gives "0" and type 2 gives "1". NFT deposits always target
                            // ExchangeContracts' j(), with no 501 swap.
                            int nftType = nft.nftType - 1;
                            String data = new MetaTxModuleManager(getActivity()).depositNft(CurrentWalletState.getCurrentWalletAddress(getActivity()), transferData.to, "" + nftType, transferData.tokenAddress, transferData.nftId, new BigInteger(transferData.value));
                            sendWaCallContractData = new MetaTxModuleManager(getActivity()).dappCallContract(CurrentWalletState.getCurrentWalletAddress(getActivity()), exchangeAddress, BigInteger.ZERO, data);
                        }
                    }
                } else if (transferData.fromType.equalsIgnoreCase("l1") && transferData.toType.equalsIgnoreCase("l1")) {    //transfer token
                    // Type 503 builds userOpWithdrawTo from transferData.from and sends it through
                    // dappCallContract to GasTank's f(). Any other L1 token transfer uses
                    // transferToken from the current wallet with "0x" as extra data.
                    if (transferData.metaTxType == 503) {
                        String data = MetaTxModuleManager.userOpWithdrawTo(transferData.from, transferData.tokenAddress, new BigInteger(transferData.value));
                        sendWaCallContractData = new MetaTxModuleManager(APP.getInstance())
                                .dappCallContract(transferData.from, GasTank.get(APP.getInstance()).f(), BigInteger.ZERO, data);
                    } else {
                        sendWaCallContractData = new MetaTxModuleManager(getActivity()).transferToken(CurrentWalletState.getCurrentWalletAddress(getActivity()), transferData.tokenAddress, transferData.to, new BigInteger(transferData.value), "0x");
                    }
                } else if (transferData.fromType.equalsIgnoreCase("l1") && transferData.toType.equalsIgnoreCase("l2")) {  //deposit
                    String data = new MetaTxModuleManager(getActivity()).deposit(Boolean.FALSE, CurrentWalletState.getCurrentWalletAddress(getActivity()), transferData.to,
                            transferData.tokenAddress, new BigInteger(transferData.value));
                    if (transferData.metaTxType == 501) {
                        data = MetaTxModuleManager.userOpAddDeposit(CurrentWalletState.getCurrentWalletAddress(getActivity()), transferData.tokenAddress,
                                new BigInteger(transferData.value));
                        exchangeAddress = GasTank.get(APP.getInstance()).f();
                        if (transferData.tokenAddress.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
                            exchangeAddress = UserOpManager.getInstance(APP.getInstance()).z();
                        }
                    }
                    BigInteger ethValue = new BigInteger(ExchangeContracts.get(getActivity()).l("deposit"));
                    if (transferData.tokenAddress.compareToIgnoreCase("0x0000000000000000000000000000000000000000") == 0) { //ETH
                        ethValue = ethValue.add(new BigInteger(transferData.value));
                    }
                    sendWaCallContractData = new MetaTxModuleManager(getActivity()).dappCallContract(
                            CurrentWalletState.getCurrentWalletAddress(getActivity()), exchangeAddress, ethValue, data);
                }
                // The gas-estimate tag shows only when call data was built outside the UserOpWallet.G()
                // mode and lia.F0 and RemoteSettings's t() both hold. Either way the change is posted with
                // runOnUiThread, so it happens on the UI thread.
                if (TextChecks.isNotEmpty(sendWaCallContractData) && !UserOpManager.getInstance(APP.getInstance()).G()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (AccountUtils.isV2OrLaterWallet(getActivity()) && RemoteSettings.get(APP.getInstance()).t()) {
                                binding.feeLayout.gasEstimateTag.setVisibility(View.VISIBLE);
                            } else {
                                binding.feeLayout.gasEstimateTag.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.feeLayout.gasEstimateTag.setVisibility(View.GONE);
                        }
                    });
                }
                // An L0 destination, or an L2 source, matches no branch and returns "". The UI
                // thread still hides gasEstimateTag.
                return sendWaCallContractData;
            }

            // f returns a hex hash only on the approval path in G() mode, for l1→l1 or l1→l2.
            // Approval outside G(), or on any other route, gives "". Without approval the default
            // from FeeDialogs.j is used.
            @Override
            public String f() {
                String exchangeAddress = ExchangeContracts.get(APP.getInstance()).j();
                if (transferData.needApprove) {
                    if (UserOpManager.getInstance(APP.getInstance()).G()) {
                        // The value is used when present; otherwise amount is converted through
                        // Layer1Tokens. Only the l1→l1 hash uses this result, while the deposit branch
                        // below still reads transferData.value directly.
                        String amountInEther = TextChecks.isNotEmpty(transferData.value) ?
                                transferData.value : Layer1Tokens.getInstance(APP.getInstance()).x(transferData.token, transferData.amount).toString();
                        if (transferData.fromType.equalsIgnoreCase("l1") && transferData.toType.equalsIgnoreCase("l1")) { //transfer token
                            // The hash is built from the wallet, BackendWalletRecord's j(),
                            // UserOperationRpc.f, the transfer fields and
                            // TransactionServiceState.A, then hex-encoded with web3j's Numeric.
                            return Numeric.toHexString(new MetaTxModuleManager(getActivity()).getApproveTransferHash(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()),
                                    BackendWalletRecord.getInstance(APP.getInstance()).j(), UserOperationRpc.f, transferData.tokenAddress, transferData.to, new BigInteger(amountInEther), "0x",
                                    TransactionServiceState.A));
                        }
                        if (transferData.fromType.equalsIgnoreCase("l1") && transferData.toType.equalsIgnoreCase("l2")) {  //deposit
                            String data = new MetaTxModuleManager(getActivity()).deposit(Boolean.FALSE, CurrentWalletState.getCurrentWalletAddress(getActivity()), transferData.to,
                                    transferData.tokenAddress, new BigInteger(transferData.value));
                            if (transferData.metaTxType == 501) {
                                data = MetaTxModuleManager.userOpAddDeposit(CurrentWalletState.getCurrentWalletAddress(getActivity()), transferData.tokenAddress,
                                        new BigInteger(transferData.value));
                                exchangeAddress = GasTank.get(APP.getInstance()).f();
                                if (transferData.tokenAddress.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
                                    exchangeAddress = UserOpManager.getInstance(APP.getInstance()).z();
                                }
                            }
                            // The ETH value is the "deposit" amount plus value for the zero token
                            // address, as in e(), so the hash matches the call data built there.
                            BigInteger ethValue = new BigInteger(ExchangeContracts.get(getActivity()).l("deposit"));
                            if (transferData.tokenAddress.compareToIgnoreCase("0x0000000000000000000000000000000000000000") == 0) { //ETH
                                ethValue = ethValue.add(new BigInteger(transferData.value));
                            }
                            return Numeric.toHexString(new MetaTxModuleManager(APP.getInstance()).getCallContractWaHash(
                                    CurrentWalletState.getCurrentWalletAddress(APP.getInstance()), BackendWalletRecord.getInstance(APP.getInstance()).j(), UserOperationRpc.f,
                                    exchangeAddress, ethValue, data, TransactionServiceState.A));
                        }
                    }
                    return "";
                }
                return super.f();
            }

            // After the default i(), the loading view is hidden and the L1 fee area is rebuilt
            // from c_3 and d_3.
            @Override
            public void i() {
                super.i();
                hideLoadingView();
                refreshFeeView(TransferConfirmFragment.this);
            }
        };
        // Starts the estimate. The results come back through the gasCallback methods above, not
        // through a return value.
        ActivityStatusUtils.checkPermission(getActivity(), metaData, gasCallback);
    }

    public final void onRefreshFeeClick(View v) {
        // Wired to feeSelectButton in onOffChainFeeLoaded, so the fee selector reopens beside the
        // fast-withdrawal choice.
        showFeeSelector();
    }

    public final void onFastWithdrawClick(View v) {
        // The yes and no checkboxes are always set opposite to each other. Details show only when
        // yes is chosen, and onConfirmClick reads the checkbox, not the field.
        if (fastWithdrawalSelected) {
            binding.fastWithdrawCheckbox.setSelected(false);
            binding.fastWithdrawNoOption.setSelected(true);
            binding.fastWithdrawDetails.setVisibility(View.GONE);
            fastWithdrawalSelected = false;
        } else {
            binding.fastWithdrawCheckbox.setSelected(true);
            binding.fastWithdrawNoOption.setSelected(false);
            binding.fastWithdrawDetails.setVisibility(View.VISIBLE);
            fastWithdrawalSelected = true;
        }
    }

    public final void onFastWithdrawDeselect(View v) {
        // Forces the no option but leaves fastWithdrawDetails as it was.
        binding.fastWithdrawCheckbox.setSelected(false);
        binding.fastWithdrawNoOption.setSelected(true);
        fastWithdrawalSelected = false;
    }

    public TransferData getTransferData() {
        return transferData;
    }

    /** Takes the presenter's copy of the transfer (with its hash) as the card's own. */
    public void updateTransferData(TransferData data) {
        this.transferData = data;
    }

    /**
     * The transfer went out and its hash is in transferData: the flow moves on to the next card.
     * A card already left (hidden under the next one) stays as it is.
     */
    public void refreshView() {
        if (!isHidden()) {
            showNextCard(transferData);
        }
    }

    /**
     * The send needs the security check first: the transfer is marked for official approval, so
     * the next card is the verification card, and the flow moves on to it.
     */
    public void showSecurityCard(TransferData data) {
        data.setOfficialApprove(1);
        showNextCard(data);
    }

    /** The request was refused as stale (114002): the fees are fetched again before a new try. */
    public void reloadData() {
        reloadFees();
    }

    @Override
    public void onCardShown() {
        super.onCardShown();
        // Resetting the allowance flags means onConfirmClick skips fetchAllowanceAsync until
        // setAllowance is set again. The updated data goes to notifyItemAdded.
        transferData.setNeedAllowance(true);
        transferData.setSetAllowance(false);
        notifyItemAdded(transferData);
        // UserOpGasManager.resumeRefresh() is called here and UserOpGasManager.stopRefreshTimer() in onDestroyView.
        UserOpGasManager.resumeRefresh();
    }

    /**
     * Refreshes the L1 token balance on a background thread and then repeats the
     * fee-versus-balance check on the UI thread before startTransferFlow. Only l1 sources run it.
     * Any exception hides the loading view and shows an error toast.
     */
    private void fetchAllowanceAsync() {
        if (transferData.fromType.equalsIgnoreCase("l1")) {
            showLoading();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // BalanceRepository's O0 is called with the wallet and token before Z
                        // reads the record, and both run off the main thread.
                        BalanceRepository.get(APP.getInstance()).O0(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()), transferData.tokenAddress);
                        BalanceWallet wallet = BalanceRepository.get(APP.getInstance()).Z(transferData.tokenAddress);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingView();
                            }
                        });
                        if (wallet != null) {
                            // amountTotal is the balance converted by Layer1Tokens' o() from the
                            // record's decimals and valueString. An empty amount or total shows an
                            // error and resets the card.
                            transferData.amountTotal = Layer1Tokens.getInstance(getContext()).o(wallet.decimals, wallet.valueString);
                            if (TextChecks.isEmpty(transferData.amount) || TextChecks.isEmpty(transferData.amountTotal)) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppToast.showMessage(AppResources.getString(2131887089));
                                    }
                                });
                                resetCard();
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                // onCancel and onRetry belong to this Runnable and are passed as
                                // method references to the dialog's two buttons: cancel resets the
                                // card, and retry validates again and continues.
                                public final void onCancel(View v) {
                                    resetCard();
                                }

                                public final void onRetry(View v) {
                                    if (validateFeeAndAmount()) {
                                        startTransferFlow();
                                    }
                                }

                                @Override
                                public void run() {
                                    // The check runs only when the fee is paid at layer 1 in the
                                    // token being sent. Any other case goes through
                                    // validateFeeAndAmount instead.
                                    if (transferData.fromType.equalsIgnoreCase("L1") && TextChecks.isNotEmpty(transferData.feeSymbol) &&
                                            transferData.token.compareToIgnoreCase(transferData.feeSymbol) == 0 && transferData.feeLayer == 1) {
                                        if (TextChecks.isNotEmpty(transferData.fee)) {
                                            // A fee at or above the balance stops with an error.
                                            // An amount above the balance opens the dialog above.
                                            if (new BigDecimal(transferData.fee).compareTo(new BigDecimal(transferData.amountTotal)) >= 0) {
                                                AppToast.showError(AppResources.getString(2131887794));
                                                return;
                                            }
                                            if (new BigDecimal(transferData.amount).compareTo(new BigDecimal(transferData.amountTotal)) > 0) {
                                                if (getActivity() != null) {
                                                    new AppAlertDialog(getActivity()).C(AppResources.getString(2131889118)).p(AppResources.getString(2131886405)).u(AppResources.getString(2131886457)).t(this::onCancel).y(AppResources.getString(2131886641)).x(this::onRetry).show();
                                                }
                                                return;
                                            }
                                            // An amount plus fee above the balance is shrunk to
                                            // balance minus fee, and count and value are
                                            // recomputed. Example: balance 1.0, amount 0.98 and
                                            // fee 0.05 give amount 0.95.
                                            if (new BigDecimal(transferData.amount).add(new BigDecimal(transferData.fee)).compareTo(new BigDecimal(transferData.amountTotal)) > 0) {
                                                transferData.amount = (new BigDecimal(transferData.amountTotal).subtract(new BigDecimal(transferData.fee))).toString();
                                                transferData.count = transferData.amount;
                                                transferData.value = TransferDataHelper.toSmallestUnit(getContext(), transferData);
                                            }
                                        }
                                        // The checks above replace validateFeeAndAmount here, so
                                        // the flow goes straight on.
                                        startTransferFlow();
                                    } else {
                                        if (validateFeeAndAmount()) {
                                            startTransferFlow();
                                        }
                                    }
                                }
                            });
                        } else {
                            // A missing balance record only shows a toast; the loading view was
                            // already hidden above.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppToast.showMessage(AppResources.getString(2131887089));
                                }
                            });
                        }
                    } catch (Exception e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingView();
                                AppToast.showMessage(AppResources.getString(2131887089));
                            }
                        });
                    }
                }
            }).start();
        }
    }

    public final void showUnlockDialog() {
        // The activity is held weakly and the picker gets type 1 plus whether the source is L1.
        // Only c continues, by calling flowController.X(); a does nothing, which leaves the card
        // as it is.
        GasTokenPicker.show(new WeakReference<>(getActivity()), 1, transferData.fromType.equalsIgnoreCase(TransferData.Layer_L1), new SecurityCheck.d() {
            @Override
            public void a(int code) {
            }

            @Override
            public void c(int code) {
                flowController.X();
            }
        });
    }

    /**
     * Handles the fast-withdrawal fee from onFeeDetailsLoaded. The option is offered only when a
     * fee for this token exists and the balance covers it; otherwise the method returns without
     * changing the view.
     */
    public final void onOffChainFeeLoaded(BaseResponseV3 rsp) {
        if (rsp == null || !ActivityStatusUtils.isResultSuccess(rsp.getResultInfo()) || ((OffChainFeeResponse) rsp.getData()).fees == null
                || ((OffChainFeeResponse) rsp.getData()).fees.size() < 1) {
            return;
        }
        String feeStr = "";
        // The first fee whose token matches transferData.token, ignoring case, is used.
        for (OffChainFeeResponse.OffChainFee fee : ((OffChainFeeResponse) rsp.getData()).fees) {
            if (fee.token.equalsIgnoreCase(transferData.token)) {
                feeStr = fee.fee;
                break;
            }
        }
        if (!TextChecks.isNotEmpty(feeStr)) {
            return;
        }
        // The fee is converted by SharedTokenManager's q() for the token, and the option appears
        // only when amountTotal is strictly greater. Example: total "10" with fee "0.5" is
        // offered, but "0.5" with "0.5" is not. amountTotal must be a decimal string.
        String feeEther = SharedTokenManager.getShared(getContext()).q(transferData.token, feeStr);
        if (new BigDecimal(transferData.amountTotal).compareTo(new BigDecimal(feeEther)) <= 0) {
            return;
        }
        // Both fee forms are kept. validateFeeAndAmount deducts fastWithdrawalFeeEther when
        // useFastWithdrawal is set.
        transferData.fastWithdrawalFee = feeStr;
        transferData.fastWithdrawalFeeEther = feeEther;
        binding.fastWithdrawText.setText(AppResources.getString(2131887741) + ":" + Amounts.formatFee(feeEther, TokenManager.getPrecisionBySymbol(transferData.token)) + " " + transferData.token + AppResources.getLayerSuffix(false));
        binding.fastWithdrawOption.setVisibility(View.VISIBLE);
        binding.fastWithdrawNoOption.setVisibility(View.VISIBLE);
        binding.fastWithdrawRow.setVisibility(View.VISIBLE);
        binding.fastWithdrawNoOption.setSelected(true);
        binding.feeLayout.feeAmountText.setText(String.format(feeDisplayText));
        if ("QuanolioFen".equalsIgnoreCase(WalletScreenHelper.d_3.gasToken)) {
            binding.feeLayout.feeSymbolText.setVisibility(View.GONE);
        } else {
            binding.feeLayout.feeSymbolText.setVisibility(View.VISIBLE);
            binding.feeLayout.feeSymbolText.setText(CurrencyFormatter.getCurrencySymbol(APP.getInstance()) +
                    Amounts.formatFiat(FiatPriceConverter.getConverter(APP.getInstance()).m(WalletScreenHelper.d_3.symbol, WalletScreenHelper.d_3.feeShownFormat), 2));
        }
        // Turning this on moves the time into feeTimeText the next time updateFeeText runs.
        fastWithdrawalEnabled = true;
        updateFeeText();
        // The fast-withdrawal listeners are wired only here, so the options do nothing until a fee
        // has been accepted.
        binding.fastWithdrawOption.setOnClickListener(this::onFastWithdrawClick);
        binding.fastWithdrawInfo.setOnClickListener(TransferConfirmFragment::ignoreClick);
        binding.fastWithdrawNoButton.setOnClickListener(this::onFastWithdrawDeselect);
        binding.feeSelectButton.setOnClickListener(this::onRefreshFeeClick);
        if (fastWithdrawalSelected) {
            binding.fastWithdrawOption.callOnClick();
        }
    }

    /**
     * Runs after the fee-details request in loadFastWithdrawal. An empty or failed list stops
     * here. Otherwise it requests fee type 4 for the token and value and passes the result to
     * onOffChainFeeLoaded.
     */
    public final void onFeeDetailsLoaded(BaseResponseV3 rsp) {
        if (rsp == null || !ActivityStatusUtils.isResultSuccess(rsp.getResultInfo()) || rsp.getData() == null || ((List) rsp.getData()).size() < 1) {
            return;
        }
        long accountId = account.accountId.intValue();
        new DexClient().g0(account.apiKey, accountId, 4, transferData.token, transferData.value, 0)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(this::onOffChainFeeLoaded, TransferConfirmFragment::ignoreFastFeeError);
    }

    public final void onBlockTimeLoaded(GetEstimatedBlockTimeResponse rsp) {
        if (rsp == null || !TextChecks.isNotEmpty(rsp.estimatedNextBlockTime)) {
            return;
        }
        // estimatedNextBlockTime must be an integer string. It is multiplied by 1000 before
        // formatDuration, so "30" is passed as 30000, with four resource strings as the other
        // arguments.
        estimatedBlockTime = "~" + DateFormatUtils.formatDuration(new BigInteger(rsp.estimatedNextBlockTime).multiply(new BigInteger("1000")).longValue(),
                AppResources.getString(2131886746),
                AppResources.getString(2131887296),
                AppResources.getString(2131887635),
                AppResources.getString(2131888299));
        updateFeeText();
    }

    @Override
    public void onCardDataSet(BaseData data) {
        super.onCardDataSet(data);
        TransferData transfer = (TransferData) data;
        for (String signer : transfer.signers.split(",", -1)) {
            if (WalletScreenHelper.isOfficialGuardian(getContext(), signer)) {
                transfer.setOfficialApprove(1);
                break;
            }
        }
        sendTransfer(false);
    }

    /**
     * For L1 sources requestOffChainFee returns at once and loadFastWithdrawal does nothing, so
     * reloading affects only L2 sources.
     */
    public void reloadFees() {
        requestOffChainFee();
        loadFastWithdrawal();
    }

    /**
     * Writes d_3's fee into the L1 fee fields and label. TransferFeeDialog reaches it through
     * applyGasFee.
     */
    public final void applySelectedFee() {
        binding.feeLayout.feeAmountText.setText(String.format(AppResources.getString(2131886121), WalletScreenHelper.d_3.feeShownLayer));
        transferData.setFee(WalletScreenHelper.d_3.feeInEther.toPlainString());
        transferData.setFeeSymbol(WalletScreenHelper.d_3.symbol);
        transferData.feeLayer = WalletScreenHelper.d_3.feeType;
    }

    /**
     * Requests the L2 fee. L1 sources return at once, because their fee comes from submitMetaTx.
     * The result goes to onFeeResponse or onFeeError, and account must already be set by initData.
     */
    public final void requestOffChainFee() {
        if (transferData.fromType.equalsIgnoreCase("L1")) {
            return;
        }
        int defaultType = 1;
        if (binding.agreeContainer.getVisibility() != View.VISIBLE) {
            binding.confirmButton.setSelected(true);
        } else if (binding.agreeCheckbox.isSelected()) {
            binding.confirmButton.setSelected(true);
        } else {
            binding.confirmButton.setSelected(false);
        }
        binding.feeLayout.feeNoticeView.setVisibility(View.GONE);
        // Fee types: a token going to L2 uses 15 when isActivateL2 is set, else 3, and a token
        // going anywhere else uses 1. An NFT going to L2 uses 19 or 11, and anywhere else 10.
        // Example: an NFT sent L2→L1 uses 10.
        int tokenFeeType = transferData.toType.equalsIgnoreCase("L2") ? (transferData.isActivateL2 ? 15 : 3) : defaultType;
        int feeType = TransferData.TYPE_Nft.equalsIgnoreCase(transferData.dataType)
                ? (transferData.toType.equalsIgnoreCase("L2") ? (transferData.isActivateL2 ? 19 : 11) : 10) : tokenFeeType;
        long accountId = account.accountId.intValue();
        new DexClient().g0(account.apiKey, accountId, feeType, transferData.token, transferData.value, 0)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(this::onFeeResponse, this::onFeeError);
    }

    /**
     * isOffChain picks the warning text, where the ETH amount is shown, and the target passed to
     * ActivityStatusUtils.describeNetworkAddress: 9999 instead of 1.
     */
    public final void showFeeHint(boolean isOffChain) {
        // The non-smart-wallet hint ignores the target value.
        int defaultTarget = 1;
        if (isOffChain) {
            binding.warnText.setText(AppResources.formatString(2131886087, AppResources.getLayer2Label()));
        } else {
            binding.warnText.setText(AppResources.formatString(2131886085, AppResources.getLayer1Label()));
        }
        binding.warnText.setTextColor(AppResources.getColor(2131100709));
        binding.warnText.setVisibility(View.VISIBLE);
        // The amount from WalletScreenHelper.getUsdtLayer2Fee is shown with " ETH". When it is
        // empty only requiredEthText is hidden, and depositHintText keeps what it had.
        String ethAmount = WalletScreenHelper.getUsdtLayer2Fee();
        if (TextChecks.isNotEmpty(ethAmount)) {
            if (isOffChain) {
                binding.requiredEthText.setText(ethAmount + " ETH");
            } else {
                binding.feeLayout.feeAmountText.setText(String.format(AppResources.getString(2131886121), ethAmount + " ETH"));
            }
            if (AccountUtils.isSmartWallet(getActivity())) {
                binding.depositHintText.setText(ActivityStatusUtils.describeNetworkAddress(ethAmount, isOffChain ? 9999 : defaultTarget, AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(APP.getInstance()))));
            } else {
                binding.depositHintText.setText(String.format(AppResources.getString(2131886083), ethAmount));
            }
            binding.depositHintText.setVisibility(View.VISIBLE);
        } else {
            binding.requiredEthText.setVisibility(View.GONE);
        }
        // Every call disables confirm; a later fee refresh must enable it again.
        binding.confirmButton.setSelected(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // guardianRequestCode and l2GuardianRequestCode are handled. A result counts only when
        // "transfer_result" equals "approved" in any case, and txHash is stored before
        // flowController.x() continues the flow.
        if ((requestCode == guardianRequestCode || requestCode == l2GuardianRequestCode) && data != null) {
            BaseBundle extras = data.getExtras();
            if (extras == null) {
                return;
            }
            String result = extras.getString("transfer_result");
            if (TextChecks.isNotEmpty(result) && result.equalsIgnoreCase("approved")) {
                transferData.txHash = extras.getString("txHash");
                flowController.x();
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding is inflated only on the first call. Later calls return the same root view, so
        // state set on the binding survives view recreation.
        if (binding == null) {
            binding = (FragmentTransferConfirmBinding) DataBindingUtil.inflate(inflater, 2131493414, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UserOpGasManager.stopRefreshTimer();
    }

    public final void sendTransfer(boolean resend) {
        // l0a's y() runs before approveId and securityNumber are cleared. The last response branch
        // below writes those two fields, so a repeated send starts without them.
        l0a.n(APP.getInstance()).y();
        transferData.setApproveId(0L);
        transferData.setSecurityNumber("");
        ((BaseActivity) getActivity()).showOverlay();
        // The transfer goes to l0a's k() with resend and 0. The callback's a hides the overlay, b
        // supplies the current activity, and c handles the response.
        l0a.n(APP.getInstance()).k(transferData, resend, 0, new l0a.b() {
            @Override
            public void a() {
                ((BaseActivity) TransferConfirmFragment.this.getActivity()).hideOverlay();
            }

            @Override
            public BaseActivity b() {
                return (BaseActivity) TransferConfirmFragment.this.getActivity();
            }

            @Override
            public void c(SendMetaTxResponse response) {
                ((BaseActivity) TransferConfirmFragment.this.getActivity()).hideOverlay();
                // Three outcomes come from a successful response. If the meta transaction was
                // sent, the flow moves to the next card. If actionResult matches TransactionServiceState.C, security
                // details are kept. Anything else is recorded as officialApprove 2 with the
                // approve record.
                if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
                    // The send time is stamped only on a successful result, before the outcome is
                    // looked at.
                    transferData.setTime(System.currentTimeMillis());
                    SendMetaTxResponse.WalletData walletData = response.data;
                    if (walletData.isSentMetaTx) {
                        transferData.setTxHash(response.data.txHash);
                        transferData.setSent(true);
                        // A positive walletConnectId posts an approved event on the default
                        // EventBus with the new txHash, before the card moves on.
                        if (transferData.getWalletConnectId() > 0L) {
                            EventBus.getDefault().post(new WalletConnectApprovedEvent(transferData.getWalletConnectId(), response.data.txHash));
                        }
                        showNextCard();
                    } else if (TransactionServiceState.C.equalsIgnoreCase(walletData.actionResult)) {
                        if (response.data.securityResult != null) {
                            transferData.securityResult = response.getData().securityResult;
                            transferData.setSecurityId(response.data.securityResult.securityId);
                        }
                        Hebao2FaFactorInfo twoFactorInfo = response.data.twoFactorInfo;
                        // When twoFactorInfo has status Status_TO_VERIFY_2FA nothing more happens
                        // here. Otherwise a warning shows and the flow moves to the security card.
                        if (twoFactorInfo == null || twoFactorInfo.getStatus() != Hebao2FaData.Status_TO_VERIFY_2FA) {
                            AppToast.showWarning(AppResources.getString(2131886996));
                            showSecurityCard(transferData);
                        }
                    } else {
                        transferData.setOfficialApprove(2);
                        transferData.setTxHash(response.data.txHash);
                        transferData.setApproveId(response.data.approveRecordId);
                        transferData.setSecurityNumber(response.data.securityNumber);
                        showNextCard();
                    }
                } else if (response != null) {
                    // A failed result shows its own error through showResultError with a fallback
                    // string. A null response shows the fallback as a toast.
                    WalletScreenHelper.showResultError(response.resultInfo, TransferConfirmFragment.this.getString(2131887089));
                } else {
                    AppToast.showError(TransferConfirmFragment.this.getString(2131887089));
                }
            }
        });
    }

    @Override
    public void initData() {
        // Reads the Serializable "data" argument. A missing object or an empty fromType or toType
        // resets the card before anything is bound.
        TransferData data = (TransferData) getArguments().getSerializable("data");
        transferData = data;
        if (data == null || TextChecks.isEmpty(data.fromType) || TextChecks.isEmpty(transferData.toType)) {
            resetCard();
            return;
        }
        // By operator precedence this means an empty token counts only for token transfers, while
        // an empty tokenAddress resets any transfer, NFT included.
        if (TextChecks.isEmpty(transferData.token) && TransferData.TYPE_Token.equalsIgnoreCase(transferData.dataType)
                || TextChecks.isEmpty(transferData.tokenAddress)) {
            resetCard();
            return;
        }
        binding.feeLayout.feeAmountText.setVisibility(View.VISIBLE);
        if (TextChecks.isNotEmpty(transferData.memo)) {
            binding.memoText.setText(String.format(AppResources.getString(2131887562), transferData.memo));
            binding.memoText.setVisibility(View.VISIBLE);
        }
        if (transferData.needApprove) {
            binding.needApproveView.setVisibility(View.VISIBLE);
        }
        // An NFT with no token name gets one from TransferDataHelper.getTokenSymbol; an NFT that is still unnamed gets ""
        // below.
        if (TextChecks.isEmpty(transferData.token) && TextChecks.isNotEmpty(transferData.tokenAddress)) {
            transferData.token = TransferDataHelper.getTokenSymbol(getContext(), transferData);
        }
        // For L1, count falls back first to TransferDataHelper.fromSmallestUnit and then to the raw value.
        if (TextChecks.isEmpty(transferData.count) && transferData.fromType.equalsIgnoreCase("L1")) {
            transferData.count = TransferDataHelper.fromSmallestUnit(getContext(), transferData);
            if (TextChecks.isEmpty(transferData.count)) {
                transferData.count = transferData.value;
            }
        }
        // A non-empty count2 hides the whole transfer info section, and the token and NFT rows are
        // skipped.
        if (TextChecks.isNotEmpty(transferData.count2)) {
            binding.transferInfoSection.setVisibility(View.GONE);
        } else {
            if (TransferData.TYPE_Token.equalsIgnoreCase(transferData.dataType)) {
                binding.nftSection.setVisibility(View.GONE);
                binding.tokenSection.setVisibility(View.VISIBLE);
                binding.tokenAmountText.setText(transferData.count + " " + transferData.token);
                try {
                    // The fiat value is FiatPriceConverter's p() price for the token address
                    // multiplied by count. A formatting failure is only logged, and tokenValueText
                    // keeps its text.
                    String value = Amounts.formatFiat(Amounts.multiply("" + FiatPriceConverter.getConverter(getActivity()).p(transferData.tokenAddress), transferData.count));
                    String valueText = CurrencyFormatter.getCurrencySymbol(getActivity()) + value;
                    binding.tokenValueText.setText(valueText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                binding.nftSection.setVisibility(View.VISIBLE);
                binding.tokenSection.setVisibility(View.GONE);
                if (TextChecks.isEmpty(transferData.token)) {
                    transferData.token = "";
                }
                // The NFT id is converted to decimal by NftCache and shortened for display.
                binding.nftIdText.setText(Amounts.shortenId(NftCache.toDecimalString(transferData.nftId)));
                binding.nftAmountText.setText(transferData.amount);
                NftMetaData metaData = SharedNftCache.getShared(getActivity()).I(transferData.nftId, transferData.tokenAddress, transferData.nftData, transferData.fromType);
                // The default image and name are set first, then replaced when cached metadata has
                // a name or image.
                binding.nftImage.setImageResource(2131231517);
                binding.nftNameText.setText(AppResources.getString(2131888664));
                if (metaData != null) {
                    NftMetaData.NftMetaDatabase base = metaData.base;
                    if (base != null && TextChecks.isNotEmpty(base.getNameShow())) {
                        binding.nftNameText.setText(metaData.base.getNameShow());
                    }
                    // The image URL is resolved for IPFS and loaded with Glide into nftImage, with
                    // the default drawable passed as fallback.
                    String imageUrl = NftCache.getImageUrl(metaData, 240);
                    ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) com.bumptech.glide.a.v(this).v(AppResources.resolveIpfsUrl(imageUrl)).f()).i(AppResources.getDrawable(2131231517)))
                            .Z(AppResources.getDrawable(2131231517))).k()).A0(binding.nftImage);
                }
            }
            if ("L1".equalsIgnoreCase(transferData.fromType)) {
                binding.fromLayerText.setText(AppResources.getLayer1Name());
            } else {
                binding.fromLayerText.setText(AppResources.getLayer2Name());
            }
            // metaTxType 600 hides the info section, and 501 or 2020 show a fixed label. Other
            // types show only the layer name when sending to the user's own wallet, and the full
            // receiver header otherwise.
            int metaTxType = transferData.metaTxType;
            if (metaTxType == 600) {
                binding.transferInfoSection.setVisibility(View.GONE);
            } else if (metaTxType != 501 && metaTxType != 2020) {
                if (CurrentWalletState.getCurrentWalletAddress(getActivity()).equalsIgnoreCase(transferData.to)) {
                    if ("L1".equalsIgnoreCase(transferData.toType)) {
                        binding.receiverLayout.layerText.setText(AppResources.getLayer1Name());
                    } else {
                        binding.receiverLayout.layerText.setText(AppResources.getLayer2Name());
                    }
                } else {
                    TransferDataHelper.bindReceiverHeader(transferData, binding.receiverLayout);
                }
            } else {
                binding.receiverLayout.layerText.setText(AppResources.getString(2131888735));
            }
        }
        // L2 sources load the stored account before requestOffChainFee, which reads its apiKey and
        // accountId. L1 sources go to submitMetaTx for the gas estimate.
        if (transferData.fromType.equalsIgnoreCase("L2")) {
            account = AccountStore.getAccount(APP.getInstance());
            requestOffChainFee();
            loadFastWithdrawal();
        } else {
            submitMetaTx();
        }
    }

    public final void showFeeSelector() {
        // The selector row is hidden while the chooser, type 9999 here against type 1 in
        // showGasDialog, is open.
        binding.feeSelectorRow.setVisibility(View.GONE);
        ActionCallbacks.showGasChooser(9999, getActivity(), WalletScreenHelper.c_3, new FeeDialogs.j() {
            @Override
            public void a(int code) {
            }

            @Override
            public void b(int code) {
                // b copies d_3 into the feeProtocol fields and feeTokenId, as applyGasSetting does
                // for L2, then stores the label and rebuilds the text so any block time stays
                // appended.
                binding.feeLayout.feeAmountText.setText(WalletScreenHelper.d_3.feeShownLayer);
                if ("QuanolioFen".equalsIgnoreCase(WalletScreenHelper.d_3.gasToken)) {
                    binding.feeLayout.feeSymbolText.setVisibility(View.GONE);
                } else {
                    binding.feeLayout.feeSymbolText.setVisibility(View.VISIBLE);
                    binding.feeLayout.feeSymbolText.setText(CurrencyFormatter.getCurrencySymbol(APP.getInstance()) +
                            Amounts.formatFiat(FiatPriceConverter.getConverter(APP.getInstance()).m(WalletScreenHelper.d_3.symbol, WalletScreenHelper.d_3.feeShownFormat), 2));
                }
                transferData.setFeeProtocolInWei(WalletScreenHelper.d_3.feeInWei.toString());
                transferData.setFeeProtocol(WalletScreenHelper.d_3.feeShown.doubleValue());
                transferData.setFeeProtocolSymbol(WalletScreenHelper.d_3.symbol);
                transferData.feeTokenId = WalletScreenHelper.d_3.tokenId;
                setFeeLabel(TransferConfirmFragment.this, WalletScreenHelper.d_3.feeShownLayer);
                refreshFeeText(TransferConfirmFragment.this);
            }
        });
    }

    @Override
    public void initView() {
        // The presenter must exist before showUnlockDialog or onActivityResult run, since both
        // call it without a null check.
        flowController = new TransferConfirmFragmentPresenter(this, getActivity());
    }

    /**
     * Checks that the balance covers the fee and shrinks the amount when amount plus fee would go
     * over. It returns false only when the fee alone is at or above amountTotal; a shrunk amount
     * still returns true.
     */
    public final boolean validateFeeAndAmount() {
        // The L1 check applies only when the fee is paid at layer 1 in the token being sent.
        // Example: balance 2.5, amount 2.5 and fee 0.1 give amount 2.4, and count and value are
        // recomputed.
        if (transferData.fromType.equalsIgnoreCase("L1") && TextChecks.isNotEmpty(transferData.feeSymbol)) {
            if (transferData.token.compareToIgnoreCase(transferData.feeSymbol) == 0) {
                if (transferData.feeLayer == 1 && TextChecks.isNotEmpty(transferData.fee)) {
                    if (new BigDecimal(transferData.fee).compareTo(new BigDecimal(transferData.amountTotal)) >= 0) {
                        AppToast.showError(AppResources.getString(2131887794));
                        return false;
                    }
                    if (new BigDecimal(transferData.amount).add(new BigDecimal(transferData.fee))
                            .compareTo(new BigDecimal(transferData.amountTotal)) > 0) {
                        transferData.amount = new BigDecimal(transferData.amountTotal).subtract(new BigDecimal(transferData.fee))
                                .toPlainString();
                        transferData.count = transferData.amount;
                        transferData.value = TransferDataHelper.toSmallestUnit(getContext(), transferData);
                    }
                }
            }
        }
        if (transferData.fromType.equalsIgnoreCase("L2")) {
            String feeEther;
            // The L2 fee is the fast-withdrawal fee when chosen, otherwise feeProtocol when its
            // symbol matches the token. With no fee, or a fee in another token, there is no
            // deduction.
            if (transferData.useFastWithdrawal) {
                feeEther = transferData.fastWithdrawalFeeEther;
            } else if (TextChecks.isNotEmpty(transferData.getFeeProtocolSymbol())) {
                if (transferData.token.compareToIgnoreCase(transferData.getFeeProtocolSymbol()) == 0) {
                    feeEther = String.valueOf(transferData.feeProtocol);
                } else {
                    feeEther = "";
                }
            } else {
                feeEther = "";
            }
            // With a fee, amountTotal and amount must parse as decimals. The check and the shrink
            // follow the same rules as the L1 check above.
            if (TextChecks.isNotEmpty(feeEther)
                    && new BigDecimal(feeEther).compareTo(new BigDecimal(transferData.amountTotal)) >= 0) {
                AppToast.showError(AppResources.getString(2131887794));
                return false;
            }
            if (TextChecks.isNotEmpty(feeEther) && new BigDecimal(transferData.amount)
                    .add(new BigDecimal(feeEther)).compareTo(new BigDecimal(transferData.amountTotal)) > 0) {
                transferData.amount = new BigDecimal(transferData.amountTotal).subtract(new BigDecimal(feeEther))
                        .toString();
                transferData.count = transferData.amount;
                transferData.value = TransferDataHelper.toSmallestUnit(getContext(), transferData);
            }
        }
        return true;
    }

    @Override
    public void initListener() {
        // Clears the block-time state before any response can set it again, so a new view starts
        // with time and fast withdrawal off.
        estimatedBlockTime = "";
        fastWithdrawalEnabled = false;
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        binding.agreeContainer.setOnClickListener(this::onAgreeToggle);
        binding.feeSelectorRow.setOnClickListener(this::showGasDialog);
        // Only stored here; updateFeeView decides whether the fee row or the details button gets
        // it.
        feeClickListener = this::showFeeDetails;
        binding.fastWithdrawDetails.setOnClickListener(TransferConfirmFragment::noOpClick);
    }

    public final void loadFastWithdrawal() {
        // Only L2→L1 transfers request the block time and fee details. Every other route leaves
        // fast withdrawal unoffered.
        if (transferData.fromType.equalsIgnoreCase("L2") && transferData.toType.equalsIgnoreCase("L1")) {
            new DexClient().R().I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(this::onBlockTimeLoaded, TransferConfirmFragment::ignoreBlockTimeError);
            Token token = SharedTokenManager.getShared(APP.getInstance()).w(transferData.token);
            // fee details are only requested when the amount is within the fast withdrawal limit
            if (token == null || !TextChecks.isNotEmpty(token.getFastWithdrawLimit())
                    || new BigDecimal(transferData.value).compareTo(new BigDecimal(token.getFastWithdrawLimit())) <= 0) {
                // Example: with a limit of "1000", a value of "1500" skips the request and "800"
                // makes it. An unknown token or an empty limit always makes the request.
                new DexClient().M0(transferData.tokenId, transferData.value).I(IoScheduler.io()).v(SchedulerProvider.getScheduler())
                        .E(this::onFeeDetailsLoaded, TransferConfirmFragment::ignoreOffChainFeeError);
            }
        }
    }

    /**
     * These static helpers let callbacks and outside callers reach the instance methods and
     * fields, as in refreshFeeView(TransferConfirmFragment.this) within the anonymous callbacks.
     */
    public static boolean canProceed(TransferConfirmFragment f) {
        return f.validateFeeAndAmount();
    }

    public static void startTransfer(TransferConfirmFragment f) {
        f.startTransferFlow();
    }

    /**
     * Sets the label that updateFeeText rebuilds from; showFeeSelector calls it before
     * refreshFeeText.
     */
    public static void setFeeLabel(TransferConfirmFragment f, String feeLabel) {
        f.feeDisplayText = feeLabel;
    }

    public static void refreshFeeText(TransferConfirmFragment fragment) {
        fragment.updateFeeText();
    }

    public static void refreshFeeView(TransferConfirmFragment fragment) {
        fragment.updateFeeView();
    }

    /**
     * TransferFeeDialog uses this to apply the chosen L1 fee.
     */
    public static void applyGasFee(TransferConfirmFragment fragment) {
        fragment.applySelectedFee();
    }

    public static FragmentTransferConfirmBinding bindingOf(TransferConfirmFragment fragment) {
        return fragment.binding;
    }

    public static TransferData transferDataOf(TransferConfirmFragment fragment) {
        return fragment.transferData;
    }

    public static TransferConfirmFragmentPresenter flowControllerOf(TransferConfirmFragment fragment) {
        return fragment.flowController;
    }

}
