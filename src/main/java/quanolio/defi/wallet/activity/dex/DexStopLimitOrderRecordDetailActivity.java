/*
 * Shows one stop-limit order's details in a header view above a paged list of that order's trades.
 * The order arrives as a serializable extra in bindLayout; initData builds the list, adapter and
 * refresh callbacks, and initOther fills the header and then loads page 0. loadTrades fetches a
 * page on the IO scheduler, delivers the reply on the scheduler from SchedulerProvider and passes
 * it to showTrades, which replaces or appends the shared trades list. pageIndex and totalNum keep
 * their values between calls and decide whether a load-more may run, and a pull-down resets both
 * before reloading page 0.
 */
package quanolio.defi.wallet.activity.dex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.Amounts;
import com.walletconnect.CurrentSwap;
import com.walletconnect.DexMarkets;
import com.walletconnect.AppResources;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.TextChecks;
import com.walletconnect.SubscriptionList;
import com.walletconnect.DexClient;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.RxSubscriber;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.dex.OrderTradeAdapter;
import quanolio.defi.wallet.databinding.ActivityStopLimitOrderDetailBinding;
import quanolio.defi.wallet.databinding.HeadDexStopLimitDetailsBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.OrderStatus;
import quanolio.defi.walletsdk.model.response.lightcone.GetMarketTradesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserTradesResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import com.walletconnect.AccountStore;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.SwapManager;
import com.walletconnect.TokenManager;

public class DexStopLimitOrderRecordDetailActivity extends BaseActivity {

    public ActivityStopLimitOrderDetailBinding binding;
    public HeadDexStopLimitDetailsBinding headBinding;
    public GetOrderDetailResponse order;
    /**
     * Backing list shared with tradeAdapter; showTrades changes it in place and then notifies the
     * adapter, so the list object must not be swapped once the adapter holds it.
     */
    public List<GetMarketTradesResponse.Trade> trades;
    public CurrentSwap tradesHelper;
    public OrderTradeAdapter tradeAdapter;
    public SubscriptionList subscriptions = new SubscriptionList();

    private void onBackClick(View view) {
        // A second tap that DoubleTapGuard reports as too quick is dropped, so the close
        // transition cannot start twice.
        if (DoubleTapGuard.isFastClick(1L))
            return;

        closeWithTransition();
    }

    /**
     * Page last requested; loadTrades sets it only when a request is sent, and a load-more asks
     * for pageIndex + 1.
     */
    public int pageIndex = 0;
    public int pageSize = 20;
    /**
     * Trade count from the last successful reply. It stays 0 until the first reply arrives, so any
     * load-more before then is refused: index 1 gives offset 20, which is already >= 0.
     */
    public long totalNum = 0L;
    private void onRefresh(@NonNull final LoadMoreRefreshLayout refreshLayout) {
        // Resetting pageIndex makes the next load-more ask for page 1 again, and resetting
        // totalNum means no load-more runs until the fresh reply sets the count.
        pageIndex = 0;
        totalNum = 0;
        loadTrades(0);
        binding.refreshLayout.a(false);
    }

    private void showStatus() {
        // Pending states are yellow, PROCESSED is green, and CANCELLED or EXPIRED are red. An
        // unrecognised status shows the UNKNOWN text and keeps the label's current colour.
        switch (OrderStatus.getByDescription(order.getStatus())) {
            case WAITING:
                headBinding.seventhLabel.setTextColor(AppResources.getColor(R.color.color_yellow));
                headBinding.seventhLabel.setText
                        (OrderStatus.WAITING.getText(this));
                break;
            case PROCESSING:
                headBinding.seventhLabel.setTextColor(AppResources.getColor(R.color.color_yellow));
                headBinding.seventhLabel.setText
                        (OrderStatus.PROCESSING.getText(this));
                break;
            case PROCESSED:
                headBinding.seventhLabel.setTextColor(AppResources.getColor(R.color.color_green));
                headBinding.seventhLabel.setText
                        (OrderStatus.PROCESSED.getText(this));
                break;
            case CANCELLING:
                headBinding.seventhLabel.setTextColor(AppResources.getColor(R.color.color_yellow));
                headBinding.seventhLabel.setText
                        (OrderStatus.CANCELLING.getText(this));
                break;
            case CANCELLED:
                headBinding.seventhLabel.setTextColor(AppResources.getColor(R.color.color_red));
                headBinding.seventhLabel.setText
                        (OrderStatus.CANCELLED.getText(this));
                break;
            case EXPIRED:
                headBinding.seventhLabel.setTextColor(AppResources.getColor(R.color.color_red));
                headBinding.seventhLabel.setText
                        (OrderStatus.EXPIRED.getText(this));
                break;
            default:
                headBinding.seventhLabel.setText
                        (OrderStatus.UNKNOWN.getText(this));
                break;
        }
        headBinding.seventhLabel.append(" (");
        // Fill percentage is baseFilled * 100 / baseAmount, cut to two decimals with ROUND_DOWN.
        // For example, 1 of 3 filled gives 33.33 and is never rounded up to 33.34, and 25 of 200
        // gives 12.50 before formatting.
        headBinding.seventhLabel.append(Amounts.formatPriceSignificant(new BigDecimal(order.getVolumes().baseFilled)
                .multiply(new BigDecimal("100"))
                .divide(new BigDecimal(order.getVolumes().baseAmount), 2,BigDecimal.ROUND_DOWN)
                .toString()));
        headBinding.seventhLabel.append("%)");

    }

    /**
     * Fills every header field from order. It needs headBinding and the bottomLayout visibility
     * from bindLayout, and tradeAdapter from initData, because it sets the adapter's precisions
     * here.
     */
    private void bindOrderDetails() {

        String feeStr = order.volumes.feeShown;
        // Sell and buy differ in footer text, footer colour and fee token: a sell shows the fee in
        // the quote token, a buy in the base token. When bindLayout has hidden bottomLayout
        // through the hideCondition extra, a different footer string is chosen, so bindLayout must
        // run first.
        if (!TextChecks.isEmpty(order.getSide()) && order.getSide().equalsIgnoreCase("sell")) {//卖
            headBinding.fourthValueText.setText(order.getBaseToken() + "/" + order.getQuoteToken());
            headBinding.footerText.setText(AppResources.getString(R.string.text_receive));
            if (headBinding.bottomLayout.getVisibility() == View.GONE) {
                headBinding.footerText.setText(AppResources.getString(R.string.text_receive_recv));
            }
            headBinding.eleventhValueText.setText(Amounts.formatFee(feeStr, TokenManager.getPrecisionBySymbol(order.getQuoteToken())) + " " + order.getQuoteToken());
            headBinding.footerText.setTextColor(AppResources.colorForChange(-1.0));
        } else {//买
            headBinding.fourthValueText.setText(order.getBaseToken() + "/" + order.getQuoteToken());
            headBinding.footerText.setText(AppResources.getString(R.string.text_pay));
            if (headBinding.bottomLayout.getVisibility() == View.GONE) {
                headBinding.footerText.setText(AppResources.getString(R.string.ammPool_title_pay));
            }
            headBinding.eleventhValueText.setText(Amounts.formatFee(feeStr, TokenManager.getPrecisionBySymbol(order.getBaseToken())) + " " + order.getBaseToken());
            headBinding.footerText.setTextColor(AppResources.colorForChange(1.0));
        }

        // When TextChecks.isNonZero rejects feeShown, "--" replaces the fee that either branch
        // above wrote.
        if (!TextChecks.isNonZero(order.volumes.feeShown)) {
            headBinding.eleventhValueText.setText("--");
        }

        String strDateFormat = "yyyy/MM/dd HH:mm";
        String orderCreateTime = DateFormatUtils.formatWithPattern(order.getValidity().start, strDateFormat);

        // The market's price precision is used for the adapter's price column and for both header
        // prices, while sizes follow the base token's precision.
        int pricePrecision = DexMarkets.get(APP.getInstance()).L(order.getMarket());
        tradeAdapter.setPricePrecision(pricePrecision);
        tradeAdapter.setSizePrecision(TokenManager.getPrecisionBySymbol(order.getBaseToken()));

        headBinding.sixthValueText.setText(order.getPrice());
        // eighthValueText holds the order's own price, and sixthValueText below gets the average
        // fill price.
        headBinding.eighthValueText.setText(Amounts.formatOrEmpty(order.getPrice(), pricePrecision, pricePrecision));


        // Commas are stripped from both shown amounts before they go to Amounts.divide. Any exception from
        // that call or the formatting leaves "--".
        try {
            if (TextChecks.isNonZero(order.getVolumes().quoteFilled)) {
                // Average fill price is quote filled divided by base filled; for example,
                // quoteFilledShown "1,500" and baseFilledShown "2" give 750.
                String price = Amounts.divide(order.getVolumes().quoteFilledShown.replace(",", ""), order.getVolumes().baseFilledShown.replace(",", ""));
                headBinding.sixthValueText.setText(Amounts.formatOrEmpty(price, pricePrecision, pricePrecision));

            } else {
                headBinding.sixthValueText.setText("--");
            }
        } catch (Exception e) {
            headBinding.sixthValueText.setText("--");
        }


        // A filled amount of zero shows "--" instead of a formatted zero; the total amount below
        // is always shown, with the base token after it.
        if (TextChecks.isNonZero(order.getVolumes().baseFilled)) {
            headBinding.secondValueText.setText("" + Amounts.formatAmount(order.getVolumes().baseFilledShown, TokenManager.getPrecisionBySymbol(order.getBaseToken())));
        } else {
            headBinding.secondValueText.setText("--");
        }

        headBinding.totalAmountValueText.setText(Amounts.formatAmount(order.getVolumes().baseAmountShown, TokenManager.getPrecisionBySymbol(order.getBaseToken())));
        headBinding.totalAmountValueText.append(" " + order.getBaseToken());


        if (TextChecks.isNonZero(order.getVolumes().quoteFilled)) {
            headBinding.ninthValueText.setText(Amounts.formatAmount(order.getVolumes().quoteFilledShown, TokenManager.getPrecisionBySymbol(order.getQuoteToken())) + " " + order.getQuoteToken());
        } else {
            headBinding.ninthValueText.setText("--");
        }

        headBinding.fifthValueText.setText(orderCreateTime);

        // Any stopSide other than GREAT_THAN_AND_EQUAL (case-insensitive) is shown as ≤.
        // A plain order (opened from the order records or the spot screen) has no extraOrderInfo and no condition.
        if (order.extraOrderInfo != null) {
            String type = order.extraOrderInfo.stopSide.equalsIgnoreCase("GREAT_THAN_AND_EQUAL") ? "≥" : "≤";
            headBinding.thirdValueText.setText(type+order.extraOrderInfo.stopPrice);
        }

        showStatus();
    }

    /**
     * The exit animation is applied right after finish(), so closing slides down instead of using
     * the default transition.
     */
    private void closeWithTransition() {
        finish();
        overridePendingTransition(0, R.anim.animate_slide_down_exit);
    }


    /**
     * These static accessors let the anonymous subscriber and the pull-up listener read and write
     * this instance's paging counters.
     */
    public static int getPageIndex(DexStopLimitOrderRecordDetailActivity obj) {
        return obj.pageIndex;
    }


    public static long getTotalNum(DexStopLimitOrderRecordDetailActivity obj) {
        return obj.totalNum;
    }


    public static void setTotalNum(DexStopLimitOrderRecordDetailActivity obj, long t) {
        obj.totalNum = t;
    }

    /**
     * Loads page index of this order's trades. A load-more past the end is refused. With pageSize
     * 20 and totalNum 45, index 2 gives offset 40 and loads, while index 3 gives 60 > 45 and
     * stops. An offset equal to totalNum is refused too.
     */
    public void loadTrades(int index) {
        // With no stored account no request is sent: loading ends and the trade list is emptied.
        Account account = AccountStore.getAccount(this);
        if (account == null) {
            setLoading(false);
            showTrades(null,pageIndex);
            return;
        }
        long offset = 0;
        if (index > 0) {
            offset = this.pageSize * index;
            if (offset >= totalNum) {
                // Past the end no request goes out; this is the only path that calls setLoading
                // with true.
                setLoading(true); return;
            }
        }

        // pageIndex moves only after the range check passes, so a refused load-more leaves it on
        // the last loaded page.
        pageIndex = index;
        DexClient orderClient = new DexClient();
        // The request carries the account's API key and id, this order's hash, the page size and
        // the offset.
        orderClient
                .j0(
                        account.getApiKey(),
                        account.getAccountId(),
                        this.order.hash,
                        this.pageSize,
                        offset)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .G(new RxSubscriber<BaseResponseV3<GetUserTradesResponse>>() {
                    @Override
                    public void onNext(BaseResponseV3<GetUserTradesResponse> getUserTradesResponse) {

                        // Only a successful result ends loading and updates totalNum; a totalNum
                        // of 0 empties the list without parsing the data.
                        if (getUserTradesResponse.getResultInfo().isSuccessful()) {
                            setLoading(false);
                            setTotalNum(DexStopLimitOrderRecordDetailActivity.this, getUserTradesResponse.getData().totalNum);
                            if (getTotalNum(DexStopLimitOrderRecordDetailActivity.this) == 0) {
                                showTrades(null,getPageIndex(DexStopLimitOrderRecordDetailActivity.this));
                            } else {
                                showTrades(SwapManager.parseTrades(getUserTradesResponse.getData()),getPageIndex(DexStopLimitOrderRecordDetailActivity.this));
                            }
                        }
                        // The subscriber detaches itself after its single reply, whether or not
                        // that reply was successful.
                        unsubscribe();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, even during a load-more, passes null to showTrades and so
                        // empties the list.
                        setLoading(false);
                        showTrades(null,getPageIndex(DexStopLimitOrderRecordDetailActivity.this));
                        unsubscribe();
                    }
                });

    }

    public void setEmptyVisible(boolean visible) {
        if (visible) {
            headBinding.closeIcon.setVisibility(View.VISIBLE);
        } else {
            headBinding.closeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * A null list always empties trades. Otherwise page 0 or lower replaces the list and later
     * pages are appended; for example, page 0 with 20 trades and then page 1 with 5 leaves 25.
     */
    public void showTrades(List<GetMarketTradesResponse.Trade> list, int pageIndex) {
        if (list == null) {
            trades.clear();
        } else {
            if (pageIndex <= 0) {
                trades.clear();
            }
            trades.addAll(list);
        }
        // An empty list shows closeIcon and calls refreshLayout.e(false). e(true) is called only
        // for a non-empty first page and never for later pages.
        if (trades.size() == 0) {
            setEmptyVisible(true);
            binding.refreshLayout.e(false);
        } else {
            setEmptyVisible(false);
            if (pageIndex == 0) {
                binding.refreshLayout.e(true);
            }
        }
        tradeAdapter.notifyDataSetChanged();
    }

    @Override
    public void initOther() {
        bindOrderDetails();
        loadTrades(pageIndex);
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stop_limit_order_detail);
        // The header is inflated without a parent because initData attaches it to the adapter as a
        // header view.
        headBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.head_dex_stop_limit_details, null, false);
        // The order extra must be present: every later setup step and the trade request read
        // order.
        order = (GetOrderDetailResponse) getIntent().getSerializableExtra("order");
        // bindOrderDetails reads this visibility to choose the footer text, so the extra affects
        // more than the hidden row.
        if (getIntent().getBooleanExtra("hideCondition", false)) {
            headBinding.bottomLayout.setVisibility(View.GONE);
        }
        tradesHelper = CurrentSwap.getSwap(APP.getInstance());
        tradesHelper.q(this.order);
    }

    @Override
    public void initView() {
        binding.titleView.setMenuVisibility(View.GONE);
        binding.titleView.setOnBackClickListener(this::onBackClick);
    }

    @Override
    public void initData() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        trades = new ArrayList<>();
        tradeAdapter = new OrderTradeAdapter(R.layout.item_order_trade, trades);

        // setHeaderWithEmptyEnable keeps the order header visible even when the trade list is
        // empty.
        tradeAdapter.addHeaderView(headBinding.getRoot());
        tradeAdapter.setHeaderWithEmptyEnable(true);

        binding.recyclerView.setAdapter(tradeAdapter);
        binding.refreshLayout.e(false);
        // A pull-down goes to onRefresh, and a pull-up asks loadTrades for the page after
        // pageIndex.
        binding.refreshLayout.S(this::onRefresh);
        binding.refreshLayout.R(new PullUpLoadListener() {
            @Override
            public void a(@NonNull LoadMoreRefreshLayout refreshLayout) {
                loadTrades(getPageIndex(DexStopLimitOrderRecordDetailActivity.this)+1);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The soft input mode is set before super.onCreate, so the window has it before any
        // content is built.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        onPreInit();
    }

    /**
     * Each call hides the overlay and calls x() and h() on refreshLayout. With true it also calls
     * a(true) and e(false), the branch loadTrades takes only when no further page exists.
     */
    public void setLoading(boolean state) {
        hideOverlay();
        binding.refreshLayout.x();
        binding.refreshLayout.h();
        if (state) {
            binding.refreshLayout.a(true);
            binding.refreshLayout.e(false);
        }
    }

}
