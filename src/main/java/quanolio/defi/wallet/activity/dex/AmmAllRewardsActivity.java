/*
 * Shows a scrollable list of AMM reward entries with fiat totals above it, and closes from either
 * the title bar or the empty-state header. bindLayout must run first, since it creates the binding
 * and model that every later step uses. initData attaches the adapter to the shared rewards list.
 * initOther then starts a request through the model and renders at once. Each successful response,
 * including those started by pull-to-refresh, renders again through updateUi.
 */
package quanolio.defi.wallet.activity.dex;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.AmmRewardsRanking;
import com.walletconnect.Amounts;
import com.walletconnect.TextChecks;
import com.walletconnect.PullToRefreshListener;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.dex.DexAmmAllRewardsAdapter;
import quanolio.defi.wallet.databinding.ActivityAllRewardsBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserAllRewardsResponseData;
import com.walletconnect.CompletionCallback;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.DensityUtil;

public class AmmAllRewardsActivity extends BaseActivity {

    public ActivityAllRewardsBinding binding;
    public DexAmmAllRewardsAdapter adapter;
    public AmmRewardsRanking rewardsModel;
    /**
     * The adapter holds this same instance, so updateUi clears and refills it in place rather than
     * replacing it, then calls notifyDataSetChanged.
     */
    public List<GetUserAllRewardsResponseData> rewards;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        binding.titleView.e(this::onTitleBackClick);
        // Pulling down reissues the same request as initOther.
        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshLayout) {
                requestRewards();
            }
        });
        binding.refreshLayout.e(false);

        // This header is visible only while the filtered list is empty, so tapping it acts as a
        // second back action.
        binding.headerLayout.setOnClickListener(this::onEmptyViewBackClick);
    }

    @Override
    public void initData() {
        rewards = new ArrayList<GetUserAllRewardsResponseData>();
        adapter = new DexAmmAllRewardsAdapter(R.layout.adapter_all_rewards,rewards);
        // A blank 120dp footer lets the last reward row scroll clear of the bottom edge.
        TextView textView = new TextView(this);
        textView.setHeight(DensityUtil.dp2px(this,120f));
        adapter.addFooterView(textView);
        binding.rewardsList.setLayoutManager(new LinearLayoutManager(this));
        binding.rewardsList.setAdapter(adapter);
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_all_rewards);

        rewardsModel = AmmRewardsRanking.get(this);
    }

    @Override
    public void initOther() {
        requestRewards();
        // This first render uses whatever the model already holds, before the request's callback
        // arrives.
        updateUi();
    }

    private void onTitleBackClick(View v) {
        finish();
    }

    private void onEmptyViewBackClick(View v){
        finish();
    }

    private void updateUi(){
        // If p() gives null or an empty list, the entries and totals keep their current contents
        // and only the header visibility is recomputed.
        List<GetUserAllRewardsResponseData> rewardsList = rewardsModel.p();
        if (rewardsList != null && rewardsList.size()>0) {
            rewards.clear();
            // Keep only entries whose combined extra and fee amount is non-zero
            for(int i = 0; i < rewardsList.size(); i++){
                try{
                    // For example, extraMoney "0.5" plus feeMoney "0" is kept, while a sum
                    // returned as exactly "0" is dropped. An exception skips just that entry.
                    String total = Amounts.add(rewardsList.get(i).extraMoney,rewardsList.get(i).feeMoney);
                    if(TextChecks.isNotEmpty(total) && !"0".equalsIgnoreCase(total)){
                        rewards.add(rewardsList.get(i));
                    }
                }catch(Exception e){
                }
            }
            adapter.notifyDataSetChanged();
            binding.dateText.setText(CurrencyFormatter.getCurrencySymbol(APP.getInstance()) + Amounts.formatFiat(rewardsModel.k(),2));
            binding.statusText.setText(CurrencyFormatter.getCurrencySymbol(APP.getInstance()) + Amounts.formatFiat(rewardsModel.n(),2));
            binding.totalAmountText.setText(CurrencyFormatter.getCurrencySymbol(APP.getInstance()) + Amounts.formatFiat(rewardsModel.j(),2));
            // This figure is the sum of the k() and n() values that the two lines above display
            // separately.
            binding.rewardTokenText.setText(CurrencyFormatter.getCurrencySymbol(APP.getInstance()) + Amounts.formatFiat(Amounts.add(rewardsModel.k(),rewardsModel.n()),2));
        }

        if(rewards.size()>0){
            binding.headerLayout.setVisibility(View.GONE);
        }else{
            binding.headerLayout.setVisibility(View.VISIBLE);
        }
    }

    private void requestRewards(){
        // Both callbacks call x() on the refresh layout, but only success re-renders, so after an
        // error the previous list stays on screen.
        rewardsModel.h(new CompletionCallback() {
            @Override
            public void onSuccess() {
                binding.refreshLayout.x();
                updateUi();
            }

            @Override
            public void onError(Throwable e) {
                binding.refreshLayout.x();
            }

            @Override
            public void onCompleted() {

            }
        });
    }
}
