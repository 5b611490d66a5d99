/*
 * Shows a list of AMM pools, one row per PoolItem, which bundles a pool's status with an optional
 * activity status and optional market data. onBindViewHolder splits the market name into a pair,
 * then fills a data-binding layout from the status's OHLC array, liquidity figures and fiat
 * values. It falls back to "--" placeholders when the OHLC array is missing or not four entries
 * long. Fiat prices come from the status or, when blank, from the CurrencyConverter, and the icon
 * choice asks the AmmDataManager about the market's creation time, so both listeners must be set
 * before rows that need them are bound. refreshData swaps in a new list through DiffUtil, and
 * setSelectedPosition picks one row for a different background.
 */
package quanolio.defi.wallet.adapter.dex;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.walletconnect.AmmDataManager;
import com.walletconnect.CurrencyConverter;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.DecimalUtils;
import com.walletconnect.ResourceUtils;
import com.walletconnect.StringUtils2;
import com.walletconnect.WalletManager2;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseDiffCallBack;
import quanolio.defi.wallet.databinding.ItemDexListBinding;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmPoolsStatusResponseData;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse;

public class DexQuotationSwapAdapter extends RecyclerView.Adapter<DexQuotationSwapAdapter.ViewHolder> {

    public boolean enabled = false;
    public Handler handler = new Handler();

    public Context context;
    public List<PoolItem> items;
    public CurrencyConverter quotationListener;
    public AmmDataManager balanceListener;
    /**
     * -1 matches no adapter position, so no row is highlighted at first; the value is only read
     * during binding, and setSelectedPosition does not notify, so the caller must refresh the
     * affected rows for the highlight to move.
     */
    public int selectedPosition = -1;

    /**
     * Inputs for one row: onBindViewHolder always reads poolStatus, while balance and market may
     * be null and only affect the icon.
     */
    public class PoolItem {
        public AmmPoolsStatusResponseData poolStatus;
        public WalletManager2.ActivityStatus balance;
        public GetAmmMarketsResponse.AmmMarket market;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemDexListBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // DataBindingUtil.bind attaches the generated binding to the already inflated view, so
            // the view must come from the item_dex_list layout inflated in onCreateViewHolder.
            binding = DataBindingUtil.bind(itemView);
        }
    }

    public DexQuotationSwapAdapter(Context context, List<PoolItem> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ItemDexListBinding binding = holder.binding;
        PoolItem item = items.get(position);
        AmmPoolsStatusResponseData poolStatus = item.poolStatus;
        // Stripping the "AMM-" prefix leaves the pair, e.g. "AMM-LRC-ETH" becomes "LRC-ETH", which
        // splits into "LRC" for fifthText and " /ETH" for sixthText.
        String poolName = poolStatus.market.replace("AMM-", "");
        // Without a dash the pair cannot be split, so the method returns before touching any view
        // and the row keeps whatever it last showed.
        if (!poolName.contains("-")) {
            return;
        }


        binding.fifthText.setText(poolName.split("-")[0]);
        binding.sixthText.setText(" /" + poolName.split("-")[1]);

        // The detailed layout needs a four-entry OHLC array, read at index 0 as the opening value
        // and index 3 as the latest; anything else goes to the placeholder branch at the end.
        if (poolStatus.ohlc != null && poolStatus.ohlc.length == 4) {
            if (StringUtils2.isEmpty(poolStatus.ohlc[3])) {
                binding.fourthText.setText("--");
            } else {
                // This value is provisional: the liquidity ratio computed below overwrites
                // fourthText whenever liquidityShown has at least two entries.
                binding.fourthText.setText(poolStatus.ohlc[3]);
            }

            //4.法币市值 Total Value Locked tvl
            if (StringUtils2.isNotEmpty(poolStatus.lpLiquidityShown)) {
                binding.thirdText.setText(CurrencyFormatter.getCurrencySymbol(context) +
                        DecimalUtils.formatWithScale(poolStatus.legal, 2));
            } else {
                binding.thirdText.setText("--");
            }

            //5法币价格 Current Price
            if (StringUtils2.isNotEmpty(poolStatus.price)) {
                binding.secondText.setText(CurrencyFormatter.getCurrencySymbol(context) +
                        DecimalUtils.formatWithScale(poolStatus.price, 2));
            } else {
                // A blank price is looked up by the base symbol and written back into poolStatus,
                // so the next bind of the same item takes the branch above; quotationListener must
                // be set for this path.
                poolStatus.price = String.valueOf(quotationListener.getPriceBySymbol((poolName.split("-")[0])));
                binding.secondText.setText(CurrencyFormatter.getCurrencySymbol(context) +
                        DecimalUtils.formatWithScale(String.valueOf(quotationListener.getPriceBySymbol((poolName.split("-")[0]))), 2));
            }

            if (poolStatus.liquidityShown != null && poolStatus.liquidityShown.length > 1) {
                // The ratio is liquidityShown[1] divided by liquidityShown[0], with the pool's LP
                // price precision as both minimum and maximum decimals; for {2, 5000} and
                // precision 4 it reads 2500.0000.
                String tvl = DecimalUtils.divideStrings(poolStatus.liquidityShown[1], poolStatus.liquidityShown[0]);
                binding.fourthText.setText(DecimalUtils.formatRange(
                        tvl,
                        poolStatus.getLpPricePrecision(),     // 最小小数位
                        poolStatus.getLpPricePrecision()        // 最大小数位
                ));
            }


            //3.1涨跌幅处理
            if (StringUtils2.isEmpty(poolStatus.ohlc[0]) || StringUtils2.isEmpty(poolStatus.ohlc[3]) ||
                    "0".equalsIgnoreCase(poolStatus.ohlc[0]) || "0".equalsIgnoreCase(poolStatus.ohlc[3])) {
                // A blank or literal "0" open or latest value means no percentage can be computed,
                // since the open is the divisor, so the badge shows "--" on the neutral background
                // and fourthText takes the neutral color.
                binding.firstText.setBackgroundResource(
                        ResourceUtils.backgroundForChange(0f));
                binding.firstText.setText("--");
                binding.fourthText.setTextColor(ResourceUtils.colorForChange(0f));
            } else {
                // The sign of latest minus open picks the color and badge; e.g. open 2 and latest
                // 2.5 give 0.5, so the text is "+" and (0.5 / 2) * 100 = 25 at two decimals,
                // "+25.00%".
                double change = DecimalUtils.parseDoubleOrZero(
                        DecimalUtils.subtractFormatted(poolStatus.ohlc[3], poolStatus.ohlc[0]));
                binding.fourthText.setTextColor(ResourceUtils.colorForChange(change));
                if (change > 0) {
                    binding.firstText.setBackgroundResource(
                            ResourceUtils.backgroundForChange(1f));

                    binding.firstText.setText("+" +
                            DecimalUtils.formatRange(
                                    DecimalUtils.multiplyStrings(
                                            DecimalUtils.divideStrings(
                                                    DecimalUtils.subtractFormatted(poolStatus.ohlc[3], poolStatus.ohlc[0]),
                                                    poolStatus.ohlc[0]
                                            ),
                                            "100"
                                    ),
                                    2,
                                    2
                            ) + "%");
                } else if (change < 0) {
                    // A falling value already carries the minus sign in the computed percentage,
                    // so nothing is prepended here.
                    binding.firstText.setBackgroundResource(
                            ResourceUtils.backgroundForChange(-1f));
                    binding.firstText.setText(
                            DecimalUtils.formatRange(
                                    DecimalUtils.multiplyStrings(
                                            DecimalUtils.divideStrings(
                                                    DecimalUtils.subtractFormatted(poolStatus.ohlc[3], poolStatus.ohlc[0]),
                                                    poolStatus.ohlc[0]
                                            ),
                                            "100"
                                    ),
                                    2,
                                    2
                            ) + "%");
                } else {
                    // Equal values, or a difference that does not parse, show a flat "0%".
                    binding.firstText.setText("0%");
                    binding.firstText.setBackgroundResource(
                            ResourceUtils.backgroundForChange(0f));
                }
            }

            // 3.新矿池与活动图标展示
            WalletManager2.ActivityStatus balance = item.balance;
            GetAmmMarketsResponse.AmmMarket market = item.market;
            // With market data present and isOlderThanThreeDays true for its creation time, the
            // icon is always visible, using the activity variant when an activity period is set
            // and not ended; balanceListener must be set for this check.
            if (market != null && balanceListener.isOlderThanThreeDays(market.createAt)) {
                binding.firstIcon.setVisibility(View.VISIBLE);
                if (balance != null && StringUtils2.isNotEmpty(balance.activityPeriod) &&
                        !balance.ended) {//新矿池活动
                    binding.firstIcon.setImageResource(R.drawable.ic_newpool_activity);
                } else {
                    binding.firstIcon.setImageResource(R.drawable.ic_newpool_red2);
                }
            } else {
                // Without that market condition the icon appears only for a running activity;
                // otherwise it is removed from the layout.
                if (balance != null && StringUtils2.isNotEmpty(balance.activityPeriod) && !balance.ended) {
                    binding.firstIcon.setVisibility(View.VISIBLE);
                    binding.firstIcon.setImageResource(R.drawable.ic_activity);
                } else {
                    binding.firstIcon.setVisibility(View.GONE);
                }
            }


            // Tagging the container with the pool's market lets code that holds only the view find
            // which pool the row belongs to.
            binding.container.setTag(poolStatus.getMarket());
            binding.container.setOnClickListener(v -> onItemClick(binding, v));

            //2.是否被选中处理
            if (position == selectedPosition) {
                // Clearing the background first drops any drawable the row had; both branches set
                // a color, so a recycled row never keeps the selected look.
                binding.container.setBackground(null);
                binding.container.setBackgroundColor(ResourceUtils.getColor(R.color.colorNewBackground));
            } else {
                binding.container.setBackgroundColor(ResourceUtils.getColor(R.color.colorAccent2));
            }
        } else {
            // Placeholder state for pools without a usable OHLC array: the texts, badge, icon, tag
            // and background are reset here, while the pair texts were already set above and no
            // click listener is attached.
            binding.firstText.setText("--");
            binding.firstText.setBackgroundResource(ResourceUtils.backgroundForChange(0f));
            binding.secondText.setText("--");
            binding.thirdText.setText("--");
            binding.fourthText.setText("--");
            binding.fourthText.setTextColor(ResourceUtils.colorForChange(0f));
            binding.firstIcon.setVisibility(View.GONE);
            binding.container.setTag(poolStatus.getMarket());
            binding.container.setBackgroundColor(ResourceUtils.getColor(
                    position == selectedPosition ? R.color.colorNewBackground : R.color.colorAccent2));
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates against the parent for layout parameters but with attachToRoot false, because
        // RecyclerView attaches item views itself.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_dex_list, parent, false);
        return new DexQuotationSwapAdapter.ViewHolder(view);

    }


    public void setContext(Context context) {
        this.context = context;
    }

    public void setBalanceListener(AmmDataManager listener) {
        this.balanceListener = listener;
    }

    public void setQuotationListener(CurrencyConverter listener) {
        this.quotationListener = listener;
    }

    public final void onItemClick(ItemDexListBinding binding, View v) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void refreshData(@NonNull BaseDiffCallBack<PoolItem> diffCallBack,
                            boolean detectMoves) {
        // The old list has to be set before calculateDiff so the callback compares the current
        // items with the new ones.
        diffCallBack.setOldList(items);
        DiffUtil.DiffResult
                diffResult = DiffUtil.calculateDiff(diffCallBack, detectMoves);
        // items is replaced before dispatching, so the notifications from dispatchUpdatesTo see
        // the new list in getItemCount and onBindViewHolder.
        items = diffCallBack.getNewList();
        diffResult.dispatchUpdatesTo(this);
    }

    public interface OnItemClickListener2 {
    }

    public void setOnItemClickListener(DexQuotationSwapAdapter.OnItemClickListener2 onItemClickListener) {
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
