/*
 * Binds one browser search-history row. An entry without a name shows its URL as the title with a
 * fixed link icon and no subtitle. A named entry shows the name over the URL with its remote icon,
 * or a local placeholder when it has none. Images load through Glide with the base adapter's
 * cachedContext.
 */
package quanolio.defi.wallet.adapter.dapp;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.ResourceUtils;
import com.walletconnect.StringUtils2;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterDappSearchHistoryBinding;
import quanolio.defi.wallet.model.BrowserSearchData;

public class DappSearchHistoryAdapter extends BaseRecyleViewAdapter<BrowserSearchData, AdapterDappSearchHistoryBinding, BaseViewHolder> {

    public DappSearchHistoryAdapter(int layoutResId, @Nullable List<BrowserSearchData> data) {
        super(layoutResId, data);
    }

    @Override
    public void convertBinding(AdapterDappSearchHistoryBinding binding, BrowserSearchData item, BaseViewHolder helper, List payloads) {
        // The name alone decides the layout. The subtitle is hidden here because the URL already
        // fills the title.
        if (StringUtils2.isEmpty(item.name)) {
            binding.titleText.setText(item.url);
            binding.subtitleText.setVisibility(View.GONE);
            Glide.with(cachedContext).load(R.drawable.icon_browser_link).into(binding.iconImage);
        } else {
            binding.titleText.setText(item.name);
            // Visibility is set in both branches so a recycled holder does not keep the other
            // branch's subtitle state.
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.subtitleText.setText(item.url);
            if (StringUtils2.isEmpty(item.icon)) {
                // With no icon URL, the placeholder drawable is loaded directly as the image.
                Glide.with(cachedContext).load(ResourceUtils.getDrawable(R.drawable.unknown_network_icon)).into(binding.iconImage);
            } else {
                // With an icon URL, the placeholder shows until the remote image arrives.
                Glide.with(cachedContext).load(item.icon)
                        .placeholder(ResourceUtils.getDrawable(R.drawable.unknown_network_icon))
                        .into(binding.iconImage);
            }
        }
    }
}
