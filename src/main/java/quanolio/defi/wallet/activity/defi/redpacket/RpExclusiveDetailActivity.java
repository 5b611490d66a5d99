/*
 * Loads one exclusive red packet by the hash passed in the intent and fills a detail screen with
 * its type title, amount, counts, validity times and memo. bindLayout reads hash, initOther calls
 * loadDetail, and handleDetail stores the response in detail. The send and targets handlers read
 * that field and do nothing while it is still null. A rejected or errored request shows a
 * server-error toast and closes the screen. From here the user can forward the packet to
 * RPSendExclusiveActivity or view its targets in RpExclusiveTargetsActivity.
 */
package quanolio.defi.wallet.activity.defi.redpacket;

import android.graphics.Paint;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.walletconnect.RedPacketKinds;
import com.walletconnect.Amounts;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SubscriptionList;
import com.walletconnect.DexClient;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityExclusiveRpDetailBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketDetailData;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import com.walletconnect.AccountStore;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.NftCache;
import com.walletconnect.ResponseUtils;
import com.walletconnect.SchedulerProvider;

public class RpExclusiveDetailActivity extends BaseActivity {
    public ActivityExclusiveRpDetailBinding binding;

    public String hash;
    public GetRedPacketDetailData detail;

    public SubscriptionList subscriptions = new SubscriptionList();

    private void onCloseClick(View v) {
        closeActivity();
    }

    /**
     * Guarded against double taps and against detail not yet loaded. It passes these values to
     * RPSendExclusiveActivity: scope -1, the hash, the remaining target count as max, a title
     * chosen from the packet type, and the current targets. It then finishes, so back navigation
     * does not return here.
     */
    private void onSendClick(View v) {
        if (DoubleTapGuard.isFastClick() || detail == null) {
            return;
        }
        getRouter().putInt("scope", -1);
        getRouter().putString("hash", hash);
        getRouter().putInt("max", detail.luckyToken.tokenAmount.remainTargetCount);
        getRouter().putString("title", RedPacketKinds.getExclusiveTitle(detail.luckyToken.type));
        getRouter().putList("targets", detail.targets);
        getRouter().open(RPSendExclusiveActivity.class);
        finish();
    }

    /**
     * Hands over a copy of the targets under the "targets" key that RpExclusiveTargetsActivity
     * reads with getStringArrayListExtra. The copy is an ArrayList, the type that read returns.
     */
    private void onTargetsClick(View v) {
        if (DoubleTapGuard.isFastClick(v.getId())) {
            return;
        }
        if (detail != null) {
            getRouter().putList("targets", new ArrayList<>(detail.targets));
            getRouter().openWithResult(RpExclusiveTargetsActivity.class);
        }
    }

    /**
     * Finishes with slide_bottom_out as the exit animation and no enter animation.
     */
    private void closeActivity() {
        finish();
        overridePendingTransition(0, R.anim.slide_bottom_out);
    }

    /**
     * The query carries the account's accountId plus the packet hash. The account's apiKey is
     * passed separately to n0, and outcomes are routed to handleDetail and handleDetailError.
     */
    private void loadDetail() {
        Map<String,Object> queries = new HashMap<>();
        queries.put("accountId",AccountStore.getAccount(APP.getInstance()).accountId);
        queries.put("hash",hash);

        DexClient client = new DexClient();
        client.n0(AccountStore.getAccount(APP.getInstance()).apiKey, queries)
                .I(IoScheduler.io()).v(SchedulerProvider.getScheduler())
                .E(response -> handleDetail(response), error -> handleDetailError(error));
    }

    public final void handleDetail(BaseResponseV3 resp) {
        // Only a result accepted by ResponseUtils.isSuccess fills detail. Anything else shows a server error and
        // closes.
        if (resp!=null && ResponseUtils.isSuccess(resp.getResultInfo())) {
            detail = (GetRedPacketDetailData)resp.getData();
            // The title comes from the first match among relay, average and blind box; a type
            // matching none keeps the layout's default title. Only blind-box packets reveal the
            // gift row, filled with tokenAmount.giftCount.
            if (RedPacketKinds.isRelay(detail.luckyToken.type)) {
                binding.titleView.setTitle(AppResources.getString(R.string.redpacket_jingqiang_title));
            }
            else if (RedPacketKinds.isAverage(detail.luckyToken.type)) {
                binding.titleView.setTitle(AppResources.getString(R.string.redpacket_equal_title));
            }
            else if (RedPacketKinds.isBlindBox(detail.luckyToken.type)) {
                binding.titleView.setTitle(AppResources.getString(R.string.redpacket_liwu_title));
                binding.giftLayout.setVisibility(View.VISIBLE);
                binding.giftCountView.setText(String.valueOf(detail.luckyToken.tokenAmount.giftCount));
                binding.giftLabel.setText(AppResources.getString(R.string.redpacket_used_giftcount));

            }
            // NFT packets swap the token icon for the NFT image, requested with 999 and passed
            // through resolveIpfsUrl. No image is loaded if nftTokenInfo, metadata or the URL is
            // missing.
            if (detail.luckyToken.isNft) {
                binding.imageView.setVisibility(View.GONE);
                binding.nftImageView.setVisibility(View.VISIBLE);
                if(detail.luckyToken.nftTokenInfo!=null&&detail.luckyToken.nftTokenInfo.metadata!=null) {
                    String imgUrl = NftCache.getImageUrl(detail.luckyToken.nftTokenInfo.metadata,999);
                    if(TextChecks.isNotEmpty(imgUrl)){
                        imgUrl = AppResources.resolveIpfsUrl(imgUrl);
                        com.bumptech.glide.a.u(RpExclusiveDetailActivity.this).v(imgUrl).Y(R.drawable.default_token).h(R.drawable.default_token).f().A0(binding.nftImageView);
                    }
                }
                // The amount reads as the raw totalAmount plus a label. "1" selects the nft
                // string, and anything else, such as "3", selects nfts; the comparison ignores
                // case.
                binding.amountView.setText(new StringBuilder().append(detail.luckyToken.tokenAmount.totalAmount).append(" ").append(AppResources.getString(detail.luckyToken.tokenAmount.totalAmount.equalsIgnoreCase("1")?R.string.nft:R.string.nfts)).toString());
            }else {
                // Fungible amounts go through p with the token's decimals, then formatAmount at
                // the token's precision, followed by the symbol. If tokenId matches no known
                // token, the icon and amount stay as laid out.
                Token token = SharedTokenManager.getShared(APP.getInstance()).u(detail.tokenId);
                if (token != null) {
                    AppResources.setTokenIcon(this, binding.imageView, token.getSymbol());
                    binding.amountView.setText(Amounts.formatAmount(SharedTokenManager.getShared(this).p(token.getDecimals(), detail.luckyToken.tokenAmount.totalAmount), token.getPrecision()) + " " + token.getSymbol());
                }
            }


            binding.totalCountView.setText(String.valueOf(detail.luckyToken.tokenAmount.totalCount));
            // Both validity bounds use the same pattern, with HH giving a 24-hour clock.
            binding.validSinceView.setText(DateFormatUtils.formatWithPattern(detail.luckyToken.validSince, "yyyy/MM/dd HH:mm"));
            binding.validUntilView.setText(DateFormatUtils.formatWithPattern(detail.luckyToken.validUntil, "yyyy/MM/dd HH:mm"));
            binding.memoView.setText(detail.luckyToken.info.memo);
        }
        else {
            AppToast.showLong(AppResources.getString(R.string.server_error));
            finish();
        }
    }

    /**
     * Any thrown error ends the same way as a rejected result: a toast, then the screen closes.
     */
    public final void handleDetailError(Throwable err) {
        AppToast.showLong(AppResources.getString(R.string.server_error));
        finish();
    }

    @Override
    public void initOther() {
        loadDetail();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_exclusive_rp_detail);
        // Read from the "hash" extra; loadDetail and onSendClick both pass it on.
        hash = getIntent().getStringExtra("hash");
    }

    @Override
    public void initView() {
        binding.titleView.setRightVisibility(View.GONE);
        binding.titleView.setLeftClickListener(view1 -> onCloseClick(view1));
    }

    @Override
    public void initData() {
        binding.actionButton.setText(AppResources.getString(R.string.redpacket_send_now));
        binding.actionButton.setSelected(true);
        binding.actionButton.setOnClickListener(view1 -> onSendClick(view1));

        binding.targetsLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.targetsLink.setOnClickListener(view1 -> onTargetsClick(view1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }
}
