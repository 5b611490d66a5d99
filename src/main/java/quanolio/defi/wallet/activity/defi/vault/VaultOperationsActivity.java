/*
 * Shows the account's vault operation history as a paged list, filtered by the operateTypes intent
 * extra, and opens VaultStatusActivity for a tapped entry. loadOperations requests one page of
 * pageSize records at offset pageIndex × pageSize, and onOperationsResponse and onOperationsError
 * pass the result to showOperations and finishLoading. Pull-to-refresh resets pageIndex to 0 and
 * replaces the list; load-more increments it and appends. The total from the last successful
 * response decides when no further pages exist.
 */
package quanolio.defi.wallet.activity.defi.vault;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.walletconnect.AccountUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.OnLoadMoreListener;
import com.walletconnect.OnRefreshListener;
import com.walletconnect.RefreshLayout;
import com.walletconnect.ResourceUtils;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.DexApiClient;
import com.walletconnect.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.defi.VaultOperationsAdapter;
import quanolio.defi.wallet.adapter.defi.VaultOperationsAdapter.VaultOperationItem;
import quanolio.defi.wallet.databinding.ActivityVaultOperationsBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.defi.VaultOperationsResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VaultOperationsActivity extends BaseActivity {
    public ActivityVaultOperationsBinding binding;
    public List<VaultOperationItem> items;
    public VaultOperationsAdapter adapter;
    /**
     * Sent with the request as is, and a missing extra becomes an empty string. The value "4" also
     * changes the title.
     */
    public String operateTypes;
    /**
     * Record count reported by the server, or -1 until the first successful response. It is
     * checked only for pages after the first, so the first request always goes out.
     */
    public long total = -1;
    /**
     * Zero-based page number; it is incremented before a load-more request and stepped back when
     * that request fails.
     */
    public int pageIndex = 0;
    public int pageSize = 20;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void initOther() {
        this.loadOperations();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vault_operations);
        EventBus.getDefault().register(this);
        operateTypes = getIntent().getStringExtra("operateTypes");
        if (null == operateTypes) {
            operateTypes = "";
        }
    }

    @Override
    public void initView() {
        binding.titleView.setOnBackClickListener(this::onBackClick);
        if ("4".equalsIgnoreCase(operateTypes)) {
            binding.titleView.setTitle(ResourceUtils.getString(R.string.MarginCallRecord));
        }
    }

    @Override
    public void initData() {
        items = new ArrayList<>();
        adapter = new VaultOperationsAdapter(R.layout.adapter_vault_operations, items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(asBaseActivity()));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Opens the status screen for the tapped record without a refresh; a null
                        // item is ignored.
                        VaultOperationItem item = VaultOperationsActivity.this.adapter.getItem(position);
                        if (null != item) {
                            VaultStatusActivity.launchOperationWithoutRefresh(VaultOperationsActivity.this, item);
                        }
                    }
                });
        binding
                .refreshLayout
                .setOnRefreshListener(
                        new OnRefreshListener() {
                            @Override
                            public void onRefresh(RefreshLayout refreshLayout) {
                                // A refresh turns load-more back on and clears the no-more-data
                                // state, which an earlier empty or failed first page may have
                                // switched off.
                                binding.refreshLayout.setEnableLoadMore(true);
                                binding.refreshLayout.setNoMoreData(false);
                                pageIndex = 0;
                                loadOperations();
                            }
                        });
        binding
                .refreshLayout
                .setOnLoadMoreListener(
                        new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore(RefreshLayout refreshLayout) {
                                // Incremented before loading; loadOperations then compares the
                                // resulting offset with total.
                                pageIndex++;
                                loadOperations();
                            }
                        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase obj) {
        if (obj == null) {
            return;
        }
        int activityStatus = obj.type;
        if (activityStatus == EventBusType.APPLifeChange) {
        }
    }

    /**
     * Hides the loading overlay and ends both the refresh and load-more indicators; noMore is true
     * only when loadOperations finds the offset past total.
     */
    public void finishLoading(boolean noMore) {
        this.hideOverlay();
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.setNoMoreData(noMore);
    }

    /**
     * On success, stores total, wraps each returned record and shows them. finishLoading(false) is
     * used even on the last page, so the end is found on the next load-more. On an unsuccessful
     * result, a toast is shown and pageIndex is stepped back so the same page is requested again.
     */
    public final void onOperationsResponse(BaseResponseV3<VaultOperationsResponse> response) {
        if (response.getResultInfo().isSuccessful()) {
            this.total = response.getData().total;
            List<VaultOperationsAdapter.VaultOperationItem> newItems = new ArrayList<>();
            for (int i = 0; i < response.getData().data.size(); i++) {
                newItems.add(new VaultOperationsAdapter.VaultOperationItem(response.getData().data.get(i)));
            }

            this.showOperations(newItems);
            this.finishLoading(false);
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.NoData));
            if (this.pageIndex > 0) {
                this.pageIndex--;
            }
            this.finishLoading(false);
        }
    }

    public final void onOperationsError(Throwable err) {
        // A failed request goes through showOperations(null), which changes the view only on the
        // first page; later pages keep their items and only roll back pageIndex.
        this.showOperations(null);
        if (this.pageIndex > 0) {
            this.pageIndex--;
        }
        this.finishLoading(false);
    }

    public void loadOperations() {
        Account account = AccountUtils.getAccount(APP.getInstance());
        if (null != account && null != account.getAccountId()) {
            // Runs only when an account with an id exists. Example with total 45: pages 0, 1 and 2
            // use offsets 0, 20 and 40; page 3 gives offset 60, which is at least 45, so it ends
            // with no more data instead of sending a request.
            int offset = this.pageIndex * this.pageSize;
            // no more pages to load
            if (this.pageIndex > 0 && offset >= this.total) {
                this.finishLoading(true);
                return;
            }

            HashMap<String, Object> params = new HashMap<>();
            params.put("accountId", account.getAccountId());
            params.put("offset", offset);
            params.put("operateTypes", this.operateTypes);
            params.put("start", 0);
            params.put("end", 0);
            params.put("limit", this.pageSize);
            // The request runs on the IO scheduler, and both callbacks, which update views, run on
            // the scheduler from SchedulerProvider.
            new DexApiClient()
                    .getVaultOperations(
                            account.getApiKey(),
                            params)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(SchedulerProvider.getScheduler())
                    .subscribe(this::onOperationsResponse, this::onOperationsError);
        }
    }

    public void showOperations(List<VaultOperationItem> data) {
        // Null means the request failed. On the first page, the list is cleared and the empty view
        // shows the unauthorized message with load-more turned off. Otherwise, page 0 replaces the
        // list and later pages append, and a list that is still empty shows the no-data view and
        // turns off load-more.
        if (null == data) {
            if (this.pageIndex == 0) {
                this.items.clear();
                adapter.notifyDataSetChanged();
                ToastUtils.show(ResourceUtils.getString(R.string.NoData));
                binding.emptyLayoutBinding.emptyText.setText(ResourceUtils.getString(R.string.UnauthorizedAPI));
                binding.emptyLayoutBinding.emptyView.setVisibility(View.VISIBLE);
                binding.refreshLayout.setEnableLoadMore(false);
            }
            return;
        }

        if (this.pageIndex == 0) {
            this.items.clear();
        }

        this.items.addAll(data);
        adapter.notifyDataSetChanged();
        if (this.items.size() > 0) {
            binding.emptyLayoutBinding.emptyView.setVisibility(View.GONE);
        } else {
            binding.emptyLayoutBinding.emptyText.setText(ResourceUtils.getString(R.string.NODATA));
            binding.emptyLayoutBinding.emptyView.setVisibility(View.VISIBLE);
            binding.refreshLayout.setEnableLoadMore(false);
        }
    }
}
