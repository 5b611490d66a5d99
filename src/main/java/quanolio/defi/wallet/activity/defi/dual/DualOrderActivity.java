/*
 * Hosts DualTradeFragment under a title bar for one chosen product. bindLayout reads the product
 * from the "data" extra, and the cast fails unless that extra holds a
 * DualProductAdapter.DualProduct. initData passes the product, currencyInvest and dualType to the
 * fragment. The title comes from the "title" extra that DualProductsActivity.openOrder sets.
 */
package quanolio.defi.wallet.activity.defi.dual;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.defi.DualProductAdapter;
import quanolio.defi.wallet.databinding.ActivityContainerWithTitleBinding;
import quanolio.defi.wallet.fragment.defi.dual.DualTradeFragment;

public class DualOrderActivity extends BaseActivity {
    public ActivityContainerWithTitleBinding binding;
    public DualProductAdapter.DualProduct product;
    public String currencyInvest;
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

        // A missing extra gives null, and that null is passed on to the fragment unchanged.
        product = (DualProductAdapter.DualProduct) getIntent().getSerializableExtra("data");
        currencyInvest = getIntent().getStringExtra("currencyInvest");
        dualType = getIntent().getStringExtra("dualType");
    }

    @Override
    public void initView() {
        binding.titleView.setLeftVisibility(View.VISIBLE);
        binding.titleView.setTitle(getIntent().getStringExtra("title"));
        binding.titleView.setOnBackClickListener(this::onBackClick);
    }

    @Override
    public void initData() {
        binding.footerPanel.setBackgroundColor(AppResources.getColor(R.color.bg_page));

        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, DualTradeFragment.newInstance(
                        product
                        , currencyInvest
                        , dualType
                ))
                .commit();
    }

    /**
     * Finishes after starting DualSuccessActivity, so going back from the success page skips the
     * order form.
     */
    public void openSuccessPage() {
        getRouter().startActivity(DualSuccessActivity.class);
        finish();
    }
}
