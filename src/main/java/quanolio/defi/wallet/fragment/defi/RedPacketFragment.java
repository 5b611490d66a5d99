/*
 * Lists red packets by merging two server queries: a paged query for normal packets (20 per page,
 * continued from the last id seen) and a single query for official packets, which go in front. The
 * officialLoaded and normalLoaded flags let whichever response arrives second do the merge, so
 * official rows lead in either order. Rows whose hash is in the stored received list are flagged
 * selected, and that flag decides what a tap opens. Sends, opens, pull-to-refresh and the
 * show/hide toggle restart both queries from the first page through refreshList. initView must run
 * before initData, which attaches the header that initView inflates.
 */
package quanolio.defi.wallet.fragment.defi;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.walletconnect.RedPacketOpenDialog;
import com.walletconnect.AppResources;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.TextChecks;
import com.walletconnect.DexClient;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.ServerClock;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.RedPacketUserInfoStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketDetailsActivity;
import quanolio.defi.wallet.adapter.defi.RpMainAdapter;
import quanolio.defi.wallet.databinding.FragmentRedPacketBinding;
import quanolio.defi.wallet.databinding.HeadRedPacketMainBinding;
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
import com.walletconnect.DensityUtil;
import com.walletconnect.IoScheduler;
import com.walletconnect.ResponseUtils;
import com.walletconnect.SchedulerProvider;

public class RedPacketFragment extends BaseFragment {

    public FragmentRedPacketBinding binding;
    /**
     * Read from the "isNft" argument in initView. It is passed to the adapter, sent with both
     * queries, and picks which preference key stores showHidden.
     */
    public boolean isNft = false;
    public RpMainAdapter adapter;
    public HeadRedPacketMainBinding headBinding;

    /**
     * Backing list of the adapter, shared by reference. It is changed in place and then followed
     * by notifyDataSetChanged, never replaced.
     */
    public List<RpMainAdapter.RedPacketItem> redPacketList;


    /**
     * Hashes read from the "quanolio:red_packet_received" preference, which markReceived compares
     * case-insensitively with each packet hash. They are read again on resume and on
     * pull-to-refresh.
     */
    public List<String> receivedHashes;
    /**
     * 0 means the next normal response replaces the list and official rows are added back.
     * Load-more increments it, so later responses append instead.
     */
    public int pageIndex = 0;
    /**
     * Id of the last packet on the latest full page, sent as fromId. refreshList resets it to 0,
     * so the query starts over.
     */
    public long lastId = 0l;
    /**
     * Set once a page returns fewer than 20 items. Both load methods then skip their request until
     * refreshList clears it.
     */
    public boolean reachedEnd = false;


    /**
     * Stored from each successful normal response.
     */
    public int totalNum = 0;


    /**
     * Official packets kept apart so they can be put in front of redPacketList whichever response
     * comes first. Cleared on refresh and on a page-0 official response.
     */
    public List<RpMainAdapter.RedPacketItem> officialList;
    /**
     * When true, both queries ask for statuses "1,2,3,4" instead of "1,2". The value is persisted
     * per mode and flipped by the header toggle.
     */
    public boolean showHidden = false;


    /**
     * Page-0 handshake with normalLoaded: each response sets its own flag, and the later one
     * merges the official rows in. The empty view also waits until both are true.
     */
    public boolean officialLoaded = false;
    public boolean normalLoaded = false;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_red_packet, container, false);
        // Registration here pairs with the unregister in onDestroyView, so events stop reaching
        // the fragment once its view binding is gone.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase data) {
        // A sent packet and an opened packet both change what the server returns, so either event
        // reloads both lists from page 0 on the main thread.
        if (data != null && data.type == EventBusType.RedPacketSendSuccess) {
            refreshList();
        } else if (data != null && data.type == EventBusType.RedPacketOpenSuccess) {
            refreshList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A packet may have been opened on another screen while this one was paused. Rereading the
        // stored hashes and marking again shows it as received without a network call. This is
        // skipped while the list is empty or before initData has built the adapter.
        if (redPacketList != null && redPacketList.size() > 0 && adapter != null) {
            receivedHashes = WalletPrefsStore.readObjectList(getActivity(), "quanolio:red_packet_received", String.class);
            markReceived();
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Sets selected on each row whose hash matches a stored hash, stopping at the first match per
     * row. It never clears the flag, so a row stays received until a later response rebuilds it.
     */
    public final void markReceived() {
        if (redPacketList != null && redPacketList.size() > 0) {
            for (int i = 0; i < redPacketList.size(); i++) {
                for (int j = 0; j < receivedHashes.size(); j++) {
                    if (redPacketList.get(i).packet.hash.equalsIgnoreCase(receivedHashes.get(j))) {
                        redPacketList.get(i).selected = true;
                        break;
                    }
                }
            }
        }
    }


    @Override
    public void initData() {

        redPacketList = new ArrayList<>();
        officialList = new ArrayList<>();
        // The adapter holds this same list, so the append methods below only edit it and notify.
        adapter = new RpMainAdapter(R.layout.item_rp, redPacketList, isNft);
        adapter.setContext(getActivity());
        adapter.setTokenManager(SharedTokenManager.getShared(APP.getInstance()));

        // A blank footer of height DensityUtil.dp2px(activity, 120) leaves space below the last item.
        TextView view = new TextView(getActivity());
        int height = DensityUtil.dp2px(getActivity(), 120.0F);
        view.setHeight(height);
        adapter.addFooterView(view);
        // Relies on headBinding, which initView inflates.
        adapter.addHeaderView(headBinding.getRoot());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Taps repeated within the guard's window are ignored, so a double tap cannot open
                // two screens or dialogs.
                if (DoubleTapGuard.isFastClick(2L)) {
                    return;
                }

                // Ignores positions that redPacketList does not back.
                if (position >= redPacketList.size()) {
                    return;
                }

                // Received and expired packets open the details screen. An unreceived packet opens
                // the dialog only while validUntil is still ahead of ServerClock.currentTimeMillis().
                if (redPacketList.get(position).selected) {
                    // The details screen receives hash and serialNo as extras under these names.
                    getToaster().putString("hash", redPacketList.get(position).packet.hash);
                    getToaster().putLong("serialNo", redPacketList.get(position).packet.serialNo);
                    getToaster().startActivity(RedPacketDetailsActivity.class);
                } else {
                    if (redPacketList.get(position).packet.validUntil > ServerClock.currentTimeMillis()) {
                        RedPacketOpenDialog dialog = new RedPacketOpenDialog(getActivity())
                                .C((BaseActivity) getActivity())
                                .H(redPacketList.get(position).packet.hash)
                                .I(redPacketList.get(position).packet.serialNo);
                        // The dismiss listener does nothing. The list reloads only through the
                        // RedPacketOpenSuccess event handled in onEvent.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                            }
                        });
                        dialog.show();
                    } else {
                        getToaster().putString("hash", redPacketList.get(position).packet.hash);
                        getToaster().putLong("serialNo", redPacketList.get(position).packet.serialNo);
                        getToaster().startActivity(RedPacketDetailsActivity.class);
                    }
                }

            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                int id = view.getId();
                // Only the sign-url child reacts. It opens signerUrl in DefaultWebViewActivity
                // under the "url" extra, and does nothing when signer is empty.
                if (id == R.id.tv_sign_url) {
                    if (TextChecks.isNotEmpty(redPacketList.get(position).packet.info.signer)) {
                        Intent data = new Intent(getActivity(), DefaultWebViewActivity.class);
                        data.putExtra("url",redPacketList.get(position).packet.info.signerUrl);
                        startActivity(data);
                    }
                }
            }
        });

        // Both queries start together, and the loading view stays until a response hides it.
        showLoading();
        loadRedPackets();
        loadOfficialRedPackets();

    }


    private void refreshList() {
        // Resetting the cursor fields makes the next normal response replace the list from the
        // start. redPacketList itself is kept until that response arrives, so the old rows stay
        // visible meanwhile.
        pageIndex = 0;
        lastId = 0l;
        reachedEnd = false;

        // Clearing both flags restarts the page-0 handshake. Clearing officialList keeps
        // appendItems from reusing stale official rows.
        officialLoaded = false;
        normalLoaded = false;

        binding.refreshLayout.a(false);

        officialList.clear();


        loadRedPackets();
        loadOfficialRedPackets();

    }


    private void appendItems(List<GetRedPacketsResponse.RedPacketsData> list) {

        // Page 0 replaces the list. Later pages keep what is there and append.
        if (pageIndex == 0) {
            redPacketList.clear();
        }

        // If the official response came first, it is waiting in officialList and goes in front
        // here. For example, officials [A, B] arriving before normal [X, Y, Z] give [A, B, X, Y,
        // Z]. If the officials come later, appendOfficialItems inserts them instead.
        if (officialLoaded && pageIndex == 0) {
            redPacketList.addAll(officialList);
        }

        // Each new row starts unselected, and updateListView flags the received ones right after.
        // A null list from an error path still clears the list and re-adds officials on page 0.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                RpMainAdapter.RedPacketItem item = adapter.new RedPacketItem();
                item.packet = list.get(i);
                item.selected = false;
                redPacketList.add(item);
            }
        }

        updateListView();

    }

    public final void appendOfficialItems(List<GetRedPacketsResponse.RedPacketsData> list) {


        // Officials are fetched only with a page-0 request, so this replaces the stored set.
        if (pageIndex == 0) {
            officialList.clear();
        }

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                RpMainAdapter.RedPacketItem item = adapter.new RedPacketItem();
                item.packet = list.get(i);
                item.selected = false;
                officialList.add(item);
            }
        }

        // official packets go in front once the normal list has arrived
        if (normalLoaded) {
            // Inserting at index 0 from the end keeps server order. Officials [A, B, C] go in as
            // C, then B, then A, giving A, B, C ahead of the normal rows.
            for (int i = officialList.size() - 1; i >= 0; i--) {
                redPacketList.add(0, officialList.get(i));
            }
            updateListView();
        }

    }

    public final void updateListView() {
        // Marks received rows before notifying, so new rows show their state on first bind.
        markReceived();
        adapter.notifyDataSetChanged();

        // The empty view waits until both queries have answered, so it does not appear while one
        // is still pending. Any row hides it again.
        if (redPacketList.size() == 0 && officialLoaded && normalLoaded) {
            binding.refreshLayout.e(false);
            binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyLayout.emptyView.setVisibility(View.GONE);
        }
    }

    private void setReachedEnd() {
        reachedEnd = true;
        binding.refreshLayout.a(true);
        binding.refreshLayout.h();

        hideLoadingView();
    }


    private void loadRedPackets() {
        // After the last page, a load-more request only ends the loading state and sends no query.
        if (reachedEnd) {
            binding.refreshLayout.a(true);
            binding.refreshLayout.h();
            hideLoadingView();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // The page size of 20 matches the >= 20 check in onRedPacketsLoaded that decides whether
        // more pages exist.
        map.put("limit", 20);
        map.put("fromId", lastId);
        map.put("official", false);
        map.put("isNft", isNft);
        map.put("modes", "0,1,2");
        // Only the statuses filter depends on showHidden; the other parameters are fixed apart
        // from fromId and isNft.
        if (!showHidden) {
            map.put("statuses", "1,2");
        } else {
            map.put("statuses", "1,2,3,4");
        }

        // The result goes to onRedPacketsLoaded and a failure goes to onLoadError. Both set
        // normalLoaded.
        new DexClient().q0(AccountStore.getAccount(getActivity()).apiKey, map)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(redPackets -> onRedPacketsLoaded(redPackets),
                        e -> onLoadError(e)
                );

    }


    private void onLoadError(Throwable throwable) {
        // Marks the normal side as loaded even on failure, so the empty-view check and the
        // official merge can proceed. appendItems(null) still clears page 0 and shows any
        // officials.
        normalLoaded = true;
        appendItems(null);
        hideLoadingView();
        binding.refreshLayout.h();
        binding.refreshLayout.x();
    }


    public final void onRedPacketsLoaded(BaseResponseV3<GetRedPacketsResponse> redPacketsResponse) {

        // Set before appendItems, so updateListView and a later official merge see this side as
        // done.
        normalLoaded = true;
        hideLoadingView();
        binding.refreshLayout.h();
        binding.refreshLayout.x();

        if (redPacketsResponse != null && ResponseUtils.isSuccess(redPacketsResponse.getResultInfo())) {

            totalNum = redPacketsResponse.getData().totalNum;
            Log.i("QuanolioWallet", "getRedPacketsResponse response ok");
            appendItems(redPacketsResponse.getData().list);

            // A full page means more may follow. For example, 20 items whose last id is 517 make
            // the next fromId 517, while 13 items or a null list mark the end.
            if (redPacketsResponse.getData().list != null && redPacketsResponse.getData().list.size() >= 20) {
                lastId = redPacketsResponse.getData().list.get(redPacketsResponse.getData().list.size() - 1).id;
            } else {
                setReachedEnd();
            }


        } else {
            Log.i("QuanolioWallet", "getRedPacketsResponse http error");

            // A server error leaves lastId unchanged, and appendItems(null) still shows the
            // officials on page 0.
            appendItems(null);
        }
    }


    private void scrollToTop(View view) {
        binding.recyclerView.smoothScrollToPosition(0);
        // Hides the button until scrolling passes the threshold in the scroll listener again.
        binding.imageView.setVisibility(View.GONE);
    }


    private void onToggleClick(View view) {
        // Repeated taps within the guard's window are dropped, so one tap flips the filter once.
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        if (showHidden) {
            showHidden = false;
            headBinding.icon.setImageResource(R.drawable.hv4_ic_condition_show);
            headBinding.text.setText(AppResources.getString(R.string.red_packet_hide_empty));
        } else {
            showHidden = true;
            headBinding.icon.setImageResource(R.drawable.hv4_ic_condition_hidden);
            headBinding.text.setText(AppResources.getString(R.string.red_packet_show_empty));
        }

        // Each mode has its own key, so the NFT and normal lists keep separate settings. initView
        // reads the same keys.
        WalletPrefsStore.writeValue(getActivity(), isNft ? "RED_PACKET_SHOW_HIDE_NFT" : "quanolio:RED_PACKET_SHOW_HIDE", showHidden);

        showLoading();

        // The statuses filter changed, so both lists reload from the first page.
        refreshList();
    }

    private void onToggleIconClick(View view) {
        // Forwards the tap to the text view, so both header views share one guard and one toggle
        // path.
        headBinding.text.callOnClick();
    }

    @Override
    public void initView() {

        if (getArguments() != null) {
            isNft = getArguments().getBoolean("isNft");
        }

        // Falls back to FALSE when nothing has been stored for this mode.
        showHidden = (Boolean) WalletPrefsStore.readValue(getActivity(), isNft ? "RED_PACKET_SHOW_HIDE_NFT" : "quanolio:RED_PACKET_SHOW_HIDE", Boolean.FALSE);

        receivedHashes = WalletPrefsStore.readObjectList(getActivity(), "quanolio:red_packet_received", String.class);

        // Inflated with no parent, because initData adds it as the adapter header.
        headBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.head_red_packet_main, null, false);


    }

    @Override
    public void initListener() {

        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(LoadMoreRefreshLayout refresh) {
                refreshList();
                // Rereads the stored hashes, so the next markReceived sees packets opened
                // elsewhere.
                receivedHashes = WalletPrefsStore.readObjectList(getActivity(), "quanolio:red_packet_received", String.class);
                binding.refreshLayout.a(false);
                binding.refreshLayout.e(true);
                RedPacketUserInfoStore.getInstance(APP.getInstance()).g();
            }
        });
        binding.refreshLayout.R(new PullUpLoadListener() {
            @Override
            public void a(LoadMoreRefreshLayout refresh) {
                pageIndex++;
                // A later page never merges officials, so appendItems must not wait for that side.
                // Clearing normalLoaded keeps the empty view hidden until this page answers.
                officialLoaded = true; //don't need to wait for official
                normalLoaded = false;
                loadRedPackets();
            }
        });

        binding.emptyLayout.emptyText.setText(AppResources.getString(R.string.empty_list_red_packet));

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // The back-to-top button appears once the first visible position passes 6.
                // Positions here count the header row too.
                if (firstVisibleItemPosition > 6) {
                    binding.imageView.setVisibility(View.VISIBLE);
                } else {
                    binding.imageView.setVisibility(View.GONE);
                }

            }
        });

        binding.imageView.setOnClickListener(view -> scrollToTop(view));


        // Matches the header to the stored setting read in initView.
        if (showHidden) {
            headBinding.icon.setImageResource(R.drawable.hv4_ic_condition_hidden);
            headBinding.text.setText(AppResources.getString(R.string.red_packet_show_empty));
        } else {
            headBinding.icon.setImageResource(R.drawable.hv4_ic_condition_show);
            headBinding.text.setText(AppResources.getString(R.string.red_packet_hide_empty));
        }

        headBinding.text.setOnClickListener(view -> onToggleClick(view));
        headBinding.icon.setOnClickListener(view -> onToggleIconClick(view));
    }


    public final void loadOfficialRedPackets() {
        // Officials come from one query with no fromId. refreshList clears reachedEnd before
        // calling here, so this check only blocks calls made after the end was reached without a
        // refresh.
        if (reachedEnd) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        map.put("official", true);
        map.put("isNft", isNft);
        map.put("modes", "0,1,2");
        if (!showHidden) {
            map.put("statuses", "1,2");
        } else {
            map.put("statuses", "1,2,3,4");
        }

        new DexClient().q0(AccountStore.getAccount(getActivity()).apiKey, map)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(redPackets -> onOfficialLoaded(redPackets),
                        e -> onOfficialLoadError(e)
                );

    }

    public final void onOfficialLoaded(BaseResponseV3<GetRedPacketsResponse> redPacketsResponse) {

        // Set even when the response failed, so the normal side and the empty view are not left
        // waiting.
        officialLoaded = true;

        hideLoadingView();

        if (redPacketsResponse != null && ResponseUtils.isSuccess(redPacketsResponse.getResultInfo())) {

            appendOfficialItems(redPacketsResponse.getData().list);

            if (redPacketsResponse.getData().list != null) {
                redPacketsResponse.getData().list.size();
            }


        } else {
            Log.i("QuanolioWallet", "getRedPacketsResponse http error");

            appendOfficialItems(null);
        }
    }

    public final void onOfficialLoadError(Throwable throwable) {
        // A thrown error still marks the official side done and merges an empty list, so a
        // finished normal response can settle the view.
        officialLoaded = true;
        appendOfficialItems(null);
    }
}
