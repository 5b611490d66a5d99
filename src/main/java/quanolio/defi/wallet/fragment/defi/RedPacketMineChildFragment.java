/*
 * Shows a paged list of red packets tied to the current account in a RecyclerView, and decides for
 * each tapped row whether to open RedPacketOpenDialog or RedPacketDetailsActivity. initView reads
 * the "type" and "isNft" arguments. initData builds the adapter and fires the first load.
 * initListener wires pull-to-refresh, pull-up paging and a scroll-to-top button. loadData picks
 * one of two DexClient queries by isSentType, and each answer flows through its handler into
 * showRedPackets, which fills the redPackets list that the adapter renders. Paging state lives in
 * page, lastId, totalNum and isEnd, and only pull-to-refresh resets it.
 */
package quanolio.defi.wallet.fragment.defi;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.RedPacketOpenDialog;
import com.walletconnect.AppResources;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.DexClient;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketDetailsActivity;
import quanolio.defi.wallet.adapter.defi.RpMineAdapter;
import quanolio.defi.wallet.databinding.FragmentRedPacketMineChildBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketsResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import com.walletconnect.AccountStore;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.IoScheduler;
import com.walletconnect.ResponseUtils;
import com.walletconnect.SchedulerProvider;

public class RedPacketMineChildFragment extends BaseFragment {

    /**
     * Backing list handed to the adapter in initData. showRedPackets clears it and appends to it
     * in place, then calls notifyDataSetChanged.
     */
    public List<GetRedPacketsResponse.RedPacketsData> redPackets;
    public RpMineAdapter adapter;
    public FragmentRedPacketMineChildBinding binding;

    /**
     * page counts pull-up loads since the last refresh. lastId is the id of the last row of the
     * most recent full page and is sent as fromId. totalNum is the total from the latest
     * successful answer. isEnd is set by markEnd once a page comes back short.
     */
    public int page = 0;
    public long lastId = 0;
    public int totalNum = 0;
    public boolean isEnd = false;
    /**
     * Both flags come from the arguments in initView. isSentType picks the query in loadData and
     * is also passed to the adapter's setShowSender.
     */
    public boolean isSentType = true;
    public boolean isNft;

    /**
     * When isSentType is true, the accountId query runs and is paged by page and totalNum.
     * Otherwise the senderId query runs and is paged by isEnd.
     */
    private void loadData() {
        if (isSentType) {
            fetchAccountRedPackets();
        } else {
            fetchSentRedPackets();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated once and then reused, so a view created again returns the same
        // root with its list and listeners still attached.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, 2131493394, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        redPackets = new ArrayList<>();
        // This reads isNft and isSentType, so initView must already have set them from the
        // arguments for them to take effect.
        adapter = new RpMineAdapter(2131493151, redPackets);
        adapter.setNftMode(isNft);
        adapter.setTokenManager(SharedTokenManager.getShared(APP.getInstance()));
        // A blank footer adds empty space after the last row. Its height comes from 120.0F through
        // DensityUtil.dp2px.
        TextView view = new TextView(getActivity());
        view.setHeight(DensityUtil.dp2px(getActivity(), 120.0F));
        adapter.addFooterView(view);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        adapter.setShowSender(isSentType);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A tap rejected by DoubleTapGuard.isFastClick is dropped before any lookup.
                if (DoubleTapGuard.isFastClick(1L)) return;
                // Hashes stored under "quanolio:red_packet_received" are matched
                // case-insensitively. A match goes straight to details without checking the
                // validity window.
                List<String> red_packet_history_list = WalletPrefsStore.readObjectList(getActivity(), "quanolio:red_packet_received", String.class);
                for (int k = 0; k < red_packet_history_list.size(); k++) {
                    // A row whose hash is null never matches, because equalsIgnoreCase returns
                    // false for null. Such a row falls through to the window check.
                    if (red_packet_history_list.get(k).equalsIgnoreCase(redPackets.get(i).hash)) {
                        getToaster().d("hash", redPackets.get(i).hash);
                        getToaster().b("serialNo", redPackets.get(i).serialNo);
                        getToaster().i(RedPacketDetailsActivity.class);
                        return;
                    }
                }
                // Both bounds are exclusive and compared with System.currentTimeMillis(), so
                // validSince and validUntil must be epoch milliseconds. Only inside the window
                // does the RedPacketOpenDialog dialog open; otherwise details open.
                if (redPackets.get(i).validSince < System.currentTimeMillis()
                        && redPackets.get(i).validUntil > System.currentTimeMillis()) {
                    // The hosting activity is cast to BaseActivity for the dialog, so hosting this
                    // fragment in any other activity type throws ClassCastException here.
                    new RedPacketOpenDialog(getActivity())
                            .C((BaseActivity) getActivity())
                            .H(redPackets.get(i).hash)
                            .I(redPackets.get(i).serialNo)
                            .show();
                } else {
                    getToaster().d("hash", redPackets.get(i).hash);
                    getToaster().b("serialNo", redPackets.get(i).serialNo);
                    getToaster().i(RedPacketDetailsActivity.class);
                }
            }
        });
        // The first load runs with page 0 and lastId 0, so its answer replaces whatever the list
        // holds.
        loadData();
        // Only the accountId query with isNft false shows the loading view here. Both the response
        // handlers and the error handlers hide it again.
        if (isSentType & !isNft) {
            showLoadingView(false);
        }
    }

    @Override
    public void initView() {
        // Bundle.getBoolean returns false for a missing key, so without a "type" argument the
        // senderId query is used.
        isSentType = getArguments().getBoolean("type");
        isNft = getArguments().getBoolean("isNft");
    }

    @Override
    public void initListener() {
        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(@NonNull LoadMoreRefreshLayout refreshLayout) {
                // Every paging field is reset before reloading, so the answer to this load clears
                // the list in showRedPackets. totalNum is kept, and it is replaced only when that
                // answer succeeds.
                page = 0;
                lastId = 0;
                isEnd = false;
                binding.refreshLayout.a(false);
                binding.refreshLayout.e(true);
                loadData();
            }
        });
        binding.refreshLayout.R(new PullUpLoadListener() {
            @Override
            public void a(@NonNull LoadMoreRefreshLayout refreshLayout) {
                // page is bumped before loading. The accountId path compares it with totalNum.
                // Both paths send lastId from the previous full page as fromId.
                page = page + 1;
                loadData();
            }
        });

        binding.emptyLayout.emptyText.setText(AppResources.getString(2131888204));

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The button appears once the first visible row is past position 6, that is from
                // the eighth row on. It hides again when the list is scrolled back above that
                // point.
                if (((LinearLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 6) {
                    binding.imageRight.setVisibility(View.VISIBLE);
                } else {
                    binding.imageRight.setVisibility(View.GONE);
                }
            }
        });

        binding.imageRight.setOnClickListener(this::scrollToTop);
    }

    private void scrollToTop(View view) {
        binding.recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Cursor query by sender. Once isEnd is set it stops without a request. Otherwise it asks for
     * up to 20 rows after lastId, with the statuses filter and the isNft flag, and routes the
     * answer to handleSentResponse or handleSentError.
     */
    public final void fetchSentRedPackets() {
        if (isEnd) {
            binding.refreshLayout.a(true);
            binding.refreshLayout.h();
            hideLoadingView();
        } else {
            Map<String, Object> param = new HashMap<>();
            param.put("limit", 20);
            param.put("fromId", lastId);
            param.put("statuses", "1,2,3,4");
            param.put("senderId", AccountStore.getAccount(getActivity()).getAccountId());
            param.put("isNft", isNft);
            new DexClient()
                    .q0(AccountStore.getAccount(getActivity()).apiKey, param)
                    .I(IoScheduler.io())
                    .v(SchedulerProvider.getScheduler())
                    .E(it -> handleSentResponse(it), error -> handleSentError(error));
        }
    }

    /**
     * Only page and totalNum decide whether to stop, not isEnd. With totalNum 45, pages 0, 1 and 2
     * send requests because 0, 20 and 40 are not above 45, and page 3 stops because 60 > 45. The
     * very first call has page 0 and totalNum 0, and 0 > 0 is false, so it always requests.
     */
    public final void fetchAccountRedPackets() {
        // no more pages once the loaded pages cover the reported total
        if (page * 20 > totalNum) {
            binding.refreshLayout.a(true);
            binding.refreshLayout.h();
            hideLoadingView();
        } else {
            Map<String, Object> param = new HashMap<>();
            param.put("accountId", AccountStore.getAccount(getActivity()).accountId);
            param.put("limit", 20);
            param.put("fromId", lastId);
            param.put("isNft", isNft);
            new DexClient()
                    .i0(AccountStore.getAccount(getActivity()).apiKey, param)
                    .I(IoScheduler.io())
                    .v(SchedulerProvider.getScheduler())
                    .E(it -> handleAccountResponse(it), error -> handleAccountError(error));
        }
    }

    /**
     * The loading view is hidden and h() and x() are called before the result is examined, so they
     * run whatever the outcome. On a non-success result only a log line is written, and the list,
     * lastId and isEnd stay as they were.
     */
    public final void handleSentResponse(BaseResponseV3<GetRedPacketsResponse> response) {
        hideLoadingView();
        binding.refreshLayout.h();
        binding.refreshLayout.x();
        if (response != null && ActivityStatusUtils.isResultSuccess(response.getResultInfo())) {
            Log.i("QuanolioWallet", "getRedPacketsResponse response ok");
            totalNum = response.getData().totalNum;
            showRedPackets(response.getData().list);
            // A page of 20 or more rows means more may follow, so its last row's id becomes the
            // next fromId. A shorter or null list ends paging. If the final page holds exactly 20
            // rows, one more request returns fewer rows and ends it then.
            if (response.getData().list != null && response.getData().list.size() >= 20) {
                lastId = response.getData().list.get(response.getData().list.size() - 1).id;
            } else {
                markEnd();
            }
        } else {
            Log.i("QuanolioWallet", "getRedPacketsResponse http error");
        }
    }

    /**
     * Passing null still applies the clear rule in showRedPackets. On a first page the list
     * empties and the empty view shows. A failed later page keeps the rows already loaded.
     */
    public final void handleSentError(Throwable error) {
        showRedPackets(null);
        hideLoadingView();
        binding.refreshLayout.h();
        binding.refreshLayout.x();
    }

    /**
     * Same flow as handleSentResponse, but success is judged by ResponseUtils.isSuccess. The
     * totalNum stored here feeds the page check in fetchAccountRedPackets.
     */
    public final void handleAccountResponse(BaseResponseV3<GetRedPacketsResponse> response) {
        hideLoadingView();
        binding.refreshLayout.x();
        binding.refreshLayout.h();
        if (response != null && ResponseUtils.isSuccess(response.getResultInfo())) {
            totalNum = response.getData().totalNum;
            showRedPackets(response.getData().list);
            if (response.getData().list != null && response.getData().list.size() >= 20) {
                lastId = response.getData().list.get(response.getData().list.size() - 1).id;
            } else {
                markEnd();
            }
        } else {
            Log.i("QuanolioWallet", "getRedPacketsResponse http error");
        }
    }

    /**
     * Mirrors handleSentError for the accountId query. Only the order of the x() and h() calls
     * differs.
     */
    public final void handleAccountError(Throwable error) {
        showRedPackets(null);
        hideLoadingView();
        binding.refreshLayout.x();
        binding.refreshLayout.h();
    }

    private void showRedPackets(List<GetRedPacketsResponse.RedPacketsData> data) {
        // The list is cleared when either page or lastId is 0. So a refresh, which resets both, or
        // any answer before a full page has set lastId, replaces the rows instead of appending.
        // Example: after a refresh, 20 rows arrive and lastId becomes the last one's id. The next
        // pull-up has page 1 and a nonzero lastId, so its rows are appended.
        if (page == 0 || lastId == 0) redPackets.clear();
        if (data != null && data.size() > 0) redPackets.addAll(data);
        adapter.notifyDataSetChanged();
        // The empty view follows the combined list, not this answer alone, so an empty later page
        // leaves it hidden.
        if (redPackets.size() == 0) {
            binding.refreshLayout.e(false);
            binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyLayout.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * isEnd is checked only by fetchSentRedPackets. The accountId path ignores it and relies on
     * totalNum, but still gets the h() call and the hidden loading view.
     */
    private void markEnd() {
        isEnd = true;
        binding.refreshLayout.a(true);
        binding.refreshLayout.h();
        hideLoadingView();
    }

}
