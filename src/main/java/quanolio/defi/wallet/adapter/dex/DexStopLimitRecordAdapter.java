/*
 * Binds stop-limit order records, either as list rows or, with detailMode set, as a compact detail
 * view. Each row shows the side, market, start time, filled and total base amounts, and the limit
 * price and average fill price at the market's price precision, plus a status badge from
 * updateStatus. Outside detail mode the trigger condition row is shown and read from
 * extraOrderInfo, so every order bound then must carry it. setDetailMode affects only rows bound
 * after the call.
 */
package quanolio.defi.wallet.adapter.dex;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.DecimalUtils;
import com.walletconnect.MarketDataManager;
import com.walletconnect.ResourceUtils;
import com.walletconnect.StringUtils2;
import com.walletconnect.TokenManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterStopLimitRecordBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.OrderStatus;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;

import org.jetbrains.annotations.NotNull;

public class DexStopLimitRecordAdapter extends BaseRecyleViewAdapter<GetOrderDetailResponse, AdapterStopLimitRecordBinding, BaseViewHolder> {

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * false shows Sell/Buy labels and the trigger row; true switches the labels to the stop-loss
     * and stop wording and hides that row.
     */
    public boolean detailMode = false;

    public DexStopLimitRecordAdapter(List<GetOrderDetailResponse> data) {
        super(R.layout.adapter_stop_limit_record, data);
    }

    @Override
    public void convertBinding(AdapterStopLimitRecordBinding binding, GetOrderDetailResponse item, BaseViewHolder holder, List list) {
        if (item == null) return;

        if ("sell".equalsIgnoreCase(item.side)) {
            binding.dateView.setTextColor(ResourceUtils.colorForChange(-1d));
            binding.dateView.setText(ResourceUtils.getString(R.string.Sell));
            if (detailMode) {
                binding.dateView.setText(ResourceUtils.getString(R.string.stop_loss));
            }

        } else {
            binding.dateView.setTextColor(ResourceUtils.colorForChange(1d));
            binding.dateView.setText(ResourceUtils.getString(R.string.Buy));
            if (detailMode) {
                binding.dateView.setText(ResourceUtils.getString(R.string.stop));
            }

        }

        binding.statusView.setText(item.market.replace("-","/"));


        binding.priceView.setText(dateFormat.format(new Date(item.getValidity().start)));


        // The raw baseFilled decides whether anything was filled; without a value the row shows
        // "--".
        if (StringUtils2.hasValue(item.getVolumes().baseFilled)) {
            binding.titleView.setText("" +
                    DecimalUtils.formatDownFixed(
                            item.getVolumes().baseFilledShown,
                            TokenManager.getPrecisionBySymbol(item.getBaseToken())
                    )
            );
        } else {
            binding.titleView.setText("--");
        }

        // Total base amount rounded down to the base token's precision, followed by the base
        // symbol, e.g. "2 LRC".
        binding.timeView.setText(
                DecimalUtils.formatDownFixed(
                        item.getVolumes().baseAmountShown,
                        TokenManager.getPrecisionBySymbol(item.getBaseToken())
                )
        );
        binding.timeView.append(" " + item.getBaseToken());

        // Price precision is looked up per market from the app-wide market data and used as both
        // minimum and maximum decimals, so the limit and average prices share one format.
        int pricePrecision = MarketDataManager.getInstance(APP.getInstance()).getPricePrecision(item.getMarket());
        binding.feeView.setText(
                DecimalUtils.formatRange(
                        item.getPrice(),
                        pricePrecision,  // 最小小数位
                        pricePrecision   // 最大小数位
                )
        );

        try {
            if (StringUtils2.hasValue(item.getVolumes().quoteFilled)) {
                // The average fill price is filled quote divided by filled base, e.g. 300 and 150
                // give 2 at the market's precision; any exception while computing it shows "--".
                binding.sideView.setText(
                        DecimalUtils.formatRange(
                                DecimalUtils.divideStrings(
                                        item.getVolumes().quoteFilledShown.replace(",", ""),
                                        item.getVolumes().baseFilledShown.replace(",", "")
                                ),
                                pricePrecision,  // 最小小数位
                                pricePrecision   // 最大小数位
                        )
                );
            } else {
                binding.sideView.setText("--");
            }
        } catch (Exception e) {
            binding.sideView.setText("--");
        }
        if (detailMode) {
            binding.rootLayout.setVisibility(View.GONE);

        } else {
            binding.rootLayout.setVisibility(View.VISIBLE);
            // "GREAT_THAN_AND_EQUAL" gives "≥" before the stop price and any other side gives "≤";
            // extraOrderInfo and its stopSide must be non-null on this path.
            binding.amountView.setText(
                    (item.extraOrderInfo.stopSide.equalsIgnoreCase("GREAT_THAN_AND_EQUAL") ? "≥" : "≤") +
                            item.extraOrderInfo.stopPrice);
        }
        updateStatus(binding, item);
    }

    public void setDetailMode(boolean detailMode) {
        this.detailMode = detailMode;
    }

    public final void updateStatus(AdapterStopLimitRecordBinding binding, GetOrderDetailResponse item){
        // Each status gets a text color and the same color at 0.1 alpha as the badge background:
        // waiting, processing and cancelling use the primary color, processed uses colorDown, and
        // cancelled, expired and any other status use colorAccent.
        switch (OrderStatus.getByDescription(item.getStatus())) {
            case WAITING:
                binding.actionView.setTextColor(ResourceUtils.getColor(R.color.colorPrimary));
                binding.actionView.setBackgroundColor(ResourceUtils.getColorWithAlpha(R.color.colorPrimary, 0.1f));
                // cachedContext comes from the base adapter and resolves the localized status
                // text.
                binding.actionView.setText(OrderStatus.WAITING.getText(cachedContext));
                break;
            case PROCESSING:
                binding.actionView.setTextColor(ResourceUtils.getColor(R.color.colorPrimary));
                binding.actionView.setBackgroundColor(ResourceUtils.getColorWithAlpha(R.color.colorPrimary, 0.1f));
                binding.actionView.setText(OrderStatus.PROCESSING.getText(cachedContext));
                break;
            case PROCESSED:
                binding.actionView.setTextColor(ResourceUtils.getColor(R.color.colorDown));
                binding.actionView.setBackgroundColor(ResourceUtils.getColorWithAlpha(R.color.colorDown, 0.1f));
                binding.actionView.setText(OrderStatus.PROCESSED.getText(cachedContext));
                break;

            case CANCELLING:
                binding.actionView.setTextColor(ResourceUtils.getColor(R.color.colorPrimary));
                binding.actionView.setBackgroundColor(ResourceUtils.getColorWithAlpha(R.color.colorPrimary, 0.1f));
                binding.actionView.setText(OrderStatus.CANCELLING.getText(cachedContext));
                break;
            case CANCELLED:
                binding.actionView.setTextColor(ResourceUtils.getColor(R.color.colorAccent));
                binding.actionView.setBackgroundColor(ResourceUtils.getColorWithAlpha(R.color.colorAccent, 0.1f));
                binding.actionView.setText(OrderStatus.CANCELLED.getText(cachedContext));
                break;
            case EXPIRED:
                binding.actionView.setTextColor(ResourceUtils.getColor(R.color.colorAccent));
                binding.actionView.setBackgroundColor(ResourceUtils.getColorWithAlpha(R.color.colorAccent, 0.1f));
                binding.actionView.setText(OrderStatus.EXPIRED.getText(cachedContext));
                break;

            default:
                binding.actionView.setTextColor(ResourceUtils.getColor(R.color.colorAccent));
                binding.actionView.setBackgroundColor(ResourceUtils.getColorWithAlpha(R.color.colorAccent, 0.1f));
                binding.actionView.setText(OrderStatus.UNKNOWN.getText(cachedContext));
                break;
        }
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
