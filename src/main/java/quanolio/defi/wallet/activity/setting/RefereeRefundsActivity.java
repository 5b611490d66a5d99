/*
 * Shows the account's own referral refunds as a paged, pull-to-refresh list of date and amount
 * rows. loadPage requests pageSize records at offset pageSize * pageIndex from selfRefer and
 * passes the reply to showRefunds, which replaces the rows on page 0 and appends them otherwise.
 * Each record becomes a RefundItem that formats its day and converts its raw LRC amount with the
 * token's decimals. The total from the latest reply decides whether later pages may be requested.
 * pageIndex is set before each request and stepped back when a later page fails.
 */
package quanolio.defi.wallet.activity.setting;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.AccountUtils;
import com.walletconnect.ClickGuard;
import com.walletconnect.CompositeSubscription;
import com.walletconnect.DateUtils;
import com.walletconnect.DecimalUtils;
import com.walletconnect.DexApiClient;
import com.walletconnect.IoScheduler;
import com.walletconnect.OnLoadMoreListener;
import com.walletconnect.RefreshLayout;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.StringUtils2;
import com.walletconnect.Subscriber2;
import com.walletconnect.TokenManager;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityRefereeRefundsBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.response.lightcone.user.refer.ReferSelfProfit;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

public class RefereeRefundsActivity extends BaseActivity {
    public ActivityRefereeRefundsBinding binding;
    /**
     * Page last requested; refresh, load-more and failed replies all change it.
     */
    public int pageIndex = 0;
    public int pageSize = 20;
    /**
     * totalNum from the newest successful reply; while it is 0, only page 0 can be requested.
     */
    public long total = 0;

    /**
     * Holds the in-flight requests so onDestroy can cancel them.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Rows for the adapter, one per record, with no header rows in between.
     */
    public List<RefundItem> referrals;
    public BaseQuickAdapter<RefundItem, BaseViewHolder> adapter;
    public String lastDate;

    @Override
    public void initOther() {
        loadPage(pageIndex);
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_referee_refunds);
    }

    @Override
    public void initView() {
        binding.titleView.setRightVisibility(View.GONE);
        binding.titleView.setOnBackClickListener(this::onBackClick);
    }

    @Override
    public void initData() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        referrals = new ArrayList<>();

        // Each row is filled from the strings RefundItem computed up front, so no formatting
        // happens while binding.
        adapter = new BaseQuickAdapter<RefundItem, BaseViewHolder>(R.layout.adapter_referee_refunds_item, referrals) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, RefundItem item) {
                helper.setText(R.id.tvDate, item.date);
                helper.setText(R.id.tvLRCAmount, item.amount);
            }

        };

        binding.recyclerView.setAdapter(adapter);
        // Load-more starts disabled; showRefunds turns it on after a non-empty first page.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout fa) {
                // Requests the next page; loadPage refuses it when its offset is at or past total.
                loadPage(pageIndex + 1);
            }
        });
    }

    private void onBackClick(View v) {
        // A tap that follows another too quickly is ignored, so exit runs only once.
        if (ClickGuard.isRapidClick(1L)) {
            return;
        }
        exit();
    }

    private void onRefresh(RefreshLayout fa) {
        // Resetting total to 0 means only page 0 can load until its reply sets a new total;
        // clearing no-more-data lets load-more work again.
        this.pageIndex = 0;
        this.total = 0;
        loadPage(0);
        binding.refreshLayout.setNoMoreData(false);
    }

    private void exit() {
        finish();
        overridePendingTransition(0, R.anim.activity_close_exit);
    }

    /**
     * @param pageIndex from 0
     */
    public void loadPage(int pageIndex) {
        Account account = AccountUtils.getAccount(this);
        // Without an account no request is sent; the indicators stop and the empty state shows.
        if (account == null) {
            showLoading(false);
            showRefunds(null, this.pageIndex);
            return;
        }
        long offset = 0;
        // For a later page the offset is checked against total: with pageSize 20 and total 30,
        // page 1 (offset 20) is requested but page 2 (offset 40) stops here and marks the list as
        // fully loaded.
        if (pageIndex > 0) {
            offset = pageSize * pageIndex;
            if (offset >= total) {
                // already load all
                showLoading(true);
                return;
            }
        }
        // Set before the call so the callbacks know which page the reply is for and can roll it
        // back.
        this.pageIndex = pageIndex;
        subscriptions.add(new DexApiClient().api.selfRefer(
                account.getApiKey(),
                account.getAccountId(),
                this.pageSize,
                offset
        ).subscribeOn(IoScheduler.getScheduler())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(new Subscriber2<BaseResponseV3<ReferSelfProfit>>() {
                    @Override
                    public void onNext(BaseResponseV3<ReferSelfProfit> response) {
                        showLoading(false);
                        // An unsuccessful reply only stops the indicators; the rows stay as they
                        // were.
                        if (response.getResultInfo().isSuccessful()) {
                            RefereeRefundsActivity.this.total = response.getData().totalNum;
                            // A total of 0 empties the list even when the reply was for a later
                            // page.
                            if (RefereeRefundsActivity.this.total == 0) {
                                showRefunds(null, RefereeRefundsActivity.this.pageIndex);
                            } else {
                                showRefunds(response.getData().records, RefereeRefundsActivity.this.pageIndex);
                            }
                        }
                        unsubscribe();
                    }


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showLoading(false);
                        // A failed later page steps pageIndex back so the next load-more retries
                        // it: from page 1, a failed page 2 leaves pageIndex at 1. A failed page 0
                        // shows the empty state.
                        if (RefereeRefundsActivity.this.pageIndex > 0) {
                            RefereeRefundsActivity.this.pageIndex--;
                        } else {
                            showRefunds(null, RefereeRefundsActivity.this.pageIndex);
                        }
                        unsubscribe();
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests so no reply updates the views after the screen is destroyed.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    public void showRefunds(List<ReferSelfProfit.ReferRecord> records, int pageIndex) {
        // null empties the list on any page.
        if (records == null) {
            //show NO_DATA
            referrals.clear();
        } else {
            // Page 0 or below replaces the rows; any later page appends to them.
            if (pageIndex <= 0) {
                referrals.clear();
                lastDate = "";
            }
            for (ReferSelfProfit.ReferRecord one : records) {
                referrals.add(new RefundItem(one));
            }
        }
        if (referrals.size() == 0) {
            setEmptyVisible(true);
            // relativeLayout becomes INVISIBLE rather than GONE when empty, so it keeps its space
            // in the layout while linearLayout shows the empty state.
            binding.relativeLayout.setVisibility(View.INVISIBLE);
            binding.refreshLayout.setEnableLoadMore(false);
        } else {
            setEmptyVisible(false);
            binding.relativeLayout.setVisibility(View.VISIBLE);
            // Only page 0 turns load-more on; later pages leave its state unchanged.
            if (pageIndex == 0) {
                binding.refreshLayout.setEnableLoadMore(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setEmptyVisible(boolean isEmpty) {
        // linearLayout is the empty-state view, so it is visible exactly when there are no rows.
        if (isEmpty) {
            binding.linearLayout.setVisibility(View.VISIBLE);
        } else {
            binding.linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the refresh and load-more animations; passing true also marks the end of the data and
     * turns load-more off.
     */
    public void showLoading(boolean isLoad) {
        hideOverlay();
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        if (isLoad) {
            binding.refreshLayout.setNoMoreData(true);
            binding.refreshLayout.setEnableLoadMore(false);
        }
    }


    /**
     * Display strings for one row, computed once from a record when the row is created.
     */
    public static class RefundItem {
        public String date;
        public String amount;

        public RefundItem(ReferSelfProfit.ReferRecord one) {
            this.date = DateUtils.formatMillisWithPattern(one.startAt, "yyyy-MM-dd");
            // The amount uses the LRC token looked up by symbol: lrcAmount is converted with the
            // token's decimals, formatted by formatDownFixed to the token's precision, and the
            // symbol is appended after a space. If the token is not found or lrcAmount is empty,
            // amount stays null and the row's amount text is set from that null.
            Token token = TokenManager.getInstance(APP.getInstance()).getTokenBySymbol("LRC");
            if (token != null && StringUtils2.isNotEmpty(one.lrcAmount)) {
                this.amount = DecimalUtils.formatDownFixed(TokenManager.getInstance(APP.getInstance()).weiToPlainStringByDecimals(token.getDecimals(), one.lrcAmount), token.getPrecision()) + " " + token.getSymbol();
            }
        }
    }
}
