/*
 * Drives the amount-entry card of a token or NFT transfer between L1 and L2. It shows the sender's
 * available balance, lets the user type either token units or fiat, classifies the recipient
 * address, and validates the amount before advancing the card flow with notifyItemAdded or
 * notifyItemChanged. Almost every method reads and writes the one TransferData instance, while
 * flags such as hasAddressType, canSetAmount and accountDeployed decide whether Next is enabled
 * and which fee views appear. Recipient, allowance and daily-quota checks are chains of
 * asynchronous calls whose callbacks start the next step or reset the card. A Timer polls wallet
 * activities for a pending approval whose ids are kept under the preference key
 * quanolio:APPROVEIDS.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.SharedNftCache;
import com.walletconnect.ExchangeContracts;
import com.walletconnect.GasTank;
import com.walletconnect.BackendApiClient;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.Amounts;
import com.walletconnect.GuardianContactStore;
import com.walletconnect.AppImageRequest;
import com.walletconnect.AddressOriginSelectDialog;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.RemoteSettings;
import com.walletconnect.SoftInput;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.KeyboardWatcher;
import com.walletconnect.DexClient;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.TransferDataHelper;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.FunnelAnalytics;
import com.walletconnect.ContactNames;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.Layer1Tokens;
import com.walletconnect.DailyLimitManager;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.guardian.AddGuardianActivity;
import quanolio.defi.wallet.activity.transfer.TransferChooseTokenActivity;
import quanolio.defi.wallet.databinding.FragmentTransferSetcountBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.request.lightcone.CheckAddressContractRequest;
import quanolio.defi.walletsdk.model.response.ETHCallResponse;
import quanolio.defi.walletsdk.model.response.guardian.EnsAddressResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.HebaoTokenPriceResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetAccountResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetAllowancesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;
import quanolio.defi.walletsdk.model.response.lightcone.OffChainFeeResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.BalanceGasTank;
import quanolio.defi.walletsdk.model.response.relay.BalanceNft;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;
import quanolio.defi.walletsdk.model.response.relay.BalanceWalletNft;
import quanolio.defi.walletsdk.model.response.relay.NftMetaData;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.web3j.abi.datatypes.Type;
import org.web3j.utils.Numeric;
import com.walletconnect.AccountStore;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.GuardianManager;
import com.walletconnect.IoScheduler;
import com.walletconnect.NftCache;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.TokenManager;
import com.walletconnect.TransferDataBinder;
import com.walletconnect.UserOpManager;
import com.walletconnect.WalletCreateManager;

/**
 * onCreateView builds the view once and keeps it. initView takes the TransferData from the "data"
 * argument, and onCardDataSet replaces it with the card's data and reruns initData. State in the
 * fields below therefore carries over until onCardShown, onCardDataSet or onHiddenChanged resets
 * it.
 */
public class TransferSetCountFragment extends BaseCardFragment<BaseData> {
    /**
     * Inflated only while null in onCreateView, so later calls return the same root and the views
     * cached below stay valid.
     */
    public FragmentTransferSetcountBinding binding;
    /** Views of the layout the binding has no field for, looked up once the layout is inflated. */
    public TextView idText;
    public View inputTextLayout;
    public TextView directionText;
    public View memoLayout;
    public TextView maxText;
    public TextView cancelButton;
    public TextView addressText;

    /**
     * The transfer being edited. It is set from the arguments in initView, replaced by the cast
     * card data in onCardDataSet, and then changed by validation, classification and allowance
     * callbacks.
     */
    public TransferData transferData;

    /**
     * Set in initView. refreshBalance looks up the sender's L1 entry with Z and the L2 entry with
     * N, both by token address.
     */
    public BalanceRepository dataManager;

    /**
     * When true, amountInput holds a fiat value and errorText holds the token amount; when false
     * the roles are swapped. onFiatToggleClick flips it, onCardDataSet clears it, and while it is
     * set submitTransfer validates errorText instead of the input.
     */
    public boolean fiatMode = false;
    /**
     * The available balance as a plain string, written by refreshBalance and left at "0" when no
     * balance entry is found. The max buttons copy it into the fields, and submitTransfer rejects
     * any amount above it.
     */
    public String balanceText;
    public String inputText = "";
    /**
     * Holds the text that a programmatic setText is about to write. When the new text equals it,
     * the amount watcher returns once without recomputing errorText and then clears it.
     */
    public String lastAmount = "";

    /**
     * Set by the max buttons in fiat mode. A watcher pass that finds it set skips the fiat
     * recomputation and clears it.
     */
    public boolean suppressWatch = false;
    /**
     * Set by both max buttons. The next watcher pass only moves the cursor to the end and clears
     * it.
     */
    public boolean maxClicked = false;
    /**
     * Records whether the L2 recipient account exists, as set by checkAccountNonce or its nonce
     * result. For an Eoa Wallet recipient on L2, updateAddressType shows the fee layout only when
     * this is false.
     */
    public boolean accountDeployed = false;
    /**
     * Reset to true at each wallet-version result and cleared when the recipient's entry was
     * created from the same wallet. While it is false, checkAccountActivation does not query the
     * activation fee.
     */
    public boolean forceCheck = true;
    /**
     * One of three conditions for enabling Next, together with a non-empty amount and
     * canSetAmount. initListener and updateAddressType set it.
     */
    public boolean hasAddressType = false;
    /**
     * Cleared when an L2 recipient is an Other Smart Wallet (except metaTxType 501). That keeps
     * Next disabled and also skips the nonce check. onCardShown sets it back to true.
     */
    public boolean canSetAmount = true;
    /**
     * Set when the recipient is found in GuardianContactStore. saveAddressTypeToGuardian writes
     * nothing unless it is true.
     */
    public boolean isGuardianAddress = false;
    /**
     * Both flags are cleared at the start of refreshAddressType and set from the stored guardian
     * type or the backend lookups. onWalletVersionResult starts the contract check only while
     * isQuanolioWallet stays false.
     */
    public boolean isQuanolioWallet = false;
    public boolean isSmartWallet = false;
    /**
     * Set after a successful activation-fee result, so a later updateAddressType for an undeployed
     * Eoa Wallet recipient can show gasLayout again.
     */
    public boolean feeLoaded = false;
    public boolean allowActivation = true;
    /**
     * The fee setting taken from WalletScreenHelper.d_3 in onGasFeeResult. Its symbol and
     * feeShownFormat give the fiat fee shown in noteText.
     */
    public GetGasSettingResponse.GasSetting gasSetting = null;
    /**
     * Created by initAddressDialog and cleared in onCardShown. When it is not null, each
     * classification result is passed to its z method.
     */
    public AddressOriginSelectDialog addressDialog;


    @Override
    public void onCardShown() {
        // Clears the amount state and the address-type flags before notifyItemAdded, so the card
        // starts with no amount. addressDialog is rebuilt on the next summary click.
        super.onCardShown();
        transferData.setCount("");
        transferData.memo = "";
        transferData.setSetAmount(false);
        updateNextButton(false);
        addressDialog = null;
        hasAddressType = false;
        canSetAmount = true;
        notifyItemAdded(transferData);
    }

    @Override
    public void onCardDataSet(BaseData cardData) {
        super.onCardDataSet(cardData);
        // The cast assumes the card data is always a TransferData. Every later method dereferences
        // this field without a null check.
        transferData = (TransferData) cardData;
        fiatMode = false;
        updateNextButton(false);
        // Both the entered amount and the converted value are cleared, so initData below finds an
        // empty amount and leaves amountInput empty.
        transferData.amount = "";
        transferData.value = "";
        binding.symbolText.setVisibility(View.GONE);
        hideZeroBalance();
        // Calling setImageBitmap(null) and then setImageResource(0) clears any icon from a
        // previous card before refreshBalance loads the new one.
        binding.tokenAvatar.setImageBitmap(null);
        binding.tokenAvatar.setImageResource(0);
        // For NFTs the token field serves as a display name. It is a fixed resource string unless
        // the cached metadata has a non-empty name.
        if (transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Nft)) {
            NftMetaData nftMetaData = SharedNftCache.getShared(getActivity()).I(transferData.nftId, transferData.tokenAddress, transferData.nftData, transferData.fromType);
            transferData.token = AppResources.getString(2131888664);
            if (nftMetaData != null && nftMetaData.base != null && TextChecks.isNotEmpty(nftMetaData.base.getNameShow())) {
                transferData.token = nftMetaData.base.getNameShow();
            }
        }
        // initData runs after the token name is settled, because refreshBalance copies
        // transferData.token into tokenSymbolText.
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a card that becomes visible again is reset. A fixed transfer keeps its preset
        // amount and memo.
        if (hidden || transferData.isFixed) {
            return;
        }
        // callOnClick runs onFiatToggleClick, so the fields are back in token mode before they are
        // cleared below.
        if (fiatMode)
            binding.avatarImage.callOnClick();
        binding.amountInput.setText("");
        // The currency symbol alone is the empty state of the fiat readout, matching what the
        // amount watcher writes for an empty token input.
        binding.errorText.setText(CurrencyFormatter.getCurrencySymbol(getActivity()));
        transferData.amount = "";
        transferData.value = "";
        // refreshBalance rereads the balance and resets amountTotal before Next is disabled.
        refreshBalance();
        updateNextButton(false);
    }

    @Override
    public void initData() {
        // Only a token transfer with no token chosen gets a default: ETH at the zero address. That
        // default is replaced by the first balance entry of the sending layer when that entry's
        // getLegalValue (L1) or getLegal (L2) is above zero.
        if (TextChecks.isEmpty(transferData.token) && TransferData.TYPE_Token.equalsIgnoreCase(transferData.dataType)) {
            transferData.token = "ETH";
            transferData.tokenAddress = "0x0000000000000000000000000000000000000000";
            if (transferData.fromType.equalsIgnoreCase("L1")) {
                // On L1 the candidates come from s0(false, true), on L2 from S(). Only index 0 is
                // considered, and an empty list keeps ETH.
                List<BalanceWallet> balanceList = BalanceRepository.get(getActivity()).s0(false, true);
                int size = balanceList.size();
                if (size > 0 && balanceList.get(0).getLegalValue() > 0) {
                    transferData.token = balanceList.get(0).symbol;
                    transferData.tokenAddress = balanceList.get(0).tokenAddress;
                }
            } else {
                List<BalanceDex> balanceList = BalanceRepository.get(getActivity()).S();
                int size = balanceList.size();
                if (size > 0 && balanceList.get(0).getLegal() > 0) {
                    transferData.token = balanceList.get(0).getSymbol();
                    transferData.tokenAddress = balanceList.get(0).tokenAddress;
                }
            }
            // tokenId is recomputed after the default is chosen, so the L2 id matches the token
            // now set.
            transferData.tokenId = TransferDataHelper.getLayer2TokenId(getContext(), transferData);
        }
        // True only for an L1 to L2 move with a ready DEX wallet and a metaTxType other than 501.
        // For NFTs it decides whether the token-chooser arrow stays visible, in line with the NFT
        // branch of onTokenChooseClick.
        boolean canBurn = "l1".equalsIgnoreCase(transferData.fromType) && "l2".equalsIgnoreCase(transferData.toType) && AccountUtils.isDexWalletReady(APP.getInstance()) && transferData.metaTxType != 501;
        if (TransferData.TYPE_Nft.equalsIgnoreCase(transferData.dataType)) {
            idText.setText(AppResources.getString(2131887758));
            binding.errorText.setVisibility(View.GONE);
            binding.avatarImage.setVisibility(View.GONE);
            if (!canBurn)
                binding.arrowImage.setVisibility(View.GONE);
            // NFT counts are whole numbers, so the key listener accepts digits only, and the fiat
            // toggle and the divider are hidden.
            binding.amountInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            binding.amountInput.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
            binding.dividerBottom.setVisibility(View.GONE);
        } else {
            binding.errorText.setVisibility(View.VISIBLE);
            binding.avatarImage.setVisibility(View.VISIBLE);
            binding.arrowImage.setVisibility(View.VISIBLE);
            // Token amounts accept digits, '.' and '-'. A '-' gets through here and is rejected
            // later in submitTransfer by the signum check.
            binding.amountInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            binding.amountInput.setKeyListener(DigitsKeyListener.getInstance("1234567890.-"));
        }
        // A token name without an address is resolved per layer: through Layer1Tokens on L1 and
        // through TokenManager.getAddress2 otherwise.
        if (TextChecks.isEmpty(transferData.tokenAddress) && TextChecks.isNotEmpty(transferData.token)) {
            if (transferData.fromType.equalsIgnoreCase("L1"))
                transferData.tokenAddress = Layer1Tokens.getInstance(APP.getInstance()).r(transferData.token);
            else
                transferData.tokenAddress = TokenManager.getAddress2(transferData.token);
        }
        binding.symbolText.setVisibility(View.GONE);
        refreshBalance();
        // A preset amount above zero is shown as a plain string, so "1E+3" appears as "1000". An
        // empty, zero or negative amount leaves the field empty. The amount must parse as a
        // BigDecimal.
        if (TextChecks.isEmpty(transferData.amount) || new BigDecimal(transferData.amount).compareTo(BigDecimal.ZERO) <= 0) {
            binding.amountInput.setText("");
        } else {
            binding.amountInput.setText(new BigDecimal(transferData.amount).toPlainString());
            updateNextButton(hasAddressType);
            // The cursor moves to the end so that further typing appends to the preset amount.
            binding.amountInput.setSelection(binding.amountInput.getText().toString().trim().length());
        }

        // metaTxType 501 always labels the direction from the L1 label to a fixed resource string,
        // whatever the addresses.
        if (transferData.metaTxType == 501) {
            directionText.setText(String.format(AppResources.getString(2131888609), new Object[]{
                    AppResources.getLayer1Label(),
                    AppResources.getString(2131888735)
            }));
        } else if (CurrentWalletState.getCurrentWalletAddress(getActivity()).equalsIgnoreCase(transferData.to) && transferData.fromType.compareToIgnoreCase(transferData.toType) == 0) {
            // A transfer to the user's own wallet on the same layer names that layer twice. For
            // example, L1 to L1 shows the L1 label on both sides.
            if ("L1".equalsIgnoreCase(transferData.toType)) {
                directionText.setText(String.format(AppResources.getString(2131888609), new Object[]{
                        AppResources.getLayer1Label(),
                        AppResources.getLayer1Label()
                }));
            } else {
                directionText.setText(String.format(AppResources.getString(2131888609), new Object[]{
                        AppResources.getLayer2Label(),
                        AppResources.getLayer2Label()
                }));
            }
        } else {
            // A transfer to the own wallet across layers shows the source label, then the target
            // label. A toType of L1 gives L2 then L1, and any other toType gives L1 then L2.
            if (CurrentWalletState.getCurrentWalletAddress(getActivity()).equalsIgnoreCase(transferData.to)) {
                if ("L1".equalsIgnoreCase(transferData.toType)) {
                    directionText.setText(String.format(AppResources.getString(2131888609), new Object[]{
                            AppResources.getLayer2Label(),
                            AppResources.getLayer1Label()
                    }));
                } else {
                    directionText.setText(String.format(AppResources.getString(2131888609), new Object[]{
                            AppResources.getLayer1Label(),
                            AppResources.getLayer2Label()
                    }));
                }
            } else {
                // A transfer to another address shows the receiver header. If there is an ENS
                // name, it is resolved again so onEnsResolved can flag a mismatch with
                // transferData.to.
                TransferDataHelper.bindReceiverHeader(transferData, inputTextLayout);
                if (TextChecks.isNotEmpty(transferData.toEns)) {
                    resolveEnsAddress(transferData.toEns);
                }
            }
        }

        // L1 offers the max button (onMaxL1Click, which reads priceText) and L2 offers the
        // half-layout button (onMaxL2Click, which reads valueText). Each matches the text view
        // refreshBalance fills for that layer.
        if ("L1".equalsIgnoreCase(transferData.fromType)) {
            binding.halfLayout.setVisibility(View.GONE);
            binding.maxLayout.setVisibility(View.VISIBLE);

            // On L1 the memo field is hidden while UserOpManager G() returns true.
            if (UserOpManager.getInstance(APP.getInstance()).G())
                binding.inputField.setVisibility(View.GONE);

        } else {
            binding.maxLayout.setVisibility(View.GONE);
            binding.halfLayout.setVisibility(View.VISIBLE);
        }

        binding.symbolText.setText(CurrencyFormatter.getCurrencySymbol(getActivity()));
        binding.tokenAvatar.setBackgroundDrawable(AppResources.createRoundedDrawable(AppResources.getColor(2131099840), 10f));
        // A fixed transfer shows its preset memo and fixedAmount. It disables typing, the max
        // button, the fiat toggle and the token chooser, since those listeners would change the
        // amount or the token.
        if (transferData.isFixed) {
            if (TextChecks.isNotEmpty(transferData.memo)) {
                binding.inputField.setText(transferData.memo);
            }
            binding.amountInput.setText(transferData.fixedAmount);
            binding.amountInput.setEnabled(false);
            binding.inputField.setEnabled(false);
            binding.maxLayout.setClickable(false);
            binding.avatarImage.setClickable(false);
            binding.detailLayout.setClickable(false);

        }

        // refreshAddressType may start network calls whose callbacks enable Next. initApproveView
        // then decides between the approve views and Next for the current token.
        refreshAddressType();

        initApproveView();


    }

    /**
     * Compares the converter's q value for the token with 0 as a double. Only an exact zero hides
     * the fiat readout and the toggle that would show it.
     */
    public final void hideZeroBalance() {
        if (0 == FiatPriceConverter.getConverter(getActivity()).q(transferData.token).doubleValue()) {
            binding.errorText.setVisibility(View.INVISIBLE);
            binding.avatarImage.setVisibility(View.GONE);
        }
    }

    /**
     * Only a smart wallet moving a token that is not at the zero address from L1 to L2 gets an
     * allowance check. All other cases show Next directly and stop any approval polling left over
     * from a previous token.
     */
    public final void updateAllowanceView() {
        if (AccountUtils.isSmartWallet(APP.getInstance()) && transferData.fromType.equalsIgnoreCase("L1") && transferData.toType.equalsIgnoreCase("L2")
                && !transferData.tokenAddress.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
            checkAllowance(transferData.tokenAddress);
        } else {
            binding.tokenLayout.setVisibility(View.GONE);
            binding.nextButton.setVisibility(View.VISIBLE);
            cancelApproveTimer();
        }
    }

    /**
     * Fills the balance view of the sending layer and leaves the result in balanceText and
     * transferData.amountTotal, which submitTransfer and the max buttons rely on.
     */
    private void refreshBalance() {
        binding.tokenSymbolText.setText(transferData.token);
        // Because it starts at "0", a missing balance entry makes any positive amount fail the
        // balance check in submitTransfer.
        balanceText = "0";
        if (TransferData.TYPE_Token.equalsIgnoreCase(transferData.dataType)) {
            if ("L1".equalsIgnoreCase(transferData.fromType)) {
                // For metaTxType 503 the balance comes from GasTank's entry for the token address
                // instead of from the wallet balance.
                if (transferData.metaTxType == 503) {
                    BalanceGasTank currentGasTankBalance = GasTank.get(APP.getInstance()).d(transferData.tokenAddress);
                    if (currentGasTankBalance != null) {
                        balanceText = Layer1Tokens.getInstance(getContext()).o(currentGasTankBalance.decimals, currentGasTankBalance.valueString);
                    }
                } else {
                    BalanceWallet balance = dataManager.Z(transferData.tokenAddress);
                    if (balance != null) {
                        balanceText = Layer1Tokens.getInstance(getContext()).o(balance.decimals, balance.valueString);
                    }
                }
                binding.unitText.setText(AppResources.getString(2131886388));
                // L1 shows the balance in priceText with the token's precision, while L2 writes
                // valueText below. submitTransfer treats an input equal to either text as the full
                // balance.
                binding.priceText.setText(Amounts.formatAmount(balanceText, TokenManager.getPrecisionByAddress(transferData.tokenAddress)));
            } else {
                BalanceDex balance = dataManager.N(transferData.tokenAddress);
                // With no L2 entry the balance stays "0" and valueText keeps its previous content.
                if (balance != null) {
                    // The L2 amount available is the balance minus the frozen amount, both
                    // converted by SharedTokenManager.q. For example, 10 minus 2.5 gives "7.5".
                    balanceText = new BigDecimal(SharedTokenManager.getShared(getActivity()).q(transferData.token, balance.balance)).subtract(new BigDecimal(SharedTokenManager.getShared(getActivity()).q(transferData.token, balance.frozenAmount))).toPlainString();
                    binding.valueText.setText(Amounts.formatAmount(balanceText, balance.getPrecision().intValue()));
                }
                binding.rateText.setText(AppResources.getString(2131886388));
            }
            // A result of 0 falls back to loading the icon with Glide. The URL is built from the
            // L1 token address or, on L2, from SharedTokenManager d(token).
            int res = AppResources.getTokenIconRes(transferData.token);
            if (res == 0) {
                String icon = transferData.fromType.equalsIgnoreCase("L1") ? Layer1Tokens.getInstance(getActivity()).r(transferData.token) : SharedTokenManager.getShared(getActivity()).d(transferData.token);
                ((AppImageRequest) com.bumptech.glide.a.w(getActivity()).v(AppResources.getTokenIconUrl(icon)).f()).A0(binding.tokenAvatar);
            } else
                binding.tokenAvatar.setImageResource(res);
        } else {
            if ("L1".equalsIgnoreCase(transferData.fromType)) {
                BalanceWalletNft nft = SharedNftCache.getShared(APP.getInstance()).M(transferData.nftId, transferData.tokenAddress);
                if (nft != null) {
                    // An L1 NFT's balance is its tokenValue as a plain string.
                    balanceText = new BigDecimal(nft.tokenValue).toPlainString();
                    binding.priceText.setText(balanceText);
                    binding.unitText.setText(AppResources.getString(2131886388));
                }
            } else {
                BalanceNft nft = SharedNftCache.getShared(APP.getInstance()).D(transferData.nftData);
                if (nft != null) {
                    // An L2 NFT's balance is total minus locked. For example, a total of 5 and 2
                    // locked give "3".
                    balanceText = new BigDecimal(nft.total).subtract(new BigDecimal(nft.locked)).toPlainString();
                    binding.valueText.setText(balanceText);
                    binding.rateText.setText(AppResources.getString(2131886388));
                }
                // metaTxType 600 hides the memo views and fixes the memo text, which
                // submitTransfer sets again before sending.
                if (transferData.metaTxType == 600) {
                    memoLayout.setVisibility(View.GONE);
                    binding.inputField.setVisibility(View.GONE);
                    transferData.memo = "burn nft";
                }
            }
            // When no metadata is cached, the avatar gets the same drawable resource that the
            // Glide request is given.
            NftMetaData nftMetaData = SharedNftCache.getShared(getActivity()).I(transferData.nftId, transferData.tokenAddress, transferData.nftData, transferData.fromType);
            if (nftMetaData != null) {
                String url = NftCache.getImageUrl(nftMetaData, 240);
                ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) com.bumptech.glide.a.v(this).v(AppResources.resolveIpfsUrl(url)).f())
                        .i(AppResources.getDrawable(2131231518))).Z(AppResources.getDrawable(2131231518))).k()).A0(binding.tokenAvatar);
            } else {
                binding.tokenAvatar.setImageResource(2131231518);
            }
        }
        // amountTotal always mirrors balanceText, so it is "0" when no balance was found.
        transferData.amountTotal = balanceText;

    }

    /**
     * Swaps the contents of the two fields and the hint and max labels. The value in errorText
     * becomes the input, and the previous input moves to errorText through
     * Amounts.formatPriceSignificant.
     */
    private void onFiatToggleClick(View view) {
        if (!fiatMode) {
            fiatMode = true;
            // On entering fiat mode, errorText holds the currency symbol plus the fiat value
            // computed by the watcher.
            String amount = binding.errorText.getText().toString();
            binding.symbolText.setVisibility(View.VISIBLE);
            binding.errorText.setText(Amounts.formatPriceSignificant(binding.amountInput.getText().toString()));
            // lastAmount is set before amountInput.setText, so the watcher this setText triggers
            // can recognise the toggle's own change. The currency prefix is cut by the length of
            // CurrencyFormatter.getCurrencySymbol, and commas are removed.
            lastAmount = amount.substring(CurrencyFormatter.getCurrencySymbol(getActivity()).length()).replace(",", "");
            // With a one-character symbol, a readout of "$1,234.56" gives lastAmount "1234.56".
            // That value goes through Amounts.scale with 0 and RoundingMode.DOWN before it becomes
            // the input.
            binding.amountInput.setText(Amounts.scale(lastAmount, 0, RoundingMode.DOWN));
            binding.nameText.setText(AppResources.getString(2131887025));
            maxText.setText(AppResources.getString(2131887646));
        } else {
            fiatMode = false;
            String amount = binding.amountInput.getText().toString();
            // On leaving fiat mode, errorText holds the token amount with no symbol, so only
            // commas are removed.
            lastAmount = binding.errorText.getText().toString().replace(",", "");
            binding.amountInput.setText(Amounts.scale(lastAmount, 0, RoundingMode.DOWN));
            // The fiat value just typed moves to errorText behind the currency symbol.
            binding.errorText.setText(CurrencyFormatter.getCurrencySymbol(getActivity()) + Amounts.formatPriceSignificant(amount));
            binding.symbolText.setVisibility(View.GONE);
            binding.nameText.setText(AppResources.getString(2131887026));
            maxText.setText(AppResources.getString(2131886270));
        }
        // The cursor goes to the end, and the hint is hidden when the new input is non-empty.
        // Showing the hint again for an empty input is left to the watcher.
        binding.amountInput.setSelection(binding.amountInput.getText().toString().length());
        if (TextChecks.isNotEmpty(binding.amountInput.getText().toString())) {
            binding.nameText.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the token chooser in a mode that depends on metaTxType 501, on token versus NFT, and
     * on the layers. An NFT transfer that is not L1 to L2 with a ready DEX wallet opens nothing.
     */
    private void onTokenChooseClick(View v) {
        if (DoubleTapGuard.isFastClick(1L))
            return;
        if (transferData.metaTxType == 501) {
            TransferChooseTokenActivity.launch((BaseActivity) getActivity(), TransferChooseTokenActivity.MODE_DEFAULT, "");
        } else if (TransferData.TYPE_Token.equalsIgnoreCase(transferData.dataType)) {
            // L1 to L2 token transfers open activation page 0 only when RemoteSettings C0 also
            // returns true. Otherwise they use the plain chooser.
            if (transferData.fromType.equalsIgnoreCase("l1") && transferData.toType.equalsIgnoreCase("l2") && AccountUtils.isDexWalletReady(getActivity()) &&
                    RemoteSettings.get(APP.getInstance()).C0(APP.getInstance())) {
                final int TOKEN_ACTIVATION_PAGE_L2 = 0;
                TransferChooseTokenActivity.launchWithTransferPage((BaseActivity) getActivity(), transferData, TransferChooseTokenActivity.MODE_L1_TO_L2, TOKEN_ACTIVATION_PAGE_L2);
            } else {
                TransferChooseTokenActivity.launchWithTransfer((BaseActivity) getActivity(), transferData);
            }
        } else {  //if L1 to L2
            if (transferData.fromType.equalsIgnoreCase("l1") && transferData.toType.equalsIgnoreCase("l2") && AccountUtils.isDexWalletReady(getActivity())) {
                final int REMOVE_TOKEN_FROM_BALANCE_2 = 1;
                TransferChooseTokenActivity.launchWithTransferPage((BaseActivity) getActivity(), transferData, TransferChooseTokenActivity.MODE_L1_TO_L2, REMOVE_TOKEN_FROM_BALANCE_2);
            }
        }
    }

    /**
     * Fills both fields with the full L1 balance. The fiat value is priceText, with commas
     * removed, multiplied by FiatPriceConverter p for the token address.
     */
    private void onMaxL1Click(View view) {
        maxClicked = true;
        if (fiatMode) {
            // suppressWatch keeps the watcher from replacing the token amount just put into
            // errorText with one computed from the fiat text.
            suppressWatch = true;
            binding.errorText.setText(balanceText);
            String b = Amounts.multiply(binding.priceText.getText().toString().replace(",", ""), String.valueOf(FiatPriceConverter.getConverter(getActivity()).p(transferData.tokenAddress)));
            binding.amountInput.setText(Amounts.formatFiat(b));
        } else {
            // maxClicked makes the watcher only move the cursor, so errorText keeps the fiat value
            // written next.
            binding.amountInput.setText(balanceText);
            String b = Amounts.multiply(binding.priceText.getText().toString().replace(",", ""), String.valueOf(FiatPriceConverter.getConverter(getActivity()).p(transferData.tokenAddress)));
            binding.errorText.setText(CurrencyFormatter.getCurrencySymbol(getActivity()) + Amounts.formatFiat(b));
        }
    }

    /**
     * Works like onMaxL1Click but for L2. It reads valueText and prices by token symbol with
     * FiatPriceConverter q instead of by address.
     */
    private void onMaxL2Click(View view) {
        maxClicked = true;
        if (fiatMode) {
            suppressWatch = true;
            binding.errorText.setText(balanceText);
            String b = Amounts.multiply(binding.valueText.getText().toString().replace(",", ""), String.valueOf(FiatPriceConverter.getConverter(getActivity()).q(transferData.token)));
            binding.amountInput.setText(Amounts.formatFiat(b));
        } else {
            binding.amountInput.setText(balanceText);
            String b = Amounts.multiply(binding.valueText.getText().toString().replace(",", ""), String.valueOf(FiatPriceConverter.getConverter(getActivity()).q(transferData.token)));
            binding.errorText.setText(CurrencyFormatter.getCurrencySymbol(getActivity()) + Amounts.formatFiat(b));
        }
    }


    /**
     * Sets isQuanolioWallet and isSmartWallet for the recipient, first from a stored guardian
     * entry and otherwise through backend lookups that start with onWalletVersionResult.
     * metaTxType 501, 503 and 600 skip classification and hide the summary.
     */
    public final void refreshAddressType() {
        isQuanolioWallet = false;
        isSmartWallet = false;
        if (transferData.metaTxType == 501 || transferData.metaTxType == 503 || transferData.metaTxType == 600) {
            binding.summaryLayout.setVisibility(View.GONE);
            return;
        }
        Guardian guardian = GuardianContactStore.get(APP.getInstance()).j(transferData.to);
        isGuardianAddress = guardian != null;
        // A stored guardian type is used only when it is non-zero, the network is Ethereum-family,
        // and GuardianManager maps it to a non-empty name. In every other case the backend is
        // asked.
        if (guardian != null && guardian.addressType != 0 && AccountUtils.isEthereumFamilyNetwork(APP.getInstance())) {
            String addressType = GuardianManager.typeCodeToName(guardian.addressType);
            if (TextChecks.isNotEmpty(addressType)) {
                // A name with the first prefix is shortened to that prefix and sets both flags. A
                // name with the "Other Smart Wallet" prefix sets only isSmartWallet.
                if (addressType.startsWith("Quanolio")) {
                    isQuanolioWallet = true;
                    isSmartWallet = true;
                    addressType = "Quanolio";
                } else if (addressType.startsWith("Other Smart Wallet")) {
                    isSmartWallet = true;
                    // For an L2 target other than metaTxType 501, an Other Smart Wallet recipient
                    // cannot receive an amount. canSetAmount is cleared, which keeps Next off and
                    // skips the nonce check below.
                    if (transferData.toType.equalsIgnoreCase(TransferData.Layer_L2) && transferData.metaTxType != 501) {
                        canSetAmount = false;
                        binding.titleText.setText(String.format(AppResources.getString(2131886823), new Object[]{
                                AppResources.getLayer2Label(),
                                AppResources.getLayer1Label()
                        }));
                        binding.feeLayout.setVisibility(View.VISIBLE);
                    }
                }
                updateAddressType(addressType);
                if (addressDialog != null) {
                    addressDialog.z(addressType);
                }
                // The nonce check, which sets accountDeployed, runs only while an amount can be
                // set.
                if (canSetAmount) {
                    checkAccountNonce();
                }
                return;
            }
        }
        // The loading view shown here is hidden by whichever callback ends the chain:
        // onWalletVersionResult on a match, onWalletVersionError, or onAddressCheckResult and its
        // error handler.
        showLoading();
        BackendApiClient.sharedClient(getContext()).a().d0().w(transferData.to).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(response -> onWalletVersionResult(response), e -> onWalletVersionError(e));
    }

    /**
     * Pre-V2 wallets on L1 get the wallet dialog without a lookup. Other cases send the recipient
     * in a CheckAddressContractRequest and continue in onContractAddressResult.
     */
    public final void checkAddressContract() {
        CheckAddressContractRequest checkAddressContractRequest = new CheckAddressContractRequest();
        checkAddressContractRequest.address = transferData.to;
        if (!AccountUtils.isV2OrLaterWallet(APP.getInstance()) && transferData.fromType.equalsIgnoreCase(TransferData.Layer_L1)) {
            showWalletDialog();
        } else {
            showLoading();
            BackendApiClient.sharedClient(APP.getInstance()).a().n(checkAddressContractRequest).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(this::onContractAddressResult, this::onContractAddressError);
        }
    }

    /**
     * Looks for an entry on the current network with walletType 0. When several entries match, the
     * last one wins, because the loop does not stop at a match.
     */
    public final void onWalletVersionResult(GetWalletContractVersion response) {
        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            int found = -1;
            for (int i = 0; i < response.data.size(); i++) {
                if (response.data.get(i).network.equalsIgnoreCase(AccountUtils.getNetworkTypeName(APP.getInstance())) && response.data.get(i).walletType == 0) {
                    found = i;
                }
            }
            // forceCheck starts as true for every result, so a previous recipient's exemption does
            // not carry over.
            forceCheck = true;
            if (found != -1) {
                hideLoadingView();
                isQuanolioWallet = true;
                isSmartWallet = true;
                // An entry whose wallet equals extra.createWalletFromInfo.fromWallet clears
                // forceCheck, so the activation fee is not queried for it.
                if (response.data.get(found).extra != null && response.data.get(found).extra.createWalletFromInfo != null &&
                        response.data.get(found).wallet.equalsIgnoreCase(response.data.get(found).extra.createWalletFromInfo.fromWallet)) {
                    forceCheck = false;
                }

                saveAddressTypeToGuardian("Quanolio");
                updateAddressType("Quanolio");
                if (addressDialog != null)
                    addressDialog.z("Quanolio");
                // On isTaikoNetwork with a counterfactual entry, amounts stay allowed, and the fee
                // layout is shown with a title that names the target layer twice.
                if (AccountUtils.isTaikoNetwork(APP.getInstance()) && response.data.get(found).isCounterFactual) {
                    canSetAmount = true;
                    binding.feeLayout.setVisibility(View.VISIBLE);
                    if (transferData.toType.equalsIgnoreCase(TransferData.Layer_L2))
                        binding.titleText.setText(AppResources.formatString(2131888483, AppResources.getLayer2Label(), AppResources.getLayer2Label()));
                    else {
                        binding.titleText.setText(AppResources.formatString(2131888483, AppResources.getLayer1Label(), AppResources.getLayer1Label()));
                    }
                }
                checkAccountNonce();

            }
        }
        // A failed response or no matching entry falls through to the contract check, whose result
        // sets either Other Smart Wallet or Eoa Wallet.
        if (!isQuanolioWallet) {
            CheckAddressContractRequest checkAddressContractRequest = new CheckAddressContractRequest();
            checkAddressContractRequest.address = transferData.to;
            BackendApiClient.sharedClient(APP.getInstance()).a().n(checkAddressContractRequest).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(this::onAddressCheckResult, this::onAddressCheckError);
        }
    }

    /**
     * Even without a version result the nonce check still runs, and the address type stays as it
     * was.
     */
    public final void onWalletVersionError(Throwable e) {
        checkAccountNonce();
        hideLoadingView();
        AppToast.showError(AppResources.getString(2131887089));
    }

    /**
     * Sets accountDeployed. The DEX is queried only for an L2 recipient other than the own wallet
     * on an Ethereum-family network. metaTxType 501 and 600, and every other case, count as
     * deployed without a call.
     */
    public final void checkAccountNonce() {
        if (transferData.metaTxType == 501 || transferData.metaTxType == 600) {
            accountDeployed = true;
            return;
        }
        if (!AccountUtils.isEthereumFamilyNetwork(APP.getInstance()) || !"L2".equalsIgnoreCase(transferData.toType) || transferData.to.equalsIgnoreCase(CurrentWalletState.getCurrentWalletAddress(APP.getInstance())))
            accountDeployed = true;
        else {
            showLoading();
            // The loading view is hidden again in both the result and the error callback.
            new DexClient().r(transferData.to).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(this::onAccountNonceResult, this::onAccountNonceError);
        }
    }

    /**
     * A non-zero accountNonce marks the account as deployed. A null response, null data, null
     * nonce or zero nonce all count as not deployed.
     */
    public final void onAccountNonceResult(BaseResponseV3 response) {
        hideLoadingView();
        if (response != null && response.getData() != null && ((GetAccountResponse) response.getData()).accountNonce != null && !((GetAccountResponse) response.getData()).accountNonce.equals(BigInteger.ZERO)) {
            accountDeployed = true;
            // For the three Exchange address types the fee layout is left untouched; for every
            // other type it is hidden.
            if (transferData.addressType.equalsIgnoreCase("Exchange Binance")
                    || transferData.addressType.equalsIgnoreCase("Exchange Huobi")
                    || transferData.addressType.equalsIgnoreCase("Exchange Others")) {

            } else
                binding.feeLayout.setVisibility(View.GONE);
        } else {
            accountDeployed = false;
            binding.titleText.setText(String.format(AppResources.getString(2131886822), new Object[]{
                    AppResources.getLayer2Label(),
                    AppResources.getLayer2Label()
            }));
            binding.feeLayout.setVisibility(View.VISIBLE);
            // The activation fee is fetched only when tags lack FirstUpdateAccountPaid, compared
            // without regard to case. For example, tags "firstupdateaccountpaid" skip the fetch,
            // and null data fetches it.
            if (response == null ||
                    response.getData() == null || !TextChecks.isNotEmpty(((GetAccountResponse) response.getData()).tags)
                    || !((GetAccountResponse) response.getData()).tags.toUpperCase().contains("FirstUpdateAccountPaid".toUpperCase())) {
                checkAccountActivation();
            }

        }
    }

    /**
     * A failed nonce query resets the whole card through resetCard.
     */
    public final void onAccountNonceError(Throwable e) {
        hideLoadingView();
        AppToast.showError(AppResources.getString(2131887089));
        resetCard();
    }


    /**
     * Fetches the activation fee only while forceCheck is set, only for L2 to L2 transfers, and
     * only with a stored account whose accountId is not 0.
     */
    public final void checkAccountActivation() {
        if (!forceCheck) {
            return;
        }
        if ("l2".equalsIgnoreCase(transferData.toType) && "l2".equalsIgnoreCase(transferData.fromType)) {
            Account userAccount = AccountStore.getAccount(APP.getInstance());
            if (userAccount == null || userAccount.accountId.intValue() == 0)
                return;
            ((BaseActivity) getActivity()).showLoadingDialog();
            // The fee query sends the API key, the account id, the token and transferData.value as
            // it stands at call time. The constants 2 and 0 are passed as they are.
            new DexClient().g0(userAccount.apiKey, (long) userAccount.accountId.intValue(), 2, transferData.token, transferData.value, 0).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(this::onGasFeeResult, this::onGasFeeError);

        }

    }

    /**
     * On success, marks the fee as loaded, stores it through TransferDataHelper, and shows the
     * activation option unless the recipient is one of the three Exchange types. Any failure
     * resets the card.
     */
    public final void onGasFeeResult(BaseResponseV3 response) {

        ((BaseActivity) getActivity()).hideLoadingDialog();
        if (response != null && ActivityStatusUtils.isResultSuccess(response.getResultInfo())) {
            feeLoaded = true;
            TransferDataHelper.storeOffChainFee((OffChainFeeResponse) response.getData());
            if (transferData.addressType.equalsIgnoreCase("Exchange Binance")
                    || transferData.addressType.equalsIgnoreCase("Exchange Huobi")
                    || transferData.addressType.equalsIgnoreCase("Exchange Others")) {

            } else
                binding.gasLayout.setVisibility(View.VISIBLE);


            // The gas setting is read from WalletScreenHelper.d_3 after TransferDataHelper.storeOffChainFee has run. Both static fields are
            // then cleared, so this read happens only once per result.
            gasSetting = WalletScreenHelper.d_3;
            WalletScreenHelper.c_3 = null;
            WalletScreenHelper.d_3 = null;
            // noteText joins a label, the currency symbol, and the fiat value of
            // gasSetting.feeShownFormat in gasSetting.symbol, passed through Amounts.formatFiat
            // with 2.
            binding.noteText.setText(AppResources.getString(2131888614) + CurrencyFormatter.getCurrencySymbol(APP.getInstance()) + Amounts.formatFiat(FiatPriceConverter.getConverter(APP.getInstance()).m(gasSetting.symbol, gasSetting.feeShownFormat), 2));
        } else {
            AppToast.showError(AppResources.getString(2131887089));
            resetCard();
        }
    }

    /**
     * A failed fee query resets the card, the same as an unsuccessful result above.
     */
    public final void onGasFeeError(Throwable e) {

        ((BaseActivity) getActivity()).hideLoadingDialog();
        AppToast.showError(AppResources.getString(2131887089));
        resetCard();


    }


    /**
     * A badge appears when the ENS name resolves to a non-empty address other than
     * transferData.to. After that, onApproveClick clicks the badge instead of continuing, which
     * opens the add-contact prompt.
     */
    public final void onEnsResolved(EnsAddressResponse response) {
        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo) && TextChecks.isNotEmpty(response.data) && !response.data.equalsIgnoreCase(transferData.to)) {
            binding.countBadge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Error handler for the ENS lookup. A failure leaves the badge hidden and shows nothing.
     */
    public static void ignoreError(Throwable e) {

    }

    private void resolveEnsAddress(String address) {
        BackendApiClient.sharedClient(getActivity()).a().R(address).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(response -> onEnsResolved(response), e -> ignoreError(e));
    }

    /**
     * Used for NFT transfers through checkNftContract. A recipient whose contractVersion on the
     * current network starts with "V1" gets the wallet dialog; anything else proceeds to
     * submitTransfer.
     */
    public final void onContractVersionChecked(GetWalletContractVersion response) {
        hideLoadingView();
        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            if (response.data != null && response.data.size() > 0) {
                for (int i = 0; i < response.data.size(); i++) {
                    if (response.data.get(i).network.equalsIgnoreCase(AccountUtils.getNetworkTypeName(APP.getInstance()))) {
                        if (response.data.get(i).contractVersion.startsWith("V1")) {
                            showWalletDialog();
                            return;
                        }
                    }
                }
            }
            submitTransfer();

        } else {
            hideLoadingView();
            AppToast.showError(AppResources.getString(2131887089));
        }
    }

    /**
     * Ends the token contract chain with a toast, and the card stays as it is.
     */
    public final void onNonCounterfactualError(Throwable e) {
        hideLoadingView();
        AppToast.showError(AppResources.getString(2131887089));
    }

    /**
     * The last step for tokens after onContractAddressResult. A counterfactual entry on the
     * current network gets the wallet dialog; otherwise submitTransfer runs.
     */
    public final void onNonCounterfactualResult(GetWalletContractVersion response) {
        hideLoadingView();
        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            if (response.data != null && response.data.size() > 0) {
                for (int i = 0; i < response.data.size(); i++) {
                    if (response.data.get(i).network.equalsIgnoreCase(AccountUtils.getNetworkTypeName(APP.getInstance()))) {
                        if (response.data.get(i).isCounterFactual) {
                            showWalletDialog();
                            return;
                        }
                    }
                }
            }
            submitTransfer();
        } else {
            hideLoadingView();
            AppToast.showError(AppResources.getString(2131887089));
        }
    }

    public final void onContractAddressResult(BaseResponseV3 response) {
        // A result string longer than 2 opens the wallet dialog. For example, "0x" has length 2
        // and continues with the version lookup. The data must be a Map with a String under
        // "result".
        if (response != null && response.getResultInfo().isSuccessful() && ((String) ((Map) response.getData()).get("result")).length() > 2) {
            hideLoadingView();
            showWalletDialog();
        } else {
            // The loading view stays up and is hidden by onNonCounterfactualResult or its error
            // handler.
            BackendApiClient.sharedClient(getContext()).a().d0().w(transferData.to).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(this::onNonCounterfactualResult, this::onNonCounterfactualError);
        }
    }

    public final void onContractAddressError(Throwable e) {
        hideLoadingView();
        AppToast.showError(AppResources.getString(2131887089));
    }

    /**
     * Uses the same length test as onContractAddressResult to tell Other Smart Wallet from Eoa
     * Wallet, and saves the type for a guardian recipient.
     */
    public final void onAddressCheckResult(BaseResponseV3 response) {
        hideLoadingView();
        if (response != null && response.getResultInfo().isSuccessful()) {
            String address = (String) ((Map) response.getData()).get("result");
            if (address.length() > 2) {
                isSmartWallet = true;
                saveAddressTypeToGuardian("Other Smart Wallet");
                updateAddressType("Other Smart Wallet");
                if (addressDialog != null)
                    addressDialog.z("Other Smart Wallet");
                if (transferData.toType.equalsIgnoreCase(TransferData.Layer_L2) && transferData.metaTxType != 501) {
                    canSetAmount = false;
                    binding.titleText.setText(String.format(AppResources.getString(2131886823), new Object[]{
                            AppResources.getLayer2Label(),
                            AppResources.getLayer1Label()
                    }));
                    binding.feeLayout.setVisibility(View.VISIBLE);
                }
            } else {
                isSmartWallet = false;
                // An Eoa Wallet type is stored for the guardian, but the summary gets an empty
                // type. While the summary is visible, hasAddressType turns false and Next stays
                // off until a type is picked in the address dialog.
                updateAddressType("");
                saveAddressTypeToGuardian("Eoa Wallet");
                if (addressDialog != null)
                    addressDialog.z("Eoa Wallet");
                checkAccountNonce();
            }
        } else {
            // A failed response is handled the same way as an Eoa Wallet answer.
            isSmartWallet = false;
            updateAddressType("");
            saveAddressTypeToGuardian("Eoa Wallet");
            if (addressDialog != null)
                addressDialog.z("Eoa Wallet");
            checkAccountNonce();
        }
    }

    /**
     * A thrown error only shows a toast. No type is set and the nonce check does not run.
     */
    public final void onAddressCheckError(Throwable e) {
        hideLoadingView();
        AppToast.showError(AppResources.getString(2131887089));

    }

    /**
     * Validates the entered amount for precision, sign and balance, and fills amount, count, value
     * and memo on transferData. It then either starts the smart-wallet checks or advances the
     * card.
     */
    private void submitTransfer() {
        allowActivation = true;
        transferData.setNeedAllowance(false);
        transferData.isSent = false;
        transferData.needApprove = false;
        transferData.officialApprove = 0;
        // Activation is requested only when the checkbox is selected and its layout is showing.
        if (binding.closeIcon.isSelected() && binding.gasLayout.getVisibility() == View.VISIBLE) {
            transferData.isActivateL2 = true;
        } else {
            transferData.isActivateL2 = false;
        }
        SoftInput.hide(binding.amountInput);
        String amount = binding.amountInput.getText().toString().trim();
        // In fiat mode the token amount sits in errorText, so that is the amount validated.
        if (fiatMode)
            amount = binding.errorText.getText().toString().trim();

        // an input equal to the shown balance text means the full balance
        if (amount.compareToIgnoreCase(binding.priceText.getText().toString()) == 0 || amount.compareToIgnoreCase(binding.valueText.getText().toString()) == 0)
            amount = balanceText;

        amount = amount.replace(",", "");
        // The decimal check runs only when a '.' appears after the first character. For example,
        // "1.234567" with precision 4 has 6 decimals and is refused, while ".5" is not checked
        // here.
        int pst = amount.indexOf(".");
        if (pst > 0) {
            String dc = amount.substring(pst + 1);
            int precision = TransferDataHelper.getAmountPrecision(getContext(), transferData);
            if (dc.length() > precision) {
                AppToast.showError(String.format(getActivity().getString(2131887341), String.valueOf(precision)));
                return;
            }
        }

        // A missing token address is resolved again here. If it is still empty after the tokenId
        // step, the transfer stops with an error.
        if (TextChecks.isEmpty(transferData.tokenAddress)) {
            transferData.tokenAddress = TransferDataBinder.resolveTokenAddress(getContext(), transferData);
        }
        // Tokens always recompute tokenId and pay the fee in the same token. NFTs keep their
        // tokenId unless it is -1.
        if (TransferData.TYPE_Token.equalsIgnoreCase(transferData.dataType)) {
            transferData.tokenId = TransferDataHelper.getLayer2TokenId(getContext(), transferData);
            transferData.feeTokenId = transferData.tokenId;
        } else if (transferData.tokenId == -1) {
            transferData.tokenId = TransferDataHelper.getLayer2TokenId(getContext(), transferData);
        }

        if (TextChecks.isEmpty(transferData.tokenAddress)) {
            AppToast.showError(AppResources.getString(2131886481));
            return;
        }

        transferData.amount = amount;
        transferData.count = amount;
        boolean startTransfer = false;
        // An empty amount resets the card instead of showing an error.
        if (TextChecks.isEmpty(amount) || TextChecks.isEmpty(balanceText)) {
            resetCard();
            return;
        }

        try {
            // Negative and unparseable amounts show the same message and stop. The key listener
            // lets '-' through, so this is where it is refused.
            if (new BigDecimal(transferData.amount).signum() < 0) {
                AppToast.showMessage(AppResources.getString(2131888566));
                return;
            }
        } catch (NumberFormatException e) {
            AppToast.showMessage(AppResources.getString(2131888566));
            return;
        }

        // For example, an amount of "2.5" against a balance of "2" is refused with a message that
        // contains the balance.
        if (new BigDecimal(transferData.amount).compareTo(new BigDecimal(balanceText)) > 0) {
            AppToast.showError(getResources().getString(2131886389, String.valueOf(balanceText)));

            return;
        }
        // An NFT count is used as the value directly, while a token amount is converted with
        // TransferDataHelper.toSmallestUnit.
        if (transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Nft))
            transferData.value = transferData.amount;
        else

            transferData.value = TransferDataHelper.toSmallestUnit(getContext(), transferData);
        transferData.memo = binding.inputField.getText().toString().trim();

        if (transferData.metaTxType == 600) {
            transferData.memo = "burn nft";
        }
        // A zero amount is allowed only for an L1 to L1 ETH transfer. Any other zero amount is
        // refused.
        if (new BigDecimal(transferData.amount).compareTo(BigDecimal.ZERO) == 0) {
            if (transferData.fromType.equalsIgnoreCase("L1") && transferData.toType.equalsIgnoreCase("L1") && transferData.token.equalsIgnoreCase("ETH")) {
                transferData.isSetAmount = true;
                notifyItemAdded(transferData);
                startTransfer = true;
            } else {
                AppToast.showMessage(AppResources.getString(2131888566));
                return;
            }

        } else {
            // For L2 sources isSetAmount is set but startTransfer stays false. They therefore skip
            // the smart-wallet checks and advance behind a loading dialog.
            transferData.isSetAmount = true;
            // only on L1
            if (transferData.fromType.equalsIgnoreCase("L1")) {
                notifyItemAdded(transferData);
                startTransfer = true;
            }
        }
        // Only smart wallets with startTransfer set go through the quota and allowance checks.
        // Other wallets, and all L2 sources, advance directly.
        if (AccountUtils.isSmartWallet(APP.getInstance()) && startTransfer) {
            prepareTransfer();
        } else {
            if (transferData.fromType.equalsIgnoreCase("L2"))
                ((BaseActivity) getActivity()).showLoadingDialog();
            notifyItemChanged();
        }
    }

    /**
     * When DailyLimitManager n() is true, the quota check runs on a new thread behind a loading
     * dialog and posts its result back with runOnUiThread. Otherwise checkAndTransfer runs at
     * once.
     */
    private void prepareTransfer() {
        if (DailyLimitManager.get(getContext()).n()) {
            ((BaseActivity) getActivity()).showLoadingDialog();
            new Thread(() -> {
                calculateRemainQuota();
            }).start();

        } else {
            checkAndTransfer();
        }
    }

    /**
     * Confirm handler of the quota dialog in checkAndTransfer. A token not at the zero address
     * still goes through the allowance check, while the zero address advances directly.
     * transferData.value must parse as a BigInteger.
     */
    public final void onApproveDialogConfirm(View view) {
        if (!transferData.tokenAddress.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
            checkTokenApproval(transferData.tokenAddress, new BigInteger(transferData.value));
        } else {
            notifyItemChanged();
        }
    }

    /**
     * Confirm handler of showApproveConfirm. The card advances with the allowance flags that
     * onAllowanceResult set.
     */
    public final void onNextClick(View view) {
        notifyItemChanged();
    }

    /**
     * Persists a changed type only for a guardian recipient on an Ethereum-family network. The
     * store is updated at once and the contact is saved on a new thread. An unchanged type code
     * writes nothing.
     */
    public final void saveAddressTypeToGuardian(String addressType) {
        if (isGuardianAddress && AccountUtils.isEthereumFamilyNetwork(APP.getInstance())) {
            Guardian guardian = GuardianContactStore.get(APP.getInstance()).j(transferData.to);
            int addrType = GuardianManager.nameToTypeCode(addressType);
            if (guardian.addressType != addrType) {
                guardian.addressType = addrType;
                GuardianContactStore.get(APP.getInstance()).s(guardian);
                new Thread(() -> {
                    saveGuardianInfo(guardian, addressType);
                }).start();
            }
        }
    }

    /**
     * Chooses one of three allowance queries, each ending in a handler that sets needAllowance and
     * advances. NFTs check isNftApproveAll for ExchangeContracts j(), metaTxType 501 checks
     * isTokenAllowance for GasTank f(), and other tokens read the DEX allowances, which are
     * compared with value.
     */
    public final void checkTokenApproval(String tokenAddress, BigInteger value) {
        ((BaseActivity) getActivity()).showLoadingDialog();
        if (transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Nft)) {
            BackendApiClient.sharedClient(APP.getInstance()).a().C(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()), new MetaTxModuleManager(getActivity()).isNftApproveAll(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()), ExchangeContracts.get(APP.getInstance()).j()), transferData.tokenAddress).I(IoScheduler.io()).v(SchedulerProvider.getScheduler())

                    .E(this::onNftApproveAllResponse, e -> onNftApproveAllError(e));
        } else if (transferData.metaTxType == 501) {
            BackendApiClient.sharedClient(APP.getInstance()).a().C(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()), new MetaTxModuleManager(getActivity()).isTokenAllowance(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()), GasTank.get(APP.getInstance()).f()), transferData.tokenAddress).I(IoScheduler.io()).v(SchedulerProvider.getScheduler())

                    .E(this::onErc20AllowanceResponse, e -> onErc20AllowanceError(e));
        } else {
            new DexClient().t(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()), tokenAddress).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(response -> onAllowanceResult(value, response), e -> onAllowanceResultError(e));
        }
    }

    /**
     * needAllowance is false only when the first decoded value is true. An empty result shows an
     * error and does not advance.
     */
    public final void onNftApproveAllResponse(ETHCallResponse response) {
        ((BaseActivity) getActivity()).hideLoadingDialog();
        if (response != null && TextChecks.isNotEmpty(response.result)) {
            List<Type> result = new MetaTxModuleManager(getActivity()).decodeNftApproveAll(response.result);
            if (result != null && (boolean) result.get(0).getValue()) {
                transferData.setNeedAllowance(false);
            } else {
                transferData.setNeedAllowance(true);
            }
            notifyItemChanged();
        } else {
            AppToast.showError(AppResources.getString(2131888573));
        }
        Log.i("", "");
    }


    /**
     * Any non-zero allowance counts as enough here, whatever the amount. Zero or a null decoding
     * sets needAllowance.
     */
    public final void onErc20AllowanceResponse(ETHCallResponse response) {
        ((BaseActivity) getActivity()).hideLoadingDialog();
        if (response != null && TextChecks.isNotEmpty(response.result)) {
            List<Type> result = new MetaTxModuleManager(getActivity()).decodeTokenAllowance(response.result);
            if (result != null && ((BigInteger) result.get(0).getValue()).compareTo(BigInteger.ZERO) != 0) {
                transferData.setNeedAllowance(false);
            } else {
                transferData.setNeedAllowance(true);
            }
            notifyItemChanged();
        } else {
            AppToast.showError(AppResources.getString(2131888573));
        }
        Log.i("", "");
    }

    /**
     * A failure stops the flow with a toast and leaves needAllowance as it was.
     */
    public final void onNftApproveAllError(Throwable e) {
        ((BaseActivity) getActivity()).hideLoadingDialog();
        AppToast.showError(AppResources.getString(2131888573));
        Log.i("", "");
    }

    public final void onErc20AllowanceError(Throwable e) {
        ((BaseActivity) getActivity()).hideLoadingDialog();
        AppToast.showError(AppResources.getString(2131888573));
        Log.i("", "");
    }


    /**
     * An allowance is needed when the first listed allowance is below value. Allowance "100" with
     * value 250 sets needAllowance and old value "100", so the confirm dialog appears. "0" with
     * 250 sets needAllowance but advances at once, since the old value is not above zero. "300",
     * or an empty list, needs none.
     */
    public final void onAllowanceResult(BigInteger value, BaseResponseV3 response) {
        ((BaseActivity) getActivity()).hideLoadingDialog();
        if (response == null || !ActivityStatusUtils.isResultSuccess(response.getResultInfo())) {
            // FunnelAnalytics records step 10 for an unsuccessful response here and step 11 for a
            // thrown error in onAllowanceResultError.
            FunnelAnalytics.logTransferStep(10);
            AppToast.showError(AppResources.getString(2131888573));
            return;
        }

        BigInteger totalAllowance = BigInteger.valueOf(0);
        GetAllowancesResponse origData = (GetAllowancesResponse) response.getData();
        List<String> allowances = origData.allowances;
        if (allowances != null && allowances.size() > 0
                && new BigInteger(allowances.get(0)).compareTo(new BigInteger(value.toString())) < 0) {
            transferData.setOldApproveValue(allowances.get(0));
            // Any positive total marks the allowance as needed. The constant is only compared with
            // zero below.
            totalAllowance = Numeric.toBigInt("0xffffffffffffffffffffffff");
        } else {
            transferData.setOldApproveValue("");
        }

        if (totalAllowance.compareTo(BigInteger.ZERO) > 0)
            transferData.setNeedAllowance(true);
        else {
            transferData.setNeedAllowance(false);
        }

        if (transferData.needAllowance && TextChecks.isNotEmpty(transferData.getOldApproveValue()) && BigDecimal.ZERO.compareTo(new BigDecimal(transferData.getOldApproveValue())) < 0) {
            showApproveConfirm();
        } else {
            notifyItemChanged();
        }
    }

    public final void onAllowanceResultError(Throwable e) {
        ((BaseActivity) getActivity()).hideLoadingDialog();
        FunnelAnalytics.logTransferStep(11);
        AppToast.showError(AppResources.getString(2131888573));
    }

    /**
     * Runs off the main thread. It reads the remaining daily quota, deducts a token transfer
     * unless the recipient counts as a guardian, and sets needApprove when the transfer exceeds
     * the quota. Every exit posts its UI work with runOnUiThread.
     */
    public final void calculateRemainQuota() {

        try {
            BigDecimal remainQuota = BigDecimal.ZERO;
            // An empty token address stops the check with a toast posted to the UI thread.
            if (TextChecks.isEmpty(transferData.tokenAddress)) {
                getActivity().runOnUiThread(() -> {
                    showInvalidTokenToast();
                });
                return;
            }
            boolean hasError = false;
            boolean isGuardian = WalletScreenHelper.isTrustedAddress(getActivity(), transferData.to);
            // Without lia.F0 and lia.B0, an L1 to L2 transfer counts as a guardian recipient, so
            // it skips the quota deduction. With either flag set, L1 to L2 checks the sending
            // wallet instead of the recipient, using the GasTank address for metaTxType 501.
            if (!AccountUtils.isV2OrLaterWallet(getActivity()) && !AccountUtils.isFeatureDisabled(getActivity())) {
                if (transferData.fromType.equalsIgnoreCase("L1") && transferData.toType.equalsIgnoreCase("L2")) {
                    isGuardian = true;
                }

            } else {
                if (transferData.fromType.equalsIgnoreCase("L1") && transferData.toType.equalsIgnoreCase("L2")) {
                    isGuardian = WalletScreenHelper.isTrustedAddress(getActivity(), ExchangeContracts.get(APP.getInstance()).j());
                    if (transferData.metaTxType == 501) {
                        isGuardian = WalletScreenHelper.isTrustedAddress(getActivity(), GasTank.get(APP.getInstance()).f());
                    }

                }

            }

            // remainQuota is read after the guardian decision. A guardian recipient, or an NFT,
            // leaves it unchanged.
            remainQuota = new BigDecimal(DailyLimitManager.get(getContext()).l(getContext()));
            if (!isGuardian) {
                // DailyLimitManager h(true, null) is called for every non-guardian recipient, NFTs
                // included, before any deduction.
                DailyLimitManager.get(getContext()).h(true, null);
                if (transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Token)) {
                    BigDecimal transferTotal = new BigDecimal(transferData.getValue());
                    // For tokens other than ETH, the value is priced by a backend call made inside
                    // this thread, and its data replaces the total. A failed or empty price stops
                    // the transfer with a toast.
                    if (!transferData.token.equals("ETH")) {
                        HebaoTokenPriceResponse priceResponse = (HebaoTokenPriceResponse) BackendApiClient.sharedClient(getContext()).a().b.B(AccountUtils.getContractWalletApiKey(getContext()), transferData.tokenAddress, new BigInteger(transferData.getValue())).K().c();
                        if (priceResponse == null || !ActivityStatusUtils.isResultSuccess(priceResponse.resultInfo) || !TextChecks.isNotEmpty(priceResponse.data)) {
                            getActivity().runOnUiThread(() -> {
                                onTokenPriceFailed();
                            });
                            return;
                        } else {
                            transferTotal = new BigDecimal(priceResponse.data);
                        }


                    }
                    // For example, a quota of 100 and a total of 30 leave 70, which is stored. A
                    // total of 130 sets needApprove and stores nothing.
                    if (remainQuota.subtract(transferTotal).doubleValue() < 0) {
                        hasError = true;
                    } else {
                        remainQuota = remainQuota.subtract(transferTotal);
                    }
                }

            }

            if (hasError) {
                transferData.needApprove = true;
            } else {
                transferData.needApprove = false;
                transferData.setRemainQuota(remainQuota);
            }
            getActivity().runOnUiThread(() -> {
                continueTransfer();
            });
        } catch (Exception e) {
            // Any exception, including a parse failure of the value or the price, ends with the
            // generic error toast.
            getActivity().runOnUiThread(() -> {
                onCheckFailed();
            });
        }
    }

    /**
     * Posted from calculateRemainQuota when pricing fails. Besides the toast, it only closes the
     * loading dialog.
     */
    public final void onTokenPriceFailed() {
        AppToast.showError(AppResources.getString(2131887089));
        ((BaseActivity) getActivity()).hideLoadingDialog();
    }

    /**
     * Posted after a successful quota check. It closes the dialog before the allowance step.
     */
    public final void continueTransfer() {
        ((BaseActivity) getActivity()).hideLoadingDialog();
        checkAndTransfer();
    }

    public final void onCheckFailed() {
        AppToast.showError(AppResources.getString(2131887089));
        ((BaseActivity) getActivity()).hideLoadingDialog();
    }

    /**
     * The last gate before advancing. It may ask the user to confirm a quota excess, then runs the
     * allowance check for L1 to L2 tokens or advances directly.
     */
    private void checkAndTransfer() {
        boolean isGuardian = WalletScreenHelper.isTrustedAddress(getActivity(), transferData.to);
        // isCounterFactual holds whether ExchangeContracts j() is a trusted address. For
        // metaTxType 501 it checks the GasTank f() address instead, or UserOpManager z() for the
        // zero address.
        boolean isCounterFactual = WalletScreenHelper.isTrustedAddress(getActivity(), ExchangeContracts.get(APP.getInstance()).j());
        if (transferData.metaTxType == 501) {
            isCounterFactual = WalletScreenHelper.isTrustedAddress(getActivity(), GasTank.get(APP.getInstance()).f());
            // For metaTxType 501 with the zero address, which stands for ETH as in initData, the
            // check uses the UserOpWallet address instead of the GasTank one.
            if (transferData.tokenAddress.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
                isCounterFactual = WalletScreenHelper.isTrustedAddress(getActivity(), UserOpManager.getInstance(APP.getInstance()).z());
            }
        }

        // The quota dialog appears only for a V2-or-later wallet whose checked address is not
        // trusted, when the quota is exceeded for a trusted recipient on an L1 to L2 move. Its
        // confirm runs onApproveDialogConfirm.
        if (AccountUtils.isV2OrLaterWallet(getActivity()) && !isCounterFactual) {
            if (transferData.needApprove && isGuardian && transferData.fromType.equalsIgnoreCase("L1") && transferData.toType.equalsIgnoreCase("L2")) {
                new AppAlertDialog(getActivity()).E(8).p(AppResources.getString(2131888591)).y(AppResources.getString(2131886641)).u(AppResources.getString(2131886457))
                        .x(this::onApproveDialogConfirm).show();
                return;
            }
        }


        // L1 to L2 tokens not at the zero address still need an allowance check with the converted
        // value. Everything else advances.
        if (transferData.fromType.equalsIgnoreCase("L1") && transferData.toType.equalsIgnoreCase("L2") && !transferData.tokenAddress.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
            checkTokenApproval(transferData.tokenAddress, new BigInteger(transferData.value));
        } else
            notifyItemChanged();
    }

    /**
     * Shown when the quota check finds no token address.
     */
    public static void showInvalidTokenToast() {
        AppToast.showError(AppResources.getString(2131886481));
    }

    /**
     * Error handler of checkNftContract's lookup. The card stays as it is.
     */
    public final void onContractCheckError(Throwable e) {
        hideLoadingView();
        AppToast.showError(AppResources.getString(2131887089));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the keyboard watcher started in initListener, and stops further polling from being
        // scheduled, since the timer's handler writes to the binding.
        KeyboardWatcher.stopWatching();
        if (approveTimer != null) {
            approveTimer.cancel();
            approveTimer = null;
        }
    }

    /**
     * Builds a fresh dialog. A selection saves the picked type for a guardian recipient and
     * applies it to the summary.
     */
    private void initAddressDialog() {
        addressDialog = null;
        addressDialog = new AddressOriginSelectDialog(getActivity()).y(new AddressOriginSelectDialog.b() {
            @Override
            public void a(String name) {
                saveAddressTypeToGuardian(name);
                updateAddressType(name);
            }
        });
    }

    /**
     * The first line depends on DailyLimitManager n() and needApprove. The dialog's confirm
     * advances through onNextClick.
     */
    public final void showApproveConfirm() {
        StringBuffer stringBuffer = new StringBuffer();
        if (DailyLimitManager.get(getContext()).n()) {
            if (transferData.needApprove) {
                stringBuffer.append(AppResources.getString(2131886314)).append("\n");
            } else {
                stringBuffer.append(AppResources.getString(2131886317)).append("\n");
            }
        } else {
            stringBuffer.append(AppResources.getString(2131886317)).append("\n");
        }
        stringBuffer.append(AppResources.getString(2131886315)).append("\n").append(AppResources.getString(2131886316));

        new AppAlertDialog(getActivity()).p(stringBuffer.toString()).x(v -> onNextClick(v)).u(AppResources.getString(2131886457))
                .y(AppResources.getString(2131886641)).E(8).show();

    }

    /**
     * Resets the approve views to their idle state and wires confirmButton to onApproveToggleClick
     * and cancelButton to onApproveSelectedClick. updateAllowanceView then decides whether these
     * views are shown.
     */
    public final void initApproveView() {

        binding.tokenLayout.setVisibility(View.GONE);
        binding.nextButton.setVisibility(View.VISIBLE);
        cancelApproveTimer();
        binding.confirmButton.setText(AppResources.getString(2131886284));
        binding.confirmButton.setButtonBackgroundColor(AppResources.getColorWithAlpha(2131100702, 0.5f));
        binding.confirmButton.setTextColor(AppResources.getColor(2131100704));
        binding.confirmButton.setTextLeftDrawable(0);
        cancelButton.setText(AppResources.getString(2131888325));
        binding.confirmButton.setOnClickListener(this::onApproveToggleClick);
        cancelButton.setOnClickListener(this::onApproveSelectedClick);
        updateAllowanceView();


    }

    /**
     * Click handler of Next, and a no-op until nextButton is selected. It runs the wallet, token
     * and address checks, then routes to a contract check or straight to submitTransfer.
     */
    private void onApproveClick(View view) {
        if (!binding.nextButton.isSelected()) return;
        if (DoubleTapGuard.isFastClick(1L))
            return;
        // A visible ENS-mismatch badge takes over the click, so the transfer cannot continue while
        // the badge shows.
        if (binding.countBadge.getVisibility() == View.VISIBLE) {
            binding.countBadge.callOnClick();
            return;
        }
        transferData.approveInSetCount = false;
        if (transferData.fromType.equalsIgnoreCase("l1")) {
            if (AccountUtils.isDexWalletReady(APP.getInstance()) != true) {
                AppToast.showHint(AppResources.getString(2131889075));
                return;
            }
        } else if (transferData.fromType.equalsIgnoreCase("l2")) {
            if (!WalletCreateManager.checkAndPrompt((BaseActivity) getActivity(), AppResources.getString(2131888325), "L2Others"))
                return;
        }

        // Tokens whose symbol starts with "LP-" cannot be sent to L1.
        if (transferData.token.startsWith("LP-") && transferData.toType.equalsIgnoreCase("l1")) {
            AppToast.showHint(AppResources.getString(2131887441));
            return;
        }
        // Sending to the same address on the same layer is refused.
        if (transferData.from.equalsIgnoreCase(transferData.to) && transferData.fromType.equalsIgnoreCase(transferData.toType)) {
            AppToast.showMessage(AppResources.getString(2131886656));
            return;
        }

        // An L2 target needs the token to be known to SharedTokenManager.getShared(...).v, except for metaTxType 501.
        if (transferData.toType.equalsIgnoreCase("l2") && TransferData.TYPE_Token.equalsIgnoreCase(transferData.dataType)
                && transferData.metaTxType != 501 && SharedTokenManager.getShared(APP.getInstance()).v(transferData.tokenAddress) == null) {
            AppToast.showError(AppResources.getString(2131886088));
            return;
        }
        // The first branch needs ExchangeContracts o to return true for the token address; the
        // second needs an NFT. Since && binds tighter than ||, either branch applies when the
        // target is not L2, or when the source is not L2 and the wallet is older than V2. An L2 to
        // L2 transfer therefore goes to submitTransfer.
        if (ExchangeContracts.get(APP.getInstance()).o(transferData.tokenAddress) && (!transferData.fromType.equalsIgnoreCase("l2") &&
                !AccountUtils.isV2OrLaterWallet(getActivity()) || !transferData.toType.equalsIgnoreCase("l2")))

            checkAddressContract();
        else if (transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Nft) && (!transferData.fromType.equalsIgnoreCase("l2") &&
                !AccountUtils.isV2OrLaterWallet(getActivity()) || !transferData.toType.equalsIgnoreCase("l2")))

            checkNftContract();
        else
            submitTransfer();
    }

    /**
     * For NFTs, pre-V2 wallets on L1 get the wallet dialog without a lookup. Others read the
     * contract versions and continue in onContractVersionChecked.
     */
    public final void checkNftContract() {
        if (!AccountUtils.isV2OrLaterWallet(APP.getInstance()) && transferData.fromType.equalsIgnoreCase(TransferData.Layer_L1)) {
            showWalletDialog();
            return;
        }
        BackendApiClient.sharedClient(getContext()).a().d0().w(transferData.to).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(this::onContractVersionChecked, this::onContractCheckError);
    }

    /**
     * The label names the target: one string for L1 to L1, one for L1 to L2, and a default for the
     * rest. The dialog's confirm resets the card.
     */
    private void showWalletDialog() {
        String targetLayer = AppResources.getString(2131889123);
        if (transferData.fromType.equalsIgnoreCase("l1") && transferData.toType.equalsIgnoreCase("l1")) {
            targetLayer = AppResources.getString(2131888593);

        } else if (transferData.fromType.equalsIgnoreCase("l1") && transferData.toType.equalsIgnoreCase("l2")) {
            targetLayer = AppResources.getString(2131886782);
        }
        new AppAlertDialog(getActivity()).w(View.GONE).y(AppResources.getString(2131886598)).C(String.format(AppResources.getString(2131888533), targetLayer)).x(this::onCancelClick).show();

    }

    /**
     * Click handler of confirmButton. It acts only while the button is selected, which
     * updateApproveButton and resetApproveButton set and onAllowanceSet clears. It marks the
     * allowance as needed from this card and advances.
     */
    public final void onApproveToggleClick(View view) {

        if (!view.isSelected())
            return;
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }

        transferData.setNeedAllowance(true);
        transferData.approveInSetCount = true;
        notifyItemChanged();
    }

    /**
     * Click handler of cancelButton, which updateNextButton selects only when Next is enabled and
     * an allowance has been set. It forwards the click to Next.
     */
    public final void onApproveSelectedClick(View view) {
        if (!view.isSelected())
            return;
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }
        binding.nextButton.callOnClick();
    }

    /**
     * Non-null while polling. startApproveTimer returns early when it exists, so only one timer
     * runs at a time.
     */
    public Timer approveTimer;
    public boolean timerRunning = false;
    /**
     * The approval being polled. It is a hash starting with 0x until the activities list gives its
     * numeric id, or it can be several ids joined by "-".
     */
    public String approveId;

    /**
     * Starts polling every 5000 ms with no initial delay and shows the pending state on
     * confirmButton.
     */
    private void startApproveTimer() {
        if (approveTimer != null)
            return;
        timerRunning = true;
        binding.confirmButton.setText(AppResources.getString(2131886326));
        binding.confirmButton.startLoading();
        binding.confirmButton.setButtonBackgroundColor(AppResources.getColorWithAlpha(2131100702, 0.5f));
        approveTimer = new Timer();
        // polls the wallet activities every 5 seconds for the pending approval
        approveTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.i("approveId", "timer run " + approveId);
                // The query asks for the current wallet's activities at offset 0 with a limit of
                // 20. NFT transfers add the nftTypes filter "1,2".
                HashMap<String, Object> map = new HashMap<>();
                map.put("wallet", CurrentWalletState.getCurrentWalletAddress(APP.getInstance()));
                approveId.toLowerCase().startsWith("0x");
                map.put("offset", 0);
                map.put("limit", 20);
                map.put("cost", Boolean.FALSE);
                if (transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Nft))
                    map.put("nftTypes", "1,2");
                BackendApiClient.sharedClient(getActivity()).a().E(AccountUtils.getContractWalletApiKey(APP.getInstance()), map).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(this::onApproveStatusResponse, this::onTimerError);
            }


            private void onTimerError(Throwable e) {
                Log.i("approveId", "timer error " + e.getMessage());
            }

            private void onApproveStatusResponse(GetActivitiesResponse response) {
                Log.i("approveId", "timer run  data back " + approveId);
                // A failed or missing response stops polling and makes the button clickable again.
                if (response == null || response.resultInfo.isSuccessful() != true) {
                    resetApproveButton();
                    return;
                }

                if (response.data.size() > 0) {
                    boolean found = false;
                    if (approveId.toUpperCase().startsWith("0X")) {
                        // replace a stored tx hash with the activity id once it is known
                        for (int i = 0; i < response.data.size(); i++) {
                            // A stored hash is matched by txHash on a non-local activity with a
                            // non-zero id, or by a userOpHash that the stored text contains. The
                            // id then replaces the hash both in the preference string and in
                            // approveId.
                            if (approveId.equalsIgnoreCase(response.data.get(i).txHash) && response.data.get(i).extra != null && response.data.get(i).extra.localData != true && response.data.get(i).id != 0) {
                                String approveIds = (String) WalletPrefsStore.readValue(getActivity(), "quanolio:APPROVEIDS", "");
                                approveIds = approveIds.replace(approveId, String.valueOf(response.data.get(i).id));
                                WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:APPROVEIDS", approveIds);
                                approveId = String.valueOf(response.data.get(i).id);
                                found = true;
                            } else if (response.data.get(i).extra != null && response.data.get(i).extra.userOperationDatas != null
                                    && response.data.get(i).extra.userOperationDatas.userOpEvent != null && approveId.toLowerCase().contains(response.data.get(i).extra.userOperationDatas.userOpEvent.userOpHash.toLowerCase())
                                    && response.data.get(i).id != 0
                            ) {
                                String approveIds = (String) WalletPrefsStore.readValue(getActivity(), "quanolio:APPROVEIDS", "");
                                approveIds = approveIds.replace(approveId, String.valueOf(response.data.get(i).id));
                                WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:APPROVEIDS", approveIds);
                                approveId = String.valueOf(response.data.get(i).id);
                                found = true;
                            }
                        }
                        // If the hash was not matched, the entry is cleared and the button reset,
                        // unless UserOpManager.getInstance(...).G() holds. In that case the hash is kept and the next
                        // tick retries.
                        if (!found && !UserOpManager.getInstance(APP.getInstance()).G()) {
                            clearApproveIds();
                            resetApproveButton();
                            return;
                        }


                    }
                    // If approveId is still a hash after the matching above, the handler waits for
                    // the next tick.
                    if (approveId.toUpperCase().startsWith("0X"))
                        return;
                    found = false;
                    for (int i = 0; i < response.data.size(); i++) {
                        // The id is matched against each "-"-joined stored id. The first matching
                        // activity decides the outcome, and the loop stops there.
                        if (Arrays.asList(approveId.split("-")).contains(String.valueOf(response.data.get(i).id))) {
                            found = true;
                            // hebaoTxType 203 clears the entry and resets the button, the same as
                            // a failure.
                            if (response.data.get(i).hebaoTxType == 203) {
                                clearApproveIds();
                                resetApproveButton();
                                return;
                            }
                            // Status 0 keeps the pending look. Status 1 finishes the approval and
                            // stops polling. Any other status clears the entry so the user can
                            // approve again.
                            if (response.data.get(i).status == 0) {
                                Log.i("approveId", "timer run  data back pending");
                                // pending
                                binding.confirmButton.setText(AppResources.getString(2131886326));
                                binding.confirmButton.startLoading();
                                binding.confirmButton.setButtonBackgroundColor(AppResources.getColorWithAlpha(2131100702, 0.5f));
                            } else if (response.data.get(i).status == 1) {
                                Log.i("approveId", "timer run  data back success");
                                cancelApproveTimer();
                                clearApproveIds();
                                onAllowanceSet();
                            } else {
                                Log.i("approveId", "timer run  data back error");
                                clearApproveIds();
                                // resend
                                resetApproveButton();
                            }
                            break;
                        }
                    }
                    // If none of the listed activities carries the id, the entry is dropped and
                    // the button is reset.
                    if (!found) {
                        clearApproveIds();
                        resetApproveButton();
                    }
                } else {
                    // An empty list also drops the entry and resets the button.
                    clearApproveIds();
                    resetApproveButton();
                }

            }
        }, 0, 5000);
    }

    /**
     * Can be called with no timer running; timerRunning is cleared either way.
     */
    private void cancelApproveTimer() {
        if (approveTimer != null) {
            approveTimer.cancel();
            approveTimer = null;
        }
        timerRunning = false;
    }

    /**
     * Stops polling and makes confirmButton selectable, so onApproveToggleClick accepts the next
     * click.
     */
    private void resetApproveButton() {
        cancelApproveTimer();
        binding.confirmButton.setText(AppResources.getString(2131886284));
        binding.confirmButton.stopLoading();
        binding.confirmButton.setSelected(true);
    }

    // removes the stored approval entry of the current token
    private void clearApproveIds() {
        // Keeps every comma-separated entry that does not start with the token address. For
        // example, "a1-5,b2-7" for token a1 becomes "b2-7" once the trailing comma is cut.
        String approveAddrs = "";
        String approveIds = (String) WalletPrefsStore.readValue(getActivity(), "quanolio:APPROVEIDS", "");
        if (approveIds.contains(",")) {
            String[] idArray = approveIds.split(",");
            for (int i = 0; i < idArray.length; i++) {
                if (!idArray[i].toLowerCase().startsWith(transferData.tokenAddress.toLowerCase())) {
                    approveAddrs += idArray[i];
                    if (TextChecks.isNotEmpty(approveAddrs))
                        approveAddrs += ",";
                }
            }
        } else {
            // A single entry is removed only when it starts with the token address, compared in
            // lower case.
            if (approveIds.toLowerCase().startsWith(transferData.tokenAddress.toLowerCase()))
                approveAddrs = "";
            else
                approveAddrs = approveIds;
        }
        if (approveAddrs.endsWith(","))
            approveAddrs = approveAddrs.substring(0, approveAddrs.length() - 1);
        WalletPrefsStore.writeValue(getActivity(), "quanolio:APPROVEIDS", approveAddrs);
    }

    /**
     * Shows the approval as done and deselects confirmButton, so later clicks on it are ignored.
     * updateNextButton is rerun with Next's current state, so cancelButton can now become
     * selectable.
     */
    public final void onAllowanceSet() {

        AppToast.showHint(AppResources.getString(2131886325));
        transferData.setSetAllowance(true);
        binding.confirmButton.setText(AppResources.getString(2131886323));
        binding.confirmButton.setTextColor(AppResources.getColor(2131100705));
        binding.confirmButton.stopLoading();
        binding.confirmButton.setSelected(false);
        binding.confirmButton.setTextLeftDrawable(2131231376);
        binding.confirmButton.setButtonBackground(2131231060);

        binding.approveTitleText.setTextColor(AppResources.getColor(2131100705));
        binding.hintText.setTextColor(AppResources.getColor(2131099836));
        binding.approveCheckImage.setImageDrawable(AppResources.getDrawable(2131689473));
        updateNextButton(binding.nextButton.isSelected());

    }

    /**
     * Uses the same three queries as checkTokenApproval, but the handlers only switch between the
     * approve layout and Next instead of advancing.
     */
    public final void checkAllowance(String tokenAddress) {
        ((BaseActivity) getActivity()).showLoadingDialog();
        if (transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Nft)) {
            BackendApiClient.sharedClient(APP.getInstance()).a().C(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()), new MetaTxModuleManager(getActivity()).isNftApproveAll(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()), ExchangeContracts.get(APP.getInstance()).j()), transferData.tokenAddress).I(IoScheduler.io()).v(SchedulerProvider.getScheduler())
                    .E(this::onNftApproveAllStatus, e -> onNftApproveAllFailure(e));
        } else if (transferData.metaTxType == 501) {
            BackendApiClient.sharedClient(APP.getInstance()).a().C(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()), new MetaTxModuleManager(getActivity()).isTokenAllowance(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()), GasTank.get(APP.getInstance()).f()), transferData.tokenAddress).I(IoScheduler.io()).v(SchedulerProvider.getScheduler())
                    .E(this::onErc20AllowanceStatus, e -> onErc20AllowanceFailure(e));
        } else {


            new DexClient().t(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()), tokenAddress).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(
                    this::onAllowanceStatusResult, e -> onAllowanceStatusError(e));

        }
    }

    public final void onNftApproveAllStatus(ETHCallResponse response) {
        ((BaseActivity) getActivity()).hideLoadingDialog();
        if (response != null && TextChecks.isNotEmpty(response.result)) {
            List<Type> result = new MetaTxModuleManager(getActivity()).decodeNftApproveAll(response.result);
            if (result != null && (boolean) result.get(0).getValue()) {
                binding.tokenLayout.setVisibility(View.GONE);
                binding.nextButton.setVisibility(View.VISIBLE);
            } else {
                binding.tokenLayout.setVisibility(View.VISIBLE);
                binding.nextButton.setVisibility(View.GONE);
                updateApproveButton();
            }

        } else {
            AppToast.showError(AppResources.getString(2131888573));
        }
        Log.i("", "");
    }

    public final void onErc20AllowanceStatus(ETHCallResponse response) {
        ((BaseActivity) getActivity()).hideLoadingDialog();
        if (response != null && TextChecks.isNotEmpty(response.result)) {
            List<Type> result = new MetaTxModuleManager(getActivity()).decodeTokenAllowance(response.result);
            // Any non-zero allowance shows Next. Otherwise the approve layout appears, and
            // updateApproveButton resumes polling for a stored pending approval.
            if (result != null && ((BigInteger) result.get(0).getValue()).compareTo(BigInteger.ZERO) != 0) {
                binding.tokenLayout.setVisibility(View.GONE);
                binding.nextButton.setVisibility(View.VISIBLE);
            } else {
                binding.tokenLayout.setVisibility(View.VISIBLE);
                binding.nextButton.setVisibility(View.GONE);
                updateApproveButton();
            }
        } else {
            AppToast.showError(AppResources.getString(2131888573));
        }
        Log.i("", "");
    }

    /**
     * An error leaves both layouts as they were.
     */
    public final void onNftApproveAllFailure(Throwable e) {
        ((BaseActivity) getActivity()).hideLoadingDialog();
        AppToast.showError(AppResources.getString(2131888573));
        Log.i("", "");
    }

    public final void onErc20AllowanceFailure(Throwable e) {
        ((BaseActivity) getActivity()).hideLoadingDialog();
        AppToast.showError(AppResources.getString(2131888573));
        Log.i("", "");
    }

    /**
     * Unlike onAllowanceResult, any positive allowance is enough here. Zero, or an empty list,
     * shows the approve layout.
     */
    public final void onAllowanceStatusResult(BaseResponseV3 response) {

        ((BaseActivity) getActivity()).hideLoadingDialog();
        if (response == null || !ActivityStatusUtils.isResultSuccess(response.getResultInfo())) {
            AppToast.showError(AppResources.getString(2131888573));
            return;
        }

        BigInteger totalAllowance = BigInteger.valueOf(0);
        GetAllowancesResponse origData = (GetAllowancesResponse) response.getData();
        List<String> allowances = origData.allowances;
        if (allowances != null && allowances.size() > 0) {
            totalAllowance = new BigInteger(allowances.get(0));
            if (totalAllowance.compareTo(BigInteger.ZERO) > 0) {
                binding.tokenLayout.setVisibility(View.GONE);
                binding.nextButton.setVisibility(View.VISIBLE);
            } else {
                binding.tokenLayout.setVisibility(View.VISIBLE);
                binding.nextButton.setVisibility(View.GONE);
                updateApproveButton();
            }

        } else {
            binding.tokenLayout.setVisibility(View.VISIBLE);
            binding.nextButton.setVisibility(View.GONE);
            updateApproveButton();
        }


    }

    public final void onAllowanceStatusError(Throwable e) {
        ((BaseActivity) getActivity()).hideLoadingDialog();
        AppToast.showError(AppResources.getString(2131888573));
    }

    /**
     * Finds the stored entry for the current token. When the entry holds an id after its first
     * "-", polling resumes. For example, "a1-5,b2-7" for token b2 gives approveId "7".
     */
    public final void updateApproveButton() {
        approveId = null;
        String approveIds = (String) WalletPrefsStore.readValue(getActivity(), "quanolio:APPROVEIDS", "");
        if (TextChecks.isNotEmpty(approveIds) && approveIds.toLowerCase().contains(transferData.tokenAddress.toLowerCase())) {
            if (approveIds.contains(",")) {
                String[] idArray = approveIds.split(",");
                for (int i = 0; i < idArray.length; i++) {
                    if (idArray[i].toLowerCase().contains(transferData.tokenAddress.toLowerCase())) {
                        approveIds = idArray[i];
                        break;
                    }
                }
            }
            if (approveIds.contains("-")) {
                approveId = approveIds.substring(approveIds.indexOf("-") + 1);
                startApproveTimer();
            } else {
                // An entry without "-" holds no id. It is removed from the lower-cased preference
                // string, and nothing is polled.
                String approveIds2 = (String) WalletPrefsStore.readValue(getActivity(), "quanolio:APPROVEIDS", "");
                approveIds2 = approveIds2.toLowerCase().replace(approveIds.toLowerCase(), "");
                WalletPrefsStore.writeValue(getActivity(), "quanolio:APPROVEIDS", approveIds2);
            }
        }

        // A pending id shows the loading state; otherwise the button is idle and selectable.
        if (TextChecks.isNotEmpty(approveId)) {
            binding.confirmButton.setText(AppResources.getString(2131886326));
            binding.confirmButton.startLoading();
            binding.confirmButton.setButtonBackgroundColor(AppResources.getColorWithAlpha(2131100702, 0.5f));
        } else {
            binding.confirmButton.setText(AppResources.getString(2131886284));
            binding.confirmButton.stopLoading();
            binding.confirmButton.setSelected(true);
        }
    }

    /**
     * Applies a recipient type to the summary and fee views and recomputes Next. Nothing happens
     * while the summary is hidden, which initListener arranges for metaTxType 501, 503 and 600,
     * isTaikoNetwork, L1 to L1 and own-wallet transfers.
     */
    public final void updateAddressType(String type) {
        if (binding.summaryLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        // An empty type shows a placeholder label and disables Next.
        if (TextChecks.isEmpty(type)) {
            transferData.addressType = "";
            addressText.setText(AppResources.getString(2131888310));
            addressText.setTextColor(AppResources.getColor(2131099837));
            hasAddressType = false;
            updateNextButton(false);
        } else {
            hasAddressType = true;
            if (TransferData.Layer_L2.equalsIgnoreCase(transferData.toType)) {
                if (type.equalsIgnoreCase("Eoa Wallet")) {
                    // For an Eoa Wallet on L2 the fee layout follows accountDeployed, and
                    // gasLayout reappears only when the fee has already loaded.
                    if (accountDeployed) {
                        binding.feeLayout.setVisibility(View.GONE);
                    } else {
                        binding.feeLayout.setVisibility(View.VISIBLE);
                        if (feeLoaded)
                            binding.gasLayout.setVisibility(View.VISIBLE);
                    }
                    binding.titleText.setText(String.format(AppResources.getString(2131886822), new Object[]{
                            AppResources.getLayer2Label(),
                            AppResources.getLayer2Label()
                    }));
                } else if (type.equalsIgnoreCase("Exchange Binance")
                        || type.equalsIgnoreCase("Exchange Huobi")
                        || type.equalsIgnoreCase("Exchange Others")) {
                    // The three Exchange types show their own title, hide the activation option
                    // and clear hasAddressType, so Next stays disabled for them.
                    binding.titleText.setText(AppResources.getString(2131888574));
                    binding.feeLayout.setVisibility(View.VISIBLE);
                    binding.gasLayout.setVisibility(View.GONE);
                    hasAddressType = false;
                }
            }

            transferData.addressType = type;
            addressText.setText(TransferDataHelper.receiverTypeLabel(type, transferData.toType));
            addressText.setTextColor(AppResources.getColor(2131099836));
            // Next needs TextChecks.isNotEmpty on the amount text, a known address type and canSetAmount.
            updateNextButton(TextChecks.isNotEmpty(binding.amountInput.getText().toString()) && hasAddressType == true && canSetAmount);
        }
    }

    /**
     * Opens the address-type dialog, creating it first if onCardShown has cleared it.
     */
    private void onShowAddressDialog(View view) {
        if (DoubleTapGuard.isFastClick(2L))
            return;
        if (addressDialog != null) {
            addressDialog.show();
        } else {
            initAddressDialog();
            addressDialog.show();
        }
    }

    /**
     * Toggles the activation checkbox. submitTransfer reads its selection, together with gasLayout
     * visibility, into isActivateL2.
     */
    private void onActivateL2Click(View view) {
        if (DoubleTapGuard.isFastClick(1L))
            return;
        if (binding.closeIcon.isSelected()) {
            binding.closeIcon.setSelected(false);
        } else {
            binding.closeIcon.setSelected(true);
        }
    }

    public final void onCancelClick(View view) {
        resetCard();
    }

    /**
     * Offers to add the recipient as a contact, and does nothing before transferData is set.
     */
    private void onAddGuardianPrompt(View view) {
        if (transferData == null)
            return;
        new AppAlertDialog(getActivity()).C(AppResources.getString(2131886660)).p(AppResources.getString(2131886663)).w(View.GONE).y(AppResources.getString(2131888682))
                .x(this::onAddContactClick).show();
    }

    /**
     * Starts AddGuardianActivity with the recipient address, its ENS name and the string
     * "contact".
     */
    private void onAddContactClick(View view) {
        AddGuardianActivity.start(
                getToaster(),
                transferData.to,
                transferData.toEns,
                "contact"
        );
    }

    /**
     * Wires all click handlers, two watchers on the amount field and the keyboard watcher. It then
     * sets the summary visibility and the starting hasAddressType from the layers and metaTxType.
     */
    @Override
    public void initListener() {
        binding.nextButton.setText(AppResources.getString(2131887756));
        binding.amountInput.setTransformationMethod(Amounts.commaToDotTransform());
        binding.nextButton.setOnClickListener(this::onApproveClick);
        binding.detailLayout.setOnClickListener(this::onTokenChooseClick);
        binding.avatarImage.setOnClickListener(this::onFiatToggleClick);
        binding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The first watcher keeps Next and the hint in step with the text and recomputes
                // the other field in the opposite unit. It skips that recomputation when
                // lastAmount, maxClicked or suppressWatch shows the change came from code.
                String requiredText = binding.amountInput.getText().toString().trim();

                requiredText = requiredText.replace(",", "");
                updateNextButton(TextChecks.isNotEmpty(requiredText) && hasAddressType == true && canSetAmount);
                if (TextChecks.isEmpty(requiredText)) {
                    binding.nameText.setVisibility(View.VISIBLE);
                    if (!fiatMode)
                        binding.errorText.setText(CurrencyFormatter.getCurrencySymbol(getActivity()));
                    else
                        binding.errorText.setText("");
                } else {
                    binding.nameText.setVisibility(View.GONE);
                    if (TextChecks.isNotEmpty(lastAmount) && lastAmount.compareToIgnoreCase(requiredText) == 0) {
                        lastAmount = "";
                        return;
                    }
                    if (maxClicked) {
                        maxClicked = false;
                        binding.amountInput.setSelection(binding.amountInput.getText().toString().length());
                    } else if (!suppressWatch) {
                        if (!fiatMode) {
                            // Token mode multiplies by FiatPriceConverter p for the token address
                            // and shows the symbol with Amounts.formatOrEmpty using 2 and 2. Fiat
                            // mode divides by the same price and formats with the token's
                            // precision.
                            requiredText = Amounts.multiply(requiredText, String.valueOf(FiatPriceConverter.getConverter(getActivity()).p(transferData.tokenAddress)));
                            binding.errorText.setText(CurrencyFormatter.getCurrencySymbol(getActivity()) + Amounts.formatOrEmpty(requiredText, 2, 2));
                        } else {
                            requiredText = Amounts.divide(requiredText, String.valueOf(FiatPriceConverter.getConverter(getActivity()).p(transferData.tokenAddress)));
                            binding.errorText.setText(Amounts.formatAmount(requiredText, TokenManager.getPrecisionBySymbol(transferData.token)));
                        }
                    } else
                        suppressWatch = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // When the keyboard hides, the scroll view returns to the top. When it shows, dividerTop
        // takes the keyboard height and the view scrolls so that the focused memo or amount field
        // stays in view.
        KeyboardWatcher.watch(getActivity(), new KeyboardWatcher.b() {
            @Override
            public void a(int oldKeyboardHeight) {
                Log.i("aaaaa", "软键盘  隐藏 " + oldKeyboardHeight);
                binding.scrollView.scrollTo(0, 0);
            }

            @Override
            public void b(int newKeyboardHeight) {
                Log.i("aaaaa", "软键盘  弹起 " + newKeyboardHeight);
                binding.dividerTop.getLayoutParams().height = newKeyboardHeight;
                binding.dividerTop.requestLayout();
                if (binding.inputField.isFocused()) {
                    binding.scrollView.smoothScrollTo(0, binding.contentLayout.getBottom());
                }
                if (binding.amountInput.isFocused()) {
                    binding.scrollView.smoothScrollTo(0, binding.contentLayout.getTop());
                }
            }
        });

        binding.maxLayout.setOnClickListener(this::onMaxL1Click);

        binding.halfLayout.setOnClickListener(this::onMaxL2Click);

        //TextWatcher for amount input field
        binding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The second watcher turns a lone "." into "0." and drops a second '.' typed at
                // the end; for example, "1.5." becomes "1.5". Its setText calls run both watchers
                // again.
                String amountText = binding.amountInput.getText().toString().trim();
                if (amountText == null || "".equals(amountText)) {
                    return;
                }
                if (".".equalsIgnoreCase(amountText)) {
                    binding.amountInput.setText("0.");
                    binding.amountInput.setSelection(2);
                    return;
                }

                // The dot test skips the last character, so a trailing '.' is removed only when a
                // '.' is already present earlier.
                if (amountText.substring(0, amountText.length() - 1).contains(".")) {
                    if (amountText.endsWith(".")) {
                        binding.amountInput.setText(amountText.substring(0, amountText.length() - 1));
                        binding.amountInput.setSelection(amountText.length() - 1);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        binding.summaryLayout.setOnClickListener(this::onShowAddressDialog);
        // In the starting state no type is needed on isTaikoNetwork, for metaTxType 501, 503 and
        // 600, for L1 to L1, or for the own wallet, so hasAddressType is true there. Other
        // recipients must be classified before Next can be enabled.
        if (AccountUtils.isTaikoNetwork(APP.getInstance()) ||
                (transferData.metaTxType == 501 || transferData.metaTxType == 503 || transferData.metaTxType == 600)) {
            binding.summaryLayout.setVisibility(View.GONE);
            hasAddressType = true;
        } else if ((transferData.fromType.equalsIgnoreCase(TransferData.Layer_L1) && transferData.toType.equalsIgnoreCase(TransferData.Layer_L1)) ||
                transferData.to.equalsIgnoreCase(CurrentWalletState.getCurrentWalletAddress(getActivity()))) {
            binding.tipLayout.setVisibility(View.GONE);
            binding.summaryLayout.setVisibility(View.GONE);
            hasAddressType = true;
        } else {
            hasAddressType = false;
            binding.tipLayout.setVisibility(View.GONE);
            binding.summaryLayout.setVisibility(View.VISIBLE);
        }
        binding.gasLayout.setOnClickListener(this::onActivateL2Click);
        binding.countBadge.setOnClickListener(this::onAddGuardianPrompt);
        // A dialog is built up front. onCardShown clears it, and onShowAddressDialog rebuilds it
        // on demand.
        initAddressDialog();
    }


    /**
     * Next's selected state acts as its enabled flag, which onApproveClick reads. cancelButton is
     * selected only when Next is selected and an allowance has been set.
     */
    public final void updateNextButton(boolean enabled) {
        binding.nextButton.setSelected(enabled);
        cancelButton.setSelected(enabled && transferData.getSetAllowance());
    }

    /**
     * Runs on a worker thread started from saveAddressTypeToGuardian. Any exception from saving
     * the contact is swallowed.
     */
    public static void saveGuardianInfo(Guardian guardian, String addressType) {
        try {
            ContactNames.saveContact(APP.getInstance(), guardian.guardian, GuardianManager.nameToTypeCode(addressType), guardian.name, guardian.network, guardian.ens);
        } catch (Exception e) {

        }

        Log.e("--", "");
    }

    /**
     * Reads the transfer from the "data" argument, which must hold a TransferData. onCardDataSet
     * later replaces it.
     */
    @Override
    public void initView() {
        dataManager = BalanceRepository.get(getActivity());
        transferData = (TransferData) getArguments().getSerializable("data");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only once. Later calls return the cached root, so views and
        // listeners set earlier stay in place.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_setcount, container, false);
            View root = binding.getRoot();
            idText = root.findViewById(R.id.id_text);
            inputTextLayout = root.findViewById(R.id.input_text);
            directionText = root.findViewById(R.id.direction_text);
            memoLayout = root.findViewById(R.id.memo_layout);
            maxText = root.findViewById(R.id.max_text);
            cancelButton = root.findViewById(R.id.cancel_button);
            addressText = root.findViewById(R.id.address_text);
        }
        return binding.getRoot();
    }
}
