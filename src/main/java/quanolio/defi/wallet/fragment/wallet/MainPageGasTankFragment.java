/*
 * Shows the gas tank: its total fiat level, the per-token balances from GasTank.e() and the tokens
 * it accepts, plus a deposit button and a link to activity history. The deposit button and the row
 * menu both call startTransfer, which fills a TransferData with layers, metaTxType, addresses and
 * token and hands it to TransferActivity. initListener creates items, initData wraps it in the
 * adapter, and loadGasTankBalances refills it in place both in initData and on each
 * USEROP_GASTANK_BALANCE_REFRESH event.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.annotation.SuppressLint;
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
import com.walletconnect.BottomListDialog;
import com.walletconnect.GasTank;
import com.walletconnect.SharedContractRegistry;
import com.walletconnect.Amounts;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.UserOpWallet;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.Layer1Tokens;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.transfer.TransferActivity;
import quanolio.defi.wallet.activity.wallet.MainPageActivityActivity;
import quanolio.defi.wallet.adapter.wallet.MainPageCoinListAdapter;
import quanolio.defi.wallet.databinding.FragmentMainPageGastankBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.TokenWallet;
import quanolio.defi.walletsdk.model.response.relay.BalanceGasTank;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import com.walletconnect.AccountUtils;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.WalletCreateManager;

public class MainPageGasTankFragment extends BaseFragment {
    public FragmentMainPageGastankBinding binding;
    public MainPageCoinListAdapter adapter;
    public List<MainPageCoinListAdapter.CoinItem> items;

    /**
     * Ignored on a fast repeat or when the wallet check fails; a null item makes startTransfer
     * pick the first supported gas-tank token.
     */
    private void onDepositClick(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        // The transfer starts only when WalletCreateManager.checkActionWithFlag returns true.
        if (!WalletCreateManager.checkActionWithFlag((BaseActivity) getActivity(), AppResources.getString(R.string.deposit), "L1SendClick", true)) {
            return;
        }
        startTransfer(null, true);
    }

    /**
     * Opens MainPageActivityActivity on index 1 with pending entries off, passing hebaoTxType
     * "501", the same value startTransfer uses as the deposit metaTxType.
     */
    private void onHistoryClick(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        getToaster().putInt("showIndex", 1);
        getToaster().putBoolean("showPending", false);
        getToaster().putString("hebaoTxType", "501");
        getToaster().startActivity(MainPageActivityActivity.class);
    }

    private void loadGasTankBalances() {
        double totalLegalValue = GasTank.get(APP.getInstance()).g();
        // Header reads the gastank_level label, ": ", then the total formatted by
        // CurrencyFormatter from its two-decimal form.
        binding.thirdTextView.setText(AppResources.getString(R.string.gastank_level) + ": " + CurrencyFormatter.format(APP.getInstance(), Amounts.plainTwoDecimals(totalLegalValue)));

        // Rows are built in allItems and copied into items only when some token's valueString is
        // not "0". For example, A "0" and B "5" show both rows, with A as "--" and a blank fiat
        // value; if both are "0" the list stays empty.
        items.clear();
        List<MainPageCoinListAdapter.CoinItem> allItems = new ArrayList<>();
        boolean hasValue = false;
        List<BalanceGasTank> tokens = GasTank.get(APP.getInstance()).e();
        for (int i = 0; i < tokens.size(); i++) {
            MainPageCoinListAdapter.CoinItem coinItem = new MainPageCoinListAdapter.CoinItem();
            coinItem.symbol = tokens.get(i).symbol;
            coinItem.iconUrl = tokens.get(i).tokenAddress;
            coinItem.price = "";
            coinItem.fiatValue = tokens.get(i).legalShown;
            coinItem.amount = tokens.get(i).valueShown;
            allItems.add(coinItem);
            if (!"0".equalsIgnoreCase(tokens.get(i).valueString)) {
                hasValue = true;
            } else {
                coinItem.fiatValue = "  ";
                coinItem.amount = "--";
            }
        }
        if (hasValue) items.addAll(allItems);
        adapter.notifyDataSetChanged();
        // The intro panel shows whenever no rows are listed.
        if (items.size() == 0 || !hasValue) {
            binding.firstLinearLayout.setVisibility(View.VISIBLE);
        } else {
            binding.firstLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Bottom sheet with a single deposit entry; position 0 deposits the tapped row's token.
     */
    public final void showActionMenu(MainPageCoinListAdapter.CoinItem item) {
        List<String> actionNames = new ArrayList<>();
        actionNames.add(AppResources.getString(R.string.deposit));
        BottomListDialog dlg = new BottomListDialog(getActivity());
        dlg.p(actionNames);
        dlg.setOnItemClickListener(new BottomListDialog.a() {
            @Override
            public void onItemClick(int position) {
                if (position==0) {
                    startTransfer(item, true);
                } else if (position==1) {
                    if (GasTank.get(APP.getInstance()).l(item.iconUrl)) {
                        UserOpWallet.restart(APP.getInstance());
                    } else {
                        startTransfer(item, false);
                    }
                }
            }
        });
        dlg.show();
    }

    /**
     * A deposit goes L1 to L2 with metaTxType 501, from lia.S(...) to GasTank...f(). The other branch
     * is L1 to L1 with metaTxType 503, with the two addresses swapped, and it needs a non-null
     * item.
     */
    public final void startTransfer(MainPageCoinListAdapter.CoinItem item, boolean isDeposit) {
        TransferData data = new TransferData();
        if (isDeposit) {
            data.fromType = TransferData.Layer_L1;
            data.toType = TransferData.Layer_L2;
            data.metaTxType = 501; // 充值到gasTank
            data.from = CurrentWalletState.getCurrentWalletAddress(APP.getInstance());
            data.to = GasTank.get(APP.getInstance()).f();
        } else {//提现
            data.fromType = TransferData.Layer_L1;
            data.toType = TransferData.Layer_L1;
            data.metaTxType = 503;
            data.to = CurrentWalletState.getCurrentWalletAddress(APP.getInstance());
            data.from = GasTank.get(APP.getInstance()).f();
            if(item == null) {
                return;
            }
        }

        // Token transfer in both branches; the token comes from the item or, without one, from the
        // first supported gas-tank address.
        data.dataType = TransferData.TYPE_Token;
        if (item == null) {
            // With no item, the first entry of the comma-separated list is used: "A,B" gives "A".
            // Its symbol comes from Layer1Tokens first, then from the supported-token list. If neither has
            // it, data_error is shown and nothing opens.
            String[] sCoins = GasTank.get(APP.getInstance()).h().split(",");
            data.tokenAddress = sCoins[0];
            TokenWallet tokenWallet = Layer1Tokens.getInstance(APP.getInstance()).s(data.tokenAddress);
            if(tokenWallet==null) {
                List<TokenWallet> supportWalletTokens = SharedContractRegistry.getShared(APP.getInstance()).L(AccountUtils.getNetworkTypeName(APP.getInstance()).toString());
                if (supportWalletTokens != null) {
                    // The loop does not stop at a match, so when several entries share the address
                    // the last one wins.
                    for (int i = 0; i < supportWalletTokens.size(); i++) {
                        if (supportWalletTokens.get(i).address.equalsIgnoreCase(data.tokenAddress)) {
                            tokenWallet = supportWalletTokens.get(i);
                        }
                    }
                }
                if (tokenWallet == null) {
                    AppToast.showError(AppResources.getString(R.string.data_error));
                    return;
                }
            }
            data.token = tokenWallet.symbol;
        } else {
            data.token = item.symbol;
            data.tokenAddress = item.iconUrl;
        }

        // The filled TransferData is handed to TransferActivity under the key "data".
        getToaster().putObject("data", data);
        getToaster().startActivity(TransferActivity.class);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshAdapter() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding is inflated once and reused; registration is guarded because EventBus throws
        // on a second register, and it ends in onDestroy.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_page_gastank, container, false);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase busBase) {
        // Only the gas tank balance refresh reloads the rows.
        if (busBase != null && busBase.type == EventBusType.USEROP_GASTANK_BALANCE_REFRESH) {
            loadGasTankBalances();
        }
    }


    @Override
    public void initData() {

        // Wraps the items list created in initListener.
        adapter = new MainPageCoinListAdapter(R.layout.item_main_page_coin, items);
        binding.recyclerLayout.setLayoutManager(new LinearLayoutManager(APP.getInstance()));
        binding.recyclerLayout.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull @NotNull View view, int i) {
                Log.i("coinfragment", "onitem click " + i);

                // A tap opens the action menu for that row's token.
                showActionMenu(items.get(i));
            }
        });

        // Balances load first, then the supported-token description is built.
        loadGasTankBalances();

        // Builds a comma-separated list of symbols for the supported addresses. Each address is
        // looked up in Layer1Tokens first, then in the supported-token list. Addresses with no match add
        // nothing, and the trailing comma is dropped, so "A,B" with only A known gives A's symbol
        // alone.
        List<TokenWallet> supportWalletTokens = SharedContractRegistry.getShared(APP.getInstance()).L(AccountUtils.getNetworkTypeName(APP.getInstance()).toString());
        String[] sCoins = GasTank.get(APP.getInstance()).h().split(",");
        String tokens= "";
        for (int i = 0; i < sCoins.length; i++) {
            TokenWallet tokenWallet = Layer1Tokens.getInstance(APP.getInstance()).s(sCoins[i]);
            if (tokenWallet == null) {
                if (supportWalletTokens != null) {
                    // Every matching entry appends, so an address listed twice in the
                    // supported-token list adds its symbol twice.
                    for (int j = 0; j < supportWalletTokens.size(); j++) {
                        if (supportWalletTokens.get(j).address.equalsIgnoreCase(sCoins[i])) {
                            tokens += supportWalletTokens.get(j).symbol + ",";
                        }
                    }
                }
            }else {
                tokens += tokenWallet.symbol + ",";
            }
        }
        if(tokens.endsWith(",")){
            tokens = tokens.substring(0, tokens.length() - 1);
        }
        // The support line is appended only when TextChecks.isNotEmpty accepts the joined symbols.
        if(TextChecks.isNotEmpty(tokens)){
            // setText replaces the whole description before appending, so the support line does
            // not stack on earlier text.
            binding.firstTextView.setText(AppResources.getString(R.string.gastank_desc));
            binding.firstTextView.append("\n");
            binding.firstTextView.append(AppResources.formatString(R.string.support_tokens,tokens));
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Created before initData, which hands this list to the adapter.
        items = new ArrayList<MainPageCoinListAdapter.CoinItem>();


        binding.confirmButton.setText(AppResources.getString(R.string.deposit));
        binding.confirmButton.setSelected(true);
        binding.confirmButton.setOnClickListener(this::onDepositClick);


        // secondTextView opens the history page.
        binding.secondTextView.setOnClickListener(this::onHistoryClick);
    }
}
