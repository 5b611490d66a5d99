/*
 * Lists DEX fee rewards from BalanceRepository.T() as coin rows and opens
 * DexFeeClaimDetailsActivity for the tapped row. initListener creates rewardItems, initData wraps
 * it in the adapter, and loadFeeRewards rebuilds it in place, so initListener has to run before
 * initData. The list is loaded once in initData and again on each DEXBalanceFeeRewardsRefresh or
 * TotalBalanceUpdate event.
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
import com.walletconnect.BalanceRepository;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.dex.DexFeeClaimDetailsActivity;
import quanolio.defi.wallet.adapter.wallet.MainPageCoinListAdapter;
import quanolio.defi.wallet.databinding.FragmentMainPageRewardBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetDexFeeRewardsResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class MainPageFeeRewardFragment extends BaseFragment {
    public FragmentMainPageRewardBinding binding;
    public MainPageCoinListAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * keeps seeing the same instance.
     */
    public List<MainPageCoinListAdapter.CoinItem> rewardItems;

    /**
     * Clears first, so a null or empty result leaves no rows and shows the empty view; otherwise
     * each reward becomes one row.
     */
    private void loadFeeRewards() {
        rewardItems.clear();

        List<GetDexFeeRewardsResponse.GetDexFeeRewardsResponseItem> feeRewards = BalanceRepository.get(APP.getInstance()).T();
        if(feeRewards ==null || feeRewards.size()==0){
            binding.layoutEmpty.emptyView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }else {
            binding.layoutEmpty.emptyView.setVisibility(View.GONE);
            for (int i =0;i< feeRewards.size(); i++) {
                // Mapping: address goes into iconUrl (later sent as tokenAddress), legalAllShown
                // into fiatValue, valueAllShown into amount, and symbol into both symbol and
                // price.
                MainPageCoinListAdapter.CoinItem coinItem = new MainPageCoinListAdapter.CoinItem();
                coinItem.symbol = feeRewards.get(i).symbol;
                coinItem.iconUrl = feeRewards.get(i).address;
                coinItem.price = feeRewards.get(i).symbol;
                coinItem.fiatValue = feeRewards.get(i).legalAllShown;
                coinItem.amount = feeRewards.get(i).valueAllShown;
                rewardItems.add(coinItem);
            }
            adapter.notifyDataSetChanged();
        }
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
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_page_reward, container, false);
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
        // Null events are ignored, and only the two reward and total-balance types trigger a
        // reload.
        if (busBase == null) return;
        if (busBase.type == EventBusType.DEXBalanceFeeRewardsRefresh || busBase.type == EventBusType.TotalBalanceUpdate) {
            loadFeeRewards();
        }
    }


    @Override
    public void initData() {

        adapter = new MainPageCoinListAdapter(R.layout.item_main_page_coin, rewardItems);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(APP.getInstance()));
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull @NotNull View view, int i) {
                Log.i("coinfragment", "onitem click " + i);

                // iconUrl holds the reward's address, as set in loadFeeRewards.
                getToaster().putString("tokenAddress", rewardItems.get(i).iconUrl);
                getToaster().startActivity(DexFeeClaimDetailsActivity.class);

            }
        });

        // Loads after the adapter is attached, so notifyDataSetChanged reaches a live adapter.
        loadFeeRewards();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Created here rather than in initData, which needs it to build the adapter.
        rewardItems = new ArrayList<MainPageCoinListAdapter.CoinItem>();
    }
}
