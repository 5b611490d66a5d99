/*
 * Shows one market's order-book depth as a chart header above a list of up to twenty paired buy
 * and sell rows. The market is held in the market field. initView builds the chart objects and
 * reads the arguments, and initListener creates the row list and adapter. initData then starts the
 * first load, so onLoadingShown, loadDepth and updateRows rely on those fields already being set.
 * Later, order-book events from EventBus rebuild the rows, and a market-change event switches
 * market and reloads everything. The fragment registers with EventBus in onCreateView and
 * unregisters in onDestroy.
 */
package quanolio.defi.wallet.fragment.dex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.walletconnect.DepthChartModel;
import com.walletconnect.DepthChart;
import com.walletconnect.DexMarkets;
import com.walletconnect.AppResources;
import com.walletconnect.DexMarketSocket;
import com.walletconnect.SharedTokenManager;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.adapter.dex.MarketDepthAdapter;
import quanolio.defi.wallet.databinding.FragmentMarketDepthBinding;
import quanolio.defi.wallet.databinding.HeadDexDetailsDepthBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusDexChangeItem;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetDepthsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.CompletionCallback;

public class DexMarketDepthFragment extends BaseFragment {

    public DepthChart depthChart;
    public DexMarkets repository;
    public MarketDepthAdapter adapter;
    public List<MarketDepthAdapter.DepthItem> rows;
    public FragmentMarketDepthBinding binding;
    public DepthChartModel depthModel;
    public String market = "";
    public boolean showList = true;
    public HeadDexDetailsDepthBinding headBinding;

    /**
     * Passes showList and market through the argument bundle. initView reads them back, falling
     * back to true and "LRC-USDT" for missing keys.
     */
    static public DexMarketDepthFragment newInstance(boolean showList, String market) {
        DexMarketDepthFragment fragment = new DexMarketDepthFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showList", showList);
        bundle.putString("market", market);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLoadingShown() {
        // Before the new fetch, the shared DexMarkets instance, the chart model and the chart each
        // get their call. The row list is then emptied and handed to the adapter with a refresh,
        // so rows from an earlier market are not left on screen while loading.
        DexMarkets.get(APP.getInstance()).l();
        depthModel.k();
        depthChart.c();

        rows.clear();
        adapter.setList(rows);
        adapter.notifyDataSetChanged();

        // Starts the depth fetch, then calls z(0, market) on the socket for the same market
        // string.
        loadDepth();
        DexMarketSocket.get(getActivity()).z(0,market);

    }

    public final void loadDepth() {
        // Only onSuccess acts. It rebuilds the rows first, then hands DexMarkets' F() result to
        // the model before drawing the chart with it. Errors and completion are ignored, so after
        // a failure the rows stay as onLoadingShown left them, empty.
        DexMarkets.get(getActivity()).d0(market, new CompletionCallback() {
            @Override
            public void onSuccess() {
                updateRows();
                depthModel.X(DexMarkets.get(APP.getInstance()).F());
                depthChart.e(depthModel);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Builds exactly twenty rows whether or not that many levels exist. Row k pairs buy slot k
     * (upSlot) with sell slot k (downSlot), and a side stays null when its list is null or shorter
     * than k+1. With showList false it only empties rows.
     */
    public void updateRows() {
        if (!showList) {
            rows.clear();
            return;
        }

        List<GetDepthsResponse.Slot> buySlots = repository.G(market,"buy");
        List<GetDepthsResponse.Slot> sellSlots = repository.G(market,"sell");

        rows.clear();

        MarketDepthAdapter.DepthItem item;
        // The maxima start at zero and track the largest getSizeValue among slots placed in rows,
        // so levels past the twentieth are ignored and an empty side gives 0. Example: buy sizes
        // 3, 7, 5 and a null sell list give twenty rows, the first three with an upSlot, maxUp 7
        // and maxDown 0.
        double maxUp = 0d;
        double maxDown = 0d;
        for (int k = 0; k < 20; k++) {
            item = new MarketDepthAdapter.DepthItem();
            if (buySlots == null || buySlots.size() <= k) {
                item.upSlot = null;
            } else {
                item.upSlot = buySlots.get(k);
                if (maxUp < buySlots.get(k).getSizeValue()) {
                    maxUp = buySlots.get(k).getSizeValue();
                }
            }

            if (sellSlots == null || sellSlots.size() <= k) {
                item.downSlot = null;
            } else {
                item.downSlot = sellSlots.get(k);
                if (maxDown < sellSlots.get(k).getSizeValue()) {
                    maxDown = sellSlots.get(k).getSizeValue();
                }
            }

            rows.add(item);
        }

        // Each side gets its own maximum, handed to the adapter together with the rebuilt list.
        adapter.setMaxUpVolume(maxUp);
        adapter.setMaxDownVolume(maxDown);
        adapter.setList(rows);
    }



    @Override
    public void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, @Nullable Bundle paramBundle) {
        // The binding is kept across view recreation and only inflated the first time. The
        // isRegistered check stops repeated onCreateView calls from registering twice, which
        // EventBus rejects with an exception.
        if(binding == null){
            binding = DataBindingUtil.inflate(paramLayoutInflater, 2131493383, paramViewGroup, false);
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


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Runs on the main thread. DEXOrderbook rebuilds the rows from repository data without
     * refetching. DEXChangeMarketNoChangeItem acts only when the pair's description differs from
     * the current market.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase paramEventBusBase) {
        if (paramEventBusBase == null) {
            return;
        }

        if(paramEventBusBase!=null && paramEventBusBase.type == EventBusType.DEXOrderbook){
            updateRows();
        } else if (paramEventBusBase!=null && paramEventBusBase.type == EventBusType.DEXChangeMarketNoChangeItem){
            EventBusDexChangeItem eventBusDexChangeItem = (EventBusDexChangeItem)paramEventBusBase;
            if(!eventBusDexChangeItem.getTradingPair().getDescription().equals(market)){
                market = eventBusDexChangeItem.getTradingPair().getDescription();
                // Precision comes from the token named before the first hyphen, e.g. "LRC-USDT"
                // looks up "LRC". Without a hyphen or a found token, the adapter keeps its
                // previous precision.
                if (market.contains("-")) {
                    Token token = SharedTokenManager.getShared(APP.getInstance()).w(market.split("-")[0]);
                    if (token != null) {
                        adapter.setPrecision(token.getPrecisionForOrder());
                    }
                }
                //切换市场后，更新orderBookLevel
                DexMarketSocket.get(getActivity()).z(0,market);
                // onLoadingShown clears and refetches for the new market, and itself calls z(0,
                // market) again.
                onLoadingShown();
            }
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
        // On becoming visible, depth is fetched only when both sides are null or empty. repository
        // is null until initView runs, so earlier calls do nothing.
        if (isVisibleToUser) {
            if (repository != null) {
                List<GetDepthsResponse.Slot> buySlots = repository.G(market,"buy");
                List<GetDepthsResponse.Slot> sellSlots = repository.G(market,"sell");

                if ((buySlots == null || buySlots.size() == 0) && (sellSlots == null || sellSlots.size() == 0)) {
                    loadDepth();
                }
            }
        }
    }


    @Override
    public void initData() {
        // onLoadingShown needs the model and chart from initView and the rows and adapter from
        // initListener.
        onLoadingShown();

        // The buy side uses AppResources.colorForChange(1.0D) and the sell side uses AppResources.colorForChange(-1.0D), each for both its
        // swatch and its label.
        headBinding.buyColorView.setBackgroundColor(AppResources.colorForChange(1.0D));
        headBinding.buyLabel.setTextColor(AppResources.colorForChange(1.0D));

        headBinding.sellColorView.setBackgroundColor(AppResources.colorForChange(-1.0D));
        headBinding.sellLabel.setTextColor(AppResources.colorForChange(-1.0D));
    }

    @Override
    public void initView() {
        depthModel = new DepthChartModel(getActivity());
        // The header layout is inflated without a parent because initListener adds its root to the
        // adapter as a header view. The depth chart draws into its depthChartView.
        headBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),2131493468,null,false);
        depthChart = new DepthChart(getActivity(), headBinding.depthChartView);
        repository = DexMarkets.get(getContext());
        headBinding.headerButton.setOnClickListener(v -> onHeaderClick(v));

        // Arguments are read after the chart objects exist. Without a bundle, market stays "" and
        // showList stays true.
        if (getArguments() != null) {
            showList = getArguments().getBoolean("showList", true);
            market = getArguments().getString("market", "LRC-USDT");
        }
    }

    @Override
    public void initListener() {



        // The adapter is built over the same rows list that updateRows fills, and the chart header
        // is added before the adapter is attached to the RecyclerView.
        rows = new ArrayList<>();
        adapter = new MarketDepthAdapter(2131493131, rows);
        adapter.addHeaderView(headBinding.getRoot());
        adapter.enableHeaderWithEmpty(true);

        // Initial order precision uses the same base-symbol lookup as a market change in onEvent.
        if (market.contains("-")) {
            String s = market.split("-")[0];
            Token token = SharedTokenManager.getShared(APP.getInstance()).w(s);
            if (token != null) {
                adapter.setPrecision(token.getPrecisionForOrder());
            }
        }

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private static void onHeaderClick(View v) {

    }

}
