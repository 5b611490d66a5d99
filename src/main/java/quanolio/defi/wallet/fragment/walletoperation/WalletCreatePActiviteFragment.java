/*
 * A one-button card that records, in the shared WalletCreatePacketData, that the user chose to
 * activate. onCardShown resets showActivite to false and republishes the data; the confirm button
 * sets it to true, republishes it with notifyItemAdded and then calls notifyItemChanged.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentWalletCreatePActiviteBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.walletsdk.model.WalletCreatePacketData;

public class WalletCreatePActiviteFragment extends BaseCardFragment<WalletCreatePacketData> {

    public FragmentWalletCreatePActiviteBinding binding;
    public WalletCreatePacketData packetData;

    public String text = "";

    /**
     * The flag is set before notifyItemAdded, so the published data already carries true when
     * notifyItemChanged runs.
     */
    private void onActiviteClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        packetData.showActivite = true;
        notifyItemAdded(packetData);

        notifyItemChanged();
    }


    @Override
    public void onCardShown() {
        super.onCardShown();
        // Clearing the flag on each showing means it is true only after the button has been
        // pressed during that showing.
        packetData.showActivite = false;
        notifyItemAdded(packetData);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_create_p_activite, container, false);
        }

        return binding.getRoot();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // initListener and the click handler dereference packetData, so they rely on this having
        // run first.
        packetData = (WalletCreatePacketData) getArguments().getSerializable("data");
    }

    @Override
    public void initListener() {
        binding.confirmButton.setText(AppResources.getString(R.string.activate_amount));
        binding.confirmButton.setSelected(true);
        binding.confirmButton.setOnClickListener(this::onActiviteClick);
    }

}
