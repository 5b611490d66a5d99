/*
 * Shows the tips screen that comes before a mnemonic backup. The start button opens a
 * MnemonicBackupNoticeDialog, and the close icon finishes the activity. bindLayout reads the
 * wallet name from the "walletname" extra. When the dialog's a callback runs, that name is handed
 * to getRouter().d under the same key, and the screen then finishes.
 */
package quanolio.defi.wallet.activity.eoa;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.MnemonicBackupNoticeDialog;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityEoaBackuptipsBinding;

public class EoaWalletBackupTipsActivity extends BaseActivity {

    public ActivityEoaBackuptipsBinding binding;
    /**
     * Starts as an empty string, but bindLayout overwrites it with getStringExtra, which yields
     * null when the extra is absent.
     */
    public String walletName = "";

    @Override
    public void initView() {
        binding.confirmButton.setText(AppResources.getString(R.string.start_backup));
        binding.confirmButton.setSelected(true);
    }

    @Override
    public void initData() {
        binding.confirmButton.setOnClickListener(this::showBackupDialog);
        binding.iconImage.setOnClickListener(this::onCloseClick);
    }

    private void showBackupDialog(View view) {
        // A true result from DoubleTapGuard.isFastClick(2L) drops the tap before any dialog is
        // created.
        if (DoubleTapGuard.isFastClick(2L))
            return;
        MnemonicBackupNoticeDialog dialog = new MnemonicBackupNoticeDialog(this);
        dialog.p(new MnemonicBackupNoticeDialog.b() {
            @Override
            public void a() {
                getRouter().d("walletname", walletName);
                getRouter().i(EoaBackupMnemonicActivity.class);
                // Finishing here drops this screen from the back stack; the cancel callback does
                // nothing, so the screen stays open.
                finish();
            }

            @Override
            public void cancel() {

            }
        }).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_eoa_backuptips);
        walletName = getIntent().getStringExtra("walletname");
    }

    private void onCloseClick(View view) {
        finish();
    }

    @Override
    public void initOther() {

    }
}
