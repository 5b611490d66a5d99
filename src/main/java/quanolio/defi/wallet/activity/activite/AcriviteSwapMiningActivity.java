/*
 * Shows a swap-mining campaign screen for one market: its time progress, the user's own volume and
 * rank, a ranking list and an estimated-reward line. The lifecycle hooks bind the layout and read
 * the market, build the list adapter and pull-to-refresh, then read the campaign's remote
 * settings. The two update methods render what ammManager holds for the market, and the two fetch
 * methods call ammManager and re-render in their success callbacks. The activityStarted flag, set
 * from the campaign start time, gates everything that talks to ammManager.
 */
package quanolio.defi.wallet.activity.activite;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.AmmRewardsRanking;
import com.walletconnect.Amounts;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.SharedTokenManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.adapter.activite.ActiviteSwapMiningAdapter;
import quanolio.defi.wallet.databinding.ActivitySwapMiningBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.GetRankingResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetStaticConfigResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmRewardsData;
import quanolio.defi.walletsdk.model.response.relay.Token;
import com.walletconnect.CompletionCallback;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.LocaleHelper;

public class AcriviteSwapMiningActivity extends BaseActivity {
    public ActivitySwapMiningBinding binding;
    /**
     * Read from the "market" intent extra in bindLayout; the update methods treat its third
     * dash-separated segment as the token that volumes are measured in.
     */
    public String market;

    public AmmRewardsRanking ammManager;

    /**
     * Rank cutoff for the user's own rank text; initOther can replace it with the campaign's
     * totalRank.
     */
    public int maxRank = 25;

    public GetStaticConfigResponse.ActivityData activityData;

    public ActiviteSwapMiningAdapter adapter;

    public List<GetRankingResponse.GetRankingResponseRanklist> rankingList;

    private void onBackPressedClick(View view) {
        finish();
    }


    private void onCloseClick(View view) {
        finish();
    }


    /**
     * Stays false unless initOther parses the campaign's start time and the current time is past
     * it; while false, neither fetch method calls ammManager.
     */
    public boolean activityStarted = false;

    /**
     * Does nothing before the campaign starts; otherwise passes the market to ammManager.g and
     * redraws only the user's own volume and rank on success, ignoring errors.
     */
    public final void fetchRanking() {
        if(!activityStarted) return;
        ammManager.g(market, new CompletionCallback() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess() {
                updateMyRank();
            }
        });

    }

    /**
     * Before the campaign starts, it skips the request and shows the empty view with "--" for
     * volume and rank. Every callback branch calls refreshLayout.x, and success first redraws the
     * list through updateRanking.
     */
    public final void fetchRewards() {
        if(!activityStarted) {
            binding.progressBar.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);

            binding.myVolume.setText(String.format(AppResources.getString(R.string.my_percent_share_v3), "--"));
            binding.myRank.setText(AppResources.getString(R.string.title_ranking)+"--");
            binding.refreshLayout.x();
            return;
        }
        ammManager.i(market, new CompletionCallback() {
            @Override
            public void onCompleted() {
                binding.refreshLayout.x();
            }

            @Override
            public void onError(Throwable e) {
                binding.refreshLayout.x();
            }

            @Override
            public void onSuccess() {
                updateRanking();
                binding.refreshLayout.x();
            }
        });

    }

    /**
     * Does nothing until initOther has found campaign data; the link is passed as its English text
     * under the key "url" before DefaultWebViewActivity is opened.
     */
    public final void openActivityLink(View view) {
        if(activityData !=null) {
            getRouter().d("url", LocaleHelper.getEnglishText(activityData.link));
            getRouter().i(DefaultWebViewActivity.class);
        }
    }

    public final void updateMyRank() {

        if(activityStarted == false) return;

        // The lookup runs before the segment-count check below, and the token is resolved from
        // segment index 2, so a market such as "A-B-C" uses "C".
        GetRankingResponse.GetRankingResponseRanklist entry = ammManager.o(market);
        Token token = SharedTokenManager.getShared(APP.getInstance()).w(market.split("-")[2]);
        if (token != null) {
            binding.volumeSymbol.setText("(" + token.getSymbol() + ")");
        }
        if(entry!=null) {
            // The volume text is reset to "--" first, so it stays that way if the token or volume
            // is missing.
            binding.myVolume.setText(String.format(AppResources.getString(R.string.my_percent_share_v3), "--"));
            if (market.contains("-") && market.split("-").length > 2) {
                if (token != null && TextChecks.isNotEmpty(entry.volume)) {
                    // The raw volume is scaled by the token's decimals through
                    // SharedTokenManager.p and shown with two fraction digits.
                    binding.myVolume.setText(String.format(AppResources.getString(R.string.my_percent_share_v3), Amounts.formatPrice(SharedTokenManager.getShared(APP.getInstance()).p(token.getDecimals().intValue(), entry.volume), 2)));
                }
            }

            if(TextChecks.isNotEmpty(entry.rank)) {
                // The rank is compared numerically with maxRank. With maxRank 25, rank "30" shows
                // the limit hint, "12" shows 12, and a non-numeric rank such as "n/a" throws and
                // is caught, which also shows the limit hint.
                try {
                    if (new BigDecimal(entry.rank).compareTo(new BigDecimal(String.valueOf(maxRank))) > 0) {
                        binding.myRank.setText(AppResources.getString(R.string.title_ranking) + String.format(AppResources.getString(R.string.my_ranking_limit_hint), maxRank));
                    } else {
                        binding.myRank.setText(AppResources.getString(R.string.title_ranking) + String.format(AppResources.getString(R.string.my_percent_share5), entry.rank));
                    }
                }catch (Exception e){
                    binding.myRank.setText(AppResources.getString(R.string.title_ranking)+String.format(AppResources.getString(R.string.my_ranking_limit_hint), maxRank));
                }
            }else{
                binding.myRank.setText(AppResources.getString(R.string.title_ranking)+"--");
            }
        }else{
            binding.myVolume.setText(String.format(AppResources.getString(R.string.my_percent_share_v3), "--"));

            binding.myRank.setText(AppResources.getString(R.string.title_ranking)+"--");
        }
    }

    /**
     * Requires rankingList and adapter, which initData creates. The progress bar is shown only
     * when the ranking list is non-empty, and the empty view otherwise.
     */
    public final void updateRanking() {

        List<GetRankingResponse.GetRankingResponseRanklist> rankList = ammManager.q(market);

        if(rankList != null && rankList.size() > 0) {
            binding.emptyView.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);

        }
        else{
            binding.progressBar.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
        if(rankList != null && rankList.size() > 0) {

                if (market.contains("-") && market.split("-").length > 2) {
                    // The shared list is cleared only for markets with at least three segments. If
                    // the volume token then cannot be resolved, the list stays empty but the
                    // adapter is still notified.
                    rankingList.clear();

                    Token token = SharedTokenManager.getShared(APP.getInstance()).w(market.split("-")[2]);
                    if (token != null) {
                        for (int i = 0; i < rankList.size(); i++) {

                            // volumeShown is the raw volume scaled by the token's decimals,
                            // formatted to the token's precision; the adapter reads these same
                            // entry objects.
                            rankList.get(i).volumeShown = Amounts.plainPrice(SharedTokenManager.getShared(APP.getInstance()).p(
                                    token.getDecimals(), rankList.get(i).volume), token.getPrecision());

                            rankingList.add(rankList.get(i));
                            // The reward column header takes its symbol from the first reward of
                            // the first ranked entry only.
                            if (i == 0 && rankList.get(i).rewards != null && rankList.get(i).rewards.size() > 0) {
                                Token rewardToken = SharedTokenManager.getShared(APP.getInstance()).u(rankList.get(i).rewards.get(0).tokenId);
                                if (rewardToken != null) {
                                    binding.rewardSymbol.setText("(" + rewardToken.getSymbol() + ")");
                                }
                            }
                        }

                    }

                adapter.notifyDataSetChanged();
            }


        }

        List<AmmRewardsData> claimable = ammManager.r(market);
        if(claimable!=null && claimable.size()>0){
            // Builds a line such as "<estimate label> 1.5 A +2 B ". The label goes before the
            // first amount that is included, and "+" goes before each later one. Entries with an
            // unknown token or an empty volume are skipped.
            StringBuffer stringBuffer = new StringBuffer();

            for(int i=0;i<claimable.size();i++) {

                Token token = SharedTokenManager.getShared(APP.getInstance()).u(claimable.get(i).tokenId);
                if(token!=null) {

                    if( !TextChecks.isNotEmpty(claimable.get(i).volume)) continue;

                    claimable.get(i).volumeShown = Amounts.plainPrice(SharedTokenManager.getShared(APP.getInstance()).p(
                            token.getDecimals(), claimable.get(i).volume), token.getPrecision());
                    if (stringBuffer.length() != 0)
                        stringBuffer.append("+");
                    else
                        stringBuffer.append(AppResources.getString(R.string.my_liquidity_estimate_reward)+" ");

                    stringBuffer.append(Amounts.plainPrice(claimable.get(i).volumeShown, token.getPrecision().intValue()));
                    stringBuffer.append(" ");
                    stringBuffer.append(token.getSymbol());
                    stringBuffer.append(" ");
                }

            }
            // If every entry was skipped, the text is set to an empty string; if claimable is null
            // or empty, the previous text is kept.
            binding.estimatedReward.setText(stringBuffer.toString());

        }

    }

    @Override
    public void initOther() {
        // Campaign settings are looked up under "swap_mining" for this market; without them, the
        // link button is hidden and activityStarted stays false.
        activityData = RemoteSettings.get(APP.getInstance()).W("swap_mining", market);
        if (activityData != null) {
            binding.marketName.setText(market);
            try {
                binding.daysLeft.setText(String.format(AppResources.getString(R.string.my_days_left), DateFormatUtils.formatTimeRange(activityData.since, activityData.until)));

                // since and until are epoch seconds, compared with currentTimeMillis/1000. For
                // since 1000, until 5000 and now 3000, the bar gets max 4000 and progress 2000,
                // and the campaign counts as started because now is greater than since.
                Long since = Long.valueOf(activityData.since);
                Long until = Long.valueOf(activityData.until);
                Long total = until - since;
                Long progress = System.currentTimeMillis() / 1000 - since;
                // setMin is called only when SDK_INT exceeds 26.
                if (Build.VERSION.SDK_INT > 26) {
                    binding.progressBar.setMin(0);
                }
                binding.progressBar.setMax(total.intValue());
                binding.progressBar.setProgress(progress.intValue());

                // A parse failure above jumps to the empty catch before this line runs, leaving
                // activityStarted false.
                if (System.currentTimeMillis() / 1000 <= since)
                    activityStarted = false;
                else
                    activityStarted = true;

            }catch (Exception e){

            }

            binding.activityLink.setOnClickListener(this::openActivityLink);

            // A totalRank of "50" sets maxRank to 50, while one that converts to 0 puts back the
            // default of 25.
            if(TextChecks.isNotEmpty(activityData.totalRank)){
                int tempMaxRank = Amounts.toInt(activityData.totalRank);
                maxRank = tempMaxRank;
                if(tempMaxRank == 0){
                    maxRank = 25;
                }
            }
        } else {
            binding.activityLink.setVisibility(View.GONE);
        }
        binding.close.setText(AppResources.getString(R.string.hide)+" >>");

        // The current ammManager data is drawn first, and the two fetches then redraw through
        // their callbacks. Both fetches return early before the campaign starts.
        updateMyRank();
        updateRanking();

        fetchRanking();
        fetchRewards();
    }



    @Override
    public void bindLayout() {
        // Every later method reads binding, market and ammManager, so this must run before them.
        binding = ((ActivitySwapMiningBinding) DataBindingUtil.setContentView(this,
                R.layout.activity_swap_mining));
        market = getIntent().getStringExtra("market");
        ammManager = AmmRewardsRanking.get(APP.getInstance());
    }

    @Override
    public void initView() {
        binding.back.setOnClickListener(this::onBackPressedClick);
    }

    @Override
    public void initData() {

        rankingList = new ArrayList<>();
        adapter = new ActiviteSwapMiningAdapter(R.layout.adapter_swap_mining, rankingList);

        // The adapter is given the current wallet address along with the shared rankingList, which
        // updateRanking refills in place.
        adapter.setCurrentAddress(CurrentWalletState.getCurrentWalletAddress(this));

        // An empty 120dp TextView is added as a footer, leaving blank space below the last row.
        TextView view = new TextView(this);
        view.setHeight(DensityUtil.dp2px(this, 120.0f));
        adapter.addFooterView(view);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        // A pull-to-refresh runs both fetches, rewards first; each one is still gated by
        // activityStarted.
        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshLayout) {
                fetchRewards();

                fetchRanking();
            }
        });

        binding.refreshLayout.e(false);
        binding.close.setOnClickListener(this::onCloseClick);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen's setup hooks are not called here directly; onPreInit is the only call made
        // after the base onCreate.
        onPreInit();

    }
}
