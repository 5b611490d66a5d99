/*
 * Binds stop-limit orders into rows of a quick-adapter list. For each order it colors and labels
 * the side and drives a progress bar and percentage from filled versus total volume, using base
 * volumes for sells and quote volumes for buys. It also shows the filled and total base amounts,
 * the trigger condition, market, price and start time, and maps the order status to the cancel
 * view's text. Processed orders override the percentage with 100%, and the cancel and title child
 * views are registered for clicks when each view holder is created.
 */
package quanolio.defi.wallet.adapter.dex;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.DecimalUtils;
import com.walletconnect.HtmlUtils;
import com.walletconnect.ResourceUtils;
import com.walletconnect.TokenManager;

import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterDexOrderStopLimitBinding;
import quanolio.defi.walletsdk.model.OrderStatus;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;

import org.jetbrains.annotations.NotNull;

public class DexStopLimitOrderAdapter extends BaseRecyleViewAdapter<GetOrderDetailResponse, AdapterDexOrderStopLimitBinding, BaseViewHolder> {

    /**
     * A single formatter shared by all rows turns the order's validity start, read as a
     * millisecond timestamp, into a minute-precision date and time.
     */
    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public DexStopLimitOrderAdapter(int layoutResId, @Nullable List<GetOrderDetailResponse> data) {
        super(layoutResId, data);


    }

    @Override
    public void convertBinding(AdapterDexOrderStopLimitBinding binding, GetOrderDetailResponse item, BaseViewHolder holder, List list) {
        if (item == null) return;

        if ("sell".equalsIgnoreCase(item.side)) {
            binding.dateText.setTextColor(ResourceUtils.colorForChange(-1d));
            binding.dateText.setText(ResourceUtils.getString(R.string.Sell));

            binding.progressBar.setProColor(ResourceUtils.colorForChange(-1d));
            binding.statusText.setTextColor(ResourceUtils.colorForChange(-1d));
            // Shown volumes may contain thousands separators, so commas are removed before
            // parsing; a sell measures the bar in base token units.
            binding.progressBar.setMaxProgress(DecimalUtils.parseDoubleOrZero(
                    item.getVolumes().baseAmountShown.replace(",", "")));
            binding.progressBar.setProgress(DecimalUtils.parseDoubleOrZero(
                    item.getVolumes().baseFilledShown.replace(",", "")));
            // The percentage is filled / total * 100 rounded down, e.g. 1.5 of 2 gives 75%;
            // rounding down keeps a nearly filled order from reading 100%.
            binding.statusText.setText(DecimalUtils.formatWithMode(
                            DecimalUtils.multiplyFormatted(
                                    DecimalUtils.divideStrings(item.getVolumes().baseFilledShown.replace(",", ""),
                                            item.getVolumes().baseAmountShown.replace(",", "")), "100"),
                            0,
                            0,
                            3,
                            RoundingMode.DOWN) + "%"
            );

        } else {
            binding.dateText.setTextColor(ResourceUtils.colorForChange(1d));
            binding.dateText.setText(ResourceUtils.getString(R.string.Buy));

            binding.progressBar.setProColor(ResourceUtils.colorForChange(1d));
            binding.statusText.setTextColor(ResourceUtils.colorForChange(1d));


            // A buy uses the quote volumes for the same bar and percentage.
            binding.progressBar.setMaxProgress(DecimalUtils.parseDoubleOrZero(
                    item.getVolumes().quoteAmountShown.replace(",", "")));
            binding.progressBar.setProgress(DecimalUtils.parseDoubleOrZero(
                    item.getVolumes().quoteFilledShown.replace(",", "")));
            binding.statusText.setText(DecimalUtils.formatWithMode(
                            DecimalUtils.multiplyFormatted(
                                    DecimalUtils.divideStrings(item.getVolumes().quoteFilledShown.replace(",", ""),
                                            item.getVolumes().quoteAmountShown.replace(",", "")), "100"),
                            0,
                            0,
                            3,
                            RoundingMode.DOWN) + "%"
            );

        }
        // Filled base amount truncated to the base token's precision, followed by the total base
        // amount in green, e.g. "1.5 /2".
        binding.feeText.setText(DecimalUtils.truncateTo(item.getVolumes().baseFilledShown,
                TokenManager.getPrecisionBySymbol(item.getBaseToken())));


        //限价单额外展示数量
        binding.feeText.append(HtmlUtils.createColoredSpan(
                " /" +
                        DecimalUtils.truncateTo(item.getVolumes().baseAmountShown,
                                TokenManager.getPrecisionBySymbol(item.getBaseToken())),
                ResourceUtils.getColor(R.color.colorTopGreen)));

        // Without extraOrderInfo the trigger text is cleared and the triggered icon hidden.
        // "GREAT_THAN_AND_EQUAL" shows "≥"; any other value shows "≤".
        if (item.extraOrderInfo != null) {
            binding.labelText.setText(
                    (item.extraOrderInfo.stopSide.equalsIgnoreCase("GREAT_THAN_AND_EQUAL") ? "≥" : "≤") +
                            item.extraOrderInfo.stopPrice);
            binding.iconImage.setVisibility(item.extraOrderInfo.isTriggered ? View.VISIBLE : View.GONE);
        } else {
            binding.labelText.setText("");
            binding.iconImage.setVisibility(View.GONE);
        }
         // Market ids separate symbols with a dash; the row shows a slash instead, e.g. "LRC-ETH"
         // as "LRC/ETH".
         binding.totalText.setText(item.market.replace("-","/"));

        // A fixed opaque ARGB color for the unfilled part of the bar.
        binding.progressBar.setBackColor(0xFFE9EFF5);

        binding.sideText.setText(item.getPrice());

        // Only waiting and processing orders get the cancel text; finished states label the same
        // view with their outcome, and any other status leaves it blank.
        switch (OrderStatus.getByDescription(item.getStatus())) {
            case WAITING:
            case PROCESSING:
                holder.setText(R.id.cancel, ResourceUtils.getString(R.string.cancel));

                break;
            case PROCESSED:
                holder.setText(R.id.cancel, ResourceUtils.getString(R.string.SC));
                // A processed order always reads 100% whatever the computed ratio, and its bar is
                // reset to the filled volume of its side.
                binding.statusText.setText("100%");

                if ("sell".equalsIgnoreCase(item.side)) {
                    binding.progressBar.setProgress(DecimalUtils.parseDoubleOrZero(
                            item.getVolumes().baseFilledShown.replace(",", "")));
                } else {
                    binding.progressBar.setProgress(DecimalUtils.parseDoubleOrZero(
                            item.getVolumes().quoteFilledShown.replace(",", "")));
                }
                break;
            case CANCELLED:
                holder.setText(R.id.cancel, ResourceUtils.getString(R.string.Cancelled));

                break;
            case EXPIRED:
                holder.setText(R.id.cancel, ResourceUtils.getString(R.string.Expired));

                break;
            default:
                holder.setText(R.id.cancel, "");
                break;
        }

        binding.amountText.setText(dateFormat.format(new Date(item.getValidity().start)));
    }

    @Override
    @NotNull
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Child click ids must be registered before the base class creates the holder, because
        // that is where it attaches the child click listeners.
        addChildClickViewIds(R.id.cancel);
        addChildClickViewIds(R.id.title);
        return super.onCreateViewHolder(parent, viewType);
    }

}
