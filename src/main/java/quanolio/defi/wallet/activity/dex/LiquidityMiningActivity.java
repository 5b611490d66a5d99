/*
 * Shows the liquidity-mining rewards for the market named by the "market" intent extra. bindLayout
 * inflates the layout and builds a LiquidityMiningPresenter. That presenter's callback sends each
 * reward list through updateRewards into showRewards. initOther sets the title and passes the
 * market to the presenter. showRewards either reveals contentLayout for a null result or hides it
 * and installs a new adapter. The activity is registered with the default EventBus from onCreate
 * to onDestroy, and it closes itself on a DEXTRANSFERSuccess event.
 */
package quanolio.defi.wallet.activity.dex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.walletconnect.LiquidityRewardsCallback;
import com.walletconnect.LiquidityMiningPresenter;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.dex.LiquidityMiningAdapter;
import quanolio.defi.wallet.databinding.ActivityLiquidityMiningBinding;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.liquidityMining.GetLiquidityMiningResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiquidityMiningActivity extends BaseActivity {

    /**
     * Static hop that lets the anonymous LiquidityRewardsCallback callback in bindLayout reach the private showRewards.
     */
    public static void updateRewards(LiquidityMiningActivity activity, List<GetLiquidityMiningResponse.Reward> rewards) {
        activity.showRewards(rewards);
    }

    public LiquidityMiningPresenter presenter;
    public LiquidityMiningAdapter adapter;
    public String market;

    public ActivityLiquidityMiningBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without that pairing the bus would keep a
        // reference to this activity after it is destroyed.
        EventBus.getDefault().register(this);
        this.onPreInit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initOther() {
        // market must be set here before it is appended to the title and handed to the presenter,
        // since both use this field.
        market = getIntent().getStringExtra("market");
        binding.title.setText(getResources().getString(R.string.mining_detail_title).concat(market));
        presenter.j(market);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_liquidity_mining);
        presenter = new LiquidityMiningPresenter(this, this, new LiquidityRewardsCallback() {
            @Override
            public void a(List<GetLiquidityMiningResponse.Reward> rewards) {
                updateRewards(LiquidityMiningActivity.this, rewards);
            }
        });
    }

    @Override
    public void initView() {
        binding.title.bindActivity(getActivityRef());
    }

    @Override
    public void initData() {

    }

    /**
     * A null list counts as no data: contentLayout is shown only when presenter.i() returns 0, and
     * otherwise the views are left untouched. A non-null list, even an empty one, hides
     * contentLayout. It also replaces the adapter and the layout manager with new instances on
     * every call.
     */
    private void showRewards(List<GetLiquidityMiningResponse.Reward> rewards) {
        if (rewards == null) {
            if (presenter.i() == 0) {
                binding.contentLayout.setVisibility(View.VISIBLE);
            }
            return;
        }
        binding.contentLayout.setVisibility(View.GONE);

        adapter = new LiquidityMiningAdapter(R.layout.adapter_liquidity_mining, rewards);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so finish() can be called directly; events of any other type
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase busData) {
        if (busData != null) {
            if (busData.type == EventBusType.DEXTRANSFERSuccess) {
                finish();
            }
        }
    }

}
