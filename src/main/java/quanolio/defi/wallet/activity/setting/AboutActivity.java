/*
 * Shows the about screen: the app version, a website label taken from RemoteSettings, and rows
 * that open remote document pages, run an update check, post a DEX-update event, open the user
 * agreement or open the developer screen. The class fills in the setup hooks declared by
 * BaseActivity (bindLayout, initView, initData, initOther), and onCreate calls onPreInit after
 * super.onCreate. bindLayout must run before the other hooks because every one of them reads
 * binding. The document and website rows share one pattern: store the URL under the "url" key on
 * the router, then start DefaultWebViewActivity.
 */
package quanolio.defi.wallet.activity.setting;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppEnvironment;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.NetworkConnectivity;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import java.lang.ref.WeakReference;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.databinding.ActivityAboutBinding;
import quanolio.defi.wallet.utils.UpdateUtil;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;

public class AboutActivity extends BaseActivity {
    public ActivityAboutBinding binding;
    public int tapCount = 0;
    public String lastValue = "";

    @Override
    public void initOther() {
        // The version name gets a "v" prefix, so a version name of 2.1.0 is shown as v2.1.0.
        binding.versionText.setText("v" + AppEnvironment.getVersionName(this));
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
    }

    @Override
    public void initView() {
        binding.titleBar.e(v -> onBackClicked(v));
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void initData() {
        binding.websiteText.setText(RemoteSettings.get(APP.getInstance()).e0());

        // Connectivity is checked only once, here. If the device is offline at this moment, the
        // update row stays hidden and gets no listener, even if the network comes back while the
        // screen is open.
        if (!NetworkConnectivity.isConnected(getApplicationContext())) {
            binding.updateLayout.setVisibility(View.GONE);
        } else {
            binding.updateLayout.setVisibility(View.VISIBLE);
            binding.updateLayout.setOnClickListener(v -> onUpdateClicked(v));
        }
        binding.contractsLayout.setOnClickListener(v -> onContractsClicked(v));
        binding.walletDesignLayout.setOnClickListener(v -> onWalletDesignClicked(v));
        binding.walletFeesLayout.setOnClickListener(v -> onWalletFeesClicked(v));
        binding.debugTrigger.setOnClickListener(v -> onDebugToggleClicked(v));
        binding.placeholderItem.setOnClickListener(v -> onEmptyClick(v));
        binding.websiteText.setOnClickListener(v -> onWebsiteClicked(v));
        binding.dexUpdateLayout.setOnClickListener(v -> onDexUpdateClicked(v));
        // UpdateUtil.hasNewVersion is read only during setup. The callback in onUpdateClicked
        // shows a toast and does not refresh this label or badge.
        if (UpdateUtil.hasNewVersion) {
            binding.updateText.setText(R.string.new_update_app_version);
            binding.newVersionBadge.setVisibility(View.VISIBLE);
        } else {
            binding.updateText.setText(R.string.about_update_no);
            binding.newVersionBadge.setVisibility(View.GONE);
        }
        binding.userAgreementLayout.setOnClickListener(v -> onUserAgreementClicked(v));
        binding.developerModeLayout.setOnClickListener(v -> onDeveloperModeClicked(v));
    }

    private void onUpdateClicked(View view) {
        WalletPrefsStore.writeValue(this, "UPDATE_SHOWTIME", "");
        // The overlay is raised before the check and hidden first thing in onResult, so either
        // outcome removes it once the callback runs.
        showDefaultOverlay();
        // The activity is passed inside a WeakReference, so the pending check does not by itself
        // keep this screen in memory.
        UpdateUtil.checkUpdate(new WeakReference<>(this), new UpdateUtil.UpdateCallback() {
            @Override
            public void onResult(boolean hasNewVersion) {
                hideOverlay();
                if (hasNewVersion) {
                    AppToast.showWarning(AppResources.getString(R.string.about_update_yes));
                } else {
                    AppToast.showMessage(AppResources.getString(R.string.about_update_no));
                }
            }
        });
    }

    private void onDeveloperModeClicked(View view) {
        // In the shown code, onDebugToggleClicked is what makes this row visible.
        getRouter().i(DeveloperModeActivity.class);
    }

    private void onContractsClicked(View view) {
        // Document pages use the same site base as the website label, then a hash route, then
        // RemoteSettings.B appended last. Keep the three document handlers in this shape.
        getRouter().d("url", RemoteSettings.get(APP.getInstance()).e0() + "/#/document/contracts" + RemoteSettings.B);
        getRouter().i(DefaultWebViewActivity.class);
    }

    private void onWalletDesignClicked(View view) {
        getRouter().d("url", RemoteSettings.get(APP.getInstance()).e0() + "/#/document/walletdesign" + RemoteSettings.B);
        getRouter().i(DefaultWebViewActivity.class);
    }

    private void onWalletFeesClicked(View view) {
        getRouter().d("url", RemoteSettings.get(APP.getInstance()).e0() + "/#/document/wallet_fees" + RemoteSettings.B);
        getRouter().i(DefaultWebViewActivity.class);
    }

    /**
     * When WalletScreenHelper.isSeventhTap() is false a tap does nothing. When it is true, DEBUG_MODE is stored as true and
     * the developer row appears; no tap here turns it off again.
     */
    private void onDebugToggleClicked(View view) {
        if (WalletScreenHelper.isSeventhTap()) {
            WalletPrefsStore.writeValue(this, "DEBUG_MODE", true);
            binding.developerModeLayout.setVisibility(View.VISIBLE);
        }
    }

    private static void onEmptyClick(View view) {
    }

    private void onWebsiteClicked(View view) {
        // Opens the bare site base, without the hash route or the RemoteSettings.B suffix that the
        // three document rows add.
        getRouter().d("url", RemoteSettings.get(APP.getInstance()).e0());
        getRouter().i(DefaultWebViewActivity.class);
    }

    private static void onDexUpdateClicked(View view) {
        // Nothing is opened here directly. The event goes to the default EventBus, and whatever
        // subscriber handles Open_DexUpdateDialog does the work; with no subscriber registered,
        // the tap has no visible effect.
        EventBus.getDefault().post(new EventBusBase(EventBusType.Open_DexUpdateDialog));
    }

    private void onUserAgreementClicked(View view) {
        // When the guard reports a fast click the tap is dropped, so rapid taps do not start the
        // agreement screen twice.
        if (DoubleTapGuard.isFastClick(11L)) {
            return;
        }
        getRouter().i(UserAggrementActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
    }
}
