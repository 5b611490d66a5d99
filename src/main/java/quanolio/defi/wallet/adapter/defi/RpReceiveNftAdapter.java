/*
 * Binds rows of received claims where each row can be an NFT or a token packet, then colors and
 * labels the claim status. The first half fills the image, the name and, for tokens, the amount.
 * The second half depends on two flags set through setters. claimMode shows j, hides f and may
 * swap the time in g for a deadline, while detailMode picks between a time-first unclaimed, frozen
 * or received view and a plain status view. tokenManager has to be set before token rows bind.
 */
package quanolio.defi.wallet.adapter.defi;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.RedPacketKinds;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SharedTokenManager;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterRpBinding;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketReceiveResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.NftCache;

public class RpReceiveNftAdapter extends BaseRecyleViewAdapter<GetRedPacketReceiveResponse.ClaimItemData, AdapterRpBinding, BaseViewHolder> {

    /**
     * Both flags default to false, which selects the plain status view with no j and the relative
     * claim time in g.
     */
    public boolean detailMode = false;
    public boolean claimMode = false;

    public void setDetailMode(boolean detailMode) {
        this.detailMode = detailMode;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setTokenManager(SharedTokenManager tokenManager) {
        this.tokenManager = tokenManager;
    }

    public SharedTokenManager tokenManager;
    public Context context;

    public RpReceiveNftAdapter(int layoutResId, @Nullable List<GetRedPacketReceiveResponse.ClaimItemData> data) {
        super(layoutResId, data);
    }

    @Override
    public void convertBinding(AdapterRpBinding binding,
                        GetRedPacketReceiveResponse.ClaimItemData itemData, BaseViewHolder helper, List payloads) {

        // Stays null for NFT rows; the OPENED branch in detail mode checks isNft first, so the
        // null token there only matters for token rows.
        Token token = null;
        // NFT rows do not set d in this branch; d is filled later by the detail or plain status
        // branch.
        if (itemData.luckyToken.isNft) {
            binding.b.setVisibility(View.GONE);
            binding.c.setVisibility(View.VISIBLE);
            if (itemData.luckyToken.nftTokenInfo != null && itemData.luckyToken.nftTokenInfo.metadata != null && itemData.luckyToken.nftTokenInfo.metadata.base != null) {
                binding.h.setText(itemData.luckyToken.nftTokenInfo.metadata.base.getNameShow());
                String image = NftCache.getImageUrl(itemData.luckyToken.nftTokenInfo.metadata, 240);
                if (TextChecks.isNotEmpty(image)) {
                    com.bumptech.glide.a.u(context).v(AppResources.resolveIpfsUrl(image)).Y(R.mipmap.nft_default).h(R.mipmap.nft_default).f().A0(binding.c);
                } else {
                    binding.c.setImageDrawable(AppResources.getDrawable(R.mipmap.nft_default));
                }
            } else {
                binding.h.setText("");
                binding.c.setImageDrawable(AppResources.getDrawable(R.mipmap.nft_default));
            }
        } else {
            token = tokenManager.u(itemData.luckyToken.tokenId);
            binding.b.setVisibility(View.VISIBLE);
            binding.c.setVisibility(View.GONE);

            if (token != null) {
                AppResources.setTokenIcon(context, binding.b, token.getSymbol());
                binding.h.setText(token.getSymbol());
                binding.d.setText(Amounts.formatAmount(tokenManager.p(token.getDecimals(), itemData.claim.amount), token.getPrecision()) + " " + token.getSymbol());
            } else {
                binding.b.setImageResource(R.mipmap.nft_default);
                binding.h.setText("");
                binding.d.setText("--");
            }
        }

        // g starts with the relative claim time, and claimMode may overwrite it just below.
        binding.g.setText(DateFormatUtils.getRelativeTime(itemData.claim.createdAt, context));
        if (claimMode) {
            binding.j.setVisibility(View.VISIBLE);
            binding.f.setVisibility(View.GONE);
            // Before validUntil by the device clock, g shows the packet's deadline as MM/dd
            // HH:mm:ss after a full-width colon. After that point, only NOT_OPENED claims show
            // their own expireTime, and other statuses keep the relative time.
            if (System.currentTimeMillis() < itemData.luckyToken.validUntil) {
                binding.g.setText(AppResources.getString(R.string.text_valid_until) + "：" + DateFormatUtils.formatWithPattern(itemData.luckyToken.validUntil, "MM/dd HH:mm:ss"));
            } else if ("NOT_OPENED".equalsIgnoreCase(itemData.claim.status)) {
                binding.g.setText(AppResources.getString(R.string.text_expired_until) + "：" + DateFormatUtils.formatWithPattern(itemData.claim.expireTime, "MM/dd HH:mm:ss"));
            }
        } else if (RedPacketKinds.isExclusive(itemData.luckyToken.type)) {
            binding.e.setVisibility(View.VISIBLE);
        } else {
            binding.e.setVisibility(View.GONE);
        }

        // Detail mode checks time before status, so any claim before validUntil counts as
        // unclaimed with d '--', whatever its status. Past that point, EXPIRED shows freeze,
        // NOT_OPENED shows unclaimed and OPENED shows received with the amount. Other statuses
        // leave f and d unchanged. E.g. validUntil 2000, time 1500 and status OPENED show
        // unclaimed.
        if (detailMode) {
            if (System.currentTimeMillis() < itemData.luckyToken.validUntil) {
                binding.f.setTextColor(AppResources.getColor(R.color.red));
                binding.f.setText(AppResources.getString(R.string.text_unclaimed));
                // j is only styled in claimMode, where it was made visible above: red_light here,
                // before validUntil, and red_disabled for a lapsed NOT_OPENED claim.
                if (claimMode) {
                    binding.j.setText(AppResources.getString(R.string.text_unclaimed));
                    binding.j.setBackgroundColor(AppResources.getColor(R.color.red_light));
                }
                binding.d.setText("--");
            } else if ("EXPIRED".equalsIgnoreCase(itemData.claim.status)) {
                binding.f.setTextColor(AppResources.getColor(R.color.red));
                binding.f.setText(AppResources.getString(R.string.text_freeze));
                binding.d.setText("--");
            } else if ("NOT_OPENED".equalsIgnoreCase(itemData.claim.status)) {
                binding.f.setTextColor(AppResources.getColor(R.color.red));
                binding.f.setText(AppResources.getString(R.string.text_unclaimed));
                if (claimMode) {
                    binding.j.setText(AppResources.getString(R.string.text_unclaimed));
                    binding.j.setBackgroundColor(AppResources.getColor(R.color.red_disabled));
                }
                binding.d.setText("--");
            } else if ("OPENED".equalsIgnoreCase(itemData.claim.status)) {
                binding.f.setTextColor(AppResources.getColor(R.color.red));
                binding.f.setText(AppResources.getString(R.string.text_received));
                // NFT claims show the raw amount string; token claims reuse the Token from the
                // first half, or show '--' if it was not found.
                if (itemData.luckyToken.isNft) {
                    binding.d.setText(itemData.claim.amount);
                } else if (token != null) {
                    binding.d.setText(Amounts.formatAmount(tokenManager.p(token.getDecimals(), itemData.claim.amount), token.getPrecision()) + " " + token.getSymbol());
                } else {
                    binding.d.setText("--");
                }
            }
        } else {

            // In the plain view, the tip color and raw claim amount are applied first, then a
            // matched status overrides the color and text. Matching ignores case, so 'claimed'
            // matches CLAIMED, and an unmatched status leaves f's text from an earlier bind.
            binding.f.setTextColor(AppResources.getColor(R.color.color_text_tips));
            binding.d.setText(itemData.claim.amount);

            if ("WAITING_CLAIM".equalsIgnoreCase(itemData.claim.status)) {
                binding.f.setTextColor(AppResources.getColor(R.color.red_disabled));
                binding.f.setText(AppResources.getString(R.string.text_open));
            } else if ("CLAIMING".equalsIgnoreCase(itemData.claim.status)) {
                binding.f.setTextColor(AppResources.getColor(R.color.red));
                binding.f.setText(AppResources.getString(R.string.text_opening));
            } else if ("CLAIMED".equalsIgnoreCase(itemData.claim.status)) {
                binding.f.setTextColor(AppResources.getColor(R.color.red));
                binding.f.setText(AppResources.getString(R.string.text_opened));
            } else if ("EXPIRED".equalsIgnoreCase(itemData.claim.status)) {
                binding.f.setTextColor(AppResources.getColor(R.color.red));
                binding.f.setText(AppResources.getString(R.string.text_freeze));
            }

            // Blind-box packets get R.mipmap.verified on the right of h and others have it
            // cleared, but only in the plain view.
            if (RedPacketKinds.isBlindBox(itemData.luckyToken.type)) {
                binding.h.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.verified, 0);
            } else {
                binding.h.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }


    /**
     * Only stored; it is read on the next bind of each row.
     */
    public void setClaimMode(boolean claimMode) {
        this.claimMode = claimMode;
    }
}
