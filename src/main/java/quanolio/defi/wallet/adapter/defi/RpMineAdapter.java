/*
 * Binds rows of sent red packets: sender or status text in g and f, a kind label in h, and in d
 * either the NFT total or a formatted token amount, with the NFT image in a. showSender and
 * nftMode are plain flags read on each bind. Non-NFT rows dereference tokenManager, so
 * setTokenManager has to be called before they bind.
 */
package quanolio.defi.wallet.adapter.defi;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.RedPacketKinds;
import com.walletconnect.Amounts;
import com.walletconnect.AppImageRequest;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.ServerClock;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketActivity;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterRpMineBinding;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.NftCache;

public class RpMineAdapter extends BaseRecyleViewAdapter<GetRedPacketsResponse.RedPacketsData, AdapterRpMineBinding, BaseViewHolder> {

    public SharedTokenManager tokenManager;
    public boolean nftMode;
    /**
     * Defaults to true, so rows show the sender's ENS and creation time until setShowSender(false)
     * is called.
     */
    public boolean showSender = true;

    public RpMineAdapter(int layoutResId, @Nullable List<GetRedPacketsResponse.RedPacketsData> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(AdapterRpMineBinding binding,
                        GetRedPacketsResponse.RedPacketsData item, BaseViewHolder helper, List payloads) {

        if (showSender) {
            binding.g.setText(item.sender.ens);
            binding.f.setText(DateFormatUtils.getRelativeTime(item.createdAt, cachedContext));
        } else {
            // In the status branch, f first gets the relative start time, which is replaced by the
            // start time plus the begin text for packets not yet started. g checks not started,
            // then past validUntil, then remainCount. E.g. a started, unexpired packet with
            // remainCount 0 shows expired.
            binding.f.setText(DateFormatUtils.getRelativeTime(item.validSince, helper.itemView.getContext()));
            if (item.validSince > ServerClock.currentTimeMillis()) {
                binding.g.setText(AppResources.getString(R.string.text_not_start));
                binding.f.setText(DateFormatUtils.formatDateMinute(item.validSince) + " " + AppResources.getString(R.string.text_begin));
            } else if (item.validUntil < ServerClock.currentTimeMillis()) {
                binding.g.setText(AppResources.getString(R.string.text_expired));
            } else if (item.tokenAmount.remainCount != 0) {
                binding.g.setText(AppResources.getString(R.string.text_hurry_up));
            } else {
                binding.g.setText(AppResources.getString(R.string.text_expired));
            }
        }
        // h is built in two steps. First the kind text is set: isLucky gives text_standard_random,
        // isRelay gives text_lucky_red_packet, and anything else gets the normal text. Then a '-'
        // and the random or fixed text are appended, and that append depends on the set just
        // before it.
        if (RedPacketKinds.isLucky(item.type)) {
            binding.h.setText(AppResources.getString(R.string.text_standard_random));
        } else if (RedPacketKinds.isRelay(item.type)) {
            binding.h.setText(AppResources.getString(R.string.text_lucky_red_packet));
        } else {
            binding.h.setText(AppResources.getString(R.string.text_normal_red_packet));
        }
        if (RedPacketKinds.isRandomSplit(item.type)) {
            binding.h.append("-" + AppResources.getString(R.string.text_random));
        } else {
            binding.h.append("-" + AppResources.getString(R.string.text_fixed));
        }
        if (nftMode) {
            binding.a.setVisibility(View.VISIBLE);
            if (item.nftTokenInfo != null && item.nftTokenInfo.metadata != null && item.nftTokenInfo.metadata.base != null) {
                // NFT rows put RedPacketActivity.separator before the raw totalAmount; missing
                // metadata gives '--' and the default drawable.
                binding.d.setText(RedPacketActivity.separator + item.tokenAmount.totalAmount);
                String image = NftCache.getImageUrl(item.nftTokenInfo.metadata, 240);
                // Only a non-empty URL, passed through resolveIpfsUrl, starts the image request
                // for a.
                if (TextChecks.isNotEmpty(image)) {
                    ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) com.bumptech.glide.a.u(cachedContext).v(AppResources.resolveIpfsUrl(image)).Y(R.mipmap.nft_default)).h(R.mipmap.nft_default)).f()).A0(binding.a);
                } else {
                    binding.a.setImageDrawable(AppResources.getDrawable(R.mipmap.nft_default));
                }
            } else {
                binding.d.setText("--");
                binding.a.setImageDrawable(AppResources.getDrawable(R.mipmap.nft_default));
            }
        } else {
            Token token = tokenManager.u(item.tokenId);
            // A missing Token shows '--'. Otherwise totalAmount goes through tokenManager.p with
            // the decimals and is formatted to the precision, with the symbol after it.
            if (token != null) {
                binding.d.setText(Amounts.formatAmount(tokenManager.p(token.getDecimals(), item.tokenAmount.totalAmount), token.getPrecision()) + " " + token.getSymbol());
            } else {
                binding.d.setText("--");
            }
        }
    }

    /**
     * The setters only store the flag; rows already bound keep their old look until they are bound
     * again.
     */
    public void setNftMode(boolean nftMode) {
        this.nftMode = nftMode;
    }

    public void setShowSender(boolean showSender) {
        this.showSender = showSender;
    }

    public void setTokenManager(SharedTokenManager tokenManager) {
        this.tokenManager = tokenManager;
    }
}
