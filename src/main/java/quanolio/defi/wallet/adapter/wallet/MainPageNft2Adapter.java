/*
 * Binds one NFT row from a MainPageNftAdapter.NftItem. The title goes to nameText, the collection
 * name from item.metaData.base goes to priceText, and an image is loaded from metadata URLs.
 * Without metadata or a usable URL, drawable resource 2131231517 is set instead. onViewRecycled
 * hands the image view back to Glide.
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
import quanolio.defi.wallet.databinding.AdapterMainPageNft2Binding;
import com.walletconnect.NftCache;

public class MainPageNft2Adapter extends BaseRecyleViewAdapter<MainPageNftAdapter.NftItem, AdapterMainPageNft2Binding, BaseViewHolder> {

    public MainPageNft2Adapter(int layoutResId, @Nullable List<MainPageNftAdapter.NftItem> data) {
        super(layoutResId, data);
    }


    @Override
    public void bindItem(AdapterMainPageNft2Binding binding, MainPageNftAdapter.NftItem item, BaseViewHolder helper, List payloads) {

        binding.nameText.setText(item.title);



        // All three checks must pass before getNameShow is read; otherwise string resource
        // 2131888664 is shown. The replace turns the two-character text "/n", not a newline, into
        // a space, so "Cool/nApes" becomes "Cool Apes".
        if (item.metaData != null && item.metaData.base != null && !TextChecks.isEmpty(item.metaData.base.getNameShow())) {
            binding.priceText.setText(item.metaData.base.getNameShow().replace("/n", " "));
        } else {
            binding.priceText.setText(AppResources.getString(2131888664));
        }

        if (item.metaData != null) {
            // Two URLs come from NftCache.getImageUrl, one with 332 and one with 999. Only the 999
            // URL decides whether a load starts. The request built on the 332 URL is passed to the
            // J0 call of the 999 request.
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
                binding.nftImage.setImageResource(2131231517);
            }
        } else {
            binding.nftImage.setImageResource(2131231517);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Checked with getViewOrNull so a holder whose layout lacks nft_icon_left is skipped
        // rather than making getView throw.
        if (holder.getViewOrNull(R.id.nft_icon_left) != null) {
            com.bumptech.glide.a.u(getContext()).l(holder.getView(R.id.nft_icon_left));
        }
    }
}
