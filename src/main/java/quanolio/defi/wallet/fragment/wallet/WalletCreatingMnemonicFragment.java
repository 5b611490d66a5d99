/*
 * Creates a smart wallet for the create-or-restore flow: it generates or reuses a mnemonic,
 * creates a wallet from it, chooses the next salt from the owner's stored smart wallets, and asks
 * WalletCreator to build the wallet with that salt. initView reads the "data" and "createNew"
 * arguments and initData starts creation, so initData depends on both of those fields and on
 * binding from onCreateView. On success the result is written back into chooseMnemonicData, and
 * the flow either moves to the next card or opens the React Native "BackupSeedPhrase" screen;
 * errors show a toast.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.Analytics;
import com.walletconnect.DexConfig;
import com.walletconnect.HdWalletDeriver;
import com.walletconnect.SharedPrefsManager;
import com.walletconnect.ToastUtils;
import com.walletconnect.WalletCreator;
import com.walletconnect.WalletManager;
import com.walletconnect.ResourceUtils;
import com.walletconnect.StringUtils2;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.RNContainerActivity;
import quanolio.defi.wallet.databinding.FragmentCreatingMnemonicBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletChooseMnemonicData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;

public class WalletCreatingMnemonicFragment extends BaseCardFragment<BaseData> {
    /**
     * Carries the supplied mnemonic, type and backup flag in, and receives salt, address, mnemonic
     * and owner in onSuccess2.
     */
    public WalletChooseMnemonicData chooseMnemonicData;
    public FragmentCreatingMnemonicBinding binding;

    /**
     * Kept as a field so the success callback can copy the phrase actually used, whether generated
     * or supplied.
     */
    public String mnemonic = "";
    /**
     * Read from the "createNew" argument; Bundle.getBoolean gives false when the key is absent.
     * When true, the card removes itself after opening the backup screen.
     */
    public boolean createNew = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.fragment_creating_mnemonic,
                    container,
                    false);
        }

        return binding.getRoot();
    }

    @Override
    public void initData() {
        binding.loadingText.setText(ResourceUtils.getString(R.string.creating) +"...");
        // type picks the success route: 1 goes to the next card, and other values open the backup
        // screen unless isBackup is set.
        createWallet(chooseMnemonicData.type);
    }

    @Override
    public void initView() {
        chooseMnemonicData = (WalletChooseMnemonicData) getArguments().getSerializable("data");
        createNew = getArguments().getBoolean("createNew");
    }

    @Override
    public void initListener() {
    }

    public final void createWallet(int type) {
        // An empty supplied mnemonic means a new phrase is generated; otherwise the given phrase
        // is reused.
        if (StringUtils2.isEmpty(chooseMnemonicData.mnemonic)) {
            mnemonic = HdWalletDeriver.generateMnemonic();
        } else {
            mnemonic = chooseMnemonicData.mnemonic;
        }

        // Network is Sepolia on testnet and Ethereum otherwise; the same network type is set on
        // the WalletCreateData below.
        WalletInfo walletInfo = WalletInfo.builder()
                .networkType(DexConfig.isTestnet() ? WalletNetWorkType.Sepolia : WalletNetWorkType.Ethereum)
                .smartWallet(true)
                .build();
        boolean createWalletSuccess;
        try {
            // A false result takes the else branch (analytics, hide overlay, toast); any exception
            // thrown here or while parsing salts is caught below.
            createWalletSuccess =
                    WalletManager.createWalletFromMnemonic(getContext(), mnemonic, walletInfo);
            if (createWalletSuccess) {
                // Next salt: one above the highest salt below 100000000 among this owner's wallets
                // whose contract version check fails
                String salt = "0";
                // Trace: stored salts are "0", "3" and "200000000", and both small ones fail the
                // version check. "0" >= 0 gives salt 1, "3" >= 1 gives 4, and the large one is
                // skipped, so salt is "4". Because salt only moves up, list order does not matter;
                // with no qualifying wallet it stays "0".
                List<WalletEntity> smartWalletEntities = WalletManager.getSmartWalletList(APP.getInstance());
                for (int i = 0; i < smartWalletEntities.size(); i++) {
                    if (smartWalletEntities.get(i).owner.equalsIgnoreCase(WalletManager.getOwnerAddress(APP.getInstance()))) {
                        //salt
                        String salt0 = (String) SharedPrefsManager.getFromFile(APP.getInstance(), smartWalletEntities.get(i).getWalletFileName(), "quanolio:wallet_salt", "");
                        if (StringUtils2.isNotEmpty(salt0)) {
                            if (new BigInteger(salt0).compareTo(new BigInteger("100000000")) < 0) {
                                String contractVersion = (String) SharedPrefsManager.getFromFile(APP.getInstance(), smartWalletEntities.get(i).getWalletFileName(), "quanolio:wallet_contract_version", "");
                                if (!WalletManager.matchesContractVersion(APP.getInstance(), contractVersion)) {
                                    if (new BigInteger(salt0).compareTo(new BigInteger(salt)) >= 0) {
                                        salt = new BigInteger(salt0).add(new BigInteger("1")).toString();
                                    }
                                }
                            }
                        }
                    }
                }
                WalletCreateData walletCreateData = new WalletCreateData();
                walletCreateData.setNetworkType(walletInfo.getNetworkType());
                WalletCreator walletCreator = WalletCreator.getInstance(APP.getInstance());
                walletCreator.create(walletCreateData, salt + "", new WalletCreator.ResultCallback() {

                    @Override
                    public void onSuccess2(WalletCreateData walletCreateData) {
                        hideLoadingView();
                        // The salt stored here comes from the WalletCreator result, not from the
                        // locally computed value.
                        chooseMnemonicData.salt = walletCreateData.getSalt();
                        chooseMnemonicData.walletAddress = walletCreateData.getAddress();
                        chooseMnemonicData.mnemonic = mnemonic;
                        chooseMnemonicData.owner = WalletManager.getOwnerAddress(APP.getInstance());

                        // isBackup takes priority over type: a backup flow always goes to the next
                        // card.
                        if (chooseMnemonicData.isBackup) {
                            showNextCard();

                        } else if (type == 1) {
                            showNextCard();

                        } else {
                            Map initialProps = new ArrayMap();
                            // Words are split on single spaces into a String array passed under
                            // "mnemonic".
                            initialProps.put("mnemonic", chooseMnemonicData.mnemonic.split(" "));
                            initialProps.put("canClose", true);
                            RNContainerActivity.launch(getActivity(), "BackupSeedPhrase", initialProps);
                            // Only a newly created flow removes this card; otherwise the card is
                            // left in place.
                            if (createNew) {
                                notifyItemRemoved();
                            }
                        }
                    }

                    @Override
                    public void onFailure(ResultInfo error) {
                        hideLoadingView();
                        ToastUtils.show(ResourceUtils.getString(R.string.fail_create_wallet));
                    }
                });
            } else {
                // getActivity() is cast to BaseActivity to hide its overlay, so the host must be a
                // BaseActivity.
                Analytics.track("1");
                ((BaseActivity) getActivity()).hideOverlay();
                String walletErrorType = getString(R.string.blurwallet_initialization_error1);
                ToastUtils.show(walletErrorType);
            }
        } catch (Exception e) {
            ToastUtils.show(ResourceUtils.getString(R.string.fail_create_wallet));
            // Unlike the false-result path, an exception also removes the card.
            notifyItemRemoved();
        }
    }
}
