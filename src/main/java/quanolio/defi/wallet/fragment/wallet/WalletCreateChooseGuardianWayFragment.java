/*
 * Handles the guardian-way card of wallet creation: the create button picks which creation flow to
 * start from the stored 2FA status and the saved wallet list. createData arrives as the "data"
 * argument in initListener, and both onCardShown and the click handler use it, so that read must
 * happen before the card is shown or tapped. The handler sets guardian mode 1, then tries the
 * 2FA-reset route, then the other-wallet 2FA check, then plain creation, and leaves isCreateFrom
 * as "true", "" or "false" to mark which route was taken.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.walletconnect.ClickGuard;
import com.walletconnect.SecurityManager;
import com.walletconnect.SharedPrefsManager;
import com.walletconnect.StringUtils2;
import com.walletconnect.WalletManager;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.FragmentChooseGuardianWayBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaStatusResponse;

public class WalletCreateChooseGuardianWayFragment extends BaseCardFragment<BaseData> {
    /**
     * Shared creation state: read from the arguments, then given a network type, guardian mode and
     * isCreateFrom before it goes to the card host through notifyItemAdded or notifyItemChanged.
     */
    public WalletCreateData createData;
    public FragmentChooseGuardianWayBinding binding;


    @Override
    public void onCardShown() {
        super.onCardShown();
        // Network type is cleared to null each time the card appears, so the createData passed on
        // here carries no network.
        createData.setNetworkType(null);
        notifyItemAdded(createData);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated once and kept, so later onCreateView calls return the same root view with its
        // listeners already attached.
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.fragment_choose_guardian_way,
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
        // Uses binding, so onCreateView must have run before initView.
        binding.createWalletButton.setOnClickListener(this::onChooseGuardianWay);
        binding.optionB.setOnClickListener(WalletCreateChooseGuardianWayFragment::onOptionBClick);
        binding.optionC.setOnClickListener(WalletCreateChooseGuardianWayFragment::onOptionCClick);
    }

    @Override
    public void initListener() {
        // getArguments() must be non-null and hold a WalletCreateData under "data", otherwise this
        // line throws.
        createData = (WalletCreateData) getArguments().getSerializable("data");
    }

    private void onChooseGuardianWay(View v) {
        // A tap that follows the previous one too quickly is ignored, so one press starts a single
        // flow.
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        createData.createGuardianMode = 1;
        // A missing key yields "", which skips the whole 2FA branch and falls through to the
        // wallet-count check.
        String hebao2faStatusData = (String) SharedPrefsManager.get(APP.getInstance(),
                "account:Hebao2FaStatusKey", "");
        if (StringUtils2.isNotEmpty(hebao2faStatusData)) {
            Hebao2FaStatusResponse.Hebao2FaStatusResponseData hebao2FaStatusResponseData = new Gson().fromJson(hebao2faStatusData, Hebao2FaStatusResponse.Hebao2FaStatusResponseData.class);
            // Gson returns null for the JSON text "null", and a missing options list is skipped
            // here as well.
            if (hebao2FaStatusResponseData != null && hebao2FaStatusResponseData.options != null) {
                // 2FA is set up when any option carries a phone or an e-mail
                boolean showReset2fa = false;
                for (int i = 0; i < hebao2FaStatusResponseData.options.size(); i++) {
                    if ((hebao2FaStatusResponseData.options.get(i).option.phone != null)
                            || (hebao2FaStatusResponseData.options.get(i).option.email != null)) {
                        showReset2fa = true;
                    }
                }
                if (showReset2fa) {
                    // Look for the current address on another network that is marked as not created
                    List<WalletEntity> walletEntities = WalletManager.getWalletList(APP.getInstance());
                    // The current wallet's address and network are dereferenced below, so a
                    // current wallet must exist.
                    WalletEntity walletEntity = WalletManager.getCurrentWallet(APP.getInstance());
                    WalletEntity resetWalletEntity = null;
                    // No break, so if several wallets match, the last one in the list is used. It
                    // must have the same address (case-insensitive), a different network and no
                    // "quanolio:WALLET_NO_CREATE" value in its own file.
                    for (int i = 0; i < walletEntities.size(); i++) {
                        if (walletEntities.get(i).walletAddress.equalsIgnoreCase(walletEntity.walletAddress)
                                && !walletEntities.get(i).network.toString().equalsIgnoreCase(walletEntity.network.toString())) {
                            String hebaoMetaResponse = (String) SharedPrefsManager.getFromFile(APP.getInstance(), walletEntities.get(i).getWalletFileName(),
                                    "quanolio:WALLET_NO_CREATE", "");
                            if (StringUtils2.isEmpty(hebaoMetaResponse)) {
                                resetWalletEntity = walletEntities.get(i);
                            }
                        }
                    }
                    // Example: the current wallet is 0xAB on Ethereum and a saved 0xab on Sepolia
                    // has no flag in its file; that wallet is picked, creation starts with mode 3,
                    // and the return skips the wallet-count checks.
                    if (resetWalletEntity != null) {
                        createData.isCreateFrom = "true";
                        MainPageNoWalletFragment.startWalletCreate((BaseActivity) getActivity(), 3, resetWalletEntity);
                        return;
                    }
                }
            }
        }
        // The reset route needs more than one saved wallet; with one or none, plain creation
        // starts.
        if (WalletManager.getWalletList(APP.getInstance()).size() > 1) {
            boolean isReset = false;
            List<WalletEntity> list = WalletManager.getWalletList(APP.getInstance());
            for (int i = 0; i < list.size(); i++) {
                // Any wallet at an address other than the current one that has a two-factor option
                // selects the reset route; for example, two wallets where the non-current one has
                // 2FA give isCreateFrom "" and a notifyItemChanged.
                if (!list.get(i).walletAddress.equalsIgnoreCase(WalletManager.getCurrentWalletAddress(APP.getInstance()))
                        && SecurityManager.hasTwoFactorOption(list.get(i))) {
                    isReset = true;
                }
            }
            if (isReset) {
                createData.isCreateFrom = "";
                goToCreateWallet();
            } else {
                createData.isCreateFrom = "false";
                MainPageNoWalletFragment.startCreateWallet((BaseActivity) getActivity());
            }
        } else {
            createData.isCreateFrom = "false";
            MainPageNoWalletFragment.startCreateWallet((BaseActivity) getActivity());
        }
    }

    /**
     * Passes the updated createData to the card host as a changed item instead of starting a new
     * activity.
     */
    private void goToCreateWallet() {
        notifyItemChanged(createData);
    }

    private static void onOptionBClick(View v) {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
    }

    public static void onOptionCClick(View v) {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
    }
}
