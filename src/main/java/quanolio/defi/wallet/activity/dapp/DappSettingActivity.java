/*
 * Settings screen for the in-app dapp browser, with a private-mode switch and two ways to wipe
 * browsing data. Setup reads the saved private-mode flag back into the switch, and each tap on the
 * second row flips the switch and saves its new state. Tapping the first row clears web cookies,
 * web storage and both saved tab lists at once. Tapping the first text opens a confirmation dialog
 * that instead clears the tab lists and the saved allowance value.
 */
package quanolio.defi.wallet.activity.dapp;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityDappSettingBinding;
import quanolio.defi.wallet.view.APP;

public class DappSettingActivity extends BaseActivity {
    public ActivityDappSettingBinding binding;

    @Override
    public void initOther() {
        // The stored value is cast to boolean with false as the default, so the switch is only
        // ever set to checked here and never unchecked; otherwise it keeps the layout's initial
        // state.
        if ((boolean) WalletPrefsStore.readValue(this, "quanolio:DAPP_PRIVATE_MODE", false)) {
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
     * Runs at once with no confirmation. Unlike the dialog path, it also wipes WebView cookies and
     * web storage but does not write the allowance value.
     */
    private static void clearAppData(View v) {
        CookieManager.getInstance().removeAllCookies(null);
        WebStorage.getInstance().deleteAllData();
        WalletPrefsStore.writeObjectList(APP.getInstance(), "quanolio:DAPP_TABS1", null);
        WalletPrefsStore.writeObjectList(APP.getInstance(), "quanolio:DAPP_TABS2", null);
        AppToast.showSuccess(AppResources.getString(R.string.space_cleared));
    }

    private void showClearDialog(View v) {
        AppAlertDialog builder = new AppAlertDialog(this);
        builder.C(AppResources.getString(R.string.clear_all_tab));
        builder.p(AppResources.getString(R.string.clear_all_tab_content));
        builder.u(AppResources.getString(R.string.btn_cancel));
        builder.y(AppResources.getString(R.string.confirm_clear));
        builder.x(v1 -> {
            WalletPrefsStore.writeObjectList(APP.getInstance(), "quanolio:DAPP_TABS1", null);
            WalletPrefsStore.writeObjectList(APP.getInstance(), "quanolio:DAPP_TABS2", null);
            WalletPrefsStore.writeValue(this, "quanolio:DAPP_ALLOWANCE", null);
            AppToast.showSuccess(AppResources.getString(R.string.space_cleared));
        });
        builder.show();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * The switch is toggled first, so isChecked() already returns the new state that gets saved.
     * The browse-history entry is written as null on every toggle, in either direction.
     */
    private void onPrivateModeToggle(View v) {
        binding.switchButton.toggle();
        WalletPrefsStore.writeValue(this, "quanolio:DAPP_PRIVATE_MODE", binding.switchButton.isChecked());
        WalletPrefsStore.writeValue(this, "quanolio:DAPP_BROWSE_HISTORY1", null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        onPreInit();
    }

}
