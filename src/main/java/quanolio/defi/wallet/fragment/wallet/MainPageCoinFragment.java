/*
 * Shows the coin list for the wallet picked by walletType ("eth" or "loppring"), with a search bar
 * and a toggle for small-value tokens. initView builds the MainPageCoinViewModel and hands it the
 * chain type. initData binds the adapter to the view model's coinList value, starts a balance load
 * through BalanceRepository and applies the current search. initListener observes coinList and
 * wires the buttons and the search field. Search edits, the small-token toggle and balance events
 * all go through applySearchFilter, and the coinList observer then updates the empty view and the
 * adapter; initData and initListener use viewModel, so initView must run before them.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.SoftInput;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.dex.DexTokenDetailActivity;
import quanolio.defi.wallet.activity.wallet.WalletDetailActivity;
import quanolio.defi.wallet.adapter.wallet.MainPageCoinListAdapter;
import quanolio.defi.wallet.databinding.FragmentMainPageCoinBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.viewModel.wallet.MainPageCoinViewModel;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import com.walletconnect.DensityUtil;

public class MainPageCoinFragment extends BaseFragment {
    public FragmentMainPageCoinBinding binding;

    /**
     * Chain selector read by loadWalletData, setWalletType and the row click handler, always
     * compared case-insensitively with "eth" and "loppring".
     */
    public String walletType = "loppring";

    public MainPageCoinListAdapter coinAdapter;

    public MainPageCoinViewModel viewModel;
    /**
     * Trimmed text of the search field, rewritten on every edit and passed to the view model by
     * applySearchFilter; starts as an empty keyword.
     */
    public String searchKeyWord = "";

    /**
     * Starts a balance load on the shared BalanceRepository for the current walletType: "eth"
     * calls c1, "loppring" calls Y0, and any other value loads nothing.
     */
    private void loadWalletData() {
        if ("eth".equalsIgnoreCase(walletType)) {
            // 以太坊钱包
            BalanceRepository.get(APP.getInstance()).c1();
            return;
        }

        if ("loppring".equalsIgnoreCase(walletType)) {
            // Quanolio Wallet
            BalanceRepository.get(APP.getInstance()).Y0();
            return;
        }
    }


    /**
     * Bound to imageViewSecond; it forwards the tap to textView, so both views run
     * onSmallPriceToggle and share its fast-click guard.
     */
    private void onSmallTokenToggleClick(View v) {
        binding.textView.callOnClick();
    }

    private void onSmallPriceToggle(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        // The selected state decides everything: selecting shows back_wallet_conf_0 and stores
        // false, unselecting shows back_wallet_conf and stores true, the same mapping initData
        // uses when it reads the setting back.
        if (binding.imageViewSecond.isSelected()) {
            binding.imageViewSecond.setSelected(false);
            binding.imageViewSecond.setImageResource(R.mipmap.back_wallet_conf);
        } else {
            binding.imageViewSecond.setSelected(true);
            binding.imageViewSecond.setImageResource(R.mipmap.back_wallet_conf_0);
        }
        final boolean curValue = !binding.imageViewSecond.isSelected();
        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:WALLET_SMALL_PRICE_TOKEN_SHOW", curValue);
        // Re-runs the filter with the unchanged keyword so the list is recomputed right after the
        // setting is saved.
        applySearchFilter();
    }

    /**
     * Swaps the search icon for the search bar, then focuses the field after a delay.
     */
    private void onSearchOpenClick(View v) {
        binding.imageViewThird.setVisibility(View.GONE);
        binding.linearLayout.setVisibility(View.VISIBLE);

        // After 400 ms the list is scrolled to the top through a MAIN_SCROLL_TOP event, then the
        // field takes focus and the keyboard opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 滚动到顶部
                EventBus.getDefault().post(new EventBusBase(EventBusType.MAIN_SCROLL_TOP));

                binding.editText.requestFocus();
                binding.editText.setFocusable(true);
                SoftInput.show(binding.editText);
            }
        }, 400L);

    }

    private void onSearchCancelClick(View v) {
        // Clearing the text fires afterTextChanged, which resets searchKeyWord to "" and
        // re-filters, so cancelling also drops the filter.
        binding.editText.setText("");
        binding.linearLayout.setVisibility(View.GONE);
        binding.imageViewThird.setVisibility(View.VISIBLE);
        SoftInput.hide(binding.editText);
    }


    private void applySearchFilter() {
        viewModel.onSearchChanged(searchKeyWord);
    }
    /**
     * Observer for coinList: a null or empty list shows the empty view, and the adapter is
     * notified in both cases because it wraps the list it got in initData.
     */
    public final void onCoinListUpdated(ArrayList<MainPageCoinListAdapter.CoinItem> coinList) {
        if (coinList == null || coinList.size() == 0) {
            binding.layoutEmpty.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.layoutEmpty.emptyView.setVisibility(View.GONE);
        }
        coinAdapter.notifyDataSetChanged();
    }
    /**
     * Before the view exists the call is dropped and walletType keeps its old value. The list
     * scrolls to the top only on a real change, so "ETH" to "eth" does not scroll. Without a
     * viewModel the type is stored but nothing loads.
     */
    public void setWalletType(String type) {
        if (binding == null) return;

        if (!this.walletType.equalsIgnoreCase(type)) {
            binding.recyclerLayout.scrollToPosition(0);
        }

        this.walletType = type;

        if(viewModel!=null) {
            this.loadWalletData();


            // The view model learns the new chain after the balance load for it has been
            // requested.
            viewModel.switchChain(type);

        }
    }

    /**
     * Used for Show_Hide_money to rebind the rows without changing the data; the null check covers
     * calls made before initData builds the adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void refreshAdapter() {
        if(coinAdapter !=null){
            coinAdapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding outlives the view, so it is inflated only the first time and later calls
        // return the same root.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_page_coin, container, false);
        }
        // The guard is needed because EventBus throws when the same subscriber registers twice;
        // registration lasts until onDestroy, not onDestroyView.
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

    /**
     * Both balance-refresh events re-run the filter, while Show_Hide_money only rebinds the
     * existing rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase busBase) {
        if (busBase != null && busBase.type == EventBusType.DEXBalanceDataRefresh) {
            applySearchFilter();
            return;
        }
        else if (busBase != null && busBase.type == EventBusType.WalletBalanceUpdate) {
            applySearchFilter();
            return;
        }else if(busBase.type == EventBusType.Show_Hide_money){
            refreshAdapter();
        }

    }

    @Override
    public void initData() {
        // The adapter wraps the list instance that coinList holds at this moment.
        coinAdapter = new MainPageCoinListAdapter(R.layout.item_main_page_coin, viewModel.coinList.getValue());
        binding.recyclerLayout.setLayoutManager(new LinearLayoutManager(APP.getInstance()));
        binding.recyclerLayout.setAdapter(coinAdapter);

        loadWalletData();
        this.applySearchFilter();

        // When the setting has never been saved it reads as TRUE, so small tokens start out shown
        // and the icon unselected.
        boolean isShow = (boolean) WalletPrefsStore.readValue(APP.getInstance(), "quanolio:WALLET_SMALL_PRICE_TOKEN_SHOW", Boolean.TRUE);
        if (isShow) {
            binding.imageViewSecond.setSelected(false);
        } else {
            binding.imageViewSecond.setSelected(true);
        }
        binding.imageViewSecond.setImageResource(isShow ? R.mipmap.back_wallet_conf : R.mipmap.back_wallet_conf_0);

        // Gives the search bar a dark background with 15 dp rounded corners.
        GradientDrawable gd = AppResources.createRoundedDrawable(AppResources.getColor(R.color.dark) , DensityUtil.dp2px(APP.getInstance() ,15.0F));
        binding.linearLayout.setBackground(gd);


        coinAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull @NotNull View view, int i) {
                Log.i("coinfragment", "onitem click " + i);
                // Rows on "eth" open WalletDetailActivity for a result with request code 2; every
                // other type opens DexTokenDetailActivity. Both get the row's symbol, with its
                // iconUrl sent as tokenAddress.
                if("eth".equalsIgnoreCase(walletType)) {
                    getToaster().putString("symbol", viewModel.coinList.getValue().get(i).symbol);
                    getToaster().putString("tokenAddress", viewModel.coinList.getValue().get(i).iconUrl);
                    getToaster().startActivityForResult(WalletDetailActivity.class, 2);
                }else{
                    getToaster().putString("symbol", viewModel.coinList.getValue().get(i).symbol);
                    getToaster().putString("tokenAddress", viewModel.coinList.getValue().get(i).iconUrl);
                    getToaster().startActivity(DexTokenDetailActivity.class);
                }
            }
        });

    }

    @Override
    public void initView() {
        // The view model is scoped to this fragment's ViewModelStore and built by the
        // application-level factory.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(APP.getInstance()))
                .get(MainPageCoinViewModel.class);

        // 初始化ChainType
        if (this.getArguments() != null) {
            // Arguments take priority, and "type" defaults to "loppring". Without arguments,
            // walletType becomes "eth" only when TextChecks.isEmpty accepts the current value.
            this.walletType = this.getArguments().getString("type", "loppring");
        } else if(TextChecks.isEmpty(walletType)){
            this.walletType = "eth";
        }
        viewModel.setChainType(this.walletType);
    }

    @Override
    public void initListener() {
        // The observer is tied to the fragment's own lifecycle, not to its view's lifecycle.
        viewModel.coinList.observe(this, this::onCoinListUpdated);

        // The wiring is crossed: imageViewSecond forwards its tap to textView, and textView runs
        // the toggle.
        binding.imageViewSecond.setOnClickListener(this::onSmallTokenToggleClick);
        binding.textView.setOnClickListener(this::onSmallPriceToggle);
        binding.imageViewThird.setOnClickListener(this::onSearchOpenClick);
        binding.imageViewFirst.setOnClickListener(this::onSearchCancelClick);

        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so " btc " filters as "btc".
                String searcherText = binding.editText.getText().toString().trim();
                MainPageCoinFragment.this.searchKeyWord = searcherText;
                applySearchFilter();
            }
        });

    }
}
