/*
 * Lists the vault assets that can be repaid and sends a tapped one on toward the repay screen.
 * initData creates assetList and an adapter over it, wires the row tap and runs a first
 * refreshAssets. After that, rows change only when onEvent receives a VAULT_ACCOUNT_REFRESH event
 * on the main thread. refreshAssets refills the same list object the adapter holds and then
 * notifies it, so that list is state shared between the fragment and the adapter. Registration
 * with the default EventBus happens in onCreateView and is undone in onDestroy.
 */
package quanolio.defi.wallet.fragment.vault;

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
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.VaultRepository;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.defi.vault.VaultLoanRepayActivity;
import quanolio.defi.wallet.adapter.defi.VaultRepayAdapter;
import quanolio.defi.wallet.databinding.FragmentVaultRepayBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.defi.AccountVault;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.VaultManager;

public class VaultRepayFragment extends BaseFragment {
    /**
     * Inflated once and kept, so a recreated view reuses the same binding and recycler view.
     */
    public FragmentVaultRepayBinding binding;
    /**
     * Handed to the adapter by reference in initData. refreshAssets changes it in place so the
     * adapter sees the new rows; assigning a new list here would leave the adapter showing the old
     * one.
     */
    public List<VaultRepayAdapter.RepayItem> assetList;
    public VaultRepayAdapter adapter;

    /**
     * Rebuilds assetList from the account returned by VaultRepository. layoutContainer is made visible
     * whenever there are no rows and hidden when there is at least one.
     */
    private void refreshAssets() {
        // Relies on assetList and adapter created in initData, so it must not run before initData
        // has.
        AccountVault accountVault = VaultRepository.get(APP.getInstance()).t();
        // With no account or no asset list, assetList is emptied and the empty state shown.
        if (accountVault == null || accountVault.userAssets == null) {
            assetList.clear();
            adapter.notifyDataSetChanged();
            binding.layoutContainer.setVisibility(View.VISIBLE);
            return;
        }
        // Cleared before refilling so that each refresh replaces the rows instead of appending
        // duplicates.
        assetList.clear();
        // only assets with an outstanding borrow can be repaid
        for (int i = 0; i < accountVault.userAssets.size(); i++) {
            if (TextChecks.isNonZero(accountVault.userAssets.get(i).borrowed)) {
                assetList.add(new VaultRepayAdapter.RepayItem(accountVault.userAssets.get(i)));
            }
        }

        // For example, three assets of which only one has a borrowed value that
        // TextChecks.isNonZero accepts give one row, and layoutContainer is hidden.
        if (assetList != null && assetList.size() != 0) {
            binding.layoutContainer.setVisibility(View.GONE);
        } else {
            binding.layoutContainer.setVisibility(View.VISIBLE);
        }

        // Runs after the visibility change in both branches so the recycler view matches the
        // refilled list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater,
                    R.layout.fragment_vault_repay, container, false);
        }
        // onCreateView can run again when the view is recreated while the fragment lives on. The
        // check avoids a second register call, which EventBus rejects for a subscriber already
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreateView. Because it happens in onDestroy, events
        // still reach refreshAssets while only the view is gone and the binding is kept.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        // Null events and any other event type are ignored.
        if (event == null) return;
        if (event.type == EventBusType.VAULT_ACCOUNT_REFRESH) {
            refreshAssets();
        }
    }

    @Override
    public void initData() {
        assetList = new ArrayList<>();
        // Each row uses the adapter_vault_repay layout and is backed by an entry of assetList.
        adapter = new VaultRepayAdapter(R.layout.adapter_vault_repay, assetList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap that DoubleTapGuard reports as too soon after the previous one is dropped.
                if (DoubleTapGuard.isFastClick()) return;
                // Reads from the fragment's adapter field, because the callback parameter of the
                // same name shadows it.
                final VaultRepayAdapter.RepayItem repayItem = VaultRepayFragment.this.adapter.getItem(position);
                // Only an item whose vault status passes VaultManager.hasFlag1 goes on to the repay screen.
                // Otherwise a vault_disable message is shown.
                if (repayItem != null && !VaultManager.hasFlag1(repayItem.vault.vaultTokenAmounts.status)) {
                    AppToast.showError(AppResources.getString(R.string.vault_disable));
                    return;
                }
                // The tapped row's data.tokenId under vaultTokenId and the type VAULT_REPAY are
                // handed to getToaster before the call that names VaultLoanRepayActivity.
                VaultRepayFragment.this.getToaster().a("vaultTokenId", repayItem.data.tokenId);
                VaultRepayFragment.this.getToaster().d("type", "VAULT_REPAY");
                VaultRepayFragment.this.getToaster().i(VaultLoanRepayActivity.class);
            }
        });
        // Runs before the first refreshAssets, which shows whatever account the repository returns
        // at that moment.
        VaultRepository.get(APP.getInstance()).W();
        refreshAssets();
    }
}
