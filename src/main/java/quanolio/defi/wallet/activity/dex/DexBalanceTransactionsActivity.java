/*
 * Shows the current account's bill history for one token, fetched in pages of 20 and grouped by
 * month in an expandable list. bindLayout resolves tokenId from the "symbol" extra and loads the
 * account, finishing the screen if either fails. initOther requests the first page, and initData
 * wires the adapter and the refresh and load-more gestures. loadTransactions keeps a timestamp
 * cursor, received and total counts and a round number, and hands each page to appendTransactions.
 * That method drops zero ETH deposits and merges the rest, in place, into monthKeys and
 * monthGroups, the lists the adapter reads. Tapping a bill opens a detail dialog.
 */
package quanolio.defi.wallet.activity.dex;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.Subscription2;
import com.walletconnect.RefreshLayout;
import com.walletconnect.IoScheduler;
import com.walletconnect.DateUtils;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityHistoryManager;
import com.walletconnect.ResourceUtils;
import com.walletconnect.OnLoadMoreListener;
import com.walletconnect.StringUtils2;
import com.walletconnect.AddressValidationApi;
import com.walletconnect.OnRefreshListener;
import com.walletconnect.TokenManager;
import com.walletconnect.AndroidSchedulers;
import com.walletconnect.ClickUtils;
import quanolio.defi.wallet.model.MixRecord;
import com.walletconnect.TransactionDetailDialog;
import com.walletconnect.Subscriber2;
import com.walletconnect.BillsExpandableAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityDexTokenTransactionsBinding;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserBillsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserBillsResponse.Transaction;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

public class DexBalanceTransactionsActivity extends BaseActivity {
    public ActivityDexTokenTransactionsBinding binding;
    /**
     * Id of the token whose bills are fetched, taken from TokenManager in bindLayout.
     */
    public int tokenId;
    /**
     * Paging cursor sent with each request: 0 after a refresh, then the timestamp of the last bill
     * of the latest non-empty page.
     */
    public long lastTimestamp;
    /**
     * Server totalNum from the latest non-empty page, or loadedCount after an empty page, which
     * stops further load-more.
     */
    public long totalCount;
    public long loadedCount;
    public Account account;
    /**
     * 0 after a refresh and raised by load-more. It is passed to appendTransactions, where 0
     * replaces the lists instead of appending, and it chooses the empty-view text.
     */
    public int queryRound = 0;

    /**
     * Puts the symbol into the router extras that bindLayout reads back.
     */
    public static void startWithSymbol(BaseActivity activity, String symbol) {
        activity.getRouter().putExtra("symbol", symbol);
        activity.getRouter().openActivity(DexBalanceTransactionsActivity.class);
    }

    @Override
    public void initOther() {
        // The first page request is a refresh, so it resets the cursor and counters.
        loadTransactions(0);
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dex_token_transactions);
        String symbol = getIntent().getStringExtra("symbol");
        // An unknown symbol closes the screen, leaving tokenId at 0.
        Token token = TokenManager.getInstance(this).getTokenBySymbol(symbol);
        if (token != null) {
            tokenId = token.getId();
        } else {
            finishWithAnimation();
            return;
        }
        account = AccountUtils.getAccount(this);
        if (!AccountUtils.isValid(account)) {
            finishWithAnimation();
            return;
        }
    }

    @Override
    public void initView() {
        binding.titleView.setOnBackClickListener(v -> onBackClick(v));
        binding.titleView.setRightVisibility(View.GONE);
    }

    /**
     * Stops the indicators without marking the list complete.
     */
    public void endRefresh() {
        endRefresh(false);
    }

    /**
     * Stops both the refresh and the load-more indicators; noMoreData true marks the list as fully
     * loaded.
     */
    public void endRefresh(boolean noMoreData) {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.setNoMoreData(noMoreData);
    }

    public void loadTransactions(int type) {
        // 0 refresh, 1 loadmore
        if (account == null) {
            return;
        }
        // A refresh restarts paging from cursor 0 and round 0 with both counts cleared.
        if(type == 0) {
            lastTimestamp = 0;
            queryRound = 0;
            loadedCount = 0;
            totalCount = 0;
        } else {
            // Stops once the bills received reach the server total. Right after a refresh with no
            // response yet, 0 >= 0 ends load-more immediately.
            if (loadedCount >= totalCount) {
                endRefresh(true);
                return;
            }
            // The round advances only when no request is pending, so a load-more that replaces a
            // pending request keeps the round number.
            if(subscription == null) {
                ++queryRound;
            }
        }
        // Any pending request is cancelled so that only one response updates the lists and
        // counters.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }

        AddressValidationApi addressValidationApi = new AddressValidationApi();
        // Request arguments are the API key, the account id, tokenId, the cursor and a page size
        // of 20, followed by 0 and -1.
        subscription = addressValidationApi
                .getUserBills(account.getApiKey(),
                        account.getAccountId(),
                        tokenId,
                        lastTimestamp,
                        20,
                        0,
                        -1
                )
                .I(IoScheduler.getScheduler())
                .v(AndroidSchedulers.mainThread())
                .G(new Subscriber2<BaseResponseV3<GetUserBillsResponse>>() {
                    @Override
                    public void onCompleted() {
                        endRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure shows the empty view. The error text is set only on round 0,
                        // so a failed load-more keeps the previous text.
                        binding.layoutEmpty.emptyView.setVisibility(View.VISIBLE);
                        if (queryRound == 0) {
                            binding.layoutEmpty.emptyText
                                    .setText(ResourceUtils.getString(2131887737));
                        }
                        endRefresh();
                        // Clearing subscription lets the next load-more advance the round.
                        unsubscribe();
                        subscription = null;
                    }

                    @Override
                    public void onNext(BaseResponseV3<GetUserBillsResponse> getUserBillsResponse) {
                        // An empty page leaves subscription set, and the bills counted so far
                        // become the total, so the next load-more ends without a request. The
                        // empty view shows on the first round or while no row is kept, so loaded
                        // rows stay in view.
                        if (getUserBillsResponse.getData().transactions == null
                                || getUserBillsResponse.getData().transactions.size() == 0) {
                            binding.layoutEmpty.emptyText
                                    .setText(ResourceUtils.getString(2131887777));
                            binding.layoutEmpty.emptyView.setVisibility(queryRound == 0 || transactions.isEmpty() ? View.VISIBLE : View.GONE);
                            totalCount = loadedCount;
                        } else {
                            // A non-empty page hides the empty view and takes the server total.
                            binding.layoutEmpty.emptyView.setVisibility(View.GONE);
                            totalCount = getUserBillsResponse.getData().totalNum;
                            // The cursor and the count are taken before appendTransactions removes
                            // filtered rows, so they always come from the raw bills of the page.
                            lastTimestamp = getUserBillsResponse.getData().transactions
                            .get(getUserBillsResponse.getData().transactions.size()-1).timestamp;
                            // Counts every bill the server sent, kept or dropped, as totalNum does.
                            // With totalNum 20 and one zero ETH deposit dropped from 20 bills,
                            // loadedCount is 20, so load-more ends.
                            loadedCount += getUserBillsResponse.getData().transactions.size();
                            // appendTransactions merges the page and refreshes the adapter before
                            // the indicators stop.
                            appendTransactions(getUserBillsResponse.getData().transactions, queryRound);
                            endRefresh();
                            unsubscribe();
                            subscription = null;
                        }
                    }
                });
    }


    private void onBackClick(View view) {
        // Fast repeated taps on back are ignored.
        if (ClickUtils.isFastClick(1L)) {
            return;
        }
        finishWithAnimation();
    }

    /**
     * finish runs first, then the exit animation resource is applied to it.
     */
    private void finishWithAnimation() {
        finish();
        overridePendingTransition(0, 2130772067);
    }


    @Override
    public void initData() {
        // The adapter holds these three lists, so appendTransactions must change them in place
        // rather than replace them. The adapter must also exist before the first response reaches
        // appendTransactions.
        adapter = new BillsExpandableAdapter(this, monthKeys, monthGroups);
        binding.listView.setAdapter(adapter);
        // Group headers stay pinned on top, and no expand indicator is drawn.
        binding.listView.setGroupShowTop(true);
        binding.listView.setGroupIndicator(null);
        // A blank footer 100 pixels high leaves space below the last bill.
        View v = new View(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = 100;
        v.setLayoutParams(params);
        v.requestLayout();
        binding.listView.addFooterView(v);
        // onGroupClick returns true and so consumes the tap; groups expanded in appendTransactions
        // therefore cannot be collapsed by tapping.
        binding.listView.setOnGroupClickListener((a, b, c, d) -> onGroupClick(a, b, c, d));
        binding.refreshLayout.setHeadWrite(this);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from the first page.
                binding.refreshLayout.setRefreshing(true);
                loadTransactions(0);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the page after the cursor, or ends at once when the counts
                // show that all bills have been received.
                loadTransactions(1);
            }
        });
        binding.listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition,
                                        long id) {
                Log.i("click", "子条目点击");
                // A fast repeat tap returns false, leaving the click unhandled.
                if (ClickUtils.isFastClick(1L)) {
                    return false;
                }
                // The tapped bill is converted to an activity record and shown in a detail dialog.
                new TransactionDetailDialog(asBaseActivity(), new MixRecord(ActivityHistoryManager.billToActivity(asBaseActivity(),
                                adapter.getChild(groupPosition, childPosition))))
                        .show();
                return true;
            }
        });
    }

    public static boolean onGroupClick(ExpandableListView a, View b, int c, long d) {
        return true;
    }

    /**
     * The in-flight request, or null; load-more reads it to decide whether to advance queryRound.
     */
    public Subscription2 subscription;
    /**
     * Every kept bill in arrival order; onNext checks it so the empty view stays hidden while rows
     * are loaded.
     */
    public List<Transaction> transactions = new ArrayList<>();
    /**
     * Month keys in "yyyy/MM" form, index-aligned with monthGroups, where each entry holds that
     * month's bills.
     */
    public List<String> monthKeys = new ArrayList<>();
    public List<List<Transaction>> monthGroups = new ArrayList<>();
    public BillsExpandableAdapter adapter;

    /**
     * Filters the page, then merges it into the month groups. Type 0 clears all lists first; any
     * other value appends.
     */
    public void appendTransactions(List<Transaction> toAppendTransactions, int type) {
        for (Iterator<Transaction> it = toAppendTransactions.iterator(); it.hasNext();) {
            Transaction value = it.next();
            // Zero ETH deposits are dropped by case-insensitive text comparison, so only the
            // string "0" matches and a form like "0.0" is kept. The removal edits the caller's
            // list, which is the response's own list.
            if (value.billType.compareToIgnoreCase("DEPOSIT")==0 &&
                    value.token.compareToIgnoreCase("ETH")==0 &&
                    value.amount.compareToIgnoreCase("0")==0) {
                it.remove();
            }
        }
        if(type == 0) {
            transactions.clear();
            transactions.addAll(toAppendTransactions);
            monthKeys.clear();
            monthGroups.clear();
        } else {
            transactions.addAll(toAppendTransactions);
        }
        List<Transaction> curGroup = new ArrayList<>();
        String curMonth = "";
        // The last group is reopened so that a page continuing the same month extends it rather
        // than adding a second header. For example, if the last group is month A and the page
        // holds bills of A and then B, group A grows and one group B is added.
        if(monthKeys.size() > 0) {
            curMonth = monthKeys.get(monthKeys.size() - 1);
            curGroup = monthGroups.get(monthGroups.size() - 1);
            monthKeys.remove(monthKeys.size() - 1);
            monthGroups.remove(monthGroups.size() - 1);
        }
        for (int i = 0; i < toAppendTransactions.size(); i++) {
            String newMonth = DateUtils.formatMillisWithPattern(toAppendTransactions.get(i).timestamp,
                    "yyyy/MM");
            // A month change closes the current group. The empty check skips the initial "" month
            // when no group was reopened.
            if (!newMonth.equals(curMonth)) {
                if (StringUtils2.isNotEmpty(curMonth)) {
                    monthKeys.add(curMonth);
                    monthGroups.add(curGroup);
                }
                curMonth = newMonth;
                curGroup = new ArrayList<>();
            }
            curGroup.add(toAppendTransactions.get(i));
        }
        // The final open group is added back. It is empty only when the lists were empty and the
        // page kept no bill.
        if (curGroup.size() > 0 ) {
            monthKeys.add(curMonth);
            monthGroups.add(curGroup);
        }

        // When there are no groups at all, the empty view shows and the refresh indicator stops.
        if (monthKeys.size() == 0) {
            binding.layoutEmpty.emptyView.setVisibility(View.VISIBLE);
            binding.refreshLayout.setRefreshing(false);
        } else {
            binding.layoutEmpty.emptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        // Every group is expanded after each merge.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            binding.listView.expandGroup(i);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
}
