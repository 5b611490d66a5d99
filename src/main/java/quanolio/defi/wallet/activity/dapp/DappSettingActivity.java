package quanolio.defi.wallet.activity.dapp;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.el7;
import com.walletconnect.gm1;
import com.walletconnect.nt8;
import com.walletconnect.pd7;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityDappSettingBinding;
import quanolio.defi.wallet.view.APP;

public class DappSettingActivity extends BaseActivity {
    public ActivityDappSettingBinding binding;

    @Override
    public void initOther() {
        // The switch is only ever set to on here; when the stored private-mode flag is false or
        // absent it keeps whatever state the layout gives it.
        if ((boolean) el7.g(this, "quanolio:DAPP_PRIVATE_MODE", false)) {
            binding.switchButton.setChecked(true);
        }
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dapp_setting);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        binding.titleView.e(v -> onBackClick(v));
        binding.secondLayout.setOnClickListener(v -> {
            onPrivateModeToggle(v);
        });
        binding.firstLayout.setOnClickListener(v -> {
            clearAppData(v);
        });
        binding.firstText.setOnClickListener(v -> {
            showClearDialog(v);
        });
    }

    /**
     * Clears cookies and web storage for every WebView in the process, plus both saved tab lists,
     * with no confirmation. The dialog path clears the tabs and the allowance key, but not cookies
     * or web storage.
     */
    private static void clearAppData(View v) {
        CookieManager.getInstance().removeAllCookies(null);
        WebStorage.getInstance().deleteAllData();
        el7.u(APP.getInstance(), "quanolio:DAPP_TABS1", null);
        el7.u(APP.getInstance(), "quanolio:DAPP_TABS2", null);
        nt8.i(pd7.K(R.string.space_cleared));
    }

    private void showClearDialog(View v) {
        gm1 builder = new gm1(this);
        builder.C(pd7.K(R.string.clear_all_tab));
        builder.p(pd7.K(R.string.clear_all_tab_content));
        builder.u(pd7.K(R.string.btn_cancel));
        builder.y(pd7.K(R.string.confirm_clear));
        builder.x(v1 -> {
            el7.u(APP.getInstance(), "quanolio:DAPP_TABS1", null);
            el7.u(APP.getInstance(), "quanolio:DAPP_TABS2", null);
            el7.q(this, "quanolio:DAPP_ALLOWANCE", null);
            nt8.i(pd7.K(R.string.space_cleared));
        });
        builder.show();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Toggle first so the value stored is the new state. The browse-history key is reset on every
     * toggle, in both directions.
     */
    private void onPrivateModeToggle(View v) {
        binding.switchButton.toggle();
        el7.q(this, "quanolio:DAPP_PRIVATE_MODE", binding.switchButton.isChecked());
        el7.q(this, "quanolio:DAPP_BROWSE_HISTORY1", null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        onPreInit();
    }

}
