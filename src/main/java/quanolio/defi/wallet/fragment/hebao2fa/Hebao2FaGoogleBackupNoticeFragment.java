/*
 * Shows the Google authenticator secret held in data.googleSecurity, drawn with an icon in
 * binding.textViewTwo, and copies it when that view is tapped. The confirm button binding.b is
 * selected from the start, so a tap on it goes straight to resetCard. data is read from the
 * arguments in initView, which must run before initData and before any tap.
 */
package quanolio.defi.wallet.fragment.hebao2fa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.StyledText;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentHebao2faGoogleBackupNoticeBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Hebao2FaData;

/**
 * Confirming calls resetCard. Tapping binding.a passes data.googleSecurity to WalletScreenHelper.copyToClipboard.
 */
public class Hebao2FaGoogleBackupNoticeFragment extends BaseCardFragment<Hebao2FaData> {
    public FragmentHebao2faGoogleBackupNoticeBinding binding;
    public Hebao2FaData data;

    private void onConfirmClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;

        // initListener selects binding.b, and nothing in this class clears it.
        if (!binding.b.isSelected()) return;

        resetCard();
    }

    private void onSecurityClick(View view) {
        // Copies the plain string, not the styled text shown with the icon.
        WalletScreenHelper.copyToClipboard(APP.getInstance(), data.googleSecurity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated only once; a recreated view reuses this binding.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hebao2fa_google_backup_notice, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initView() {
        Bundle arg = this.getArguments();
        this.data = (Hebao2FaData)arg.getSerializable("data");
    }

    @Override
    public void initListener() {
        binding.b.setText(AppResources.getString(2131886878));
        binding.b.setSelected(true);
        binding.b.setOnClickListener(this::onConfirmClick);
        binding.textViewTwo.setOnClickListener(this::onSecurityClick);
    }

    @Override
    public void initData() {
        binding.textViewTwo.setText(StyledText.withIcon(data.googleSecurity, 2131231385));
    }
}
