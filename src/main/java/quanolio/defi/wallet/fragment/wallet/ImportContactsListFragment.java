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
import com.walletconnect.ef;
import com.walletconnect.el7;
import com.walletconnect.gu5;
import com.walletconnect.lia;
import com.walletconnect.pd7;
import com.walletconnect.pda;
import com.walletconnect.qf8;
import com.walletconnect.tk4;
import com.walletconnect.vk7;
import com.walletconnect.yg8;
import com.walletconnect.yu5;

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

/**
 * First step of the contact import: lists the other wallets on the current chain with their stored
 * contact counts. Tapping one opens the confirmation step through ContactImportActivity.
 */
public class ImportContactsListFragment extends BaseFragment {

    public FragmentImportContactsBinding binding;
    public BaseQuickAdapter<ContactItem, BaseViewHolder> adapter;

    private void onLoadError(Throwable e) {
        hideLoadingView();
        binding.layoutEmpty.emptyContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The adapter parameter is ignored and this.adapter is used instead; a null item at position
     * does nothing.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ContactItem item = this.adapter.getItem(position);
        if (item != null) {
            //show next
            ((ContactImportActivity) this.getActivity()).showDescFragment(item.wallet);
        }
    }

    public final void onContactsLoaded(List data) {
        hideLoadingView();
        // setNewInstance runs first, so an empty result still clears the old rows. The empty view
        // is only ever shown here, never hidden again.
        adapter.setNewInstance(data);
        if (tk4.c(data)) {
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
        yu5.f(new yu5.a<List<ContactItem>>() {
            @Override
            public void call(yg8<? super List<ContactItem>> s) {
                // Emits the finished list once through onNext, on the scheduler from vk7.i().
                List<ContactItem> data = new ArrayList<>();
                List<WalletEntity> wallets = lia.t0(APP.getInstance());
                WalletEntity currentWallet = lia.R(APP.getInstance());
                for (WalletEntity walletEntity : wallets) {
                    //filter current wallet
                    if (currentWallet.getWalletFileName().equalsIgnoreCase(walletEntity.getWalletFileName())) {
                        continue;
                    }
                    //filter wallet different from current network
                    if (walletEntity.getNetworkType() != WalletNetWorkType.Ethereum &&
                            ef.r(APP.getInstance()).h(lia.u0(APP.getInstance(), walletEntity)) != (long) el7.h(APP.getInstance(), currentWallet.getWalletFileName(), "quanolio:NET_WORK_CHAINID", 0L)) {
                        continue;
                    }
                    // Upper-casing with Locale.ENGLISH keeps the DAO key stable. Under a Turkish
                    // locale, "i" would become a dotted "İ" and miss every row.
                    int count = LrcDataBase.getInstance(APP.getInstance()).balanceWalletNftDao().countContacts(
                            walletEntity.getContractAddress(),
                            walletEntity.getNetworkType().toString().toUpperCase(Locale.ENGLISH));
                    // Wallets with zero contacts are still listed, with count 0.
                    data.add(new ContactItem(walletEntity, count));
                }
                s.onNext(data);
            }
        }).c(vk7.i())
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
                // Name and icon are resolved the same way as in
                // ImportContactsDescFragment.initData, so a wallet looks the same on both screens.
                String name = (String) el7.h(this.getContext(), item.wallet.getWalletFileName(), "quanolio:contract_wallet_ens", "");
                if (qf8.d(name)) {
                    helper.setText(R.id.wallet_name, name);
                } else {
                    helper.setText(R.id.wallet_name, gu5.i(lia.T1(item.wallet.getContractAddress())));
                }
                helper.setText(R.id.chain_name, lia.Y(APP.getInstance(), lia.u0(APP.getInstance(), item.wallet)));

                String image = (String) el7.h(APP.getInstance(), lia.B(item.wallet.walletAddress), "account:ACCOUNT_IMAGE", "");
                int id = pda.u(image);

                if (qf8.d(image) && id != -1) {
                    helper.setImageDrawable(R.id.icon, pd7.n(id));
                } else if (qf8.d(image)) {
                    helper.setImageBitmap(R.id.icon, BitmapFactory.decodeFile(image));
                } else {
                    helper.setImageDrawable(R.id.icon, pd7.n(R.drawable.account_icon_default));
                }
                // For example, a count of 3 renders as "3 " followed by the unit string.
                helper.setText(R.id.desc, item.count + " " + pd7.K(R.string.import_contacts_unit));
            }
        })
                .setOnItemClickListener(this::onItemClick);
        binding.rv.setAdapter(adapter);
    }

    /**
     * Pairs a wallet with the contact count taken when the list was built; the count is not
     * refreshed afterwards.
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
