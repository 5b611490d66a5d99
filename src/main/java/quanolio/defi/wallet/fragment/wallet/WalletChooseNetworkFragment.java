/*
 * A wallet-creation card for picking a network. initListener reads the WalletCreateData argument.
 * onCardShown clears its network and reports the card as added. initData adds one row per network
 * from the SharedContractRegistry C() list, and a row tap stores the choice and reports the
 * changed data. The back button removes the card. onCardShown and onNetworkClick use createData,
 * so initListener must have run before them.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.SharedContractRegistry;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentChooseNetworkBinding;
import quanolio.defi.wallet.databinding.ItemChooseNetworkBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import com.walletconnect.AccountUtils;

public class WalletChooseNetworkFragment extends BaseCardFragment<BaseData> {

    public FragmentChooseNetworkBinding binding;
    public WalletCreateData createData;

    private void onBackButtonClick(View view) {
        // Fast repeated taps are ignored, so the card is not removed twice.
        if (DoubleTapGuard.isFastClick(1L))
            return;

        notifyItemRemoved();
    }

    private void proceed() {
        notifyItemChanged(createData);
    }

    @Override
    public void onCardShown() {
        super.onCardShown();
        // Clears any earlier choice, so each showing of the card starts with no network before it
        // is reported as added.
        createData.setNetworkType(null);
        notifyItemAdded(createData);
    }

    public final View createNetworkItem(String network) {
        ItemChooseNetworkBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                R.layout.item_choose_network, null, false);

        binding.title.setText(AccountUtils.getChainDisplayName(APP.getInstance(), network));
        // Only Taiko gets a specific logo. Other networks keep the icon from item_choose_network.
        if(network.equalsIgnoreCase(WalletNetWorkType.Taiko.toString())) {
            binding.icon.setImageDrawable(AppResources.getDrawable(R.drawable.taiko_logo));
        }
        binding.getRoot().setOnClickListener(v -> onNetworkClick(network, v));

        return binding.getRoot();
    }

    public final void onNetworkClick(String network, View view) {
        if (DoubleTapGuard.isFastClick(1L))
            return;

        createData.setNetworkType(AccountUtils.parseNetworkType(network));
        Map<String,String> map = SharedContractRegistry.getShared(APP.getInstance()).I(createData.getNetworkType().toString());
        if(map != null && !map.isEmpty()) {
            createData.randomAddress = "";
        } else {
            createData.randomAddress = "true";
        }
        proceed();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_network, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {


        List<String> visibleNetworks = SharedContractRegistry.getShared(APP.getInstance()).C();
        for (int i = 0; i < visibleNetworks.size(); i++) {
            binding.topContainer.addView(createNetworkItem(visibleNetworks.get(i)));
        }
    }

    @Override
    public void initView() {
        binding.titleView.setLeftButton(this::onBackButtonClick);
        // TitleType 1 hides the title bar and listContainer, so the back button set above is not
        // visible.
        if (getArguments().getInt("TitleType") == 1) {
            binding.titleView.setVisibility(View.GONE);
            binding.listContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        createData = (WalletCreateData) getArguments().getSerializable("data");
    }
}
