package quanolio.defi.wallet.activity.setting;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.mb8;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.databinding.ActivityUserAggrementBinding;
import quanolio.defi.wallet.view.APP;

/**
 * Lists the terms, privacy and risks documents; each row opens its page in DefaultWebViewActivity.
 */
public class UserAggrementActivity extends BaseActivity {
    public String language = "zh";
    public ActivityUserAggrementBinding binding;

    private void openPrivacyPolicy(View v) {
        // The URL is the base from mb8.T(...).e0(), then a hash route, then the mb8.B suffix. The
        // "url" extra must be set through d() before i() starts the web activity.
        getRouter().d("url", mb8.T(APP.e()).e0() + "/#/document/privacy" + mb8.B);
        getRouter().i(DefaultWebViewActivity.class);
    }

    private void openRisks(View v) {
        getRouter().d("url", mb8.T(APP.e()).e0() + "/#/document/risks" + mb8.B);
        getRouter().i(DefaultWebViewActivity.class);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void openTerms(View v) {
        getRouter().d("url", mb8.T(APP.e()).e0() + "/#/document/terms" + mb8.B);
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

    @Override
    public void initData() {
        // initData dereferences binding, so it depends on bindLayout having set it first.
        binding.titleView.setLeftClickListener(this::onBackClick);
        binding.termsItem.setOnClickListener(this::openTerms);
        binding.privacyItem.setOnClickListener(this::openPrivacyPolicy);
        binding.risksItem.setOnClickListener(this::openRisks);
    }
}
