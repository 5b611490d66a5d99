/*
 * Binds order detail responses into rows that show side, fill progress, filled and total amounts,
 * market, price, status action and creation time. Sell orders measure progress in base amounts;
 * every other side uses quote amounts. The shown percentage is filled divided by total times 100,
 * formatted by Amounts.formatWithMode with RoundingMode.DOWN. The status switch then sets the
 * action label, and for processed orders it replaces the percentage with "100%". action_text is
 * registered as a child click view, so taps on it reach the host's child click listener.
 */
package quanolio.defi.wallet.adapter.dex;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.StyledText;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterDexOrerBinding;
import quanolio.defi.walletsdk.model.OrderStatus;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;

import org.jetbrains.annotations.NotNull;
import com.walletconnect.TokenManager;

public class DexExchangeOrderAdapter extends BaseRecyleViewAdapter<GetOrderDetailResponse, AdapterDexOrerBinding, BaseViewHolder> {


    /**
     * One static formatter is shared by all instances of this class. SimpleDateFormat keeps
     * internal state, so call it only from the thread that binds rows.
     */
    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public DexExchangeOrderAdapter(int layoutResId, @Nullable List<GetOrderDetailResponse> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindItem(AdapterDexOrerBinding binding, GetOrderDetailResponse item, BaseViewHolder helper, List payloads) {

        // A null item leaves the recycled row showing whatever the previous bind set.
        if (item == null) return;
        // The side check ignores case. Any other side, null included, is styled as a buy.
        if ("sell".equalsIgnoreCase(item.side)) {
            binding.statusText.setTextColor(AppResources.colorForChange(-1.0));
            binding.statusText.setText(AppResources.getString(R.string.sell_limit));
            binding.progressBar.setProColor(AppResources.colorForChange(-1.0));
            binding.priceText.setTextColor(AppResources.colorForChange(-1.0));
            binding.progressBar.setMaxProgress(Amounts.toDouble(item.getVolumes().baseAmountShown.replace(",", "")));
            binding.progressBar.setProgress(Amounts.toDouble(item.getVolumes().baseFilledShown.replace(",", "")));
            // Example: baseFilledShown "1,250" and baseAmountShown "5,000" become 1250 / 5000 =
            // 0.25, then 0.25 × 100 = 25, which is formatted and gets a "%" suffix.
            binding.priceText.setText(Amounts.formatWithMode(Amounts.multiplyTwoDecimals(Amounts.divide(item.getVolumes().baseFilledShown.replace(",", ""), item.getVolumes().baseAmountShown.replace(",", "")), "100"), 0, 0, 3, RoundingMode.DOWN) + "%");
        } else {
            binding.statusText.setTextColor(AppResources.colorForChange(1.0));
            binding.statusText.setText(AppResources.getString(R.string.buy_limit));
            binding.progressBar.setProColor(AppResources.colorForChange(1.0));
            binding.priceText.setTextColor(AppResources.colorForChange(1.0));
            // When quoteAmountShown fails TextChecks.isNotEmpty, the bar and the percentage keep
            // the values from the row's earlier bind.
            if (TextChecks.isNotEmpty(item.getVolumes().quoteAmountShown) && TextChecks.isNotEmpty(item.getVolumes().quoteAmountShown)) {
                binding.progressBar.setMaxProgress(Amounts.toDouble(item.getVolumes().quoteAmountShown.replace(",", "")));
                binding.progressBar.setProgress(Amounts.toDouble(item.getVolumes().quoteFilledShown.replace(",", "")));
                binding.priceText.setText(Amounts.formatWithMode(Amounts.multiplyTwoDecimals(Amounts.divide(item.getVolumes().quoteFilledShown.replace(",", ""), item.getVolumes().quoteAmountShown.replace(",", "")), "100"), 0, 0, 3, RoundingMode.DOWN) + "%");
            }

        }


        // Both base figures take their precision from TokenManager by the base token symbol, so
        // filled and total use the same number of decimals.
        binding.valueText.setText(Amounts.formatPrice(item.getVolumes().baseFilledShown, TokenManager.getPrecisionBySymbol(item.getBaseToken())));
        binding.valueText.append(StyledText.colored(" /" + Amounts.formatPrice(item.getVolumes().baseAmountShown, TokenManager.getPrecisionBySymbol(item.getBaseToken())), AppResources.getColor(R.color.currency_text_color)));
        binding.amountText.setText(item.getVolumes().quoteFilledShown);
        binding.amountText.append(StyledText.colored(" /" + item.getVolumes().quoteAmountShown + item.getQuoteToken(), AppResources.getColor(R.color.currency_text_color)));
        // Market ids use a hyphen, so "ABC-XYZ" is shown as "ABC/XYZ".
        binding.labelText.setText(item.market.replace("-","/"));
        binding.progressBar.setBackColor(0xFFE9EFF5);
        binding.changeText.setText(item.getPrice());


        // OrderStatus.getByDescription turns the status string into a constant. Waiting and
        // processing orders share the cancel label.
        switch (OrderStatus.getByDescription(item.getStatus())) {
            case WAITING:
            case PROCESSING:
                helper.setText(R.id.action_text, AppResources.getString(R.string.cancel_order));
                break;
            case PROCESSED:
                helper.setText(R.id.action_text, AppResources.getString(R.string.exchange));
                // A processed order always shows 100%, whatever ratio was computed above. Its
                // progress is then reset to the filled amount of the side in use.
                binding.priceText.setText("100%");
                if ("sell".equalsIgnoreCase(item.side)) {
                    binding.progressBar.setProgress(Amounts.toDouble(item.getVolumes().baseFilledShown.replace(",", "")));
                } else {
                    binding.progressBar.setProgress(Amounts.toDouble(item.getVolumes().quoteFilledShown.replace(",", "")));
                }

                break;
            case CANCELLED:
                helper.setText(R.id.action_text, AppResources.getString(R.string.cancelled));
                break;

            case EXPIRED:
                helper.setText(R.id.action_text, AppResources.getString(R.string.expired));
                break;
            // Any other status clears the label, so a recycled row does not keep an old action.
            default:
                helper.setText(R.id.action_text, "");
                break;
        }

        // The Date constructor reads validity.start as milliseconds since the epoch.
        binding.rateText.setText(dateFormat.format(new Date(item.getValidity().start)));

    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        addChildClickViewIds(R.id.action_text);
        return super.onCreateViewHolder(parent, viewType);
    }


}
