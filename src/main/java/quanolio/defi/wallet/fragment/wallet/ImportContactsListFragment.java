/*
 * Lists the other wallets whose contacts can be imported into the active wallet, each with its
 * contact count. initData builds the list in a background observable, which skips the active
 * wallet, skips non-Ethereum wallets on a different chain, and counts contacts per wallet from the
 * Room database. onContactsLoaded then fills the adapter or shows the empty state, and onLoadError
 * also shows the empty state. initListener creates the adapter that onContactsLoaded and
 * onItemClick rely on. Tapping a row hands its wallet to ContactImportActivity.showDescFragment.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.SharedContractRegistry;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.RxSubscriber;
import com.walletconnect.BaseObservable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.wallet.ContactImportActivity;
import quanolio.defi.wallet.databinding.FragmentImportContactsBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.room.LrcDataBase;
import com.walletconnect.AccountUtils;
import com.walletconnect.ListUtils;
import com.walletconnect.RxUtils;
import com.walletconnect.WalletBootstrap;

public class ImportContactsListFragment extends BaseFragment {

    public FragmentImportContactsBinding binding;
    /**
     * Created in initListener; it must exist before onContactsLoaded delivers data.
     */
    public BaseQuickAdapter<ContactItem, BaseViewHolder> adapter;

    private void onLoadError(Throwable e) {
        hideLoadingView();
        // On a load failure the list is left untouched and the empty placeholder is shown.
        binding.layoutEmpty.emptyContainer.setVisibility(View.VISIBLE);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem can return null for a position outside the data, so the click is ignored in that
        // case.
        ContactItem item = this.adapter.getItem(position);
        if (item != null) {
            //show next
            ((ContactImportActivity) this.getActivity()).showDescFragment(item.wallet);
        }
    }

    public final void onContactsLoaded(List data) {
        hideLoadingView();
        adapter.setNewInstance(data);
        // The empty placeholder is only ever made visible here, never hidden again, so a later
        // non-empty load would still show it.
        if (ListUtils.isEmpty(data)) {
            binding.layoutEmpty.emptyContainer.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_import_contacts, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        showLoading();
        BaseObservable.create(new BaseObservable.a<List<ContactItem>>() {
            @Override
            public void call(RxSubscriber<? super List<ContactItem>> s) {
                // Emits the finished list once through onNext, on the scheduler from RxUtils.ioToMainTransformer().
                List<ContactItem> data = new ArrayList<>();
                List<WalletEntity> wallets = AccountUtils.getValidWallets(APP.getInstance());
                WalletEntity currentWallet = AccountUtils.getCurrentWallet(APP.getInstance());
                for (WalletEntity walletEntity : wallets) {
                    //filter current wallet
                    if (currentWallet.getWalletFileName().equalsIgnoreCase(walletEntity.getWalletFileName())) {
                        continue;
                    }
                    //filter wallet different from current network
                    if (walletEntity.getNetworkType() != WalletNetWorkType.Ethereum &&
                            SharedContractRegistry.getShared(APP.getInstance()).h(AccountUtils.getWalletNetworkName(APP.getInstance(), walletEntity)) != (long) WalletPrefsStore.readFromFile(APP.getInstance(), currentWallet.getWalletFileName(), "quanolio:NET_WORK_CHAINID", 0L)) {
                        continue;
                    }
                    // The network name is upper-cased with Locale.ENGLISH so the database key does
                    // not change with the device locale; under a Turkish locale, for example, "i"
                    // would otherwise become a dotted capital.
                    int count = LrcDataBase.getInstance(APP.getInstance()).balanceWalletNftDao().countContacts(
                            walletEntity.getContractAddress(),
                            walletEntity.getNetworkType().toString().toUpperCase(Locale.ENGLISH));
                    data.add(new ContactItem(walletEntity, count));
                }
                // The whole list is emitted once, after every wallet has been counted, so the UI
                // receives a single update.
                s.onNext(data);
            }
        }).c(RxUtils.ioToMainTransformer())
                .E(this::onContactsLoaded, this::onLoadError);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        (adapter = new BaseQuickAdapter<ContactItem, BaseViewHolder>(R.layout.item_import_contacts) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, ContactItem item) {
                // The stored ENS name is used when present; otherwise the row shows the shortened
                // checksummed contract address.
                String name = (String) WalletPrefsStore.readFromFile(this.getContext(), item.wallet.getWalletFileName(), "quanolio:contract_wallet_ens", "");
                if (TextChecks.isNotEmpty(name)) {
                    helper.setText(R.id.wallet_name, name);
                } else {
                    helper.setText(R.id.wallet_name, Amounts.shortenAddress(AccountUtils.toChecksumAddress(item.wallet.getContractAddress())));
                }
                helper.setText(R.id.chain_name, AccountUtils.getChainDisplayName(APP.getInstance(), AccountUtils.getWalletNetworkName(APP.getInstance(), item.wallet)));

                String image = (String) WalletPrefsStore.readFromFile(APP.getInstance(), AccountUtils.formatText(item.wallet.walletAddress), "account:ACCOUNT_IMAGE", "");
                int id = WalletBootstrap.getIconResId(image);

                // This uses the same three-way icon choice as the description screen: a bundled
                // icon, then a decoded file path, then the default icon.
                if (TextChecks.isNotEmpty(image) && id != -1) {
                    helper.setImageDrawable(R.id.icon, AppResources.getDrawable(id));
                } else if (TextChecks.isNotEmpty(image)) {
                    helper.setImageBitmap(R.id.icon, BitmapFactory.decodeFile(image));
                } else {
                    helper.setImageDrawable(R.id.icon, AppResources.getDrawable(R.drawable.account_icon_default));
                }
                // The count joins the unit string with a space; for example, 3 contacts render as
                // "3 " followed by the unit text.
                helper.setText(R.id.desc, item.count + " " + AppResources.getString(R.string.import_contacts_unit));
            }
        })
                .setOnItemClickListener(this::onItemClick);
        binding.rv.setAdapter(adapter);
    }

    /**
     * Pairs a wallet with the contact count taken at load time; the count is not refreshed when
     * contacts change later.
     */
    public static class ContactItem {
        public ContactItem(WalletEntity walletEntity, int count) {
            this.wallet = walletEntity;
            this.count = count;
        }

        public WalletEntity wallet;
        public int count;
    }
}
