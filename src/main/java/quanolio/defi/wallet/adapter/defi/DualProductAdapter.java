/*
 * Lists dual investment products. Each DualProduct takes a DualInfo and the current spot price and
 * works out the settle ratio, APR text, expiry date, days left and the strike's percentage
 * distance from spot. convert shows these next to the strike and a header shared by every row. The
 * two subclasses only add names.
 */
package quanolio.defi.wallet.adapter.defi;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.DecimalUtils;
import com.walletconnect.DualInvestCache;
import com.walletconnect.StringUtils2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

import quanolio.defi.wallet.R;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualInfosResponse;

public class DualProductAdapter extends BaseQuickAdapter<DualProductAdapter.DualProduct, BaseViewHolder> {
    /**
     * One value for all rows. It should be set before binding because setHeader does not refresh
     * rows.
     */
    public String header;

    public DualProductAdapter() {
        super(R.layout.adapter_defi_dual_product);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DualProduct item) {
        helper.setText(R.id.strike, DecimalUtils.truncateSix(item.dualInfo.strike)
        );
        helper.setText(R.id.sell, DualProductAdapter.this.header);

        // The arrow points up only when the strike is above spot, so an equal strike shows the
        // down arrow.
        helper.setImageResource(R.id.arrow, item.change > 0 ? R.drawable.dual_up2 : R.drawable.dual_down);
        helper.setText(R.id.change, item.changeShow);

        helper.setText(R.id.date, item.date);

        helper.setText(R.id.apy, item.apr);
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public static class DualProduct implements Serializable {
        /**
         * Milliseconds in one day.
         */
        public static final long oneDay = 86400 * 1000L;

        public DualInfosResponse.DualInfo dualInfo;

        public DualProduct(DualInfosResponse.DualInfo dualInfo, String spotPrice) {
            this.dualInfo = dualInfo;
            // With no profit value, the ratio is the first dualBid's baseProfit times ratio,
            // rounded to 4 places. This path requires at least one bid.
            if (StringUtils2.isEmpty(dualInfo.profit))
            {
                this.settleRatio = DualInvestCache.multiplyAndRound(dualInfo.dualPrice.dualBid.get(0).baseProfit, dualInfo.ratio, 4);
            } else {
                this.settleRatio = dualInfo.getSettleRatio();
            }

            long end = dualInfo.expireTime;
            // The APR is computed once, at construction time, and is not refreshed as the expiry
            // approaches.
            this.apr = DualInvestCache
                    .calculateAprNow(settleRatio, end) + "%";
            long millionLeft =
                    dualInfo.expireTime - System.currentTimeMillis();
            // First estimate: remaining milliseconds divided by one day, rounded down, so 2.5 days
            // left gives 2.
            settleDay = new BigDecimal(millionLeft).divide(new BigDecimal(oneDay), 0, RoundingMode.DOWN).intValue();
            // Formats in the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            date = sdf.format(new Date(dualInfo.expireTime));
            try {
                String currentDate = sdf.format(new Date());
                long current = sdf.parse(currentDate).getTime();
                long expire = sdf.parse(date).getTime();
                // Replaces the estimate with the calendar-day difference between two local
                // midnights. Rounding absorbs daylight-saving hours. For example, at 23:00 with
                // expiry at 01:00 the next day this gives 1, where the estimate gave 0.
                this.settleDay = Math.round((expire - current) / (double) oneDay);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // change is 1 when the strike is above spot, 0 when equal and -1 below. changeShow is
            // the absolute difference times 100 divided by spot, to 2 places rounded half up:
            // strike 110 and spot 100 give "10.00%". spotPrice must be non-zero.
            BigDecimal priceDiff = new BigDecimal(dualInfo.strike).subtract(new BigDecimal(spotPrice));
            this.change = priceDiff.compareTo(BigDecimal.ZERO); //根据发行价格和现在价格的差价进行比较
            this.changeShow = priceDiff.abs()
                    .multiply(new BigDecimal("100"))
                    .divide(new BigDecimal(spotPrice), 2, RoundingMode.HALF_UP).toString() + "%";
        }

        public String settleRatio;
        public String date; // day
        /**
         * Whole days until expiry, which can be negative once the expiry has passed.
         */
        public long settleDay;
        public String apr;
        public int change;
        public String changeShow;
    }

    /** DualProduct under the name the trade and beginner screens use. */
    public static class ProductItem extends DualProduct {
        public ProductItem(DualInfosResponse.DualInfo dualInfo, String spotPrice) {
            super(dualInfo, spotPrice);
        }
    }

    /** DualProduct under the name the products pages use. */
    public static class DualProductItem extends DualProduct {
        public DualProductItem(DualInfosResponse.DualInfo dualInfo, String spotPrice) {
            super(dualInfo, spotPrice);
        }
    }
}
