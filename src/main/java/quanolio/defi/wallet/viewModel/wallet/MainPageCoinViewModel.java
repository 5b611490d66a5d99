/*
 * Builds the filtered list of coin rows for one chain type and publishes it through coinList.
 * setChainType must run first, because it creates coinList holding an empty list, and both loaders
 * read and clear that list. Calling a loader earlier throws NullPointerException. onSearchChanged
 * stores the keyword and picks the wallet or DEX loader from chainType, and switchChain changes
 * the chain and reruns with the stored keyword. Each loader turns balance entries into CoinItems,
 * drops those that fail the search or small-token filter, and republishes the same list instance.
 */
package quanolio.defi.wallet.viewModel.wallet;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.walletconnect.BalanceDataManager;
import com.walletconnect.SharedPrefsManager;
import com.walletconnect.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.adapter.wallet.MainPageCoinListAdapter;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;

public class MainPageCoinViewModel extends ViewModel {


    public String chainType = "";
    public String searchKeyword = "";


    public MutableLiveData<ArrayList<MainPageCoinListAdapter.CoinItem>> coinList;


    public void setChainType(String type){
        this.chainType = type;
        // Each call makes a new LiveData, so observers attached to the previous instance get no
        // further updates; observe coinList after this call.
        this.coinList = new MutableLiveData<>();
        this.coinList.setValue(new ArrayList<>());

    }

    public void onSearchChanged(String searchKey) {
        this.searchKeyword = searchKey;
        // A chainType other than these two values leaves coinList unchanged.
        if ("eth".equalsIgnoreCase(chainType)) {
            loadWalletCoins();
        } else if ("loppring".equalsIgnoreCase(chainType)) {
            loadDexCoins();
        }

    }


    public final void loadWalletCoins(){
        ArrayList<MainPageCoinListAdapter.CoinItem> list = coinList.getValue();
        List<BalanceWallet> data = BalanceDataManager.getInstance(APP.getInstance()).filterWalletBalances(false, true);
        boolean showSmallTokens = (boolean) SharedPrefsManager.getValue(APP.getInstance(), "quanolio:WALLET_SMALL_PRICE_TOKEN_SHOW", true);

        // The list is cleared in place, so the instance observers already hold is emptied before
        // setValue publishes it again.
        list.clear();

        for (int i = 0; i < data.size(); i++) {
            MainPageCoinListAdapter.CoinItem item = new MainPageCoinListAdapter.CoinItem();

            item.symbol = data.get(i).symbol;
            item.iconUrl  = data.get(i).tokenAddress;
            item.price = "";
            item.fiatValue = data.get(i).getLegalShown();
            item.amount = data.get(i).getValueShown();
            // Case-insensitive substring match: keyword "et" keeps "ETH" and "WETH". An empty
            // keyword keeps every entry.
            if (!StringUtils2.isEmpty(this.searchKeyword)) {
                if (!item.symbol.toUpperCase().contains(this.searchKeyword.toUpperCase())) {
                    continue;
                }
            }
            // The preference defaults to true, which shows all tokens. When it is false, entries
            // whose legal value is below BalanceDataManager.version are skipped.
            if (!showSmallTokens) {
                if (data.get(i).getLegalValue() < BalanceDataManager.version) {
                    continue;
                }
            }
            list.add(item);
        }
        coinList.setValue(list);
    }

    public final void loadDexCoins(){
        ArrayList<MainPageCoinListAdapter.CoinItem> list = coinList.getValue();
        List<BalanceDex> data = BalanceDataManager.getInstance(APP.getInstance()).getDexBalances();
        boolean showSmallTokens = (boolean) SharedPrefsManager.getValue(APP.getInstance(), "quanolio:WALLET_SMALL_PRICE_TOKEN_SHOW", true);

        list.clear();

        // Same mapping and filters as loadWalletCoins, except that the symbol comes from getSymbol
        // and the small-token test uses getLegal.
        for (int i = 0; i < data.size(); i++) {
            MainPageCoinListAdapter.CoinItem item = new MainPageCoinListAdapter.CoinItem();
            item.symbol = data.get(i).getSymbol();
            item.iconUrl  = data.get(i).tokenAddress;
            item.price = "";
            item.fiatValue = data.get(i).getLegalShown();
            item.amount = data.get(i).getValueShown();
            if (!StringUtils2.isEmpty(this.searchKeyword)) {
                if (!item.symbol.toUpperCase().contains(this.searchKeyword.toUpperCase())) {
                    continue;
                }
            }
            if (!showSmallTokens) {
                if (data.get(i).getLegal() < BalanceDataManager.version) {
                    continue;
                }
            }
            list.add(item);
        }
        coinList.setValue(list);
    }

    public void switchChain(String chain){
        this.chainType = chain;
        // Reruns the loader for the new chain with the keyword already stored, so the current
        // search survives the switch.
        onSearchChanged(searchKeyword);
    }





}
