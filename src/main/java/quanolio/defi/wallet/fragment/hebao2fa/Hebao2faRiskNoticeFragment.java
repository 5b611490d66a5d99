/*
 * Shows a risk notice card with one always-selected button. A tap that passes the fast-click check
 * opens WalletSetting2faActivity through getToaster and then resets the card. The Hebao2FaData
 * argument is read into hebao2FaData when the view is set up, and initData does nothing.
 */
package quanolio.defi.wallet.fragment.hebao2fa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.activity.setting.WalletSetting2faActivity;
import quanolio.defi.wallet.databinding.Fragment2faRiskNoticeBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.Hebao2FaData;

public class Hebao2faRiskNoticeFragment extends BaseCardFragment<BaseData> {
    public Fragment2faRiskNoticeBinding binding;
    public Hebao2FaData hebao2FaData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = (Fragment2faRiskNoticeBinding) DataBindingUtil.inflate(inflater, 2131493311, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initView() {
        hebao2FaData = (Hebao2FaData) getArguments().getSerializable("data");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        binding.confirmButton.setText(AppResources.getString(2131887756));
        // Selected from the start, since nothing has to be entered before going to settings.
        binding.confirmButton.setSelected(true);
        binding.confirmButton.setOnClickListener(this::onSettingsClick);
    }

    private void onSettingsClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        // Navigation is requested first, then resetCard runs; unlike the other cards, this tap
        // sets no flag on hebao2FaData and calls no notifyItemChanged.
        getToaster().navigateTo(WalletSetting2faActivity.class);
        resetCard();
    }
}
