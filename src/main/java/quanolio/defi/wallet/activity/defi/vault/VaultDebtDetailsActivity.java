/*
 * Shows three fiat debt figures for the account's vault above a single-tab pager that holds
 * VaultRepayFragment. The right close icon and the back key both go through closeAndNotify.
 * closeAndNotify posts VAULT_STATUS_CLOSE on the default EventBus before finishing with a
 * slide-out-bottom exit. VaultLoanActivity and VaultLoanRepayActivity finish on that event, so
 * closing here also closes them when they are registered. The figures are filled in initOther,
 * which reads binding and so needs bindLayout to have run first.
 */
package quanolio.defi.wallet.activity.defi.vault;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.walletconnect.Amounts;
import com.walletconnect.ActivityStack;
import com.walletconnect.VaultRepository;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.ViewPageAdapter;
import quanolio.defi.wallet.databinding.ActivityVaultDebtDetailsBinding;
import quanolio.defi.wallet.fragment.vault.VaultRepayFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.defi.AccountVault;

import org.greenrobot.eventbus.EventBus;
import com.walletconnect.AccountStore;
import com.walletconnect.CurrencyFormatter;

public class VaultDebtDetailsActivity extends BaseActivity {


    public ActivityVaultDebtDetailsBinding binding;

    public List<Fragment> fragments;


    private void onCloseClick(View v) {
        // When DoubleTapGuard.isFastClick(1L) reports true, the click is dropped and
        // closeAndNotify is not called for it.
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        closeAndNotify();
    }

    @Override
    public void initOther() {
        // Takes the AccountVault returned by VaultRepository's t(). The getAccount call on the
        // next line leaves its result unused by this method.
        AccountVault accountVault = VaultRepository.get(APP.getInstance()).t();
        AccountStore.getAccount(APP.getInstance());
        // userAssets and collateralInfo are only tested for null and never read here. If any of
        // the three is null, all three text fields show the "--" placeholder instead.
        if (accountVault != null && accountVault.userAssets != null && accountVault.collateralInfo != null) {
            // Unlike the two fields below, this one is filled without a TextChecks.isNonZero check.
            String interest = CurrencyFormatter.format(APP.getInstance(), Amounts.formatFiat(accountVault.totalDebtOfUsdtShown));
            binding.interestText.setText(interest);
            // The gate tests the raw totalBorrowedOfUsdt, but the field shows
            // totalBorrowedOfUsdtShown. When isNonZero rejects the raw value, the field shows
            // "--". The repay field below follows the same rule with the interest pair.
            if (TextChecks.isNonZero(accountVault.totalBorrowedOfUsdt)) {
                String totalBorrowed = CurrencyFormatter.format(APP.getInstance(), Amounts.formatFiat(accountVault.totalBorrowedOfUsdtShown));
                binding.totalDebtText.setText(totalBorrowed);
            } else {
                binding.totalDebtText.setText("--");
            }
            if (TextChecks.isNonZero(accountVault.totalInterestOfUsdt)) {
                String totalInterest = CurrencyFormatter.format(APP.getInstance(), Amounts.formatFiat(accountVault.totalInterestOfUsdtShown));
                binding.repayText.setText(totalInterest);
            } else {
                binding.repayText.setText("--");
            }
        } else {
            binding.interestText.setText("--");
            binding.totalDebtText.setText("--");
            binding.repayText.setText("--");
        }
    }

    /**
     * The event is posted before finish so subscribers close together with this screen. Enter
     * animation 0 and the slide_out_bottom exit must be set right after finish for Android to use
     * them on this close.
     */
    public void closeAndNotify() {
        EventBus.getDefault().post(new EventBusBase(EventBusType.VAULT_STATUS_CLOSE));
        finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vault_debt_details);
    }

    @Override
    public void initView() {
        // The back arrow is hidden, which leaves the right icon, routed through onCloseClick, as
        // the title bar's only way out.
        binding.titleView.setBackVisibility(View.GONE);

        binding.titleView.setRightIcon(R.drawable.icon_bearskin_close, v -> onCloseClick(v));
    }

    @Override
    public void initData() {
        String[] titles = new String[]{
                getString(R.string.list_title_my_active)
        };

        // One fragment pairs with one title, and the offscreen page limit is set to
        // fragments.size(), which is 1 here.
        fragments = new ArrayList<>();
        fragments.add(new VaultRepayFragment());
        binding.viewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), fragments, titles));
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.tabLayout.setViewPager(binding.viewPager);

    }


    /**
     * The back key skips DoubleTapGuard but otherwise takes the same path as the close icon. It
     * posts VAULT_STATUS_CLOSE and uses the slide-out exit instead of only finishing.
     */
    @Override
    public void onBackPressed() {
        closeAndNotify();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This call runs before super.onCreate, so it happens ahead of whatever setup BaseActivity
        // does there.
        ActivityStack.getInstance().a(this);
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    }
}
