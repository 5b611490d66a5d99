/*
 * Lists the red-packet token balances that can be withdrawn and lets the user claim one entry
 * through a confirmation dialog. The list comes from BalanceRepository's f0 and is redrawn when a
 * DEXBalanceRedPacketRefresh event arrives on the main thread. Tapping an item's withdraw button
 * saves that item's tokenId and amount in fields, queries the off-chain fee, fills the dialog and
 * shows it. Confirming goes through GasTokenPicker, then claim runs on a new thread: it gets a
 * broker and a storage id, signs a transfer using the fee setting at
 * WalletScreenHelper.c_3.feeIndex, and posts the withdraw request with the saved fields. A claim
 * therefore always sends the item whose dialog was opened last.
 */
package quanolio.defi.wallet.fragment.defi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.TransferSwapSigner;
import com.walletconnect.JsonAware;
import com.walletconnect.BalanceRepository;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.Amounts;
import com.walletconnect.OrderIdCache;
import com.walletconnect.FeeDialogs;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SecurityCheck;
import com.walletconnect.DexClient;
import com.walletconnect.AppDialog;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.TransferDataHelper;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.DoubleTapGuard;

import java.lang.ref.WeakReference;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.DialogRpWithdrawBinding;
import quanolio.defi.wallet.databinding.FragmentRedPacketNftClaimBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetAvailableBrokerResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetStorageIDResponse;
import quanolio.defi.walletsdk.model.response.lightcone.OffChainFeeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketWithdrawListResponseData;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.WithdrawRedPacketRequest;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountStore;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActionCallbacks;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.GasTokenPicker;
import com.walletconnect.IoScheduler;
import com.walletconnect.ListUtils;
import com.walletconnect.SchedulerProvider;

public class RedPacketTokenClaimFragment extends BaseFragment {
    /**
     * Kept across view recreation, because onCreateView inflates only while this is null.
     */
    public FragmentRedPacketNftClaimBinding binding;
    /**
     * Created in setupDialog; showClaimDetails and updateFeeDisplay write the amount, fee and tip
     * texts into it.
     */
    public DialogRpWithdrawBinding dialogBinding;

    /**
     * Available amount of the last opened item, the result of Amounts.subtract(total, locked). It
     * is sent to the server as it is; scaling by token decimals happens only for display.
     */
    public String amount;
    /**
     * Token id of the last opened item, sent as the tokenId of the withdraw request in claim.
     */
    public long tokenId;

    public BaseQuickAdapter<GetRedPacketWithdrawListResponseData, BaseViewHolder> adapter;
    /**
     * Built in setupDialog, which initListener calls, so it exists before any withdraw button can
     * be tapped.
     */
    public AppDialog dialog;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_red_packet_nft_claim, container, false);
        }
        // The check matters because the binding and the registration outlive a recreated view;
        // greenrobot EventBus throws when a subscriber that is already registered is registered
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here, and not in onDestroyView, keeps the subscription across view
        // recreations, matching the reused binding.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventBusBase) {
        // Other event types are ignored; only DEXBalanceRedPacketRefresh reloads the list.
        if (eventBusBase == null) {
            return;
        }
        if (eventBusBase.type == EventBusType.DEXBalanceRedPacketRefresh) {
            loadWithdrawList();
        }
    }

    @Override
    public void initData() {
        // The adapter and its click listener must be set up before loadWithdrawList, which calls
        // adapter.setList.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        (adapter = new BaseQuickAdapter<GetRedPacketWithdrawListResponseData, BaseViewHolder>(R.layout.item_defi_token_display_with_amount) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, GetRedPacketWithdrawListResponseData item) {
                // The view with this numeric id is hidden in every row, and the token icon is
                // shown.
                helper.setGone(2131297018, true);
                helper.setGone(R.id.token_display_icon, false);
                // When the token id is not known to SharedTokenManager, the row falls back to the
                // unknown-token icon, an empty name and "--" as the amount.
                Token token = SharedTokenManager.getShared(APP.getInstance()).u(item.tokenId);
                if (token != null) {
                    AppResources.setTokenIcon(getContext(), (ImageView) helper.getView(R.id.token_display_icon), token.getSymbol());
                    helper.setText(R.id.token_display_name, token.getSymbol());
                    SharedTokenManager tokenManager = SharedTokenManager.getShared(APP.getInstance());
                    int decimals = token.getDecimals().intValue();
                    String availableValue = Amounts.subtract(item.total, item.locked);
                    String value = tokenManager.p(decimals, availableValue);
                    String v = Amounts.formatAmount(value, token.getPrecision().intValue()) + " " + token.getSymbol();
                    helper.setText(R.id.token_display_amount, v);
                } else {
                    helper.setImageDrawable(R.id.token_display_icon, AppResources.getDrawable(R.drawable.ic_unknown_token_display));
                    helper.setText(R.id.token_display_name, "");
                    helper.setText(R.id.token_display_amount, "--");
                }
                // The withdraw button is visible for known and unknown tokens alike; it is
                // registered as a child click view just below.
                helper.setVisible(R.id.btn_defi_redpacket_withdraw, true);
            }
        }).addChildClickViewIds(R.id.btn_defi_redpacket_withdraw);

        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_defi_redpacket_withdraw:
                        GetRedPacketWithdrawListResponseData selectedWithdraw = (GetRedPacketWithdrawListResponseData) getAdapter(RedPacketTokenClaimFragment.this).getItem(position);
                        // Returning before showLoading keeps the loading view from staying up when
                        // no item is found.
                        if (selectedWithdraw == null) {
                            return;
                        }
                        // The loading view stays up until showClaimDetails hides it, either for an
                        // unknown token or in one of the fee callbacks.
                        showLoading();
                        selectWithdraw(RedPacketTokenClaimFragment.this, selectedWithdraw);
                        break;
                }
            }
        });

        // The list shown first is whatever BalanceRepository's f0 holds now; onLoadingShown then
        // calls the repository's a1.
        loadWithdrawList();
        onLoadingShown();
    }


    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        binding.tipsView.setVisibility(View.GONE);
        // A pull only calls onLoadingShown; the list itself is redrawn by loadWithdrawList when a
        // DEXBalanceRedPacketRefresh event arrives.
        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshLayout) {
                onLoadingShown();
            }
        });
        binding.emptyView.emptyText.setText(AppResources.getString(R.string.Status_Not_Available));

        setupDialog();
    }

    private void setupDialog() {
        // The dialog layout is inflated without a parent because it becomes the AppDialog's
        // content view. Back and outside taps both cancel it.
        dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_rp_withdraw, null, false);
        dialog = new AppDialog(getActivity(), R.style.my_dialog);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.c();

        // The confirm button, the fee row and the close button are routed to onClaimClick,
        // onFeeInfoClick and onDialogCancel.
        dialogBinding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClaimClick(v);
            }
        });
        dialogBinding.feeLayout.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFeeInfoClick(v);
            }
        });
        // 8 is the value of View.GONE, so the back button is hidden and the close button is the
        // title bar's only exit.
        dialogBinding.titleBar.setBackVisibility(8);
        dialogBinding.titleBar.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogCancel(v);
            }
        });
    }

    private void loadWithdrawList() {
        APP context = APP.getInstance();
        // The list is read straight from BalanceRepository and replaces the adapter's whole data
        // set.
        List<GetRedPacketWithdrawListResponseData> justClaimed = BalanceRepository.get(context).f0();
        adapter.setList(justClaimed);
        binding.refreshLayout.x();
        // The empty view is shown whenever ListUtils.isEmpty accepts the list.
        if (ListUtils.isEmpty(justClaimed)) {
            binding.emptyView.emptyContainer.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.emptyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingShown() {
        APP context = APP.getInstance();
        // Both initData and a pull-to-refresh call this.
        BalanceRepository.get(context).a1();
    }


    /**
     * Needs tokenId and amount from showClaimDetails and the fee setting in
     * WalletScreenHelper.c_3; it is called only from the GasTokenPicker callback in onClaimClick.
     */
    public void claim() {
        showLoading();
        // The broker and storage-id requests run on this new thread. Their failure branches post
        // back with runOnUiThread, because hiding the loading view and showing a toast are UI
        // work.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                DexClient dexApiClient = new DexClient();
                GetAvailableBrokerResponse response = (GetAvailableBrokerResponse) dexApiClient.D("2").K().c();
                // A missing response or an empty broker ends the claim with the generic server
                // error toast.
                if (response == null || TextChecks.isEmpty(response.broker)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingView();
                            AppToast.showMessage(AppResources.getString(R.string.ServerDataErrorTips));
                        }
                    });
                    return;
                }
                TransactionServiceState walletTransactionService = new TransactionServiceState(getActivity());

                // The fee setting is the entry at WalletScreenHelper.c_3.feeIndex. Its tokenId is used for the
                // storage id, and it is passed twice to the transfer below.
                GetGasSettingResponse.GasSetting gasSetting = WalletScreenHelper.c_3.gasSetting.gasSettings.get(WalletScreenHelper.c_3.feeIndex);

                Account account = AccountStore.getAccount(getActivity());
                DexClient client1 = new DexClient();
                // The storage id is requested for the fee token id taken from the gas setting.
                BaseResponseV3<GetStorageIDResponse> response2 = (BaseResponseV3<GetStorageIDResponse>) client1.r0(
                        account.apiKey, account.accountId, gasSetting.tokenId).I(IoScheduler.io()).K().c();
                // A missing response or missing data ends the claim in the same way as a missing
                // broker.
                if (response2 == null || response2.getData() == null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingView();
                            AppToast.showMessage(AppResources.getString(R.string.ServerDataErrorTips));
                        }
                    });
                    return;
                }

                TransferSwapSigner transferSigner = TransferSwapSigner.get(getActivity());
                // The arguments, in order, are the account id, the storage id's offchainId, the
                // current wallet address, the broker, the fee in wei as a string, "" and "0", and
                // then the fee token id twice.
                transferSigner.d(
                        account.accountId, response2.getData().offchainId,
                        CurrentWalletState.getCurrentWalletAddress(APP.getInstance()),
                        response.getBroker(),
                        gasSetting.feeInWei.toString(),
                        "", "0", gasSetting.tokenId, gasSetting.tokenId
                );

                OrderIdCache orderStore = OrderIdCache.get(getActivity());
                orderStore.d();

                // This must follow the d(...) call above, because the request sends the JSON of
                // TransferSwapSigner's b() result as its transfer field.
                String originTransfer = (String) JsonAware.toJSONString(TransferSwapSigner.get(getActivity()).b());
                WithdrawRedPacketRequest claimReq = WithdrawRedPacketRequest.builder()
                        .tokenId(tokenId)
                        .feeTokenId(gasSetting.tokenId)
                        .transfer(originTransfer)
                        .claimer(AccountStore.getAccount(getActivity()).address)
                        .amount(amount)
                        .build();

                walletTransactionService.b.e1(AccountStore.getAccount(getActivity()).apiKey, claimReq)
                        .I(IoScheduler.io()).v(SchedulerProvider.getScheduler())
                        .E(v2 -> onResponse(v2), e1 -> onError(e1));
            }

            // Every path hides the loading view first. For example, a failing result with code
            // 114002 shows exceed_available_user_balance, while any other failure, including a
            // null response, shows ServerDataErrorTips.
            public final void onResponse(BaseResponseV3 response) {
                hideLoadingView();
                if (response == null || !ActivityStatusUtils.isResultSuccess(response.getResultInfo())) {
                    if (response != null && response.getResultInfo().code == 114002) {
                        AppToast.showError(AppResources.getString(R.string.exceed_available_user_balance));
                    } else {
                        AppToast.showError(AppResources.getString(R.string.ServerDataErrorTips));
                    }
                } else {
                    // A result that passes ActivityStatusUtils.isResultSuccess but has a non-zero code is still reported
                    // through WalletScreenHelper.showResultError.
                    if (response.getResultInfo().code != 0) {
                        WalletScreenHelper.showResultError(response.getResultInfo(), AppResources.getString(R.string.ServerDataErrorTips));
                        return;
                    }
                    AppToast.showSuccess(AppResources.getString(R.string.Redeem_Successfully));

                    // Only a result with code 0 reaches the success toast and BalanceRepository's
                    // X0.
                    APP context = APP.getInstance();
                    BalanceRepository.get(context).X0();
                }
            }

            public final void onError(Throwable e) {
                hideLoadingView();
                AppToast.showError(AppResources.getString(R.string.ServerDataErrorTips));
            }
        });

        // claim returns at once; the loading view shown at its start stays until a failure branch,
        // onResponse or onError hides it.
        t.start();
    }

    public final void showClaimDetails(GetRedPacketWithdrawListResponseData rp) {
        Token token = SharedTokenManager.getShared(APP.getInstance()).u(rp.tokenId);
        // For an unknown token the loading view is hidden and tokenId and amount keep their
        // earlier values, so no dialog opens.
        if (token == null) {
            hideLoadingView();
            return;
        }

        tokenId = rp.tokenId;
        // The raw, unscaled amount is stored here; only the display text below is scaled by the
        // token's decimals.
        amount = Amounts.subtract(rp.total, rp.locked);
        //Amount
        String value = SharedTokenManager.getShared(APP.getInstance()).p(token.getDecimals().intValue(), amount);
        String v = Amounts.formatAmount(value, token.getPrecision().intValue()) + " " + token.getSymbol();
        dialogBinding.amountText.setText(v);

        //Amount Legal Currency
        String legal = rp.legal;
        // The legal value is prefixed with " ≈ " and CurrencyFormatter.getCurrencySymbol's string.
        legal = " ≈ " + CurrencyFormatter.getCurrencySymbol(getActivity()) + Amounts.formatFiat(legal);
        dialogBinding.amountLegalText.setText(legal);

        // Query the off-chain fee, then show the withdraw dialog
        Account account = AccountStore.getAccount(getActivity());
        DexClient client = new DexClient();

        // The fee is queried with the account's apiKey, the accountId and the token's symbol. The
        // literal arguments 24, "0" and 2 are sent as they are.
        client.g0(
                account.apiKey, account.accountId, 24,
                token.getSymbol(), "0", 2
        ).I(IoScheduler.io()).v(SchedulerProvider.getScheduler())
                .E(response -> onOffChainFeeLoaded(response), e -> onFeeError(e));
    }

    public final void onOffChainFeeLoaded(BaseResponseV3 offChainFeeInfo) {
        hideLoadingView();
        // On a failed fee query the dialog is not shown, so a claim can only start after a fee has
        // loaded.
        if (offChainFeeInfo == null || !ActivityStatusUtils.isResultSuccess(offChainFeeInfo.getResultInfo())) {
            AppToast.showError(AppResources.getString(R.string.ServerDataErrorTips));
            return;
        }
        // usingLayer2 is set before updateFeeDisplay reads WalletScreenHelper.c_3.
        TransferDataHelper.storeOffChainFee((OffChainFeeResponse) offChainFeeInfo.getData());
        WalletScreenHelper.c_3.usingLayer2 = true;
        updateFeeDisplay();
        dialog.show();
    }

    public final void onFeeError(Throwable e) {
        hideLoadingView();
        AppToast.showError(AppResources.getString(R.string.ServerDataErrorTips));
    }

    /**
     * The confirm button's selected state works as its enabled flag: updateFeeDisplay clears it
     * when the balance is not enough, so taps are ignored then. DoubleTapGuard then drops taps
     * that come too quickly.
     */
    public final void onClaimClick(View v) {
        if (!dialogBinding.confirmButton.isSelected()) {
            return;
        }
        if (DoubleTapGuard.isFastClick()) {
            return;
        }

        GasTokenPicker.show(new WeakReference<>(getActivity()), 1, false, new SecurityCheck.d() {
            @Override
            public void a(int which) {}

            // Only this callback dismisses the dialog and starts claim; the a callback does
            // nothing.
            @Override
            public void c(int which) {
                getDialog(RedPacketTokenClaimFragment.this).dismiss();
                RedPacketTokenClaimFragment.this.claim();
            }
        });
    }

    public final void onFeeInfoClick(View v) {
        // The fee picker opens only when WalletScreenHelper.c_3 exists and its balance is enough. A change
        // re-renders the fee display.
        if (WalletScreenHelper.c_3 != null && WalletScreenHelper.c_3.balanceEnough) {
            // 9999 is the request code here, and the same value is passed to
            // describeNetworkAddress in updateFeeDisplay.
            ActionCallbacks.showGasChooser(9999, getContext(), WalletScreenHelper.c_3, new FeeDialogs.j() {
                @Override
                public void a(int requestCode) {}

                @Override
                public void b(int requestCode) {
                    onGasSettingsChanged(RedPacketTokenClaimFragment.this);
                }
            });
        }
    }

    public final void onDialogCancel(View v) {
        // Dismissing leaves tokenId and amount set; the next item opened overwrites them.
        dialog.dismiss();
    }

    private void updateFeeDisplay() {
        // The setting at feeIndex is read before the branch, but only the balance-enough branch
        // uses it.
        GetGasSettingResponse.GasSetting gasSetting = WalletScreenHelper.c_3.gasSetting.gasSettings.get(WalletScreenHelper.c_3.feeIndex);
        // When the balance is not enough the fee shows "--". A tip appears only when
        // TextChecks.isNotEmpty(network) holds.
        if (!WalletScreenHelper.c_3.balanceEnough) {
            // Clearing the selection disables confirming; see onClaimClick.
            dialogBinding.confirmButton.setSelected(false);
            dialogBinding.feeLayout.feeText.setText("--");
            String network = WalletScreenHelper.getUsdtLayer2Fee();
            if (TextChecks.isNotEmpty(network)) {
                String msg = AppResources.format(AppResources.getString(R.string.fetch_balance_failed), network + " ETH");
                msg = ActivityStatusUtils.describeNetworkAddress(msg, 9999, AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(APP.getInstance())));
                dialogBinding.feeTipText.setText(msg);
                dialogBinding.feeTipText.setVisibility(View.VISIBLE);
            }
        } else {
            dialogBinding.feeTipText.setVisibility(View.GONE);
            dialogBinding.feeLayout.feeText.setText(gasSetting.feeShownLayer);
            dialogBinding.confirmButton.setSelected(true);

            // The gas token name is compared ignoring case. For QuanolioFen no legal fee value is
            // shown.
            if ("QuanolioFen".equalsIgnoreCase(WalletScreenHelper.d_3.gasToken)) {
                dialogBinding.feeLayout.feeLegalText.setVisibility(View.GONE);
            } else {
                dialogBinding.feeLayout.feeLegalText.setVisibility(View.VISIBLE);
                String cfm = CurrencyFormatter.getCurrencySymbol(APP.getInstance());
                // The fiat fee is the currency symbol followed by Amounts.formatFiat, with 2, of
                // the converter's m result for WalletScreenHelper.d_3's symbol and feeShownFormat.
                cfm = cfm + Amounts.formatFiat(FiatPriceConverter.getConverter(APP.getInstance()).m(WalletScreenHelper.d_3.symbol, WalletScreenHelper.d_3.feeShownFormat), 2);
                dialogBinding.feeLayout.feeLegalText.setText(cfm);
            }
        }
    }

    /**
     * These static accessors let the anonymous listeners above reach the fragment's fields and
     * private flow.
     */
    public static BaseQuickAdapter getAdapter(RedPacketTokenClaimFragment fragment) {
        return fragment.adapter;
    }

    public static AppDialog getDialog(RedPacketTokenClaimFragment fragment) {
        return fragment.dialog;
    }

    public static long getTokenId(RedPacketTokenClaimFragment fragment) {
        return fragment.tokenId;
    }

    public static String getAmount(RedPacketTokenClaimFragment fragment) {
        return fragment.amount;
    }

    /**
     * Called by the withdraw-button listener after showLoading.
     */
    public static void selectWithdraw(RedPacketTokenClaimFragment fragment, GetRedPacketWithdrawListResponseData o) {
        fragment.showClaimDetails(o);
    }

    /**
     * Called from the gas chooser's b callback, so a new fee choice re-renders the fee row and the
     * confirm state.
     */
    public static void onGasSettingsChanged(RedPacketTokenClaimFragment fragment) {
        fragment.updateFeeDisplay();
    }
}
