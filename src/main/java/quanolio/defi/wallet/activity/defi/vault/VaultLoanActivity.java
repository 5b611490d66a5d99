/*
 * Hosts VaultLoanFragment and VaultRepayFragment in one container and switches between them by
 * showing one and hiding the other. initOther picks up fragments the fragment manager already
 * holds and creates the missing ones. A new loan fragment gets the optional "symbol" intent extra
 * as an argument. The screen starts on the loan fragment, and two text controls in the binding
 * call switchTab. switchTab keeps tabIndex, the tab colours and backgrounds, and fragment
 * visibility in step. The activity is registered on EventBus from bindLayout to onDestroy and
 * finishes on VAULT_STATUS_CLOSE, such as the event VaultDebtDetailsActivity posts when closing.
 */
package quanolio.defi.wallet.activity.defi.vault;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityVaultLoanBinding;
import quanolio.defi.wallet.fragment.vault.VaultLoanFragment;
import quanolio.defi.wallet.fragment.vault.VaultRepayFragment;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VaultLoanActivity extends BaseActivity {

    private void onLoanTabClick(View view) {
        switchTab(0);
    }

    private void onRepayTabClick(View view) {
        switchTab(1);
    }

    private void onBackClick(View view) {
        finish();
    }

    public ActivityVaultLoanBinding binding;
    public VaultLoanFragment loanFragment;
    public VaultRepayFragment repayFragment;


    /**
     * 0 means the loan fragment is visible and 1 the repay fragment. It starts at 0 to match the
     * show/hide that initOther commits.
     */
    public int tabIndex = 0;

    @Override
    public void initOther() {
        String symbol = getIntent().getStringExtra("symbol");
        // Fragments are matched by type and any others in the list are ignored. If two of the same
        // type were present, the last one found would be kept.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VaultLoanFragment) {
                loanFragment = (VaultLoanFragment) fragment;
            } else if (fragment instanceof VaultRepayFragment) {
                repayFragment = (VaultRepayFragment) fragment;
            }
        }
        // The flags are taken before the null fields are filled, so they still mean "not held by
        // the manager" when the transaction is built.
        boolean addLoan = loanFragment == null;
        boolean addRepay = repayFragment == null;
        if (addLoan) {
            loanFragment = new VaultLoanFragment();
        }
        if (addRepay) {
            repayFragment = new VaultRepayFragment();
        }
        // Only the loan fragment receives the symbol, and only when TextChecks.isNotEmpty accepts it.
        if (addLoan && TextChecks.isNotEmpty(symbol)) {
            Bundle arguments = new Bundle();
            arguments.putString("symbol", symbol);
            loanFragment.setArguments(arguments);
        }

        // Fragments restored by the fragment manager are reused; only missing ones are added.
        // The loan fragment is shown first, which matches the starting tabIndex of 0.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addLoan) {
            transaction.add(R.id.vaultcontainer, loanFragment);
        }
        if (addRepay) {
            transaction.add(R.id.vaultcontainer, repayFragment);
        }
        // show and hide apply to both fragments, new or reused, so a recreated screen also opens
        // on the loan fragment, matching the reset tabIndex.
        transaction.show(loanFragment)
                .hide(repayFragment)
                .commit();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vault_loan);
        // Registration pairs with the unregister in onDestroy. EventBus accepts it because this
        // class has the @Subscribe onEvent method.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        binding.titleView.setBackListener(v -> onBackClick(v));
    }

    @Override
    public void initData() {
        // Tap targets follow the code, not the names: loanRateText switches to index 1 (repay) and
        // loanAmountText to index 0 (loan).
        binding.loanRateText.setOnClickListener(v -> onRepayTabClick(v));
        binding.loanAmountText.setOnClickListener(v -> onLoanTabClick(v));
    }


    @Override
    public void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventBusBase type) {
        if (type == null) {
            return;
        }
        if (type.type == EventBusType.VAULT_STATUS_CLOSE) {
            finish();
        }
    }


    public final void switchTab(int target) {
        // A tap on the current tab returns here, with no transaction and no restyling. For
        // example, from tab 0, switchTab(1) turns loanRateText darkness with corner_button_select
        // and loanAmountText steel with no background. It then shows repayFragment and hides
        // loanFragment.
        if (target == tabIndex) {
            return;
        }
        tabIndex = target;
        binding.loanAmountText.setTextColor(AppResources.getColor(target == 0 ? R.color.darkness : R.color.steel));
        binding.loanRateText.setTextColor(AppResources.getColor(tabIndex == 1 ? R.color.darkness : R.color.steel));

        binding.loanAmountText.setBackground(tabIndex == 0 ? AppResources.getDrawable(R.drawable.corner_button_select) : null);
        binding.loanRateText.setBackground(tabIndex == 1 ? AppResources.getDrawable(R.drawable.corner_button_select) : null);

        // loanFragment and repayFragment must already be set by initOther, since both go into this
        // transaction.
        if (tabIndex == 0) {
            getSupportFragmentManager().beginTransaction().show(loanFragment).hide(repayFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(repayFragment).hide(loanFragment).commit();
        }
    }
}
