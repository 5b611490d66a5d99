/*
 * Shows the wallet-creation card where the user picks between a random new address and an address
 * taken from an existing local wallet. Each button writes the randomAddress and isCreateFrom flags
 * into the shared WalletCreateData and passes it to goNext. initData checks whether any local
 * wallet qualifies for the local option, and dims that option and removes its click listener when
 * none does. onCardShown clears both flags and saves, so each visit starts without a choice.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AccountUtils;
import com.walletconnect.ClickUtils;
import com.walletconnect.ContractRegistry;
import com.walletconnect.JsonStorage;
import com.walletconnect.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentWalletCreateChooseRandomBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletResponse;

public class WalletCreateChooseRandomAddressFragment extends BaseCardFragment<BaseData> {
    public FragmentWalletCreateChooseRandomBinding binding;
    public WalletCreateData createData;

    private void onRandomAddressClick(View view) {
        if (ClickUtils.isFastClick(1L)) {
            return;
        }
        // Random choice: randomAddress is "true" and isCreateFrom is empty; the local choice below
        // sets "false" and "true".
        createData.randomAddress = "true";
        createData.isCreateFrom = "";
        goNext(createData);
    }

    private void onLocalAddressClick(View view) {
        if (ClickUtils.isFastClick(1L)) {
            return;
        }
        createData.randomAddress = "false";
        createData.isCreateFrom = "true";
        goNext(createData);
    }

    @Override
    public void onCardShown() {
        super.onCardShown();
        createData.randomAddress = "";
        createData.isCreateFrom = "";
        saveConfig(createData);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_create_choose_random, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initView() {
        createData = (WalletCreateData) getArguments().getSerializable("data");
    }

    @Override
    public void initData() {
        // A wallet is a candidate only if it has stored status with contract data, is not already
        // on the target network, and the registry returns a non-empty same-deploy address for its
        // factory on that network.
        List<WalletEntity> list = AccountUtils.getValidWallets(APP.getInstance());
        List<WalletEntity> localRecoverWalletByNetwork = new ArrayList<>();
        for (WalletEntity entity : list) {
            GetWalletResponse.UserData userData =
                    JsonStorage.getObjectFromPrefs(APP.getInstance(), entity.getWalletFileName(), "quanolio:wallet_status", GetWalletResponse.UserData.class);
            if (userData == null || userData.contractData == null) {
                continue;
            }
            // Network names are compared case-insensitively to the target network type's string
            // form.
            if (createData.getNetworkType().toString().equalsIgnoreCase(AccountUtils.getNetworkName(APP.getInstance(), entity))) {
                continue;
            }

            String address = ContractRegistry.getInstance(APP.getInstance()).getDeploySameAddress(userData.contractData.walletFactory, createData.getNetworkType().toString());
            if (StringUtils2.isNotEmpty(address)) {
                localRecoverWalletByNetwork.add(entity);
            }
        }

        // Keep only wallets whose contract is not yet present on the target network
        List<WalletEntity> showList = new ArrayList<>();
        // The candidates are copied into showList and the first list is cleared so it can be
        // reused to hold the final result.
        showList.addAll(localRecoverWalletByNetwork);
        localRecoverWalletByNetwork.clear();
        for (int j = 0; j < showList.size(); j++) {
            String address = showList.get(j).getContractAddress();
            boolean isOnly = true;
            // A candidate is dropped if any valid wallet with the same contract address, compared
            // case-insensitively, is on the target network; e.g. wallet A with contract 0xabc on
            // another network is dropped when a second wallet with 0xabc is on the target.
            for (int i = 0; i < list.size(); i++) {
                if (address.equalsIgnoreCase(list.get(i).getContractAddress())) {
                    if (createData.getNetworkType().toString().equalsIgnoreCase(AccountUtils.getNetworkName(APP.getInstance(), list.get(i)))) {
                        isOnly = false;
                        break;
                    }
                }
            }
            if (isOnly) {
                localRecoverWalletByNetwork.add(showList.get(j));
            }
        }

        // With no candidate left, three views are dimmed to 0.6 alpha and the local-address
        // listener is removed.
        if (localRecoverWalletByNetwork.size() == 0) {
            binding.h.setAlpha(0.6f);
            binding.d.setAlpha(0.6f);
            binding.c.setAlpha(0.6f);
            binding.f.setOnClickListener(null);
        }

    }

    @Override
    public void initListener() {
        binding.e.setOnClickListener(v -> {
            onRandomAddressClick(v);
        });
        binding.f.setOnClickListener(v -> {
            onLocalAddressClick(v);
        });
    }
}
