/*
 * Shows a paged list of red packet claims for the current account, fetched 20 rows at a time from
 * DexClient.m0 with an offset of page times 20. initView reads isNft, initData builds the adapter
 * and starts the first load, and initListener adds pull-to-refresh, load-more, the empty text and
 * a scroll-to-top button. These paths share page, endReached and claimItems: refresh resets them,
 * load-more advances page, and the result handlers append rows, mark the end on a short page and
 * step page back on failure.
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
import com.walletconnect.LoadMoreRefreshLayout;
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

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketDetailsActivity;
import quanolio.defi.wallet.adapter.defi.RpReceiveAdapter;
import quanolio.defi.wallet.databinding.FragmentRedPacketMineChildBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketReceiveResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import com.walletconnect.AccountStore;
import com.walletconnect.DensityUtil;
import com.walletconnect.IoScheduler;
import com.walletconnect.ResponseUtils;
import com.walletconnect.SchedulerProvider;

public class RedPacketMyReceiveChildFragment extends BaseFragment {

    public FragmentRedPacketMineChildBinding binding;
    /**
     * The fragment owns this backing list and hands it to the adapter. It is only changed in place
     * and then the adapter is notified; it is never replaced.
     */
    public List<GetRedPacketReceiveResponse.ClaimItemData> claimItems;
    public RpReceiveAdapter adapter;
    /**
     * A zero-based page index; the request offset is page * 20.
     */
    public int page = 0;
    /**
     * Set once a page returns fewer than 20 rows. Until a refresh clears it, loadPage skips the
     * request.
     */
    public boolean endReached = false;
    public boolean isNft;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_red_packet_mine_child, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        claimItems = new ArrayList<>();
        adapter = new RpReceiveAdapter(R.layout.item_rp_claim, claimItems);
        adapter.setEnabled(isNft);

        adapter.setTokenManager(SharedTokenManager.getShared(APP.getInstance()));
        // An empty 120dp view added as a footer, which leaves blank space below the last row.
        TextView header = new TextView(getActivity());
        header.setHeight(DensityUtil.dp2px(getActivity(), 120.0F));
        adapter.setContext(APP.getInstance());
        adapter.addFooterView(header);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a tap that DoubleTapGuard reports as too fast, so a quick double tap
                // does not open the details screen twice.
                if (DoubleTapGuard.isFastClick(1L)) {
                    return;
                }

                // The tapped claim's token hash and serial number are passed through getToaster
                // before the details activity is started with i.
                getToaster().d("hash", claimItems.get(position).luckyToken.hash);
                getToaster().b("serialNo", claimItems.get(position).claim.serialNo);

                getToaster().i(RedPacketDetailsActivity.class);

            }
        });
        loadPage();
        showLoading();

    }

    @Override
    public void initView() {
        isNft = getArguments().getBoolean("isNft");
    }

    @Override
    public void initListener() {

        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshlayout) {
                // A refresh restarts at the first page and clears endReached, so a list that had
                // reached its end can load again. Page 0 also makes updateList drop the old rows.
                page = 0;
                endReached = false;
                binding.refreshLayout.a(false);
                loadPage();
                binding.refreshLayout.e(true);
            }
        });

        binding.refreshLayout.R(new PullUpLoadListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshLayout) {
                // page advances before the request. Both failure paths step it back, so the next
                // load-more asks for the same page again.
                page = page + 1;
                loadPage();
            }
        });

        binding.emptyLayout.emptyText.setText(AppResources.getString(2131888204));

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // The button appears once the first visible row is past position 6, that is, from
                // the eighth row on.
                if (position > 6) {
                    binding.imageRight.setVisibility(View.VISIBLE);
                } else {
                    binding.imageRight.setVisibility(View.GONE);
                }
            }
        });

        binding.imageRight.setOnClickListener(v -> {
            scrollToTop(v);
        });

    }

    private void loadPage() {
        // When the end has been reached, no request is made. The layout gets the same a(true) and
        // h() calls as in finishLoading, and the loading view is hidden.
        if (endReached) {
            binding.refreshLayout.a(true);
            binding.refreshLayout.h();
            hideLoadingView();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("accountId", AccountStore.getAccount(getActivity()).accountId);
            map.put("limit", 20);
            map.put("isNft", isNft);
            // For example, page 2 asks for rows 40 to 59.
            map.put("offset", page * 20);

            new DexClient().m0(
                    AccountStore.getAccount(getActivity()).apiKey,
                    map
            ).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(response -> onPageLoaded(
                    response
            ), throwable -> onPageError(
                    throwable
            ));
        }
    }

    private void onPageLoaded(BaseResponseV3<GetRedPacketReceiveResponse> getRedPacketsResponse) {
        hideLoadingView();

        binding.refreshLayout.x();
        binding.refreshLayout.h();

        if (getRedPacketsResponse != null && ResponseUtils.isSuccess(getRedPacketsResponse.getResultInfo())) {

            updateList(getRedPacketsResponse.getData().list);

            // A null list or one shorter than the limit of 20 marks the end. A page of exactly 20
            // leaves endReached false, so one more load-more may come back empty.
            if (getRedPacketsResponse.getData().list == null || getRedPacketsResponse.getData().list.size() < 20) {
                finishLoading();
            }
        } else {
            // A failed result is logged and the page number stepped back; the shown rows and the
            // end flag stay as they were.
            Log.i("QuanolioWallet", "getRedPacketsResponse http error");
            if (page > 0) page--;
        }
    }

    private void onPageError(Throwable error) {
        // updateList(null) adds nothing but still notifies the adapter. On page 0 it also clears
        // the rows, so a failed first load shows the empty view.
        updateList(null);
        if (page > 0) page--;
        hideLoadingView();
        binding.refreshLayout.x();
        binding.refreshLayout.h();
    }

    private void scrollToTop(View view) {
        binding.recyclerView.smoothScrollToPosition(0);
    }

    private void updateList(List<GetRedPacketReceiveResponse.ClaimItemData> rplist) {
        // Page 0 replaces the list; later pages append to it.
        if (page == 0) claimItems.clear();

        if (rplist != null && rplist.size() > 0) {
            claimItems.addAll(rplist);
        }

        adapter.notifyDataSetChanged();

        // With no rows at all, the refresh layout gets e(false) and the empty container is shown.
        if (claimItems.size() == 0) {
            binding.refreshLayout.e(false);
            binding.emptyLayout.emptyContainer.setVisibility(View.VISIBLE);
        } else {
            binding.emptyLayout.emptyContainer.setVisibility(View.GONE);
        }
    }

    private void finishLoading() {
        endReached = true;
        binding.refreshLayout.a(true);
        binding.refreshLayout.h();
        hideLoadingView();
    }


}
