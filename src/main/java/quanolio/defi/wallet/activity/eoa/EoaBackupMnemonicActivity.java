/*
 * Hosts the mnemonic backup screen. bindLayout inflates the layout and reads the "walletname"
 * extra. initOther adds an EoaBackupMnemonicFragment with that name and type 1 as its arguments,
 * and initData marks the window FLAG_SECURE. onCreate registers the activity with ActivityStack.
 * Close finishes it, and help opens a documentation page in DefaultWebViewActivity.
 */
package quanolio.defi.wallet.activity.eoa;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.ActivityStack;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.databinding.ActivityEoaBackupmnemonicBinding;
import quanolio.defi.wallet.fragment.wallet.EoaBackupMnemonicFragment;

public class EoaBackupMnemonicActivity extends BaseActivity {
    /**
     * Starts empty but is overwritten in bindLayout with the intent extra, which is null when the
     * extra is missing.
     */
    public String walletName = "";

    public ActivityEoaBackupmnemonicBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.onPreInit();
        ActivityStack.getInstance().a(this);
    }

    @Override
    public void initOther() {
        EoaBackupMnemonicFragment fragment = new EoaBackupMnemonicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("walletname", walletName);
        bundle.putInt("type", 1);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.mnemonigFragmentLayout, fragment).commit();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_eoa_backupmnemonic);
        walletName = getIntent().getStringExtra("walletname");
    }

    @Override
    public void initView() {
        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.helpButton.setOnClickListener(this::onHelpClick);
    }

    @Override
    public void initData() {
        Window window = getWindow();
        // FLAG_SECURE blocks screenshots and keeps the window content out of screen recordings and
        // the recent-apps thumbnail while the mnemonic is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onHelpClick(View view) {
        getRouter().d("url", "https://wallet-docs.example/eoawallet-en/backup-the-mnemonic");
        getRouter().i(DefaultWebViewActivity.class);
    }
}
