/*
 * Binds one red packet per row, showing either an NFT thumbnail or a token icon, how many shares
 * have been taken out of the total, and a label for the packet type. NFT rows show binding.c and
 * hide binding.b, and token rows do the reverse. Both kinds write binding.e, so a reused row does
 * not keep the other kind's image or name. setTokenManager must be called before any token row is
 * bound.
 */
package quanolio.defi.wallet.adapter.defi;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.RedPacketKinds;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SharedTokenManager;

import java.math.BigInteger;
import java.util.List;

import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterRpExclusiveBinding;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import com.walletconnect.NftCache;

public class RpExclusiveAdapter extends BaseRecyleViewAdapter<GetRedPacketsResponse.RedPacketsData, AdapterRpExclusiveBinding, BaseViewHolder> {

    public SharedTokenManager tokenManager;

    public RpExclusiveAdapter(int layoutResId, @Nullable List<GetRedPacketsResponse.RedPacketsData> data) {
        super(layoutResId, data);

    }

    public void setTokenManager(SharedTokenManager tokenManager) {
        this.tokenManager = tokenManager;
    }

    @Override
    public void bindItem(AdapterRpExclusiveBinding binding, GetRedPacketsResponse.RedPacketsData item, BaseViewHolder helper, List payloads) {
        if (item.isNft) {
            binding.b.setVisibility(View.GONE);
            binding.c.setVisibility(View.VISIBLE);
            if (item.nftTokenInfo != null && item.nftTokenInfo.metadata != null && item.nftTokenInfo.metadata.base != null) {
                binding.e.setText(item.nftTokenInfo.metadata.base.getNameShow());
                // The image URL is requested at 240 for the thumbnail. When it fails TextChecks.isNotEmpty, the
                // drawable 2131231517 is shown directly.
                String imageUrl = NftCache.getImageUrl(item.nftTokenInfo.metadata, 240);
                if (TextChecks.isNotEmpty(imageUrl)) {
                    var reqBuilder = com.bumptech.glide.a.u(cachedContext)
                            .v(AppResources.resolveIpfsUrl(imageUrl))
                            .Y(2131231517)
                            .h(2131231517)
                            .f();
                    reqBuilder.A0(binding.c);
                } else {
                    binding.c.setImageDrawable(AppResources.getDrawable(2131231517));
                }
            } else {
                // Missing tokenInfo, metadata or base clears the name and shows drawable
                // 2131231517.
                binding.e.setText("");
                binding.c.setImageDrawable(AppResources.getDrawable(2131231517));
            }

        } else {
            // tokenId is looked up on every bind; a null result shows drawable 2131231517 and an
            // empty name.
            Token token = tokenManager.u(item.tokenId);
            binding.b.setVisibility(View.VISIBLE);
            binding.c.setVisibility(View.GONE);
            if (token != null) {
                AppResources.setTokenIcon(cachedContext, binding.b, token.getSymbol());
                binding.e.setText(token.getSymbol());
            } else {
                binding.b.setImageResource(2131231517);
                binding.e.setText("");
            }
        }

        // Both counts pass through String and BigInteger before subtracting; for example,
        // totalCount 10 and remainTargetCount 3 show "7/10".
        BigInteger totalCount = new BigInteger(String.valueOf(item.tokenAmount.totalCount));
        BigInteger restCount = new BigInteger(String.valueOf(item.tokenAmount.remainTargetCount));
        binding.d.setText(totalCount.subtract(restCount).toString() + "/" + item.tokenAmount.totalCount);
        // Blind box rows get an empty label, while relay and average rows get strings 2131887507
        // and 2131887606; any other type leaves binding.f as it was.
        if (RedPacketKinds.isBlindBox(item.type)) {
            binding.f.setText("");
        } else if (RedPacketKinds.isRelay(item.type)) {
            binding.f.setText(AppResources.getString(2131887507));
        } else if (RedPacketKinds.isAverage(item.type)) {
            binding.f.setText(AppResources.getString(2131887606));
        }
        // The end drawable is cleared on every row that is not a blind box, so a reused holder
        // drops one it showed before.
        if (RedPacketKinds.isBlindBox(item.type)) {
            binding.e.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231294, 0);
        } else {
            binding.e.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
