/*
 * Lists received NFT red packets fetched with isNft true and statuses "0". Each row has an open
 * button that leads to RedPacketClaimActivity. Rows are drawn by an inline BaseQuickAdapter over
 * item_rp_receive. requestClaims fetches 20 items per pageIndex, and onRequestSuccess replaces the
 * adapter's data on page 0 and appends on later pages. A short page sets noMoreData, and
 * onLoadingShown resets paging for pull-to-refresh and for the RedPacketNftClaimSuccess and
 * RedPacketBlindBoxOpenSuccess events.
 */
package quanolio.defi.wallet.fragment.defi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.RedPacketKinds;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.AppResources;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.TextChecks;
import com.walletconnect.DexClient;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.JsonConverter;

import java.util.HashMap;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketClaimActivity;
import quanolio.defi.wallet.databinding.FragmentRedPacketNftClaimBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketReceiveResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketsResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountStore;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.NftCache;
import com.walletconnect.SchedulerProvider;

public class RedPacketNftClaimFragment extends BaseFragment {

    public BaseQuickAdapter<GetRedPacketReceiveResponse.ClaimItemData, BaseViewHolder> adapter;
    public FragmentRedPacketNftClaimBinding binding;
    /**
     * A long, so the offset pageIndex * 20 is a long too. Page 1 asks from offset 20.
     */
    public long pageIndex = 0;
    /**
     * Set by a page shorter than 20. While true, requestClaims returns without a request until
     * onLoadingShown clears it.
     */
    public boolean noMoreData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == binding)
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_red_packet_nft_claim, container, false);
        // The subscriber lives until onDestroy while the view may be recreated, so registration is
        // skipped when it is already in place.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventBusType) {
        if (eventBusType == null) return;
        // A claim or a blind-box opening reloads the list from page 0.
        if (eventBusType.type == EventBusType.RedPacketNftClaimSuccess
                || eventBusType.type == EventBusType.RedPacketBlindBoxOpenSuccess) {
            onLoadingShown();
        }
    }

    @Override
    public void initData() {
        binding.list.setLayoutManager(new LinearLayoutManager(getActivity()));

        (adapter = new BaseQuickAdapter<GetRedPacketReceiveResponse.ClaimItemData, BaseViewHolder>(R.layout.item_rp_receive) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, GetRedPacketReceiveResponse.ClaimItemData item) {
                // Each row shows the token image and hides the packet image, because every request
                // here asks for NFT items only.
                helper.setGone(R.id.imageView_token, false);
                helper.setGone(R.id.circleImageView_Packet, true);

                GetRedPacketsResponse.NftTokenInfo nftTokenInfo = item.luckyToken.nftTokenInfo;
                // The name and image are filled only when metadata.base is present. Otherwise the
                // name is blanked and the default NFT image is used. The remote image loads only
                // when TextChecks.isNotEmpty accepts the URL.
                if (nftTokenInfo != null
                        && nftTokenInfo.metadata != null
                        && nftTokenInfo.metadata.base != null) {

                    helper.setText(R.id.tv_token_name, nftTokenInfo.metadata.base.getNameShow());
                    String imageUrl = NftCache.getImageUrl(item.luckyToken.nftTokenInfo.metadata, 240);
                    if (TextChecks.isNotEmpty(imageUrl))
                        com.bumptech.glide.a.u(this.getContext())
                                .load(AppResources.resolveIpfsUrl(imageUrl))
                                .f()
                                .Y(R.drawable.ic_default_nft)
                                .A0((ImageView) helper.getView(R.id.imageView_token));
                } else {
                    helper.setText(R.id.tv_token_name, "");
                    com.bumptech.glide.a.u(this.getContext())
                            .load(R.drawable.ic_default_nft)
                            .f()
                            .A0((ImageView) helper.getView(R.id.imageView_token));
                }

                // The amount is shown as the claim stores it. The expiry is formatted with MM/dd
                // HH:mm:ss after the string_expire_in label and a full-width colon.
                helper.setText(R.id.tv_ledger_amount, item.claim.amount);
                String ts = DateFormatUtils.formatWithPattern(item.claim.expireTime, "MM/dd HH:mm:ss");
                helper.setText(R.id.tv_rp_msg, AppResources.getString(R.string.string_expire_in) + "：" + ts);

                // Both branches set the compound drawables because rows are reused. Without the
                // reset, a blind-box flag could stay on a non-blind-box row.
                if (RedPacketKinds.isBlindBox(item.luckyToken.type)) {
                    ((TextView) helper.getView(R.id.tv_token_name)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.nft_flag_white, 0);
                } else {
                    ((TextView) helper.getView(R.id.tv_token_name)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                // Unlike the blind-box list, the open button is shown on every row whatever the
                // claim status.
                helper.setVisible(R.id.btn_open_blind_box, true);
            }
        }).addChildClickViewIds(R.id.btn_open_blind_box);

        binding.list.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_open_blind_box:
                        // Everything the claim screen needs is passed through: hash, tokenId,
                        // amount, the NFT info in its JsonConverter.toJson form, and serialNo.
                        GetRedPacketReceiveResponse.ClaimItemData redPacketReceives = (GetRedPacketReceiveResponse.ClaimItemData) RedPacketNftClaimFragment.this.adapter.getItem(position);
                        if (redPacketReceives != null) {
                            getToaster().d("hash", redPacketReceives.luckyToken.hash);
                            getToaster().b("tokenId", redPacketReceives.luckyToken.tokenId);
                            getToaster().d("amount", redPacketReceives.claim.amount);
                            getToaster().d("nftTokenInfo", JsonConverter.toJson(redPacketReceives.luckyToken.nftTokenInfo));
                            getToaster().b("serialNo", redPacketReceives.claim.serialNo);
                            getToaster().j(RedPacketClaimActivity.class);
                        }
                        break;
                }
            }
        });

        // The first page is requested once the adapter and its child listener are set.
        requestClaims();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(@NonNull LoadMoreRefreshLayout refreshLayout) {
                RedPacketNftClaimFragment.this.onLoadingShown();
            }
        });
        binding.refreshLayout.R(new PullUpLoadListener() {
            @Override
            public void a(@NonNull LoadMoreRefreshLayout refreshLayout) {
                // pageIndex is advanced before the request, and the error lambda in requestClaims
                // steps it back so a retry uses the same offset.
                pageIndex++;
                RedPacketNftClaimFragment.this.requestClaims();
            }
        });

        binding.incEmpty.tip.setText(AppResources.getString(R.string.text_hint_empty));
    }

    private void requestClaims() {
        Account account = AccountStore.getAccount(APP.getInstance());
        // An invalid account ends the call with no request.
        if (!AccountStore.isValid(account)) {
            binding.refreshLayout.x();
            return;
        }

        // Once the last page has been seen, pull-ups return here without a request.
        if (noMoreData) {
            binding.refreshLayout.h();
            binding.refreshLayout.a(true);
            return;
        }


        // Only offset varies between calls. isNft and statuses are fixed, so this list never shows
        // other kinds or statuses.
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", account.accountId);
        params.put("limit", 20);
        params.put("offset", pageIndex * 20);
        params.put("isNft", true);
        params.put("statuses", "0");

        new DexClient().m0(AccountStore.getAccount(getActivity()).apiKey, params).I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> onRequestSuccess(response), throwable -> {
                    onRequestError(throwable);
                    binding.refreshLayout.x();
                    binding.refreshLayout.h();
                    if (pageIndex > 0) pageIndex--;
                });
    }

    @Override
    public void onLoadingShown() {
        binding.refreshLayout.a(false);
        binding.refreshLayout.e(true);
        // pageIndex and noMoreData are reset before requestClaims, so the reload gets past the
        // noMoreData guard.
        pageIndex = 0;
        noMoreData = false;
        requestClaims();
    }

    public final void onRequestSuccess(BaseResponseV3<GetRedPacketReceiveResponse> getHeroCardsResponse) {
        // Responses that ActivityStatusUtils.isResponseSuccess rejects are ignored here.
        if (ActivityStatusUtils.isResponseSuccess(getHeroCardsResponse)) {
            binding.refreshLayout.x();
            binding.refreshLayout.h();
            // Page 0 replaces the adapter's data with setNewInstance, and later pages append with
            // addData.
            if (pageIndex == 0) {
                adapter.setNewInstance(getHeroCardsResponse.getData().list);
            } else {
                adapter.addData(getHeroCardsResponse.getData().list);
            }
            // Fewer than 20 items, for example 7, marks the last page.
            if (getHeroCardsResponse.getData().list.size() < 20) {
                noMoreData = true;
            }

            // The adapter has no header or footer here, so getItemCount() == 0 means no data rows.
            binding.incEmpty.emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    public static void onRequestError(Throwable e) {

    }
}
