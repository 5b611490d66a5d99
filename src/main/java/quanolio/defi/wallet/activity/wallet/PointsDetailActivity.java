/*
 * Lists the wallet's point records in an expandable list grouped by month and loads them 20 at a
 * time. loadRecords sends the current offset, and onRecordsLoaded passes the page to addRecords,
 * which merges it into dateKeys and recordsByDate, the two parallel lists the adapter was built
 * on, and then expands every group. Pull-to-refresh resets offset to zero so the next page
 * replaces the lists, while pull-up loads the next page until endReached is set.
 */
package quanolio.defi.wallet.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.BackendApiClient;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppResources;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.TextChecks;
import com.walletconnect.PointHistoryAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityPointsDetailBinding;
import quanolio.defi.walletsdk.model.response.guardian.GetPointRecordsResponse;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

public class PointsDetailActivity extends BaseActivity {
    public ActivityPointsDetailBinding binding;
    public PointHistoryAdapter adapter;
    /**
     * dateKeys and recordsByDate line up by index: entry i of each is one month's label and that
     * month's records. The adapter holds these same instances, so they are cleared and changed in
     * place and never reassigned.
     */
    public List<String> dateKeys;
    public List<List<GetPointRecordsResponse.PointRecord>> recordsByDate;
    /**
     * Set when a page has fewer than 20 records or the reply is not a success; pull-up then stops
     * loading, and pull-to-refresh clears it.
     */
    public boolean endReached = false;
    /**
     * Zero requests the first page; after each non-empty page it becomes the id of that page's
     * last record and is sent as the offset parameter.
     */
    public long offset = 0;


    private void onBackClick(View v) {
        finish();
    }

    private void loadRecords() {
        LinkedHashMap<String, String> param = new LinkedHashMap<>();
        param.put("limit", "20");
        param.put("offset", String.valueOf(this.offset));
        param.put("wallet", CurrentWalletState.getCurrentWalletAddress(getApplicationContext()));
        // headerView stays visible while a request is in flight; both handlers hide it.
        this.binding.headerView.setVisibility(View.VISIBLE);
        BackendApiClient.sharedClient(this).a().a0(param)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler()).E(response -> {
            onRecordsLoaded(response);
        }, exception -> {
            onRecordsError(exception);
        });
    }

    public final void onRecordsLoaded(GetPointRecordsResponse response) {
        this.binding.headerView.setVisibility(View.GONE);
        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            this.addRecords(response.data);
            // A short page marks the end: 20 records keep paging open, 19 close it.
            if (response.data.size() < 20) {
                this.endReached = true;
            }
        } else {
            this.endReached = true;
            // The empty message appears only when nothing has loaded yet; a failure after earlier
            // pages leaves the list as it is.
            if (this.dateKeys.size() == 0) {
                this.binding.refreshLayout.e(false);
                this.binding.emptyLabel.setText(AppResources.getString(R.string.no_point_records));
                this.binding.contentLayout.setVisibility(View.VISIBLE);
            }
        }
        this.binding.refreshLayout.x();
        this.binding.refreshLayout.h();
    }

    private void onRecordsError(Throwable exception) {
        this.binding.headerView.setVisibility(View.GONE);
        // With records already listed the error changes nothing visible; only an empty list shows
        // the no-connection text.
        if (this.dateKeys.size() == 0) {
            this.binding.refreshLayout.e(false);
            this.binding.emptyLabel.setText(AppResources.getString(R.string.text_no_connection));
            this.binding.contentLayout.setVisibility(View.VISIBLE);
        }
        this.binding.refreshLayout.x();
        this.binding.refreshLayout.h();
    }

    private void addRecords(List<GetPointRecordsResponse.PointRecord> records) {
        // An offset of 0 marks a first or refreshed load, so the old groups are dropped before
        // merging.
        if (this.offset == 0) {
            this.dateKeys.clear();
            this.recordsByDate.clear();
        }
        if (records.size() > 0) {
            this.offset = records.get(records.size() - 1).id;
        }
        List<GetPointRecordsResponse.PointRecord> dateRecords = new ArrayList<>();
        String dateKey = "";
        // The last group is taken off and reopened, so records of one month split across two pages
        // end up in one group. If the last group M holds 3 records and the new page brings 2 more
        // of M and then 1 of N, M grows to 5 and N is added after it.
        if (this.dateKeys.size() > 0) {
            dateKey = this.dateKeys.get(this.dateKeys.size() - 1);
            dateRecords = this.recordsByDate.get(this.recordsByDate.size() - 1);
            this.dateKeys.remove(this.dateKeys.size() - 1);
            this.recordsByDate.remove(this.recordsByDate.size() - 1);
        }
        for (int i = 0; i < records.size(); ++i) {
            GetPointRecordsResponse.PointRecord record = records.get(i);
            long timestamp = record.createdAt;
            // A zero createdAt falls back to updatedAt for grouping.
            if (timestamp == 0) {
                timestamp = record.updatedAt;
            }
            String currDateKey = DateFormatUtils.formatWithPattern(Long.valueOf(timestamp), "yyyy/MM");
            if (!currDateKey.equals(dateKey)) {
                if (TextChecks.isNotEmpty(dateKey)) {
                    this.dateKeys.add(dateKey);
                    this.recordsByDate.add(dateRecords);
                }
                dateRecords = new ArrayList<>();
                dateKey = currDateKey;
            }
            dateRecords.add(record);
        }
        // The open group is put back here; for an empty page this restores the group taken off
        // above unchanged.
        if (dateRecords.size() > 0) {
            this.dateKeys.add(String.valueOf(dateKey));
            this.recordsByDate.add(dateRecords);
        }
        if (this.dateKeys.size() == 0) {
            this.binding.emptyLabel.setText(AppResources.getString(R.string.no_point_records));
            this.binding.contentLayout.setVisibility(View.VISIBLE);
        } else {
            this.binding.contentLayout.setVisibility(View.GONE);
        }
        this.adapter.notifyDataSetChanged();
        // Every group is expanded after each change; onGroupClick returning true keeps taps from
        // collapsing them.
        for (int i = 0; i < this.adapter.getGroupCount(); i++) {
            this.binding.listView.expandGroup(i);
        }
    }

    @Override
    public void initOther() {
        this.dateKeys = new ArrayList<>();
        this.recordsByDate = new ArrayList<>();
        this.adapter = new PointHistoryAdapter(this, this.dateKeys, this.recordsByDate);
        this.binding.listView.setAdapter(this.adapter);
        this.binding.listView.setGroupShowTop(true);
        this.binding.listView.setGroupIndicator(null);
        this.binding.listView.setGroupTopClick(false);
        this.binding.listView.setOnGroupClickListener((parent, v, groupPosition, id) -> onGroupClick(parent, v, groupPosition, id));

        loadRecords();
        binding.refreshLayout.S(refreshLayout -> {
            onRefresh(refreshLayout);
        });
        binding.refreshLayout.R(new PullUpLoadListener() {
            @Override
            public void a(@NonNull LoadMoreRefreshLayout refreshLayout) {
                if (!endReached) {
                    loadRecords();
                } else {
                    binding.refreshLayout.h();
                    binding.refreshLayout.a(true);
                }
            }
        });
    }

    private void onRefresh(LoadMoreRefreshLayout refreshLayout) {
        // Resetting offset to 0 makes addRecords clear the old groups when the reply arrives;
        // until then the list keeps showing them.
        this.endReached = false;
        this.offset = 0;
        this.binding.contentLayout.setVisibility(View.GONE);
        this.loadRecords();
        this.binding.refreshLayout.a(false);
        this.binding.refreshLayout.e(true);
    }

    private static boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks the click as handled, so ExpandableListView does not expand or
        // collapse the group.
        return true;
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_points_detail);
    }

    @Override
    public void initView() {
        binding.titleView.setOnBackClickListener(view -> onBackClick(view));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.onPreInit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
