/*
 * Shows NFTs as cards for picking a single one, with a checkbox badge on each card. The chosen
 * index lives in selectedPosition, where -1 means none. setSelectedPosition rebinds every row, so
 * the old badge clears and the new one turns on. Names and images come from each item's metadata,
 * with a default name and avatar when the metadata is missing.
 */
package quanolio.defi.wallet.adapter.wallet;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.a;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterMainPageNftBinding;
import quanolio.defi.walletsdk.model.response.relay.NftMetaData;
import com.walletconnect.NftCache;

public class ChooseNftAdapter
        extends BaseRecyleViewAdapter<MainPageNftAdapter.NftItem, AdapterMainPageNftBinding, BaseViewHolder> {

    /**
     * -1 until a card is chosen. It is an adapter position compared with holder.getPosition, not
     * an item id, so after the data is replaced or reordered it points at whatever item is now at
     * that index.
     */
    public int selectedPosition = -1;

    public ChooseNftAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void bindItem(AdapterMainPageNftBinding b, MainPageNftAdapter.NftItem item, BaseViewHolder holder, List payloads) {
        // The symbol is converted by NftCache.toDecimalString and then shortened for the title.
        b.titleText.setText(Amounts.shortenId(NftCache.toDecimalString(item.symbol)));

        NftMetaData meta = item.metaData;
        if (meta != null && meta.base != null && !TextChecks.isEmpty(meta.base.getNameShow())) {
            // Replaces the literal two characters slash and n with a space; it does not replace a
            // newline.
            b.subtitleText.setText(item.metaData.base.getNameShow().replace("/n", " "));
        } else {
            b.subtitleText.setText(AppResources.getString(R.string.nft_default_name));
        }

        String imgUrl;

        if (item.metaData != null) {
            imgUrl = NftCache.getImageUrl(item.metaData, 332);

            if (TextChecks.isEmpty(imgUrl)) {
                // Metadata without an image URL falls back to the default avatar.
                b.nftImage.setImageResource(R.drawable.default_avatar);
            } else {
                a.u(getContext()).
                        v(imgUrl).
                        f().
                        Z(AppResources.getDrawable(R.drawable.default_avatar)).
                        i(AppResources.getDrawable(R.drawable.default_avatar)).
                        A0(b.nftImage);
            }
        } else {
            b.nftImage.setImageResource(R.drawable.default_avatar);
        }
        b.badgeIcon.setVisibility(View.VISIBLE);
        // Every card shows a badge; only the card at selectedPosition gets the checked icon.
        b.badgeIcon.setImageDrawable(AppResources.getDrawable((selectedPosition == holder.getPosition()) ?
                R.drawable.icon_checkboxon :
                R.drawable.icon_checkbox));
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Runs only when the holder's layout contains an nft_image view.
        if (holder.getViewOrNull(R.id.nft_image) != null) {
            a.u(getContext()).l(holder.getView(R.id.nft_image));
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        // Choosing the same index returns early with no rebind. Otherwise every row is rebound,
        // but only when the list has items.
        if (this.selectedPosition == selectedPosition) {
            return;
        }
        this.selectedPosition = selectedPosition;
        if (this.getItemCount() > 0) {
            notifyDataSetChanged();
        }
    }
}
