/*
 * Shows the fills of one AMM swap order taken from the "data" extra: the amounts paid and
 * received, the pool fee, the trading fee, the average price and the creation time. Every field is
 * written once in initOther from the order that bindLayout reads, so bindLayout must run first.
 * Which token is shown as paid or received, and which token each fee is in, depends on whether the
 * side is sell.
 */
package quanolio.defi.wallet.activity.dex;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.Amounts;
import com.walletconnect.DexMarkets;
import com.walletconnect.TextChecks;
import com.walletconnect.AmmPoolStore;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivitySwapRecordDetailsBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.TokenManager;

public class DexSwapRecordDetailsActivity extends BaseActivity {
    public ActivitySwapRecordDetailsBinding binding;
    public GetOrderDetailResponse order;

    @Override
    public void initOther() {

        // The "AMM-" prefix is dropped for the shown market and for the price-precision lookup,
        // but the pool lookups below use the full market string.
        binding.secondTextView.setText(order.getMarket().replace("AMM-", ""));


        int feesToken = TokenManager.getPrecisionBySymbol(order.getQuoteToken());
        int precisionBaseToken = TokenManager.getPrecisionBySymbol(order.getBaseToken());
        // On a sell, sixthFontText gets the base amount and firstFontText the quote amount, with
        // the fee in the quote token. A buy swaps both amounts and puts the fee in the base token.
        if (!TextChecks.isEmpty(order.getSide()) && order.getSide().equalsIgnoreCase("sell")) {//卖
            binding.sixthFontText.setText(Amounts.formatAmount(order.getVolumes().baseFilledShown, precisionBaseToken) + " " + order.getBaseToken());
            binding.firstFontText.setText(Amounts.formatAmount(order.getVolumes().quoteFilledShown, feesToken) + " " + order.getQuoteToken());
            binding.thirdFontText.setText(Amounts.formatFee(order.getVolumes().feeShown, feesToken) + " " + order.getQuoteToken());

            GetAmmMarketsResponse.AmmMarket ammMarket = AmmPoolStore.getPoolStore(this).r(order.market);
            if (ammMarket != null) {
                // feeBips is applied as basis points: with feeBips 30 and 2.5 base filled, 2.5 *
                // 30 / 10000 = 0.0075 in the base token. When no pool is found, secondFontText
                // keeps its layout text.
                String baseFeeShow = Amounts.multiply(order.getVolumes().baseFilledShown, String.valueOf(ammMarket.feeBips));
                baseFeeShow = Amounts.divide(baseFeeShow, "10000");
                binding.secondFontText.setText(Amounts.formatFee(baseFeeShow, precisionBaseToken) + " " + order.getBaseToken());
            }

        } else {
            binding.sixthFontText.setText(Amounts.formatAmount(order.getVolumes().quoteFilledShown, feesToken) + " " + order.getQuoteToken());
            binding.firstFontText.setText(Amounts.formatAmount(order.getVolumes().baseFilledShown, precisionBaseToken) + " " + order.getBaseToken());
            binding.thirdFontText.setText(Amounts.formatFee(order.getVolumes().feeShown, precisionBaseToken) + " " + order.getBaseToken());

            GetAmmMarketsResponse.AmmMarket ammMarket = AmmPoolStore.getPoolStore(this).r(order.market);
            if (ammMarket != null) {
                // On a buy the pool fee is worked from quoteFilledShown and feeBips.
                String quoteFeeShow = Amounts.multiply(order.getVolumes().quoteFilledShown, String.valueOf(ammMarket.feeBips));
                quoteFeeShow = Amounts.divide(quoteFeeShow, "10000");
                binding.secondFontText.setText(Amounts.formatFee(quoteFeeShow, feesToken) + " " + order.getQuoteToken());
            }
        }


        int pricePrecision = DexMarkets.get(APP.getInstance()).L(order.getMarket().replace("AMM-", ""));
        // Average price is quote filled divided by base filled; for example, 300 quote for 2 base
        // gives 150, formatted to the market's price precision.
        binding.fifthFontText.setText(Amounts.formatOrEmpty(Amounts.divide(order.getVolumes().quoteFilledShown, order.getVolumes().baseFilledShown), pricePrecision, pricePrecision));

        String strDateFormat = "yyyy/MM/dd HH:mm";
        String orderCreateTime = DateFormatUtils.formatWithPattern(order.getValidity().start, strDateFormat);
        binding.seventhFontText.setText(orderCreateTime);

    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_swap_record_details);
        order = (GetOrderDetailResponse) getIntent().getSerializableExtra("data");

    }

    @Override
    public void initView() {
        binding.titleView.setBackActivity(getActivityRef());
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
    }
}
