/*
 * Binds quotation search results into rows that show the pair name, price, change against
 * lastPrice, favourite state and up to two notification icons. The change is (price − lastPrice) /
 * lastPrice × 100, coloured and signed by its direction. The icons come from the list that
 * RemoteSettings returns for the "BASE-QUOTE" key and the "market" argument: the iconSource values
 * of the first two entries fill first_icon and second_icon through Glide. action_image is
 * registered as a child click view.
 */
package quanolio.defi.wallet.adapter.dex;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.Amounts;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterDexQuotationSearchBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.NotificationResponse;

import org.jetbrains.annotations.NotNull;

public class DexQuotationSearchAdapter extends BaseRecyleViewAdapter<DexQuotationSearchAdapter.SearchItem, AdapterDexQuotationSearchBinding, BaseViewHolder> {

    public String keyword;

    public DexQuotationSearchAdapter(int layoutResId, @Nullable List<SearchItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindItem(AdapterDexQuotationSearchBinding binding, SearchItem item, BaseViewHolder helper, List payloads) {

        binding.valueText.setText(item.baseSymbol);
        binding.hintText.setText(" /" + item.quoteSymbol);
        // Written first, then replaced with "--" below when either price fails the TextChecks.isEmpty check.
        binding.subtitleText.setText(Amounts.formatOrEmpty(item.price, item.precision, item.precision));

        // If either price is missing, both the change and the price show "--" with the neutral
        // colour.
        if (TextChecks.isEmpty(item.price) || TextChecks.isEmpty(item.lastPrice)){
            binding.titleText.setText("--");
            binding.subtitleText.setText("--");
            binding.titleText.setTextColor(AppResources.colorForChange(0.0));
        }else {
            // Colour and sign depend only on the sign of Amounts.subtract(price, lastPrice). A zero result
            // shows "--", the same as missing data.
            double percent = Amounts.toDouble(Amounts.subtract(item.price, item.lastPrice));
            if (percent > 0){
                binding.titleText.setTextColor(AppResources.colorForChange(1.0));
                // Example: price "110" and lastPrice "100": subtract gives 10, 10 / 100 = 0.1, and
                // 0.1 × 100 = 10. That is formatted by formatOrEmpty(…, 2, 2) with a "+" prefix.
                binding.titleText.setText("+"+ Amounts.formatOrEmpty(Amounts.multiply(Amounts.divide(Amounts.subtract(item.price, item.lastPrice), item.lastPrice), "100"), 2, 2) + "%");
            }else if (percent < 0){
                binding.titleText.setTextColor(AppResources.colorForChange(-1.0));
                // For price 90 and lastPrice 100 the same steps give −10, and no prefix is added
                // here.
                binding.titleText.setText(Amounts.formatOrEmpty(Amounts.multiply(Amounts.divide(Amounts.subtract(item.price, item.lastPrice), item.lastPrice), "100"), 2, 2) + "%");
            }else {
                binding.titleText.setText("--");
                binding.titleText.setTextColor(AppResources.colorForChange(0.0));
            }
        }

        if (item.favorite) {
            helper.setImageResource(R.id.action_image, R.drawable.dex_trade_favorite_);
        } else {
            helper.setImageResource(R.id.action_image, R.drawable.dex_trade_not_like_);
        }

        // The key joins base and quote with a hyphen, so "ABC" and "XYZ" become "ABC-XYZ". A null
        // or empty result hides both icons.
        List<NotificationResponse.NotificationData> data = RemoteSettings.get(APP.getInstance()).x(item.baseSymbol + "-" + item.quoteSymbol, "market");
        if (data == null || data.size() == 0) {
            helper.setVisible(R.id.first_icon, false);
            helper.setVisible(R.id.second_icon, false);
        } else {
            // Each icon is hidden when its entry's iconSource fails the TextChecks.isEmpty check, so one slot
            // can show while the other stays hidden.
            if (TextChecks.isEmpty(data.get(0).iconSource)) {
                helper.setVisible(R.id.first_icon, false);
            } else {
                helper.setVisible(R.id.first_icon, true);
                // Glide loads the URL from AppResources.resolveIconUrl into first_icon. The view
                // found by that id must be an AppCompatImageView, or the cast fails.
                com.bumptech.glide.a.u(getContext()).v(AppResources.resolveIconUrl(data.get(0).iconSource)).Z(AppResources.getDrawable(R.drawable.dex_token_default)).i(AppResources.getDrawable(R.drawable.dex_token_default)).f().A0((AppCompatImageView) helper.findView(R.id.first_icon));
            }
            // The size check comes first, so data.get(1) is never read from a list with one entry.
            if (data.size() == 1 || TextChecks.isEmpty(data.get(1).iconSource)) {
                helper.setVisible(R.id.second_icon, false);
            } else {
                helper.setVisible(R.id.second_icon, true);
                com.bumptech.glide.a.u(getContext()).v(AppResources.resolveIconUrl(data.get(1).iconSource)).Z(AppResources.getDrawable(R.drawable.dex_token_default)).i(AppResources.getDrawable(R.drawable.dex_token_default)).f().A0((AppCompatImageView) helper.findView(R.id.second_icon));
            }
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Registered once per holder creation, so taps on the favourite image reach the host's
        // child click listener.
        addChildClickViewIds(R.id.action_image);
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * price and lastPrice are decimal strings handed to Amounts. precision is used for both
     * decimal arguments when the price is formatted.
     */
    public static class SearchItem {

        public String baseSymbol;
        public String quoteSymbol;
        public String lastPrice;
        public String price;
        public int precision;
        public boolean flagged;
        public boolean favorite;

    }

}
