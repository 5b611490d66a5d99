/*
 * Shows the signed-in account's referrals as a paged, pull-to-refresh list grouped under date
 * headers. loadPage asks the API for pageSize records at offset pageSize * pageIndex, and its
 * subscriber passes them to showRecords, which replaces the list on page 0 and appends on later
 * pages, then toggles the empty view and load-more. pageIndex and total are shared by refresh,
 * load-more and the callbacks. The total from the latest reply decides whether a later page may be
 * requested. pageIndex is set before each request and stepped back when a later page fails.
 */
package quanolio.defi.wallet.activity.setting;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.walletconnect.AccountUtils;
import com.walletconnect.ClickGuard;
import com.walletconnect.CompositeSubscription;
import com.walletconnect.DateUtils;
import com.walletconnect.DexApiClient;
import com.walletconnect.IoScheduler;
import com.walletconnect.OnLoadMoreListener;
import com.walletconnect.RefreshLayout;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.Subscriber2;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.setting.MyReferralsAdapter;
import quanolio.defi.wallet.databinding.ActivityReferralMyReferralsBinding;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.response.lightcone.user.refer.ReferDownsidesProfit;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

public class MyReferralsActivity extends BaseActivity {
    public ActivityReferralMyReferralsBinding binding;
    /**
     * Index of the page last requested; it is set when the request is sent, not when the reply
     * arrives.
     */
    public int pageIndex = 0;
    public int pageSize = 20;
    /**
     * Record count reported by the latest successful reply; while it is 0, every page after 0 is
     * refused by loadPage.
     */
    public long total = 0;

    /**
     * Collects the in-flight requests so onDestroy can cancel them all at once.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Backing list shared with the adapter; it mixes date header items and record items, so its
     * size is larger than the number of records.
     */
    public List<MyReferralsAdapter.ReferralItem> referrals;
    public MyReferralsAdapter adapter;
    /**
     * Day string of the last header added; it survives across pages, so records that continue the
     * same day on the next page get no second header.
     */
    public String lastDate;

    @Override
    public void initOther() {
        // pageIndex is still 0 here, so this loads the first page.
        loadPage(pageIndex);
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_referral_my_referrals);
    }

    @Override
    public void initView() {
        binding.titleView.setRightVisibility(View.GONE);
        binding.titleView.setOnBackClickListener(this::onBackClick);
    }

    @Override
    public void initData() {
        binding.referralsList.setLayoutManager(new LinearLayoutManager(this));
        referrals = new ArrayList<>();
        adapter = new MyReferralsAdapter(referrals);
        binding.referralsList.setAdapter(adapter);
        // Load-more stays off until showRecords has shown a non-empty first page.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout fa) {
                // Requests the page after the last requested one; loadPage itself refuses it when
                // its offset is at or past total.
                loadPage(pageIndex + 1);
            }
        });
    }

    private void onBackClick(View v) {
        // Drops a back tap that follows another too closely, so exit runs only once.
        if (ClickGuard.isRapidClick(1L)) {
            return;
        }
        exit();
    }

    /**
     * Resetting total to 0 means only page 0 can load until its reply sets a new total; clearing
     * no-more-data lets load-more work again after the end was reached.
     */
    private void onRefresh(RefreshLayout fa) {
        this.pageIndex = 0;
        this.total = 0;
        loadPage(0);
        binding.refreshLayout.setNoMoreData(false);
    }

    private void exit() {
        finish();
        // An enter animation of 0 means the screen underneath appears without one; only the
        // closing exit animation plays.
        overridePendingTransition(0, R.anim.activity_close_exit);
    }

    /**
     * @param pageIndex from 0
     */
    public void loadPage(int pageIndex) {
        Account account = AccountUtils.getAccount(this);
        // Without an account no request is made; the indicators stop and the list is emptied.
        if (account == null) {
            showLoading(false);
            showRecords(null, this.pageIndex);
            return;
        }
        long offset = 0;
        // A later page is skipped once its offset reaches total. With pageSize 20 and total 45,
        // page 2 asks for offset 40; page 3 would be 60 and stops here.
        if (pageIndex > 0) {
            offset = pageSize * pageIndex;
            if (offset >= total) {
                // already load all
                showLoading(true);
                return;
            }
        }
        // Stored before the call so the callbacks know which page the reply belongs to and can
        // roll it back.
        this.pageIndex = pageIndex;
        subscriptions.add(new DexApiClient().api.downsidesProfit(
                account.getApiKey(),
                account.getAccountId(),
                this.pageSize,
                offset
        ).subscribeOn(IoScheduler.getScheduler())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(new Subscriber2<BaseResponseV3<ReferDownsidesProfit>>() {
                    @Override
                    public void onNext(BaseResponseV3<ReferDownsidesProfit> response) {
                        showLoading(false);
                        // A reply that is not successful stops the indicators but leaves the
                        // current rows as they were.
                        if (response.getResultInfo().isSuccessful()) {
                            MyReferralsActivity.this.total = response.getData().totalNum;
                            // A total of 0 empties the list even when the reply was for a later
                            // page.
                            if (MyReferralsActivity.this.total == 0) {
                                showRecords(null, MyReferralsActivity.this.pageIndex);
                            } else {
                                showRecords(response.getData().records, MyReferralsActivity.this.pageIndex);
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
                        // A failed later page rolls pageIndex back, so the next load-more asks for
                        // the same page again: from page 1, a failed page 2 leaves pageIndex at 1
                        // and the next attempt requests page 2 once more. A failed page 0 shows
                        // the empty state instead.
                        if (MyReferralsActivity.this.pageIndex > 0) {
                            MyReferralsActivity.this.pageIndex--;
                        } else {
                            showRecords(null, MyReferralsActivity.this.pageIndex);
                        }
                        unsubscribe();
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests so no reply reaches the views after the screen is destroyed.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * A null records list clears everything whatever the page; otherwise page 0 or below replaces
     * the rows and any later page appends to them.
     */
    public void showRecords(List<ReferDownsidesProfit.ReferRecord> records, int pageIndex) {
        if (records == null) {
            //show NO_DATA
            referrals.clear();
        } else {
            if (pageIndex <= 0) {
                referrals.clear();
                // Resets the remembered day so a header left over from the previous list cannot
                // suppress the first header of the new one.
                lastDate = "";
            }
            for (ReferDownsidesProfit.ReferRecord one : records) {
                String date = DateUtils.formatMillisWithPattern(one.startAt, "yyyy-MM-dd");
                // A header is added only when the day changes: records from days A, A, B become
                // header A, A, A, header B, B.
                if (!date.equals(lastDate)) {
                    lastDate = date;
                    referrals.add(new MyReferralsAdapter.ReferralItem(date));
                }
                referrals.add(new MyReferralsAdapter.ReferralItem(one));
            }
        }
        if (referrals.size() == 0) {
            setEmptyVisible(true);
            binding.refreshLayout.setEnableLoadMore(false);
        } else {
            setEmptyVisible(false);
            // Only page 0 turns load-more on; later pages leave its state unchanged.
            if (pageIndex == 0) {
                binding.refreshLayout.setEnableLoadMore(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setEmptyVisible(boolean isEmpty) {
        // contentLayout is the empty-state view, so it is visible exactly when there is nothing to
        // list.
        if (isEmpty) {
            binding.contentLayout.setVisibility(View.VISIBLE);
        } else {
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stops both the refresh and the load-more animation; passing true also marks the list as
     * fully loaded and turns load-more off.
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
}
