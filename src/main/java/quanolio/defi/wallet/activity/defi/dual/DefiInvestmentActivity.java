/*
 * Shows two ETH staking markets from DefiMarkets data, Lido in the top card and Rocket Pool in the
 * bottom card. initOther hides a card unless its market is found and allowed, and otherwise fills
 * in its APY text. initData makes each card open LidoTradeActivity for its pair and log an
 * "ETHStakingClick" analytics event that names the provider.
 */
package quanolio.defi.wallet.activity.defi.dual;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.Amounts;
import com.walletconnect.DefiMarkets;
import com.walletconnect.AnalyticsTracker;
import com.walletconnect.RemoteSettings;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.defi.LidoTradeActivity;
import quanolio.defi.wallet.databinding.ActivityDefiInvestmentBinding;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse;
import com.walletconnect.DefiMarketCache;

public class DefiInvestmentActivity extends BaseActivity {
    public ActivityDefiInvestmentBinding binding;

    private void onBackClicked(View view) {
        finish();
    }

    private void onLidoClicked(View view) {
        // A second tap inside the guard's window returns early, so neither the trade screen nor
        // the analytics event fires twice.
        if (DoubleTapGuard.isFastClick()) return;
        LidoTradeActivity.openTradeChecked(this, "WSTETH-ETH", 0);
        AnalyticsTracker.logSendEvent(this.asBaseActivity().getFirebaseAnalytics(), "ETHStakingClick", "Lido");
    }

    private void onRocketPoolClicked(View view) {
        if (DoubleTapGuard.isFastClick()) return;
        LidoTradeActivity.openTradeChecked(this, "RETH-ETH", 0);
        AnalyticsTracker.logSendEvent(this.asBaseActivity().getFirebaseAnalytics(), "ETHStakingClick", "RocketPool");
    }

    @Override
    public void initOther() {
        DefiMarketsResponse.Market lido = DefiMarkets.get(DefiInvestmentActivity.this).k("WSTETH-ETH", "LIDO");
        // The card stays visible only if the market exists, is enabled, passes the status check
        // and the RemoteSettings flag is on. Any failure hides it.
        if (lido == null || !lido.enabled || !DefiMarketCache.isFlag1Set(lido.status)
                || !RemoteSettings.get(this).G0()) {
            binding.topLayout.setVisibility(View.GONE);
        } else {
            // If isNonZero fails, the value text is never set and keeps whatever the layout gives
            // it; otherwise the APY is formatted with the arguments 2 and 2 and "%" is appended.
            if (TextChecks.isNonZero(lido.apy)) {
                String s = Amounts.formatOrEmpty(lido.apy, 2, 2) + "%";
                binding.primaryValueText.setText(s);
            }
        }
        DefiMarketsResponse.Market rocketPool = DefiMarkets.get(DefiInvestmentActivity.this).k("RETH-ETH", "ROCKETPOOL");
        // Same rule as the Lido card, but this one is gated by the O0() remote flag instead of
        // G0().
        if (rocketPool == null || !rocketPool.enabled || !DefiMarketCache.isFlag1Set(rocketPool.status)
                || !RemoteSettings.get(this).O0()) {
            binding.bottomLayout.setVisibility(View.GONE);
        } else {
            if (TextChecks.isNonZero(rocketPool.apy)) {
                String s = Amounts.formatOrEmpty(rocketPool.apy, 2, 2) + "%";
                binding.secondaryValueText.setText(s);
            }
        }
    }

    @Override
    public void bindLayout() {
        // onPreInit runs before setContentView, ahead of the layout being set.
        onPreInit();
        binding = DataBindingUtil.setContentView(this, 2131492965);
    }

    @Override
    public void initView() {
        binding.titleView.setOnBackClickListener(this::onBackClicked);
    }

    @Override
    public void initData() {
        // Listeners are set even on cards that initOther may have hidden; a GONE card receives no
        // taps.
        binding.topLayout.setOnClickListener(this::onLidoClicked);
        binding.bottomLayout.setOnClickListener(this::onRocketPoolClicked);
    }
}
