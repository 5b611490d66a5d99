/*
 * Shows a paged list of staking records for one cached stake product, along with its total and
 * claimable rewards. initOther looks up the account and the product and starts the first load.
 * loadRecords sends one page request, and onRecordsLoaded or onRecordsError then update the
 * adapter, the empty view and the refresh layout. offset and totalCount hold the paging state:
 * pull-to-refresh sets offset back to 0 and rebuilds the list, while pull-up appends the next
 * page. Coming back from the detail or claim screen with RESULT_OK, or receiving a claim-success
 * event, calls r() on the refresh layout.
 */
package quanolio.defi.wallet.activity.defi.lrcStaking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.walletconnect.StakeProductCache;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.Amounts;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.TextChecks;
import com.walletconnect.SubscriptionList;
import com.walletconnect.DexClient;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.JsonConverter;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.dex.DexFeeClaimDetailsActivity;
import quanolio.defi.wallet.adapter.defi.LrcStakingInvestmentAdapter;
import quanolio.defi.wallet.databinding.ActivityLrcStakingInvestmentBinding;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.defi.StakeProduct;
import quanolio.defi.walletsdk.model.response.defi.StakingRecordResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountStore;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

public class LrcStakingInvestmentActivity extends BaseActivity {

    public ActivityLrcStakingInvestmentBinding binding;
    public StakeProduct stakeProduct;
    public LrcStakingInvestmentAdapter adapter;
    public Account account;
    /**
     * Raw reward string copied in showRewards from the first page's totalClaimableRewards and
     * forwarded unchanged to the claim screen.
     */
    public String claimableRewards;

    /**
     * Count of records loaded so far; it is also the offset of the next request and grows by each
     * page's item count.
     */
    public int offset = 0;
    public int pageSize = 20;

    /**
     * Stays -1 until a first page succeeds, then holds that page's totalNum; only first-page
     * results update it.
     */
    public long totalCount = -1;
    /**
     * Unsubscribed in onDestroy.
     */
    public SubscriptionList disposables = new SubscriptionList();

    /**
     * Sends no request without a valid account and shows the empty view instead. It also sends
     * none once at least one page is loaded and offset has reached totalCount; that branch passes
     * true rather than false to the layout's a(). Otherwise it requests pageSize records starting
     * at offset on the io scheduler and delivers the result to onRecordsLoaded or onRecordsError.
     */
    private void loadRecords() {
        if (!AccountStore.isValid(account)) {
            hideOverlay();
            binding.refreshLayout.x();
            binding.refreshLayout.h();
            binding.refreshLayout.a(false);
            binding.emptyView.emptyContainer.setVisibility(View.VISIBLE);
            binding.refreshLayout.e(false);
            return;
        } else if (offset > 0 && offset >= totalCount) {
            binding.refreshLayout.x();
            binding.refreshLayout.h();
            binding.refreshLayout.a(true);
            return;
        }
        DexClient client = new DexClient();

        client.d1(account.apiKey, account.getAccountId(), stakeProduct.tokenId, pageSize, this.offset)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(v -> onRecordsLoaded(v), e -> onRecordsError(e));
    }

    /**
     * Without a product cached under StakeProductCache.d, the screen shows an error and finishes
     * before any load. Otherwise the overlay it shows is hidden by whichever load callback runs.
     */
    @Override
    public void initOther() {
        account = AccountStore.getAccount(this);
        stakeProduct = StakeProductCache.getInstance(this).e(StakeProductCache.d);
        if (stakeProduct == null) {
            AppToast.showError(AppResources.getString(R.string.no_this_product));
            finish();
            return;
        }
        showDefaultOverlay();
        loadRecords();
    }

    @Override
    public void bindLayout() {
        onPreInit();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lrc_staking_investment);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        binding.backButton.setOnClickListener(this::onBackClicked);
    }

    @Override
    public void initData() {
        binding.emptyView.emptyImage.setImageDrawable(AppResources.getDrawable(R.mipmap.empty_icon));
        binding.emptyView.emptyText.setText(AppResources.getString(R.string.no_transaction_record_lrc));
        adapter = new LrcStakingInvestmentAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);


        // The tapped item goes to the detail screen as JSON under "data" with request code 100,
        // the same code the claim screen uses, so onActivityResult treats both returns alike.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LrcStakingInvestmentAdapter.StakingInvestmentItem currentItem =
                        LrcStakingInvestmentActivity.this.adapter.getItem(position);
                if (currentItem != null) {
                    getRouter().d("data", JsonConverter.toJson(currentItem));
                    getRouter().l(LrcStakingDetailActivity.class, 100);
                }
            }
        });

        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshLayout) {
                // Setting offset to 0 makes onRecordsLoaded replace the list and re-read
                // totalCount and the rewards instead of appending.
                offset = 0;
                loadRecords();
            }
        });
        binding.refreshLayout.R(new PullUpLoadListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshLayout) {
                // offset is left as is, so this page is appended after the ones already loaded.
                loadRecords();
            }
        });

        binding.claimButton.setOnClickListener(v -> onClaimClicked(v));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                binding.refreshLayout.r();
            }
        }
    }

    private void onBackClicked(View v) {
        if (DoubleTapGuard.isFastClick(1)) return;
        this.exitWithAnimation();
    }

    /**
     * Opens the claim screen only when the product status passes both isOpen and isClaimAllowed
     * and claimableRewards passes isNonZero. A blocked status shows a toast, while a zero amount
     * does nothing.
     */
    private void onClaimClicked(View v) {
        if (DoubleTapGuard.isFastClick()) return;
        if (
                StakeProductCache.isOpen(stakeProduct.status) &&
                StakeProductCache.isClaimAllowed(stakeProduct.status)
        ) {
            if (TextChecks.isNonZero(claimableRewards)) {
                getRouter().d("amount", claimableRewards);
                getRouter().d("tokenAddress", stakeProduct.address);
                this.getRouter().l(DexFeeClaimDetailsActivity.class, 100);
            }
        } else {
            AppToast.showLong(AppResources.getString(R.string.disable_clam_reward_new_txs));
        }
    }

    private void exitWithAnimation() {
        this.finish();
        this.overridePendingTransition(0, R.anim.do_nothing_short);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        disposables.unsubscribe();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        // Null events and every event type other than DEXFeeRewardsClaimSuccess are ignored.
        if (event == null) return;
        if (event.type == EventBusType.DEXFeeRewardsClaimSuccess) {
            binding.refreshLayout.r();
        }
    }

    /**
     * A null result, a non-zero result code or missing data changes neither the list nor offset;
     * only the overlay and the layout calls below run. Otherwise each transaction becomes one
     * item. The first page (offset 0) replaces the adapter contents, sets the empty view,
     * totalCount and the reward texts, and later pages are appended.
     */
    public final void onRecordsLoaded(BaseResponseV3<StakingRecordResponse> result) {
        hideOverlay();

        if (result == null ||
                result.getResultInfo().code != 0 ||
                result.getData() == null) {
        } else {
            List<LrcStakingInvestmentAdapter.StakingInvestmentItem> items = new ArrayList<>();
            for (int i = 0; i < result.getData().transactions.size(); i++) {
                items.add(new LrcStakingInvestmentAdapter.StakingInvestmentItem(result.getData().transactions.get(i)));
            }

            if (offset == 0) {
                if (items.size() > 0) {
                    binding.emptyView.emptyContainer.setVisibility(View.GONE);
                    binding.refreshLayout.e(true);
                } else {
                    binding.emptyView.emptyContainer.setVisibility(View.VISIBLE);
                    binding.refreshLayout.e(false);
                }
                totalCount = result.getData().totalNum;
                adapter.setNewInstance(items);
                showRewards(result.getData());
            } else {
                adapter.addData(items);
            }
            // For example, two full pages give 20 + 20 = 40, which then meets a totalCount of 40
            // in loadRecords; a short second page of 7 leaves 27.
            offset += items.size();
        }
        binding.refreshLayout.x();
        binding.refreshLayout.h();
        binding.refreshLayout.a(false);
    }

    /**
     * Only a failed first page switches the empty view to the generic message. A failed later page
     * keeps the loaded items and offset, so the next pull-up asks for the same offset again.
     */
    public final void onRecordsError(Throwable e) {
        hideOverlay();
        if (offset == 0) {
            binding.emptyView.emptyText.setText(AppResources.getString(R.string.no_transaction_record));
            binding.emptyView.emptyContainer.setVisibility(View.VISIBLE);
            binding.refreshLayout.e(false);
        }
        binding.refreshLayout.x();
        binding.refreshLayout.h();
        binding.refreshLayout.a(false);
    }

    /**
     * Runs only for first-page results, and each call overwrites both reward texts and the claim
     * button's visibility.
     */
    @SuppressLint("SetTextI18n")
    public final void showRewards(StakingRecordResponse result) {
        // The raw amount is scaled by the product's decimals and then shown to its precision. A
        // value failing TextChecks.isNonZero shows "--".
        String totalStakedRewards = Amounts.formatAmount(SharedTokenManager.getShared(this).p(stakeProduct.decimals, result.totalStakedRewards), stakeProduct.precision);

        if (TextChecks.isNonZero(totalStakedRewards)) {
            binding.totalRewardsText.setText(totalStakedRewards + " " + stakeProduct.symbol);
        } else {
            binding.totalRewardsText.setText("--");
        }
        // The raw value is kept for the claim screen. The claim button shows only when both the
        // raw and the formatted amount pass TextChecks.isNonZero. INVISIBLE keeps its layout space.
        claimableRewards = result.totalClaimableRewards;
        if (TextChecks.isNonZero(claimableRewards)) {
            String totalClaimableRewards =
                    Amounts.formatAmount(
                            SharedTokenManager.getShared(this).p(stakeProduct.decimals, result.totalClaimableRewards),
                            stakeProduct.precision);

            if (TextChecks.isNonZero(totalClaimableRewards)) {
                binding.claimableRewardsText.setText(totalClaimableRewards + " " + stakeProduct.symbol);
                binding.claimButton.setVisibility(View.VISIBLE);
            } else {
                binding.claimableRewardsText.setText("--");
                binding.claimButton.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.claimableRewardsText.setText("--");
            binding.claimButton.setVisibility(View.INVISIBLE);
        }
    }
}
