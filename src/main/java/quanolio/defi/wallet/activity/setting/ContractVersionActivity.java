package quanolio.defi.wallet.activity.setting;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.ba1;
import com.walletconnect.dt1;
import com.walletconnect.ef;
import com.walletconnect.kg4;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityContractVersionBinding;

/**
 * Shows the wallet address and the spender address. Tapping either opens kg4.a(...) + "address/" +
 * that address, using the values read when the screen was set up.
 */
public class ContractVersionActivity extends BaseActivity {

    public ActivityContractVersionBinding binding;

    @Override
    public void initOther() {
        String wallet = ef.r(getApplicationContext()).P();
        binding.walletAddressText.setText(wallet);
        String quanolioSpender = ba1.k(getApplicationContext()).j();
        binding.spenderAddressText.setText(quanolioSpender);
        binding.titleBar.e(this::onBackClicked);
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
        String url = kg4.a(getApplicationContext()) + "address/" + wallet;
        dt1.e(ContractVersionActivity.this, url);
    }

    public final void onOpenContractAddress(String spender, View v) {
        String url = kg4.a(getApplicationContext()) + "address/" + spender;
        dt1.e(ContractVersionActivity.this, url);
    }
}
