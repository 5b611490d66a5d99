/*
 * Shows a stop-limit price chart for a market passed in as "market" and "priceDecimal" extras. It
 * also shows the two token symbols and icons parsed from the market name. launch and start push
 * both values through the router before opening this activity. bindLayout inflates the view,
 * builds the StopLimitPriceChart and reads the extras. initOther then drives the chart and loads
 * the icons, relying on market already being read. The back button closes the screen with a
 * slide-down exit.
 */
package quanolio.defi.wallet.activity.dex;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.a;
import com.walletconnect.AppResources;
import com.walletconnect.SimpleLoadTarget;
import com.walletconnect.TextChecks;
import com.walletconnect.LoadTransition;
import com.walletconnect.StopLimitPriceChart;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityStopLimitChartBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Interval;
import quanolio.defi.walletsdk.model.response.relay.Token;
import com.walletconnect.TokenManager;

public class StopLimitChartActivity extends BaseActivity {

    public ActivityStopLimitChartBinding binding;
    public StopLimitPriceChart chartManager;

    public String market;
    public int priceDecimal;

    public String getMarket() {
        return market;
    }

    public int getPriceDecimal() {
        return priceDecimal;
    }

    public static void launch(BaseActivity activity, String market, int priceDecimal) {
        activity.getRouter().d("market", market);
        activity.getRouter().a("priceDecimal", priceDecimal);
        activity.getRouter().j(StopLimitChartActivity.class);
    }

    /**
     * Alias that forwards its arguments unchanged to launch.
     */
    public static void start(BaseActivity activity, String market, int priceDecimal) {
        launch(activity, market, priceDecimal);
    }

    @Override
    public void initOther() {
        chartManager.v();

        // An interval equal to ONE_MIN from chartManager.w() is swapped for FIFTEEN_MIN before it
        // is passed to t. Any other value is passed through unchanged.
        Interval interval = chartManager.w() == Interval.ONE_MIN ? Interval.FIFTEEN_MIN : chartManager.w();
        chartManager.t(interval);
        chartManager.E();

        loadTokenIcons();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stop_limit_chart);
        chartManager = new StopLimitPriceChart(this, asBaseActivity());

        market = getIntent().getStringExtra("market");
        // priceDecimal falls back to 8 when the intent carries no such extra.
        priceDecimal = getIntent().getIntExtra("priceDecimal", 8);

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        binding.backButton.setOnClickListener(this::onBackClick);
    }


    private void onBackClick(View view) {
        finishWithAnimation();
    }

    private void finishWithAnimation() {
        finish();
        overridePendingTransition(0, R.anim.slide_out_down);
    }

    /**
     * Returns without changes when market is empty or contains no "-". Otherwise the first two
     * "-"-separated parts become base and quote, so "LRC-ETH" gives "LRC" and "ETH". Each side
     * sets its symbol text and then tries a bundled icon before an address-based load.
     */
    public final void loadTokenIcons() {
        if (TextChecks.isEmpty(market)) {
            return;
        }
        if (!market.contains("-")) {
            return;
        }
        String tokenA = market.split("-")[0];
        String tokenB = market.split("-")[1];

        if (TextChecks.isNotEmpty(tokenA)) {
            // The symbol text is set even when no icon can be found for the token.
            binding.baseSymbolText.setText(tokenA);
            Token token = TokenManager.findTokenBySymbol(tokenA);
            int icon = AppResources.getTokenIconRes(tokenA);
            // A nonzero AppResources.getTokenIconRes result is used as a bundled resource id. Only when it is 0 is the
            // icon loaded from the token address, with 2131689528 as both placeholder and error
            // image.
            if (icon != 0) {
                binding.tokenIcon.firstTokenIcon.setImageResource(icon);
            } else if (token != null && TextChecks.isNotEmpty(token.getAddress())) {
                a.w(asBaseActivity()).v(AppResources.getTokenIconUrl(token.getAddress()))
                        .Y(2131689528).h(2131689528)
                        .x0(new SimpleLoadTarget<Drawable>() {
                            @Override
                            public void h(@NonNull Drawable resource, @Nullable LoadTransition<? super Drawable> transition) {
                                binding.tokenIcon.firstTokenIcon.setImageDrawable(resource);
                            }
                        });
            }
        }
        if (TextChecks.isNotEmpty(tokenB)) {
            // The quote gets a leading "/" so the two texts read as BASE/QUOTE. Its icon follows
            // the base token's rules but fills secondTokenIcon. The load starts from
            // APP.getInstance() instead of the activity and adds an extra f() step.
            binding.quoteSymbolText.setText("/" + tokenB);
            Token token = TokenManager.findTokenBySymbol(tokenB);
            int icon = AppResources.getTokenIconRes(tokenB);
            if (icon != 0) {
                binding.tokenIcon.secondTokenIcon.setImageResource(icon);
            } else if (token != null && TextChecks.isNotEmpty(token.getAddress())) {
                a.u(APP.getInstance()).v(AppResources.getTokenIconUrl(token.getAddress()))
                        .Y(2131689528).h(2131689528).f()
                        .x0(new SimpleLoadTarget<Drawable>() {
                            @Override
                            public void h(@NonNull Drawable resource, @Nullable LoadTransition<? super Drawable> transition) {
                                binding.tokenIcon.secondTokenIcon.setImageDrawable(resource);
                            }
                        });
            }
        }
    }

}
