/*
 * Shows a notice card whose single confirm button sets isVerifyed on the Hebao2FaData from the
 * "data" argument and reports it through notifyItemChanged. When AccountUtils reports the wallet
 * as disabled, the tap first opens an AppAlertDialog. The data is then marked only from the
 * handler given to that dialog's x. Otherwise the marking happens at once. The title view is
 * hidden, and initData sets nothing.
 */
package quanolio.defi.wallet.fragment.hebao2fa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppAlertDialog;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.databinding.Dialog2faNewNoticeBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import com.walletconnect.AccountUtils;

public class Hebao2faNewWalletNoticeFragment extends BaseCardFragment<BaseData> {
    public Dialog2faNewNoticeBinding binding;
    public Hebao2FaData hebao2FaData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = (Dialog2faNewNoticeBinding) DataBindingUtil.inflate(inflater, 2131493197, container, false);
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
        binding.confirmButton.setText(AppResources.getString(2131887906));
        // Selected from the start, since there is no input to check before agreeing.
        binding.confirmButton.setSelected(true);
        binding.confirmButton.setOnClickListener(this::onAgreeClick);
        binding.titleView.setVisibility(View.GONE);
    }

    private void onAgreeClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        // The check runs at tap time, so the wallet state at the moment of the tap decides which
        // branch runs.
        if (AccountUtils.isWalletDisabled(APP.getInstance())) {
            new AppAlertDialog(getActivity())
                    .E(8)
                    .p(AppResources.getString(2131886377))
                    .y(AppResources.getString(2131886439))
                    .w(8)
                    .x(view1 -> {
                        onDialogConfirmed(view1);
                    }).show();
        } else {
            // The flag is set before notifyItemChanged so whoever receives the data sees it
            // already verified.
            hebao2FaData.isVerifyed = true;
            notifyItemChanged(hebao2FaData);
        }
    }

    private void onDialogConfirmed(View view) {
        // Does the same as the direct branch in onAgreeClick, reached only through the dialog.
        hebao2FaData.isVerifyed = true;
        notifyItemChanged(hebao2FaData);
    }
}
