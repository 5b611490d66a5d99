/*
 * Shows a paged, filterable list of the user's exchange order records and a bottom dialog for
 * choosing the filters. initView inflates the dialog binding and builds an OrderListPresenter
 * whose callback feeds showOrders. initListener builds the dialog, reads the fragment arguments
 * and the saved hide-cancelled setting, and wires refresh, load-more and the date pickers.
 * initData picks the adapter and requests the first page. The filter fields (tokens, side, dates,
 * filterType) are shared state that every loadOrders call reads, so dialog taps only change those
 * fields and a request happens on confirm, on a date pick, on refresh or on load-more.
 */
package quanolio.defi.wallet.fragment.dex;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.walletconnect.BaseDialog;
import com.walletconnect.ClickGuard;
import com.walletconnect.DateUtils;
import com.walletconnect.OnLoadMoreListener;
import com.walletconnect.OnRefreshListener;
import com.walletconnect.OrderListPresenter;
import com.walletconnect.OrderPollerCallback;
import com.walletconnect.RefreshLayout;
import com.walletconnect.ResourceUtils;
import com.walletconnect.SharedPrefsManager;
import com.walletconnect.StringUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import quanolio.defi.wallet.activity.dex.DexStopLimitOrderRecordDetailActivity;
import quanolio.defi.wallet.activity.dex.SearchMarketActivity;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.adapter.dex.DexExchangeOrderAdapter;
import quanolio.defi.wallet.adapter.dex.DexStopLimitRecordAdapter;
import quanolio.defi.wallet.databinding.DialogOrderRecordsChooseBinding;
import quanolio.defi.wallet.databinding.FragmentMarketRecordsBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;

public class DexOrderRecordsFragment extends BaseFragment {
    public FragmentMarketRecordsBinding binding;
    public DialogOrderRecordsChooseBinding chooseBinding;

    public BaseDialog dialog;

    public BaseRecyleViewAdapter adapter;


    /**
     * Backing list handed to whichever adapter initData creates; showOrders changes it in place
     * and then notifies the adapter, so the adapter keeps seeing the same list object.
     */
    public List<GetOrderDetailResponse> orders = new ArrayList<>();
    public OrderListPresenter presenter;
    public int currentPage = 0;
    public int pageSize = 20;
    public int offset = 0;

    /**
     * Empty strings are what reset and a slash-less search result store; the refresh listener
     * clears either half when the other is empty.
     */
    public String baseToken = "";
    public String quoteToken = "";
    public int filterType = 0; //接收筛选类型参数: 0 处理中, 1 全部, 2 隐藏撤消
    /**
     * Empty for all sides, otherwise "buy" or "sell"; it is set through selectSide so the side
     * button highlights stay in step with it.
     */
    public String side = ""; //交易方向

    /**
     * Range bounds passed to loadOrders: null for filterType 0 so that query has no time limit,
     * created as now by the date pickers when null, and replaced by the selectDateRange presets.
     */
    public Calendar startDate;
    public Calendar endDate;

    /**
     * Builds the filter dialog once, guarded by the null check, so calls from both initListener
     * and showOrderDialog share the same listeners and selections. It reads chooseBinding, so
     * initView must already have inflated it. The default state is every side and the three-month
     * preset.
     */
    private void initDialog() {
        if (dialog == null) {
            dialog = new BaseDialog(getActivity(), 2131951622);
            dialog.setContentView(chooseBinding.getRoot());
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setupWindow();
            chooseBinding.optionFirst.setSelected(true);
            selectSide("");
            chooseBinding.optionFifth.setOnClickListener(this::onResetClick);
            chooseBinding.radiusLayout.setOnClickListener(this::onSearchMarketClick);
            chooseBinding.optionFirst.setOnClickListener(this::onConfirmClick);
            chooseBinding.optionSecond.setOnClickListener(this::onLastDayClick);
            chooseBinding.optionFourth.setOnClickListener(this::onLastWeekClick);
            chooseBinding.optionThird.setOnClickListener(this::onLastMonthClick);
            chooseBinding.optionNinth.setOnClickListener(this::onLastThreeMonthsClick);
            chooseBinding.optionSixth.setOnClickListener(this::onAllSideClick);
            chooseBinding.optionSeventh.setOnClickListener(this::onBuyClick);
            chooseBinding.optionEighth.setOnClickListener(this::onSellClick);
            chooseBinding.titleView.setRightVisibility(View.GONE);
            chooseBinding.titleView.setOnCloseClickListener(this::onDialogCloseClick);
            // The hide-cancelled switch flips filterType between 2 and 1 and saves the choice
            // under the key initListener reads back, so the next open starts with the same
            // setting; it sets 1 even if filterType was 0 before.
            chooseBinding.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        filterType = 2;
                    } else {
                        filterType = 1;
                    }
                    SharedPrefsManager.putValue(getActivity(), "ORDER_RECORDS_HIDE_CANCEL", isChecked);
                }
            });

            // Option 4 is the three-month preset, so endDate is now and startDate three months
            // earlier until the user picks otherwise.
            selectDateRange(4);
        }
    }

    public final void onAllSideClick(View view) {
        selectSide("");
    }


    public final void onBuyClick(View view) {
        selectSide("buy");
    }

    private void onSellClick(View view) {
        selectSide("sell");
    }

    /**
     * ClickGuard drops rapid repeat taps on the same view id so only one search screen opens;
     * request code 666 is matched in onActivityResult.
     */
    private void onSearchMarketClick(View view) {
        if (ClickGuard.isFastClick(view.getId())) {
            return;
        }
        startActivityForResult(new Intent(getActivity(), SearchMarketActivity.class), 666);
    }


    /**
     * Restores the dialog defaults: three-month range, no market, every side, cancelled orders
     * shown. filterType 0 is left as is; only 2 falls back to 1. If the switch was on, unchecking
     * it also fires its listener, which writes false to the preferences. Nothing reloads until
     * confirm.
     */
    public final void onResetClick(View view) {
        selectDateRange(4);
        if (filterType == 2) {
            filterType = 1; //重置
        }
        chooseBinding.switchButton.setChecked(false);
        quoteToken = "";
        baseToken = "";
        chooseBinding.textThird.setText(ResourceUtils.getString(2131886232));
        selectSide("");
    }

    /**
     * Applies the dialog filters by requesting page 0. Load-more is re-enabled first because
     * showOrders turns it off after an empty result.
     */
    private void onConfirmClick(View view) {
        showLoading();
        binding.refreshLayout.setEnableLoadMore(true);
        presenter.loadOrders(0, baseToken, quoteToken, startDate, endDate, side, getStatusFilters(), "");
        dialog.dismiss();
    }

    public final void onDialogCloseClick(View view) {
        dialog.dismiss();
    }

    private void onLastDayClick(View view) {
        selectDateRange(1);
    }

    public final void onLastWeekClick(View view) {
        selectDateRange(2);
    }

    private void onLastMonthClick(View view) {
        selectDateRange(3);
    }

    private void onLastThreeMonthsClick(View view) {
        selectDateRange(4);
    }

    /**
     * Opens a date picker seeded from startDate, creating it as now when filterType 0 left it
     * null. A pick takes effect at once, without confirm.
     */
    private void onStartDateClick(View view) {
        if (startDate == null) {
            startDate = Calendar.getInstance();
        }
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // The picker's year, month and day overwrite those fields while hour and minute
                // keep their current values; Calendar recomputes lazily, so the last DAY_OF_MONTH
                // set is the one used.
                startDate.set(Calendar.YEAR, year);
                startDate.set(Calendar.DAY_OF_MONTH, 1);
                startDate.set(Calendar.MONTH, month);
                startDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Option 0 clears every preset highlight because a hand-picked date no longer
                // matches any preset, and leaves the picked dates in place.
                selectDateRange(0);
                chooseBinding.textSecond.setText(DateUtils.formatDateWithPattern(startDate.getTime(), "yyyy/MM/dd"));
                chooseBinding.textSecond.setTextColor(ResourceUtils.getColor(2131099836));
                binding.refreshLayout.setEnableLoadMore(true);
                presenter.loadOrders(0, baseToken, quoteToken, startDate, endDate, side, getStatusFilters(), "");
            }
        }, startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE)).show();
    }


    /**
     * Turns filterType into the status names sent to the presenter: 0 gives only processing, 1
     * gives all seven statuses, 2 gives those seven minus cancelled and cancelling. Any other
     * value gives null.
     */
    public final String[] getStatusFilters() {
        if (filterType == 0) {
            String[] statusFilters = new String[1];
            statusFilters[0] = "processing";
            return statusFilters;
        } else if (filterType == 1) {
            String[] statusFilters = new String[7];
            statusFilters[0] = "waiting";
            statusFilters[1] = "processed";
            statusFilters[2] = "cancelled";
            statusFilters[3] = "expired";
            statusFilters[4] = "cancelling";
            statusFilters[5] = "unknown";
            statusFilters[6] = "processing";
            return statusFilters;
        } else if (filterType == 2) {
            String[] statusFilters = new String[5];
            statusFilters[0] = "waiting";
            statusFilters[1] = "processed";
            statusFilters[2] = "expired";
            statusFilters[3] = "unknown";
            statusFilters[4] = "processing";
            return statusFilters;
        }
        return null;
    }

    /**
     * Mirror of onStartDateClick for endDate, whose text is shown in textFirst.
     */
    private void onEndDateClick(View view) {
        if (endDate == null) {
            endDate = Calendar.getInstance();
        }
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                endDate.set(Calendar.YEAR, year);
                endDate.set(Calendar.DAY_OF_MONTH, 1);
                endDate.set(Calendar.MONTH, month);
                endDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                selectDateRange(0);
                chooseBinding.textFirst.setText(DateUtils.formatDateWithPattern(endDate.getTime(), "yyyy/MM/dd"));
                chooseBinding.textFirst.setTextColor(ResourceUtils.getColor(2131099836));
                binding.refreshLayout.setEnableLoadMore(true);
                presenter.loadOrders(0, baseToken, quoteToken, startDate, endDate, side, getStatusFilters(), "");
            }
        }, endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE)).show();
    }

    /**
     * Merges one page from the presenter into orders, using the presenter's current page index to
     * decide between replacing and appending.
     */
    private void showOrders(List<GetOrderDetailResponse> o) {
        if (o == null) {
            // A null result on page 0 empties the list and shows the header with one message and
            // load-more off; a null on a later page leaves the loaded rows untouched.
            if (presenter.getPageIndex() == 0) {
                orders.clear();
                adapter.notifyDataSetChanged();
                binding.titleText.setText(ResourceUtils.getString(2131887736));
                binding.refreshLayout.setEnableLoadMore(false);
                binding.headerLayout.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Page 0 replaces the rows and later pages append, e.g. two 20-row pages leave 40 rows.
        if (presenter.getPageIndex() == 0) {
            orders.clear();
        }
        for (int i = 0; i < o.size(); i++) {
            orders.add(o.get(i));
        }
        adapter.notifyDataSetChanged();
        // An empty list after merging shows the header with a different message from the null case
        // and stops load-more.
        if (orders.size() > 0) {
            binding.headerLayout.setVisibility(View.GONE);
        } else {
            binding.titleText.setText(ResourceUtils.getString(2131887769));
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Highlights the preset button for option (1 last day, 2 last week, 3 last month, 4 last three
     * months) and, for 1 to 4, resets endDate to now and moves startDate back, updating both date
     * labels.
     */
    public final void selectDateRange(int option) {
        chooseBinding.optionSecond.setSelected(option == 1);
        chooseBinding.optionFourth.setSelected(option == 2);
        chooseBinding.optionThird.setSelected(option == 3);
        chooseBinding.optionNinth.setSelected(option == 4);

        if (option == 0) {
            return;
        }

        endDate = Calendar.getInstance();
        chooseBinding.textFirst.setText(DateUtils.formatDateWithPattern(endDate.getTime(), "yyyy/MM/dd"));
        chooseBinding.textFirst.setTextColor(ResourceUtils.getColor(2131099836));
        startDate = Calendar.getInstance();

        switch (option) {
            case 1:
                // A lenient Calendar carries the underflow into the prior year, so on 1 January
                // day-of-year 0 resolves to 31 December of the year before.
                startDate.set(Calendar.DAY_OF_YEAR, startDate.get(Calendar.DAY_OF_YEAR) - 1);
                break;
            case 2:
                // Steps back one week, so the result is the same weekday seven days earlier.
                startDate.set(Calendar.WEEK_OF_YEAR, startDate.get(Calendar.WEEK_OF_YEAR) - 1);
                break;
            case 3:
                // add rolls the year when needed and clamps the day, e.g. 31 March becomes the
                // last day of February.
                startDate.add(Calendar.MONTH, -1);
                break;
            case 4:
                // In March (MONTH 2), three months back is December of the previous year. From
                // 31 May the day is clamped to the end of February.
                startDate.add(Calendar.MONTH, -3);
                break;
        }

        chooseBinding.textSecond.setText(DateUtils.formatDateWithPattern(startDate.getTime(), "yyyy/MM/dd"));
        chooseBinding.textSecond.setTextColor(ResourceUtils.getColor(2131099836));
    }

    /**
     * Stores the side and highlights the matching button; an empty string selects "all", and the
     * comparison ignores case, so "BUY" also highlights buy.
     */
    public final void selectSide(String s) {
        chooseBinding.optionSixth.setSelected(StringUtils2.isEmpty(s));
        chooseBinding.optionSeventh.setSelected("buy".equalsIgnoreCase(s));
        chooseBinding.optionEighth.setSelected("sell".equalsIgnoreCase(s));
        side = s;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation, so the same view tree and its listeners are
        // returned again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, 2131493385, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // The stop-limit adapter in detail mode is the default; filterType 0 swaps in the exchange
        // order adapter. Both wrap the same orders list.
        adapter = new DexStopLimitRecordAdapter(orders);
        ((DexStopLimitRecordAdapter) adapter).setDetailMode(true);
        if (filterType == 0) {
            adapter = new DexExchangeOrderAdapter(2131493120, orders);
        }
        binding.recordsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recordsList.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onItemClick);
        // filterType 0 requests carry no dates; the load-more and refresh listeners repeat this so
        // later pages keep the same unbounded query.
        if (filterType == 0) {
            //无时间限制
            startDate = null;
            endDate = null;
        }
        presenter.loadOrders(0, baseToken, quoteToken, startDate, endDate, side, getStatusFilters(), "");
    }

    /**
     * Opens the detail screen for the tapped row, passing the order and a hideCondition flag
     * through getToaster; a null entry is skipped.
     */
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GetOrderDetailResponse order = orders.get(position);
        if (order != null) {
            getToaster().putBoolean("hideCondition", true);
            getToaster().putObject("order", order);
            getToaster().launch(DexStopLimitOrderRecordDetailActivity.class);
        }

    }

    @Override
    public void initView() {
        // Inflated without a parent because its root becomes the content of the BaseDialog built
        // in initDialog.
        chooseBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), 2131493258, null, false);
        // Every load result goes through this callback: rows go to showOrders, and completion
        // stops both refresh spinners.
        presenter = new OrderListPresenter(this, getActivity(), new OrderPollerCallback() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onOrdersLoaded(List<GetOrderDetailResponse> orders, int totalNum) {
                hideLoadingView();
                showOrders(orders);
            }

            @Override
            public void onRequestFinished(boolean loadedAll) {
                hideLoadingView();
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // loadedAll from the presenter decides whether further load-more is offered.
                binding.refreshLayout.setNoMoreData(loadedAll);
            }
        });
    }

    @Override
    public void initListener() {
        // Builds the dialog before the arguments are read, so its defaults (three months, all
        // sides) are in place; the saved switch state below can then override filterType.
        initDialog();
        if (getArguments() == null) {
            filterType = 1;
        } else {
            // Arguments may carry "type" (default 1) and a "market" written as base/quote, e.g.
            // "A/B" gives baseToken A and quoteToken B.
            filterType = getArguments().getInt("type", 1);
            String market = getArguments().getString("market");
            if (StringUtils2.isNotEmpty(market)) {
                //按市场拉取
                baseToken = market.split("/")[0];
                quoteToken = market.split("/")[1];
            }
        }


        // Open-orders mode shows a spinner at once; the other modes restore the saved
        // hide-cancelled choice, which raises filterType to 2, and show layoutFirst in the dialog.
        if (filterType == 0) {
            showLoading();
        } else {
            //隐藏撤消(Cancelled)的订单
            boolean hideCancel = (Boolean) SharedPrefsManager.getValue(getActivity(), "ORDER_RECORDS_HIDE_CANCEL", Boolean.FALSE);
            chooseBinding.switchButton.setChecked(hideCancel);
            if (hideCancel == true) {
                filterType = 2;
            }
            chooseBinding.layoutFirst.setVisibility(View.VISIBLE);
        }

        // Load-more asks for the page after the presenter's current one with the same filters.
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void a(@NonNull RefreshLayout refreshlayout) {
                if (filterType == 0) {
                    //无时间限制
                    startDate = null;
                    endDate = null;
                }
                presenter.loadOrders(presenter.getPageIndex() + 1, baseToken, quoteToken, startDate, endDate, side, getStatusFilters(), "");
            }
        });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void a(@NonNull RefreshLayout refreshlayout) {
                if (filterType == 0) {
                    //无时间限制
                    startDate = null;
                    endDate = null;
                }
                binding.refreshLayout.setEnableLoadMore(true);
                // When only one half of the market pair is set, that half is cleared, so a refresh
                // never sends a half pair; e.g. base "A" with an empty quote becomes both empty.
                if (StringUtils2.isEmpty(baseToken) && StringUtils2.isNotEmpty(quoteToken)) {
                    quoteToken = "";
                } else if (StringUtils2.isNotEmpty(baseToken) && StringUtils2.isEmpty(quoteToken)) {
                    baseToken = "";
                }
                presenter.loadOrders(0, baseToken, quoteToken, startDate, endDate, side, getStatusFilters(), "");
            }
        });

        // The date labels in the dialog open the pickers: textSecond holds the start date and
        // textFirst the end date.
        chooseBinding.textSecond.setOnClickListener(this::onStartDateClick);
        chooseBinding.textFirst.setOnClickListener(this::onEndDateClick);
    }

    /**
     * initDialog builds the dialog only once, so showing it before initListener has run still
     * builds it a single time.
     */
    public void showOrderDialog() {
        if (dialog == null) {
            initDialog();
        }
        dialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the market search started by onSearchMarketClick. A result with a slash is split
        // into base and quote; one without clears both, while the label still shows the returned
        // text. Tokens only change here; the list reloads on confirm.
        if (requestCode == 666) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("data");
                if (StringUtils2.isNotEmpty(result)) {
                    chooseBinding.textThird.setText(result);
                    if (result.contains("/")) {
                        String[] indicators = result.split("/");
                        baseToken = indicators[0];
                        quoteToken = indicators[1];
                    } else {
                        baseToken = "";
                        quoteToken = "";
                    }

                }
            }
            // setupWindow is applied again after returning from the search screen.
            dialog.setupWindow();
        }
    }
}
