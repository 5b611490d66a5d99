/*
 * Hub screen for dual-investment products, with four tiles and two title icons. Covered Gain and
 * Buy the Dip open DualInvestmentStep2Activity with a dualType extra, each behind its own notice
 * dialog until a stored flag marks it acknowledged. The dual-invest and ETH-WBTC tiles hand off to
 * DualInvestmentActivity.launch. initData scans enabled markets so the ETH-WBTC tile is revealed
 * only when that market exists, and builds a coin picker. The title icons open the
 * language-specific guide page and the auto-reinvest screen.
 */
package quanolio.defi.wallet.activity.defi.dual;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.WalletPrefsStore;
import com.walletconnect.DualInvestNoticeDialog;
import com.walletconnect.DefiMarkets;
import com.walletconnect.SharedDualInvestCache;
import com.walletconnect.TextPicker;
import com.walletconnect.AnalyticsTracker;
import com.walletconnect.RemoteSettings;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.OnAgreeListener;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.databinding.ActivityDualInvestmentMainBinding;
import quanolio.defi.wallet.utils.LanguageManager;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse;

public class DualInvestmentMainActivity extends BaseActivity {

    /**
     * Unlike DualInvestmentActivity, launching this screen shows no risk notice; only the remote
     * setting check gates it.
     */
    public static void launch(BaseActivity activity, String symbol) {
        launchWithOptions(activity, symbol, false);
    }

    /**
     * 快速跳转到某个币种
     *
     * @param filterSymbol 过滤币种
     *                     "" 不过滤
     * @param forceNotBeginnerMode 强制进入非小白模式
     */
    public static void launchWithOptions(BaseActivity activity, String filterSymbol, boolean forceNotBeginnerMode) {
        if (!RemoteSettings.get(activity).w0()) {
            return;
        }

        activity.navigator().putString("filterSymbol", filterSymbol);
        activity.navigator().putBoolean("forceNotBeginner", forceNotBeginnerMode);
        activity.navigator().start(DualInvestmentMainActivity.class);

        if (forceNotBeginnerMode) {
            activity.finish();
        }
    }

    public List<DualInvestmentActivity.ListEntry> entries;
    public List<DualInvestmentActivity.ListEntry> beginnerEntries;
    public String entryType;
    public String selectedSymbol;
    public TextPicker coinPicker;
    public ActivityDualInvestmentMainBinding binding;

    @Override
    public void initData() {
        // Uses binding, so bindLayout must have run first.
        String filterSymbol = getIntent().getStringExtra("filterSymbol");
        entries = new ArrayList<>();
        beginnerEntries = new ArrayList<>();
        // 入口点
        entryType = TextChecks.isEmpty(filterSymbol) ? "Banner" : "Product";
        if (TextChecks.isEmpty(filterSymbol)) {
            filterSymbol = "";
        }
        List<DefiMarketsResponse.Market> markets = DefiMarkets.get(this).l("PIONEX");
        List<String> coinList = new ArrayList<>();
        for (DefiMarketsResponse.Market market : markets) {
            if (!market.enabled) {
                continue;
            }
            // The ETH-WBTC tile is only ever made visible here, and only by an enabled market with
            // that name.
            if ("DUAL-ETH-WBTC".equalsIgnoreCase(market.market)) {
                binding.ethWbtcLayout.setVisibility(View.VISIBLE);
            }
            if (!coinList.contains(market.base)) {
                coinList.add(market.base);
            }
            if (!coinList.contains(market.quote)) {
                coinList.add(market.quote);
            }
        }

        coinPicker = new TextPicker(this);
        coinPicker.r(coinList);
        if (TextChecks.isNotEmpty(selectedSymbol)) {
            int indexOf = coinList.indexOf(selectedSymbol);
            if (indexOf >= 0) {
                coinPicker.s(indexOf);
            }
        }
        coinPicker.setOnItemClickListener(new TextPicker.a() {
            @Override
            public void a(String coinText) {
                coinPicker.dismiss();
            }
        });

        // Makes the same shared cache r call that DualInvestmentActivity.refreshPrices makes, but
        // with a null callback, so nothing here reacts to its result.
        SharedDualInvestCache.getShared(APP.getInstance()).r(null);
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dual_investment_main);
    }

    @Override
    public void initOther() {
        binding.title.setStyle(1);
        binding.title.setOnBackClickListener(view -> onBackClick(view));
        binding.title.setRightIcon(R.mipmap.ic_nav_question, view -> onGuideClick(view));
        binding.title.addRightIcon(R.mipmap.ic_auto_reinvest, view -> onAutoReinvestClick(view));
    }

    @Override
    public void initView() {
        binding.coveredGainLayout.setOnClickListener(view -> onCoveredGainClick(view));
        binding.buyDipLayout.setOnClickListener(view -> onBuyDipClick(view));
        binding.dualInvestLayout.setOnClickListener(view -> onDualInvestClick(view));
        binding.ethWbtcLayout.setOnClickListener(view -> onEthWbtcClick(view));
    }

    /**
     * Finishes with no enter animation and the pull-from-left exit animation.
     */
    private void closeActivity() {
        this.finish();
        this.overridePendingTransition(0, R.anim.activity_pull_from_left_out);
    }

    private void onBackClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        closeActivity();
    }

    private void onGuideClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        navigator().putString("url", RemoteSettings.getDualInvestGuideUrl(LanguageManager.getInstance(this).getCurrentLocal().local));
        navigator().start(DefaultWebViewActivity.class);
    }

    private void onAutoReinvestClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        navigator().start(DualAutoReinvestActivity.class);
    }

    private void onCoveredGainClick(View v) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        // Each product has its own acknowledgement flag, so agreeing to one notice does not skip
        // the other. While a notice is pending, the screen opens from the dialog's agree callback
        // instead of directly.
        boolean knownRisk = (boolean) WalletPrefsStore.readValue(this,
                "quanolio:DUAL_COVERED_GAIN_KNOW", false);
        if (!knownRisk) {
            DualInvestNoticeDialog dialog = new DualInvestNoticeDialog(this).n(new OnAgreeListener() {
                @Override
                public void a() {
                    navigator().putString("dualType", "DUAL_COVERED_GAIN");
                    navigator().start(DualInvestmentStep2Activity.class);
                }
            });
            dialog.show();
        } else {
            navigator().putString("dualType", "DUAL_COVERED_GAIN");
            navigator().start(DualInvestmentStep2Activity.class);
            AnalyticsTracker.logSendEvent(asBaseActivity().getFirebaseAnalytics(), "DualInvestClick", "CoverGain");
        }
    }

    private void onBuyDipClick(View v) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        boolean knownRisk = (boolean) WalletPrefsStore.readValue(this,
                "quanolio:DUAL_BUY_TIP_KNOW", false);
        if (!knownRisk) {
            // Same notice dialog as Covered Gain, with p(1) applied, leading to the DUAL_BUY_TIP
            // type.
            DualInvestNoticeDialog dialog = new DualInvestNoticeDialog(this).p(1).n(new OnAgreeListener() {
                @Override
                public void a() {
                    navigator().putString("dualType", "DUAL_BUY_TIP");
                    navigator().start(DualInvestmentStep2Activity.class);
                }
            });
            dialog.show();
        } else {
            navigator().putString("dualType", "DUAL_BUY_TIP");
            navigator().start(DualInvestmentStep2Activity.class);
            AnalyticsTracker.logSendEvent(asBaseActivity().getFirebaseAnalytics(), "DualInvestClick", "BuyTheDip");
        }
    }

    private void onDualInvestClick(View v) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        // Goes through DualInvestmentActivity's own launch, so its remote setting check and risk
        // notice apply. "" means no coin filter, and beginner mode comes from the saved
        // preference.
        DualInvestmentActivity.launch(this, "");
        AnalyticsTracker.logSendEvent(asBaseActivity().getFirebaseAnalytics(), "DualInvestClick", "DualInvestment");
    }

    private void onEthWbtcClick(View v) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        // DualInvestmentActivity reads DUAL-ETH-WBTC as a market name and switches to a product
        // list of only that market.
        DualInvestmentActivity.launch(this, "DUAL-ETH-WBTC");
        AnalyticsTracker.logSendEvent(asBaseActivity().getFirebaseAnalytics(), "DualInvestClick", "ETH-WBTCDualInvest");
    }
}
