/*
 * Runs the red packet home screen. It shows a one-page pager holding a RedPacketFragment, and it
 * has buttons that open the send-scope chooser, the user's own red packets and the QR scanner.
 * initView and initData read binding, so they rely on bindLayout having set it first. Scanned
 * codes come back through onActivityResult. There a red-packet code is split into its id, referrer
 * and network, checked against the current network and wallet, and then opened in a
 * RedPacketDialog.
 */
package quanolio.defi.wallet.activity.defi.redpacket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.walletconnect.WalletManager;
import com.walletconnect.QrCodeParser;
import com.walletconnect.ToastUtils;
import com.walletconnect.RedPacketDialog;
import com.walletconnect.ResourceUtils;
import com.walletconnect.StringUtils2;
import com.walletconnect.WalletCreateManager;
import com.walletconnect.ClickGuard;
import com.walletconnect.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.ViewPageAdapter;
import quanolio.defi.wallet.databinding.ActivityRedPacketBinding;
import quanolio.defi.wallet.fragment.defi.RedPacketFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.walletconnect.functionpage.scan.ScanQRActivity;
import quanolio.defi.walletsdk.model.QRCodeType;

public class RedPacketActivity extends BaseActivity {
    public ActivityRedPacketBinding binding;

    public static String separator = "×";

    /**
     * The tab index comes from the pager page that is currently showing. It is passed through the
     * router as "tab", together with a fixed "selector" of 1, before navigating. ClickGuard drops
     * rapid repeat taps.
     */
    private void onMineClick(View view) {
        if (ClickGuard.isFastClick()) return;

        getRouter().putInt("tab", binding.viewPager.getCurrentItem());
        getRouter().putInt("selector", 1);
        getRouter().navigateTo(RedPacketMineActivity.class);
    }

    private void onScanClick(View view) {
        if(ClickGuard.isFastClick()) return;

        Intent intent = new Intent(asBaseActivity(), ScanQRActivity.class);
        // Request code 100 must match the check in onActivityResult. If one changes, the other
        // must change too, or scan results are ignored.
        startActivityForResult(intent, 100);
    }
    private void onBackClick(View view) {
        finish();
    }

    private void onChooseTypeClick(View view) {
        if (ClickGuard.isFastClick()) return;

        getRouter().navigateTo(RedPacketChoosePublicTypeActivity.class);
    }

    @Override
    public void initOther() {
        // Clears the SessionManager session every time this page is initialised.
        SessionManager.getInstance(APP.getInstance()).clearSession();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_red_packet);
    }

    @Override
    public void initView() {
        binding.backView.setOnClickListener(this::onBackClick);
        // The send button starts in the selected state.
        binding.sendButton.setSelected(true);
        binding.sendButton.setOnClickListener(this::onChooseTypeClick);
        binding.mineButton.setOnClickListener(this::onMineClick);
        binding.scanButton.setOnClickListener(this::onScanClick);
    }

    @Override
    public void initData() {
        // Titles and fragments are parallel lists for ViewPageAdapter, so there is one title per
        // fragment, in the same order.
        String[] titles = {ResourceUtils.getString(R.string.hot_coins)};
        List<Fragment> fragments = new ArrayList<>();
        RedPacketFragment redPacketFragment = new RedPacketFragment();
        Bundle ft1Bundle = new Bundle();
        // The fragment gets "isNft" set to false in its arguments.
        ft1Bundle.putBoolean("isNft", false);
        redPacketFragment.setArguments(ft1Bundle);
        fragments.add(redPacketFragment);

        ViewPageAdapter pageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(pageAdapter);
        // The tab strip is attached after the adapter is set.
        binding.tabLayout.setViewPager(binding.viewPager);
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        onPreInit();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            Bundle bundle = data.getExtras();
            if (bundle == null) return;

            String result = bundle.getString("result");
            if (StringUtils2.isEmpty(result)) return;

            // Only codes parsed as RED_PACKET go further. Any other QR type is dropped without a
            // message.
            QRCodeType qrType = QrCodeParser.getQrCodeType(result);
            if(qrType != QRCodeType.RED_PACKET) {
                return;
            }

            // Any exception thrown in this block is caught and ignored, so a code that fails to
            // parse simply opens nothing.
            try {
                Map<String, List<String>> params = QrCodeParser.parseQueryParams(result);
                String hash = "";
                String referrer = "";
                String network = "";
                // Keys are matched exactly, because compareTo returning 0 means the strings are
                // equal. Only the first value of each key is used, and a key that is absent leaves
                // its variable as "". For example, a code carrying id=abc and network=X gives hash
                // "abc", referrer "" and network "X".
                for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                    if (entry.getKey().compareTo("id") == 0) {
                        hash = entry.getValue().get(0);
                    } else if(entry.getKey().compareTo("referrer") == 0) {
                        referrer = entry.getValue().get(0);
                    } else if(entry.getKey().compareTo("network") == 0) {
                        network = entry.getValue().get(0);
                    }
                }

                // The network check is skipped when the code has no network parameter. When it has
                // one, it must match the current network type name, ignoring case.
                if (StringUtils2.isNotEmpty(network)&& !WalletManager.getNetworkTypeName(APP.getInstance())
                        .toString().equalsIgnoreCase(network)) {
                    ToastUtils.showInfo(ResourceUtils.getString(R.string.err_toast_network_not_match));
                    return;
                }
                //check wallet
                if (!WalletCreateManager.checkAndPrompt(this, ResourceUtils.getString(R.string.err_toast_l1_txn),
                        "L2ScanQRClick")) return;
                // The wallet check just above stops here if it fails. The dialog opens only when
                // an id was found, and it receives both the hash and the possibly empty referrer.
                if (StringUtils2.isNotEmpty(hash))
                    new RedPacketDialog(this).setActivity(this).setHash(hash).setReferrer(referrer).show();
            } catch (Exception e) {
            }

        }
    }
}
