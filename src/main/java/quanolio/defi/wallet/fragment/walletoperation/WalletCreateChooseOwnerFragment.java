/*
 * Builds a list of owner groups from locally stored wallets and, when a group is tapped, fills the
 * mnemonic data from that owner. initView must run first, because it reads mnemonicData from the
 * arguments and creates the ownerGroups list. initData hands that list to the adapter and then
 * fills it in place. Wallets are filtered on their stored salt and contract version and grouped by
 * owner, ignoring case. A tap decrypts the mnemonic of the group's first wallet, reads its backup
 * flag and reports the change.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.walletconnect.SecretDecryptor;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.wallet.WalletCreateChooseOwnerAdapter;
import quanolio.defi.wallet.databinding.FragmentWalletCreateChooseOwnerBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletChooseMnemonicData;
import quanolio.defi.walletsdk.model.WalletEntity;
import com.walletconnect.AccountUtils;

public class WalletCreateChooseOwnerFragment extends BaseCardFragment<BaseData> {

    public FragmentWalletCreateChooseOwnerBinding binding;

    public WalletChooseMnemonicData mnemonicData;

    public WalletCreateChooseOwnerAdapter ownerAdapter = null;

    public List<WalletCreateChooseOwnerAdapter.OwnerGroup> ownerGroups; //钱包分类

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_create_choose_owner, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        binding.emptyLayout.emptyText.setText(AppResources.getString(R.string.no_wallet_note));
        // The adapter holds the same ownerGroups list, so the groups added below appear after the
        // final notifyDataSetChanged.
        ownerAdapter = new WalletCreateChooseOwnerAdapter(R.layout.item_wallet_recover_cloud, ownerGroups, getLayoutInflater());
        ownerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The click position is used directly as the ownerGroups index. Every group is
                // created with one wallet, so wallets.get(0) always exists.
                WalletCreateChooseOwnerAdapter.OwnerGroup ownerGroup = ownerGroups.get(position);
                mnemonicData.chooseFromOwner = true;
                mnemonicData.sameAddressInfo = "true";
                mnemonicData.walletAddress = "";
                // The first wallet's mnemonic and iv are decrypted together; the backup flag is
                // read from the owner's label file and is true only for "true" in any case.
                mnemonicData.mnemonic = SecretDecryptor.getInstance(APP.e()).b(ownerGroup.wallets.get(0).mnemonic, ownerGroup.wallets.get(0).iv);
                mnemonicData.isBackup = "true".equalsIgnoreCase((String) WalletPrefsStore.readFromFile(APP.e(), AccountUtils.formatLabel(ownerGroup.wallets.get(0).owner), "wallet_group:SEED_PHRASE_IS_BACKUP", ""));
                notifyItemChanged();
            }
        });

        binding.ownerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.ownerList.setAdapter(ownerAdapter);
        //填充生成Group
        List<WalletEntity> wallets = AccountUtils.getUniqueWallets(APP.e());
        //产生分组
        for (int i = 0; i < wallets.size(); i++) {
            // Salt and contract version are read from each wallet's own prefs file and default to
            // empty strings.
            String salt = (String) WalletPrefsStore.readFromFile(APP.e(), wallets.get(i).getWalletFileName(), "quanolio:wallet_salt", "");
            String contractVersion = (String) WalletPrefsStore.readFromFile(APP.e(), wallets.get(i).getWalletFileName(), "quanolio:wallet_contract_version", "");
            // A wallet is a candidate only if its salt passes both TextChecks checks. Where TextChecks.isNotEmpty holds,
            // the salt must also be at most 100000000: 99999999 qualifies, 100000001 does not. In
            // addition, lia.E0 must be false for the wallet's contract version.
            if (!TextChecks.isEmpty(salt) && (!TextChecks.isNotEmpty(salt) || new BigInteger(salt).compareTo(new BigInteger("100000000")) <= 0)) {
                if (!AccountUtils.isV1Version(APP.e(), contractVersion)) {
                    //作为备选Owner
                    boolean isSameOwner = false;
                    // Groups are matched by owner ignoring case, and a new group is added only
                    // when none matched, so each owner has at most one group; owners "0xAb" and
                    // "0xab" share one.
                    for (int j = 0; j < ownerGroups.size(); j++) {
                        if (ownerGroups.get(j).groupKey.equalsIgnoreCase(wallets.get(i).owner)) {
                            ownerGroups.get(j).wallets.add(wallets.get(i));
                            isSameOwner = true;
                        }
                    }
                    if (!isSameOwner) {
                        WalletCreateChooseOwnerAdapter.OwnerGroup ownerGroup = new WalletCreateChooseOwnerAdapter.OwnerGroup();
                        ownerGroup.wallets = new ArrayList<>();
                        ownerGroup.wallets.add(wallets.get(i));
                        ownerGroup.groupKey = wallets.get(i).owner;
                        // The group title is the owner's account-group nickname, empty when none
                        // is stored.
                        ownerGroup.title = (String) WalletPrefsStore.readFromFile(APP.e(), AccountUtils.formatLabel(wallets.get(i).owner), "wallet_group:ACCOUNT_GROUP_NICKNAME", "");
                        ownerGroups.add(ownerGroup);
                    }
                }
            }
        }
        ownerAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        mnemonicData = (WalletChooseMnemonicData) getArguments().getSerializable("data");
        ownerGroups = new ArrayList<>();
    }

    @Override
    public void initListener() {

    }

}
