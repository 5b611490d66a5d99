/*
 * Shows four Compound market rows: an ETH row with the mint rate, an ETH row with the borrow rate,
 * and two USDT rows that only get a label and icon. initOther fills the rows, binds clicks on the
 * ETH rows and starts both rate loads. Each load reports to a show method, which writes the rate
 * as a percentage, or to an error method, which shows the error text in a toast; both hide the
 * overlay first. A click has to pass a permission check before the router opens
 * CompoundEnterAmountActivity with the compound type and symbol.
 */
package quanolio.defi.wallet.activity.defi.compound;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.walletconnect.FeeDialogs;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.CompoundRateManager;
import com.walletconnect.DoubleTapGuard;

import java.math.BigDecimal;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityCompoundMainBinding;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import com.walletconnect.ActivityStatusUtils;

public class CompoundMainActivity extends BaseActivity {

    public ActivityCompoundMainBinding binding;

    public final void loadMintRate() {
        // The mint rate comes from the shared manager's f() source; a result goes to showMintRate
        // and a failure goes to onMintRateError.
        CompoundRateManager.getShared(this).f()
                .E(this::showMintRate, this::onMintRateError);
    }

    public final void showBorrowRate(Double resp) {
        hideOverlay();
        // The rate arrives as a fraction, so it is scaled by 100 before formatting; a response of
        // 0.05 shows as "5.00%".
        binding.firstMarketItem.rateText.setText(formatPercent(resp * 100, 2) + "%");
    }

    public final void onBorrowRateError(Throwable error) {
        hideOverlay();
        AppToast.showMessage(error.getMessage());
    }

    public final void showMintRate(Double resp) {
        hideOverlay();
        binding.thirdMarketItem.rateText.setText(formatPercent(resp * 100, 2) + "%");
    }

    public final void onMintRateError(Throwable error) {
        hideOverlay();
        AppToast.showMessage(error.getMessage());
    }

    public final void openEnterAmount(String compoundType, String symbol, View view) {
        // isFastClick(1L) returning true means the tap came too soon after the previous one, so
        // the whole action is dropped.
        if (!DoubleTapGuard.isFastClick(1L)) {
            CheckPermissionData data = CheckPermissionData.builder()
                    .action(true).type(30)
                    .build();
            // Navigation happens only in callback b; callback a does nothing, so on that outcome
            // the user stays on this screen.
            ActivityStatusUtils.checkPermission((FragmentActivity) getActivityRef().get(), data, new FeeDialogs.j() {
                @Override
                public void a(int typeId) {
                }

                @Override
                public void b(int typeId) {
                    // Extras go on the router before navigateTo so the next screen gets the type
                    // ("borrow" or "mint") and the symbol.
                    getRouter().putExtra("compoundType", compoundType);
                    getRouter().putExtra("symbol", symbol);
                    getRouter().navigateTo(CompoundEnterAmountActivity.class);
                }
            });
        }
    }

    public String formatPercent(double number, int scale) {
        // Going through Double.toString keeps the short decimal form, so 2.675 rounds HALF_UP to
        // "2.68"; new BigDecimal(2.675) would hold the binary value just below 2.675 and give
        // "2.67".
        BigDecimal b = new BigDecimal(Double.toString(number));
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public final void bindOptionClick(View view, final String compoundType, final String symbol) {
        view.setOnClickListener(v -> {
            openEnterAmount(compoundType, symbol, v);
        });
    }

    @Override
    public void initOther() {
        binding.thirdMarketItem.symbolText.setText("ETH");
        binding.thirdMarketItem.iconImage.setImageResource(AppResources.getTokenIconRes("ETH"));
        // Only the two ETH rows are clickable: the third row opens a "mint" flow and the first
        // opens a "borrow" flow; the USDT rows get no listener.
        bindOptionClick(binding.thirdMarketItem.itemLayout, "mint", "ETH");
        binding.fourthMarketItem.symbolText.setText("USDT");
        binding.fourthMarketItem.iconImage.setImageResource(AppResources.getTokenIconRes("USDT"));

        binding.firstMarketItem.symbolText.setText("ETH");
        binding.firstMarketItem.iconImage.setImageResource(AppResources.getTokenIconRes("ETH"));
        bindOptionClick(binding.firstMarketItem.itemLayout, "borrow", "ETH");
        binding.secondMarketItem.symbolText.setText("USDT");
        binding.secondMarketItem.iconImage.setImageResource(AppResources.getTokenIconRes("USDT"));

        // Both loads start together and finish independently, and each result callback hides the
        // overlay on its own.
        loadMintRate();
        loadBorrowRate();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, 2131492950);
    }

    @Override
    public void initView() {

        binding.titleView.setBTitleColor(getResources().getColor(2131099844));
        binding.titleView.setNavigationIcon(2131231346, getActivityRef());
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void loadBorrowRate() {
        CompoundRateManager.getShared(this).e()
                .E(this::showBorrowRate, this::onBorrowRateError);
    }
}
