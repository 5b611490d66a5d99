/*
 * Lets the user pick a wallet address during wallet creation, then requests the creation pricing
 * and passes the filled WalletCreateData on to the host. initData reads createData from the
 * arguments and starts two loads: one for wallets sorted by level and one for account wallets.
 * Each successful load appends to its list and calls refreshDisplayedWallets, which refills
 * displayedWallets; the adapter shows that list between a refresh header and a confirm footer.
 * initListener must have built walletAdapter and displayedWallets before initData runs. Tapping
 * the footer copies the selected wallet into createData and calls createWallet, whose response
 * decides the creation fee before proceedToOrder reports the data.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.walletconnect.BackendApiClient;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.FunnelAnalytics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.wallet.WalletCreateAdressAdapter;
import quanolio.defi.wallet.databinding.FootWalletCreateAddressBinding;
import quanolio.defi.wallet.databinding.FragmentWalletCreateAddressBinding;
import quanolio.defi.wallet.databinding.HeadWalletCreateAddressBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.response.guardian.GetWalletAddressResponse;
import quanolio.defi.walletsdk.model.response.lightcone.LockCreateWalletGasSettingResponse;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

public class WalletCreateAddressFragment extends BaseCardFragment<BaseData> {

    public FragmentWalletCreateAddressBinding binding;
    public FootWalletCreateAddressBinding footBinding;
    public HeadWalletCreateAddressBinding headBinding;

    public WalletCreateAdressAdapter walletAdapter;

    /**
     * Wallets from the level load, stored in ascending level order; this list and accountWallets
     * only grow, by appending each successful response.
     */
    public List<GetWalletAddressResponse.WalletData> levelWallets;
    public List<GetWalletAddressResponse.WalletData> accountWallets;
    /**
     * Rotating cursors into levelWallets and accountWallets; they persist across refreshes so each
     * refresh shows the next batch, wrapping to 0 at the end.
     */
    public int levelIndex = 0;
    public int accountIndex = 0;

    public int limit = 100;

    /**
     * The adapter is built on this exact list and refreshDisplayedWallets clears and refills it in
     * place, so replacing it with a new list would leave the adapter showing the old one.
     */
    public List<GetWalletAddressResponse.WalletData> displayedWallets;

    public WalletCreateData createData;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The main binding is inflated only the first time and then reused, while the header and
        // footer bindings below are inflated anew on every call with no parent, since the adapter
        // attaches their roots itself.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_create_address, container, false);
        }

        footBinding = DataBindingUtil.inflate(inflater, R.layout.foot_wallet_create_address, null, false);
        headBinding = DataBindingUtil.inflate(inflater, R.layout.head_wallet_create_address, null, false);

        FunnelAnalytics.logEvent(getContext(), "create_wallet_address");

        return binding.getRoot();
    }

    @Override
    public void initData() {
        createData = (WalletCreateData) getArguments().getSerializable("data");

        accountWallets = new ArrayList<>();
        levelWallets = new ArrayList<>();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // walletAdapter is created in initListener; that must already have happened, or the list
        // gets no adapter and refreshDisplayedWallets cannot use it.
        binding.recyclerView.setAdapter(walletAdapter);
        // The two loads complete independently and in either order; each completion calls
        // refreshDisplayedWallets, so the visible batch is rebuilt twice and both cursors advance
        // on each rebuild.
        loadLevelWallets();
        loadAccountWallets();

        footBinding.contentLayout.setSelected(true);//默认选中创造地址
    }

    @Override
    public void initView() {
        binding.titleView.setStyle(4);
        binding.titleView.setOnleftClick(this::onBackClick);

    }

    @Override
    public void initListener() {

        displayedWallets = new ArrayList<>();
        walletAdapter = new WalletCreateAdressAdapter(R.layout.adapter_wallet_create_address, displayedWallets);
        walletAdapter.addFooterView(footBinding.getRoot());
        walletAdapter.addHeaderView(headBinding.getRoot());

        walletAdapter.setHeaderFooterWithEmpty(true, true);

        footBinding.contentLayout.setOnClickListener(this::onAddressSelected);
        headBinding.container.setOnClickListener(this::onRefreshClick);
        walletAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the position in adapter terms by adding the header count, and
                // onAddressSelected subtracts it again; with one header, tapping row 2 stores 3
                // and later reads displayedWallets.get(2).
                walletAdapter.setSelectedPosition(position + walletAdapter.getHeaderLayoutCount());
            }
        });
    }

    private void onBackClick(View view) {
        goBack();
    }

    private void onRefreshClick(View view) {
        refreshDisplayedWallets();
    }

    private void onAddressSelected(View view) {
        // Nothing happens when no wallets are shown; a selection pointing at the header becomes
        // negative after the subtraction and is clamped to the first wallet.
        if (displayedWallets.size() > 0) {
            int selectPostion = walletAdapter.getSelectedPosition();
            selectPostion = selectPostion - walletAdapter.getHeaderLayoutCount();
            if (selectPostion < 0) selectPostion = 0;//保证不crash
            createData.setAddress(displayedWallets.get(selectPostion).address);
            createData.setAddressMoney(displayedWallets.get(selectPostion).walletMoney);
            String salt = displayedWallets.get(selectPostion).salt;
            if (TextChecks.isEmpty(salt)) {
                salt = "";
            }
            createData.setSalt(salt);
            createData.setWalletType(displayedWallets.get(selectPostion).walletFrom);
            createWallet();
        }
    }

    private void createWallet() {
        showLoading();
        // The body always carries owner key address, salt, wallet address and ens; it adds the
        // phone number with its country code when a phone is set, otherwise the email, and adds
        // the invite code only when present.
        HashMap<String, String> params = new HashMap<>();
        params.put("owner", CurrentWalletState.getOwnerKeyAddress(getContext()));
        params.put("salt", createData.getSalt());
        params.put("wallet", createData.getAddress());
        params.put("ens", createData.getEns());
        if (TextChecks.isNotEmpty(createData.getPhone())) {
            params.put("countryCode", createData.getCountryCode());
            params.put("phoneNumber", createData.getPhone());
        } else {
            params.put("email", createData.getEmail());
        }
        if (TextChecks.isNotEmpty(createData.getCode())) {
            params.put("inviteCode", createData.getCode());
        }

        // The response goes to onGasSettingLoaded and errors go to onGasSettingError; both hide
        // the loading shown above.
        BackendApiClient.sharedClient(getContext()).a()
                .b.Y1(params)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> onGasSettingLoaded(response), e->onGasSettingError(e));
    }

    private void proceedToOrder() {
        // Without a creation fee the order is marked confirmed before the data is reported; with a
        // fee, confirmOrder is left as it was.
        if (!createData.isHaveCreateFee()) {
            createData.setConfirmOrder("confirm");
        }
        notifyItemAdded(createData);
        notifyItemChanged();
    }

    @Override
    public void onCardShown() {
        super.onCardShown();
        // Coming back to this card wipes the address, its money, the total pay value and the
        // skip-deposit flag, so a later pick does not carry the earlier values; the reset data is
        // then reported.
        createData.setAddress("");
        createData.setAddressMoney("");
        createData.clearTotalPayValue();
        createData.setSkipDeposit(false);
        notifyItemAdded(createData);
    }

    public final void loadLevelWallets() {
        // Requests the owner's level wallets with arguments "0" and "20"; no loading indicator is
        // shown for this call, and errors are only logged as step 8.
        BackendApiClient.sharedClient(getActivity()).a()
                .b.K(CurrentWalletState.getOwnerKeyAddress(getContext()),
                        "0",
                        "20")
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> onLevelWalletsLoaded(response), e->logPageError(e));
    }

    public final void loadAccountWallets() {
        // The loading shown here is hidden by onAccountWalletsLoaded or onAccountWalletsError; a
        // failure is logged as step 7.
        showLoading();
        BackendApiClient.sharedClient(getActivity()).a()
                .b.K0(CurrentWalletState.getOwnerKeyAddress(getContext()),
                        "0")
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> onAccountWalletsLoaded(response), e->onAccountWalletsError(e));
    }

    public final void onGasSettingLoaded(LockCreateWalletGasSettingResponse response){
        hideLoadingView();
        // Success needs a non-null response whose resultInfo passes isResultSuccess. Anything else
        // logs step 36, plus "36-<code>" when resultInfo is present, shows a network error and
        // returns without calling proceedToOrder.
        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            // conditionType 0 means creation is free, so the deposit is skipped and no money is
            // set. Other types use actualPriceInUsd only when it is non-empty and above zero:
            // "2.5" sets the money and its original price, while "0" clears it. A non-numeric
            // string makes new BigDecimal throw NumberFormatException.
            if (response.data.conditionType == 0) {
                //地址创建免费
                createData.setSkipDeposit(true);
                createData.setCreateMoney("");
            } else {

                if (TextChecks.isNotEmpty(response.data.baseSetting.actualPriceInUsd) &&
                        new BigDecimal(response.data.baseSetting.actualPriceInUsd).compareTo(BigDecimal.ZERO) > 0) {
                    createData.setCreateMoney(response.data.baseSetting.actualPriceInUsd);
                    createData.setCreateOrigMoney(response.data.baseSetting.originalPriceInUsd);
                } else {
                    createData.setCreateMoney("");
                }
            }
            proceedToOrder();
        } else {
            FunnelAnalytics.logCreateWalletStep("36");
            if (response != null && response.resultInfo != null){
                FunnelAnalytics.logCreateWalletStep("36" + "-" + response.resultInfo.code);
            }
            AppToast.showError(AppResources.getString(R.string.network_error));
            return;
        }
    }

    public final void onGasSettingError(Throwable e){
        hideLoadingView();
        FunnelAnalytics.logCreateWalletStep("37");
        AppToast.showError(AppResources.getString(R.string.network_error));
    }

    public final void onLevelWalletsLoaded(GetWalletAddressResponse response){
        // Only result code 0 is used; any other code drops the response without a message.
        if (response.resultInfo.code == 0) {
            // Sorts ascending before appending, so levels 3, 1, 2 are stored as 1, 2, 3.
            Collections.sort(response.wallets, new Comparator<GetWalletAddressResponse.WalletData>() {
                @Override
                public int compare(GetWalletAddressResponse.WalletData o1, GetWalletAddressResponse.WalletData o2) {
                    return o1.level - o2.level;
                }
            });
            levelWallets.addAll(response.wallets);
            refreshDisplayedWallets();
        }
    }

    public final void onAccountWalletsLoaded(GetWalletAddressResponse response) {
        hideLoadingView();
        if (response.resultInfo.code == 0) {
            accountWallets.addAll(response.wallets);
            refreshDisplayedWallets();
        }
    }

    public final void onAccountWalletsError(Throwable e) {
        hideLoadingView();
        FunnelAnalytics.logCreateWalletStep("7");
        Log.i("error",String.valueOf(e.getMessage()));
    }

    public static void logPageError(Throwable e){
        FunnelAnalytics.logCreateWalletStep("8");
        Log.i("error",String.valueOf(e.getMessage()));
    }

    /**
     * 每次最多展示5个钱包，轮流从账户钱包和level钱包中取
     */
    public final void refreshDisplayedWallets() {
        // Slot 0 takes the next account wallet when any exist, and the remaining slots take level
        // wallets in order, stopping as soon as the level cursor wraps. With 2 account and 3 level
        // wallets and both cursors at 0, the first call shows account[0], then level[0], level[1]
        // and level[2], four in all; the next call shows account[1], then level[0..2]. With no
        // account wallets all five slots can come from levels, and with no level wallets only the
        // account wallet is shown.
        displayedWallets.clear();
        for (int i = 0; i < 5; i++) {
            if (i == 0 && accountWallets.size() > 0) {//第一个放账户钱包
                GetWalletAddressResponse.WalletData wallet = accountWallets.get(accountIndex);
                displayedWallets.add(wallet);
                accountIndex++;
                if (accountIndex >= accountWallets.size()) {
                    accountIndex = 0;
                }
            } else { //其余按Level顺序填充
                if (levelWallets.size() <= 0) break; //无钱包的情况
                GetWalletAddressResponse.WalletData wallet = levelWallets.get(levelIndex);
                displayedWallets.add(wallet);
                levelIndex++;
                if (levelIndex >= levelWallets.size()) {
                    levelIndex = 0;
                    break;
                }
            }
        }
        // Selection resets to the first data row, just after the header.
        walletAdapter.setSelectedPosition(walletAdapter.getHeaderLayoutCount());
        walletAdapter.notifyDataSetChanged();
    }

}
