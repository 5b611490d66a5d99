/*
 * Hosts DualProductsFragment for one pair and side, passing the six extras read in bindLayout
 * straight through to it. The title depends on dualType, or on type when dualType is empty.
 * openOrder carries the chosen product, this screen's title, currencyInvest and dualType to
 * DualOrderActivity. The activity stays registered with EventBus from bindLayout until onDestroy
 * and finishes when an order succeeds.
 */
package quanolio.defi.wallet.activity.defi.dual;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.SharedDualInvestCache;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.defi.DualProductAdapter;
import quanolio.defi.wallet.databinding.ActivityContainerWithTitleBinding;
import quanolio.defi.wallet.fragment.defi.dual.DualProductsFragment;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DualProductsActivity extends BaseActivity {
    public ActivityContainerWithTitleBinding binding;

    public String base;
    public String quote;
    public String currency;
    public String currencyInvest;
    public String type;
    public String dualType;

    private void onBackClick(View v) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        finish();
    }

    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_container_with_title);
        EventBus.getDefault().register(this);

        base = getIntent().getStringExtra("base");
        quote = getIntent().getStringExtra("quote");
        currency = getIntent().getStringExtra("currency");
        currencyInvest = getIntent().getStringExtra("currencyInvest");
        type = getIntent().getStringExtra("type");
        dualType = getIntent().getStringExtra("dualType");
    }

    @Override
    public void initView() {
        binding.titleView.setLeftVisibility(View.VISIBLE);
        binding.titleView.setOnBackClickListener(this::onBackClick);
        // When dualType passes TextChecks.isNotEmpty, the title follows the sell-high/buy-low wording. Otherwise
        // it is built from type, base and currencyInvest.
        if (TextChecks.isNotEmpty(dualType)) {
            if (dualType.equalsIgnoreCase("DUAL_BUY_TIP")) {
                binding.titleView.setTitle(AppResources.getString(R.string.buy_low) + " - " + base);
            } else {
                binding.titleView.setTitle(AppResources.getString(R.string.sell_high) + " - " + base);
            }
        } else {
            // Both string templates take base as the first argument and currencyInvest as the
            // second.
            binding.titleView.setTitle(AppResources.formatString(
                    SharedDualInvestCache.e.equalsIgnoreCase(type)
                            ? R.string.currency_to_invest
                            : R.string.invest_to_currency
                    , base, currencyInvest));
        }
    }

    @Override
    public void initData() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, DualProductsFragment.newInstance(
                        base, quote, currency, currencyInvest, type, dualType
                ), "0")
                .commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes this screen once an order reports success, so the product list is not left behind the
     * success page. DualInvestmentStep3Activity reacts to the same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventData) {
        if (eventData == null) {
            return;
        }
        if (eventData.type == EventBusType.DUAL_ORDER_SUCCESS) {
            finish();
        }
    }

    /**
     * Reuses the title already on screen, so the header in DualOrderActivity matches this screen
     * whichever branch built it. DualOrderActivity casts the "data" value back to DualProduct.
     */
    public void openOrder(DualProductAdapter.DualProduct product) {
        getRouter().putString("title", binding.titleView.getTitle());
        getRouter().putString("currencyInvest", currencyInvest);
        getRouter().putString("dualType", dualType);
        getRouter().putSerializable("data", product);
        getRouter().startActivity(DualOrderActivity.class);
    }
}
