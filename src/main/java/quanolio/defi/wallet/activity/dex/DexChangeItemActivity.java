/*
 * Reads the market, "changemarket" and "goDetail" extras, adapts the layout for detail mode and
 * adds a DexQuanolioChartFragment carrying those values as arguments. The market falls back to
 * SwapManager's current market key when the extra is empty. initOther touches binding views, so
 * bindLayout must have inflated the layout first. The three static starters chain into
 * startWithDetail, defaulting changeMarket to true and goDetail to false. Events arrive on the
 * main thread while the activity is registered with EventBus, from bindLayout until onDestroy.
 */
package quanolio.defi.wallet.activity.dex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.walletconnect.SwapManager;
import com.walletconnect.ComponentRegistry;
import com.walletconnect.ResourceUtils;
import com.walletconnect.StringUtils2;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActDexChangeItemBinding;
import quanolio.defi.wallet.fragment.dex.DexQuanolioChartFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts DexQuanolioChartFragment for one market. It is styled as a full page in detail mode and as
 * an overlay otherwise.
 */
public class DexChangeItemActivity extends BaseActivity {
    public ActDexChangeItemBinding binding;
    /**
     * Read once in initOther; it drives the layout switch and decides whether DEXChangeItem events
     * close the screen.
     */
    public boolean goDetail = false;

    @Override
    public void initOther() {
        String market = SwapManager.getInstance(APP.getInstance()).getMarketKey();
        // Stays true only without an intent; a missing extra reads as false.
        boolean changeMarket = true;
        if (getIntent() != null) {
            changeMarket = getIntent().getBooleanExtra("changemarket",
                    false);
            goDetail = getIntent().getBooleanExtra("goDetail",
                    false);
            String marketExtra = getIntent().getStringExtra("market");
            if (StringUtils2.isNotEmpty(marketExtra)) {
                market = marketExtra;
            }
        }
        // Detail mode shows the title bar, hides the close icon, drops the content's top margin
        // and gives it a solid background color.
        if (goDetail) {
            binding.titleView.setVisibility(View.VISIBLE);
            binding.iconView.setVisibility(View.GONE);
            // The cast requires the content layout's params to be margin layout params.
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) binding.contentLayout.getLayoutParams();
            layoutParams.topMargin = 0;
            binding.contentLayout.setLayoutParams(layoutParams);
            binding.contentLayout.setBackgroundColor(ResourceUtils.getColor(2131099844));
        }

        // The fragment receives the market and flags the activity resolved.
        Fragment f1 = new DexQuanolioChartFragment();
        Bundle args = new Bundle();
        args.putBoolean("changemarket", changeMarket);
        args.putBoolean("goDetail", goDetail);
        args.putString("market", market);
        f1.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.contentFrameLayout, f1).commit();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.act_dex_change_item);
        // Registered here and unregistered in onDestroy, so onEvent is called only while the
        // screen exists.
        EventBus.getDefault().register(this);
        ComponentRegistry.getInstance().register(this);
    }

    @Override
    public void initView() {
        binding.titleView.setActivity(getActivityRef());
        binding.iconView.setOnClickListener((a) -> onCloseClick (a));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void onCloseClick(View a) {
        // finish runs first, then the exit animation resource is applied to it.
        finish();
        this.overridePendingTransition(0,
                2130772067);
    }

    /**
     * Overlay mode, with market changing enabled.
     */
    public static void start(Activity activity, String market) {
        startWithChangeMarket(activity, market, true);
    }

    public static void startWithChangeMarket(Activity activity, String market, boolean changeMarket) {
        startWithDetail(activity, market, changeMarket, false);
    }

    /**
     * The transition override follows startActivity and applies only outside detail mode.
     */
    public static void startWithDetail(Activity activity, String market, boolean changeMarket, boolean goDetail) {
        Intent intent = new Intent(activity,
                DexChangeItemActivity.class);
        intent.putExtra("market", market);
        intent.putExtra("changemarket", changeMarket);
        intent.putExtra("goDetail", goDetail);
        activity.startActivity(intent);
        if (!goDetail) {
            activity.overridePendingTransition(2130772066,
                    2130772073);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase base) {
        if (base == null) {
            return;
        }
        // Outside detail mode DEXChangeItem closes the screen; DEXChangeMarketNoChangeItem closes
        // it in both modes.
        if (base.type == EventBusType.DEXChangeItem) {
            if (!goDetail) {
                finish();
            }
        } else if (base.type == EventBusType.DEXChangeMarketNoChangeItem) {
            finish();
        }
    }
}
