/*
 * Everything is wired in initOther. It reads binding, so bindLayout must have run first; initView
 * and initData are left empty.
 */
package quanolio.defi.wallet.activity.setting;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.ExchangeContracts;
import com.walletconnect.ConfirmPrompts;
import com.walletconnect.SharedContractRegistry;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityContractVersionBinding;
import com.walletconnect.LocaleHelper;

/**
 * Shows the wallet address and the spender address. Tapping either opens LocaleHelper.getExplorerUrl(...) + "address/" +
 * that address, using the values read when the screen was set up.
 */
public class ContractVersionActivity extends BaseActivity {

    public ActivityContractVersionBinding binding;

    @Override
    public void initOther() {
        String wallet = SharedContractRegistry.getShared(getApplicationContext()).P();
        binding.walletAddressText.setText(wallet);
        String quanolioSpender = ExchangeContracts.get(getApplicationContext()).j();
        binding.spenderAddressText.setText(quanolioSpender);
        binding.titleBar.e(this::onBackClicked);
        // Each lambda captures the local string read above, so the label and the link always use
        // the same value, and a later change in either registry does not reach these rows.
        binding.walletAddressLayout.setOnClickListener(v -> onOpenVersionAddress(wallet, v));
        binding.spenderAddressLayout.setOnClickListener(v -> onOpenContractAddress(quanolioSpender, v));
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contract_version);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
    }

    public final void onOpenVersionAddress(String wallet, View v) {
        // "address/" is appended directly, so the explorer base must end with a separator for the
        // path to be well formed. The View argument is not used.
        String url = LocaleHelper.getExplorerUrl(getApplicationContext()) + "address/" + wallet;
        ConfirmPrompts.openWebPage(ContractVersionActivity.this, url);
    }

    public final void onOpenContractAddress(String spender, View v) {
        // Built the same way as onOpenVersionAddress; only the address differs.
        String url = LocaleHelper.getExplorerUrl(getApplicationContext()) + "address/" + spender;
        ConfirmPrompts.openWebPage(ContractVersionActivity.this, url);
    }
}
