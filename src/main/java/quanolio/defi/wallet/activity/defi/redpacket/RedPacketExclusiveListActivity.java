/*
 * Shows the current account's exclusive red packets as a paged list under a header view that holds
 * a send button, a count line and an empty view. Paging uses an id cursor: requestList asks for up
 * to 20 items after lastId, and onListResponse hands them to updateList, then either moves lastId
 * to the last item's id or calls showEndOfList. refresh resets page, lastId and endReached and
 * requests again. It runs on pull-to-refresh and on RedPacketAddTargets or RedPacketSendSuccess
 * events, while pull-up asks for the next page from the current cursor.
 */
package quanolio.defi.wallet.activity.defi.redpacket;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.AppResources;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.DexClient;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.RedPacketUserInfoStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.defi.RpExclusiveAdapter;
import quanolio.defi.wallet.databinding.ActExclusiveRpBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketsResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountStore;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

public class RedPacketExclusiveListActivity extends BaseActivity {

    public ActExclusiveRpBinding binding;
    /**
     * Page counter, raised by one on each pull-up and reset to 0 by refresh; updateList treats 0
     * as a first page and clears the list.
     */
    public int page = 0;

    public RpExclusiveAdapter adapter;
    public View headerView;
    public TextView countText;
    /**
     * Passed to the adapter when it is built and afterwards only changed in place, never
     * reassigned, so notifyDataSetChanged in updateList sees the new rows.
     */
    public List<GetRedPacketsResponse.RedPacketsData> redPackets;
    public View emptyView;
    /**
     * Paging cursor sent as fromId; 0 means the first page, otherwise it is the id of the last
     * item of the previous full page.
     */
    public long lastId = 0;
    /**
     * Set by showEndOfList and cleared only by refresh; while true, requestList makes no request.
     */
    public boolean endReached;

    /**
     * Once the end is reached, a pull-up only resets the refresh layout and hides the overlay
     * instead of asking the server again.
     */
    private void requestList() {
        if (endReached) {
            binding.refreshLayout.a(true);
            binding.refreshLayout.h();
            hideOverlay();
            return;
        }
        Map<String, Object> queryParams = new HashMap<>();
        // The page size 20 must match the size check in onListResponse that decides whether more
        // pages follow.
        queryParams.put("limit", 20);
        queryParams.put("fromId", lastId);
        queryParams.put("statuses", "1,2");
        queryParams.put("senderId", AccountStore.getAccount(asBaseActivity()).getAccountId());
        queryParams.put("scopes", "2");
        queryParams.put("isEnough", true);
        queryParams.put("modes", "1,2");
        // Results arrive in onListResponse and failures in onListError, so each path must hide the
        // overlay and reset the layout itself.
        new DexClient().q0(AccountStore.getAccount(asBaseActivity()).apiKey, queryParams)
            .I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(this::onListResponse, this::onListError);
    }

    private void onListResponse(BaseResponseV3<GetRedPacketsResponse> response) {
        hideOverlay();
        binding.refreshLayout.h();
        binding.refreshLayout.x();
        if (response != null && ActivityStatusUtils.isResultSuccess(response.getResultInfo())) {
            // The count line is set only on a first page, where lastId is still 0. One of two
            // strings is picked by totalNum > 1, so a total of 3 takes the first id, and 1 or 0
            // takes the second.
            if (lastId == 0)
                countText.setText(
                    AppResources.formatString(2131888175, response.getData().totalNum + " "
                        + AppResources.getString(response.getData().totalNum > 1 ? 2131888179 : 2131888174)));
            // updateList runs before lastId is advanced, so its lastId == 0 check still sees a
            // first page as a first page.
            updateList(response.getData().list);
            // a full page means more may follow, continue from the last id
            if (response.getData().list != null && response.getData().list.size() >= 20) {
                // For example, a page of 20 rows whose last id is 540 makes the next request send
                // fromId 540.
                lastId = response.getData().list.get(response.getData().list.size() - 1).id;
            } else {
                // A null list or fewer than 20 rows means nothing more to fetch.
                showEndOfList();
            }
        } else {
            // On a failed result, updateList(null) empties the list only on a first page; later
            // pages keep the rows already shown.
            updateList(null);
        }
    }

    private void onListError(Throwable throwable) {
        updateList(null);
        hideOverlay();
        binding.refreshLayout.h();
        binding.refreshLayout.x();
    }

    /**
     * Forwards the "nftData" extra this screen received, together with scope 2, to the send
     * screen.
     */
    private void onSendClick(View view) {
        if (DoubleTapGuard.isFastClick(view)) {
            return;
        }

        getRouter().putString("nftData", getIntent().getStringExtra("nftData"));
        getRouter().putInt("scope", 2);
        getRouter().startActivity(RPSendExclusiveActivity.class);
    }

    /**
     * The list is replaced when either page or lastId is 0. So a pull-up that raised page to 1
     * still replaces the rows if no full page has moved the cursor yet. An empty or null result
     * adds nothing, and the empty view is shown only when no rows remain.
     */
    private void updateList(List<GetRedPacketsResponse.RedPacketsData> result) {
        if (page == 0 || lastId == 0) {
            redPackets.clear();
        }
        if (result != null && result.size() > 0) {
            redPackets.addAll(result);
        }
        adapter.notifyDataSetChanged();
        if (redPackets.size() == 0) {
            binding.refreshLayout.e(false);
            emptyView.setVisibility(View.VISIBLE);
            countText.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            countText.setVisibility(View.VISIBLE);
        }
    }

    private void showEndOfList() {
        endReached = true;
        binding.refreshLayout.a(true);
        binding.refreshLayout.h();
        hideOverlay();
    }

    /**
     * Static accessors used by the anonymous listeners in initOther and initData.
     */
    public static RpExclusiveAdapter getAdapter(RedPacketExclusiveListActivity redPacketExclusiveListActivity) {
        return redPacketExclusiveListActivity.adapter;
    }

    public static int getPage(RedPacketExclusiveListActivity redPacketExclusiveListActivity) {
        return redPacketExclusiveListActivity.page;
    }

    public static void setPage(RedPacketExclusiveListActivity redPacketExclusiveListActivity, int i) {
        redPacketExclusiveListActivity.page = i;
    }

    public static void requestNextPage(RedPacketExclusiveListActivity redPacketExclusiveListActivity) {
        redPacketExclusiveListActivity.requestList();
    }

    /**
     * The flags are reset before requestList, because an endReached still set to true would make
     * it return without fetching.
     */
    public void refresh() {
        page = 0;
        lastId = 0;
        endReached = false;
        binding.refreshLayout.a(false);
        binding.refreshLayout.e(true);
        requestList();
    }

    @Override
    public void initOther() {
        RedPacketUserInfoStore.getInstance(APP.getInstance()).g();
        redPackets = new ArrayList<>();
        // The adapter is built over the same redPackets list that updateList changes in place.
        adapter = new RpExclusiveAdapter(2131493150, redPackets);
        adapter.setTokenManager(SharedTokenManager.getShared(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(asBaseActivity()));
        headerView = getLayoutInflater().inflate(2131493484, binding.recyclerView, false);
        TextView sendButton = headerView.findViewById(2131298486);
        countText = headerView.findViewById(2131299040);
        emptyView = headerView.findViewById(2131297303);
        sendButton.setOnClickListener(this::onSendClick);
        ((TextView)headerView.findViewById(2131299619)).setText(AppResources.getString(2131888173));
        ((ImageView)headerView.findViewById(2131299611)).setImageResource(2131231423);
        // The header, which holds the empty view and count text, is added before the adapter is
        // attached. The empty state therefore appears inside the list.
        adapter.addHeaderView(headerView);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (DoubleTapGuard.isFastClick(1L)) {
                    return;
                }
                // The click position i goes through the adapter's getItem, and a null item opens
                // nothing.
                GetRedPacketsResponse.RedPacketsData item = getAdapter(RedPacketExclusiveListActivity.this).getItem(i);
                if (item != null) {
                    getRouter().putString("hash", item.hash);
                    getRouter().open(RpExclusiveDetailActivity.class);
                }
            }
        });
        // The overlay shown here is hidden again on every response, error and end-of-list path.
        showDefaultOverlay();
        requestList();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, 2131492906);
    }

    @Override
    public void initView() {
        binding.titleView.attach(getActivityRef());
    }

    @Override
    public void initData() {
        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshLayout) {
                refresh();
            }
        });
        binding.refreshLayout.R(new PullUpLoadListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshLayout) {
                // Raises page, then requests from the current lastId cursor; the cursor, not page,
                // chooses which rows come back.
                setPage(RedPacketExclusiveListActivity.this,getPage(RedPacketExclusiveListActivity.this) + 1);
                requestNextPage(RedPacketExclusiveListActivity.this);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent only fires while the screen
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase data) {
        if(data == null) {
            return;
        }
        // Both events mean the server's list may have changed, so paging restarts from the first
        // page.
        if(data.type == EventBusType.RedPacketAddTargets
            || data.type == EventBusType.RedPacketSendSuccess) {
            refresh();
        }
    }
}
