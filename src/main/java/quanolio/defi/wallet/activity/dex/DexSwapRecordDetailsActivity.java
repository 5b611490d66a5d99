package quanolio.defi.wallet.activity.dex;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.gu5;
import com.walletconnect.kw0;
import com.walletconnect.o05;
import com.walletconnect.qf8;
import com.walletconnect.tz4;
import com.walletconnect.ut8;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivitySwapRecordDetailsBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse;

/**
 * Details of one AMM swap order, taken from the "data" extra.
 */
public class DexSwapRecordDetailsActivity extends BaseActivity {
    public ActivitySwapRecordDetailsBinding binding;
    public GetOrderDetailResponse order;

    @Override
    public void initOther() {

        // The "AMM-" prefix is dropped for display and for the price-precision lookup. The pool
        // lookup below uses order.market unchanged.
        binding.secondTextView.setText(order.getMarket().replace("AMM-", ""));


        // feesToken holds the quote token's precision and precisionBaseToken the base token's.
        int feesToken = ut8.A(order.getQuoteToken());
        int precisionBaseToken = ut8.A(order.getBaseToken());
        // A sell shows the base amount in sixth, the quote amount in first and the fee in quote. A
        // buy swaps each of these.
        if (!qf8.c(order.getSide()) && order.getSide().equalsIgnoreCase("sell")) {//卖
            binding.sixthFontText.setText(gu5.p(order.getVolumes().baseFilledShown, precisionBaseToken) + " " + order.getBaseToken());
            binding.firstFontText.setText(gu5.p(order.getVolumes().quoteFilledShown, feesToken) + " " + order.getQuoteToken());
            binding.thirdFontText.setText(gu5.w(order.getVolumes().feeShown, feesToken) + " " + order.getQuoteToken());

            GetAmmMarketsResponse.AmmMarket ammMarket = tz4.x(this).r(order.market);
            if (ammMarket != null) {
                // On a sell the pool fee is worked from baseFilledShown and feeBips. If no AMM
                // market is found, secondFontText is left as laid out.
                String baseFeeShow = gu5.S(order.getVolumes().baseFilledShown, String.valueOf(ammMarket.feeBips));
                baseFeeShow = gu5.d(baseFeeShow, "10000");
                binding.secondFontText.setText(gu5.w(baseFeeShow, precisionBaseToken) + " " + order.getBaseToken());
            }

        } else {
            binding.sixthFontText.setText(gu5.p(order.getVolumes().quoteFilledShown, feesToken) + " " + order.getQuoteToken());
            binding.firstFontText.setText(gu5.p(order.getVolumes().baseFilledShown, precisionBaseToken) + " " + order.getBaseToken());
            binding.thirdFontText.setText(gu5.w(order.getVolumes().feeShown, precisionBaseToken) + " " + order.getBaseToken());

            GetAmmMarketsResponse.AmmMarket ammMarket = tz4.x(this).r(order.market);
            if (ammMarket != null) {
                // On a buy the pool fee is worked from quoteFilledShown and feeBips.
                String quoteFeeShow = gu5.S(order.getVolumes().quoteFilledShown, String.valueOf(ammMarket.feeBips));
                quoteFeeShow = gu5.d(quoteFeeShow, "10000");
                binding.secondFontText.setText(gu5.w(quoteFeeShow, feesToken) + " " + order.getQuoteToken());
            }
        }


        int pricePrecision = o05.I(APP.getInstance()).L(order.getMarket().replace("AMM-", ""));
        // The shown price comes from quoteFilledShown and baseFilledShown, at the precision of the
        // market without the "AMM-" prefix.
        binding.fifthFontText.setText(gu5.l(gu5.d(order.getVolumes().quoteFilledShown, order.getVolumes().baseFilledShown), pricePrecision, pricePrecision));

        String strDateFormat = "yyyy/MM/dd HH:mm";
        // Creation time is validity.start formatted as yyyy/MM/dd HH:mm.
        String orderCreateTime = kw0.e(order.getValidity().start, strDateFormat);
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
