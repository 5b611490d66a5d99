package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import quanolio.defi.wallet.databinding.FragmentWalletCreateEnsBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletCreateData;

/**
 * The name card at the start of the recover flow and on a create retry with a name set. Its layout
 * holds no input (no view with an id), so the card asks nothing: the first time it is set up it
 * hands the "data" argument on through notifyItemChanged, and the host picks the next card.
 * Shown again on back, it stays and the host's back or close leaves it.
 */
public class WalletCreateEnsFragment extends BaseCardFragment<BaseData> {

    private FragmentWalletCreateEnsBinding binding;

    private WalletCreateData createData;

    private boolean handedOn = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, 2131493445, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        if (getArguments() != null && getArguments().getSerializable("data") instanceof WalletCreateData) {
            createData = (WalletCreateData) getArguments().getSerializable("data");
        }
    }

    @Override
    public void initListener() {
        if (handedOn) {
            return;
        }
        handedOn = true;
        // Posted so the host's transaction that added this card has finished first.
        binding.getRoot().post(() -> notifyItemChanged(createData));
    }
}
