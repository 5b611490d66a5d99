/*
 * Shows the current wallet's mining reward total and a paged list of income records, under a
 * header that slides and fades as the list scrolls. bindLayout creates both bindings and reads the
 * cached reward, so it must run before initOther, which wires the adapter and starts the first
 * load. initData attaches the refresh, pull-up, layout, scroll and click listeners. loadIncomes
 * sends requests through DexClient, and onIncomesLoaded or onIncomesFailed receive the results;
 * they share pageIndex, noMoreData, incomes and totalReward with the view code.
 */
package quanolio.defi.wallet.activity.defi;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.walletconnect.WalletPrefsStore;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.Amounts;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.TextChecks;
import com.walletconnect.BackendWalletRecord;
import com.walletconnect.DexClient;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.SharedTokenManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.ReceivesActivity;
import quanolio.defi.wallet.adapter.LinearLayoutLrcManager;
import quanolio.defi.wallet.adapter.defi.WithdrawMiningAdapter;
import quanolio.defi.wallet.databinding.ActivityWithdrawMiningBinding;
import quanolio.defi.wallet.databinding.HeadWithdrawMiningBinding;
import quanolio.defi.walletsdk.model.response.lightcone.GetFinanceIncomeResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import com.walletconnect.DensityUtil;
import com.walletconnect.RxUtils;
import com.walletconnect.ShareImageUtils;
import com.walletconnect.TokenManager;

public class WithdrawMiningActivity extends BaseActivity {
    public ActivityWithdrawMiningBinding binding;
    public HeadWithdrawMiningBinding headBinding;
    public WithdrawMiningAdapter adapter;
    /**
     * Passed to the adapter in initOther; onIncomesLoaded clears it on page 0, appends to it on
     * later pages, then notifies the adapter.
     */
    public List<GetFinanceIncomeResponse.FinanceIncome> incomes;

    /**
     * Decimal string of the reward total, cached in preferences under the same key bindLayout
     * reads, so the last known total shows before any response arrives.
     */
    public String totalReward = "0";
    /**
     * Header's resting top in pixels, captured once by the global layout listener; the scroll code
     * never slides the header below it.
     */
    public float headerTop = 0;
    /**
     * Zero-based page number: refresh resets it, pull-up adds one, and a failed load takes that
     * step back.
     */
    public int pageIndex = 0;

    // set after a successful load; cleared again when a full page came back
    public boolean noMoreData = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initOther() {
        incomes = new ArrayList<>();
        adapter = new WithdrawMiningAdapter(R.layout.item_selector_dapp, incomes);
        adapter.enableHeaderFooterWithEmpty(true, true);
        TextView footerView = new TextView(this);
        footerView.setHeight(DensityUtil.dp2px(this, 200.0F));
        footerView.setWidth(getResources().getDisplayMetrics().widthPixels);
        footerView.setBackgroundColor(AppResources.getColor(R.color.background_view));
        adapter.addFooterView(footerView);
        // headBinding's root becomes the list header; its topSpace is sized later by the layout
        // listener in initData.
        adapter.addHeaderView(headBinding.getRoot());
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutLrcManager(this));
        binding.withdrawButton.setSelected(true);
        refreshViewState();
        //load data
        pageIndex = 0;
        loadIncomes();
    }

    /**
     * A positive total shows the amount with two decimals, the reward layout, the rule and
     * withdraw buttons and the claim_token text. Zero or a negative total shows the header's empty
     * view, the help view and the claim button instead. new BigDecimal throws
     * NumberFormatException for a non-numeric string, so totalReward must hold a number.
     */
    public final void refreshViewState() {
        if (new BigDecimal(totalReward).compareTo(new BigDecimal("0")) > 0) {
            binding.amountText.setText(Amounts.formatAmount(totalReward, 2));
            headBinding.emptyView.setVisibility(View.GONE);
            binding.rewardLayout.setVisibility(View.VISIBLE);
            binding.ruleButton.setVisibility(View.VISIBLE);
            binding.helpView.setVisibility(View.GONE);
            binding.withdrawButton.setVisibility(View.VISIBLE);
            binding.claimButton.setVisibility(View.GONE);
            binding.actionText.setText(AppResources.getString(R.string.claim_token));
        } else {
            binding.rewardLayout.setVisibility(View.GONE);
            headBinding.emptyView.setVisibility(View.VISIBLE);
            binding.helpView.setVisibility(View.VISIBLE);
            binding.refreshLayout.j(false);
            binding.refreshLayout.e(false);
            binding.withdrawButton.setVisibility(View.GONE);
            binding.claimButton.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_mining);
        this.totalReward = (String) WalletPrefsStore.readValue(this, "quanolio:WITHDRAW_MINING_REWARD", "0");
        // When TextChecks.isEmpty holds, fall back to "0" so the BigDecimal parse in refreshViewState gets a
        // number.
        if (TextChecks.isEmpty(this.totalReward)) {
            this.totalReward = "0";
        }
        // headBinding must exist before initOther adds its root as the list header.
        headBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.head_withdraw_mining, null, true);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        binding.backButton.setOnClickListener(this::onBackClick);

        //set title bar alpha 0
        binding.titleBar.setAlpha(0f);

        //refresh and loadmore
        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshLayout) {
                // Refresh always restarts at page 0, which loadIncomes lets through even when
                // noMoreData is set; onIncomesLoaded then replaces the list.
                pageIndex = 0;
                binding.refreshLayout.e(true);
                loadIncomes();
            }
        });

        binding.refreshLayout.R(new PullUpLoadListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshLayout) {
                // When loadIncomes skips the request because noMoreData is set, this increment is
                // not undone.
                pageIndex = pageIndex + 1;
                loadIncomes();
            }
        });

        //refresh the header position
        binding.headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // getBottom stays 0 until the header is laid out. After that, headerTop is
                // captured and topSpace is set to the header's top minus 30dp, e.g. 300 − 90 =
                // 210px at density 3. The listener then removes itself, so this runs once.
                if (binding.headerLayout.getBottom() != 0) {
                    headerTop = binding.headerLayout.getTop();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headBinding.topSpace.getLayoutParams();
                    layoutParams.height = binding.headerLayout.getTop() - DensityUtil.dp2px(WithdrawMiningActivity.this, 30.0F);
                    headBinding.topSpace.setLayoutParams(layoutParams);
                    binding.headerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                // scrollableY (30dp) is the highest the header may go. ratioY is 1 at headerTop
                // and 0 at scrollableY, and alpha = 2·ratioY − 1, clamped at 0. With headerTop 300
                // and scrollableY 90: y 300 gives title bar alpha 0; y 247.5 gives ratio 0.75 and
                // title bar 0.5; any y at or below 195 gives title bar 1.
                float scrollableY = DensityUtil.dp2px(WithdrawMiningActivity.this, 30.0F);
                float ratioY = (binding.headerLayout.getY() - scrollableY) / (headerTop - scrollableY);
                float alpha = ratioY * 2 - 1;
                if (alpha < 0) {
                    alpha = 0;
                }

                // Content scrolling up (dy > 0) moves the header up by dy, but never past
                // scrollableY; a header already above it snaps back to scrollableY.
                if (dy > 0 && binding.headerLayout.getY() != scrollableY) {
                    if (binding.headerLayout.getY() > scrollableY) {
                        if (binding.headerLayout.getY() - dy < scrollableY) {
                            binding.headerLayout.setY(scrollableY);
                        } else {
                            binding.headerLayout.setY(binding.headerLayout.getY() - dy);
                        }
                        binding.titleBar.setAlpha(1 - alpha);
                        binding.headerInfo.setAlpha((binding.headerLayout.getY() - scrollableY) / (headerTop - scrollableY));
                    } else {
                        binding.headerLayout.setY(scrollableY);
                        binding.titleBar.setAlpha(1 - alpha);
                        binding.headerInfo.setAlpha((binding.headerLayout.getY() - scrollableY) / (headerTop - scrollableY));
                    }
                }

                //自动将title bar打开
                if (manager.findFirstVisibleItemPosition() == 0 && dy <= 0) {
                    // The header slides back down only while the first item is visible and the
                    // content scrolls down, capped at headerTop. Example: y 250 with dy −80 would
                    // reach 330, so it stops at 300.
                    if (binding.headerLayout.getY() < headerTop) {
                        if (binding.headerLayout.getY() - dy > headerTop) {
                            binding.headerLayout.setY(headerTop);
                        } else {
                            binding.headerLayout.setY(binding.headerLayout.getY() - dy);
                        }
                    }
                    binding.titleBar.setAlpha(1 - alpha);
                    binding.headerInfo.setAlpha((binding.headerLayout.getY() - scrollableY) / (headerTop - scrollableY));
                }

                // ruleButton is selected only while the title bar is below 0.99 alpha, and
                // onRuleClick acts only when it is selected. So the rule page opens only before
                // the title bar is fully shown; the divider appears at the same threshold.
                if (binding.titleBar.getAlpha() > 0.99f) {
                    binding.titleDivider.setVisibility(View.VISIBLE);
                    binding.ruleButton.setSelected(false);
                } else {
                    binding.ruleButton.setSelected(true);
                    binding.titleDivider.setVisibility(View.GONE);
                }
            }
        });

        binding.ruleButton.setOnClickListener(this::onRuleClick);
        binding.receiveButton.setOnClickListener(this::onReceiveClick);
        binding.helpView.setOnClickListener(WithdrawMiningActivity::onHelpClick);
        binding.withdrawButton.setOnClickListener(this::onWithdrawClick);
        binding.claimButton.setOnClickListener(this::onClaimClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRuleClick(View view) {
        if (binding.ruleButton.isSelected()) {
            getNavigator().i(WithdrawMiningRuleActivity.class);
        }
    }

    private void onReceiveClick(View view) {
        getNavigator().d("layer", "");
        getNavigator().i(ReceivesActivity.class);
    }

    private static void onHelpClick(View view) {
        AppToast.showMessage(AppResources.getString(R.string.token_contract_desc));
    }

    /**
     * Both buttons therefore run the same permission-then-share flow.
     */
    private void onWithdrawClick(View view) {
        binding.claimButton.callOnClick();
    }

    private void onClaimClick(View view) {
        ShareImageUtils.requestStoragePermission(this).G(RxUtils.createSubscriber(this::onAuthResult));
    }

    public final void loadIncomes() {
        // Page 0 is always requested; later pages go out only while noMoreData is false. Each
        // request asks for 30 records for the current wallet address.
        if (pageIndex == 0 || !noMoreData) {
            new DexClient().Z(CurrentWalletState.getCurrentWalletAddress(
                    WithdrawMiningActivity.this), "", 30, pageIndex)
                    .E(this::onIncomesLoaded, this::onIncomesFailed);
        } else {
            binding.refreshLayout.x();
            binding.refreshLayout.h();
            AppToast.showMessage(AppResources.getString(R.string.all_token_cashed_out));
        }

    }

    public final void onIncomesLoaded(BaseResponseV3 result) {
        Log.i("mining", "success");
        // Every response sets noMoreData, and only a page of at least 20 records clears it. A
        // non-zero code, null data, null incomes or a short page leaves it set. Example: 30
        // records → false; 12 records → true, so the next pull-up shows the all-cashed-out toast
        // instead of requesting.
        noMoreData = true;
        if (result.getResultInfo().code == 0 && result.getData() != null) {
            if (((GetFinanceIncomeResponse) result.getData()).totalIncomes != null) {
                TokenManager.getAddress2("LRC");
                // Each entry with a non-empty totalAmount overwrites totalReward, so the last such
                // entry wins; each one is cached and redrawn.
                for (int m = 0; m < ((GetFinanceIncomeResponse) result.getData()).totalIncomes.size(); m++) {
                    if (TextChecks.isNotEmpty(((GetFinanceIncomeResponse) result.getData()).totalIncomes.get(m).totalAmount)) {
                        totalReward = SharedTokenManager.getShared(this).p(18, ((GetFinanceIncomeResponse) result.getData()).totalIncomes.get(m).totalAmount);
                        WalletPrefsStore.writeValue(this, "quanolio:WITHDRAW_MINING_REWARD", totalReward);
                        refreshViewState();
                    }
                }
            }
            if (((GetFinanceIncomeResponse) result.getData()).incomes != null) {

                // Page 0 replaces the rows and later pages append, so a refresh never duplicates
                // rows already shown.
                if (pageIndex == 0) {
                    incomes.clear();
                }

                for (int i = 0; i < ((GetFinanceIncomeResponse) result.getData()).incomes.size(); i++) {
                    ((GetFinanceIncomeResponse) result.getData()).incomes.get(i).amount = SharedTokenManager.getShared(this).p(18, ((GetFinanceIncomeResponse) result.getData()).incomes.get(i).amount);
                    incomes.add(((GetFinanceIncomeResponse) result.getData()).incomes.get(i));
                }
                adapter.notifyDataSetChanged();

                if (((GetFinanceIncomeResponse) result.getData()).incomes.size() >= 20) {
                    noMoreData = false;
                    binding.refreshLayout.e(true);
                }
            }
        }
        binding.refreshLayout.x();
        binding.refreshLayout.h();
    }

    public final void onIncomesFailed(Throwable throwable) {
        // Stepping back makes the next pull-up request the same page again; page 0 stays at 0, and
        // noMoreData is unchanged.
        if (pageIndex > 0) {
            pageIndex = pageIndex - 1;
        }
        binding.refreshLayout.x();
        binding.refreshLayout.h();
        Log.i("mining", "fail");
    }

    public final void onAuthResult(Boolean result) {
        // Sharing runs only when permission was granted; false does nothing.
        if (result) {
            ShareImageUtils.shareImageFromPath(this, BackendWalletRecord.getInstance(this).i(), "");
        }
    }

}
