/*
 * Shows the open stop-limit orders for one trading pair in a list whose header is a
 * StopLimitOrderPanel. initView picks the pair from the sticky bus event, the arguments or a
 * stored preference. initListener builds the panel and wires the buttons, and initData builds the
 * adapter and the load callback; initData reads what both created, so it must run after them.
 * Loaded pages flow into updateOrders, which keeps only WAITING and PROCESSING orders, while
 * EventBus events merge single orders through updateOrder or refresh parts of the panel. The
 * cancelPending flag is shared by the cancel-all popup, the load callback and updateOrders.
 */
package quanolio.defi.wallet.fragment.dex.mix;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.OrderLoadCallback;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.SharedPairManager;
import com.walletconnect.DexAccountChecker;
import com.walletconnect.AnalyticsTracker;
import com.walletconnect.AppResources;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.StopLimitOrdersPresenter;
import com.walletconnect.TextChecks;
import com.walletconnect.StopLimitOrderPanel;
import com.walletconnect.PopupCard;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.StopLimitNoticeDialog;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.dex.DexChangeItemActivity;
import quanolio.defi.wallet.activity.dex.DexStopLimitOrderRecordDetailActivity;
import quanolio.defi.wallet.activity.dex.DexStopLimitRecordActivity;
import quanolio.defi.wallet.activity.dex.StopLimitChartActivity;
import quanolio.defi.wallet.adapter.dex.DexStopLimitOrderAdapter;
import quanolio.defi.wallet.databinding.FragmentDexStopLimitBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.OrderStatus;
import quanolio.defi.walletsdk.model.TradingPair;
import quanolio.defi.walletsdk.model.eventbusData.EventBusAppLifeChangeData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusDexChangeItem;
import quanolio.defi.walletsdk.model.eventbusData.EventBusOrder;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linusu.R;
import com.walletconnect.DateFormatUtils;

public class StopLimitFragment extends BaseFragment {
    public StopLimitOrderPanel presenter;
    public FragmentDexStopLimitBinding binding;

    public DexAccountChecker buttonState;
    /**
     * This is the same list instance handed to the adapter in initData, so it is changed in place
     * with clear, add, set and remove; assigning a new list would leave the adapter showing the
     * old one.
     */
    public List<GetOrderDetailResponse> orders;
    public DexStopLimitOrderAdapter adapter;
    public StopLimitOrdersPresenter loader;
    /**
     * Makes onResume skip the delayed reload on the first resume, so only a return to this screen
     * triggers scheduleRefresh.
     */
    public boolean firstResume = true;
    public TradingPair tradingPair;
    /**
     * True while a cancel-all run is in progress; it keeps the loading view up in the load
     * callback and makes updateOrders call the loader again until a load leaves the list empty.
     */
    public boolean cancelPending = false;

    @Override
    public void initData() {
        // this.orders is created in initView and the header comes from the presenter built in
        // initListener, so both must already have run.
        adapter = new DexStopLimitOrderAdapter(R.layout.adapter_dex_order_stop_limit, this.orders);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        binding.orderList.setLayoutManager(layoutManager);
        adapter.addHeaderView(presenter.Q());
        adapter.enableHeaderWithEmpty(false);
        binding.orderList.setAdapter(adapter);
        loader.B(presenter.O());
        // Copies tradingPair into the shared pair manager, empties the list and refreshes the
        // panel before the first load.
        refreshMarket();

        presenter.setAllOrderClick(this::openRecords);
        presenter.setHideOtherClick(this::toggleHideOther);
        presenter.setCancelAllOrderClick(this::showCancelAllDialog);

        adapter.setOnItemChildClickListener(this::onOrderChildClick);
        adapter.setOnItemClickListener(this::onOrderItemClick);
        loader.D(new OrderLoadCallback() {
            @Override
            public void a() {

            }

            @Override
            public void b(List<GetOrderDetailResponse> orders, int loadIndex) {
                updateOrders(orders, loadIndex);
            }

            @Override
            public void c(boolean isLoadRefresh) {
                // During cancel-all the loading view stays visible; updateOrders hides it once the
                // list is empty.
                if (!cancelPending) {
                    hideLoadingView();
                }
                binding.refreshLayout.x();
                binding.refreshLayout.h();
                if (isLoadRefresh) {
                    binding.refreshLayout.a(true);
                    binding.refreshLayout.e(false);
                    // On a refresh-type load during cancel-all, the current live order list is
                    // passed to loader.v.
                    if (cancelPending) {
                        loader.v(getOrders(StopLimitFragment.this));
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        this.buttonState = DexAccountChecker.getInstance(getActivity());
        this.loader = new StopLimitOrdersPresenter(this, getActivity());

        // tradingPair may already be set by the sticky DEXChangeItem event; only when it is still
        // null is a pair built from the arguments or preferences.
        if (tradingPair == null) {

            SharedPairManager kc = SharedPairManager.getShared(APP.getInstance());
            String defMarket = (String) WalletPrefsStore.readValue(getActivity(), "quanolio:DEX_CHOOSE_MARKET", "LRC-ETH");

            String market = defMarket;
            // When an argument bundle exists, its market value replaces the stored choice, so the
            // stored preference is used only when there are no arguments.
            if (getArguments() != null) {
                market = getArguments().getString("market");
            }
            // A value without a hyphen falls back to the default, so the split below always has an
            // index 1; for example "LRC-ETH" gives base LRC at index 0 and quote ETH at index 1.
            if (TextChecks.isEmpty(market) || !market.contains("-")) {
                market = "LRC-ETH";
            }

            kc.e(market.split("-")[1]);
            kc.d(market.split("-")[0]);

            tradingPair = new TradingPair();
            tradingPair.setQuoteSymbol(kc.b());
            tradingPair.setBaseSymbol(kc.a());
            tradingPair.setDescription(kc.j());
        }

        orders = new ArrayList<>();
    }

    @Override
    public void initListener() {

        // The stored hide-other flag defaults to false and is passed to the loader before the
        // panel is created.
        loader.E((Boolean) WalletPrefsStore.readValue(getActivity(), "quanolio:DEX_STOP_LIMIT_HIDE_OTHER_ORDER", Boolean.FALSE));
        this.presenter = new StopLimitOrderPanel(getActivity(), this);
        presenter.p0(buttonState.q0());
        presenter.q0(buttonState.p0());
        presenter.w0(buttonState.r0());
        presenter.r0(1);
        presenter.u0(loader.A());

        binding.marketName.setText(SharedPairManager.getShared(APP.getInstance()).k());
        binding.marketSelector.setOnClickListener(this::openMarketChooser);
        binding.marketName.setOnClickListener(this::openMarketChooserAlt);
        binding.chartButton.setOnClickListener(this::openChart);
        binding.infoButton.setOnClickListener(this::showInfoDialog);

        binding.refreshLayout.S(this::onRefresh);
        binding.refreshLayout.R(new PullUpLoadListener() {
            @Override
            public void a(@NonNull LoadMoreRefreshLayout refreshLayout) {
                // Each pull-up asks the loader for the index after loader.z().
                loader.C(loader.z() + 1);
            }
        });


    }

    /**
     * Does nothing until a pair is known. Otherwise it stores the pair's symbols in the shared
     * SharedPairManager instance that initListener and openChart also read, clears the list
     * through updateOrders(null, 0), and refreshes the panel.
     */
    private void refreshMarket() {

        if (tradingPair == null) {
            return;
        }

        SharedPairManager kc = SharedPairManager.getShared(APP.getInstance());
        kc.e(tradingPair.getQuoteSymbol());
        kc.d(tradingPair.getBaseSymbol());
        binding.marketName.setText(kc.k());
        updateOrders(null, 0);
        presenter.J();
        loader.B(presenter.O());
        presenter.j0();
    }

    private void openRecords(View v) {
        navigator().i(DexStopLimitRecordActivity.class);
    }

    /**
     * Shows loading, passes the panel's flag to the loader, saves it under the same key
     * initListener reads, and reloads starting from index 0.
     */
    private void toggleHideOther(View v) {
        showLoading();
        loader.E(presenter.T());
        WalletPrefsStore.writeValue(getActivity(), "quanolio:DEX_STOP_LIMIT_HIDE_OTHER_ORDER", presenter.T());
        loader.C(0);
    }

    /**
     * A rapid repeat tap or an empty list does nothing; otherwise a centered confirmation popup is
     * shown.
     */
    private void showCancelAllDialog(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        if (orders.size() == 0) {
            return;
        }
        PopupCard.create()
                .l(getActivity())
                .h(1)
                .i(R.layout.popup_edittext)
                .j(Gravity.CENTER)
                .f(new PopupCard.b() {
                    @Override
                    public void a(View bindView, int layoutResId) {
                        TextView title = bindView.findViewById(R.id.title);
                        View cancel = bindView.findViewById(2131296531);
                        TextView confirm = bindView.findViewById(R.id.confirm);
                        bindView.findViewById(R.id.password).setVisibility(View.VISIBLE);

                        cancel.setOnClickListener(_v -> onCancelClick(cancel));
                        title.setText(AppResources.getString(R.string.cancel_all_limit_order_descrption));
                        title.setTextColor(AppResources.getColor(R.color.black_normal_2));
                        confirm.setTextColor(AppResources.getColor(R.color.text_blue_4));
                        confirm.setOnClickListener(_v -> onConfirmClick(confirm));
                    }

                    // Cancelling runs page by page; updateOrders keeps requesting the next page while cancelPending is set.
                    private void onConfirmClick(View v) {

                        showLoading();
                        cancelPending = true;
                        loader.C(loader.z() + 1);
                        PopupCard.b();
                    }

                    private void onCancelClick(View v) {

                        PopupCard.b();
                    }
                }).k();
    }


    /**
     * The cancel child view cancels only this order through the loader and shows loading. The
     * status child view opens a dialog that gives the trigger time as yyyy-MM-dd HH:mm:ss, or says
     * the order has not triggered.
     */
    private void onOrderChildClick(BaseQuickAdapter baseQuickAdapter, View view, int index) {
        GetOrderDetailResponse order = orders.get(index);
        if (order == null) {
            return;
        }
        if (view.getId() == R.id.cancel) {
            loader.x(order);
            showLoading();
            return;
        }
        if (view.getId() == R.id.status) {
            GetOrderDetailResponse.ExtraOrderInfo extraOrderInfo = order.extraOrderInfo;
            // An order without extra info opens no status dialog.
            if (extraOrderInfo == null) {
                return;
            }

            String info = extraOrderInfo.isTriggered ?
                    AppResources.formatString(R.string.has_triggered,
                            DateFormatUtils.formatWithPattern(extraOrderInfo.triggeredTime, "yyyy-MM-dd HH:mm:ss")) : AppResources.getString(R.string.non_triggered);
            new AppAlertDialog(getActivity())
                    .p(info)
                    .w(View.GONE)
                    .y(AppResources.getString(R.string.confirm))
                    .show();
        }

    }


    /**
     * The tapped order is stored under the key "order" before the detail screen opens.
     */
    private void onOrderItemClick(BaseQuickAdapter baseQuickAdapter, View view, int index) {
        navigator().c("order", orders.get(index));
        navigator().j(DexStopLimitOrderRecordDetailActivity.class);
    }

    private void openMarketChooser(View v) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        DexChangeItemActivity.start(getActivity(), tradingPair.getDescription());
    }

    private void openMarketChooserAlt(View v) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        DexChangeItemActivity.start(getActivity(), tradingPair.getDescription());
    }

    private void openChart(View v) {

        StopLimitChartActivity.start(((BaseActivity) getActivity()),
                SharedPairManager.getShared(APP.getInstance()).j(),
                presenter.u);
        // Also logs an analytics event named DEXTokenPairDetail with the value StopLimit.
        AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getAnalytics(),
                "DEXTokenPairDetail", "StopLimit");
    }

    private void showInfoDialog(View v) {
        (new StopLimitNoticeDialog(getActivity())).show();
    }

    private void onRefresh(LoadMoreRefreshLayout layout) {
        loader.B(presenter.O());
        presenter.N();
        binding.refreshLayout.a(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated only once and is reused when the view is created again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dex_stop_limit,
                    container, false);
        }
        // Paired with the unregister in onDestroyView, so each newly created view registers again
        // after the last one unregistered.
        EventBus.getDefault().register(this);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (buttonState == null) {
            buttonState = DexAccountChecker.getInstance(getActivity());
        }

        // loader is created in initView, so it is null-checked before later resumes reload orders
        // and balances.
        if (!firstResume && loader != null) {
            scheduleRefresh();
        }
        firstResume = false;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void updateButtons() {

        presenter.q0(buttonState.p0());
        presenter.p0(buttonState.q0());
        presenter.w0(buttonState.r0());
        Log.i("QuanolioWallet", "update buttons " + buttonState.p0() + buttonState.q0() + buttonState.r0());
        presenter.r0(1);
    }

    /**
     * Routes bus events by type. DEXOrder carries one changed order that updateOrder merges,
     * returning to the foreground resyncs the loader from the panel, and DEXCreate copies account
     * state into the panel buttons again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase data) {
        if (data == null) {
            return;
        }

        if (data.type == EventBusType.DEXBalanceTicker) {
            presenter.n0();
        } else if (data.type == EventBusType.DEXMarket) {
            presenter.l0();
        } else if (data.type == EventBusType.DEXOrder) {
            if (data instanceof EventBusOrder) {
                updateOrder(((EventBusOrder) data).getOrder());
            }
        } else if (data.type == EventBusType.DEXBalanceDataRefresh) {
            presenter.k0();
        } else if (data.type == EventBusType.APPLifeChange) {
            if (loader != null && ((EventBusAppLifeChangeData) data).isForeGround()) {
                loader.B(presenter.O());
            }
        } else if (data.type == EventBusType.DEXMarketFills) {
            presenter.m0();
        } else if (data.type == EventBusType.DEXCreate) {
            updateButtons();
        }
    }

    /**
     * Because this subscriber is sticky, the last chosen pair arrives as soon as the fragment
     * registers. If presenter or adapter do not exist yet, only tradingPair is stored, and
     * initView then keeps it instead of using the default.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventSticky(EventBusBase data) {
        if (data == null) {
            return;
        }

        if (data.type == EventBusType.DEXChangeItem) {
            this.tradingPair = ((EventBusDexChangeItem) data).getTradingPair();
            if (presenter != null && adapter != null) {
                refreshMarket();
            }
        }
    }

    /** Reloads the open orders after an order was placed. */
    public void refreshOrders() {
        scheduleRefresh();
    }

    /**
     * new Handler() is bound to the calling thread's looper; after 500 ms it reloads from index 0
     * and calls Y0 on the balance repository.
     */
    public void scheduleRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loader.C(0);
                BalanceRepository.get(getActivity()).Y0();
            }
        }, 500);
    }

    /**
     * Returns the live list, which the load callback passes on during cancel-all.
     */
    public static List<GetOrderDetailResponse> getOrders(StopLimitFragment fragment) {
        return fragment.orders;
    }

    public static StopLimitOrdersPresenter getLoader(StopLimitFragment fragment) {
        return fragment.loader;
    }

    /**
     * A null list clears everything. A loadIndex of 0 or less replaces the list and a positive one
     * appends to it, and only WAITING or PROCESSING orders are kept. For example, index 0 with one
     * WAITING, one PROCESSING and one other order leaves two entries.
     */
    public void updateOrders(List<GetOrderDetailResponse> ordersUpdated, int loadIndex) {
        if (ordersUpdated == null) {
            this.orders.clear();

        } else {
            if (loadIndex <= 0) {
                this.orders.clear();
            }

            for (int i = 0; i < ordersUpdated.size(); i++) {

                switch (OrderStatus.getByDescription(ordersUpdated.get(i).getStatus())) {
                    case WAITING:
                    case PROCESSING:
                        this.orders.add(ordersUpdated.get(i));
                        break;
                    default:
                }
            }
        }

        // An empty result ends any cancel-all run here and hides the loading view that the load
        // callback kept visible.
        if (this.orders.size() == 0) {
            presenter.v0(true);
            binding.refreshLayout.e(false);
            presenter.t0(View.GONE);
            if (cancelPending) {
                cancelPending = false;
                hideLoadingView();
            }
        } else {
            presenter.v0(false);

            // Only an index of exactly 0 calls e(true); a negative index clears the list above but
            // skips this call.
            if (loadIndex == 0) {
                binding.refreshLayout.e(true);
            }
            presenter.t0(View.VISIBLE);
            // Each non-empty result during cancel-all asks for the index after loader.z(), so the
            // run repeats until a load leaves the list empty.
            if (cancelPending) {
                loader.C(loader.z() + 1);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Ignores orders whose extra type is not STOP_LIMIT (compared case-insensitively). A matching
     * hash replaces the entry while the order is still WAITING or PROCESSING and removes it
     * otherwise. An open order with an unknown hash is inserted at the top, and a closed order
     * with an unknown hash is dropped.
     */
    public final void updateOrder(GetOrderDetailResponse order) {
        if (order == null || orders == null) {
            return;
        }
        GetOrderDetailResponse.ExtraOrderInfo extraOrderInfo = order.extraOrderInfo;
        if (extraOrderInfo == null || !"STOP_LIMIT".equalsIgnoreCase(extraOrderInfo.extraOrderType)) {
            return;
        }
        for (int i = 0; i < orders.size(); i++) {
            // An order whose hash is null never matches, so if it is open it is inserted as a new
            // entry.
            if (order.hash != null && order.hash.equals(orders.get(i).hash)) {

                switch (OrderStatus.getByDescription(order.getStatus())) {
                    case WAITING:
                    case PROCESSING:
                        orders.set(i, order);
                        adapter.notifyDataSetChanged();
                        return;
                    default:
                        orders.remove(i);
                        adapter.notifyDataSetChanged();
                        return;
                }
            }
        }
        switch (OrderStatus.getByDescription(order.getStatus())) {
            case WAITING:
            case PROCESSING:
                orders.add(0, order);
                // Adding to a list that may have been empty clears the panel's empty state, as
                // updateOrders does for a non-empty list.
                presenter.v0(false);
                adapter.notifyDataSetChanged();
                break;
            default:
        }
    }

}
