/*
 * Shows an APR chart for one DeFi product and is opened through launch with defiType, product and
 * title extras. bindLayout creates the presenter and copies defiType and product into fields,
 * initView puts the title into secondaryValueText, and initOther calls chartPresenter.i and then
 * o. Tapping the icon view closes the screen with the bottom_out exit animation.
 */
package quanolio.defi.wallet.activity.dex;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.DefiAprChartPresenter;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityDefiApyChartBinding;

public class DefiAprChartActivity extends BaseActivity {

    public ActivityDefiApyChartBinding binding;
    public DefiAprChartPresenter chartPresenter;
    public String product;
    public String defiType;


    private void closePage() {
        finish();
        overridePendingTransition(0, R.anim.bottom_out);
    }

    private void onBackClicked(View view) {
        closePage();
    }


    /**
     * The three extras are put on the caller's router before navigateTo, and this screen reads
     * them back by the same keys.
     */
    public static void launch(BaseActivity activity, String defiType, String product, String title) {
        activity.getRouter().putExtra("defiType", defiType);
        activity.getRouter().putExtra("product", product);
        activity.getRouter().putExtra("title", title);
        activity.getRouter().navigateTo(DefiAprChartActivity.class);
    }

    @Override
    public void initOther() {
        chartPresenter.i();

        chartPresenter.o();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_defi_apy_chart);
        chartPresenter = new DefiAprChartPresenter(this, asBaseActivity());
        defiType = getIntent().getStringExtra("defiType");
        product = getIntent().getStringExtra("product");

    }

    @Override
    public void initView() {
        binding.secondaryValueText.setText(getIntent().getStringExtra("title"));

    }

    @Override
    public void initData() {
        binding.iconView.setOnClickListener(this::onBackClicked);
    }
}
