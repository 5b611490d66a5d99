/*
 * Builds the list of tokens a user can pick on a transfer or swap screen, fills it from local
 * repositories chosen by the "type" and "dataType" arguments, and returns the picked token to the
 * host activity with result code 1. initView reads the arguments and initData loads the full list
 * into tokens, copies the visible subset into filteredTokens (the list the adapter shows) and
 * wires search, keyboard and scroll listeners. Each change to the search text rebuilds
 * filteredTokens from tokens. When remote search is allowed, the editor action fetches pages from
 * the backend and appends them. In Uniswap mode, imported tokens are saved under
 * "UNI_IMPORT_LISTs" and unlock their rows. initData dereferences binding, so onCreateView must
 * have inflated it first.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.walletconnect.SharedNftCache;
import com.walletconnect.GasTank;
import com.walletconnect.BackendApiClient;
import com.walletconnect.ImportedTokensDialog;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.Amounts;
import com.walletconnect.CexMarketStore;
import com.walletconnect.SoftInput;
import com.walletconnect.UniswapTokens;
import com.walletconnect.DexMarkets;
import com.walletconnect.AppResources;
import com.walletconnect.VaultRepository;
import com.walletconnect.TextChecks;
import com.walletconnect.KeyboardWatcher;
import com.walletconnect.ChainedImportTokenDialog;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.AmmPoolStore;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.Layer1Tokens;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.transfer.TransferChooseTokenActivity;
import quanolio.defi.wallet.adapter.wallet.TransferTokenChooseAdapter;
import quanolio.defi.wallet.databinding.FragmentTransferChooseTokenBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.TokenWallet;
import quanolio.defi.walletsdk.model.response.guardian.GetWalletTokenResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;
import quanolio.defi.walletsdk.model.response.relay.BalanceWalletNft;
import quanolio.defi.walletsdk.model.response.relay.NftMetaData;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.model.response.relay.TokenUniSwap;
import quanolio.defi.walletsdk.model.response.relay.TokenVault;
import com.walletconnect.AccountUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.IoScheduler;
import com.walletconnect.ListUtils;
import com.walletconnect.LocaleHelper;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.TokenManager;

/**
 * Overrides the BaseFragment hooks initView, initData and initListener. All screen state lives in
 * public mutable fields that the anonymous listeners created in initData read and write.
 */
public class TransferChooseTokenFragment extends BaseFragment {


    /**
     * Full, unfiltered rows for the current type. Filtering and sorting read this list, and the
     * Uniswap dialog callbacks rebuild it.
     */
    public List<TransferTokenChooseAdapter.TokenItem> tokens;
    /**
     * Uniswap tokens the user has imported. Each import unlocks matching rows by address. The
     * Uniswap branch replaces it with whatever WalletPrefsStore returns, so code that adds to it
     * checks for null first.
     */
    public List<TransferTokenChooseAdapter.TokenItem> importedTokens;
    /**
     * The same instance is passed to the adapter constructor, so it is only ever cleared and
     * refilled in place and then followed by notifyDataSetChanged. Assigning a new list here would
     * leave the adapter showing the old one.
     */
    public List<TransferTokenChooseAdapter.TokenItem> filteredTokens;
    /**
     * Read from the argument key "canSearchIntenet". When true, the editor action starts a remote
     * search and zero-balance rows can be picked.
     */
    public boolean canSearchInternet = false;

    /**
     * Picks the loading branch, the click rules and the Uniswap lock handling. Most checks ignore
     * case, but otherL2Type and gasTankType are matched with equals, so case matters for those
     * two.
     */
    public String type = "";
    public String dataType = "";
    /**
     * Set true when a remote search starts and reset to false by filterTokens and by both clear
     * handlers.
     */
    public boolean searchActive = false;
    /**
     * Width of emptyHint, captured on the first layout pass that gives a non-zero width. Both
     * keyboard animations move by this distance.
     */
    public float slideOffset = 0;
    /**
     * Reset to 0 when a remote search starts. The request itself uses filteredTokens.size() as its
     * offset.
     */
    public int pageIndex = 0;
    public int pageSize = 10;
    public FragmentTransferChooseTokenBinding binding;
    /**
     * Set while the animation started by the KeyboardWatcher callback b runs, and cleared only
     * when the animation started by a ends. The scroll listener ignores every scroll event while
     * it is true.
     */
    public boolean animating = false;
    /**
     * Keeps the header reveal animation from restarting on every upward scroll event until the
     * current one finishes.
     */
    public boolean scrollAnimating = false;
    /**
     * Created in initData over filteredTokens. Its TokenItem inner class builds every row, so rows
     * can only be made after the adapter exists.
     */
    public TransferTokenChooseAdapter adapter;

    public boolean autoLoad = true;
    /**
     * Filled from the "symbol" argument only in the Uniswap branch.
     */
    public String symbol = "";


    @Override
    public void initView() {
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle. Missing keys fall back to "" or false.
        type = getArguments().getString("type", "");
        dataType = getArguments().getString("dataType", "");
        canSearchInternet = getArguments().getBoolean("canSearchIntenet", false);
    }

    @Override
    public void initData() {

        // The lists and the adapter must exist before either loader runs, because the loaders
        // build rows through adapter.new TokenItem and append to tokens.
        tokens = new ArrayList<>();
        filteredTokens = new ArrayList<>();
        importedTokens = new ArrayList<>();
        adapter = new TransferTokenChooseAdapter(R.layout.list_item_token_choose, filteredTokens);
        adapter.setFilter(type);
        // Adds a blank 48 dp header row. The scroll listener uses the same 48 dp figure as the
        // furthest tokenHeaderLayout can move up.
        TextView headerView = new TextView(getActivity());
        headerView.setHeight(DensityUtil.dp2px(getActivity(), 48));
        adapter.addHeaderView(headerView);
        // The NFT path only loads NFTs. Both the search hint and cancelText then show the same
        // string resource.
        if (dataType.equalsIgnoreCase(TransferChooseTokenActivity.nftDataType)) {
            loadNftTokens();
            binding.searchInput.setHint(AppResources.getString(R.string.search_l1));
            binding.cancelText.setText(AppResources.getString(R.string.search_l1));
        } else {
            loadTokensByType();
        }
        // In Uniswap mode the first view hides locked, unverified rows. Because verified equals
        // isManifest and locked is false for manifest or imported tokens, a non-manifest token
        // shows only if it was imported. Other types show every row.
        if (TransferChooseTokenActivity.uniswapType.equalsIgnoreCase(type)) {
            for (int i = 0; i < tokens.size(); i++) {
                if (tokens.get(i).verified || !tokens.get(i).locked) {
                    filteredTokens.add(tokens.get(i));
                }
            }
        } else {
            filteredTokens.addAll(tokens);
        }

        binding.tokenList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.tokenList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A zero-amount row is ignored only for plain transfer types without remote
                // search. The amm, swap, mix swap, Uniswap, CEX swap and vault trade types, and
                // remote search mode, all let a zero balance be picked. The locked check below
                // applies in every case.
                if (filteredTokens.get(position).amount == 0
                        && !canSearchInternet
                        && !"amm".equalsIgnoreCase(type)
                        && !"swap".equalsIgnoreCase(type)
                        && !TransferChooseTokenActivity.mixSwapType.equalsIgnoreCase(type)
                        && !TransferChooseTokenActivity.uniswapType.equalsIgnoreCase(type)
                        && !TransferChooseTokenActivity.cexSwapType.equalsIgnoreCase(type)
                        && !TransferChooseTokenActivity.vaultTradeType.equalsIgnoreCase(type)) {
                    return;
                }
                if (filteredTokens.get(position).locked) {
                    return;
                }
                // Returns the row's name, address and type as extras "token", "tokenAddress" and
                // "dataType" with result code 1, then closes the activity. The import dialog and
                // callback d use the same extras.
                Intent intent = new Intent();
                intent.putExtra("token", filteredTokens.get(position).name);
                intent.putExtra("tokenAddress", filteredTokens.get(position).address);
                intent.putExtra("dataType", filteredTokens.get(position).type);
                getActivity().setResult(1, intent);
                getActivity().finish();
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the lock_text child reacts. It hides the keyboard and opens the import
                // dialog for that row.
                if (view.getId() == R.id.lock_text) {
                    SoftInput.hide(binding.searchInput);
                    ChainedImportTokenDialog dlg = new ChainedImportTokenDialog(getActivity());
                    dlg.m(filteredTokens.get(position))
                            .l((BaseActivity) getActivity()).n((view1) -> {
                        // Only when the view passed back to the lambda is selected is the row
                        // added to importedTokens, the whole list saved under "UNI_IMPORT_LISTs"
                        // and the token returned like a normal pick. Otherwise nothing changes.
                        if (view1.isSelected()) {
                            // importedTokens can be null here when WalletPrefsStore returned null
                            // in the Uniswap branch.
                            if (importedTokens == null) {
                                importedTokens = new ArrayList<>();
                            }
                            importedTokens.add(filteredTokens.get(position));
                            WalletPrefsStore.writeObjectList(getActivity(), "UNI_IMPORT_LISTs", importedTokens);
                            Intent intent = new Intent();
                            intent.putExtra("token", filteredTokens.get(position).name);
                            intent.putExtra("tokenAddress", filteredTokens.get(position).address);
                            intent.putExtra("dataType", filteredTokens.get(position).type);
                            getActivity().setResult(1, intent);
                            getActivity().finish();
                        }
                    }).show();
                }
            }
        });
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText("") calls in the clear handlers.
                // The trimmed text is mirrored into cancelText and filterTokens rebuilds the
                // visible list. This also drops any rows added by a remote search.
                String searchText = binding.searchInput.getText().toString().trim();
                binding.cancelText.setText(searchText);
                filterTokens(searchText);
            }
        });
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The action is always consumed by returning true, even when remote search is off.
                // Clearing filteredTokens before searchRemoteTokens makes the first request's
                // offset 0.
                if (canSearchInternet) {
                    pageIndex = 0;
                    showLoading();
                    searchActive = true;
                    filteredTokens.clear();
                    SoftInput.hide(binding.searchInput);
                    searchRemoteTokens();
                }
                return true;
            }
        });
        binding.clearIcon.setOnClickListener(this::clearSearchText);
        binding.emptyHint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on each layout until a non-zero width is measured. It then slides emptyHint
                // right by its own width and removes itself, so slideOffset is set once.
                if (slideOffset == 0) {
                    slideOffset = binding.emptyHint.getMeasuredWidth();
                    binding.emptyHint.setTranslationX(slideOffset);
                    if (slideOffset != 0) {
                        binding.emptyHint.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
        // Tapping emptyHint clears the search and hides the keyboard.
        binding.emptyHint.setOnClickListener(this::clearSearchAndHideKeyboard);
        KeyboardWatcher.watch(getActivity(), new KeyboardWatcher.b() {
            @Override
            public void a(int height) {
                // Callback a slides emptyHint from 0 out to slideOffset and animates tokenPanel's
                // "Width" property from -slideOffset to 0, both over 200 ms.
                ObjectAnimator oa = ObjectAnimator.ofFloat(binding.emptyHint, "TranslationX", 0, slideOffset);
                oa.setDuration(200).start();
                ObjectAnimator oa2 = ObjectAnimator.ofFloat(binding.tokenPanel, "Width", -slideOffset, 0);
                oa2.setDuration(200);
                oa2.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // When the panel animation ends, the search bar is hidden, the header is
                        // put back at y 0 and made visible, and animating is cleared so scroll
                        // handling resumes.
                        binding.searchLayout.setVisibility(View.INVISIBLE);
                        binding.tokenHeaderLayout.setY(0);
                        binding.tokenHeaderLayout.setVisibility(View.VISIBLE);
                        animating = false;
                    }
                });
                oa2.start();
            }

            @Override
            public void b(int height) {
                // Callback b sets animating first, so scroll events are ignored while emptyHint
                // slides back to 0 and the panel animates the opposite way over 200 ms.
                animating = true;
                ObjectAnimator oa = ObjectAnimator.ofFloat(binding.emptyHint, "TranslationX", slideOffset, 0);
                oa.setDuration(200).start();
                ObjectAnimator oa2 = ObjectAnimator.ofFloat(binding.tokenPanel, "Width", 0, -slideOffset);
                oa2.setDuration(200).start();
            }
        });
        // Tapping the header replaces it with the search bar.
        binding.tokenHeaderLayout.setOnClickListener(this::showSearch);
        binding.tokenList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i("scroll", "dx " + dx + "   dy " + dy + "   " + binding.tokenHeaderLayout.getY());
                // While a keyboard animation runs, scrolling does not move the header.
                if (animating) {
                    return;
                }
                    if (dy < 0) {
                         if (scrollAnimating) {
                             return;
                        }

                        // A header already at y 0 needs no reveal animation.
                        if (binding.tokenHeaderLayout.getY() == 0) {
                           return;
                        }
                        // Animate the header back in, taking longer the further it is hidden
                        int speed = Math.abs((int) (200 *(   binding.tokenHeaderLayout.getY()) / DensityUtil.dp2px(getActivity(), 48)));
                        // Worked duration from the speed above: at density 3, 48 dp is 144 px. A
                        // header at y -72 gives |200 × -72 / 144| = 100 ms. A fully hidden header
                        // at -144 gives 200 ms.
                        ObjectAnimator oa = ObjectAnimator.ofFloat(binding.tokenHeaderLayout, "TranslationY", binding.tokenHeaderLayout.getY(), 0);
                        oa.setDuration(speed);
                        oa.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                scrollAnimating = false;
                            }
                        });
                        // Set before start so that scroll events arriving during the animation
                        // return early. The end listener clears it.
                        scrollAnimating = true;
                         oa.start();

                    } else
                    {
                        // Move the header up with the list, at most by its own height
                        float y =  binding.tokenHeaderLayout.getY() - dy;
                        // dy > 0 lowers y by dy, and y is clamped to the negative of the 48 passed
                        // to DensityUtil.dp2px. Once the header sits at that limit, further upward scrolling
                        // no longer moves it. dy == 0 also lands here and leaves y unchanged.
                        if (y < -DensityUtil.dp2px(getActivity(), 48)) {
                            y = -DensityUtil.dp2px(getActivity(), 48);
                        }
                        // Worked clamp at density 3 (limit -144 px): y -100 with dy 60 gives -160,
                        // which is raised to -144. Once getY() equals -144 the set is skipped
                        // entirely.
                        if (binding.tokenHeaderLayout.getY() > -DensityUtil.dp2px(getActivity(), 48)) {
                            binding.tokenHeaderLayout.setY(y);
                        }

                    }
            }
        });
    }

    /**
     * Clearing the text fires afterTextChanged, which restores the full list and hides the clear
     * icon through filterTokens("").
     */
    private void clearSearchText(View view) {
        binding.searchInput.setText("");
        searchActive = false;
    }

    /**
     * Same as clearSearchText but also hides the keyboard. It is bound to emptyHint.
     */
    private void clearSearchAndHideKeyboard(View view) {
        binding.searchInput.setText("");
        searchActive = false;

        SoftInput.hide(binding.searchInput);
    }

    /**
     * Swaps the header for the search bar, focuses the input and opens the keyboard. The header
     * returns only when the KeyboardWatcher callback a finishes its animation.
     */
    private void showSearch(View view) {
        binding.searchLayout.setVisibility(View.VISIBLE);
        binding.searchInput.findFocus();
        binding.searchInput.requestFocus();
        binding.tokenHeaderLayout.setVisibility(View.GONE);
        SoftInput.show(binding.searchInput);
    }


    /**
     * Only type "l1" adds rows. The "l2" branch and any other type leave tokens empty. Each NFT
     * with a positive tokenValue becomes a row from its tokenId, amount 1, its tokenAddress and 0,
     * typed as nftDataType.
     */
    private void loadNftTokens() {
        if ("l1".equalsIgnoreCase(type)) {
            List<BalanceWalletNft> nfts = SharedNftCache.getShared(APP.getInstance()).L();
            if (nfts != null) {
                for (int i = 0; i < nfts.size(); i++) {
                    // TextChecks.isNotEmpty is checked first, and && stops before the BigDecimal is built when
                    // that check fails. Only positive values are listed, each with amount 1.
                    if (TextChecks.isNotEmpty(nfts.get(i).tokenValue) && new BigDecimal(nfts.get(i).tokenValue).compareTo(new BigDecimal("0")) > 0) {
                        TransferTokenChooseAdapter.TokenItem tokenItem =
                                adapter.new TokenItem(nfts.get(i).tokenId, 1, nfts.get(i).tokenAddress, 0);
                        NftMetaData metaData = SharedNftCache.getShared(getActivity()).J(nfts.get(i).tokenId, nfts.get(i).tokenAddress);
                        // The subtitle is the metadata display name when one is present. Otherwise
                        // it is a fixed string resource. The metadata object, even when null, is
                        // stored on the row.
                        if (metaData != null && metaData.base != null && TextChecks.isNotEmpty(metaData.base.getNameShow())) {
                            tokenItem.subtitle = metaData.base.getNameShow();
                        } else {
                            tokenItem.subtitle = AppResources.getString(R.string.fixed_center);
                        }

                        tokenItem.metaData = metaData;
                        tokenItem.type = TransferChooseTokenActivity.nftDataType;
                        tokens.add(tokenItem);
                    }
                }
            }
        } else if ("l2".equalsIgnoreCase(type)) {

        }
    }

    /**
     * Exactly one branch runs for the current type. Each branch sets whether the adapter hides
     * amounts and only appends to tokens. The pool, market and vault branches also sort. An
     * unmatched type leaves the list empty.
     */
    private void loadTokensByType() {

        // Receive mode hides amounts and lists every Layer1 wallet token at amount 0 and fiat
        // value 0.
        if (TransferChooseTokenActivity.receiveType.equalsIgnoreCase(type)) {
            adapter.setHideAmounts(true);
            List<TokenWallet> wallets = Layer1Tokens.getInstance(getActivity()).w();
            for (int i = 0; i < wallets.size(); i++) {
                tokens.add(adapter.new TokenItem(wallets.get(i).getSymbol(), 0, wallets.get(i).getAddress(), 0));

            }
        } else if ("L1".equalsIgnoreCase(type)) {
            adapter.setHideAmounts(false);
            // Whether the "to" argument is the current wallet's address decides the extra filter
            // below.
            String currentAddress = getArguments().getString("to");
            boolean isActivatedWallet = AccountUtils.isCurrentWalletAddress(getActivity(), currentAddress);
            if (BalanceRepository.get(getActivity()).Y() != null) {
                List<BalanceWallet> balances = BalanceRepository.get(getActivity()).Y().getBalances();
                for (int i = 0; i < balances.size(); i++) {
                    // Zero balances are skipped, except that ETH is always kept.
                    if (balances.get(i).getDoubleValue() == 0 && !"ETH".equalsIgnoreCase(balances.get(i).getSymbol())) {
                        continue;
                    }
                    // For an activated wallet, only tokens that TokenManager.getTokenByAddress resolves by address are
                    // listed. Otherwise every remaining balance is listed.
                    if (isActivatedWallet) {
                        if (TokenManager.getTokenByAddress(balances.get(i).getTokenAddress()) != null) {
                            tokens.add(adapter.new TokenItem(balances.get(i).getSymbol(), balances.get(i).getDoubleValue(),
                                    balances.get(i).getTokenAddress(), balances.get(i).getLegalValue()));
                        }
                    } else {
                        tokens.add(adapter.new TokenItem(balances.get(i).getSymbol(), balances.get(i).getDoubleValue(),
                                balances.get(i).getTokenAddress(), balances.get(i).getLegalValue()));
                    }
                }
            }
        } else if ("L2".equalsIgnoreCase(type)) {
            adapter.setHideAmounts(false);
            String toType = getArguments().getString("toType", "");
            if (BalanceRepository.get(getActivity()).M() != null) {
                List<BalanceDex> balances = BalanceRepository.get(getActivity()).M().balances;
                for (int i = 0; i < balances.size(); i++) {
                    if (balances.get(i).getValue() == 0) {

                    } else {
                        if ("l1".equalsIgnoreCase(toType) && balances.get(i).getSymbol().toUpperCase().startsWith("LP-")) {
                            continue;
                        }
                        TransferTokenChooseAdapter.TokenItem tokenItem = adapter.new TokenItem(balances.get(i).getSymbol(), balances.get(i).getValue(),
                                balances.get(i).getTokenAddress(), balances.get(i).getLegal());
                        // With a frozen amount, amount is recomputed from value and the frozen
                        // amount through Amounts. Fiat value is recomputed from that new amount, and
                        // the row is marked selected.
                        if (balances.get(i).getFrozenAmountShown() != 0) {
                            // Worked example: value 10 and frozen 2.5 give
                            // Amounts.subtract("10.0", "2.5"), which is 7.5 as the amount. The
                            // fiat value is then priced for 7.5 instead of 10.
                            tokenItem.amount = Amounts.toDoubleOrNull(Amounts.subtract(String.valueOf(balances.get(i).getValue()), balances.get(i).getFrozenAmountShown() + ""));
                            tokenItem.selected = true;
                            tokenItem.fiatValue = FiatPriceConverter.getConverter(APP.getInstance()).l(balances.get(i).getSymbol(), tokenItem.amount);
                        }
                        tokens.add(tokenItem);
                    }
                }
            }
        } else if (TransferChooseTokenActivity.redPacketType.equalsIgnoreCase(type)) {
            adapter.setHideAmounts(false);
            if (BalanceRepository.get(getActivity()).M() != null) {
                List<BalanceDex> balances = BalanceRepository.get(getActivity()).M().balances;
                for (int i = 0; i < balances.size(); i++) {
                    if (balances.get(i).getValue() == 0) {
                    } else {
                        if (balances.get(i).getSymbol().startsWith("LP-")) {
                            continue;
                        }
                        TransferTokenChooseAdapter.TokenItem tokenItem = adapter.new TokenItem(balances.get(i).getSymbol(), balances.get(i).getValue(),
                                balances.get(i).getTokenAddress(), balances.get(i).getLegal());
                        if (balances.get(i).getFrozenAmountShown() != 0) {
                            tokenItem.amount = Amounts.toDoubleOrNull(Amounts.subtract(String.valueOf(balances.get(i).getValue()), balances.get(i).getFrozenAmountShown() + ""));
                            tokenItem.selected = true;
                            tokenItem.fiatValue = FiatPriceConverter.getConverter(APP.getInstance()).l(balances.get(i).getSymbol(), tokenItem.amount);
                        }
                        tokens.add(tokenItem);
                    }
                }
            }
            TextView headerView = new TextView(getActivity());
            headerView.setHeight(DensityUtil.dp2px(getActivity(), 50));
            headerView.setTextColor(AppResources.getColor(R.color.subtitle));
            headerView.setGravity(Gravity.CENTER_VERTICAL);
            headerView.setPadding(DensityUtil.dp2px(getActivity(), 20), 0, 0, 0);
            headerView.setText(String.format(AppResources.getString(R.string.token_list), AppResources.getLayer2Label()));
            headerView.setTextSize(14);
            adapter.addHeaderView(headerView);
        } else if ("amm".equalsIgnoreCase(type)) {
            adapter.setHideAmounts(false);
            String pegType = getArguments().getString("symbol");
            // Each symbol takes its balance from em when one exists. Otherwise it falls back to a
            // zero row with the address from SharedTokenManager, or an empty address if SharedTokenManager has no token. Rows
            // are then sorted.
            List<String> tokenSymbols = AmmPoolStore.getPoolStore(getActivity()).C(pegType);
            if (tokenSymbols != null) {
                for (int i = 0; i < tokenSymbols.size(); i++) {
                    BalanceDex dex = BalanceRepository.get(getActivity()).O(tokenSymbols.get(i));
                    if (dex != null) {
                        tokens.add(adapter.new TokenItem(dex.getSymbol(), dex.getValue(), dex.getTokenAddress(), dex.getLegal()));
                    } else {
                        Token token = SharedTokenManager.getShared(getActivity()).w(tokenSymbols.get(i));
                        if (token != null) {
                            tokens.add(adapter.new TokenItem(tokenSymbols.get(i), 0, token.getAddress(), 0));
                        } else {
                            tokens.add(adapter.new TokenItem(tokenSymbols.get(i), 0, "", 0));
                        }
                    }
                }
                sortTokens();
            }

        } else if ("swap".equalsIgnoreCase(type)) {
            adapter.setHideAmounts(false);
            String pegType = getArguments().getString("symbol");
            List<String> targetSymbols = AmmPoolStore.getPoolStore(getActivity()).E(pegType);
            if (targetSymbols != null) {
                for (int i = 0; i < targetSymbols.size(); i++) {
                    BalanceDex dex = BalanceRepository.get(getActivity()).O(targetSymbols.get(i));
                    if (dex != null) {
                        tokens.add(adapter.new TokenItem(dex.getSymbol(), dex.getValue(), dex.getTokenAddress(), dex.getLegal()));
                    } else {
                        Token token = SharedTokenManager.getShared(getActivity()).w(targetSymbols.get(i));
                        if (token != null) {
                            tokens.add(adapter.new TokenItem(targetSymbols.get(i), 0, token.getAddress(), 0));
                        } else {
                            tokens.add(adapter.new TokenItem(targetSymbols.get(i), 0, "", 0));
                        }
                    }
                }
                sortTokens();
            }
        } else if (TransferChooseTokenActivity.mixSwapType.equalsIgnoreCase(type)) {
            adapter.setHideAmounts(false);
            String pegType = getArguments().getString("symbol");
            List<String> targetSymbols = DexMarkets.get(APP.getInstance()).Q(pegType);
            if (targetSymbols != null) {
                for (int i = 0; i < targetSymbols.size(); i++) {
                    BalanceDex dex = BalanceRepository.get(getActivity()).O(targetSymbols.get(i));
                    if (dex != null) {
                        tokens.add(adapter.new TokenItem(dex.getSymbol(), dex.getValue(), dex.getTokenAddress(), dex.getLegal()));
                    } else {
                        Token token = SharedTokenManager.getShared(getActivity()).w(targetSymbols.get(i));
                        if (token != null) {
                            tokens.add(adapter.new TokenItem(targetSymbols.get(i), 0, token.getAddress(), 0));
                        } else {
                            tokens.add(adapter.new TokenItem(targetSymbols.get(i), 0, "", 0));
                        }
                    }
                }
                sortTokens();
            }
        } else if (TransferChooseTokenActivity.uniswapType.equalsIgnoreCase(type)) {
            adapter.setHideAmounts(false);
            adapter.setShowZero(false);
            symbol = getArguments().getString("symbol");
            importedTokens = WalletPrefsStore.readObjectList(getActivity(), "UNI_IMPORT_LISTs", TransferTokenChooseAdapter.TokenItem.class);
            List<BalanceWallet> wallets = BalanceRepository.get(APP.getInstance()).r0();
            List<TokenUniSwap> filterTokens = UniswapTokens.get(APP.getInstance()).
                    m();
            for (int i = 0; i < filterTokens.size(); i++) {
                TransferTokenChooseAdapter.TokenItem tokenItem = adapter.new TokenItem(filterTokens.get(i).getSymbol(),
                        Amounts.toDouble(filterTokens.get(i).getBalance()).doubleValue(), filterTokens.get(i).getAddress(), 0);
                tokenItem.setTag(filterTokens.get(i).getLogo());
                tokenItem.subtitle = filterTokens.get(i).getName();
                if (tokenItem.amount != 0) {
                    tokenItem.setFiatValue(Amounts.toDoubleOrNull(Amounts.fiatValue(FiatPriceConverter.getConverter(APP.getInstance()).q(tokenItem.name), String.valueOf(tokenItem.amount))));
                }
                tokenItem.verified = filterTokens.get(i).isManifest();
                // A non-manifest token starts locked and is unlocked if any imported token has the
                // same address, ignoring case.
                tokenItem.locked = filterTokens.get(i).isManifest() ? false : true;
                if (importedTokens != null) {
                    for (int j = 0; j < importedTokens.size(); j++) {
                        if (filterTokens.get(i).getAddress().equalsIgnoreCase(importedTokens.get(j).address)) {
                            tokenItem.locked = false;
                            break;
                        }
                    }
                }
                tokens.add(tokenItem);
            }
            // Copy non-zero wallet balances onto the matching tokens
            while (wallets.size() > 0) {
                BalanceWallet wallet = wallets.get(0);
                if (wallet.getDoubleValue() == 0) {
                    wallets.remove(0);
                    continue;
                }
                boolean remove = true;
                for (int i = 0; i < tokens.size(); i++) {
                    if (wallet.getTokenAddress().equalsIgnoreCase(tokens.get(i).address)) {
                        tokens.get(i).amount = wallet.getDoubleValue();
                        tokens.get(i).setFiatValue(wallet.getLegalValue());
                        wallets.remove(0);
                        remove = false;
                        break;
                    }
                }
                if (remove) {
                    wallets.remove(0);
                }
            }
            // Only this branch shows the import entry that opens the imported-tokens dialog.
            showImportButton();
        } else if (TransferChooseTokenActivity.otherL2Type.equals(type)) {
            adapter.setHideAmounts(false);
            List<BalanceDex> dataList = (List<BalanceDex>) getArguments().getSerializable("data");
            if (ListUtils.isNotEmpty(dataList)) {
                for (BalanceDex dex : dataList) {
                    TransferTokenChooseAdapter.TokenItem tokenItem = adapter.new TokenItem(dex.getSymbol(), dex.getValue(), dex.getTokenAddress(), dex.getLegal());
                    if (dex.getFrozenAmountShown() != 0) {
                        tokenItem.amount = Amounts.toDoubleOrNull(Amounts.subtract(String.valueOf(dex.getValue()), dex.getFrozenAmountShown() + ""));
                        tokenItem.selected = true;
                        tokenItem.fiatValue = FiatPriceConverter.getConverter(APP.getInstance()).l(dex.getSymbol(), tokenItem.amount);
                    }
                    tokens.add(tokenItem);
                }
            }
        } else if (TransferChooseTokenActivity.cexSwapType.equalsIgnoreCase(type)) {
            adapter.setHideAmounts(false);
            String pegType = getArguments().getString("symbol");
            List<String> tokenSymbols = CexMarketStore.getInstance(APP.getInstance()).i(pegType);
            if (tokenSymbols != null) {
                for (int i = 0; i < tokenSymbols.size(); i++) {
                    BalanceDex dex = BalanceRepository.get(getActivity()).O(tokenSymbols.get(i));
                    if (dex != null) {
                        tokens.add(adapter.new TokenItem(dex.getSymbol(), dex.getValue(), dex.getTokenAddress(), dex.getLegal()));
                    } else {
                        Token token = SharedTokenManager.getShared(getActivity()).w(tokenSymbols.get(i));
                        if (token != null) {
                            tokens.add(adapter.new TokenItem(tokenSymbols.get(i), 0, token.getAddress(), 0));
                        } else {
                            tokens.add(adapter.new TokenItem(tokenSymbols.get(i), 0, "", 0));
                        }
                    }
                }
                sortTokens();
            }
        } else if (TransferChooseTokenActivity.vaultTradeType.equalsIgnoreCase(type)) {
            adapter.setHideAmounts(false);
            String pegType = getArguments().getString("symbol");
            List<String> markets = VaultRepository.get(APP.getInstance()).s(pegType);
            if (markets != null) {
                for (int i = 0; i < markets.size(); i++) {


                    VaultRepository.get(getActivity()).t();

                    BalanceDex dex = VaultRepository.get(getActivity()).w(markets.get(i));
                    TokenVault token = VaultRepository.get(APP.getInstance()).z(markets.get(i));
                    if (token == null) {
                        continue;
                    }

                    if (dex != null) {
                        tokens.add(adapter.new TokenItem(markets.get(i), dex.getValue(), dex.getTokenAddress(), dex.getLegal(), token.cmcTokenId));
                    } else {
                        tokens.add(adapter.new TokenItem(markets.get(i), 0, "", 0, token.cmcTokenId));
                    }
                }
                sortTokens();
            }
        } else if (TransferChooseTokenActivity.gasTankType.equals(type)) {
            adapter.setHideAmounts(false);
            List<BalanceWallet> available = BalanceRepository.get(APP.getInstance()).r0();
            String[] feeUsedTokens = GasTank.get(APP.getInstance()).h().split(",");
            if (ListUtils.isNotEmpty(available)) {
                for (BalanceWallet balanceWallet : available) {
                    for (int i = 0; i < feeUsedTokens.length; i++) {
                        if (feeUsedTokens[i].equalsIgnoreCase(balanceWallet.getTokenAddress())) {
                            tokens.add(adapter.new TokenItem(balanceWallet.getSymbol(),
                                    balanceWallet.getDoubleValue(), balanceWallet.getTokenAddress(), balanceWallet.getLegalValue()));
                        }
                    }
                }
            }
        }
    }


    /**
     * Each string is split with limit -1, so trailing empty fields are kept. Fields are id,
     * address, symbol, description and optional decimals. Only a bad decimals value is caught. A
     * bad id throws and fewer than four fields throws an index error. Rows go straight into
     * filteredTokens, not tokens, so the next filter pass removes them.
     */
    public final void addTokensFromStrings(List<String> strings) {
        if (strings == null || strings.size() == 0) {
            return;
        }
        for (String s : strings) {
            String[] temp = s.split(",", -1);
            TokenWallet tokenWallet = new TokenWallet();
            // Worked example: "7,a,ABC,desc,x" gives id 7 and address "a". Parsing "x" fails and
            // is logged, and a row ABC with address "a", amount 0 and fiat value 0 is appended.
            tokenWallet.id = Integer.parseInt(temp[0]);
            tokenWallet.address = temp[1];
            tokenWallet.symbol = temp[2];
            tokenWallet.description = temp[3];
            try {
                tokenWallet.decimals = Integer.parseInt(temp[4]);
            } catch (Exception ex) {
                Log.i("---", "---");
            }
            filteredTokens.add(adapter.new TokenItem(tokenWallet.symbol, 0, tokenWallet.address, 0));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The loading view is hidden before anything else, so it also closes for a null response or a
     * non-zero result code, which add nothing.
     */
    public final void onTokensLoaded(GetWalletTokenResponse token) {
       hideLoadingView();
        if (token == null) return;
        if (token.resultInfo.code.intValue() == 0) {
            addTokensFromStrings(token.tokens);
            token.tokens.size();
        }
    }

    /**
     * On failure only the loading view is hidden. filteredTokens stays as it was cleared before
     * the request.
     */
    public final void onTokensError(Throwable e) {
       hideLoadingView();
    }

    /**
     * Taps that DoubleTapGuard flags as too fast are dropped, so only one dialog opens per burst.
     */
    public final void onImportClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        showUniImportDialog();
    }

    /**
     * Rebuilds filteredTokens from tokens. Keywords that AccountUtils accepts as an address match
     * against row addresses. Anything else matches symbol names. Both comparisons are
     * case-insensitive substring tests through toUpperCase.
     */
    public final void filterTokens(String keywords) {
        filteredTokens.clear();
        searchActive = false;
        int count = 0;
        // Empty keywords hide the clear icon and restore the same default view that initData
        // builds.
        if (TextChecks.isEmpty(keywords)) {
            binding.clearIcon.setVisibility(View.INVISIBLE);
            if (TransferChooseTokenActivity.uniswapType.equalsIgnoreCase(type)) {
                for (int i = 0; i < tokens.size(); i++) {
                    if (tokens.get(i).verified || !tokens.get(i).locked) {
                        filteredTokens.add(tokens.get(i));
                    }
                }
            } else
                filteredTokens.addAll(tokens);
        } else {
            count = 0;
            binding.clearIcon.setVisibility(View.VISIBLE);
            filteredTokens.clear();
            if (!TransferChooseTokenActivity.uniswapType.equalsIgnoreCase(type)) {
                for (int i = 0; i < tokens.size(); i++) {
                    if (AccountUtils.isValidAddress(keywords) || AccountUtils.isChecksumAddress(keywords)) {
                        if (tokens.get(i).address.toUpperCase().contains(keywords.toUpperCase())) {
                            filteredTokens.add(tokens.get(i));
                        }
                    } else {
                        if (tokens.get(i).name.toUpperCase().contains(keywords.toUpperCase())) {
                            filteredTokens.add(tokens.get(i));
                        }
                    }
                }
            } else {
                // With keywords in Uniswap mode, locked unverified rows are shown but placed after
                // all other matches.
                boolean match = false;
                for (int i = 0; i < tokens.size(); i++) {
                    if (AccountUtils.isValidAddress(keywords) || AccountUtils.isChecksumAddress(keywords)) {
                        if (tokens.get(i).address.toUpperCase().contains(keywords.toUpperCase())) {
                            match = true;
                        } else {
                            match = false;
                        }
                    } else {
                        if (tokens.get(i).name.toUpperCase().contains(keywords.toUpperCase())) {
                            match = true;
                        } else {
                            match = false;
                        }
                    }

                    // Locked unverified matches go to the end, the others keep their order at the front
                    if (match) {
                        // Worked example with keyword "A": rows USDA (verified), AAVE2 (locked,
                        // unverified) and ABC (unlocked) produce [USDA], then [USDA, AAVE2], then
                        // ABC is inserted at count 1, giving [USDA, ABC, AAVE2] with count 2.
                        if (tokens.get(i).locked && !tokens.get(i).verified) {
                            filteredTokens.add(tokens.get(i));
                            continue;
                        }
                        filteredTokens.add(count, tokens.get(i));
                        count++;
                    }
                }
            }
        }
        // Passes count - 1, which is -1 unless Uniswap matches were ranked to the front. In the
        // example above it is 1.
        adapter.setSelectedPosition(count - 1);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends the untrimmed search text, the current filteredTokens size as the offset and pageSize
     * to the backend. The query runs with IoScheduler.io() and SchedulerProvider.getScheduler(),
     * and onTokensLoaded and onTokensError are passed as the handlers. When remote search is off,
     * it only hides the loading view.
     */
    public final void searchRemoteTokens() {
        if (!canSearchInternet) {
           hideLoadingView();
            return;
        }
        BackendApiClient.sharedClient(getActivity()).a().b.A2(binding.searchInput.getText().toString(),
                filteredTokens.size(), pageSize).I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(this::onTokensLoaded, this::onTokensError);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated only on the first call and returned again on later calls, so
        // field references to its views stay valid across view recreation.
        if (null == binding) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_choose_token, container, false);
        }
        return binding.getRoot();
    }

    /**
     * Reveals the import entry and its divider and routes taps on it through the double-tap guard.
     */
    public final void showImportButton() {
        binding.listContainer.setVisibility(View.VISIBLE);
        binding.divider.setVisibility(View.VISIBLE);
        binding.listContainer.setOnClickListener(this::onImportClick);
    }

    /**
     * Opens the imported-tokens dialog over importedTokens. Its four callbacks reset all imports,
     * remove one, open the explorer page for one, or pick one as the result.
     */
    public final void showUniImportDialog() {
        ImportedTokensDialog dlg = new ImportedTokensDialog(this.getActivity());
        dlg
                .p(importedTokens).q(new ImportedTokensDialog.e() {
            @Override
            public void a() {
                // Callback a clears every import and rebuilds tokens from the Uniswap list. With
                // no imports left, every non-manifest row comes back locked.
                importedTokens.clear();
                tokens.clear();
                List<TokenUniSwap> filterTokens = UniswapTokens.get(APP.getInstance()).
                        m();
                for (int i = 0; i < filterTokens.size(); i++) {
                    TransferTokenChooseAdapter.TokenItem tokenItem = adapter.new TokenItem(filterTokens.get(i).getSymbol(),
                            Amounts.toDouble(filterTokens.get(i).getBalance()).doubleValue(), filterTokens.get(i).getAddress(), 0);
                    tokenItem.setTag(filterTokens.get(i).getLogo());
                    tokenItem.subtitle = filterTokens.get(i).getName();
                    if (tokenItem.amount != 0) {
                        tokenItem.setFiatValue(Amounts.toDoubleOrNull(Amounts.fiatValue(FiatPriceConverter.getConverter(APP.getInstance()).q(tokenItem.name), String.valueOf(tokenItem.amount))));
                    }
                    tokenItem.verified = filterTokens.get(i).isManifest();
                    tokenItem.locked = filterTokens.get(i).isManifest() ? false : true;
                    if (importedTokens != null) {
                        for (int j = 0; j < importedTokens.size(); j++) {
                            if (filterTokens.get(i).getAddress().equalsIgnoreCase(importedTokens.get(j).address)) {
                                tokenItem.locked = false;
                            }
                        }
                    }
                    tokens.add(tokenItem);
                }
                // Unlike the first load, this walks the wallet list by index without removing
                // entries, copying each non-zero balance onto the first row with the same address.
                List<BalanceWallet> wallets = BalanceRepository.get(APP.getInstance()).r0();
                for (int w = 0; w < wallets.size(); w++) {
                    BalanceWallet wallet = wallets.get(w);
                    if (wallet.getDoubleValue() == 0) {
                        continue;
                    }
                    for (int i = 0; i < tokens.size(); i++) {
                        if (wallet.getTokenAddress().equalsIgnoreCase(tokens.get(i).address)) {
                            tokens.get(i).amount = wallet.getDoubleValue();
                            tokens.get(i).setFiatValue(wallet.getLegalValue());
                            break;
                        }
                    }
                }
                // The list is refiltered with the current search text before the now-empty import
                // list is saved.
                filterTokens(binding.searchInput.getText().toString().trim());
                WalletPrefsStore.writeObjectList(getActivity(), "UNI_IMPORT_LISTs", importedTokens);
            }

            @Override
            public void b(TransferTokenChooseAdapter.TokenItem tokenItem) {
                // Callback b removes the token from the imports, saves the list and relocks every
                // row with that address. It only notifies the adapter and does not refilter, so
                // the row stays visible but locked.
                importedTokens.remove(tokenItem);
                WalletPrefsStore.writeObjectList(getActivity(), "UNI_IMPORT_LISTs", importedTokens);
                for (int i = 0; i < tokens.size(); i++) {
                    if (tokens.get(i).address.equalsIgnoreCase(tokenItem.address)) {
                        tokens.get(i).locked = true;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void c(TransferTokenChooseAdapter.TokenItem tokenItem) {
                // The explorer link is the base from LocaleHelper.getExplorerUrl followed by address/ and the token
                // address.
                String url = LocaleHelper.getExplorerUrl(getActivity()) + "address/" + tokenItem.address;
                // Puts the explorer URL under the "url" extra and starts DefaultWebViewActivity,
                // both through the object returned by getToaster().
                getToaster().putExtra("url", url);
                getToaster().startActivity(DefaultWebViewActivity.class);
            }

            @Override
            public void d(TransferTokenChooseAdapter.TokenItem tokenItem) {
                // Callback d returns the chosen token with the same extras and result code 1 as a
                // row tap, then closes the activity.
                Intent intent = new Intent();
                intent.putExtra("token", tokenItem.name);
                intent.putExtra("tokenAddress", tokenItem.address);
                intent.putExtra("dataType", tokenItem.type);
                getActivity().setResult(1, intent);
                getActivity().finish();
            }

        }).show();
    }

    /**
     * Sorts tokens in place, not filteredTokens. It is called only while loading, before initData
     * copies the rows into the visible list.
     */
    public final void sortTokens() {
        // Highest fiat value first, then highest amount, then by name
        Collections.sort(tokens, new Comparator<TransferTokenChooseAdapter.TokenItem>() {
            @Override
            public int compare(TransferTokenChooseAdapter.TokenItem o1, TransferTokenChooseAdapter.TokenItem o2) {
                // Worked example: A (fiat 5, amount 1), B (fiat 5, amount 3) and C (fiat 9) sort
                // as C, B, A. Rows equal on both numbers fall back to String.compareTo, where
                // upper case sorts before lower case. A null row compares equal to anything.
                if (o1 == null || o2 == null) return 0;
                if (o1.getFiatValue() > o2.getFiatValue()) {
                    return -1;
                } else if (o2.getFiatValue() > o1.getFiatValue()) {
                    return 1;
                } else {
                    if (o1.amount > o2.amount) {
                        return -1;
                    } else if (o2.amount > o1.amount) {
                        return 1;
                    } else {
                        int nameComp = o1.name.compareTo(o2.name);
                        if (nameComp > 0) {
                            return 1;
                        } else if (nameComp < 0) {
                            return -1;
                        }
                    }
                }
                return 0;
            }
        });
    }

    /**
     * Left empty. All listeners are attached in initData.
     */
    @Override
    public void initListener() {

    }

}
