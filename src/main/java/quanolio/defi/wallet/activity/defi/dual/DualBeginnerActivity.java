/*
 * Runs a beginner wizard for dual products as a stack of fragments in one container. The fragments
 * list mirrors what is on screen: each showStep method adds the next fragment and hides the one
 * below it. popFragment removes the top fragment and shows the previous one, and finishes the
 * activity when only the first is left. Back press pops one step, while the title's close button
 * finishes at once. Choices made in a step are kept in productSymbol and selectedOptions and
 * passed into a later fragment.
 */
package quanolio.defi.wallet.activity.defi.dual;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.R;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.defi.DualProductAdapter;
import quanolio.defi.wallet.databinding.ActivityDialogFragmentBinding;
import quanolio.defi.wallet.fragment.defi.dual.DualBeginner2Fragment;
import quanolio.defi.wallet.fragment.defi.dual.DualBeginner3Fragment;
import quanolio.defi.wallet.fragment.defi.dual.DualBeginner4Fragment;
import quanolio.defi.wallet.fragment.defi.dual.DualBeginner5Fragment;

public class DualBeginnerActivity extends BaseActivity {


    public ActivityDialogFragmentBinding binding;
    /**
     * Holds the furthest step reached; updateStep only raises it and popFragment never lowers it.
     */
    public int currentStep;
    public List<Fragment> fragments;
    public String productSymbol;
    public String lastSymbol;
    /**
     * Created in initOther and never replaced, so setSelectedOptions needs initOther to have run
     * before it refills this same list.
     */
    public ArrayList<String> selectedOptions;
    public String mode = "Beginner";
    public String entry;

    private void onCloseClicked(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        finish();
    }

    @Override
    public void initOther() {
        selectedOptions = new ArrayList<>();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, 2131492978);
    }

    @Override
    public void initView() {
        binding.title.setOnBackClickListener(this::onCloseClicked);
    }

    @Override
    public void initData() {
        entry = getIntent().getStringExtra("parmEntry");
        String symbol = getIntent().getStringExtra("symbol");
        fragments = new ArrayList<>();
        // The first fragment is index 0 with tag "0"; each later step uses a tag equal to its list
        // index.
        fragments.add(DualBeginner2Fragment.newInstance(symbol));
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(2130772015, 2130772018)
                .add(R.id.container, fragments.get(0), "0")
                .commit();
        binding.title.setTitleText(AppResources.getString(2131886938));
    }

    @Override
    public void onBackPressed() {
        popFragment();
    }

    /**
     * Expects exactly one fragment in the list so the new one lands at index 1 for get(1);
     * showStep4 and showStep5 follow the same rule with two and three fragments.
     */
    public void showStep3(String baseToken, String quoteToken, String originalValue, String symbol) {
        updateStep(1);
        fragments.add(DualBeginner3Fragment.newInstance(baseToken, quoteToken, originalValue));
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(2130772015, 2130772018)
                .add(R.id.container, fragments.get(1), "1").hide(fragments.get(0)).commit();
        binding.title.setTitleText(symbol);
    }

    public void showStep4(DualProductAdapter.DualProduct item) {
        updateStep(2);
        fragments.add(DualBeginner4Fragment.newInstance(item, productSymbol, selectedOptions));
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(2130772015, 2130772018)
                .add(R.id.container, fragments.get(2), "2").hide(fragments.get(1)).commit();
        // Step 4 changes the root background; popFragment sets the other color again when it
        // returns to the step 3 fragment.
        binding.root.setBackgroundColor(AppResources.getColor(2131099843));
    }

    public void showStep5(DualProductAdapter.DualProduct item, String baseToken, String quoteToken,
                      boolean autoInvest, int gains) {
        updateStep(3);
        fragments.add(DualBeginner5Fragment.newInstance(item, baseToken, quoteToken, autoInvest,
                gains));
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(2130772015, 2130772018)
                .add(R.id.container, fragments.get(3), "3").hide(fragments.get(2)).commit();

    }

    public void goToSuccess() {
        // Finishing right after navigating means back from the success screen does not return to
        // the wizard.
        getRouter().navigateTo(DualSuccessActivity.class);
        finish();
    }

    /**
     * Example: with four fragments, the fourth is removed and the third is shown, leaving three;
     * with only one fragment the activity finishes instead.
     */
    public void popFragment() {
        int size = fragments.size();
        if (size == 1) {
            finish();
        } else {
            Fragment f0 = fragments.get(size - 1);
            Fragment f1 = fragments.get(size - 2);
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(2130772012, 2130772013)
                    .remove(f0)
                    .show(f1).commit();
            // remove(int) drops the top entry by index, so the list keeps matching the fragments
            // still added.
            fragments.remove(size - 1);
            if (fragments.size() == 1) {
                binding.title.setTitleText(AppResources.getString(2131886938));
            }
            if (f1 instanceof DualBeginner3Fragment) {
                ((DualBeginner3Fragment) f1).onLoadingShown();
                binding.root.setBackgroundColor(AppResources.getColor(2131099841));
            }
        }
    }

    public void setSelectedOptions(String productSymbol, List<String> selectedOptions) {
        this.productSymbol = productSymbol;
        // clear followed by addAll keeps the same list object and replaces only its contents.
        this.selectedOptions.clear();
        this.selectedOptions.addAll(selectedOptions);
    }

    public void updateStep(int step) {
        if (step > currentStep) {
            currentStep = step;
        }
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    public final void releaseResources() {
    }


}
