package quanolio.defi.wallet.adapter.dex;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.gu5;
import com.walletconnect.kb7;
import com.walletconnect.mb8;
import com.walletconnect.pd7;
import com.walletconnect.qf8;
import com.walletconnect.sf;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.GetTickersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.NotificationResponse;

import org.jetbrains.annotations.NotNull;

/**
 * Ticker list row: pair name, last price, change versus open, selected marker and up to two
 * notification icons.
 */
public class TradeMainAdapter extends BaseQuickAdapter<GetTickersResponse.Ticker, BaseViewHolder> {
    public sf listener;
    public int sortMode = 1;
    public String selectedMarket = "";

    public TradeMainAdapter(int layoutResId, @Nullable List<GetTickersResponse.Ticker> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, GetTickersResponse.Ticker item) {

        helper.setText(R.id.title_text, item.getTradingPair().getBaseSymbol());
        helper.setText(R.id.total_text, "/" + item.getTradingPair().getQuoteSymbol());
        // The price is formatted first and then replaced with "--" when qf8.c flags the close
        // value.
        helper.setText(R.id.small_margin_bottom,
                gu5.l(item.getClose(), item.getPrecisionForPrice(), item.getPrecisionForPrice()));
        if (qf8.c(item.getClose())) {
            helper.setText(R.id.small_margin_bottom, "--");
        }
        // The change needs both close and open. If either is flagged, it shows "--" in the neutral
        // color.
        if ((qf8.c(item.getClose()) || qf8.c(item.getOpen()))) {
            helper.setTextColor(R.id.t, pd7.f(0.0));
            helper.setText(R.id.t, "--");
        } else {
            double d = gu5.U(gu5.c0(item.getClose(), item.getOpen()));
            // The sign of d decides the "+" prefix and the color. When d is exactly 0, no prefix
            // is added.
            if (d > 0) {
                helper.setText(R.id.t, "+" + gu5.T(gu5.d(gu5.c0(item.getClose(), item.getOpen()), item.getOpen()), "100") + "%");
            } else {
                helper.setText(R.id.t, gu5.T(gu5.d(gu5.c0(item.getClose(), item.getOpen()), item.getOpen()), "100") + "%");
            }
            helper.setTextColor(R.id.t, pd7.f(d));
        }

        // Case-insensitive match against the pair description. The default empty selectedMarket
        // matches only an empty description.
        if (selectedMarket.equalsIgnoreCase(item.getTradingPair().getDescription())) {
            helper.setVisible(R.id.show_group, true);
        } else {
            helper.setVisible(R.id.show_group, false);
        }


        // Notifications for this market. Only the first two entries can show icons.
        List<NotificationResponse.NotificationData> dataList = mb8.T(APP.getInstance()).x(item.getTradingPair().getDescription(), "market");
        if (dataList == null || dataList.size() == 0) {
            helper.setVisible(R.id.icon_one, false);
            helper.setVisible(R.id.icon_two, false);
        } else {
            if (qf8.c(dataList.get(0).iconSource)) {
                helper.setVisible(R.id.icon_one, false);
            } else {
                helper.setVisible(R.id.icon_one, true);
                ((kb7) ((kb7) ((kb7) ((kb7) Glide.with(getContext())
                        .load(pd7.c(dataList.get(0).iconSource))).Z(pd7.n(R.drawable.icon_quanolio_logo_gray)))
                        .i(pd7.n(R.drawable.icon_quanolio_logo_gray))).f())
                        .A0((AppCompatImageView) helper.findView(R.id.icon_one));
            }
            // The second icon is hidden when there is only one entry, which also keeps get(1) in
            // range.
            if (dataList.size() == 1 || qf8.c(dataList.get(1).iconSource)) {
                helper.setVisible(R.id.icon_two, false);
            } else {
                helper.setVisible(R.id.icon_two, true);
                ((kb7) ((kb7) ((kb7) ((kb7) Glide.with(getContext())
                        .load(pd7.c(dataList.get(1).iconSource))).Z(pd7.n(R.drawable.icon_quanolio_logo_gray)))
                        .i(pd7.n(R.drawable.icon_quanolio_logo_gray))).f())
                        .A0((AppCompatImageView) helper.findView(R.id.icon_two));
            }
        }
    }


    public void setListener(sf listener) {
        this.listener = listener;
    }

    public void setSelectedMarket(String market) {
        selectedMarket = market;
    }

    /**
     * Triggers a full rebind of all rows whenever the mode is set, even if it is unchanged.
     */
    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
        notifyDataSetChanged();
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }
}
