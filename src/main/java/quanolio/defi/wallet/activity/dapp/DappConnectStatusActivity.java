/*
 * Shows which DApp session is connected and to which wallet: initData fills the DApp's icon, name
 * and URL from DappSessionHolder's peer info when present, and the wallet name, display address
 * and icon from WalletManager. Confirming returns a result to the caller and slides out, while
 * closing just finishes with no result set. It uses the same one-time connect notice flag as
 * DappActivity, so seeing the notice on either screen hides it on both.
 */
package quanolio.defi.wallet.activity.dapp;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.a;
import com.walletconnect.DappPrivateTipsDialog;
import com.walletconnect.DappSessionHolder;
import com.walletconnect.ResourceUtils;
import com.walletconnect.SharedPrefsManager;
import com.walletconnect.StringUtils2;
import com.walletconnect.WalletManager;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActBrowserWalletStatusBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse;

public class DappConnectStatusActivity extends BaseActivity {
    public ActBrowserWalletStatusBinding binding;

    private void onBackClicked(View v) {
        finish();
    }

    private void onConfirmClicked(View v) {
        // -1 is Activity.RESULT_OK; the exit animation is set after finish so it replaces the
        // default transition.
        setResult(-1);
        finish();
        overridePendingTransition(0, R.anim.slide_out_down_faster);
    }

    @Override
    public void initOther() {
        // The connect notice is shown only once
        if (StringUtils2.isEmpty(SharedPrefsManager.getValue(APP.getInstance(), "quanolio:DAPP_ONCE_CONNECT_NOTICE", ""))) {
            new DappPrivateTipsDialog(asBaseActivity())
                    .setShowPrivateMode(false)
                    .setOnConfirmListener(DappConnectStatusActivity::onNoticeDismissed)
                    .show();
            SharedPrefsManager.putValue(APP.getInstance(), "quanolio:DAPP_ONCE_CONNECT_NOTICE", "true");
        }
    }

    @Override
    public void bindLayout() {
        binding = (ActBrowserWalletStatusBinding) DataBindingUtil.setContentView(this, R.layout.act_browser_wallet_status);
    }

    @Override
    public void initView() {
        binding.closeView.setOnClickListener(this::onBackClicked);
        binding.confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    @Override
    public void initData() {
        DappSessionHolder.PeerInfo dappInfo = DappSessionHolder.getInstance(this).getPeerInfo();
        // Without peer info the DApp fields stay as the layout left them, while the wallet fields
        // below are still filled.
        if (dappInfo != null) {
            // A non-empty icon URL takes the first path; otherwise the bitmap held in the peer
            // info is set directly.
            if (StringUtils2.isNotEmpty(dappInfo.iconUrl)) {
                a.w(this).v(dappInfo.iconUrl).Z(ResourceUtils.getDrawable(R.drawable.icon_no_currency)).A0(binding.dappIcon);
            } else {
                binding.dappIcon.setImageBitmap(dappInfo.icon);
            }
            binding.dappName.setText(dappInfo.name);
            binding.dappUrl.setText(dappInfo.url);
        }

        binding.walletName.setText(WalletManager.getWalletName(this));
        String addr = WalletManager.getCurrentAddress(APP.getInstance());
        binding.walletAddress.setText(WalletManager.getDisplayAddress(APP.getInstance(), addr));
        // Only smart wallets swap the icon; other wallets keep the layout's default.
        if (WalletManager.isSmartWallet(APP.getInstance())) {
            binding.walletIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_e_purple_dapp));
        }
    }

    // Nothing to do once the notice is confirmed
    public static void onNoticeDismissed(View v, boolean disabled, GetDappconifgResponse.DappData data) {

    }

}
