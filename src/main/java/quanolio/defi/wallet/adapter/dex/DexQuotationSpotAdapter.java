/*
 * Binds ticker rows for the spot quotation list: pair name, close price, quote volume, fiat price,
 * change against open, a selection marker, a token badge and up to two notification icons. Each
 * SpotItem carries the ticker together with its market, alert config and selected flag. The
 * adapter-level state (context, priceProvider, volumeHidden, category, quotePrecision) is set by
 * the host through setters and read on every bind. quotePrecision is filled once from the quote
 * symbol of the first row bound and then reused for all rows.
 */
package quanolio.defi.wallet.adapter.dex;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.Amounts;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.AmmPoolStore;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.ItemDexListBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Market;
import quanolio.defi.walletsdk.model.response.lightcone.GetTickersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.NotificationResponse;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.TokenManager;

public class DexQuotationSpotAdapter extends BaseRecyleViewAdapter<DexQuotationSpotAdapter.SpotItem, ItemDexListBinding, BaseViewHolder> {


    /**
     * context and priceProvider must be set before the first bind. secondText uses context on
     * every bind, and uses priceProvider whenever ticker.price fails TextChecks.isNotEmpty.
     */
    public FiatPriceConverter priceProvider;
    public Context context;
    /**
     * When true, every row shows "--" for volume.
     */
    public boolean volumeHidden = false;
    /**
     * Read and written only through the getter and setter; bindItem uses item.selected instead.
     */
    public int selectedPosition = -1;
    /**
     * Defaults to "favorite"; while the category matches it, ignoring case, the fourthIcon marker
     * stays invisible on every row.
     */
    public String category = "favorite";
    /**
     * 0 means not yet known. The first bind sets it from TokenManager, and every later row reuses
     * that value even when its quote symbol differs.
     */
    public int quotePrecision = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }


    public DexQuotationSpotAdapter(int layoutResId, @Nullable List<SpotItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindItem(ItemDexListBinding binding, SpotItem item, BaseViewHolder helper, List payloads) {

        GetTickersResponse.Ticker ticker = item.ticker;
        binding.fifthText.setText(ticker.getTradingPair().getBaseSymbol());
        binding.sixthText.setText(" /" + ticker.getTradingPair().getQuoteSymbol());

        // Written first, then replaced with "--" when the close price fails the TextChecks.isEmpty check.
        binding.fourthText.setText(Amounts.formatOrEmpty(ticker.getClose(), ticker.getPrecisionForPrice(), ticker.getPrecisionForPrice()));
        if (TextChecks.isEmpty(ticker.getClose())) {
            binding.fourthText.setText("--");
        }
        if (quotePrecision == 0) {
            // If TokenManager returns 0, the lookup runs again on the next bind.
            quotePrecision = TokenManager.getPrecisionBySymbol(ticker.getTradingPair().getQuoteSymbol());
        }
        //交易额
        if (volumeHidden) {
            // volumeHidden overrides any volume data.
            binding.thirdText.setText("--");
        } else if (TextChecks.isNotEmpty(ticker.volumeQuoteShown)) {
            binding.thirdText.setText(AppResources.getString(R.string.volume) + " " + Amounts.formatPrice(ticker.getVolumeQuoteShown(),quotePrecision));
        } else {
            binding.thirdText.setText("--");
        }
        if (TextChecks.isNotEmpty(ticker.price)) {
            // A non-empty ticker.price is formatted directly as fiat with 2 as the decimal
            // argument, after the symbol CurrencyFormatter gives for context.
            binding.secondText.setText(CurrencyFormatter.getCurrencySymbol(context) + Amounts.formatFiat(ticker.price, 2));
        }else {
            // Otherwise priceProvider.q is called with the base symbol, and the result is turned
            // into a string by concatenating it with "".
            String p = "" + priceProvider.q(ticker.getTradingPair().getBaseSymbol());
            binding.secondText.setText(CurrencyFormatter.getCurrencySymbol(context) + Amounts.formatFiat(p, 2));
        }


        if (!TextChecks.isEmpty(ticker.getClose()) && !TextChecks.isEmpty(ticker.getOpen())) {
            // The sign of Amounts.subtract(close, open) picks the price colour and the badge background. A
            // zero result shows "--" with the neutral background.
            double percent = Amounts.toDouble(Amounts.subtract(ticker.getClose(), ticker.getOpen()));
            // colorForChange receives the raw difference here, while the badge branches below pass
            // 1.0, −1.0 or 0.0.
            binding.fourthText.setTextColor(AppResources.colorForChange(percent));

            if (percent > 0) {
                binding.firstText.setBackgroundResource(AppResources.backgroundForChange(1.0));
                // Example: close 2.4 and open 2.0 give a difference of 0.4, then 0.4 / 2.0 = 0.2
                // and 0.2 × 100 = 20, which is formatted with a "+" prefix.
                binding.firstText.setText("+" + Amounts.formatOrEmpty(Amounts.multiply(Amounts.divide(Amounts.subtract(ticker.getClose(), ticker.getOpen()), ticker.getOpen()), "100"), 2, 2) + "%");
            } else if (percent < 0) {
                binding.firstText.setBackgroundResource(AppResources.backgroundForChange(-1.0));
                binding.firstText.setText(Amounts.formatOrEmpty(Amounts.multiply(Amounts.divide(Amounts.subtract(ticker.getClose(), ticker.getOpen()), ticker.getOpen()), "100"), 2, 2) + "%");
            } else {
                binding.firstText.setText("--");
                binding.firstText.setBackgroundResource(AppResources.backgroundForChange(0.0));
            }
        } else {
            // If close or open is missing, the badge, its text and the price colour all fall back
            // to the neutral state.
            binding.firstText.setBackgroundResource(AppResources.backgroundForChange(0.0));
            binding.firstText.setText("--");
            binding.fourthText.setTextColor(AppResources.colorForChange(0.0));
        }
        // The marker shows only outside the favorite category and only for selected items.
        // INVISIBLE keeps its layout space, so the row width does not shift.
        if (!"favorite".equalsIgnoreCase(category) && item.selected) {
            binding.fourthIcon.setVisibility(View.VISIBLE);
        } else {
            binding.fourthIcon.setVisibility(View.INVISIBLE);
        }

        // The new-token badge takes priority and turns orange when the alert config qualifies
        // (non-null, TextChecks.isNotEmpty(a) true, d false). Without it, a qualifying config shows the incubation
        // badge. Otherwise the icon is hidden.
        RemoteSettings.a alertConfig = item.alertConfig;
        // The check on the market's createAt goes through the pool store; a true result shows the
        // new-token badge.
        if (AmmPoolStore.getPoolStore(APP.getInstance()).J(item.market.createAt)) {
            binding.firstIcon.setVisibility(View.VISIBLE);
            if (alertConfig != null && TextChecks.isNotEmpty(alertConfig.a) && !alertConfig.d) {
                binding.firstIcon.setImageResource(R.drawable.dex_orange_new_token);
            } else {
                binding.firstIcon.setImageResource(R.drawable.dex_green_new_token);
            }
        } else if (alertConfig != null && TextChecks.isNotEmpty(alertConfig.a) && !alertConfig.d) {
            binding.firstIcon.setVisibility(View.VISIBLE);
            binding.firstIcon.setImageResource(R.drawable.dex_orange_token_incubation);
        } else {
            binding.firstIcon.setVisibility(View.GONE);
        }


        // Here the notification key is the market id from getMarket rather than a symbol pair
        // built in this method.
        List<NotificationResponse.NotificationData> data = RemoteSettings.get(APP.getInstance()).x(item.market.getMarket(), "market");
        if (data == null || data.size() == 0) {
            binding.secondIcon.setVisibility(View.GONE);
            binding.thirdIcon.setVisibility(View.GONE);
        } else {
            if (TextChecks.isEmpty(data.get(0).iconSource)) {
                binding.secondIcon.setVisibility(View.GONE);
            } else {
                binding.secondIcon.setVisibility(View.VISIBLE);
                com.bumptech.glide.a.u(getContext()).v(AppResources.resolveIconUrl(data.get(0).iconSource)).Z(AppResources.getDrawable(R.drawable.dex_token_default)).i(AppResources.getDrawable(R.drawable.dex_token_default)).f().A0(binding.secondIcon);
            }
            // The size check comes first, so a list with one entry never reaches data.get(1).
            if (data.size() == 1 || TextChecks.isEmpty(data.get(1).iconSource)) {
                binding.thirdIcon.setVisibility(View.GONE);
            } else {
                binding.thirdIcon.setVisibility(View.VISIBLE);
                com.bumptech.glide.a.u(getContext()).v(AppResources.resolveIconUrl(data.get(1).iconSource)).Z(AppResources.getDrawable(R.drawable.dex_token_default)).i(AppResources.getDrawable(R.drawable.dex_token_default)).f().A0(binding.thirdIcon);
            }
        }


    }

    /**
     * The setters only store their values; the host must refresh the rows before changes to
     * volume, category, context or price source appear.
     */
    public void setVolumeHidden(boolean volumeHidden) {
        this.volumeHidden = volumeHidden;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPriceProvider(FiatPriceConverter priceProvider) {
        this.priceProvider = priceProvider;
    }


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public static class SpotItem {
        public GetTickersResponse.Ticker ticker;
        public List<NotificationResponse.NotificationData> notifications;
        public RemoteSettings.a alertConfig;
        public Market market;
        public boolean selected;

    }
}
