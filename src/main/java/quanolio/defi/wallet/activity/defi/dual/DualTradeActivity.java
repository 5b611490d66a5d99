/*
 * Hosts the dual investment product flow in a single container, starting with a
 * DualProductsFragment built from the pair and type values passed as intent extras. The fragments
 * list mirrors what has been added to the container: index 0 is the product list, and index 1, if
 * present, is a page shown above it. The toolbar back button and the system back button both go
 * through popFragment. That method closes the activity when only the first page is present and
 * otherwise removes the top page. The close button always finishes the activity with the exit
 * animation.
 */
package quanolio.defi.wallet.activity.defi.dual;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.R;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityDialogFragmentBinding;
import quanolio.defi.wallet.fragment.defi.dual.DualProductsFragment;

public class DualTradeActivity extends BaseActivity {

    public String base;
    public String quote;
    public String currency;
    public String currencyInvest;
    public String type;
    public String dualType;
    public String parmEntry;

    public String investorLevel = "Professional";

    public ActivityDialogFragmentBinding binding;
    public List<Fragment> fragments;

    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, 2131492978);
    }

    @Override
    public void initView() {
        binding.title.setCloseVisibility(View.VISIBLE);
        binding.title.setTitle(getIntent().getStringExtra("title"));
        binding.title.setOnBackClickListener(this::onBackClick);
        binding.title.setOnCloseClickListener(this::onCloseClick);
    }

    /**
     * Every extra is read with getStringExtra, so a missing key leaves that field null, and the
     * null is passed straight into DualProductsFragment.newInstance. The first fragment is added
     * with tag "0", which matches its index in the fragments list.
     */
    @Override
    public void initData() {
        base = getIntent().getStringExtra("base");
        quote = getIntent().getStringExtra("quote");
        currency = getIntent().getStringExtra("currency");
        currencyInvest = getIntent().getStringExtra("currencyInvest");
        type = getIntent().getStringExtra("type");
        dualType = getIntent().getStringExtra("dualType");
        parmEntry = getIntent().getStringExtra("parmEntry");
        fragments = new ArrayList<>();
        fragments.add(DualProductsFragment.newInstance(base, quote, currency, currencyInvest, type, dualType));
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(2130772015, 2130772018)
                .add(R.id.container, fragments.get(0), "0")
                .commit();
    }

    /**
     * super.onBackPressed is not called, so system back follows the same page rules as the toolbar
     * back button instead of always finishing.
     */
    @Override
    public void onBackPressed() {
        popFragment();
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    private void releaseResources() {

    }

    private void onBackClick(View view) {
        // When DoubleTapGuard.isFastClick(1L) reports true, the tap is dropped, so a rapid double
        // tap cannot pop twice.
        if (DoubleTapGuard.isFastClick(1L)) return;
        popFragment();
    }

    private void onCloseClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        finishWithAnimation();
    }

    /**
     * overridePendingTransition is called right after finish, with 0 for the entering side, so
     * only the given exit animation plays.
     */
    private void finishWithAnimation() {
        finish();
        overridePendingTransition(0, 2130772067);
    }

    /**
     * With one page, leaving the flow means finishing the activity. With two, the top page is
     * removed and the first is shown again. The list entry is then dropped so the size check stays
     * in step with the container. Back is hidden because the first page is the root, and the
     * products fragment is told through onLoadingShown that it is visible again.
     */
    private void popFragment() {
        if (fragments.size() == 1) {
            finishWithAnimation();
        } else if (fragments.size() == 2) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(2130772012, 2130772013)
                    .remove(fragments.get(1))
                    .show(fragments.get(0))
                    .commit();
            fragments.remove(1);
            binding.title.setBackVisibility(View.GONE);
            Fragment fragment = fragments.get(0);
            if (fragment instanceof DualProductsFragment) {
                ((DualProductsFragment) fragment).onLoadingShown();
            }
        }
    }
}
