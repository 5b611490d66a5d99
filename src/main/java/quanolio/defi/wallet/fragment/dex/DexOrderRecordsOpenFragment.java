/*
 * Shows the user's open orders in a pull-to-refresh, paged list and lets each row be cancelled.
 * initView builds the presenter whose callback passes each page to updateOrders; initListener
 * creates the list and adapter, wires refresh, load-more and row taps, and requests page 0, so it
 * needs the presenter from initView. Every request asks only for the processing status with no
 * market, date or side filter.
 */
package quanolio.defi.wallet.fragment.dex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.walletconnect.OnLoadMoreListener;
import com.walletconnect.OnRefreshListener;
import com.walletconnect.OrderListPresenter;
import com.walletconnect.OrderPollerCallback;
import com.walletconnect.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.dex.DexOrderRecordDetailActivity;
import quanolio.defi.wallet.adapter.dex.DexExchangeOrderAdapter;
import quanolio.defi.wallet.databinding.FragmentOrderRecordsOpenBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.walletsdk.model.OrderStatus;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;

public class DexOrderRecordsOpenFragment extends BaseFragment {
    public FragmentOrderRecordsOpenBinding binding;
    public List<GetOrderDetailResponse> orders;
    public DexExchangeOrderAdapter adapter;
    public OrderListPresenter presenter;
    /**
     * Single-element filter filled in initView and reused unchanged by every loadOrders call.
     */
    public String[] statusFilters = new String[1];

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, 2131493387, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        statusFilters[0] = "processing"; //Open Orders的数据

        showLoading();
        // Results go to updateOrders with the presenter's page index; completion stops both
        // spinners and records whether all pages are loaded.
        presenter = new OrderListPresenter(this, getActivity(), new OrderPollerCallback() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onOrdersLoaded(List<GetOrderDetailResponse> orders, int totalNum) {
                hideLoadingView();
                updateOrders(orders, presenter.getPageIndex());
            }

            @Override
            public void onRequestFinished(boolean loadedAll) {
                hideLoadingView();
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                binding.refreshLayout.setNoMoreData(loadedAll);
            }
        });
    }

    @Override
    public void initListener() {
        orders = new ArrayList<>();
        adapter = new DexExchangeOrderAdapter(2131493120, orders);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // Child clicks come from views inside a row; onCancelOrderClick reacts only to the cancel
        // button.
        adapter.setOnItemChildClickListener((adapter, view, position) -> onCancelOrderClick(adapter, view, position));

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void a(@NonNull RefreshLayout refreshlayout) {
                // Load-more requests the page after the presenter's current one; refresh returns
                // to page 0 and re-enables load-more, which updateOrders turns off after an empty
                // result.
                showLoading();
                presenter.loadOrders(presenter.getPageIndex() + 1, "", "", null, null, "", statusFilters, "");
            }
        });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void a(@NonNull RefreshLayout refreshlayout) {
                binding.refreshLayout.setEnableLoadMore(true);
                presenter.loadOrders(0, "", "", null, null, "", statusFilters, "");
            }
        });
        presenter.loadOrders(0, "", "", null, null, "", statusFilters, "");
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        getToaster().putObject("order", orders.get(position));
        getToaster().launch(DexOrderRecordDetailActivity.class);
    }

    /**
     * 撤消订单
     */
    private void onCancelOrderClick(BaseQuickAdapter adapter, View view, int position) {
        // Cancels through the presenter and shows a spinner; the list is not edited here, so the
        // row stays until a later load replaces it.
        if (view.getId() == R.id.cancel) {
            GetOrderDetailResponse data = orders.get(position);
            //撤消订单
            presenter.cancelOrderFromDetail(data);
            showLoading();
        }
    }

    /**
     * A null result clears the list whatever the page and shows the empty container. Otherwise
     * page 0 or below replaces the rows and later pages append.
     */
    public void updateOrders(List<GetOrderDetailResponse> o, int pageIndex) {
        if (o == null) {
            orders.clear();
            binding.refreshLayout.setEnableLoadMore(false);
            binding.containerLayout.setVisibility(View.VISIBLE);
        } else {
            if (pageIndex <= 0) {
                orders.clear();
            }
            for (int i = 0; i < o.size(); i++) {
                // Only rows whose status maps to PROCESSING or WAITING are kept, so a 20-row page
                // holding 3 rows of other statuses adds 17 rows.
                OrderStatus orderStatus = OrderStatus.getByDescription(o.get(i).getStatus());
                switch (orderStatus) {
                    case PROCESSING:
                    case WAITING:
                        orders.add(o.get(i));
                        break;
                }
            }
            // An empty list stops load-more and shows the empty container; any kept rows hide it.
            if (orders.size() == 0) {
                binding.refreshLayout.setEnableLoadMore(false);
                binding.containerLayout.setVisibility(View.VISIBLE);
            } else {
                binding.containerLayout.setVisibility(View.GONE);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
