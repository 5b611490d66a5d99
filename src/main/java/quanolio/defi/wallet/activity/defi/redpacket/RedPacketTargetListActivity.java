/*
 * Shows the signed-in account's red packets as a paged list of twenty per request, and opens a
 * packet's dialog from its row. initOther builds the list and adapter, then loadRedPackets sends a
 * request. A success goes through handleResponse and updateList, and a failure goes through
 * handleError. The page counter and the allLoaded flag are shared by the pull-to-refresh and
 * pull-up listeners: refresh resets both, while pull-up advances page before each load. An
 * EventBus RedPacketOpenSuccess event also calls refresh, so the list reloads from the first page.
 */
package quanolio.defi.wallet.activity.defi.redpacket;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.RedPacketKinds;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.RedPacketOpenDialog;
import com.walletconnect.AppResources;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.TextChecks;
import com.walletconnect.DexClient;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActTargetsListBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountStore;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.NftCache;
import com.walletconnect.SchedulerProvider;

public class RedPacketTargetListActivity extends BaseActivity {
    public ActTargetsListBinding binding;

    /**
     * Backing list handed to the adapter in initOther. updateList clears it only on page 0 and
     * otherwise appends, so it holds every page loaded since the last refresh.
     */
    public List<GetRedPacketsResponse.RedPacketsData> redPackets;

    public BaseQuickAdapter<GetRedPacketsResponse.RedPacketsData, BaseViewHolder> adapter;

    /**
     * Zero-based page index. The request offset is page times 20, and handleError steps it back
     * after a failed load.
     */
    public int page = 0;
    /**
     * Set once a page comes back shorter than 20 items. While it is set, loadRedPackets sends no
     * request; only refresh clears it.
     */
    public boolean allLoaded = false;

    /**
     * Requests one page for the current account with limit 20 and offset page * 20. The account is
     * read twice: once for its accountId and once for its apiKey.
     */
    private void loadRedPackets(){
        // Pull-up still increments page before calling here. After everything is loaded, this
        // branch only repeats showNoMoreData's a(true) and h() calls and hides the overlay.
        if(allLoaded){
            binding.refreshLayout.a(true);
            binding.refreshLayout.h();
            hideOverlay();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        Map<String, String> fields = new HashMap<>();
        params.put("accountId",AccountStore.getAccount(asBaseActivity()).accountId);
        params.put("limit",20);
        params.put("statuses","0");
        params.put("isAll","1");
        // For example, page 2 gives offset 40, so the server is asked for items 41 to 60.
        params.put("offset",page * 20);

        DexClient client = new DexClient();
        // The chain is given IoScheduler.io() and SchedulerProvider.getScheduler(), and it routes
        // results to handleResponse and errors to handleError.
        client.a.T1(
                AccountStore.getAccount(asBaseActivity()).apiKey, params)
                .I(IoScheduler.io()).v(SchedulerProvider.getScheduler())
                .E(response -> handleResponse(response), error -> handleError(error));
    }

    /**
     * Hides the overlay and calls h() and x() on the layout whatever the result. A null or
     * unsuccessful response goes to updateList(null), which on page 0 empties the list and shows
     * the empty view, but on later pages leaves loaded rows in place.
     */
    private void handleResponse(BaseResponseV3 response) {
        hideOverlay();
        binding.refreshLayout.h();
        binding.refreshLayout.x();
        if (response == null || !ActivityStatusUtils.isResultSuccess(response.getResultInfo())) {
            updateList(null);
        }
        else {
            GetRedPacketsResponse redPacketsResp = (GetRedPacketsResponse) response.getData();
            // The page is merged before the size check, so a final short page is still shown. For
            // example, 7 items on page 3 are appended and then allLoaded is set.
            updateList(redPacketsResp.list);
            // a page shorter than the requested limit means there is nothing more to load
            if (((GetRedPacketsResponse) response.getData()).list == null
                    || ((GetRedPacketsResponse) response.getData()).list.size() < 20) {
                showNoMoreData();
            }
        }
    }

    /**
     * A transport error clears the list when page is 0 and otherwise keeps it. Decrementing page
     * makes the next pull-up ask for the same offset again: a failed page 2 leaves page at 1, and
     * the next pull-up requests offset 40 once more.
     */
    private void handleError(Throwable error) {
        updateList(null);
        if (page > 0) {
            page--;
        }
        hideOverlay();
        binding.refreshLayout.h();
        binding.refreshLayout.x();
    }

    /**
     * Merges one page into redPackets and redraws the whole adapter. Null or empty data adds
     * nothing.
     */
    private void updateList(List<GetRedPacketsResponse.RedPacketsData> data) {
        // Page 0 means a first load or a refresh, so earlier pages are dropped instead of being
        // appended to.
        if (page == 0) {
            redPackets.clear();
        }
        if (data != null && data.size() > 0) {
            redPackets.addAll(data);
        }
        adapter.notifyDataSetChanged();
        // The empty view appears only when no rows remain at all, and e(false) is called in that
        // case. A later refresh calls e(true).
        if (redPackets.size() == 0) {
            binding.refreshLayout.e(false);
            binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyLayout.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the end of data. loadRedPackets then returns early until refresh clears allLoaded.
     */
    private void showNoMoreData() {
        allLoaded = true;
        binding.refreshLayout.a(true);
        binding.refreshLayout.h();
        hideOverlay();
    }

    /**
     * Only taps on the right_arrow child reach this method. It reads the row from the field
     * adapter rather than the listener argument, and opens a RedPacketOpenDialog built with the
     * row's hash and serialNo.
     */
    public final void onChildItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position){
        // Repeated taps on the same view id are filtered by DoubleTapGuard, so a quick second tap
        // opens no second dialog.
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }
        GetRedPacketsResponse.RedPacketsData data = this.adapter.getItem(position);
        if (data != null) {
            RedPacketOpenDialog redPacketDialog = new RedPacketOpenDialog(RedPacketTargetListActivity.this);
            redPacketDialog.C(RedPacketTargetListActivity.this)
                    .H(data.hash)
                    .I(data.serialNo)
                    .show();
        }
    }

    /**
     * Resets paging before loading, so updateList clears old rows. The a(false) and e(true) calls
     * pass the opposite arguments to those made by showNoMoreData and by updateList on an empty
     * list.
     */
    public void refresh() {
        page = 0;
        allLoaded = false;
        binding.refreshLayout.a(false);
        binding.refreshLayout.e(true);
        loadRedPackets();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.act_targets_list);
    }

    @Override
    public void initView() {
        binding.titleView.setActivity(getActivityRef());
    }

    @Override
    public void initData() {
        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(LoadMoreRefreshLayout layout) {
                refresh();
            }
        });

        binding.refreshLayout.R(new PullUpLoadListener() {
            @Override
            public void a(LoadMoreRefreshLayout layout) {
                // Advances before loading so the request uses the next offset. handleError steps
                // it back if the request fails.
                page++;
                loadRedPackets();
            }
        });
    }

    @Override
    public void initOther() {
        redPackets = new ArrayList<>();
        // Each row binds either an NFT image or a token icon. The visibility of both views is set
        // on every bind because holders are reused across rows.
        adapter = new BaseQuickAdapter<GetRedPacketsResponse.RedPacketsData, BaseViewHolder>(R.layout.item_redpacket_target, redPackets) {
            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, GetRedPacketsResponse.RedPacketsData item) {
                if(item.isNft){
                    baseViewHolder.setGone(R.id.token_icon,true);
                    baseViewHolder.setGone(R.id.nft_icon,false);
                    // The name and image are set only when nftTokenInfo, its metadata and
                    // metadata.base are all present. The image URL is requested with 240 and
                    // passed through resolveIpfsUrl; an empty URL falls back to the default_token
                    // drawable.
                    if(item.nftTokenInfo!=null&&item.nftTokenInfo.metadata!=null&&item.nftTokenInfo.metadata.base!=null) {
                        baseViewHolder.setText(R.id.token_name, item.nftTokenInfo.metadata.base.getNameShow());
                        String imageUrl = NftCache.getImageUrl(item.nftTokenInfo.metadata, 240);
                        if(TextChecks.isNotEmpty(imageUrl)) {
                            com.bumptech.glide.a.u(RedPacketTargetListActivity.this).v(AppResources.resolveIpfsUrl(imageUrl)).Y(R.drawable.default_token).h(R.drawable.default_token).f().A0((ImageView)baseViewHolder.getView(R.id.nft_icon));
                        } else {
                            baseViewHolder.setImageDrawable(R.id.nft_icon, AppResources.getDrawable(R.drawable.default_token));
                        }
                    }
                }else {
                    // Fungible rows look up the token by item.tokenId. When no token is returned,
                    // the default icon and an empty name are shown.
                    Token token = SharedTokenManager.getShared(APP.getInstance()).u(item.tokenId);

                    baseViewHolder.setGone(R.id.token_icon, false);
                    baseViewHolder.setGone(R.id.nft_icon, true);
                    if (token !=null) {
                        AppResources.setTokenIcon(RedPacketTargetListActivity.this, (ImageView) baseViewHolder.getView(R.id.token_icon), token.getSymbol());
                        baseViewHolder.setText(R.id.token_name, token.getSymbol());
                    } else {
                        baseViewHolder.setImageDrawable(R.id.token_icon, AppResources.getDrawable(R.drawable.default_token));
                        baseViewHolder.setText(R.id.token_name, "");
                    }
                }
                TextView tokenName = baseViewHolder.getView(R.id.token_name);
                // The gift drawable is set or explicitly cleared on every bind, so a recycled row
                // never keeps the icon from an earlier blind-box item.
                if (RedPacketKinds.isBlindBox(item.type)) {
                    tokenName.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.liwu_icon,0);
                }
                else {
                    tokenName.setCompoundDrawablesWithIntrinsicBounds(0, 0,0,0);
                }
            }
        };
        // Only right_arrow taps are routed to onChildItemClick; taps elsewhere on the row are not
        // handled here.
        adapter.addChildClickViewIds(R.id.right_arrow);
        binding.listView.setLayoutManager(new LinearLayoutManager(asBaseActivity()));
        binding.listView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> onChildItemClick(adapter1, view, position));

        // First load for page 0. The overlay is hidden by handleResponse, by handleError or by the
        // allLoaded branch.
        showDefaultOverlay();
        loadRedPackets();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's lifetime so a RedPacketOpenSuccess event reloads the list.
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEvent(EventBusBase busData) {
        if(busData == null) {
            return;
        }
        if(busData.type == EventBusType.RedPacketOpenSuccess){
            refresh();
        }
    }
}
