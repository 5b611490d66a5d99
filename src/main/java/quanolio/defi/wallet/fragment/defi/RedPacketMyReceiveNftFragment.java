/*
 * Shows a paged list of NFT red-packet claims received by the current account, or blind-box claims
 * when the isBlindBox argument is set. initView reads the isBlindBox and isForceFilter arguments.
 * initListener derives filterNotOpened and wires refresh, pull-up, the scroll-to-top button and
 * the filter toggle. initData builds the adapter and makes the first request. Each request goes
 * through requestData, 20 items per page, and onRequestSuccess and onRequestError feed updateList.
 * onLoadingShown resets paging and is used by refresh, the filter toggle and three EventBus
 * success events.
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.AppResources;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.DexClient;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.JsonConverter;
import com.walletconnect.BaseObservable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.defi.redpacket.OpenBlindBoxActivity;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketDetailsActivity;
import quanolio.defi.wallet.adapter.defi.RpReceiveNftAdapter;
import quanolio.defi.wallet.databinding.FragmentRedPacketMineChildBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketReceiveResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountStore;
import com.walletconnect.DensityUtil;
import com.walletconnect.IoScheduler;
import com.walletconnect.ResponseUtils;
import com.walletconnect.SchedulerProvider;

public class RedPacketMyReceiveNftFragment extends BaseFragment {

    public RpReceiveNftAdapter adapter;
    /**
     * The adapter is built over this same list, so updateList changes it in place and then
     * notifies the adapter instead of handing it a new list.
     */
    public List<GetRedPacketReceiveResponse.ClaimItemData> claimItems;

    /**
     * Zero-based page index, and requestData sends offset page * 20, so page 2 asks from offset
     * 40. A failed or errored later page steps it back by one.
     */
    public int page = 0;

    /**
     * Set once a page comes back with no list or fewer than 20 items. While it is true,
     * requestData sends nothing until onLoadingShown clears it.
     */
    public boolean noMoreData = false;
    public boolean isBlindBox = false;
    /**
     * When true, requests add statuses "0". isForceFilter forces it on and non-blind-box lists
     * force it off. Otherwise it is read from and written to the RED_PACKET_RECEIVED_NFT_FILTER
     * preference.
     */
    public boolean filterNotOpened = false;

    /**
     * Comes from the isForceFilter argument. It hides the filter control, turns on the adapter's
     * claim mode and makes row taps do nothing.
     */
    public boolean isForceFilter = false;

    public FragmentRedPacketMineChildBinding binding;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding outlives the view, so it is inflated only the first time. The subscriber
        // registered below is unregistered in onDestroyView.
        if (null == binding)
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_red_packet_mine_child, container, false);
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventBusType) {
        // Any of the three success events reloads the list from page 0 through onLoadingShown.
        if (eventBusType != null &&
                (eventBusType.type == EventBusType.RedPacketBlindBoxOpenSuccess
                        || eventBusType.type == EventBusType.RedPacketOpenSuccess
                        || eventBusType.type == EventBusType.RedPacketNftClaimSuccess)) {
            onLoadingShown();
        }
    }

    @Override
    public void initData() {

        claimItems = new ArrayList<>();
        adapter = new RpReceiveNftAdapter(R.layout.item_rp_receive, claimItems);
        // isBlindBox here and isForceFilter below come from the arguments read in initView, so
        // initView has to run before initData.
        adapter.setDetailMode(isBlindBox);
        adapter.setTokenManager(SharedTokenManager.getShared(APP.getInstance()));
        // A blank footer, its height set via DensityUtil.dp2px(..., 120f), pads the end of the list.
        TextView tv = new TextView(this.getActivity());
        tv.setHeight(DensityUtil.dp2px(this.getActivity(), 120.0f));

        adapter.setContext(APP.getInstance());
        adapter.addFooterView(tv);

        binding.list.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        binding.list.setAdapter(adapter);
        //set click
        adapter.addChildClickViewIds(R.id.btn_open_blind_box);

        if (isForceFilter) {
            adapter.setClaimMode(true);
        }

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Taps that DoubleTapGuard.isFastClick(1L) flags are dropped before any other
                // check.
                if (DoubleTapGuard.isFastClick(1L)) return;

                if (isForceFilter) return;
                GetRedPacketReceiveResponse.ClaimItemData redPacketReceives = RedPacketMyReceiveNftFragment.this.adapter.getItem(position);
                if (redPacketReceives != null) {
                    // The row's hash and serialNo go to getToaster() before
                    // RedPacketDetailsActivity is given to it.
                    getToaster().d("hash", redPacketReceives.luckyToken.hash);
                    getToaster().b("serialNo", redPacketReceives.claim.serialNo);
                    getToaster().i(RedPacketDetailsActivity.class);
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (DoubleTapGuard.isFastClick(1L)) return;
                switch (view.getId()) {
                    case R.id.btn_open_blind_box:
                        GetRedPacketReceiveResponse.ClaimItemData redPacketReceives = RedPacketMyReceiveNftFragment.this.adapter.getItem(position);
                        if (redPacketReceives != null) {
                            // Opening needs three conditions at once. The list must be in
                            // blind-box mode, the claim status must equal NOT_OPENED ignoring
                            // case, and the current time in milliseconds must be past
                            // luckyToken.validUntil. Otherwise the tap does nothing.
                            if (isBlindBox && ("NOT_OPENED").equalsIgnoreCase(redPacketReceives.claim.status) && System.currentTimeMillis() > redPacketReceives.luckyToken.validUntil) {
                                getToaster().d("hash", redPacketReceives.luckyToken.hash);
                                getToaster().b("tokenId", redPacketReceives.luckyToken.tokenId);
                                // The NFT info goes across as the string that JsonConverter.toJson
                                // produces, not as an object.
                                getToaster().d("nftTokenInfo", JsonConverter.toJson(redPacketReceives.luckyToken.nftTokenInfo));
                                getToaster().f("isNft", redPacketReceives.luckyToken.isNft);
                                getToaster().b("serialNo", redPacketReceives.claim.serialNo);
                                getToaster().i(OpenBlindBoxActivity.class);
                            }
                        }
                        break;
                }
            }
        });

        // The first page is requested only after the adapter, footer and listeners are in place.
        requestData();

    }

    @Override
    public void initView() {

        // Without arguments both flags keep their false defaults, giving a plain NFT list with the
        // filter hidden.
        if (getArguments() != null) {
            this.isBlindBox = getArguments().getBoolean("isBlindBox", false);
            this.isForceFilter = getArguments().getBoolean("isForceFilter", false);
        }

    }

    @Override
    public void initListener() {

        // isForceFilter takes precedence and fixes the filter on with the control hidden.
        // Otherwise only blind-box lists show the toggle, restoring the saved choice with
        // Boolean.FALSE as the default.
        if (isForceFilter) {
            binding.filter.setVisibility(View.GONE);
            filterNotOpened = true;
        } else {
            if (!isBlindBox) {//如果不是盲盒，一律不过滤。
                binding.filter.setVisibility(View.GONE);
                filterNotOpened = false;
            } else {
                binding.filter.setVisibility(View.VISIBLE);
                filterNotOpened = (Boolean) WalletPrefsStore.readValue(getActivity(), "RED_PACKET_RECEIVED_NFT_FILTER", Boolean.FALSE);
                // Same icon mapping as toggleFilter, so the restored state and a toggled state
                // look alike.
                binding.filterTypeIcon.setImageResource(filterNotOpened ? R.drawable.ic_visibility_off : R.drawable.ic_visibility_off_gray);
            }
        }

        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(@NonNull LoadMoreRefreshLayout refreshLayout) {
                RedPacketMyReceiveNftFragment.this.onLoadingShown();
            }
        });
        binding.refreshLayout.R(new PullUpLoadListener() {
            @Override
            public void a(@NonNull LoadMoreRefreshLayout refreshLayout) {
                // page is advanced before the request. Failure and error paths step it back, so a
                // retry asks for the same offset.
                page++;
                requestData();
            }
        });

        binding.emptyStateLayout.tip.setText(AppResources.getString(R.string.text_hint_empty));

        binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With the test firstItemPosition > 6, the button appears once index 7 or later is
                // the first visible row, and hides again above that.
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.list.getLayoutManager();
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstItemPosition > 6) {
                    binding.fabToTop.setVisibility(View.VISIBLE);
                } else {
                    binding.fabToTop.setVisibility(View.GONE);
                }
            }
        });

        binding.fabToTop.setOnClickListener(view -> {
            scrollToTop(view);
        });

        binding.filter.setOnClickListener(this::toggleFilter);
    }

    /**
     * Overload taking a View so it fits a click listener. Both overloads smooth-scroll to position
     * 0.
     */
    private void scrollToTop(View v) {
        binding.list.smoothScrollToPosition(0);
    }

    private void scrollToTop() {
        binding.list.smoothScrollToPosition(0);
    }

    /**
     * Flips the filter and saves it under the key initListener reads. It then updates the icon and
     * reloads from page 0, because the filtered and unfiltered results page differently.
     */
    private void toggleFilter(View v) {
        filterNotOpened = !filterNotOpened;
        WalletPrefsStore.writeValue(getActivity(), "RED_PACKET_RECEIVED_NFT_FILTER", filterNotOpened);
        binding.filterTypeIcon.setImageResource(filterNotOpened ? R.drawable.ic_visibility_off : R.drawable.ic_visibility_off_gray);
        onLoadingShown();
    }

    private void requestData() {

        Account account = AccountStore.getAccount(APP.getInstance());
        // An invalid account ends the call without sending any request.
        if (!AccountStore.isValid(account)) {
            binding.refreshLayout.x();
            return;
        }

        // After the last page, no request goes out and the list scrolls back to the top. page
        // keeps the value the pull-up listener gave it until onLoadingShown resets it.
        if (this.noMoreData) {
            binding.refreshLayout.a(true);
            binding.refreshLayout.h();
            scrollToTop();
            return;
        }

        //get received red packets
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", account.accountId);
        // Page size 20 is repeated in onRequestSuccess's short-page test, so both must change
        // together.
        params.put("limit", 20);
        params.put("offset", page * 20);
        // statuses "0" is added only while the not-opened filter is on.
        if (this.filterNotOpened) {
            params.put("statuses", "0");
        }

        BaseObservable<BaseResponseV3<GetRedPacketReceiveResponse>> getRedPacketReceived;
        // Blind-box lists call l0 with no isNft key. Other lists add isNft=true and call m0. Both
        // share accountId, limit, offset and the optional statuses.
        if (this.isBlindBox) {
            getRedPacketReceived = new DexClient().l0(account.apiKey, params);
        } else {
            params.put("isNft", true);
            getRedPacketReceived = new DexClient().m0(account.apiKey, params);
        }

        // The two final lambdas forward a response to onRequestSuccess and a throwable to
        // onRequestError.
        getRedPacketReceived.I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> onRequestSuccess(response), throwable -> onRequestError(throwable));
    }

    @Override
    public void onLoadingShown() {
        // page and noMoreData are reset before requestData, which lets a reload get past the
        // noMoreData guard.
        this.page = 0;
        this.noMoreData = false;
        binding.refreshLayout.a(false);
        requestData();
        binding.refreshLayout.e(true);
    }

    public final void onRequestSuccess(BaseResponseV3<GetRedPacketReceiveResponse> getRedPacketsResponse) {
        // A first-page response always scrolls back to the top before the list is updated.
        if (this.page == 0) scrollToTop();
        binding.refreshLayout.x();
        binding.refreshLayout.h();

        // A null response, or one ResponseUtils.isSuccess rejects, leaves the list untouched. It
        // also steps page back, so the next pull-up repeats that page.
        if (getRedPacketsResponse == null || !ResponseUtils.isSuccess(getRedPacketsResponse.getResultInfo())) {
            Log.i("QuanolioWallet", "getRedPacketsResponse http error");
            if (this.page > 0) this.page--;
            return;
        }

        updateList(getRedPacketsResponse.getData().list);
        // A missing list, or fewer than 20 items such as 13 on page 3, is taken as the last page,
        // and markNoMoreData stops later requests.
        if (getRedPacketsResponse.getData().list == null || getRedPacketsResponse.getData().list.size() < 20) {
            markNoMoreData();
        }
    }

    public final void onRequestError(Throwable throwable) {
        // updateList(null) empties the list only when page is 0. Rows from earlier pages survive
        // an error on a later page, and page steps back for a retry.
        updateList(null);
        if (page > 0) {
            page--;
        }
        scrollToTop();
        binding.refreshLayout.x();
        binding.refreshLayout.h();
    }

    private void updateList(List<GetRedPacketReceiveResponse.ClaimItemData> newList) {
        // Page 0 replaces the contents and later pages append. Because claimItems is the adapter's
        // own list, notifyDataSetChanged is needed to redraw.
        if (this.page == 0) {
            claimItems.clear();
        }
        if (newList != null && newList.size() > 0) {
            claimItems.addAll(newList);
        }
        adapter.notifyDataSetChanged();
        // An empty result shows the empty view and calls e(false) on the refresh layout. Any rows
        // hide the empty view again.
        if (claimItems.size() == 0) {
            binding.refreshLayout.e(false);
            binding.emptyStateLayout.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyStateLayout.emptyView.setVisibility(View.GONE);
        }
    }

    private void markNoMoreData() {
        this.noMoreData = true;
        binding.refreshLayout.a(true);
        binding.refreshLayout.h();
        // The scroll to top happens only when the first page itself was short.
        if (this.page == 0) scrollToTop();
    }


}
