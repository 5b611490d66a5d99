/*
 * Shows the same-address notice card; confirming marks chooseMnemonicData with sameAddressInfo
 * "true" and passes it to the card host as a changed item. chooseMnemonicData comes from the
 * "data" argument in initView, so initView must run before the confirm button is tapped.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.ClickGuard;
import com.walletconnect.WalletManager;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentSameAddressInfoBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletChooseMnemonicData;
import quanolio.defi.walletsdk.model.WalletEntity;

public class WalletSameAddressInfoFragment extends BaseCardFragment<BaseData> {
    public FragmentSameAddressInfoBinding binding;
    public WalletChooseMnemonicData chooseMnemonicData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated once and reused on later onCreateView calls.
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.fragment_same_address_info,
                    container,
                    false);
        }

        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        chooseMnemonicData = (WalletChooseMnemonicData) getArguments().getSerializable("data");
    }

    @Override
    public void initListener() {
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
    }


    private void onConfirmClick(View v) {
        // Rapid repeated taps are ignored.
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        // A String flag rather than a boolean, set before notifyItemChanged so the host receives
        // it.
        chooseMnemonicData.sameAddressInfo = "true";
        // get(0) needs at least one smart wallet; with an empty list it throws, and
        // notifyItemChanged is not reached.
        WalletEntity smartWalletEntity = WalletManager.getSmartWalletList(APP.getInstance()).get(0);
        notifyItemChanged(chooseMnemonicData);
    }

}
