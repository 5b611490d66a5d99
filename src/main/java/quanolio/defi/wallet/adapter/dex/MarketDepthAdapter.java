/*
 * Binds order-book depth rows. Each DepthItem pairs an up slot on the left (price in valueThree,
 * size in valueOne, left bar) with a down slot on the right (price in valueFour, size in valueTwo,
 * right bar). Each bar is drawn against maxUpVolume or maxDownVolume, and sizes are rounded down
 * to precision decimals. The caller sets the maxima and precision through the setters. None of the
 * setters refreshes the list, so rows already bound keep their old values until they are rebound.
 */
package quanolio.defi.wallet.adapter.dex;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import java.util.List;

import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterItemMarketDepthBinding;
import quanolio.defi.wallet.views.MarketDepthVolBg;
import quanolio.defi.walletsdk.model.response.lightcone.GetDepthsResponse;

public class MarketDepthAdapter extends BaseRecyleViewAdapter<MarketDepthAdapter.DepthItem, AdapterItemMarketDepthBinding, BaseViewHolder> {
    /**
     * Reference maximum handed to every left bar together with the slot's size; an empty slot
     * passes 0.0 against it.
     */
    public double maxUpVolume;
    public double maxDownVolume;
    /**
     * Used as both the minimum and maximum decimals for sizes; prices ignore it and go through
     * formatPriceSignificant.
     */
    public int precision = 0;


    public MarketDepthAdapter(int layoutResId, @Nullable List<DepthItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convertBinding(AdapterItemMarketDepthBinding binding, DepthItem item, BaseViewHolder helper, List payloads) {
        // A slot is drawn only when it exists and both price and size pass the TextChecks.isEmpty check.
        // Otherwise the row shows "--" and a zero-length bar, so the row still lines up.
        if (item.upSlot != null && !TextChecks.isEmpty(item.upSlot.price) && !TextChecks.isEmpty(item.upSlot.size)) {
            binding.valueThree.setText(Amounts.formatPriceSignificant(item.upSlot.price));
            binding.valueOne.setText(Amounts.formatDown(item.upSlot.sizeValue, precision, precision));
            binding.valueThree.setTextColor(AppResources.colorForChange(1.0));
            binding.depthBarLeft.setLeft(true);
            binding.depthBarLeft.setColor(MarketDepthVolBg.getUpColor());
            // The third setData argument is false for a drawn up bar and true for an empty one,
            // the reverse of the down side below.
            binding.depthBarLeft.setData(maxUpVolume, item.upSlot.sizeValue, false);
        } else {
            binding.valueThree.setText("--");
            binding.valueOne.setText("--");
            binding.depthBarLeft.setData(maxUpVolume, 0.0, true);
        }
        if (item.downSlot != null && !TextChecks.isEmpty(item.downSlot.price) && !TextChecks.isEmpty(item.downSlot.size)) {
            binding.valueFour.setText(Amounts.formatPriceSignificant(item.downSlot.price));
            binding.valueTwo.setText(Amounts.formatDown(item.downSlot.sizeValue, precision, precision));
            binding.valueFour.setTextColor(AppResources.colorForChange(-1.0));
            binding.depthBarRight.setLeft(true);
            binding.depthBarRight.setColor(MarketDepthVolBg.getDownColor());
            binding.depthBarRight.setData(maxDownVolume, item.downSlot.sizeValue, true);
        } else {
            binding.valueFour.setText("--");
            binding.valueTwo.setText("--");
            binding.depthBarRight.setData(maxDownVolume, 0.0, false);
        }
    }


    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setMaxUpVolume(double maxUpVolume) {
        this.maxUpVolume = maxUpVolume;
    }

    public void setMaxDownVolume(double maxDownSize) {
        this.maxDownVolume = maxDownSize;
    }

    /**
     * Either slot may be null, which renders that side as "--".
     */
    public static class DepthItem {
        public GetDepthsResponse.Slot upSlot;
        public GetDepthsResponse.Slot downSlot;
    }
}
