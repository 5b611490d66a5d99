/*
 * Hosts the DApp home fragment in its container under tag "1", starting a DApp config fetch
 * through AccountManager as it does so.
 */
package quanolio.defi.wallet.activity.dapp;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.AccountManager;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityDappMainBinding;
import quanolio.defi.wallet.fragment.defi.DappFragment;
import quanolio.defi.wallet.view.APP;

public class DappMainActivity extends BaseActivity {
    public ActivityDappMainBinding binding;

    @Override
    public void initOther() {
        AccountManager.getInstance(APP.getInstance()).fetchDappConfig();
        getSupportFragmentManager().beginTransaction().add(R.id.dapp_container, new DappFragment(), "1").commit();
    }

    @Override
    public void bindLayout() {
        binding = (ActivityDappMainBinding) DataBindingUtil.setContentView(this, R.layout.activity_dapp_main);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Drop saved fragment state so fragments are not restored twice
        if (savedInstanceState != null) {
            // This has to happen before super.onCreate, which is where the saved fragment state
            // would be read; onPreInit runs only after the super call.
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        onPreInit();
    }
}
