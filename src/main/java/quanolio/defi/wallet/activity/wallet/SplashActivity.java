package quanolio.defi.wallet.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppStatusManager;
import com.walletconnect.mb8;

import java.lang.ref.WeakReference;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivitySplashBinding;
import quanolio.defi.wallet.utils.UpdateUtil;

/**
 * The launcher. It marks the app as started (AppStatusManager status 1), fetches the network's
 * common config, runs the update check, and then hands over to MainActivity with the extras it was started with (a tapped push's
 * extraData, extraType, walletAddress and network, or a bannerLink) and its data URI.
 */
public class SplashActivity extends BaseActivity {

    public ActivitySplashBinding binding;
    public boolean handedOver = false;

    @Override
    public void bindLayout() {
        // Set before BaseActivity's status check at the end of onCreate, so a started app is not
        // told to exit, and so a push tapped from now on opens MainActivity directly.
        AppStatusManager.getInstance().setStatus(1);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
    }

    @Override
    public void initView() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // If the user picks "update now" on a non-forced update here, UpdateUtil sets
        // showSplashUpdate and MainActivity opens the store once it is up.
        // The screens read the network's common config (its switches) as they are built, and a fresh install has
        // none stored: the update check, and so the hand-over, comes once its answer (or failure) is in.
        mb8.T(this).fetchNetworkCommonConfig(() -> runOnUiThread(() ->
                UpdateUtil.checkUpdate(new WeakReference<>(this), isUpdate -> runOnUiThread(() -> onUpdateChecked(isUpdate)))));
    }

    @Override
    public void initOther() {
    }

    public void onUpdateChecked(boolean isUpdate) {
        // A forced update has sent the user to the store: the app does not go on.
        if (isUpdate && UpdateUtil.forceUpdate) {
            return;
        }
        openMain();
    }

    public void openMain() {
        if (handedOver || isFinishing()) {
            return;
        }
        handedOver = true;
        Intent intent = new Intent(this, MainActivity.class);
        Intent start = getIntent();
        if (start != null) {
            Bundle extras = start.getExtras();
            if (extras != null) {
                intent.putExtras(extras);
            }
            intent.setData(start.getData());
        }
        startActivity(intent);
        finish();
    }
}
