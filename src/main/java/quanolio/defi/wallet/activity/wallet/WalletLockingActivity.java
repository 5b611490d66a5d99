/*
 * Shows a wallet-locked screen whose exit button and system back both call ActivityStack.c and
 * then route to MainActivity, with no other state or data.
 */
package quanolio.defi.wallet.activity.wallet;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.ActivityStack;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityWalletLockBinding;

public class WalletLockingActivity extends BaseActivity {

    public ActivityWalletLockBinding binding;

    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_lock);
    }

    @Override
    public void initView() {
        binding.titleView.b(getActivityRef());
        binding.textView1.setOnClickListener(this::onExitClick);
    }

    @Override
    public void initData() {
    }

    private void onExitClick(View view) {
        ActivityStack.getInstance().c();
        getRouter().h(MainActivity.class);
    }

    /**
     * super.onBackPressed is not called, so back never simply finishes this screen and takes the
     * exit button's path instead.
     */
    @Override
    public void onBackPressed() {
        ActivityStack.getInstance().c();
        getRouter().h(MainActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // ActivityStack.a receives this activity before super.onCreate, and f receives it after
        // super.onDestroy, so the two calls pair over the activity's life. onPreInit runs after
        // super.onCreate.
        ActivityStack.getInstance().a(this);
        super.onCreate(savedInstanceState);
        onPreInit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().f(this);
    }
}
