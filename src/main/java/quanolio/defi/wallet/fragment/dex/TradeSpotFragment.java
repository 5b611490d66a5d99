/*
 * Runs the spot-trading screen: a trade panel (SpotTradePanel), a list of the user's active orders
 * fed by OpenOrdersPresenter, a bottom market-picker dialog and a row of orderbook notice icons
 * taken from remote settings. initView picks the market and creates the orders and tickers lists,
 * initListener builds the panel and wires the views, and initData builds the order adapter,
 * registers the load callback and loads the market, so initData has to run after the other two.
 * Main-thread EventBus events then drive panel updates and single-order changes, and through
 * onEventSticky they drive market switches that rerun refreshMarket. The cancelAllPending flag is
 * shared by confirmCancelAll, updateOrders and the load callback, which together keep one
 * cancel-all loop going until no orders remain.
 */
package quanolio.defi.wallet.fragment.dex;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.walletconnect.ExchangeContracts;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.OrderLoadCallback;
import com.walletconnect.CurrentSwap;
import com.walletconnect.DexAccountChecker;
import com.walletconnect.AnalyticsTracker;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppToast;
import com.walletconnect.DexMarkets;
import com.walletconnect.OpenOrdersPresenter;
import com.walletconnect.AppResources;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.TextChecks;
import com.walletconnect.DexMarketSocket;
import com.walletconnect.FavoriteStore;
import com.walletconnect.AppDialog;
import com.walletconnect.TipPopup;
import com.walletconnect.PopupCard;
import com.walletconnect.AmmPoolStore;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.SpotTradePanel;
import com.walletconnect.ServerClock;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.dex.DexChangeItemActivity;
import quanolio.defi.wallet.activity.dex.DexMarketDetailActivity;
import quanolio.defi.wallet.activity.dex.DexOrderRecordsActivity;
import quanolio.defi.wallet.activity.dex.DexStopLimitOrderRecordDetailActivity;
import quanolio.defi.wallet.adapter.dex.DexExchangeOrderAdapter;
import quanolio.defi.wallet.adapter.dex.DexTradeDuiAdapter;
import quanolio.defi.wallet.databinding.ActivityDexMarketExchangeBinding;
import quanolio.defi.wallet.databinding.DialogTradeMarketBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.OrderStatus;
import quanolio.defi.walletsdk.model.TradingPair;
import quanolio.defi.walletsdk.model.eventbusData.EventBusAppLifeChangeData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBuySell;
import quanolio.defi.walletsdk.model.eventbusData.EventBusDexChangeItem;
import quanolio.defi.walletsdk.model.eventbusData.EventBusDexCreate;
import quanolio.defi.walletsdk.model.eventbusData.EventBusOrder;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetTickersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.NotificationResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linusu.R;
import com.walletconnect.CompletionCallback;
import com.walletconnect.DensityUtil;
import com.walletconnect.FavoriteManager;

/**
 * After initView the code never reassigns orders or tickers; it only clears and refills them in
 * place and then calls notifyDataSetChanged on the adapter that was given that list.
 */
public class TradeSpotFragment extends BaseFragment {

    /**
     * Inflated only while null in onCreateView, so a recreated view reuses the same binding.
     */
    public ActivityDexMarketExchangeBinding binding;

    public DexExchangeOrderAdapter orderAdapter;
    /**
     * Holds only orders whose status maps to WAITING or PROCESSING, because updateOrders and
     * updateOrder both filter on those two values before adding.
     */
    public List<GetOrderDetailResponse> orders;
    public SpotTradePanel tradePresenter;
    public OpenOrdersPresenter orderPresenter;

    public DexAccountChecker settings;
    public FavoriteStore dataHelper;
    /**
     * Chosen in initView from the arguments or stored preferences, and replaced by each
     * DEXChangeItem event that onEventSticky receives.
     */
    public TradingPair tradingPair;

    /**
     * Built once by initMarketDialog. onDialogCloseClick checks it for null, but onSearchClick
     * calls show directly, so initMarketDialog must have run first.
     */
    public Dialog marketDialog;
    public DialogTradeMarketBinding marketBinding;
    public DexTradeDuiAdapter marketAdapter;

    /**
     * Backing list of marketAdapter, refilled from DexMarkets' V result for CurrentSwap's a()
     * value.
     */
    public List<GetTickersResponse.Ticker> tickers;

    /**
     * Lets onResume skip the panel refresh and the delayed reload on the first resume only.
     */
    public boolean firstResume = true;
    /**
     * True from confirmCancelAll until updateOrders receives a result that leaves orders empty.
     * While it is set, callback c keeps the loading view up, and each non-empty result calls D
     * again.
     */
    public boolean cancelAllPending = false;

    /**
     * A null pair means there is no market yet, so nothing is refreshed. CurrentSwap gets the new symbols
     * before emptyText reads them, and the order list is cleared before the stream is
     * re-subscribed for the new market.
     */
    private void refreshMarket() {
        if (tradingPair == null) {
            return;
        }
        DexMarkets.get(getActivity()).m();

        CurrentSwap.getSwap(APP.getInstance()).e(tradingPair.getQuoteSymbol());
        CurrentSwap.getSwap(APP.getInstance()).d(tradingPair.getBaseSymbol());
        binding.emptyText.setText(CurrentSwap.getSwap(APP.getInstance()).o());

        // A null list clears orders whatever the page, so the old market's orders are gone and the
        // empty-list branch of updateOrders runs before any new data arrives.
        updateOrders(null, 0);

        tradePresenter.K0();

        // This is the same B call with the panel's V0 value that initData, onRefresh, a foreground
        // APPLifeChange and a DEXCreate of type 2 make.
        orderPresenter.B(tradePresenter.V0());

        tradePresenter.Y1();

        refreshTickers();

        GetAmmMarketsResponse.AmmMarket m = AmmPoolStore.getPoolStore(APP.getInstance()).r(tradingPair.getDescription());
        // v2 is called only when the pool has a createAt later than ServerClock.currentTimeMillis(). Without a pool, or
        // with an older createAt, b1 is called instead.
        if (m != null && m.createAt > ServerClock.currentTimeMillis()) {
            tradePresenter.v2(m.createAt);
        } else {
            tradePresenter.b1();
        }

        refreshOrderbookIcons();
    }

    /**
     * Rebuilds the icon row from scratch on each call, removing old views first. The row is hidden
     * when remote settings return null or nothing for CurrentSwap's n() key and "orderbook".
     * Otherwise one 16dp square icon with an 8dp right margin is added per entry, in list order.
     */
    private void refreshOrderbookIcons() {
        binding.listHeader.removeAllViews();
        List<NotificationResponse.NotificationData> icons = RemoteSettings.get(APP.getInstance()).x(CurrentSwap.getSwap(APP.getInstance()).n(), "orderbook");
        if (icons == null || icons.size() == 0) {
            binding.listHeader.setVisibility(View.GONE);
            return;
        }

        binding.listHeader.setVisibility(View.VISIBLE);
        for (int i = 0; i < icons.size(); i++) {
            ImageView view = new ImageView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = DensityUtil.dp2px(APP.getInstance(), 16f);
            layoutParams.height = DensityUtil.dp2px(APP.getInstance(), 16f);
            layoutParams.rightMargin = DensityUtil.dp2px(APP.getInstance(), 8f);
            view.setLayoutParams(layoutParams);
            // The entry is stored with the view's own id as the tag key, and onNotificationClick
            // reads it back with that same key.
            view.setTag(view.getId(), icons.get(i));
            com.bumptech.glide.a.v(this)
                    .v(AppResources.resolveIconUrl(icons.get(i).iconSource))
                    .Z(AppResources.getDrawable(2131231400))
                    .i(AppResources.getDrawable(2131231400))
                    .f()
                    .A0(view);
            // All icons share one handler, which recovers the entry from the tag rather than from
            // the loop index.
            view.setOnClickListener(this::onNotificationClick);
            binding.listHeader.addView(view);
        }
    }

    private void onAllOrdersClick(final View v) {
        getToaster().i(DexOrderRecordsActivity.class);
    }

    /**
     * The panel's d1() value is applied to the presenter and also saved under the preference key
     * that initListener reads at startup, so the choice persists. D is then passed 0, which
     * updateOrders treats as a page that replaces the list.
     */
    private void onHideOtherClick(final View v) {
        showLoading();
        orderPresenter.F(tradePresenter.d1());
        WalletPrefsStore.writeValue(getActivity(), "quanolio:DEX_HIDE_OTHER_ORDER", tradePresenter.d1());
        orderPresenter.D(0);
    }

    /**
     * Ignores repeat taps inside DoubleTapGuard's window and does nothing when no orders are
     * listed. Otherwise it shows a centered confirm popup whose cancel button only closes it and
     * whose confirm button runs confirmCancelAll.
     */
    private void onCancelAllOrderClick(final View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        if (orders.size() == 0) {
            return;
        }
        PopupCard.create()
                .l(getActivity())
                .h(1)
                .i(2131493295)
                .j(android.view.Gravity.CENTER)
                .f(new PopupCard.b() {
                    @Override
                    public void a(View view, int popupWindowId) {
                        TextView title = view.findViewById(R.id.title);
                        TextView cancelButton = view.findViewById(R.id.cancel);
                        TextView confirmButton = view.findViewById(R.id.confirm);

                        // The subtitle view in this popup layout is made visible here rather than
                        // left as the layout sets it.
                        view.findViewById(R.id.subtitle).setVisibility(View.VISIBLE);

                        cancelButton.setOnClickListener(TradeSpotFragment.this::dismissPopup);
                        title.setText(AppResources.getString(2131887808));
                        title.setTextColor(AppResources.getColor(2131099836));
                        confirmButton.setTextColor(AppResources.getColor(2131100702));
                        confirmButton.setOnClickListener(TradeSpotFragment.this::confirmCancelAll);
                    }
                })
                .k();
    }

    /**
     * The flag is set before D is called, so updateOrders and callback c already see it for the
     * results that follow. Example: with z() at 0, D receives 1. The popup closes at once, but the
     * loading view stays up until updateOrders finds no orders left.
     */
    private void confirmCancelAll(final View v) {
        showLoading();
        cancelAllPending = true;
        orderPresenter.D(orderPresenter.z() + 1);
        PopupCard.b();
    }

    private void dismissPopup(final View v) {
        PopupCard.b();
    }

    /**
     * Refills the ticker list directly from DexMarkets' V result instead of waiting for
     * refreshTickers, toggles the empty view on the new size and then shows the dialog.
     */
    private void onSearchClick(final View v) {
        tickers.clear();
        tickers.addAll(DexMarkets.get(getActivity()).V(CurrentSwap.getSwap(APP.getInstance()).a()));
        marketAdapter.notifyDataSetChanged();
        if (tickers.size() == 0) {
            marketBinding.emptyView.setVisibility(View.VISIBLE);
        } else {
            marketBinding.emptyView.setVisibility(View.GONE);
        }
        marketDialog.show();
    }

    /**
     * Passes CurrentSwap's n() value as the "market" extra before starting the detail screen. The
     * cast assumes the host activity is a BaseActivity.
     */
    private void onOrderbookClick(final View v) {
        getToaster().d("market", CurrentSwap.getSwap(APP.getInstance()).n());
        getToaster().k(DexMarketDetailActivity.class, 1);
        AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getFirebaseAnalytics(), "DEXTokenPairDetail", "Orderbook");
    }

    /**
     * Opens the pair picker with the current pair's description. initView guarantees tradingPair
     * is non-null by this point.
     */
    private void onChangeItemClick(final View v) {
        DexChangeItemActivity.start(getActivity(), tradingPair.getDescription());
    }

    private void onTitleClick(final View v) {
        DexChangeItemActivity.start(getActivity(), tradingPair.getDescription());
    }

    /**
     * Builds the full-screen, bottom-aligned market picker on the first call only, because later
     * calls find marketDialog set. Its adapter is given tickers, so initView must already have
     * created that list.
     */
    private void initMarketDialog() {
        if (marketDialog == null) {
            marketBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_trade_market, null, false);
            marketDialog = new AppDialog(getActivity(), 2131951622);
            marketDialog.setContentView(marketBinding.getRoot());
            marketDialog.setCancelable(true);
            marketDialog.setCanceledOnTouchOutside(true);
            Window window = marketDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            DexTradeDuiAdapter adapter1 = new DexTradeDuiAdapter(2131493711, tickers);
            marketAdapter = adapter1;
            marketBinding.marketRecyclerView.setAdapter(adapter1);
            marketBinding.marketRecyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getActivity()));
            marketBinding.iconImage.setOnClickListener(this::onDialogCloseClick);

            adapter1.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    // If ExchangeContracts.get(...).n() is false, a message is shown and the market stays
                    // unchanged.
                    if (!ExchangeContracts.get(getActivity()).n()) {
                        AppToast.showMessage(ExchangeContracts.get(getActivity()).h());
                        return;
                    }
                    // Example: base LRC and quote ETH give "LRC-ETH", the same base-quote format
                    // that initView splits on "-".
                    String marketKey = tickers.get(i).getTradingPair().getBaseSymbol() + "-" + tickers.get(i).getTradingPair().getQuoteSymbol();
                    DexMarketSocket.get(getActivity()).r(marketKey);
                    // onEventSticky receives this ordinary post as well, since in EventBus a
                    // sticky subscriber also gets normal posts. It then replaces tradingPair and
                    // runs refreshMarket, while onEvent ignores the event.
                    EventBus.getDefault().post(new EventBusDexChangeItem(EventBusType.DEXChangeItem,
                            tickers.get(i).getTradingPair()));
                    // Saved so that initView opens this market next time when no "market" argument
                    // is passed.
                    WalletPrefsStore.writeValue(getActivity(), "quanolio:DEX_CHOOSE_MARKET", marketKey);
                    marketDialog.dismiss();
                }
            });
        }
    }

    public final void onNotificationClick(final View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        // A view without a stored entry is ignored.
        NotificationResponse.NotificationData icon = (NotificationResponse.NotificationData) view.getTag(view.getId());
        if (icon == null) {
            return;
        }

        // Only the "link" behavior, compared case-insensitively, opens the web view. Any other
        // behavior passes the content to TipPopup.showBelow.
        if ("link".equalsIgnoreCase(icon.behavior)) {
            getToaster().d("url", icon.content);
            getToaster().i(DefaultWebViewActivity.class);
        } else {
            TipPopup.showBelow(icon.content, view, 0, 0);
        }
    }

    public final void onOrderChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
        // Only the child view with this id reacts. The order at that position goes to x, and the
        // loading view shown afterwards is hidden later by callback c, or by updateOrders during a
        // cancel-all.
        if (view.getId() == 2131296534) {
            GetOrderDetailResponse item = orders.get(position);
            orderPresenter.x(item);

            showLoading();
        }
    }

    /**
     * Passes the tapped order and hideCondition=true as extras, then opens the order detail
     * screen.
     */
    public final void onOrderItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
        getToaster().c("order", orders.get(position));
        getToaster().f("hideCondition", true);
        getToaster().i(DexStopLimitOrderRecordDetailActivity.class);
    }

    /**
     * Pull-to-refresh reruns the order subscription, the ticker fetch and the panel's U0. It then
     * calls refreshLayout.a(false) right away, and callback c sets a(true) again on success.
     */
    public final void onRefresh(final LoadMoreRefreshLayout refresh) {
        orderPresenter.B(tradePresenter.V0());
        refreshTickers();
        tradePresenter.U0();

        binding.refreshLayout.a(false);
    }

    private void onLoadMore() {
        // Example: with z() at 2, D receives 3. The result reaches updateOrders with a positive
        // page, so it is appended.
        orderPresenter.D(orderPresenter.z() + 1);
    }

    public final void onDialogCloseClick(final View v) {
        if (marketDialog != null) {
            marketDialog.dismiss();
        }
    }

    /**
     * Uses a Handler bound to the calling thread's looper (the main thread when called from
     * onResume). After 500 ms it passes 0 to D, which replaces the order list, and calls
     * BalanceRepository's Y0.
     */
    public void scheduleRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                orderPresenter.D(0);
                BalanceRepository.get(getActivity()).Y0();
            }
        }, 500L);
    }

    /**
     * Fetches through DexMarkets with its M() value, and only onCompleted acts. It refills tickers
     * and hides the search icon when fewer than two tickers exist: one ticker hides it, two show
     * it. The update is skipped while marketAdapter is null, that is, before initMarketDialog has
     * run.
     */
    public void refreshTickers() {
        DexMarkets.get(getActivity()).f0(
                DexMarkets.get(getActivity()).M(), new CompletionCallback() {
                    @Override
                    public void onCompleted() {
                        if (tickers != null && marketAdapter != null) {
                            tickers.clear();
                            tickers.addAll(DexMarkets.get(getActivity()).V(CurrentSwap.getSwap(APP.getInstance()).a()));
                            marketAdapter.notifyDataSetChanged();
                            binding.searchImage.setVisibility(tickers.size() < 2 ? View.GONE : View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                }
        );
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.activity_dex_market_exchange, container, false);
        }
        Log.i("TradeLog", "dex eventbus register");
        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists. EventBus throws if the same object registers twice, and on registration it also
        // delivers the latest sticky event to onEventSticky.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dispatches on event.type on the main thread. DEXOrderbook is acted on only while the
     * fragment is resumed and the panel exists. Every DEXCreate branch dismisses the progress
     * dialog and then calls updateButtons. Type 2 also refreshes shared tokens, orders and
     * tickers, and any type other than 2 to 5 also hides the loading view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventBusBase event) {
        if (event == null) {
            return;
        }
        if (event.type == EventBusType.DEXBalanceTicker) {
            tradePresenter.e2();
        } else if (event.type == EventBusType.DEXMarket) {
            tradePresenter.c2();
        } else if (event.type == EventBusType.DEXChangeItem) {
            // handled by onEventSticky
        } else if (event.type == EventBusType.DEXOrder) {
            if (event instanceof EventBusOrder) {
                EventBusOrder eventBusOrder = (EventBusOrder) event;
                // A single pushed order is merged into the list by updateOrder instead of
                // triggering a reload.
                updateOrder(eventBusOrder.getOrder());
            }
        } else if (event.type == EventBusType.DEXBalanceDataRefresh) {
            tradePresenter.Z1();
        } else if (event.type == EventBusType.DEXOrderbook) {
            if (isResumed()) {
                if (tradePresenter != null)
                    tradePresenter.a2();
            }
        } else if (event.type == EventBusType.DEXCreate) {
            Log.i("TradeLog", "receive dexcreate msg");
            // The cast assumes every DEXCreate event is an EventBusDexCreate.
            EventBusDexCreate eventBusDexCreate = (EventBusDexCreate) event;
            if (eventBusDexCreate.getCreateType() == 4) {
                dismissProgressDialog();
            } else if (eventBusDexCreate.getCreateType() == 3) {
                dismissProgressDialog();
            } else if (eventBusDexCreate.getCreateType() == 5) {
                dismissProgressDialog();
            } else if (eventBusDexCreate.getCreateType() == 2) {
                dismissProgressDialog();
                SharedTokenManager.getShared(getActivity()).H();
                orderPresenter.B(tradePresenter.V0());
                refreshTickers();
            } else {
                hideLoadingView();
                dismissProgressDialog();
            }
            updateButtons();
        } else if (event.type == EventBusType.APPLifeChange) {
            if (orderPresenter != null) {
                // Only a return to the foreground re-subscribes the orders, and moving to the
                // background does nothing.
                boolean b = ((EventBusAppLifeChangeData) event).isForeGround();
                if (b) {
                    orderPresenter.B(tradePresenter.V0());
                }
            }

        } else if (event.type == EventBusType.DEXMarketFills) {
            tradePresenter.d2();
        } else if (event.type == EventBusType.GuidepageLayer2Click) {
            tradePresenter.k2(1);
        } else if (event.type == EventBusType.DexSpotChangeBuySell) {
            boolean isBuy = ((EventBusBuySell) event).isBuy();
            // Buy maps to 1 and sell to 2. GuidepageLayer2Click and updateButtons always pass 1.
            tradePresenter.k2(isBuy ? 1 : 2);
        } else if (event.type == EventBusType.DEXCreate) {
            updateButtons();
        } else if (event.type == EventBusType.Amm_Snapshot || event.type == EventBusType.Amm_Snapshot_WebSocket) {
            tradePresenter.D2(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventSticky(final EventBusBase event) {
        if (event == null) return;
        if (event.type == EventBusType.DEXChangeItem) {
            // The cast assumes every DEXChangeItem event is an EventBusDexChangeItem.
            tradingPair = ((EventBusDexChangeItem) event).getTradingPair();
            refreshMarket();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (settings == null) {
            settings = DexAccountChecker.getInstance(getActivity());
        }

        // On later resumes the panel's g2 and e2 run, and the orders and balances are refreshed
        // after the 500 ms delay in scheduleRefresh.
        if (!firstResume) {
            if (tradePresenter != null) {
                tradePresenter.g2();
                tradePresenter.e2();
            }

            if (orderPresenter != null) {
                scheduleRefresh();
            }
        }
        firstResume = false;
    }

    /**
     * Pushes the account checks p0, q0 and r0 into the panel's i2, h2 and u2, then resets k2 to 1.
     * initListener makes the same calls at startup, with h2 first.
     */
    public final void updateButtons() {
        tradePresenter.i2(settings.p0());
        tradePresenter.h2(settings.q0());
        tradePresenter.u2(settings.r0());
        Log.i("TradeLog", "update buttons " + settings.p0() + settings.q0() + settings.r0());
        tradePresenter.k2(1);
    }

    /**
     * Merges one loaded result. Null clears the list, a page of 0 or below replaces it, and a
     * higher page appends, keeping only WAITING and PROCESSING entries. Example: with 5 orders
     * held, page 1 bringing 3 entries of which 2 are WAITING leaves 7 orders.
     */
    public void updateOrders(final List<GetOrderDetailResponse> list, final int page) {
        if (list == null) {
            orders.clear();
        } else {
            if (page <= 0) {
                orders.clear();
            }

            for (int i = 0; i < list.size(); i++) {
                switch (OrderStatus.getByDescription(list.get(i).getStatus())) {
                    case WAITING:
                    case PROCESSING:
                        orders.add(list.get(i));
                        break;
                    default:
                        break;
                }
            }
        }
        // With no orders, s2(true), e(false) and m2(GONE) run. The non-empty branch makes the
        // opposite calls.
        if (orders.size() == 0) {
            tradePresenter.s2(true);
            binding.refreshLayout.e(false);
            tradePresenter.m2(View.GONE);
            // A cancel-all ends only when a reload comes back with no active orders. The flag is
            // cleared and the loading view is hidden here, never in the OrderLoadCallback callback.
            if (cancelAllPending) {
                cancelAllPending = false;
                hideLoadingView();
            }
        } else {
            tradePresenter.s2(false);
            // e(true) is set only for page 0, so appended pages leave it unchanged, and a negative
            // page that replaced the list does not set it either.
            if (page == 0) {
                binding.refreshLayout.e(true);
            }
            tradePresenter.m2(View.VISIBLE);
            // During a cancel-all, each non-empty result calls D with z()+1 again, so the loop
            // goes on until a result leaves orders empty.
            if (cancelAllPending) {
                orderPresenter.D(orderPresenter.z() + 1);
            }
        }
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * Applies one pushed order. It is ignored when null, when the list does not exist yet, or when
     * extraOrderInfo is set. A listed entry with the same non-null hash is replaced while still
     * active and removed otherwise. An unlisted active order goes to the top, and an unlisted
     * inactive one is dropped. A null hash never matches, so an active order with a null hash is
     * always inserted.
     */
    public final void updateOrder(GetOrderDetailResponse order) {
        if (order == null) {
            return;
        }
        if (orders == null) {
            return;
        }
        if (order.extraOrderInfo != null)
            return;
        for (int i = 0; i < orders.size(); i++) {
            if (order.hash != null && order.hash.equals(orders.get(i).hash)) {
                switch (OrderStatus.getByDescription(order.getStatus())) {
                    case WAITING:
                    case PROCESSING:
                        //refreshUI
                        orders.set(i, order);
                        orderAdapter.notifyDataSetChanged();
                        return;
                    default:
                        //remove
                        orders.remove(i);
                        orderAdapter.notifyDataSetChanged();
                        return;
                }
            }
        }
        switch (OrderStatus.getByDescription(order.getStatus())) {
            case WAITING:
            case PROCESSING:
                //add
                orders.add(0, order);
                // This is the same s2(false) call updateOrders makes when the list is not empty.
                tradePresenter.s2(false);
                orderAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // The adapter must exist before refreshMarket runs below, because refreshMarket's
        // updateOrders call notifies it.
        orderAdapter = new DexExchangeOrderAdapter(2131493120, orders);
        binding.listView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The panel's Z0 view is the adapter header, placed above the order rows.
        orderAdapter.addHeaderView(tradePresenter.Z0());
        orderAdapter.enableHeaderWithEmpty(false);
        binding.listView.setAdapter(orderAdapter);

        orderPresenter.B(tradePresenter.V0());

        refreshMarket();

        tradePresenter.setAllOrderClick(this::onAllOrdersClick);
        tradePresenter.setHideOtherClick(this::onHideOtherClick);
        tradePresenter.setCancelAllOrderClick(this::onCancelAllOrderClick);

        orderAdapter.setOnItemChildClickListener(this::onOrderChildClick);
        orderAdapter.setOnItemClickListener(this::onOrderItemClick);

        // Callback c hides the loading view only when no cancel-all is pending, and it stops both
        // refresh indicators. On success it calls a(true) and e(false), and during a cancel-all it
        // hands the current orders to v.
        orderPresenter.E(new OrderLoadCallback() {
            @Override
            public void a() {
                tradePresenter.a2();
            }

            @Override
            public void b(List<GetOrderDetailResponse> list, int page) {
                updateOrders(list, page);
            }

            @Override
            public void c(boolean success) {
                if (!cancelAllPending) {
                    hideLoadingView();
                }
                binding.refreshLayout.x();
                binding.refreshLayout.h();
                if (success) {
                    binding.refreshLayout.a(true);
                    binding.refreshLayout.e(false);
                    if (cancelAllPending) {
                        orderPresenter.v(orders);
                    }
                }
            }
        });

        // The dialog is built here so that marketAdapter exists before the notify call below and
        // before refreshTickers' completion can update it.
        initMarketDialog();

        if (tickers != null) {
            tickers.clear();
            tickers.addAll(DexMarkets.get(getActivity()).V(CurrentSwap.getSwap(APP.getInstance()).a()));
            marketAdapter.notifyDataSetChanged();
            // The search icon is hidden when fewer than two markets are listed, the same rule
            // refreshTickers applies.
            binding.searchImage.setVisibility(tickers.size() < 2 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        // Creates settings, orderPresenter and orders before initListener and initData use them.
        settings = DexAccountChecker.getInstance(getActivity());
        orderPresenter = new OpenOrdersPresenter(this, getActivity());
        dataHelper = FavoriteManager.getInstance(getActivity());
        if (tradingPair == null) {
            // The stored market is used unless arguments exist. In that case the "market" argument
            // replaces it. A key failing TextChecks.isEmpty or lacking "-" falls back to "LRC-ETH".
            String marketKey = (String) WalletPrefsStore.readValue(getActivity(), "quanolio:DEX_CHOOSE_MARKET", "LRC-ETH");
            if (getArguments() != null) {
                marketKey = getArguments().getString("market");
            }
            if (TextChecks.isEmpty(marketKey) || !marketKey.contains("-")) {
                marketKey = "LRC-ETH";
            }
            // Example: a key of "AAA-BBB" sets the quote to BBB through e and the base to AAA
            // through d. With more than one "-", only the first two parts are used.
            CurrentSwap.getSwap(APP.getInstance()).e(marketKey.split("-")[1]);
            CurrentSwap.getSwap(APP.getInstance()).d(marketKey.split("-")[0]);
            tradingPair = new TradingPair();
            // The pair is then rebuilt from CurrentSwap's getters rather than from the split
            // parts.
            tradingPair.setQuoteSymbol(CurrentSwap.getSwap(APP.getInstance()).b());
            tradingPair.setBaseSymbol(CurrentSwap.getSwap(APP.getInstance()).a());
            tradingPair.setDescription(CurrentSwap.getSwap(APP.getInstance()).n());
        }
        orders = new ArrayList<>();
        tickers = new ArrayList<>();
    }

    @Override
    public void initListener() {
        // Restores the hide-other flag that onHideOtherClick saves, defaulting to false.
        orderPresenter.F((Boolean) WalletPrefsStore.readValue(getActivity(), "quanolio:DEX_HIDE_OTHER_ORDER", false));

        // The panel is created here, so initData, refreshMarket and every event handler that uses
        // tradePresenter rely on this method having run.
        tradePresenter = new SpotTradePanel(getActivity(), this);
        tradePresenter.h2(settings.q0());
        tradePresenter.i2(settings.p0());
        tradePresenter.u2(settings.r0());
        tradePresenter.k2(1);
        // Passes orderPresenter's A() value to the panel's r2.
        tradePresenter.r2(orderPresenter.A());
        binding.emptyText.setText(CurrentSwap.getSwap(APP.getInstance()).o());
        binding.searchImage.setOnClickListener(v -> onSearchClick(v));
        binding.backImage.setOnClickListener(v -> onChangeItemClick(v));
        binding.emptyText.setOnClickListener(v -> onTitleClick(v));
        binding.filterImage.setOnClickListener(v -> onOrderbookClick(v));


        // Pull-down runs onRefresh, and pull-up runs onLoadMore through the PullUpLoadListener.
        binding.refreshLayout.S(this::onRefresh);
        binding.refreshLayout.R(new PullUpLoadListener() {
            @Override
            public void a(@NonNull final LoadMoreRefreshLayout refresh) {
                onLoadMore();
            }
        });
    }
}
