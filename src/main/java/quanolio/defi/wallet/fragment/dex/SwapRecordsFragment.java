/*
 * Lists swap orders for one market in a list that supports pull-to-refresh and load-more.
 * SwapRecordsPresenter fetches pages with the "processed" and "cancelled" status filters and
 * reports back through OrderLoadCallback. Page 0 is requested on first load, on refresh and by
 * loadMarketOrders, and the presenter's current page plus one is requested on load-more.
 * onOrdersLoaded fills in missing prices from the shown amounts and keeps only orders with a
 * nonzero baseFilled. Tapping a row opens DexSwapRecordDetailsActivity with that order.
 */
package quanolio.defi.wallet.fragment.dex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.walletconnect.SwapRecordsPresenter;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.OrderLoadCallback;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.TextChecks;
import com.walletconnect.PullToRefreshListener;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.dex.DexSwapRecordDetailsActivity;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.adapter.dex.DexSwapRecordsAdapter;
import quanolio.defi.wallet.databinding.FragmentMarketRecordsBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;
import com.walletconnect.DensityUtil;

public class SwapRecordsFragment extends BaseFragment {

    public FragmentMarketRecordsBinding binding;
    public BaseRecyleViewAdapter adapter;
    /**
     * Backing list handed to the adapter; onOrdersLoaded clears and appends to it in place and
     * then calls notifyDataSetChanged.
     */
    public List<GetOrderDetailResponse> orders = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    /**
     * Set in initListener, falling back to 1 when arguments are missing or have no "type" key.
     */
    public int type = 0;

    public String market;
    public SwapRecordsPresenter presenter;

    /**
     * Every presenter request uses these two status filters, built as a new array on each call.
     */
    private String[] getStatusFilters() {
        return new String[]{"processed", "cancelled"};
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_market_records, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        adapter = new DexSwapRecordsAdapter(R.layout.adapter_swap_item, orders);
        // Adds an empty 80-unit footer below the last row, with the size converted by DensityUtil.dp2px.
        TextView footer = new TextView(getActivity());
        footer.setHeight(DensityUtil.dp2px(getActivity(), 80));
        adapter.addFooterView(footer);
        binding.recordsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recordsList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows whose baseFilled is empty or "0" open nothing; for example "0" is blocked
                // and "0.5" opens details.
                if (!(TextChecks.isEmpty(orders.get(position).volumes.baseFilled) || "0".equalsIgnoreCase(orders.get(position).volumes.baseFilled))) {
                    getToaster().d("type", "swap");
                    // The strings "type"/"swap" and the order, cast to Serializable under "data",
                    // go to the toaster before it receives the activity class.
                    getToaster().c("data", (Serializable) orders.get(position));
                    getToaster().i(DexSwapRecordDetailsActivity.class);
                }
            }
        });
        showLoading();
        // First load requests page 0 and needs the presenter that initView creates.
        presenter.p(0, market, null, null, "", getStatusFilters());
    }

    @Override
    public void initView() {
        // The presenter must exist before initData and the refresh listeners run, because each of
        // them calls presenter.p.
        presenter = new SwapRecordsPresenter(this, getActivity(), new OrderLoadCallback() {
            @Override
            public void a() {

            }

            @Override
            public void b(List<GetOrderDetailResponse> orders, int pagedIndex) {
                hideLoadingView();
                onOrdersLoaded(orders);
                binding.refreshLayout.x();
                binding.refreshLayout.h();
            }

            @Override
            public void c(boolean no_more) {
                hideLoadingView();
                binding.refreshLayout.x();
                binding.refreshLayout.h();
                binding.refreshLayout.a(no_more);

            }
        });
    }

    /**
     * Stores the market so that later refresh and load-more requests use it, then reloads from
     * page 0.
     */
    public void loadMarketOrders(String market) {
        showLoading();
        this.market = market;
        presenter.p(0, market, null, null, "", getStatusFilters());
    }

    @Override
    public void initListener() {
        // Without arguments, market keeps whatever value it already has, which is null unless
        // loadMarketOrders was called.
        if (getArguments() == null) {
            type = 1;
        } else {
            type = getArguments().getInt("type", 1);
            market = getArguments().getString("market");
        }
        binding.containerLayout.setVisibility(View.GONE);
        binding.refreshLayout.R(new PullUpLoadListener() {
            @Override
            public void a(@NonNull LoadMoreRefreshLayout refreshLayout) {
                // Requests the page after the presenter's current one; for example after page 2 it
                // asks for 3, using the market value at the moment of the pull.
                presenter.p(presenter.m() + 1, market, null, null, "", getStatusFilters());
            }
        });
        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(@NonNull LoadMoreRefreshLayout refreshLayout) {
                binding.refreshLayout.e(true);
                presenter.p(0, market, null, null, "", getStatusFilters());
            }
        });

    }

    private void onOrdersLoaded(List<GetOrderDetailResponse> orderList) {
        // A null list on page 0 empties the rows and shows the no-data header, while a null list
        // on a later page leaves the existing rows unchanged.
        if (orderList == null) {
            if (presenter.m() == 0) {
                orders.clear();
                adapter.notifyDataSetChanged();
                binding.refreshLayout.e(false);
                binding.titleText.setText(AppResources.getString(R.string.string_no_data));
                binding.headerLayout.setVisibility(View.VISIBLE);
            }
            return;
        }

        if (presenter.m() == 0) { // If it is a refresh, clear
            orders.clear();
        }
        for (int i = 0; i < orderList.size(); i++) {
            // An empty or zero price is replaced by quoteAmountShown divided by baseAmountShown
            // with commas removed; for example "1,200" and "3" are divided as "1200" and "3"
            // before formatPriceSignificant. Any exception thrown inside the try sets the price to
            // "0".
            if (TextChecks.isEmpty(orderList.get(i).getPrice()) || Amounts.toDoubleOrNull(orderList.get(i).getPrice()).doubleValue() == 0.0d) {
                try {
                    orderList.get(i).setPrice(Amounts.formatPriceSignificant(Amounts.divide(orderList.get(i).getVolumes().quoteAmountShown.replace(",", ""), orderList.get(i).getVolumes().baseAmountShown.replace(",", ""))));
                } catch (Exception e) {
                    orderList.get(i).setPrice( "0");
                }
            }
            // Only filled orders are kept, and the BigDecimal compareTo check treats "0.00" as
            // zero just like "0".
            if (!TextChecks.isEmpty(orderList.get(i).volumes.baseFilled)
                    && !(new BigDecimal(orderList.get(i).volumes.baseFilled).compareTo(BigDecimal.ZERO) == 0)) {
                orders.add(orderList.get(i));
            }
        }
        adapter.notifyDataSetChanged();

        // If nothing survives the filter, for example when page 0 held only unfilled orders, the
        // no-market-orders header is shown.
        if (orders.size() > 0) {
            binding.headerLayout.setVisibility(View.GONE);
        } else {
            binding.titleText.setText(AppResources.getString(R.string.string_no_market_orders));
            binding.refreshLayout.e(false);
            binding.headerLayout.setVisibility(View.VISIBLE);
        }
    }
}
