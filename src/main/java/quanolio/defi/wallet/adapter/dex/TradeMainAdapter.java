/*
 * Binds market ticker rows: base and quote symbols, the close price at the pair's price precision,
 * and the percent change from open to close colored by its sign. A row shows its selection group
 * only when its pair description matches selectedMarket, ignoring case. Up to two notification
 * icons come from the RemoteSettings list for the pair and are loaded with Glide. setSortMode
 * stores the mode and rebinds every row, while setSelectedMarket and setListener only store their
 * values.
 */
package quanolio.defi.wallet.adapter.dex;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.Amounts;
import com.walletconnect.AppImageRequest;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.FavoriteStore;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.GetTickersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.NotificationResponse;

import org.jetbrains.annotations.NotNull;

public class TradeMainAdapter extends BaseQuickAdapter<GetTickersResponse.Ticker, BaseViewHolder> {
    public FavoriteStore listener;
    public int sortMode = 1;
    /**
     * Empty until setSelectedMarket is called, so by default a row shows the selection group only
     * if its pair description is also empty.
     */
    public String selectedMarket = "";

    public TradeMainAdapter(int layoutResId, @Nullable List<GetTickersResponse.Ticker> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, GetTickersResponse.Ticker item) {

        helper.setText(R.id.title_text, item.getTradingPair().getBaseSymbol());
        helper.setText(R.id.total_text, "/" + item.getTradingPair().getQuoteSymbol());
        // The price is formatted first and then replaced with "--" when TextChecks.isEmpty flags the close
        // value.
        helper.setText(R.id.small_margin_bottom,
                Amounts.formatOrEmpty(item.getClose(), item.getPrecisionForPrice(), item.getPrecisionForPrice()));
        if (TextChecks.isEmpty(item.getClose())) {
            helper.setText(R.id.small_margin_bottom, "--");
        }
        if ((TextChecks.isEmpty(item.getClose()) || TextChecks.isEmpty(item.getOpen()))) {
            helper.setTextColor(R.id.t, AppResources.colorForChange(0.0));
            helper.setText(R.id.t, "--");
        } else {
            // The difference is used only for its sign. The shown percent is recomputed as (close
            // - open) / open times 100: for open 2 and close 2.5, 0.5 over 2 is 0.25, and times
            // 100 gives 25, shown with "+" and "%".
            double d = Amounts.toDouble(Amounts.subtract(item.getClose(), item.getOpen()));
            // The sign of d decides the "+" prefix and the color. When d is exactly 0, no prefix
            // is added.
            if (d > 0) {
                helper.setText(R.id.t, "+" + Amounts.multiplyTwoDecimals(Amounts.divide(Amounts.subtract(item.getClose(), item.getOpen()), item.getOpen()), "100") + "%");
            } else {
                helper.setText(R.id.t, Amounts.multiplyTwoDecimals(Amounts.divide(Amounts.subtract(item.getClose(), item.getOpen()), item.getOpen()), "100") + "%");
            }
            // The color follows the raw difference d, not the rounded percent.
            helper.setTextColor(R.id.t, AppResources.colorForChange(d));
        }

        if (selectedMarket.equalsIgnoreCase(item.getTradingPair().getDescription())) {
            helper.setVisible(R.id.show_group, true);
        } else {
            helper.setVisible(R.id.show_group, false);
        }


        // The list is fetched by the pair's description and the "market" key; both null and empty
        // hide the two icons.
        List<NotificationResponse.NotificationData> dataList = RemoteSettings.get(APP.getInstance()).x(item.getTradingPair().getDescription(), "market");
        if (dataList == null || dataList.size() == 0) {
            helper.setVisible(R.id.icon_one, false);
            helper.setVisible(R.id.icon_two, false);
        } else {
            if (TextChecks.isEmpty(dataList.get(0).iconSource)) {
                helper.setVisible(R.id.icon_one, false);
            } else {
                // Icon one uses the first entry's resolved icon URL through Glide, with the gray
                // logo drawable passed into two of the chained calls; the casts let those calls be
                // made on AppImageRequest.
                helper.setVisible(R.id.icon_one, true);
                ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) Glide.with(getContext())
                        .load(AppResources.resolveIconUrl(dataList.get(0).iconSource))).Z(AppResources.getDrawable(R.drawable.icon_quanolio_logo_gray)))
                        .i(AppResources.getDrawable(R.drawable.icon_quanolio_logo_gray))).f())
                        .A0((AppCompatImageView) helper.findView(R.id.icon_one));
            }
            // Checking the size first keeps dataList.get(1) from running on a one-entry list.
            if (dataList.size() == 1 || TextChecks.isEmpty(dataList.get(1).iconSource)) {
                helper.setVisible(R.id.icon_two, false);
            } else {
                helper.setVisible(R.id.icon_two, true);
                ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) Glide.with(getContext())
                        .load(AppResources.resolveIconUrl(dataList.get(1).iconSource))).Z(AppResources.getDrawable(R.drawable.icon_quanolio_logo_gray)))
                        .i(AppResources.getDrawable(R.drawable.icon_quanolio_logo_gray))).f())
                        .A0((AppCompatImageView) helper.findView(R.id.icon_two));
            }
        }
    }


    public void setListener(FavoriteStore listener) {
        this.listener = listener;
    }

    public void setSelectedMarket(String market) {
        selectedMarket = market;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
        notifyDataSetChanged();
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Delegates to the base class unchanged.
        return super.onCreateViewHolder(parent, viewType);
    }
}
