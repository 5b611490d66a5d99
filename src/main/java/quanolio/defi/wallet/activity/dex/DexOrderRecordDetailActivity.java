/*
 * Shows the details of one DEX order passed in through the launching intent, with a header view
 * for the order summary above a list of its trades. The order arrives as a serialized "order"
 * extra, is handed to the shared SwapManager, and is then rendered into the header by
 * loadOrderDetails and updateStatus. An OrderPresenter is created as the activity's subscription,
 * and pull-to-refresh asks it to refresh. refreshTrades copies the trade list held by SwapManager
 * into the adapter's list. Setting type to "swap" hides part of the header and stops trade list
 * updates.
 */
package quanolio.defi.wallet.activity.dex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.walletconnect.BalanceDataManager;
import com.walletconnect.CurrencyConverter;
import com.walletconnect.DateUtils;
import com.walletconnect.DecimalUtils;
import com.walletconnect.MarketDataManager;
import com.walletconnect.OrderPresenter;
import com.walletconnect.ResourceUtils;
import com.walletconnect.StringUtils2;
import com.walletconnect.SwapManager;
import com.walletconnect.TokenManager;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.PullToRefreshListener;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.dex.OrderTradeAdapter;
import quanolio.defi.wallet.databinding.ActivityOrderDetailBinding;
import quanolio.defi.wallet.databinding.HeadDexOrderDetailsBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.OrderStatus;
import quanolio.defi.walletsdk.model.response.lightcone.GetMarketTradesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;

public class DexOrderRecordDetailActivity extends BaseActivity {

    public ActivityOrderDetailBinding binding;
    public OrderTradeAdapter adapter;
    public SwapManager orderManager;
    public BalanceDataManager walletService;
    public CurrencyConverter marketManager;
    public List<GetMarketTradesResponse.Trade> trades;
    public HeadDexOrderDetailsBinding headBinding;
    /**
     * Read from the intent in bindLayout and used by every header rendering method, so the intent
     * must always carry an "order" extra.
     */
    public GetOrderDetailResponse orderDetail;
    /**
     * Overwritten in bindLayout by the "type" extra, which may be null; every check calls
     * "swap".equalsIgnoreCase(type), so a null value counts as "not swap" instead of throwing.
     */
    public String type = "order";

    @Override
    public void initOther() {
        // loadOrderDetails calls adapter.setPricePrecision, so initData must already have created
        // the adapter before this runs.
        loadOrderDetails();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_detail);
        headBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.head_dex_order_details, null, false);
        orderDetail = (GetOrderDetailResponse) getIntent().getSerializableExtra("order");
        type = getIntent().getStringExtra("type");
        orderManager = SwapManager.getInstance(APP.getInstance());
        walletService = BalanceDataManager.getInstance(this);
        marketManager = CurrencyConverter.getInstance(this);
        // Stores the order in the shared SwapManager so other components, such as the presenter
        // created below, can work with the same order.
        orderManager.setOrderDetail(orderDetail);
        // The presenter is kept in the inherited subscription field; the refresh listener in
        // initData casts it back to OrderPresenter.
        subscription = new OrderPresenter(this, this);
    }

    @Override
    public void initView() {
        binding.titleView.setActivity(getActivityRef());
    }

    @Override
    public void initData() {
        // For swaps the header's secondary label and its linear layout are hidden, and
        // refreshTrades also skips updating the list.
        if ("swap".equalsIgnoreCase(type)) {
            headBinding.textView2.setVisibility(View.GONE);
            headBinding.linearLayout.setVisibility(View.GONE);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps a reference to this same list, so later updates must change its
        // contents in place rather than assign a new list.
        trades = new ArrayList<>();
        adapter = new OrderTradeAdapter(R.layout.item_wallet_order_dealing_list, trades);
        adapter.addHeaderView(headBinding.getRoot());
        // Keeps the header visible even when there are no trades to show.
        adapter.setHeaderWithEmptyEnable(true);
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.e(false);
        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(@NonNull LoadMoreRefreshLayout refreshLayout) {
                ((OrderPresenter) subscription).refresh();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The soft input mode is set before super.onCreate so it applies when the window is first
        // laid out.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        onPreInit();
    }

    /**
     * Sets the status label text and colour from the order's status description: waiting,
     * processing and cancelling share one colour, processed uses another and also clears
     * fontTextView3, and cancelled and expired use the failure colour. Any other value shows the
     * unknown text and leaves the colour as it was.
     */
    public final void updateStatus() {
        switch (OrderStatus.getByDescription(orderDetail.getStatus())) {
            case WAITING:
                headBinding.textView1.setTextColor(ResourceUtils.getColor(R.color.c_008599));
                headBinding.textView1.setText(OrderStatus.WAITING.getText(this));
                break;
            case PROCESSING:
                headBinding.textView1.setTextColor(ResourceUtils.getColor(R.color.c_008599));
                headBinding.textView1.setText(OrderStatus.PROCESSING.getText(this));
                break;
            case PROCESSED:
                headBinding.textView1.setTextColor(ResourceUtils.getColor(R.color.c_d7ae2f));
                headBinding.textView1.setText(OrderStatus.PROCESSED.getText(this));
                headBinding.fontTextView3.setText("");
                break;
            case CANCELLING:
                headBinding.textView1.setTextColor(ResourceUtils.getColor(R.color.c_008599));
                headBinding.textView1.setText(OrderStatus.CANCELLING.getText(this));
                break;
            case CANCELLED:
                headBinding.textView1.setTextColor(ResourceUtils.getColor(R.color.failure));
                headBinding.textView1.setText(OrderStatus.CANCELLED.getText(this));
                break;
            case EXPIRED:
                headBinding.textView1.setTextColor(ResourceUtils.getColor(R.color.failure));
                headBinding.textView1.setText(OrderStatus.EXPIRED.getText(this));
                break;
            default:
                headBinding.textView1.setText(OrderStatus.UNKNOWN.getText(this));
        }
    }

    public final void loadOrderDetails() {
        GetOrderDetailResponse od = orderDetail;
        String feeShown = od.volumes.feeShown;
        // Only a side equal to "sell" (case-insensitive) takes this branch; an empty or missing
        // side is shown as a buy. A sell shows its fee in the quote token, and a buy shows it in
        // the base token, each at that token's precision.
        if (!StringUtils2.isEmpty(od.getSide()) && orderDetail.getSide().equalsIgnoreCase("sell")) {
            headBinding.fontTextView10.setText(ResourceUtils.getString(R.string.sell));
            headBinding.fontTextView4.setText(orderDetail.getBaseToken() + "/" + orderDetail.getQuoteToken());
            headBinding.fontTextView9.setText(DecimalUtils.formatUpTo(feeShown, TokenManager.getPrecisionBySymbol(orderDetail.getQuoteToken())) + " " + orderDetail.getQuoteToken());
            // getChangeColor is given -1.0 for a sell and 1.0 for a buy, so each side gets the
            // colour used for negative or positive change.
            headBinding.fontTextView10.setBackgroundColor(ResourceUtils.getChangeColor(-1.0));
        } else {
            headBinding.fontTextView4.setText(orderDetail.getBaseToken() + "/" + orderDetail.getQuoteToken());
            headBinding.fontTextView10.setText(ResourceUtils.getString(R.string.buy));
            headBinding.fontTextView9.setText(DecimalUtils.formatUpTo(feeShown, TokenManager.getPrecisionBySymbol(orderDetail.getBaseToken())) + " " + orderDetail.getBaseToken());
            headBinding.fontTextView10.setBackgroundColor(ResourceUtils.getChangeColor(1.0));
        }
        String startTime = DateUtils.formatMillisWithPattern(od.getValidity().start, "yyyy/MM/dd HH:mm");
        // The market's price precision is used as both the minimum and maximum digits for prices,
        // and the base token's precision is used for sizes, both in the header and in the trade
        // rows.
        int precision = MarketDataManager.getInstance(APP.getInstance()).getPricePrecision(orderDetail.getMarket());
        adapter.setPricePrecision(precision);
        adapter.setSizePrecision(TokenManager.getPrecisionBySymbol(orderDetail.getBaseToken()));
        // This raw price is overwritten by the average fill price computed below; it remains only
        // if the formatting step returns without error.
        headBinding.fontTextView6.setText(orderDetail.getPrice());
        headBinding.fontTextView7.setText(DecimalUtils.formatRange(orderDetail.getPrice(), precision, precision));

        // Average fill price = filled quote / filled base
        try {
            // Commas are removed before dividing because the "Shown" values may contain grouping
            // separators. For example, quote "1,200" and base "3" give 400, formatted to the price
            // precision.
            headBinding.fontTextView6.setText(DecimalUtils.formatRange(DecimalUtils.divideStrings(orderDetail.getVolumes().quoteFilledShown.replace(",", ""), orderDetail.getVolumes().baseFilledShown.replace(",", "")), precision, precision));
        } catch (Exception e) {
            // Any exception from parsing, dividing or formatting replaces the average price with
            // "--" instead of crashing the screen.
            headBinding.fontTextView6.setText("--");
        }

        // Filled, total and quote-filled amounts are rounded down to each token's precision, so a
        // partial fill is never shown larger than it is.
        headBinding.fontTextView1.setText("" + DecimalUtils.formatDownFixed(od.getVolumes().baseFilledShown, TokenManager.getPrecisionBySymbol(orderDetail.getBaseToken())));
        headBinding.fontTextView2.setText(DecimalUtils.formatDownFixed(od.getVolumes().baseAmountShown, TokenManager.getPrecisionBySymbol(orderDetail.getBaseToken())));
        headBinding.fontTextView8.setText(DecimalUtils.formatDownFixed(od.getVolumes().quoteFilledShown, TokenManager.getPrecisionBySymbol(orderDetail.getQuoteToken())) + " " + orderDetail.getQuoteToken());
        headBinding.fontTextView5.setText(startTime);
        // Runs last so the status label is rendered after the rest of the header.
        updateStatus();
    }

    /**
     * Replaces the list contents with SwapManager's current trades and redraws the list; swap
     * orders keep an empty list.
     */
    public void refreshTrades() {
        if (!"swap".equalsIgnoreCase(type)) {
            trades.clear();
            trades.addAll(orderManager.getTrades());
            adapter.notifyDataSetChanged();
        }
    }
}
