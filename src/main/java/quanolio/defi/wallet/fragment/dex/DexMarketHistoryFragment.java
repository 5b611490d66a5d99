/*
 * Shows the current market's recent trades in a list. The RecyclerView switches between a trade
 * adapter and a no-data placeholder adapter depending on whether DexMarkets' K() returns any
 * trades. initView fetches the repository, and initData sets up both adapters and draws once. Each
 * DEXMarketFills event from EventBus, delivered on the main thread, redraws from the repository.
 */
package quanolio.defi.wallet.fragment.dex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.walletconnect.CurrentSwap;
import com.walletconnect.DexMarkets;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.adapter.NoDataAdapter;
import quanolio.defi.wallet.adapter.dex.MarketHistoryAdapter;
import quanolio.defi.wallet.databinding.FragmentMarketHistoryBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.NoDataType;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetMarketTradesResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DexMarketHistoryFragment extends BaseFragment {

    public DexMarkets repository;
    public CurrentSwap marketInfo;
    public MarketHistoryAdapter historyAdapter;
    public NoDataAdapter emptyAdapter;
    public FragmentMarketHistoryBinding binding;

    public DexMarketHistoryFragment() {
    }

    /**
     * Does nothing until initData has created historyAdapter. The trades are copied into a new
     * list first. An empty result attaches emptyAdapter and shows its placeholder instead of
     * clearing historyAdapter.
     */
    public void updateHistory() {
        if (historyAdapter != null) {
            List<GetMarketTradesResponse.Trade> trades = new ArrayList<>();
            trades.addAll(repository.K());
            if (trades.size() == 0) {
                binding.recyclerView.setAdapter(emptyAdapter);
                emptyAdapter.showEmptyPlaceholder();
            } else {
                // The trade adapter is reset and re-attached on every non-empty refresh, since an
                // earlier empty refresh may have left emptyAdapter on the RecyclerView.
                historyAdapter.reset();
                binding.recyclerView.setAdapter(historyAdapter);
                historyAdapter.setNewInstance(trades);
                historyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, @Nullable Bundle paramBundle) {
        if(binding == null){
            binding = DataBindingUtil.inflate(paramLayoutInflater, 2131493384, paramViewGroup, false);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase paramEventBusBase) {
        if (paramEventBusBase == null) {
            return;
        }
        // Any other event type is ignored.
        if(paramEventBusBase.type == EventBusType.DEXMarketFills){
            updateHistory();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void initData() {
        // repository from initView must already be set, because the updateHistory call at the end
        // reads it.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        marketInfo = CurrentSwap.getSwap(APP.getInstance());

        // The trade adapter starts with no data and is attached first. updateHistory then replaces
        // it with emptyAdapter when no trades exist yet.
        historyAdapter = new MarketHistoryAdapter(2131493132, null);
        binding.recyclerView.setAdapter(historyAdapter);
        emptyAdapter = new NoDataAdapter(2131493133, null, NoDataType.market_history);
        updateHistory();
    }

    @Override
    public void initView() {
        repository = DexMarkets.get(getContext());
    }

    @Override
    public void initListener() {

    }
}
