/*
 * Lists the account's stop-limit orders in pages of 20, with pull-down refresh and pull-up
 * load-more, and opens the detail screen for a tapped order. loadOrders requests a page with the
 * order type "STOP_LIMIT", converts each returned order and passes the page to showOrders, which
 * replaces or appends the shared orders list. pageIndex and totalNum carry state between calls: a
 * load-more is refused once its offset reaches totalNum, and a failed load-more moves pageIndex
 * back. Each request's subscription is collected in subscriptions and released in onDestroy.
 */
package quanolio.defi.wallet.activity.dex;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.walletconnect.RunningSubscription;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.SubscriptionList;
import com.walletconnect.DexClient;
import com.walletconnect.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.dex.DexStopLimitRecordAdapter;
import quanolio.defi.wallet.databinding.ActivityStopLimitRecordBinding;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrdersResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import com.walletconnect.AccountStore;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

public class DexStopLimitRecordActivity extends BaseActivity {


    public ActivityStopLimitRecordBinding binding;
    public DexStopLimitRecordAdapter adapter;
    public List<GetOrderDetailResponse> orders;
    public SubscriptionList subscriptions = new SubscriptionList();

    /**
     * The order is passed under the key "order", which DexStopLimitOrderRecordDetailActivity reads
     * in bindLayout; a null entry opens nothing.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        GetOrderDetailResponse getOrderDetailResponse = orders.get(position);
        if (getOrderDetailResponse != null) {
            getRouter().c("order", getOrderDetailResponse);
            getRouter().i(DexStopLimitOrderRecordDetailActivity.class);
        }
    }

    public int pageIndex = 0;
    public int pageSize = 20;
    public int totalNum = 0;

    public static int getPageIndex(DexStopLimitRecordActivity obj) {
        return obj.pageIndex;
    }


    public static int getTotalNum(DexStopLimitRecordActivity obj) {
        return obj.totalNum;
    }


    public static void setTotalNum(DexStopLimitRecordActivity obj, int t) {
        obj.totalNum = t;
    }

    /**
     * Resets paging, so page 0 replaces the list and the next load-more starts again from page 1.
     */
    public final void onRefresh(@NonNull final LoadMoreRefreshLayout refreshLayout) {
        pageIndex = 0;
        totalNum = 0;
        loadOrders(0);
        binding.refreshLayout.a(false);
    }

    public void loadOrders(int index) {
        Account account = AccountStore.getAccount(this);
        if (account == null) {
            setLoading(false);
            showOrders(null, pageIndex);
            return;
        }

        // For example, with pageSize 20 and totalNum 40, index 1 gives offset 20 and loads, while
        // index 2 gives 40 and is refused.
        long offset = 0;
        if (index > 0) {
            offset = this.pageSize * index;
            if (offset >= totalNum) {
                setLoading(true);
                return;
            }
        }
        // pageIndex moves only once a request is actually sent.
        pageIndex = index;
        DexClient orderClient = new DexClient();
        String[] markets = {""};
        RunningSubscription subscription = orderClient
                .k0(account.getApiKey(),
                        account.getAccountId(),
                        "",
                        markets, null, null,
                        pageSize,
                        offset,
                        "",
                        "",
                        "STOP_LIMIT")
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .G(new RxSubscriber<BaseResponseV3<GetOrdersResponse>>() {
                    @Override
                    public void onNext(BaseResponseV3<GetOrdersResponse> getOrdersResponse) {
                        // Loading ends on any reply, successful or not, but only a successful
                        // reply changes totalNum or the list.
                        setLoading(false);
                        if (getOrdersResponse.getResultInfo().isSuccessful()) {
                            setTotalNum(DexStopLimitRecordActivity.this, getOrdersResponse.getData().totalNum);
                            if (getTotalNum(DexStopLimitRecordActivity.this) == 0) {
                                showOrders(null, getPageIndex(DexStopLimitRecordActivity.this));
                            } else {
                                List<GetOrderDetailResponse> getOrderDetailResponseList = new ArrayList<>();
                                // Each order goes through convert() first. The converted objects,
                                // not the originals, are stored in orders and later passed to the
                                // detail screen.
                                for (GetOrderDetailResponse getOrderDetailResponse : getOrdersResponse.getData().getOrders()) {
                                    GetOrderDetailResponse getOrderDetailResponse1 = getOrderDetailResponse.convert();
                                    getOrderDetailResponseList.add(getOrderDetailResponse1);
                                }
                                showOrders(getOrderDetailResponseList, getPageIndex(DexStopLimitRecordActivity.this));
                            }
                        }
                        unsubscribe();
                    }

                    @Override
                    public void onCompleted() {
                        setLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                        // A failed load-more moves pageIndex back, so the next pull-up asks for
                        // the same page again and the rows already shown are kept. A failed first
                        // page empties the list.
                        if (index > 0) {
                            pageIndex = index - 1;
                        } else {
                            showOrders(null, getPageIndex(DexStopLimitRecordActivity.this));
                        }
                        unsubscribe();
                    }
                });
        // Added to subscriptions so that onDestroy can release a request that is still running.
        subscriptions.a(subscription);

    }


    public void setEmptyVisible(boolean visible) {
        if (visible) {
            binding.linearLayout.setVisibility(View.VISIBLE);
        } else {
            binding.linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null list empties orders. Otherwise page 0 or lower replaces the list and later pages are
     * appended; for example, page 0 and page 1 with 20 each give 40, and a refresh brings the list
     * back to one page.
     */
    public void showOrders(List<GetOrderDetailResponse> list, int pageIndex) {
        if (list == null) {
            orders.clear();
        } else {
            if (pageIndex <= 0) {
                orders.clear();
            }
            orders.addAll(list);
        }
        // An empty list shows linearLayout and calls refreshLayout.e(false), while only a
        // non-empty first page calls e(true).
        if (orders.size() == 0) {
            setEmptyVisible(true);
            binding.refreshLayout.e(false);
        } else {
            setEmptyVisible(false);
            if (pageIndex == 0) {
                binding.refreshLayout.e(true);
            }
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void initOther() {
        loadOrders(0);
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stop_limit_record);
    }

    @Override
    public void initView() {
        binding.titleView.setBackActivity(getActivityRef());
    }

    @Override
    public void initData() {
        orders = new ArrayList<>();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DexStopLimitRecordAdapter(orders);
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.e(false);
        binding.refreshLayout.S(this::onRefresh);
        binding.refreshLayout.R(new PullUpLoadListener() {
            @Override
            public void a(@NonNull LoadMoreRefreshLayout refreshLayout) {
                loadOrders(getPageIndex(DexStopLimitRecordActivity.this)+1);
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the subscriptions that loadOrders collected.
        subscriptions.unsubscribe();
    }

    /**
     * Each call hides the overlay and calls x() and h(); true adds a(true) and e(false), the
     * branch loadOrders takes only when the next offset is past totalNum.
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
