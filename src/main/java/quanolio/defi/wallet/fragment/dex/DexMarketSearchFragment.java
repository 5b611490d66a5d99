/*
 * Shows a searchable list of supported tokens in either a vault or a non-vault mode, chosen by the
 * isVault argument. setKeyword drives the search: an empty keyword clears the list, and any other
 * keyword makes filterTokens rebuild the shared tokens list from SupportTokens and mark each item
 * from FavoriteManager. The adapter is built over that same tokens list in initData, so every
 * change is made in place and followed by notifyDataSetChanged. Tapping a row opens
 * DexTokenDetailActivity and records the symbol in a per-mode search history in WalletPrefsStore;
 * tapping the favorite view updates FavoriteManager and the row's flag.
 */
package quanolio.defi.wallet.fragment.dex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SupportTokens;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.dex.DexTokenDetailActivity;
import quanolio.defi.wallet.adapter.dex.DexMarketSearchAdapter;
import quanolio.defi.wallet.databinding.FragmentDexQuotationSearchBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensResponse;
import com.walletconnect.FavoriteManager;
import com.walletconnect.ListUtils;

public class DexMarketSearchFragment extends BaseFragment {
    /**
     * The adapter holds this list by reference, so it must only be cleared and refilled, never
     * reassigned, or the rows on screen would stop following it.
     */
    public List<DexMarketSearchAdapter.MarketItem> tokens = new ArrayList<DexMarketSearchAdapter.MarketItem>();
    /**
     * Kept so that onResume can re-run the last search with the same text.
     */
    public String keyword = "";
    /**
     * Inflated once and reused when onCreateView runs again, so the same views and adapter stay
     * attached.
     */
    public FragmentDexQuotationSearchBinding binding;
    public DexMarketSearchAdapter adapter;
    /**
     * Read from the isVault argument in initData and false when no arguments are given; it picks
     * the token source, the favorite key and the history preference key.
     */
    public boolean isVault;

    /**
     * Needs adapter and binding, so it may only run after initData. Symbol matching is a
     * case-insensitive substring test, for example keyword "et" keeps "ETH" but drops "BTC".
     */
    private void filterTokens() {
        tokens.clear();
        List<SupportTokensResponse.SupportToken> list;
        if (isVault) {
            // Vault mode reads list j and the other mode reads list i, both from the same
            // SupportTokens instance.
            list = SupportTokens.get(APP.getInstance()).j();
        } else {
            list = SupportTokens.get(APP.getInstance()).i();
        }
        for (SupportTokensResponse.SupportToken token : list) {
            // Tokens are skipped only when TextChecks.isNotEmpty(keyword) holds and the symbol does not contain
            // the keyword, ignoring case. The source list depends on isVault.
            if (TextChecks.isNotEmpty(keyword)
                    && ((isVault && !token.symbol.toUpperCase().contains(keyword.toUpperCase()))
                    || (!isVault && !token.symbol.toUpperCase().contains(keyword.toUpperCase())))) {
                continue;
            }

            DexMarketSearchAdapter.MarketItem item = new DexMarketSearchAdapter.MarketItem();
            item.token = token;
            // The selected flag comes from FavoriteManager keyed by tokenId in vault mode and by
            // token.fav() otherwise; the favorite click handler uses the same keys.
            if (isVault) {
                item.selected = FavoriteManager.getInstance(APP.getInstance()).t(item.token.tokenId);
            } else {
                item.selected = FavoriteManager.getInstance(APP.getInstance()).s(item.token.fav());
            }
            tokens.add(item);
        }

        // A full refresh is used because the whole list was rebuilt.
        adapter.notifyDataSetChanged();
        // The empty view is shown only when a non-empty keyword matched no symbol.
        if (tokens.size() == 0) {
            binding.emptyNo.empty.setVisibility(View.VISIBLE);
        } else {
            binding.emptyNo.empty.setVisibility(View.GONE);
        }

    }

    // Stores the search history as '&'-separated entries, keeping at most 10.
    public final void saveHistory(String keyWord) {
        // Vault and non-vault histories are kept under separate preference keys.
        String oldSearch = (String) WalletPrefsStore.
                readValue(getActivity(), isVault ? "VALUT_DEX_MARKET_SEARCH" : "DEX_MARKET_SEARCH", "");
        if (!TextChecks.isEmpty(oldSearch)) {
            String[] historyArray = oldSearch.split("&");
            boolean found = false;
            for (String history : historyArray) {
                // A match, ignoring case, writes the stored history back unchanged instead of
                // moving the entry to the front: with "BTC&ETH" stored, saving "eth" writes
                // "BTC&ETH".
                if (history.equalsIgnoreCase(keyWord)) {
                    keyWord = oldSearch;
                    found = true;
                    break;
                }
            }

            if (!found) {
                // A new entry goes first: saving "DOT" over "BTC&ETH" gives "DOT&BTC&ETH".
                keyWord = keyWord + "&" + oldSearch;
            }
        }


        String[] keywordArray = keyWord.split("&");
        // Only the last entry is cut, so the cap holds only because each call adds at most one; 11
        // entries become 10 by dropping the text after the last '&'.
        if (keywordArray.length > 10) {
            keyWord = keyWord.substring(0, keyWord.lastIndexOf("&"));
        }

        WalletPrefsStore.
                writeValue(getActivity(), isVault ? "VALUT_DEX_MARKET_SEARCH" : "DEX_MARKET_SEARCH", keyWord);
    }

    /**
     * Entry point for the search text; adapter and binding must already exist, so it has to be
     * called after initData.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // When TextChecks.isEmpty(keyword) holds, the list is emptied and the empty hint is hidden, not shown.
        if (TextChecks.isEmpty(keyword)) {
            if (tokens != null) {
                tokens.clear();
            }
            adapter.notifyDataSetChanged();
            binding.emptyNo.empty.setVisibility(View.GONE);
        } else {
            filterTokens();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dex_quotation_search, container, false);
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only when ListUtils.isNotEmpty(tokens) holds is the current keyword re-applied, which rebuilds the
        // items and their selected flags.
        if (ListUtils.isNotEmpty(tokens)) {
            setKeyword(keyword);
        }
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            isVault = getArguments().getBoolean("isVault");
        }
        // setFavoriteMode receives isVault only after it has been read from the arguments, so the
        // mode must be set through arguments before initData runs.
        adapter = new DexMarketSearchAdapter(2131493118, tokens);
        adapter.setFavoriteMode(isVault);
        binding.list.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.list.setAdapter(adapter);

        // Registers the favorite view so that taps on it reach the child-click listener below.
        adapter.addChildClickViewIds(R.id.favorite);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SupportTokensResponse.SupportToken token = tokens.get(position).token;
                if (token != null) {
                    // All extras are put before startActivity is called, and the history is saved
                    // only after the detail screen has been started.
                    getToaster().putString("tokenAddress", token.tokenAddress);
                    getToaster().putString("symbol", token.symbol);
                    getToaster().putInt("cmcTokenId", token.tokenId);
                    getToaster().putBoolean("isVault", isVault);

                    getToaster().startActivity(DexTokenDetailActivity.class);

                    saveHistory(token.symbol);
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.favorite) {
                    SupportTokensResponse.SupportToken token = tokens.get(position).token;
                    if (token != null) {
                        if (isVault) {
                            // Calls FavoriteManager's j in vault mode or i otherwise, with the
                            // same key the item was marked by, then reads the flag back instead of
                            // flipping it locally, so the row matches FavoriteManager.
                            FavoriteManager.getInstance(getActivity()).j(token.tokenId);
                            tokens.get(position).selected = FavoriteManager.getInstance(getActivity()).t(token.tokenId);
                        } else {
                            FavoriteManager.getInstance(getActivity()).i(token.fav());
                            tokens.get(position).selected = FavoriteManager.getInstance(getActivity()).s(token.fav());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        // The hint text is set once from a resource when the listeners are initialized.
        binding.emptyNo.emptyHint.setText(AppResources.getString(2131887778));
    }
}
