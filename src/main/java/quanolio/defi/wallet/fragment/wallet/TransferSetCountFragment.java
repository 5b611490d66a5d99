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

import com.walletconnect.an;
import com.walletconnect.ba1;
import com.walletconnect.bj9;
import com.walletconnect.cg3;
import com.walletconnect.el7;
import com.walletconnect.em;
import com.walletconnect.gh3;
import com.walletconnect.gm1;
import com.walletconnect.gu5;
import com.walletconnect.ia3;
import com.walletconnect.kb7;
import com.walletconnect.kk1;
import com.walletconnect.kn7;
import com.walletconnect.lia;
import com.walletconnect.m4;
import com.walletconnect.mb8;
import com.walletconnect.me4;
import com.walletconnect.nj9;
import com.walletconnect.nt8;
import com.walletconnect.pd7;
import com.walletconnect.qf8;
import com.walletconnect.r68;
import com.walletconnect.sj4;
import com.walletconnect.t05;
import com.walletconnect.t59;
import com.walletconnect.ut8;
import com.walletconnect.vc9;
import com.walletconnect.vm0;
import com.walletconnect.vz9;
import com.walletconnect.wb;
import com.walletconnect.ww;
import com.walletconnect.xq0;
import com.walletconnect.xt8;
import com.walletconnect.zs0;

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

/**
 * Card for entering the transfer amount. It loads the balance, classifies the recipient address,
 * checks the account and allowance, and tracks a pending token approval by polling.
 */
public class TransferSetCountFragment extends BaseCardFragment<BaseData> {
    public FragmentTransferSetcountBinding binding;
    /** Views of the layout the binding has no field for, looked up once the layout is inflated. */
    public TextView idText;
    public View inputTextLayout;
    public TextView directionText;
    public View memoLayout;
    public TextView maxText;
    public TextView cancelButton;
    public TextView addressText;

    public TransferData transferData;

    public em dataManager;

    public boolean fiatMode = false;
    public String balanceText;
    public String inputText = "";
    public String lastAmount = "";

    public boolean suppressWatch = false;
    public boolean maxClicked = false;
    public boolean accountDeployed = false;
    public boolean forceCheck = true;
    public boolean hasAddressType = false;
    public boolean canSetAmount = true;
    public boolean isGuardianAddress = false;
    public boolean isQuanolioWallet = false;
    public boolean isSmartWallet = false;
    public boolean feeLoaded = false;
    public boolean allowActivation = true;
    public GetGasSettingResponse.GasSetting gasSetting = null;
    public kk1 addressDialog;


    @Override
    public void onCardShown() {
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
        transferData = (TransferData) cardData;
        fiatMode = false;
        updateNextButton(false);
        transferData.amount = "";
        transferData.value = "";
        binding.symbolText.setVisibility(View.GONE);
        hideZeroBalance();
        binding.tokenAvatar.setImageBitmap(null);
        binding.tokenAvatar.setImageResource(0);
        if (transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Nft)) {
            NftMetaData nftMetaData = an.B(getActivity()).I(transferData.nftId, transferData.tokenAddress, transferData.nftData, transferData.fromType);
            transferData.token = pd7.K(2131888664);
            if (nftMetaData != null && nftMetaData.base != null && qf8.d(nftMetaData.base.getNameShow())) {
                transferData.token = nftMetaData.base.getNameShow();
            }
        }
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // In fixed mode the entered state is kept when the card is shown again.
        if (hidden || transferData.isFixed) {
            return;
        }
        // Clicking the avatar returns to token mode before the field is cleared.
        if (fiatMode)
            binding.avatarImage.callOnClick();
        binding.amountInput.setText("");
        binding.errorText.setText(xq0.d(getActivity()));
        transferData.amount = "";
        transferData.value = "";
        refreshBalance();
        updateNextButton(false);
    }

    @Override
    public void initData() {
        // With no token chosen, a token transfer defaults to ETH at the zero address. It switches
        // to the first balance entry only when that entry's fiat value is positive.
        if (qf8.c(transferData.token) && TransferData.TYPE_Token.equalsIgnoreCase(transferData.dataType)) {
            transferData.token = "ETH";
            transferData.tokenAddress = "0x0000000000000000000000000000000000000000";
            if (transferData.fromType.equalsIgnoreCase("L1")) {
                List<BalanceWallet> balanceList = em.b0(getActivity()).s0(false, true);
                int size = balanceList.size();
                if (size > 0 && balanceList.get(0).getLegalValue() > 0) {
                    transferData.token = balanceList.get(0).symbol;
                    transferData.tokenAddress = balanceList.get(0).tokenAddress;
                }
            } else {
                List<BalanceDex> balanceList = em.b0(getActivity()).S();
                int size = balanceList.size();
                if (size > 0 && balanceList.get(0).getLegal() > 0) {
                    transferData.token = balanceList.get(0).getSymbol();
                    transferData.tokenAddress = balanceList.get(0).tokenAddress;
                }
            }
            transferData.tokenId = t59.k(getContext(), transferData);
        }
        boolean canBurn = "l1".equalsIgnoreCase(transferData.fromType) && "l2".equalsIgnoreCase(transferData.toType) && lia.V1(APP.getInstance()) && transferData.metaTxType != 501;
        if (TransferData.TYPE_Nft.equalsIgnoreCase(transferData.dataType)) {
            idText.setText(pd7.K(2131887758));
            binding.errorText.setVisibility(View.GONE);
            binding.avatarImage.setVisibility(View.GONE);
            if (!canBurn)
                binding.arrowImage.setVisibility(View.GONE);
            // NFT amounts accept digits only. Token amounts also accept "." and "-".
            binding.amountInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            binding.amountInput.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
            binding.dividerBottom.setVisibility(View.GONE);
        } else {
            binding.errorText.setVisibility(View.VISIBLE);
            binding.avatarImage.setVisibility(View.VISIBLE);
            binding.arrowImage.setVisibility(View.VISIBLE);
            binding.amountInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            binding.amountInput.setKeyListener(DigitsKeyListener.getInstance("1234567890.-"));
        }
        if (qf8.c(transferData.tokenAddress) && qf8.d(transferData.token)) {
            if (transferData.fromType.equalsIgnoreCase("L1"))
                transferData.tokenAddress = xt8.n(APP.getInstance()).r(transferData.token);
            else
                transferData.tokenAddress = ut8.e(transferData.token);
        }
        binding.symbolText.setVisibility(View.GONE);
        refreshBalance();
        // A missing or non-positive stored amount clears the field. A positive one is shown in
        // plain notation with the cursor at the end.
        if (qf8.c(transferData.amount) || new BigDecimal(transferData.amount).compareTo(BigDecimal.ZERO) <= 0) {
            binding.amountInput.setText("");
        } else {
            binding.amountInput.setText(new BigDecimal(transferData.amount).toPlainString());
            updateNextButton(hasAddressType);
            binding.amountInput.setSelection(binding.amountInput.getText().toString().trim().length());
        }

        if (transferData.metaTxType == 501) {
            directionText.setText(String.format(pd7.K(2131888609), new Object[]{
                    pd7.w(),
                    pd7.K(2131888735)
            }));
        } else if (lia.S(getActivity()).equalsIgnoreCase(transferData.to) && transferData.fromType.compareToIgnoreCase(transferData.toType) == 0) {
            if ("L1".equalsIgnoreCase(transferData.toType)) {
                directionText.setText(String.format(pd7.K(2131888609), new Object[]{
                        pd7.w(),
                        pd7.w()
                }));
            } else {
                directionText.setText(String.format(pd7.K(2131888609), new Object[]{
                        pd7.B(),
                        pd7.B()
                }));
            }
        } else {
            if (lia.S(getActivity()).equalsIgnoreCase(transferData.to)) {
                if ("L1".equalsIgnoreCase(transferData.toType)) {
                    directionText.setText(String.format(pd7.K(2131888609), new Object[]{
                            pd7.B(),
                            pd7.w()
                    }));
                } else {
                    directionText.setText(String.format(pd7.K(2131888609), new Object[]{
                            pd7.w(),
                            pd7.B()
                    }));
                }
            } else {
                t59.s(transferData, inputTextLayout);
                if (qf8.d(transferData.toEns)) {
                    resolveEnsAddress(transferData.toEns);
                }
            }
        }

        if ("L1".equalsIgnoreCase(transferData.fromType)) {
            binding.halfLayout.setVisibility(View.GONE);
            binding.maxLayout.setVisibility(View.VISIBLE);

            if (nj9.A(APP.getInstance()).G())
                binding.inputField.setVisibility(View.GONE);

        } else {
            binding.maxLayout.setVisibility(View.GONE);
            binding.halfLayout.setVisibility(View.VISIBLE);
        }

        binding.symbolText.setText(xq0.d(getActivity()));
        binding.tokenAvatar.setBackgroundDrawable(pd7.p(pd7.i(2131099840), 10f));
        // In fixed mode the memo and fixed amount are shown, and every input and picker is
        // disabled.
        if (transferData.isFixed) {
            if (qf8.d(transferData.memo)) {
                binding.inputField.setText(transferData.memo);
            }
            binding.amountInput.setText(transferData.fixedAmount);
            binding.amountInput.setEnabled(false);
            binding.inputField.setEnabled(false);
            binding.maxLayout.setClickable(false);
            binding.avatarImage.setClickable(false);
            binding.detailLayout.setClickable(false);

        }

        refreshAddressType();

        initApproveView();


    }

    public final void hideZeroBalance() {
        if (0 == t05.o(getActivity()).q(transferData.token).doubleValue()) {
            binding.errorText.setVisibility(View.INVISIBLE);
            binding.avatarImage.setVisibility(View.GONE);
        }
    }

    public final void updateAllowanceView() {
        // The allowance is checked only for L1 to L2 non-ETH transfers under lia.P0. All other
        // cases hide the approve row and stop polling.
        if (lia.P0(APP.getInstance()) && transferData.fromType.equalsIgnoreCase("L1") && transferData.toType.equalsIgnoreCase("L2")
                && !transferData.tokenAddress.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
            checkAllowance(transferData.tokenAddress);
        } else {
            binding.tokenLayout.setVisibility(View.GONE);
            binding.nextButton.setVisibility(View.VISIBLE);
            cancelApproveTimer();
        }
    }

    private void refreshBalance() {
        binding.tokenSymbolText.setText(transferData.token);
        // balanceText starts at "0", so a missing balance entry leaves both the max action and the
        // amount limit at zero.
        balanceText = "0";
        if (TransferData.TYPE_Token.equalsIgnoreCase(transferData.dataType)) {
            if ("L1".equalsIgnoreCase(transferData.fromType)) {
                if (transferData.metaTxType == 503) {
                    BalanceGasTank currentGasTankBalance = bj9.i(APP.getInstance()).d(transferData.tokenAddress);
                    if (currentGasTankBalance != null) {
                        balanceText = xt8.n(getContext()).o(currentGasTankBalance.decimals, currentGasTankBalance.valueString);
                    }
                } else {
                    BalanceWallet balance = dataManager.Z(transferData.tokenAddress);
                    if (balance != null) {
                        balanceText = xt8.n(getContext()).o(balance.decimals, balance.valueString);
                    }
                }
                binding.unitText.setText(pd7.K(2131886388));
                binding.priceText.setText(gu5.p(balanceText, ut8.z(transferData.tokenAddress)));
            } else {
                BalanceDex balance = dataManager.N(transferData.tokenAddress);
                if (balance != null) {
                    // The L2 amount available is the balance minus the frozen amount, both
                    // converted by ut8.q. For example, 10 minus 2.5 gives "7.5".
                    balanceText = new BigDecimal(ut8.o(getActivity()).q(transferData.token, balance.balance)).subtract(new BigDecimal(ut8.o(getActivity()).q(transferData.token, balance.frozenAmount))).toPlainString();
                    binding.valueText.setText(gu5.p(balanceText, balance.getPrecision().intValue()));
                }
                binding.rateText.setText(pd7.K(2131886388));
            }
            int res = pd7.r(transferData.token);
            if (res == 0) {
                String icon = transferData.fromType.equalsIgnoreCase("L1") ? xt8.n(getActivity()).r(transferData.token) : ut8.o(getActivity()).d(transferData.token);
                ((kb7) com.bumptech.glide.a.w(getActivity()).v(pd7.m(icon)).f()).A0(binding.tokenAvatar);
            } else
                binding.tokenAvatar.setImageResource(res);
        } else {
            if ("L1".equalsIgnoreCase(transferData.fromType)) {
                BalanceWalletNft nft = an.B(APP.getInstance()).M(transferData.nftId, transferData.tokenAddress);
                if (nft != null) {
                    balanceText = new BigDecimal(nft.tokenValue).toPlainString();
                    binding.priceText.setText(balanceText);
                    binding.unitText.setText(pd7.K(2131886388));
                }
            } else {
                BalanceNft nft = an.B(APP.getInstance()).D(transferData.nftData);
                if (nft != null) {
                    // The L2 NFT amount available is total minus locked. For example, 5 minus 2
                    // gives "3".
                    balanceText = new BigDecimal(nft.total).subtract(new BigDecimal(nft.locked)).toPlainString();
                    binding.valueText.setText(balanceText);
                    binding.rateText.setText(pd7.K(2131886388));
                }
                // metaTxType 600 hides the memo and fixes it to "burn nft". submitTransfer sets
                // the same memo again.
                if (transferData.metaTxType == 600) {
                    memoLayout.setVisibility(View.GONE);
                    binding.inputField.setVisibility(View.GONE);
                    transferData.memo = "burn nft";
                }
            }
            NftMetaData nftMetaData = an.B(getActivity()).I(transferData.nftId, transferData.tokenAddress, transferData.nftData, transferData.fromType);
            if (nftMetaData != null) {
                String url = an.H(nftMetaData, 240);
                ((kb7) ((kb7) ((kb7) ((kb7) com.bumptech.glide.a.v(this).v(pd7.s(url)).f())
                        .i(pd7.n(2131231518))).Z(pd7.n(2131231518))).k()).A0(binding.tokenAvatar);
            } else {
                binding.tokenAvatar.setImageResource(2131231518);
            }
        }
        // amountTotal always gets a value, and it is "0" when no balance was found.
        transferData.amountTotal = balanceText;

    }

    private void onFiatToggleClick(View view) {
        if (!fiatMode) {
            fiatMode = true;
            String amount = binding.errorText.getText().toString();
            binding.symbolText.setVisibility(View.VISIBLE);
            binding.errorText.setText(gu5.j(binding.amountInput.getText().toString()));
            // lastAmount is set before amountInput.setText, so the watcher this setText triggers
            // can recognise the toggle's own change. The currency prefix is cut by the length of
            // xq0.d, and commas are removed.
            lastAmount = amount.substring(xq0.d(getActivity()).length()).replace(",", "");
            binding.amountInput.setText(gu5.o(lastAmount, 0, RoundingMode.DOWN));
            binding.nameText.setText(pd7.K(2131887025));
            maxText.setText(pd7.K(2131887646));
        } else {
            fiatMode = false;
            String amount = binding.amountInput.getText().toString();
            // Leaving fiat mode reads the token amount back from errorText, which holds it without
            // a prefix while in fiat mode.
            lastAmount = binding.errorText.getText().toString().replace(",", "");
            binding.amountInput.setText(gu5.o(lastAmount, 0, RoundingMode.DOWN));
            binding.errorText.setText(xq0.d(getActivity()) + gu5.j(amount));
            binding.symbolText.setVisibility(View.GONE);
            binding.nameText.setText(pd7.K(2131887026));
            maxText.setText(pd7.K(2131886270));
        }
        binding.amountInput.setSelection(binding.amountInput.getText().toString().length());
        if (qf8.d(binding.amountInput.getText().toString())) {
            binding.nameText.setVisibility(View.GONE);
        }
    }

    private void onTokenChooseClick(View v) {
        if (ww.b(1L))
            return;
        if (transferData.metaTxType == 501) {
            TransferChooseTokenActivity.launch((BaseActivity) getActivity(), TransferChooseTokenActivity.MODE_DEFAULT, "");
        } else if (TransferData.TYPE_Token.equalsIgnoreCase(transferData.dataType)) {
            if (transferData.fromType.equalsIgnoreCase("l1") && transferData.toType.equalsIgnoreCase("l2") && lia.V1(getActivity()) &&
                    mb8.T(APP.getInstance()).C0(APP.getInstance())) {
                final int TOKEN_ACTIVATION_PAGE_L2 = 0;
                TransferChooseTokenActivity.launchWithTransferPage((BaseActivity) getActivity(), transferData, TransferChooseTokenActivity.MODE_L1_TO_L2, TOKEN_ACTIVATION_PAGE_L2);
            } else {
                TransferChooseTokenActivity.launchWithTransfer((BaseActivity) getActivity(), transferData);
            }
        } else {  //if L1 to L2
            if (transferData.fromType.equalsIgnoreCase("l1") && transferData.toType.equalsIgnoreCase("l2") && lia.V1(getActivity())) {
                final int REMOVE_TOKEN_FROM_BALANCE_2 = 1;
                TransferChooseTokenActivity.launchWithTransferPage((BaseActivity) getActivity(), transferData, TransferChooseTokenActivity.MODE_L1_TO_L2, REMOVE_TOKEN_FROM_BALANCE_2);
            }
        }
    }

    private void onMaxL1Click(View view) {
        // maxClicked is set before setText, so the triggered watcher only moves the cursor and
        // does not overwrite errorText. In token mode errorText is then written right after.
        maxClicked = true;
        if (fiatMode) {
            // In fiat mode errorText takes the raw balance and the input takes the converted
            // value. suppressWatch is set for this change as well as maxClicked.
            suppressWatch = true;
            binding.errorText.setText(balanceText);
            // The L1 max converts using priceText and the price looked up by token address. The L2
            // variant uses valueText and the lookup by symbol.
            String b = gu5.S(binding.priceText.getText().toString().replace(",", ""), String.valueOf(t05.o(getActivity()).p(transferData.tokenAddress)));
            binding.amountInput.setText(gu5.E(b));
        } else {
            binding.amountInput.setText(balanceText);
            String b = gu5.S(binding.priceText.getText().toString().replace(",", ""), String.valueOf(t05.o(getActivity()).p(transferData.tokenAddress)));
            binding.errorText.setText(xq0.d(getActivity()) + gu5.E(b));
        }
    }

    private void onMaxL2Click(View view) {
        maxClicked = true;
        if (fiatMode) {
            suppressWatch = true;
            binding.errorText.setText(balanceText);
            String b = gu5.S(binding.valueText.getText().toString().replace(",", ""), String.valueOf(t05.o(getActivity()).q(transferData.token)));
            binding.amountInput.setText(gu5.E(b));
        } else {
            binding.amountInput.setText(balanceText);
            String b = gu5.S(binding.valueText.getText().toString().replace(",", ""), String.valueOf(t05.o(getActivity()).q(transferData.token)));
            binding.errorText.setText(xq0.d(getActivity()) + gu5.E(b));
        }
    }


    public final void refreshAddressType() {
        isQuanolioWallet = false;
        isSmartWallet = false;
        // These metaTxType values skip every address-type lookup and hide the summary row.
        if (transferData.metaTxType == 501 || transferData.metaTxType == 503 || transferData.metaTxType == 600) {
            binding.summaryLayout.setVisibility(View.GONE);
            return;
        }
        Guardian guardian = ia3.k(APP.getInstance()).j(transferData.to);
        isGuardianAddress = guardian != null;
        // A stored non-zero address type on a guardian entry is used directly. Without one, the
        // type is fetched from the server.
        if (guardian != null && guardian.addressType != 0 && lia.M0(APP.getInstance())) {
            String addressType = ia3.p(guardian.addressType);
            if (qf8.d(addressType)) {
                if (addressType.startsWith("Quanolio")) {
                    isQuanolioWallet = true;
                    isSmartWallet = true;
                    addressType = "Quanolio";
                } else if (addressType.startsWith("Other Smart Wallet")) {
                    isSmartWallet = true;
                    // A smart wallet that is not one of this app's own, receiving on L2, blocks
                    // the amount. canSetAmount false keeps Next disabled and skips the nonce
                    // check.
                    if (transferData.toType.equalsIgnoreCase(TransferData.Layer_L2) && transferData.metaTxType != 501) {
                        canSetAmount = false;
                        binding.titleText.setText(String.format(pd7.K(2131886823), new Object[]{
                                pd7.B(),
                                pd7.w()
                        }));
                        binding.feeLayout.setVisibility(View.VISIBLE);
                    }
                }
                updateAddressType(addressType);
                if (addressDialog != null) {
                    addressDialog.z(addressType);
                }
                if (canSetAmount) {
                    checkAccountNonce();
                }
                return;
            }
        }
        showLoading();
        cg3.b(getContext()).a().d0().w(transferData.to).I(kn7.c()).v(wb.b()).E(response -> onWalletVersionResult(response), e -> onWalletVersionError(e));
    }

    public final void checkAddressContract() {
        CheckAddressContractRequest checkAddressContractRequest = new CheckAddressContractRequest();
        checkAddressContractRequest.address = transferData.to;
        // Without lia.F0, a send from L1 shows the wallet dialog at once and makes no request.
        if (!lia.F0(APP.getInstance()) && transferData.fromType.equalsIgnoreCase(TransferData.Layer_L1)) {
            showWalletDialog();
        } else {
            showLoading();
            cg3.b(APP.getInstance()).a().n(checkAddressContractRequest).I(kn7.c()).v(wb.b()).E(this::onContractAddressResult, this::onContractAddressError);
        }
    }

    public final void onWalletVersionResult(GetWalletContractVersion response) {
        if (response != null && gh3.T0(response.resultInfo)) {
            int found = -1;
            // The loop keeps the last entry that matches the current network with walletType 0.
            for (int i = 0; i < response.data.size(); i++) {
                if (response.data.get(i).network.equalsIgnoreCase(lia.Z(APP.getInstance())) && response.data.get(i).walletType == 0) {
                    found = i;
                }
            }
            forceCheck = true;
            if (found != -1) {
                hideLoadingView();
                isQuanolioWallet = true;
                isSmartWallet = true;
                // When the wallet was created from itself, forceCheck becomes false, and
                // checkAccountActivation then returns without a fee request.
                if (response.data.get(found).extra != null && response.data.get(found).extra.createWalletFromInfo != null &&
                        response.data.get(found).wallet.equalsIgnoreCase(response.data.get(found).extra.createWalletFromInfo.fromWallet)) {
                    forceCheck = false;
                }

                saveAddressTypeToGuardian("Quanolio");
                updateAddressType("Quanolio");
                if (addressDialog != null)
                    addressDialog.z("Quanolio");
                if (lia.R0(APP.getInstance()) && response.data.get(found).isCounterFactual) {
                    canSetAmount = true;
                    binding.feeLayout.setVisibility(View.VISIBLE);
                    if (transferData.toType.equalsIgnoreCase(TransferData.Layer_L2))
                        binding.titleText.setText(pd7.O(2131888483, pd7.B(), pd7.B()));
                    else {
                        binding.titleText.setText(pd7.O(2131888483, pd7.w(), pd7.w()));
                    }
                }
                checkAccountNonce();

            }
        }
        // A failed or unmatched lookup falls through to the contract-code check. Its result
        // handler hides the loading view.
        if (!isQuanolioWallet) {
            CheckAddressContractRequest checkAddressContractRequest = new CheckAddressContractRequest();
            checkAddressContractRequest.address = transferData.to;
            cg3.b(APP.getInstance()).a().n(checkAddressContractRequest).I(kn7.c()).v(wb.b()).E(this::onAddressCheckResult, this::onAddressCheckError);
        }
    }

    public final void onWalletVersionError(Throwable e) {
        checkAccountNonce();
        hideLoadingView();
        nt8.b(pd7.K(2131887089));
    }

    public final void checkAccountNonce() {
        if (transferData.metaTxType == 501 || transferData.metaTxType == 600) {
            accountDeployed = true;
            return;
        }
        // The recipient counts as deployed without a request when lia.M0 is false, the target is
        // not L2, or the recipient is this wallet.
        if (!lia.M0(APP.getInstance()) || !"L2".equalsIgnoreCase(transferData.toType) || transferData.to.equalsIgnoreCase(lia.S(APP.getInstance())))
            accountDeployed = true;
        else {
            showLoading();
            new sj4().r(transferData.to).I(kn7.c()).v(wb.b()).E(this::onAccountNonceResult, this::onAccountNonceError);
        }
    }

    public final void onAccountNonceResult(BaseResponseV3 response) {
        hideLoadingView();
        // A non-null, non-zero nonce means the account is deployed, and the fee row is hidden
        // unless the address type is one of the three exchange types.
        if (response != null && response.getData() != null && ((GetAccountResponse) response.getData()).accountNonce != null && !((GetAccountResponse) response.getData()).accountNonce.equals(BigInteger.ZERO)) {
            accountDeployed = true;
            if (transferData.addressType.equalsIgnoreCase("Exchange Binance")
                    || transferData.addressType.equalsIgnoreCase("Exchange Huobi")
                    || transferData.addressType.equalsIgnoreCase("Exchange Others")) {

            } else
                binding.feeLayout.setVisibility(View.GONE);
        } else {
            accountDeployed = false;
            binding.titleText.setText(String.format(pd7.K(2131886822), new Object[]{
                    pd7.B(),
                    pd7.B()
            }));
            binding.feeLayout.setVisibility(View.VISIBLE);
            // Tags are compared case-insensitively with "FirstUpdateAccountPaid". For example,
            // tags "firstupdateaccountpaid,x" skip the activation fee request.
            if (response == null ||
                    response.getData() == null || !qf8.d(((GetAccountResponse) response.getData()).tags)
                    || !((GetAccountResponse) response.getData()).tags.toUpperCase().contains("FirstUpdateAccountPaid".toUpperCase())) {
                checkAccountActivation();
            }

        }
    }

    public final void onAccountNonceError(Throwable e) {
        hideLoadingView();
        nt8.b(pd7.K(2131887089));
        resetCard();
    }


    public final void checkAccountActivation() {
        if (!forceCheck) {
            return;
        }
        // The fee is only requested for L2 to L2, and only with a stored account whose id is
        // non-zero.
        if ("l2".equalsIgnoreCase(transferData.toType) && "l2".equalsIgnoreCase(transferData.fromType)) {
            Account userAccount = m4.b(APP.getInstance());
            if (userAccount == null || userAccount.accountId.intValue() == 0)
                return;
            ((BaseActivity) getActivity()).showLoadingDialog();
            new sj4().g0(userAccount.apiKey, (long) userAccount.accountId.intValue(), 2, transferData.token, transferData.value, 0).I(kn7.c()).v(wb.b()).E(this::onGasFeeResult, this::onGasFeeError);

        }

    }

    public final void onGasFeeResult(BaseResponseV3 response) {

        ((BaseActivity) getActivity()).hideLoadingDialog();
        if (response != null && gh3.T0(response.getResultInfo())) {
            feeLoaded = true;
            t59.e((OffChainFeeResponse) response.getData());
            if (transferData.addressType.equalsIgnoreCase("Exchange Binance")
                    || transferData.addressType.equalsIgnoreCase("Exchange Huobi")
                    || transferData.addressType.equalsIgnoreCase("Exchange Others")) {

            } else
                binding.gasLayout.setVisibility(View.VISIBLE);


            // The gas setting is read from gh3.d_3 after t59.e has run. Both static fields are
            // then cleared, so this read happens only once per result.
            gasSetting = gh3.d_3;
            gh3.c_3 = null;
            gh3.d_3 = null;
            binding.noteText.setText(pd7.K(2131888614) + xq0.d(APP.getInstance()) + gu5.F(t05.o(APP.getInstance()).m(gasSetting.symbol, gasSetting.feeShownFormat), 2));
        } else {
            nt8.b(pd7.K(2131887089));
            resetCard();
        }
    }

    public final void onGasFeeError(Throwable e) {

        ((BaseActivity) getActivity()).hideLoadingDialog();
        nt8.b(pd7.K(2131887089));
        resetCard();


    }


    public final void onEnsResolved(EnsAddressResponse response) {
        if (response != null && gh3.T0(response.resultInfo) && qf8.d(response.data) && !response.data.equalsIgnoreCase(transferData.to)) {
            binding.countBadge.setVisibility(View.VISIBLE);
        }
    }

    public static void ignoreError(Throwable e) {

    }

    private void resolveEnsAddress(String address) {
        cg3.b(getActivity()).a().R(address).I(kn7.c()).v(wb.b()).E(response -> onEnsResolved(response), e -> ignoreError(e));
    }

    public final void onContractVersionChecked(GetWalletContractVersion response) {
        hideLoadingView();
        if (response != null && gh3.T0(response.resultInfo)) {
            if (response.data != null && response.data.size() > 0) {
                for (int i = 0; i < response.data.size(); i++) {
                    if (response.data.get(i).network.equalsIgnoreCase(lia.Z(APP.getInstance()))) {
                        // Any entry on the current network whose contractVersion starts with "V1"
                        // blocks the send with the wallet dialog.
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
            nt8.b(pd7.K(2131887089));
        }
    }

    public final void onNonCounterfactualError(Throwable e) {
        hideLoadingView();
        nt8.b(pd7.K(2131887089));
    }

    public final void onNonCounterfactualResult(GetWalletContractVersion response) {
        hideLoadingView();
        if (response != null && gh3.T0(response.resultInfo)) {
            if (response.data != null && response.data.size() > 0) {
                for (int i = 0; i < response.data.size(); i++) {
                    if (response.data.get(i).network.equalsIgnoreCase(lia.Z(APP.getInstance()))) {
                        // A counterfactual entry on the current network blocks the send. No
                        // matching entry lets it go through.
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
            nt8.b(pd7.K(2131887089));
        }
    }

    public final void onContractAddressResult(BaseResponseV3 response) {
        // A result longer than two characters, that is more than a bare "0x", counts as a
        // contract, and the wallet dialog is shown. Anything else goes on to the counterfactual
        // check.
        if (response != null && response.getResultInfo().isSuccessful() && ((String) ((Map) response.getData()).get("result")).length() > 2) {
            hideLoadingView();
            showWalletDialog();
        } else {
            cg3.b(getContext()).a().d0().w(transferData.to).I(kn7.c()).v(wb.b()).E(this::onNonCounterfactualResult, this::onNonCounterfactualError);
        }
    }

    public final void onContractAddressError(Throwable e) {
        hideLoadingView();
        nt8.b(pd7.K(2131887089));
    }

    public final void onAddressCheckResult(BaseResponseV3 response) {
        hideLoadingView();
        if (response != null && response.getResultInfo().isSuccessful()) {
            String address = (String) ((Map) response.getData()).get("result");
            // The same length rule decides between a smart-wallet type and "Eoa Wallet". A failed
            // response is also treated as "Eoa Wallet".
            if (address.length() > 2) {
                isSmartWallet = true;
                saveAddressTypeToGuardian("Other Smart Wallet");
                updateAddressType("Other Smart Wallet");
                if (addressDialog != null)
                    addressDialog.z("Other Smart Wallet");
                if (transferData.toType.equalsIgnoreCase(TransferData.Layer_L2) && transferData.metaTxType != 501) {
                    canSetAmount = false;
                    binding.titleText.setText(String.format(pd7.K(2131886823), new Object[]{
                            pd7.B(),
                            pd7.w()
                    }));
                    binding.feeLayout.setVisibility(View.VISIBLE);
                }
            } else {
                isSmartWallet = false;
                updateAddressType("");
                saveAddressTypeToGuardian("Eoa Wallet");
                if (addressDialog != null)
                    addressDialog.z("Eoa Wallet");
                checkAccountNonce();
            }
        } else {
            isSmartWallet = false;
            updateAddressType("");
            saveAddressTypeToGuardian("Eoa Wallet");
            if (addressDialog != null)
                addressDialog.z("Eoa Wallet");
            checkAccountNonce();
        }
    }

    public final void onAddressCheckError(Throwable e) {
        hideLoadingView();
        nt8.b(pd7.K(2131887089));

    }

    private void submitTransfer() {
        allowActivation = true;
        transferData.setNeedAllowance(false);
        transferData.isSent = false;
        transferData.needApprove = false;
        transferData.officialApprove = 0;
        // L2 activation is requested only while the gas layout is visible. A selected toggle on a
        // hidden layout is ignored.
        if (binding.closeIcon.isSelected() && binding.gasLayout.getVisibility() == View.VISIBLE) {
            transferData.isActivateL2 = true;
        } else {
            transferData.isActivateL2 = false;
        }
        me4.b(binding.amountInput);
        String amount = binding.amountInput.getText().toString().trim();
        if (fiatMode)
            amount = binding.errorText.getText().toString().trim();

        // an input equal to the shown balance text means the full balance
        if (amount.compareToIgnoreCase(binding.priceText.getText().toString()) == 0 || amount.compareToIgnoreCase(binding.valueText.getText().toString()) == 0)
            amount = balanceText;

        amount = amount.replace(",", "");
        // The decimal check needs a digit before the dot (pst > 0), so input like ".5" is not
        // checked here. For example, "1.23456" with a precision of 4 has 5 decimals and is
        // refused.
        int pst = amount.indexOf(".");
        if (pst > 0) {
            String dc = amount.substring(pst + 1);
            int precision = t59.h(getContext(), transferData);
            if (dc.length() > precision) {
                nt8.b(String.format(getActivity().getString(2131887341), String.valueOf(precision)));
                return;
            }
        }

        if (qf8.c(transferData.tokenAddress)) {
            transferData.tokenAddress = t59.i(getContext(), transferData);
        }
        // Token transfers always recompute tokenId and also use it as the fee token. NFTs keep an
        // existing tokenId unless it is still -1.
        if (TransferData.TYPE_Token.equalsIgnoreCase(transferData.dataType)) {
            transferData.tokenId = t59.k(getContext(), transferData);
            transferData.feeTokenId = transferData.tokenId;
        } else if (transferData.tokenId == -1) {
            transferData.tokenId = t59.k(getContext(), transferData);
        }

        if (qf8.c(transferData.tokenAddress)) {
            nt8.b(pd7.K(2131886481));
            return;
        }

        transferData.amount = amount;
        transferData.count = amount;
        boolean startTransfer = false;
        if (qf8.c(amount) || qf8.c(balanceText)) {
            resetCard();
            return;
        }

        try {
            if (new BigDecimal(transferData.amount).signum() < 0) {
                nt8.h(pd7.K(2131888566));
                return;
            }
        } catch (NumberFormatException e) {
            nt8.h(pd7.K(2131888566));
            return;
        }

        // An amount above the available balance is refused and shows that balance.
        if (new BigDecimal(transferData.amount).compareTo(new BigDecimal(balanceText)) > 0) {
            nt8.b(getResources().getString(2131886389, String.valueOf(balanceText)));

            return;
        }
        if (transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Nft))
            transferData.value = transferData.amount;
        else

            transferData.value = t59.m(getContext(), transferData);
        transferData.memo = binding.inputField.getText().toString().trim();

        if (transferData.metaTxType == 600) {
            transferData.memo = "burn nft";
        }
        // A zero amount is accepted only for ETH from L1 to L1. Every other zero amount stops with
        // a message.
        if (new BigDecimal(transferData.amount).compareTo(BigDecimal.ZERO) == 0) {
            if (transferData.fromType.equalsIgnoreCase("L1") && transferData.toType.equalsIgnoreCase("L1") && transferData.token.equalsIgnoreCase("ETH")) {
                transferData.isSetAmount = true;
                notifyItemAdded(transferData);
                startTransfer = true;
            } else {
                nt8.h(pd7.K(2131888566));
                return;
            }

        } else {
            transferData.isSetAmount = true;
            // only on L1
            if (transferData.fromType.equalsIgnoreCase("L1")) {
                notifyItemAdded(transferData);
                startTransfer = true;
            }
        }
        if (lia.P0(APP.getInstance()) && startTransfer) {
            prepareTransfer();
        } else {
            if (transferData.fromType.equalsIgnoreCase("L2"))
                ((BaseActivity) getActivity()).showLoadingDialog();
            notifyItemChanged();
        }
    }

    private void prepareTransfer() {
        if (zs0.j(getContext()).n()) {
            ((BaseActivity) getActivity()).showLoadingDialog();
            new Thread(() -> {
                calculateRemainQuota();
            }).start();

        } else {
            checkAndTransfer();
        }
    }

    public final void onApproveDialogConfirm(View view) {
        if (!transferData.tokenAddress.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
            checkTokenApproval(transferData.tokenAddress, new BigInteger(transferData.value));
        } else {
            notifyItemChanged();
        }
    }

    public final void onNextClick(View view) {
        notifyItemChanged();
    }

    public final void saveAddressTypeToGuardian(String addressType) {
        // Only guardian addresses under lia.M0 are written back. Nothing is written when the
        // stored type already matches. The local update comes first, and the remote save runs on
        // its own thread.
        if (isGuardianAddress && lia.M0(APP.getInstance())) {
            Guardian guardian = ia3.k(APP.getInstance()).j(transferData.to);
            int addrType = ia3.q(addressType);
            if (guardian.addressType != addrType) {
                guardian.addressType = addrType;
                ia3.k(APP.getInstance()).s(guardian);
                new Thread(() -> {
                    saveGuardianInfo(guardian, addressType);
                }).start();
            }
        }
    }

    public final void checkTokenApproval(String tokenAddress, BigInteger value) {
        ((BaseActivity) getActivity()).showLoadingDialog();
        if (transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Nft)) {
            cg3.b(APP.getInstance()).a().C(lia.S(APP.getInstance()), new MetaTxModuleManager(getActivity()).isNftApproveAll(lia.S(APP.getInstance()), ba1.k(APP.getInstance()).j()), transferData.tokenAddress).I(kn7.c()).v(wb.b())

                    .E(this::onNftApproveAllResponse, e -> onNftApproveAllError(e));
        } else if (transferData.metaTxType == 501) {
            cg3.b(APP.getInstance()).a().C(lia.S(APP.getInstance()), new MetaTxModuleManager(getActivity()).isTokenAllowance(lia.S(APP.getInstance()), bj9.i(APP.getInstance()).f()), transferData.tokenAddress).I(kn7.c()).v(wb.b())

                    .E(this::onErc20AllowanceResponse, e -> onErc20AllowanceError(e));
        } else {
            new sj4().t(lia.S(APP.getInstance()), tokenAddress).I(kn7.c()).v(wb.b()).E(response -> onAllowanceResult(value, response), e -> onAllowanceResultError(e));
        }
    }

    public final void onNftApproveAllResponse(ETHCallResponse response) {
        ((BaseActivity) getActivity()).hideLoadingDialog();
        if (response != null && qf8.d(response.result)) {
            List<Type> result = new MetaTxModuleManager(getActivity()).decodeNftApproveAll(response.result);
            // Only the first decoded value is read. When it is true, the NFT collection needs no
            // further approval.
            if (result != null && (boolean) result.get(0).getValue()) {
                transferData.setNeedAllowance(false);
            } else {
                transferData.setNeedAllowance(true);
            }
            notifyItemChanged();
        } else {
            nt8.b(pd7.K(2131888573));
        }
        Log.i("", "");
    }


    public final void onErc20AllowanceResponse(ETHCallResponse response) {
        ((BaseActivity) getActivity()).hideLoadingDialog();
        if (response != null && qf8.d(response.result)) {
            List<Type> result = new MetaTxModuleManager(getActivity()).decodeTokenAllowance(response.result);
            // For this path any non-zero allowance counts as enough, whatever the transfer amount.
            if (result != null && ((BigInteger) result.get(0).getValue()).compareTo(BigInteger.ZERO) != 0) {
                transferData.setNeedAllowance(false);
            } else {
                transferData.setNeedAllowance(true);
            }
            notifyItemChanged();
        } else {
            nt8.b(pd7.K(2131888573));
        }
        Log.i("", "");
    }

    public final void onNftApproveAllError(Throwable e) {
        ((BaseActivity) getActivity()).hideLoadingDialog();
        nt8.b(pd7.K(2131888573));
        Log.i("", "");
    }

    public final void onErc20AllowanceError(Throwable e) {
        ((BaseActivity) getActivity()).hideLoadingDialog();
        nt8.b(pd7.K(2131888573));
        Log.i("", "");
    }


    public final void onAllowanceResult(BigInteger value, BaseResponseV3 response) {
        ((BaseActivity) getActivity()).hideLoadingDialog();
        if (response == null || !gh3.T0(response.getResultInfo())) {
            vc9.g(10);
            nt8.b(pd7.K(2131888573));
            return;
        }

        BigInteger totalAllowance = BigInteger.valueOf(0);
        GetAllowancesResponse origData = (GetAllowancesResponse) response.getData();
        List<String> allowances = origData.allowances;
        // needAllowance is set only when the current allowance is below the amount. For example,
        // allowance 3 with value 5 needs approval and records "3". Allowance 10 with value 5 needs
        // none and records "".
        if (allowances != null && allowances.size() > 0
                && new BigInteger(allowances.get(0)).compareTo(new BigInteger(value.toString())) < 0) {
            transferData.setOldApproveValue(allowances.get(0));
            // totalAllowance only acts as a flag here. Any positive value makes needAllowance true
            // below. The constant is never sent anywhere from this method.
            totalAllowance = Numeric.toBigInt("0xffffffffffffffffffffffff");
        } else {
            transferData.setOldApproveValue("");
        }

        if (totalAllowance.compareTo(BigInteger.ZERO) > 0)
            transferData.setNeedAllowance(true);
        else {
            transferData.setNeedAllowance(false);
        }

        // The confirm dialog appears only when an old, non-zero allowance exists. An old allowance
        // of "0" still needs approval but goes straight on without the dialog.
        if (transferData.needAllowance && qf8.d(transferData.getOldApproveValue()) && BigDecimal.ZERO.compareTo(new BigDecimal(transferData.getOldApproveValue())) < 0) {
            showApproveConfirm();
        } else {
            notifyItemChanged();
        }
    }

    public final void onAllowanceResultError(Throwable e) {
        ((BaseActivity) getActivity()).hideLoadingDialog();
        vc9.g(11);
        nt8.b(pd7.K(2131888573));
    }

    /**
     * This runs on the worker thread started by prepareTransfer. Every UI step goes back through
     * runOnUiThread, and any exception ends in onCheckFailed.
     */
    public final void calculateRemainQuota() {

        try {
            BigDecimal remainQuota = BigDecimal.ZERO;
            if (qf8.c(transferData.tokenAddress)) {
                getActivity().runOnUiThread(() -> {
                    showInvalidTokenToast();
                });
                return;
            }
            boolean hasError = false;
            boolean isGuardian = gh3.u0(getActivity(), transferData.to);
            // Without lia.F0 and lia.B0, an L1 to L2 transfer counts as a guardian recipient, so
            // it skips the quota deduction. With either flag set, L1 to L2 checks the sending
            // wallet instead of the recipient, using the bj9 address for metaTxType 501.
            if (!lia.F0(getActivity()) && !lia.B0(getActivity())) {
                if (transferData.fromType.equalsIgnoreCase("L1") && transferData.toType.equalsIgnoreCase("L2")) {
                    isGuardian = true;
                }

            } else {
                if (transferData.fromType.equalsIgnoreCase("L1") && transferData.toType.equalsIgnoreCase("L2")) {
                    isGuardian = gh3.u0(getActivity(), ba1.k(APP.getInstance()).j());
                    if (transferData.metaTxType == 501) {
                        isGuardian = gh3.u0(getActivity(), bj9.i(APP.getInstance()).f());
                    }

                }

            }

            remainQuota = new BigDecimal(zs0.j(getContext()).l(getContext()));
            if (!isGuardian) {
                zs0.j(getContext()).h(true, null);
                if (transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Token)) {
                    BigDecimal transferTotal = new BigDecimal(transferData.getValue());
                    // For any token other than ETH, the amount is replaced by the value the price
                    // request returns before it is compared with the quota. If that request fails,
                    // the flow stops with onTokenPriceFailed.
                    if (!transferData.token.equals("ETH")) {
                        HebaoTokenPriceResponse priceResponse = (HebaoTokenPriceResponse) cg3.b(getContext()).a().b.B(lia.G(getContext()), transferData.tokenAddress, new BigInteger(transferData.getValue())).K().c();
                        if (priceResponse == null || !gh3.T0(priceResponse.resultInfo) || !qf8.d(priceResponse.data)) {
                            getActivity().runOnUiThread(() -> {
                                onTokenPriceFailed();
                            });
                            return;
                        } else {
                            transferTotal = new BigDecimal(priceResponse.data);
                        }


                    }
                    // When the quota is exceeded, needApprove is set and the quota is left as it
                    // is. Otherwise the reduced quota is stored. For example, quota 100 and total
                    // 30 store 70, while total 120 sets needApprove. NFTs never reduce the quota.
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
            getActivity().runOnUiThread(() -> {
                onCheckFailed();
            });
        }
    }

    public final void onTokenPriceFailed() {
        nt8.b(pd7.K(2131887089));
        ((BaseActivity) getActivity()).hideLoadingDialog();
    }

    public final void continueTransfer() {
        ((BaseActivity) getActivity()).hideLoadingDialog();
        checkAndTransfer();
    }

    public final void onCheckFailed() {
        nt8.b(pd7.K(2131887089));
        ((BaseActivity) getActivity()).hideLoadingDialog();
    }

    private void checkAndTransfer() {
        boolean isGuardian = gh3.u0(getActivity(), transferData.to);
        boolean isCounterFactual = gh3.u0(getActivity(), ba1.k(APP.getInstance()).j());
        if (transferData.metaTxType == 501) {
            isCounterFactual = gh3.u0(getActivity(), bj9.i(APP.getInstance()).f());
            // For metaTxType 501 with the zero address, which stands for ETH as in initData, the
            // check uses the nj9 address instead of the bj9 one.
            if (transferData.tokenAddress.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
                isCounterFactual = gh3.u0(getActivity(), nj9.A(APP.getInstance()).z());
            }
        }

        // The approve dialog appears only with lia.F0, a non-counterfactual sender, needApprove
        // set and a guardian recipient on L1 to L2.
        if (lia.F0(getActivity()) && !isCounterFactual) {
            if (transferData.needApprove && isGuardian && transferData.fromType.equalsIgnoreCase("L1") && transferData.toType.equalsIgnoreCase("L2")) {
                new gm1(getActivity()).E(8).p(pd7.K(2131888591)).y(pd7.K(2131886641)).u(pd7.K(2131886457))
                        .x(this::onApproveDialogConfirm).show();
                return;
            }
        }


        // Only non-ETH tokens sent from L1 to L2 need a token approval check before the card
        // advances.
        if (transferData.fromType.equalsIgnoreCase("L1") && transferData.toType.equalsIgnoreCase("L2") && !transferData.tokenAddress.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
            checkTokenApproval(transferData.tokenAddress, new BigInteger(transferData.value));
        } else
            notifyItemChanged();
    }

    public static void showInvalidTokenToast() {
        nt8.b(pd7.K(2131886481));
    }

    public final void onContractCheckError(Throwable e) {
        hideLoadingView();
        nt8.b(pd7.K(2131887089));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled here because a Timer thread keeps firing until it is cancelled.
        r68.c();
        if (approveTimer != null) {
            approveTimer.cancel();
            approveTimer = null;
        }
    }

    private void initAddressDialog() {
        addressDialog = null;
        addressDialog = new kk1(getActivity()).y(new kk1.b() {
            @Override
            public void a(String name) {
                saveAddressTypeToGuardian(name);
                updateAddressType(name);
            }
        });
    }

    public final void showApproveConfirm() {
        StringBuffer stringBuffer = new StringBuffer();
        if (zs0.j(getContext()).n()) {
            if (transferData.needApprove) {
                stringBuffer.append(pd7.K(2131886314)).append("\n");
            } else {
                stringBuffer.append(pd7.K(2131886317)).append("\n");
            }
        } else {
            stringBuffer.append(pd7.K(2131886317)).append("\n");
        }
        stringBuffer.append(pd7.K(2131886315)).append("\n").append(pd7.K(2131886316));

        new gm1(getActivity()).p(stringBuffer.toString()).x(v -> onNextClick(v)).u(pd7.K(2131886457))
                .y(pd7.K(2131886641)).E(8).show();

    }

    /**
     * The approve row starts hidden, and any earlier polling is stopped. updateAllowanceView then
     * decides whether approval is needed.
     */
    public final void initApproveView() {

        binding.tokenLayout.setVisibility(View.GONE);
        binding.nextButton.setVisibility(View.VISIBLE);
        cancelApproveTimer();
        binding.confirmButton.setText(pd7.K(2131886284));
        binding.confirmButton.setButtonBackgroundColor(pd7.j(2131100702, 0.5f));
        binding.confirmButton.setTextColor(pd7.i(2131100704));
        binding.confirmButton.setTextLeftDrawable(0);
        cancelButton.setText(pd7.K(2131888325));
        binding.confirmButton.setOnClickListener(this::onApproveToggleClick);
        cancelButton.setOnClickListener(this::onApproveSelectedClick);
        updateAllowanceView();


    }

    private void onApproveClick(View view) {
        if (!binding.nextButton.isSelected()) return;
        if (ww.b(1L))
            return;
        // While countBadge is visible, Next opens the add-contact prompt instead of sending. The
        // badge is shown when the ENS name resolves to an address other than transferData.to.
        if (binding.countBadge.getVisibility() == View.VISIBLE) {
            binding.countBadge.callOnClick();
            return;
        }
        transferData.approveInSetCount = false;
        if (transferData.fromType.equalsIgnoreCase("l1")) {
            if (lia.V1(APP.getInstance()) != true) {
                nt8.g(pd7.K(2131889075));
                return;
            }
        } else if (transferData.fromType.equalsIgnoreCase("l2")) {
            if (!vz9.A((BaseActivity) getActivity(), pd7.K(2131888325), "L2Others"))
                return;
        }

        // Tokens whose symbol starts with "LP-" cannot be sent to L1.
        if (transferData.token.startsWith("LP-") && transferData.toType.equalsIgnoreCase("l1")) {
            nt8.g(pd7.K(2131887441));
            return;
        }
        // A transfer to the same address on the same layer is rejected. The same address across
        // layers is allowed.
        if (transferData.from.equalsIgnoreCase(transferData.to) && transferData.fromType.equalsIgnoreCase(transferData.toType)) {
            nt8.h(pd7.K(2131886656));
            return;
        }

        // An L2 target needs the token to be known to ut8.o(...).v, except for metaTxType 501.
        if (transferData.toType.equalsIgnoreCase("l2") && TransferData.TYPE_Token.equalsIgnoreCase(transferData.dataType)
                && transferData.metaTxType != 501 && ut8.o(APP.getInstance()).v(transferData.tokenAddress) == null) {
            nt8.b(pd7.K(2131886088));
            return;
        }
        // Java binds && tighter than ||, so this reads as (source not L2 and not lia.F0) or target
        // not L2. For example, an L2 to L1 transfer always takes the contract check, while L1 to
        // L2 with lia.F0 true skips it.
        if (ba1.k(APP.getInstance()).o(transferData.tokenAddress) && (!transferData.fromType.equalsIgnoreCase("l2") &&
                !lia.F0(getActivity()) || !transferData.toType.equalsIgnoreCase("l2")))

            checkAddressContract();
        else if (transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Nft) && (!transferData.fromType.equalsIgnoreCase("l2") &&
                !lia.F0(getActivity()) || !transferData.toType.equalsIgnoreCase("l2")))

            checkNftContract();
        else
            submitTransfer();
    }

    public final void checkNftContract() {
        // The NFT path uses the same lia.F0 gate before asking for the recipient's contract
        // versions.
        if (!lia.F0(APP.getInstance()) && transferData.fromType.equalsIgnoreCase(TransferData.Layer_L1)) {
            showWalletDialog();
            return;
        }
        cg3.b(getContext()).a().d0().w(transferData.to).I(kn7.c()).v(wb.b()).E(this::onContractVersionChecked, this::onContractCheckError);
    }

    private void showWalletDialog() {
        String targetLayer = pd7.K(2131889123);
        if (transferData.fromType.equalsIgnoreCase("l1") && transferData.toType.equalsIgnoreCase("l1")) {
            targetLayer = pd7.K(2131888593);

        } else if (transferData.fromType.equalsIgnoreCase("l1") && transferData.toType.equalsIgnoreCase("l2")) {
            targetLayer = pd7.K(2131886782);
        }
        new gm1(getActivity()).w(View.GONE).y(pd7.K(2131886598)).C(String.format(pd7.K(2131888533), targetLayer)).x(this::onCancelClick).show();

    }

    public final void onApproveToggleClick(View view) {

        // Both approve buttons act only while they are selected, and clicks are debounced by view
        // id.
        if (!view.isSelected())
            return;
        if (ww.b(view.getId())) {
            return;
        }

        transferData.setNeedAllowance(true);
        transferData.approveInSetCount = true;
        notifyItemChanged();
    }

    public final void onApproveSelectedClick(View view) {
        if (!view.isSelected())
            return;
        if (ww.b(view.getId())) {
            return;
        }
        binding.nextButton.callOnClick();
    }

    public Timer approveTimer;
    public boolean timerRunning = false;
    public String approveId;

    /**
     * An existing timer is kept, so only one polling loop runs at a time.
     */
    private void startApproveTimer() {
        if (approveTimer != null)
            return;
        timerRunning = true;
        binding.confirmButton.setText(pd7.K(2131886326));
        binding.confirmButton.startLoading();
        binding.confirmButton.setButtonBackgroundColor(pd7.j(2131100702, 0.5f));
        // The first poll runs immediately, and then one runs every 5000 ms until
        // cancelApproveTimer.
        approveTimer = new Timer();
        // polls the wallet activities every 5 seconds for the pending approval
        approveTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.i("approveId", "timer run " + approveId);
                HashMap<String, Object> map = new HashMap<>();
                map.put("wallet", lia.S(APP.getInstance()));
                approveId.toLowerCase().startsWith("0x");
                map.put("offset", 0);
                map.put("limit", 20);
                map.put("cost", Boolean.FALSE);
                if (transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Nft))
                    map.put("nftTypes", "1,2");
                cg3.b(getActivity()).a().E(lia.G(APP.getInstance()), map).I(kn7.c()).v(wb.b()).E(this::onApproveStatusResponse, this::onTimerError);
            }


            private void onTimerError(Throwable e) {
                Log.i("approveId", "timer error " + e.getMessage());
            }

            // Each poll reads only the first 20 activities (offset 0, limit 20). An approval that
            // has fallen out of that window is treated as not found, and its stored entry is
            // cleared.
            private void onApproveStatusResponse(GetActivitiesResponse response) {
                Log.i("approveId", "timer run  data back " + approveId);
                if (response == null || response.resultInfo.isSuccessful() != true) {
                    resetApproveButton();
                    return;
                }

                if (response.data.size() > 0) {
                    boolean found = false;
                    // An approveId that still looks like a 0x hash is first swapped for the
                    // numeric activity id. It can match either the activity's txHash or a
                    // userOpHash contained in approveId. The id must be non-zero, and for the
                    // txHash match the entry must not be local data. The stored list and the field
                    // are both rewritten, so later polls match by id.
                    if (approveId.toUpperCase().startsWith("0X")) {
                        // replace a stored tx hash with the activity id once it is known
                        for (int i = 0; i < response.data.size(); i++) {
                            if (approveId.equalsIgnoreCase(response.data.get(i).txHash) && response.data.get(i).extra != null && response.data.get(i).extra.localData != true && response.data.get(i).id != 0) {
                                String approveIds = (String) el7.g(getActivity(), "quanolio:APPROVEIDS", "");
                                approveIds = approveIds.replace(approveId, String.valueOf(response.data.get(i).id));
                                el7.q(APP.getInstance(), "quanolio:APPROVEIDS", approveIds);
                                approveId = String.valueOf(response.data.get(i).id);
                                found = true;
                            } else if (response.data.get(i).extra != null && response.data.get(i).extra.userOperationDatas != null
                                    && response.data.get(i).extra.userOperationDatas.userOpEvent != null && approveId.toLowerCase().contains(response.data.get(i).extra.userOperationDatas.userOpEvent.userOpHash.toLowerCase())
                                    && response.data.get(i).id != 0
                            ) {
                                String approveIds = (String) el7.g(getActivity(), "quanolio:APPROVEIDS", "");
                                approveIds = approveIds.replace(approveId, String.valueOf(response.data.get(i).id));
                                el7.q(APP.getInstance(), "quanolio:APPROVEIDS", approveIds);
                                approveId = String.valueOf(response.data.get(i).id);
                                found = true;
                            }
                        }
                        // If the hash was not matched, the entry is cleared and the button reset,
                        // unless nj9.A(...).G() holds. In that case the hash is kept and the next
                        // tick retries.
                        if (!found && !nj9.A(APP.getInstance()).G()) {
                            clearApproveIds();
                            resetApproveButton();
                            return;
                        }


                    }
                    // While approveId is still a hash, nothing below can match, so this tick ends
                    // here.
                    if (approveId.toUpperCase().startsWith("0X"))
                        return;
                    found = false;
                    for (int i = 0; i < response.data.size(); i++) {
                        // The id is matched against each "-"-joined stored id. The first matching
                        // activity decides the outcome, and the loop stops there.
                        if (Arrays.asList(approveId.split("-")).contains(String.valueOf(response.data.get(i).id))) {
                            found = true;
                            // hebaoTxType 203 ends tracking the same way a failure does, before
                            // status is looked at.
                            if (response.data.get(i).hebaoTxType == 203) {
                                clearApproveIds();
                                resetApproveButton();
                                return;
                            }
                            // Status 0 keeps the spinner and the timer running. Status 1 stops the
                            // timer, drops the entry and marks the allowance as set. Any other
                            // status drops the entry and re-enables the button so the approval can
                            // be sent again.
                            if (response.data.get(i).status == 0) {
                                Log.i("approveId", "timer run  data back pending");
                                // pending
                                binding.confirmButton.setText(pd7.K(2131886326));
                                binding.confirmButton.startLoading();
                                binding.confirmButton.setButtonBackgroundColor(pd7.j(2131100702, 0.5f));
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
                    if (!found) {
                        clearApproveIds();
                        resetApproveButton();
                    }
                } else {
                    clearApproveIds();
                    resetApproveButton();
                }

            }
        }, 0, 5000);
    }

    private void cancelApproveTimer() {
        if (approveTimer != null) {
            approveTimer.cancel();
            approveTimer = null;
        }
        timerRunning = false;
    }

    private void resetApproveButton() {
        cancelApproveTimer();
        binding.confirmButton.setText(pd7.K(2131886284));
        binding.confirmButton.stopLoading();
        binding.confirmButton.setSelected(true);
    }

    // removes the stored approval entry of the current token
    private void clearApproveIds() {
        String approveAddrs = "";
        String approveIds = (String) el7.g(getActivity(), "quanolio:APPROVEIDS", "");
        if (approveIds.contains(",")) {
            String[] idArray = approveIds.split(",");
            for (int i = 0; i < idArray.length; i++) {
                if (!idArray[i].toLowerCase().startsWith(transferData.tokenAddress.toLowerCase())) {
                    approveAddrs += idArray[i];
                    // Entries for other tokens are joined with commas, and a trailing comma is cut at
                    // the end. For example, "0xA-1,0xB-2" with token 0xA leaves "0xB-2".
                    if (qf8.d(approveAddrs))
                        approveAddrs += ",";
                }
            }
        } else {
            if (approveIds.toLowerCase().startsWith(transferData.tokenAddress.toLowerCase()))
                approveAddrs = "";
            else
                approveAddrs = approveIds;
        }
        if (approveAddrs.endsWith(","))
            approveAddrs = approveAddrs.substring(0, approveAddrs.length() - 1);
        el7.q(getActivity(), "quanolio:APPROVEIDS", approveAddrs);
    }

    public final void onAllowanceSet() {

        nt8.g(pd7.K(2131886325));
        transferData.setSetAllowance(true);
        binding.confirmButton.setText(pd7.K(2131886323));
        binding.confirmButton.setTextColor(pd7.i(2131100705));
        binding.confirmButton.stopLoading();
        binding.confirmButton.setSelected(false);
        binding.confirmButton.setTextLeftDrawable(2131231376);
        binding.confirmButton.setButtonBackground(2131231060);

        binding.approveTitleText.setTextColor(pd7.i(2131100705));
        binding.hintText.setTextColor(pd7.i(2131099836));
        binding.approveCheckImage.setImageDrawable(pd7.n(2131689473));
        updateNextButton(binding.nextButton.isSelected());

    }

    public final void checkAllowance(String tokenAddress) {
        ((BaseActivity) getActivity()).showLoadingDialog();
        if (transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Nft)) {
            cg3.b(APP.getInstance()).a().C(lia.S(APP.getInstance()), new MetaTxModuleManager(getActivity()).isNftApproveAll(lia.S(APP.getInstance()), ba1.k(APP.getInstance()).j()), transferData.tokenAddress).I(kn7.c()).v(wb.b())
                    .E(this::onNftApproveAllStatus, e -> onNftApproveAllFailure(e));
        } else if (transferData.metaTxType == 501) {
            cg3.b(APP.getInstance()).a().C(lia.S(APP.getInstance()), new MetaTxModuleManager(getActivity()).isTokenAllowance(lia.S(APP.getInstance()), bj9.i(APP.getInstance()).f()), transferData.tokenAddress).I(kn7.c()).v(wb.b())
                    .E(this::onErc20AllowanceStatus, e -> onErc20AllowanceFailure(e));
        } else {


            new sj4().t(lia.S(APP.getInstance()), tokenAddress).I(kn7.c()).v(wb.b()).E(
                    this::onAllowanceStatusResult, e -> onAllowanceStatusError(e));

        }
    }

    public final void onNftApproveAllStatus(ETHCallResponse response) {
        ((BaseActivity) getActivity()).hideLoadingDialog();
        if (response != null && qf8.d(response.result)) {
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
            nt8.b(pd7.K(2131888573));
        }
        Log.i("", "");
    }

    public final void onErc20AllowanceStatus(ETHCallResponse response) {
        ((BaseActivity) getActivity()).hideLoadingDialog();
        if (response != null && qf8.d(response.result)) {
            List<Type> result = new MetaTxModuleManager(getActivity()).decodeTokenAllowance(response.result);
            if (result != null && ((BigInteger) result.get(0).getValue()).compareTo(BigInteger.ZERO) != 0) {
                binding.tokenLayout.setVisibility(View.GONE);
                binding.nextButton.setVisibility(View.VISIBLE);
            } else {
                binding.tokenLayout.setVisibility(View.VISIBLE);
                binding.nextButton.setVisibility(View.GONE);
                updateApproveButton();
            }
        } else {
            nt8.b(pd7.K(2131888573));
        }
        Log.i("", "");
    }

    public final void onNftApproveAllFailure(Throwable e) {
        ((BaseActivity) getActivity()).hideLoadingDialog();
        nt8.b(pd7.K(2131888573));
        Log.i("", "");
    }

    public final void onErc20AllowanceFailure(Throwable e) {
        ((BaseActivity) getActivity()).hideLoadingDialog();
        nt8.b(pd7.K(2131888573));
        Log.i("", "");
    }

    public final void onAllowanceStatusResult(BaseResponseV3 response) {

        ((BaseActivity) getActivity()).hideLoadingDialog();
        if (response == null || !gh3.T0(response.getResultInfo())) {
            nt8.b(pd7.K(2131888573));
            return;
        }

        BigInteger totalAllowance = BigInteger.valueOf(0);
        GetAllowancesResponse origData = (GetAllowancesResponse) response.getData();
        List<String> allowances = origData.allowances;
        // Only the first entry of the allowances list is read. Any positive value hides the
        // approve layout. Zero, an empty list or a null list shows it and reloads the
        // pending-approval state.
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
        nt8.b(pd7.K(2131888573));
    }

    public final void updateApproveButton() {
        approveId = null;
        // The stored value is a comma-separated list of "<tokenAddress>-<id>" entries. For
        // example, "0xtoken-0xhash" gives approveId "0xhash", which the poll later replaces with a
        // numeric activity id. The address itself has no "-", so the first "-" is the separator.
        String approveIds = (String) el7.g(getActivity(), "quanolio:APPROVEIDS", "");
        if (qf8.d(approveIds) && approveIds.toLowerCase().contains(transferData.tokenAddress.toLowerCase())) {
            if (approveIds.contains(",")) {
                String[] idArray = approveIds.split(",");
                for (int i = 0; i < idArray.length; i++) {
                    if (idArray[i].toLowerCase().contains(transferData.tokenAddress.toLowerCase())) {
                        approveIds = idArray[i];
                        break;
                    }
                }
            }
            // An entry for this token without a "-" holds no id to poll, so it is removed from
            // storage instead of starting the timer.
            if (approveIds.contains("-")) {
                approveId = approveIds.substring(approveIds.indexOf("-") + 1);
                startApproveTimer();
            } else {
                String approveIds2 = (String) el7.g(getActivity(), "quanolio:APPROVEIDS", "");
                approveIds2 = approveIds2.toLowerCase().replace(approveIds.toLowerCase(), "");
                el7.q(getActivity(), "quanolio:APPROVEIDS", approveIds2);
            }
        }

        // A non-empty approveId means an approval is already in flight, so the button shows the
        // pending label and spinner instead of being selectable.
        if (qf8.d(approveId)) {
            binding.confirmButton.setText(pd7.K(2131886326));
            binding.confirmButton.startLoading();
            binding.confirmButton.setButtonBackgroundColor(pd7.j(2131100702, 0.5f));
        } else {
            binding.confirmButton.setText(pd7.K(2131886284));
            binding.confirmButton.stopLoading();
            binding.confirmButton.setSelected(true);
        }
    }

    public final void updateAddressType(String type) {
        // Address types are applied only while the summary row is visible.
        if (binding.summaryLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        if (qf8.c(type)) {
            transferData.addressType = "";
            addressText.setText(pd7.K(2131888310));
            addressText.setTextColor(pd7.i(2131099837));
            hasAddressType = false;
            updateNextButton(false);
        } else {
            hasAddressType = true;
            if (TransferData.Layer_L2.equalsIgnoreCase(transferData.toType)) {
                if (type.equalsIgnoreCase("Eoa Wallet")) {
                    if (accountDeployed) {
                        binding.feeLayout.setVisibility(View.GONE);
                    } else {
                        binding.feeLayout.setVisibility(View.VISIBLE);
                        if (feeLoaded)
                            binding.gasLayout.setVisibility(View.VISIBLE);
                    }
                    binding.titleText.setText(String.format(pd7.K(2131886822), new Object[]{
                            pd7.B(),
                            pd7.B()
                    }));
                } else if (type.equalsIgnoreCase("Exchange Binance")
                        || type.equalsIgnoreCase("Exchange Huobi")
                        || type.equalsIgnoreCase("Exchange Others")) {
                    binding.titleText.setText(pd7.K(2131888574));
                    binding.feeLayout.setVisibility(View.VISIBLE);
                    binding.gasLayout.setVisibility(View.GONE);
                    hasAddressType = false;
                }
            }

            transferData.addressType = type;
            addressText.setText(t59.g(type, transferData.toType));
            addressText.setTextColor(pd7.i(2131099836));
            // Next needs qf8.d on the amount text, a known address type and canSetAmount.
            updateNextButton(qf8.d(binding.amountInput.getText().toString()) && hasAddressType == true && canSetAmount);
        }
    }

    private void onShowAddressDialog(View view) {
        if (ww.b(2L))
            return;
        if (addressDialog != null) {
            addressDialog.show();
        } else {
            initAddressDialog();
            addressDialog.show();
        }
    }

    private void onActivateL2Click(View view) {
        if (ww.b(1L))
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

    private void onAddGuardianPrompt(View view) {
        if (transferData == null)
            return;
        new gm1(getActivity()).C(pd7.K(2131886660)).p(pd7.K(2131886663)).w(View.GONE).y(pd7.K(2131888682))
                .x(this::onAddContactClick).show();
    }

    private void onAddContactClick(View view) {
        AddGuardianActivity.start(
                getToaster(),
                transferData.to,
                transferData.toEns,
                "contact"
        );
    }

    @Override
    public void initListener() {
        binding.nextButton.setText(pd7.K(2131887756));
        binding.amountInput.setTransformationMethod(gu5.K());
        binding.nextButton.setOnClickListener(this::onApproveClick);
        binding.detailLayout.setOnClickListener(this::onTokenChooseClick);
        binding.avatarImage.setOnClickListener(this::onFiatToggleClick);
        binding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String requiredText = binding.amountInput.getText().toString().trim();

                requiredText = requiredText.replace(",", "");
                updateNextButton(qf8.d(requiredText) && hasAddressType == true && canSetAmount);
                if (qf8.c(requiredText)) {
                    binding.nameText.setVisibility(View.VISIBLE);
                    if (!fiatMode)
                        binding.errorText.setText(xq0.d(getActivity()));
                    else
                        binding.errorText.setText("");
                } else {
                    binding.nameText.setVisibility(View.GONE);
                    // A text equal to lastAmount comes from the fiat toggle, which sets errorText
                    // itself. Conversion is skipped once, and lastAmount is cleared so later
                    // identical input converts normally.
                    if (qf8.d(lastAmount) && lastAmount.compareToIgnoreCase(requiredText) == 0) {
                        lastAmount = "";
                        return;
                    }
                    // maxClicked is tested before suppressWatch. Each flag is cleared only by the
                    // first non-empty change that reaches its own branch.
                    if (maxClicked) {
                        maxClicked = false;
                        binding.amountInput.setSelection(binding.amountInput.getText().toString().length());
                    } else if (!suppressWatch) {
                        // In token mode errorText gets the currency prefix plus the converted
                        // value. In fiat mode it gets the converted token amount with the token's
                        // own precision, and no prefix.
                        if (!fiatMode) {
                            requiredText = gu5.S(requiredText, String.valueOf(t05.o(getActivity()).p(transferData.tokenAddress)));
                            binding.errorText.setText(xq0.d(getActivity()) + gu5.l(requiredText, 2, 2));
                        } else {
                            requiredText = gu5.d(requiredText, String.valueOf(t05.o(getActivity()).p(transferData.tokenAddress)));
                            binding.errorText.setText(gu5.p(requiredText, ut8.A(transferData.token)));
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

        r68.d(getActivity(), new r68.b() {
            @Override
            public void a(int oldKeyboardHeight) {
                Log.i("aaaaa", "软键盘  隐藏 " + oldKeyboardHeight);
                binding.scrollView.scrollTo(0, 0);
            }

            @Override
            public void b(int newKeyboardHeight) {
                Log.i("aaaaa", "软键盘  弹起 " + newKeyboardHeight);
                // The top divider grows to the keyboard height so the focused field can scroll
                // above the keyboard.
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
                String amountText = binding.amountInput.getText().toString().trim();
                if (amountText == null || "".equals(amountText)) {
                    return;
                }
                // A lone "." is turned into "0." with the cursor after the dot, so the value
                // always parses with a leading digit.
                if (".".equalsIgnoreCase(amountText)) {
                    binding.amountInput.setText("0.");
                    binding.amountInput.setSelection(2);
                    return;
                }

                // A second dot is rejected by dropping the trailing one. For example, "1.5."
                // becomes "1.5" with the cursor at 3. setText re-runs both watchers, and on that
                // pass this condition no longer holds.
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
        // A hidden summary row means no address type is needed, so hasAddressType starts true.
        // Otherwise Next waits until updateAddressType supplies a type.
        if (lia.R0(APP.getInstance()) ||
                (transferData.metaTxType == 501 || transferData.metaTxType == 503 || transferData.metaTxType == 600)) {
            binding.summaryLayout.setVisibility(View.GONE);
            hasAddressType = true;
        } else if ((transferData.fromType.equalsIgnoreCase(TransferData.Layer_L1) && transferData.toType.equalsIgnoreCase(TransferData.Layer_L1)) ||
                transferData.to.equalsIgnoreCase(lia.S(getActivity()))) {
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
        initAddressDialog();
    }


    public final void updateNextButton(boolean enabled) {
        binding.nextButton.setSelected(enabled);
        // The approve-and-send button is selectable only when Next is, and only after the
        // allowance has been set.
        cancelButton.setSelected(enabled && transferData.getSetAllowance());
    }

    public static void saveGuardianInfo(Guardian guardian, String addressType) {
        try {
            vm0.g(APP.getInstance(), guardian.guardian, ia3.q(addressType), guardian.name, guardian.network, guardian.ens);
        } catch (Exception e) {

        }

        Log.e("--", "");
    }

    @Override
    public void initView() {
        dataManager = em.b0(getActivity());
        transferData = (TransferData) getArguments().getSerializable("data");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation, so listeners from initListener stay attached
        // to the same views.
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
