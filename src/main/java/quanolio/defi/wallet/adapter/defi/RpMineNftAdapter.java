/*
 * Binds rows of sent red packets where NFT and token packets can share one list, branching per row
 * on isNft. Both branches show the claimed amount against the total. Every row then gets the
 * relative creation time in g, a status word in f and the exclusive marker e. Token rows
 * dereference tokenManager, so setTokenManager has to be called first.
 */
package quanolio.defi.wallet.adapter.defi;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.RedPacketKinds;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.ServerClock;

import java.math.BigInteger;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterRpBinding;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.NftCache;

public class RpMineNftAdapter extends BaseRecyleViewAdapter<GetRedPacketsResponse.RedPacketsData, AdapterRpBinding, BaseViewHolder> {

    public SharedTokenManager tokenManager;

    public RpMineNftAdapter(int layoutResId, @Nullable List<GetRedPacketsResponse.RedPacketsData> data) {
        super(layoutResId, data);
    }

    @Override
    public void convertBinding(AdapterRpBinding binding,
                        GetRedPacketsResponse.RedPacketsData item, BaseViewHolder helper, List payloads) {
        // b and c both get their visibility on every bind because rows are recycled: NFT rows show
        // c and hide b, and token rows do the reverse.
        if (item.isNft) {
            binding.b.setVisibility(View.GONE);
            binding.c.setVisibility(View.VISIBLE);
            // Without full metadata the name is blank and c gets the default drawable, but the
            // claimed count below is still computed. E.g. totalAmount "10" and remainAmount "3"
            // give "7/10".
            if (item.nftTokenInfo != null && item.nftTokenInfo.metadata != null && item.nftTokenInfo.metadata.base != null) {
                binding.h.setText(item.nftTokenInfo.metadata.base.getNameShow());
                String image = NftCache.getImageUrl(item.nftTokenInfo.metadata, 240);
                if (TextChecks.isNotEmpty(image)) {
                    com.bumptech.glide.a.u(cachedContext).v(AppResources.resolveIpfsUrl(image)).Y(R.mipmap.nft_default).h(R.mipmap.nft_default).f().A0(binding.c);
                } else {
                    binding.c.setImageDrawable(AppResources.getDrawable(R.mipmap.nft_default));
                }
            } else {
                binding.h.setText("");
                binding.c.setImageDrawable(AppResources.getDrawable(R.mipmap.nft_default));
            }
            // claimed count / total count
            binding.d.setText(new BigInteger(item.tokenAmount.totalAmount).subtract(new BigInteger(item.tokenAmount.remainAmount)).toString() + "/" + item.tokenAmount.totalAmount);
        } else {
            // A null Token puts the default drawable in b, a blank name in h and '--' in d.
            Token token = tokenManager.u(item.tokenId);
            binding.b.setVisibility(View.VISIBLE);
            binding.c.setVisibility(View.GONE);
            if (token != null) {
                AppResources.setTokenIcon(cachedContext, binding.b, token.getSymbol());
                binding.h.setText(token.getSymbol());
                // Claimed is totalAmount minus remainAmount, computed with BigInteger on the raw
                // strings. Claimed and total then each go through tokenManager.p with the decimals
                // and formatAmount with the precision, and the symbol follows once at the end.
                // Non-numeric amount strings make BigInteger throw NumberFormatException.
                binding.d.setText(
                        Amounts.formatAmount(
                                tokenManager.p(
                                        token.getDecimals(),
                                        new BigInteger(item.tokenAmount.totalAmount).subtract(new BigInteger(item.tokenAmount.remainAmount)).toString()), token.getPrecision()) + "/"
                                + Amounts.formatAmount(
                                tokenManager.p(
                                        token.getDecimals(),
                                        item.tokenAmount.totalAmount), token.getPrecision())
                                + " " + token.getSymbol()
                );
            } else {
                binding.b.setImageResource(R.mipmap.nft_default);
                binding.h.setText("");
                binding.d.setText("--");
            }
        }
        binding.g.setText(DateFormatUtils.getRelativeTime(item.createdAt, getContext()));
        // The checks run in order against server time: not started, then past validUntil, then a
        // non-zero remainCount gives hurry up. A started, unexpired packet with nothing left shows
        // expired. E.g. validSince 100, validUntil 900, time 500 and remainCount 0 give expired.
        if (item.validSince > ServerClock.currentTimeMillis()) {
            binding.f.setText(AppResources.getString(R.string.text_not_start));
        } else if (item.validUntil < ServerClock.currentTimeMillis()) {
            binding.f.setText(AppResources.getString(R.string.text_expired));
        } else if (item.tokenAmount.remainCount != 0) {
            binding.f.setText(AppResources.getString(R.string.text_hurry_up));
        } else {
            binding.f.setText(AppResources.getString(R.string.text_expired));
        }
        // e is set both ways so that recycled rows drop the exclusive marker.
        if (RedPacketKinds.isExclusive(item.type)) {
            binding.e.setVisibility(View.VISIBLE);
        } else {
            binding.e.setVisibility(View.GONE);
        }
    }

    public void setTokenManager(SharedTokenManager tokenManager) {
        this.tokenManager = tokenManager;
    }

}
