/*
 * Lists red packets sent by the current account, filtered by the "isBlindBox" and "isNft"
 * arguments, with cursor paging, pull-to-refresh and a scroll-to-top button. loadData builds a
 * single sender query, and handleResponse or handleError pass its rows to showRedPackets, which
 * fills redPackets, the list the adapter renders. onLoadingShown is the one reset-and-reload step.
 * It is reached from pull-to-refresh and from a RedPacketOpenSuccess event on the default
 * EventBus, which the fragment joins in onCreateView and leaves in onDestroy. Tapping a row opens
 * either details or RedPacketOpenDialog, depending on the packet kind, the stored received hashes
 * and the validity window.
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
import com.walletconnect.RedPacketKinds;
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
import quanolio.defi.wallet.adapter.defi.RpMineNftAdapter;
import quanolio.defi.wallet.databinding.FragmentRedPacketMineChildBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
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
import com.walletconnect.DensityUtil;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

public class RedPacketMineChildNftFragment extends BaseFragment {

    public List<GetRedPacketsResponse.RedPacketsData> redPackets;
    public RpMineNftAdapter adapter;
    public FragmentRedPacketMineChildBinding binding;

    /**
     * page counts pull-up loads. lastId is the last id of the latest full page and is sent as
     * fromId. isEnd stops further requests. onLoadingShown resets all three.
     */
    public int page = 0;
    public long lastId = 0;
    public boolean isEnd = false;
    /**
     * Set from the arguments in initView and read by loadData on every request, so both filters
     * apply to every page.
     */
    public boolean isBlindBox;
    public boolean isNft;

    private void loadData() {
        // Once isEnd is set, no request is sent until onLoadingShown clears it.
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
            // The isNft key is sent only when true. When false it is left out of the query rather
            // than sent as false.
            if(isNft){
                param.put("isNft", true);
            }
            // modes is always sent: "2" for the blind-box list and "0,1" otherwise.
            if(isBlindBox){
                param.put("modes", "2");
            } else {
                param.put("modes", "0,1");
            }
            new DexClient()
                    .q0(AccountStore.getAccount(getActivity()).apiKey, param)
                    .I(IoScheduler.io())
                    .v(SchedulerProvider.getScheduler())
                    .E(it -> handleResponse(it), error -> handleError(error));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and reused, so a recreated view keeps the same root, list and listeners.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, 2131493394, container, false);
        }
        // onCreateView can run more than once for the same fragment, and EventBus throws when an
        // already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView. Between the view being destroyed and
        // onDestroy, events still arrive and act on the retained binding.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the reload can touch views directly. Only
     * RedPacketOpenSuccess is acted on; a null event or any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event != null) {
            if (event.type == EventBusType.RedPacketOpenSuccess) {
                onLoadingShown();
            }
        }
    }

    @Override
    public void initData() {
        redPackets = new ArrayList<>();
        adapter = new RpMineNftAdapter(2131493148, redPackets);
        adapter.setTokenManager(SharedTokenManager.getShared(APP.getInstance()));
        // A blank footer whose height comes from 120.0F through DensityUtil.dp2px leaves empty
        // space after the last row.
        TextView view = new TextView(getActivity());
        view.setHeight(DensityUtil.dp2px(getActivity(), 120.0F));
        adapter.addFooterView(view);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Fast repeat taps are dropped by DoubleTapGuard before the row is read.
                if (DoubleTapGuard.isFastClick(1L)) return;
                GetRedPacketsResponse.RedPacketsData itemData = redPackets.get(i);
                if (itemData == null) return;

                // When RedPacketKinds.isExclusive(type) is true, details open with isFromSend and skip the
                // received-history and validity-window checks.
                if (RedPacketKinds.isExclusive(itemData.type)) {
                    getToaster().d("hash", itemData.hash);
                    getToaster().b("serialNo", itemData.serialNo);
                    getToaster().f("isFromSend", true);
                    getToaster().i(RedPacketDetailsActivity.class);
                    return;
                }

                // A stored hash matching case-insensitively opens details without isFromSend and
                // without the window check. A row whose hash is null never matches.
                List<String> red_packet_history_list = WalletPrefsStore.readObjectList(getActivity(), "quanolio:red_packet_received", String.class);
                for (int k = 0; k < red_packet_history_list.size(); k++) {
                    if (red_packet_history_list.get(k).equalsIgnoreCase(itemData.hash)) {
                        getToaster().d("hash", itemData.hash);
                        getToaster().b("serialNo", itemData.serialNo);
                        getToaster().i(RedPacketDetailsActivity.class);
                        return;
                    }
                }
                // The window is exclusive at both ends and in epoch milliseconds. Outside it,
                // details open instead of the RedPacketOpenDialog dialog.
                if (itemData.validSince < System.currentTimeMillis()
                        && itemData.validUntil > System.currentTimeMillis()) {
                    // The host activity is cast to BaseActivity for the dialog, so any other host
                    // type throws ClassCastException here.
                    new RedPacketOpenDialog(getActivity())
                            .C((BaseActivity) getActivity())
                            .H(itemData.hash)
                            .I(itemData.serialNo)
                            .show();
                } else {
                    getToaster().d("hash", itemData.hash);
                    getToaster().b("serialNo", itemData.serialNo);
                    getToaster().i(RedPacketDetailsActivity.class);
                }
            }
        });
        // The first load runs with page 0 and lastId 0, so its answer replaces the list.
        loadData();
    }

    @Override
    public void initView() {
        // Arguments are optional here. Missing ones leave both flags false, which gives the
        // non-blind-box query without isNft.
        if(getArguments() != null){
            isBlindBox = getArguments().getBoolean("isBlindBox", false);
            isNft = getArguments().getBoolean("isNft", false);
        }
    }

    @Override
    public void initListener() {
        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(@NonNull LoadMoreRefreshLayout refreshLayout) {
                onLoadingShown();
            }
        });
        binding.refreshLayout.R(new PullUpLoadListener() {
            @Override
            public void a(@NonNull LoadMoreRefreshLayout refreshLayout) {
                // Only page is advanced. loadData sends lastId as the cursor and stops on isEnd,
                // so page matters only to the clear rule in showRedPackets.
                page = page + 1;
                loadData();
            }
        });

        binding.emptyLayout.emptyText.setText(AppResources.getString(2131888204));

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shows the scroll-to-top button once the first visible row is past position 6,
                // and hides it again above that.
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

    @Override
    public void onLoadingShown() {
        page = 0;
        lastId = 0;
        isEnd = false;
        binding.refreshLayout.a(false);
        binding.refreshLayout.e(true);
        loadData();
    }

    /**
     * On a non-success answer only a log line is written, and the list and cursor stay unchanged.
     * A page of 20 or more rows moves lastId to its last id, and a shorter or null one calls
     * markEnd. For example, 20 rows then 5 rows gives two requests, after which loadData sends
     * nothing more.
     */
    public final void handleResponse(BaseResponseV3<GetRedPacketsResponse> response) {
        hideLoadingView();
        binding.refreshLayout.h();
        binding.refreshLayout.x();
        if (response != null && ActivityStatusUtils.isResultSuccess(response.getResultInfo())) {
            Log.i("QuanolioWallet", "getRedPacketsResponse response ok");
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

    public final void handleError(Throwable error) {
        // With null data the list still clears on a first load and the empty view shows. A failed
        // later page keeps the loaded rows.
        showRedPackets(null);
        hideLoadingView();
        binding.refreshLayout.h();
        binding.refreshLayout.x();
    }

    private void showRedPackets(List<GetRedPacketsResponse.RedPacketsData> data) {
        // Clears when page or lastId is 0, so a reset reload replaces the rows while later pages
        // append. The empty view follows the combined list, not the latest answer.
        if (page == 0 || lastId == 0) redPackets.clear();
        if (data != null && data.size() > 0) redPackets.addAll(data);
        adapter.notifyDataSetChanged();
        if (redPackets.size() == 0) {
            binding.refreshLayout.e(false);
            binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyLayout.emptyView.setVisibility(View.GONE);
        }
    }

    private void markEnd() {
        // Sets isEnd, after which loadData sends nothing until onLoadingShown clears it.
        isEnd = true;
        binding.refreshLayout.a(true);
        binding.refreshLayout.h();
        hideLoadingView();
    }

}
