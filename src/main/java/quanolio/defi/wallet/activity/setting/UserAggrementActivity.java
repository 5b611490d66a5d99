/*
 * Shows a menu of legal documents. initData wires the back arrow to finish() and the terms,
 * privacy and risks rows to handlers that each build a document URL and hand it to the router for
 * DefaultWebViewActivity. binding is assigned in bindLayout and read in initData, so bindLayout
 * has to run first.
 */
package quanolio.defi.wallet.activity.setting;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.RemoteSettings;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.databinding.ActivityUserAggrementBinding;
import quanolio.defi.wallet.view.APP;

public class UserAggrementActivity extends BaseActivity {
    public String language = "zh";
    public ActivityUserAggrementBinding binding;

    private void openPrivacyPolicy(View v) {
        // The URL is the base from RemoteSettings.get(...).e0(), then a hash route, then the RemoteSettings.B suffix. The
        // "url" extra must be set through d() before i() starts the web activity.
        getRouter().d("url", RemoteSettings.get(APP.e()).e0() + "/#/document/privacy" + RemoteSettings.B);
        getRouter().i(DefaultWebViewActivity.class);
    }

    /**
     * Same steps as openPrivacyPolicy. Only the route segment differs between the three openers,
     * here "/#/document/risks".
     */
    private void openRisks(View v) {
        getRouter().d("url", RemoteSettings.get(APP.e()).e0() + "/#/document/risks" + RemoteSettings.B);
        getRouter().i(DefaultWebViewActivity.class);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Builds base + "/#/document/terms" + RemoteSettings.B and passes it under the "url" key
     * before DefaultWebViewActivity is opened.
     */
    private void openTerms(View v) {
        getRouter().d("url", RemoteSettings.get(APP.e()).e0() + "/#/document/terms" + RemoteSettings.B);
        getRouter().i(DefaultWebViewActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
    }

    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_aggrement);
    }

    @Override
    public void initView() {

    }

    /**
     * Each row's listener is a method reference, so the handler receives the clicked View but does
     * not use it.
     */
    @Override
    public void initData() {
        binding.titleView.setLeftClickListener(this::onBackClick);
        binding.termsItem.setOnClickListener(this::openTerms);
        binding.privacyItem.setOnClickListener(this::openPrivacyPolicy);
        binding.risksItem.setOnClickListener(this::openRisks);
    }
}
