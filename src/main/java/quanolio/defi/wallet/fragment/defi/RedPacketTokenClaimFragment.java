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
import com.walletconnect.a39;
import com.walletconnect.dz3;
import com.walletconnect.em;
import com.walletconnect.fa7;
import com.walletconnect.gh3;
import com.walletconnect.gu5;
import com.walletconnect.ie1;
import com.walletconnect.kg3;
import com.walletconnect.kn7;
import com.walletconnect.lia;
import com.walletconnect.m4;
import com.walletconnect.nt8;
import com.walletconnect.pd7;
import com.walletconnect.qf8;
import com.walletconnect.sg3;
import com.walletconnect.sj4;
import com.walletconnect.sk1;
import com.walletconnect.t05;
import com.walletconnect.t59;
import com.walletconnect.tk4;
import com.walletconnect.tx5;
import com.walletconnect.ut8;
import com.walletconnect.vg3;
import com.walletconnect.wb;
import com.walletconnect.ww;
import com.walletconnect.xq0;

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

public class RedPacketTokenClaimFragment extends BaseFragment {
    public FragmentRedPacketNftClaimBinding binding;
    public DialogRpWithdrawBinding dialogBinding;

    public String amount;
    public long tokenId;

    public BaseQuickAdapter<GetRedPacketWithdrawListResponseData, BaseViewHolder> adapter;
    public sk1 dialog;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation, so the same inflated tree is returned and
        // the layout is inflated only once per fragment instance.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_red_packet_nft_claim, container, false);
        }
        // Registration lets onEvent receive refresh events. It is undone in onDestroy, not when
        // the view is destroyed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery keeps the adapter and view updates in loadWithdrawList on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventBusBase) {
        if (eventBusBase == null) {
            return;
        }
        // Only DEXBalanceRedPacketRefresh reloads the list. Every other event type is ignored.
        if (eventBusBase.type == EventBusType.DEXBalanceRedPacketRefresh) {
            loadWithdrawList();
        }
    }

    @Override
    public void initData() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        (adapter = new BaseQuickAdapter<GetRedPacketWithdrawListResponseData, BaseViewHolder>(R.layout.item_defi_token_display_with_amount) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, GetRedPacketWithdrawListResponseData item) {
                helper.setGone(2131297018, true);
                helper.setGone(R.id.token_display_icon, false);
                // The token is looked up by the row's tokenId. An unknown id falls through to the
                // placeholder branch.
                Token token = ut8.o(APP.getInstance()).u(item.tokenId);
                if (token != null) {
                    pd7.R(getContext(), (ImageView) helper.getView(R.id.token_display_icon), token.getSymbol());
                    helper.setText(R.id.token_display_name, token.getSymbol());
                    ut8 tokenManager = ut8.o(APP.getInstance());
                    int decimals = token.getDecimals().intValue();
                    String availableValue = gu5.c0(item.total, item.locked);
                    String value = tokenManager.p(decimals, availableValue);
                    // The amount is formatted to the token's precision and suffixed with a space
                    // and the symbol.
                    String v = gu5.p(value, token.getPrecision().intValue()) + " " + token.getSymbol();
                    helper.setText(R.id.token_display_amount, v);
                } else {
                    helper.setImageDrawable(R.id.token_display_icon, pd7.n(R.drawable.ic_unknown_token_display));
                    helper.setText(R.id.token_display_name, "");
                    helper.setText(R.id.token_display_amount, "--");
                }
                helper.setVisible(R.id.btn_defi_redpacket_withdraw, true);
            }
        }).addChildClickViewIds(R.id.btn_defi_redpacket_withdraw);

        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_defi_redpacket_withdraw:
                        // A null item at this position ends the handler before the loading view is
                        // shown.
                        GetRedPacketWithdrawListResponseData selectedWithdraw = (GetRedPacketWithdrawListResponseData) getAdapter(RedPacketTokenClaimFragment.this).getItem(position);
                        if (selectedWithdraw == null) {
                            return;
                        }
                        showLoading();
                        selectWithdraw(RedPacketTokenClaimFragment.this, selectedWithdraw);
                        break;
                }
            }
        });

        // The adapter is created above, before this first call, because loadWithdrawList calls
        // setList on it.
        loadWithdrawList();
        onLoadingShown();
    }


    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        binding.tipsView.setVisibility(View.GONE);
        // Pull-to-refresh only calls onLoadingShown. The list itself is redrawn by
        // loadWithdrawList.
        binding.refreshLayout.S(new tx5() {
            @Override
            public void a(fa7 refreshLayout) {
                onLoadingShown();
            }
        });
        binding.emptyView.emptyText.setText(pd7.K(R.string.Status_Not_Available));

        // One dialog is built here and reused for every withdraw. showClaimDetails fills its views
        // before each show.
        setupDialog();
    }

    private void setupDialog() {
        // The layout is inflated with no parent because it becomes the dialog's content view.
        dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_rp_withdraw, null, false);
        dialog = new sk1(getActivity(), R.style.my_dialog);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.c();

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
        // 8 is View.GONE, so the title bar offers only the close action.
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
        List<GetRedPacketWithdrawListResponseData> justClaimed = em.b0(context).f0();
        adapter.setList(justClaimed);
        binding.refreshLayout.x();
        if (tk4.c(justClaimed)) {
            binding.emptyView.emptyContainer.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.emptyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingShown() {
        APP context = APP.getInstance();
        em.b0(context).a1();
    }


    /**
     * The broker and storage-id requests run synchronously on this worker thread. Any view work
     * from here must go through runOnUiThread, as the broker failure branch does.
     */
    public void claim() {
        showLoading();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                sj4 dexApiClient = new sj4();
                GetAvailableBrokerResponse response = (GetAvailableBrokerResponse) dexApiClient.D("2").K().c();
                // Without a broker nothing is signed or sent. Loading is hidden and an error toast
                // shown.
                if (response == null || qf8.c(response.broker)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingView();
                            nt8.h(pd7.K(R.string.ServerDataErrorTips));
                        }
                    });
                    return;
                }
                vg3 walletTransactionService = new vg3(getActivity());

                // The fee setting is the entry at gh3.c_3.feeIndex. Its tokenId is used for the
                // storage id, and it is passed twice to the transfer below.
                GetGasSettingResponse.GasSetting gasSetting = gh3.c_3.gasSetting.gasSettings.get(gh3.c_3.feeIndex);

                Account account = m4.b(getActivity());
                sj4 client1 = new sj4();
                // The storage id is requested for the fee token. Its offchainId goes into the
                // signed transfer.
                BaseResponseV3<GetStorageIDResponse> response2 = (BaseResponseV3<GetStorageIDResponse>) client1.r0(
                        account.apiKey, account.accountId, gasSetting.tokenId).I(kn7.c()).K().c();
                if (response2 == null || response2.getData() == null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingView();
                            nt8.h(pd7.K(R.string.ServerDataErrorTips));
                        }
                    });
                    return;
                }

                a39 transferSigner = a39.k(getActivity());
                // The transfer carries the broker from the first request and the selected fee in
                // wei.
                transferSigner.d(
                        account.accountId, response2.getData().offchainId,
                        lia.S(APP.getInstance()),
                        response.getBroker(),
                        gasSetting.feeInWei.toString(),
                        "", "0", gasSetting.tokenId, gasSetting.tokenId
                );

                ie1 orderStore = ie1.e(getActivity());
                orderStore.d();

                // This must follow the d(...) call above, because the request sends the JSON of
                // a39's b() result as its transfer field.
                String originTransfer = (String) dz3.toJSONString(a39.k(getActivity()).b());
                // tokenId and amount are the fields last set by showClaimDetails, so they belong
                // to the most recently opened row.
                WithdrawRedPacketRequest claimReq = WithdrawRedPacketRequest.builder()
                        .tokenId(tokenId)
                        .feeTokenId(gasSetting.tokenId)
                        .transfer(originTransfer)
                        .claimer(m4.b(getActivity()).address)
                        .amount(amount)
                        .build();

                walletTransactionService.b.e1(m4.b(getActivity()).apiKey, claimReq)
                        .I(kn7.c()).v(wb.b())
                        .E(v2 -> onResponse(v2), e1 -> onError(e1));
            }

            public final void onResponse(BaseResponseV3 response) {
                hideLoadingView();
                // A failed result with code 114002 shows the exceeds-balance message. Any other
                // failure shows the generic error.
                if (response == null || !gh3.T0(response.getResultInfo())) {
                    if (response != null && response.getResultInfo().code == 114002) {
                        nt8.b(pd7.K(R.string.exceed_available_user_balance));
                    } else {
                        nt8.b(pd7.K(R.string.ServerDataErrorTips));
                    }
                } else {
                    // A result that passes gh3.T0 but has a non-zero code is still reported
                    // through gh3.o0.
                    if (response.getResultInfo().code != 0) {
                        gh3.o0(response.getResultInfo(), pd7.K(R.string.ServerDataErrorTips));
                        return;
                    }
                    nt8.i(pd7.K(R.string.Redeem_Successfully));

                    APP context = APP.getInstance();
                    em.b0(context).X0();
                }
            }

            public final void onError(Throwable e) {
                hideLoadingView();
                nt8.b(pd7.K(R.string.ServerDataErrorTips));
            }
        });

        t.start();
    }

    public final void showClaimDetails(GetRedPacketWithdrawListResponseData rp) {
        Token token = ut8.o(APP.getInstance()).u(rp.tokenId);
        if (token == null) {
            hideLoadingView();
            return;
        }

        // These fields are written before the fee request. Opening another row overwrites them
        // before claim reads them.
        tokenId = rp.tokenId;
        amount = gu5.c0(rp.total, rp.locked);
        //Amount
        String value = ut8.o(APP.getInstance()).p(token.getDecimals().intValue(), amount);
        String v = gu5.p(value, token.getPrecision().intValue()) + " " + token.getSymbol();
        dialogBinding.amountText.setText(v);

        //Amount Legal Currency
        String legal = rp.legal;
        // The legal value is prefixed with " ≈ " and xq0.d's string.
        legal = " ≈ " + xq0.d(getActivity()) + gu5.E(legal);
        dialogBinding.amountLegalText.setText(legal);

        // Query the off-chain fee, then show the withdraw dialog
        Account account = m4.b(getActivity());
        sj4 client = new sj4();

        // The dialog is shown only from the success callback of this fee query.
        client.g0(
                account.apiKey, account.accountId, 24,
                token.getSymbol(), "0", 2
        ).I(kn7.c()).v(wb.b())
                .E(response -> onOffChainFeeLoaded(response), e -> onFeeError(e));
    }

    public final void onOffChainFeeLoaded(BaseResponseV3 offChainFeeInfo) {
        hideLoadingView();
        if (offChainFeeInfo == null || !gh3.T0(offChainFeeInfo.getResultInfo())) {
            nt8.b(pd7.K(R.string.ServerDataErrorTips));
            return;
        }
        // usingLayer2 is set before updateFeeDisplay reads gh3.c_3.
        t59.e((OffChainFeeResponse) offChainFeeInfo.getData());
        gh3.c_3.usingLayer2 = true;
        updateFeeDisplay();
        dialog.show();
    }

    public final void onFeeError(Throwable e) {
        hideLoadingView();
        nt8.b(pd7.K(R.string.ServerDataErrorTips));
    }

    public final void onClaimClick(View v) {
        // The button is selected only by updateFeeDisplay when the balance is enough, so taps are
        // ignored otherwise.
        if (!dialogBinding.confirmButton.isSelected()) {
            return;
        }
        if (ww.a()) {
            return;
        }

        // claim runs only from the confirm callback c, after the withdraw dialog has been
        // dismissed.
        sg3.g(new WeakReference<>(getActivity()), 1, false, new sg3.d() {
            @Override
            public void a(int which) {}

            @Override
            public void c(int which) {
                getDialog(RedPacketTokenClaimFragment.this).dismiss();
                RedPacketTokenClaimFragment.this.claim();
            }
        });
    }

    public final void onFeeInfoClick(View v) {
        // The fee picker opens only when gh3.c_3 exists and its balance is enough. A change
        // re-renders the fee display.
        if (gh3.c_3 != null && gh3.c_3.balanceEnough) {
            kg3.s(9999, getContext(), gh3.c_3, new kg3.j() {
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
        dialog.dismiss();
    }

    private void updateFeeDisplay() {
        GetGasSettingResponse.GasSetting gasSetting = gh3.c_3.gasSetting.gasSettings.get(gh3.c_3.feeIndex);
        // When the balance is not enough the fee shows "--". A tip appears only when
        // qf8.d(network) holds.
        if (!gh3.c_3.balanceEnough) {
            dialogBinding.confirmButton.setSelected(false);
            dialogBinding.feeLayout.feeText.setText("--");
            String network = gh3.a0();
            if (qf8.d(network)) {
                String msg = pd7.P(pd7.K(R.string.fetch_balance_failed), network + " ETH");
                msg = gh3.Z(msg, 9999, lia.P1(lia.Z(APP.getInstance())));
                dialogBinding.feeTipText.setText(msg);
                dialogBinding.feeTipText.setVisibility(View.VISIBLE);
            }
        } else {
            dialogBinding.feeTipText.setVisibility(View.GONE);
            dialogBinding.feeLayout.feeText.setText(gasSetting.feeShownLayer);
            dialogBinding.confirmButton.setSelected(true);

            // The gas token name is compared ignoring case. For QuanolioFen no legal fee value is
            // shown.
            if ("QuanolioFen".equalsIgnoreCase(gh3.d_3.gasToken)) {
                dialogBinding.feeLayout.feeLegalText.setVisibility(View.GONE);
            } else {
                dialogBinding.feeLayout.feeLegalText.setVisibility(View.VISIBLE);
                String cfm = xq0.d(APP.getInstance());
                cfm = cfm + gu5.F(t05.o(APP.getInstance()).m(gh3.d_3.symbol, gh3.d_3.feeShownFormat), 2);
                dialogBinding.feeLayout.feeLegalText.setText(cfm);
            }
        }
    }

    /**
     * These static accessors let the anonymous listeners above reach instance state.
     */
    public static BaseQuickAdapter getAdapter(RedPacketTokenClaimFragment fragment) {
        return fragment.adapter;
    }

    public static sk1 getDialog(RedPacketTokenClaimFragment fragment) {
        return fragment.dialog;
    }

    public static long getTokenId(RedPacketTokenClaimFragment fragment) {
        return fragment.tokenId;
    }

    public static String getAmount(RedPacketTokenClaimFragment fragment) {
        return fragment.amount;
    }

    public static void selectWithdraw(RedPacketTokenClaimFragment fragment, GetRedPacketWithdrawListResponseData o) {
        fragment.showClaimDetails(o);
    }

    public static void onGasSettingsChanged(RedPacketTokenClaimFragment fragment) {
        fragment.updateFeeDisplay();
    }
}
