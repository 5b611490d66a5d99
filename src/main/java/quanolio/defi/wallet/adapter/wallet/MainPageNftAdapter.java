/*
 * Binds one NFT row for the wallet page and defines NftItem, the row data that MainPageNft2Adapter
 * also binds. bindItem fills titleText from item.title and subtitleText from the metadata name. It
 * then starts a Glide load from two NftCache URLs when the URL for key 999 is non-empty, and
 * otherwise sets drawable resource 2131231517. onViewRecycled hands the image view back to Glide.
 */
package quanolio.defi.wallet.adapter.wallet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.AppImageRequest;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterMainPageNftBinding;
import quanolio.defi.walletsdk.model.response.relay.BalanceNft;
import quanolio.defi.walletsdk.model.response.relay.NftMetaData;
import com.walletconnect.NftCache;

/**
 * NFT row showing a title, a collection name and an image from the metadata. If the metadata or
 * its name is missing, a fixed string from AppResources.getString is shown instead of the name.
 */
public class MainPageNftAdapter extends BaseRecyleViewAdapter<MainPageNftAdapter.NftItem, AdapterMainPageNftBinding, BaseViewHolder> {

    public MainPageNftAdapter(int layoutResId, @Nullable List<NftItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindItem(AdapterMainPageNftBinding binding, NftItem item, BaseViewHolder helper, List payloads) {

        binding.titleText.setText(item.title);

        // metaData, base and the name must all be present. "Art/nDrop" displays as "Art Drop",
        // because the literal slash-n pair is replaced, not a newline.
        if (item.metaData != null && item.metaData.base != null && !TextChecks.isEmpty(item.metaData.base.getNameShow())) {
            binding.subtitleText.setText(item.metaData.base.getNameShow().replace("/n", " "));
        } else {
            binding.subtitleText.setText(AppResources.getString(2131888664));
        }

        if (item.metaData != null) {
            // The 332 URL only feeds the request passed to J0. The 999 URL alone chooses between
            // loading and the fallback, so an empty 332 URL still starts the load.
            String imageUrlThumbnail = NftCache.getImageUrl(item.metaData, 332);
            String imageUrlDefault = NftCache.getImageUrl(item.metaData, 999);
            if (!TextChecks.isEmpty(imageUrlDefault)) {
                AppImageRequest thumbnailRequest = (AppImageRequest) ((AppImageRequest) ((AppImageRequest) com.bumptech.glide.a.u(getContext()).v(imageUrlThumbnail).f())
                        .Z(AppResources.getDrawable(2131231517)))
                        .i(AppResources.getDrawable(2131231517));
                ((AppImageRequest) com.bumptech.glide.a.u(getContext()).v(imageUrlDefault).R(true))
                        .J0(thumbnailRequest)
                        .A0((AppCompatImageView) helper.getView(R.id.nft_icon_left));
            } else {
                // Both fallback paths set the same resource on binding.nftImage, whether metadata
                // is missing or only its 999 URL is empty.
                binding.nftImage.setImageResource(2131231517);
            }
        } else {
            binding.nftImage.setImageResource(2131231517);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // getViewOrNull keeps a holder whose layout lacks nft_icon_left from making getView throw.
        if (holder.getViewOrNull(R.id.nft_icon_left) != null) {
            com.bumptech.glide.a.u(getContext()).l(holder.getView(R.id.nft_icon_left));
        }
    }

    /**
     * bindItem here reads only title and metaData, the same two fields MainPageNft2Adapter binds.
     */
    public static class NftItem {
        public BalanceNft nftBalance;
        public NftMetaData metaData;
        public String title;
        public String subtitle;
        public String iconUrl;
        public String symbol;
        public String detail;
        public long createdAt;
        /** How many of the NFT the wallet holds, as text (the gallery sorts by it). */
        public String amount;
    }
}
