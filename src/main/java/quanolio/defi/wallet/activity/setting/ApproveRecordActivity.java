/*
 * Lists the current wallet's activity records in an expandable list, grouped by month (yyyy/MM)
 * and loaded from the backend in pages of 20. loadData sends a request with the current offset.
 * onDataLoaded or onLoadError handles the reply on the scheduler from SchedulerProvider, and
 * appendGroups merges each page into groupTitles and groupedItems, which the adapter reads.
 * Pull-to-refresh resets the paging state so the next page replaces the list. Pull-up loads the
 * next page until a short or failed page sets endReached. Tapping a record opens an
 * ActivityDetailDialog, and group headers ignore taps.
 */
package quanolio.defi.wallet.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.BackendApiClient;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.GroupedActivityAdapter;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppResources;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.TextChecks;
import com.walletconnect.KeyboardLayoutMode;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.ActivityDetailDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityOperationRecordBinding;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityListAdapter;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

public class ApproveRecordActivity extends BaseActivity {

    public ActivityOperationRecordBinding binding;
    public GroupedActivityAdapter adapter;
    /**
     * groupTitles and groupedItems are parallel: entry i of one is the header of entry i of the
     * other, and appendGroups always adds or removes from both together.
     */
    public List<String> groupTitles;
    public List<List<GetActivitiesResponse.GetActivitiesResponseData>> groupedItems;
    /**
     * A value of 0 tells appendGroups to clear both lists before adding. Otherwise it holds the id
     * of the last record of the most recent non-empty page.
     */
    public long lastId = 0;
    public boolean endReached = false;
    public long cursor = 0;
    /**
     * Counts every record received, including those hidden by shouldShow, and is sent as the
     * paging offset.
     */
    public long offset = 0;

    @Override
    public void initOther() {
        groupTitles = new ArrayList<>();
        groupedItems = new ArrayList<>();
        // After this point the two lists are never reassigned. appendGroups changes these same
        // objects in place and then calls notifyDataSetChanged.
        adapter = new GroupedActivityAdapter(this, groupTitles, groupedItems);
        binding.recordList.setAdapter(adapter);
        binding.recordList.setGroupShowTop(true);
        binding.recordList.setGroupIndicator(null);
        binding.recordList.setGroupTopClick(false);

        binding.emptyText.setText(AppResources.getString(R.string.operation_record_empty));

        binding.recordList.setOnGroupClickListener(ApproveRecordActivity::onGroupClick);

        binding.recordList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (DoubleTapGuard.isFastClick(1L)) {
                    return false;
                }
                ActivityDetailDialog dialog = new ActivityDetailDialog(ApproveRecordActivity.this);
                dialog.c0(adapter.getChild(groupPosition, childPosition)).show();
                return false;
            }
        });

        // The first page is requested during setup with the overlay up; onDataLoaded and
        // onLoadError both hide it.
        showDefaultOverlay();
        loadData();
        binding.refreshLayout.S(this::onRefresh);
        binding.refreshLayout.R(new PullUpLoadListener() {
            @Override
            public void a(@NonNull LoadMoreRefreshLayout refreshLayout) {
                // Once endReached is set, pulling up sends no request and only ends the load-more
                // state on the layout.
                if (!endReached) {
                    loadData();
                } else {
                    getBinding(ApproveRecordActivity.this).refreshLayout.h();
                    getBinding(ApproveRecordActivity.this).refreshLayout.a(true);
                }
            }
        });
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_operation_record);
    }

    @Override
    public void initView() {
        binding.titleBar.e(this::onBackClicked);
    }

    @Override
    public void initData() {

    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("from", CurrentWalletState.getCurrentWalletAddress(getApplicationContext()));
        params.put("to", "");
        params.put("offset", offset);
        // This limit must match the size check in onDataLoaded, which treats any page shorter than
        // 20 as the last one.
        params.put("limit", 20);
        params.put("cost", false);
        params.put("subTypes", 0);
        BackendApiClient.sharedClient(this).a().d0()
                .M2(AccountUtils.getContractWalletApiKey(this), params)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> onDataLoaded(response), throwable -> onLoadError(throwable));
    }

    public final void onDataLoaded(final GetActivitiesResponse response) {
        hideOverlay();
        // A null response or a non-success result ends paging. The empty view is shown only when
        // nothing has loaded yet, so a failure on a later page keeps the records already on
        // screen.
        if (response == null || !ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            endReached = true;
            if (groupTitles.size() == 0) {
                binding.refreshLayout.e(false);
                binding.emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            appendGroups(response.data);
            // Example: pages of 20, 20 and 7 records give offsets 20, 40 and 47, and the third
            // page sets endReached. If the last page has exactly 20 records, one more request is
            // needed; it returns fewer than 20, possibly none, and ends paging.
            if (response.data.size() < 20) {
                endReached = true;
            }
        }
        binding.refreshLayout.x();
        binding.refreshLayout.h();
    }

    public final void onLoadError(final Throwable e) {
        hideOverlay();
        // endReached and offset are left unchanged here, so a later pull-up asks for the same page
        // again.
        if (groupTitles.size() == 0) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.emptyText.setText(AppResources.getString(R.string.operation_record_empty_check));
        }
        binding.refreshLayout.x();
        binding.refreshLayout.h();
    }

    /**
     * Lets the anonymous load-more listener reach binding.
     */
    public static ActivityOperationRecordBinding getBinding(ApproveRecordActivity activity) {
        return activity.binding;
    }

    public static GroupedActivityAdapter getAdapter(ApproveRecordActivity activity) {
        return activity.adapter;
    }

    public static boolean isEndReached(ApproveRecordActivity activity) {
        return activity.endReached;
    }

    public static void loadMore(ApproveRecordActivity activity) {
        activity.loadData();
    }

    public final void onRefresh(LoadMoreRefreshLayout refreshLayout) {
        // Setting lastId to 0 makes the next appendGroups clear the lists, so the old records stay
        // visible until the first new page arrives.
        endReached = false;
        lastId = 0;
        cursor = 0;
        offset = 0;
        binding.emptyLayout.setVisibility(View.GONE);
        // The overlay is shown only when nothing is on screen yet.
        if (groupTitles.size() == 0) {
            showDefaultOverlay();
        }
        loadData();
        binding.refreshLayout.e(true);
        binding.refreshLayout.a(false);
    }

    /**
     * The last group is taken off and reopened so that records of the same month split across two
     * pages end up under one header. For example, 3 records of month M at the end of page 1 plus 5
     * at the start of page 2 give one group of 8. Records rejected by ActivityListAdapter.shouldShow are skipped but still
     * counted in offset. A createdAt of 0 falls back to updateAt.
     */
    public final void appendGroups(List<GetActivitiesResponse.GetActivitiesResponseData> body) {
        if (lastId == 0) {
            groupTitles.clear();
            groupedItems.clear();
        }
        if (body.size() > 0) {
            // offset grows by the raw page size, before shouldShow filtering, so the next request
            // continues right after the last record the server returned.
            lastId = body.get(body.size() - 1).id;
            offset = offset + body.size();
        }
        String monthString = "";
        List<GetActivitiesResponse.GetActivitiesResponseData> items = new ArrayList<>();
        if (groupTitles.size() > 0) {
            monthString = groupTitles.get(groupTitles.size() - 1);
            items = groupedItems.get(groupedItems.size() - 1);
            groupTitles.remove(groupTitles.size() - 1);
            groupedItems.remove(groupedItems.size() - 1);
        }
        for (int i = 0; i < body.size(); i++) {
            GetActivitiesResponse.GetActivitiesResponseData item = body.get(i);
            if (!ActivityListAdapter.shouldShow(item)) {
                continue;
            }
            long v = (item.createdAt != 0) ? item.createdAt : item.updateAt;
            // Months are compared as formatted strings, and only consecutive records share a
            // group. A month that reappears after a different month gets a second group with the
            // same title.
            String month = DateFormatUtils.formatWithPattern(Long.valueOf(v), "yyyy/MM");
            if (!month.equals(monthString)) {
                // monthString is empty only before the first shown record when no group was
                // reopened, so an empty title is never added here.
                if (TextChecks.isNotEmpty(monthString)) {
                    groupTitles.add(monthString);
                    groupedItems.add(items);
                }
                monthString = month;
                items = new ArrayList<>();
            }
            items.add(item);
        }
        // A reopened group that received no new records is still put back here, because items
        // still holds its earlier records.
        if (items.size() > 0) {
            groupTitles.add(String.valueOf(monthString));
            groupedItems.add(items);
        }
        if (groupTitles.size() == 0) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        // All groups are expanded again after each change, so new headers show their records
        // without a tap.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            binding.recordList.expandGroup(i);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Returning true consumes the click, so tapping a header never collapses its group.
     */
    private static boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        KeyboardLayoutMode.b().c(1);
        super.onCreate(savedInstanceState);
        onPreInit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
