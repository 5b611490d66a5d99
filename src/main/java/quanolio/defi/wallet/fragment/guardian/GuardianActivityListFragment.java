/*
 * Shows the activity history for the address passed in the arguments as month groups in an
 * always-expanded list, with pull-to-refresh and pull-up paging. The shared
 * SharedActivityHistoryManager is obtained in initView, given the address in initData and given an
 * empty string in onDestroyView, so initView must run before initData. loadActivities asks the
 * manager for a page and flags whether pageIndex is 0. Its callback reads the manager's k() list
 * into bindActivities, which rebuilds or extends groupTitles and groupChildren, the lists the
 * adapter shares.
 */
package quanolio.defi.wallet.fragment.guardian;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.BackendApiClient;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.GroupedActivityAdapter;
import com.walletconnect.SharedActivityHistoryManager;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.TextChecks;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.PageLoadCallback;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.ActivityDetailDialog;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityGuardianDetailActivityListBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import com.walletconnect.ActivityListAdapter;
import com.walletconnect.DateFormatUtils;

public class GuardianActivityListFragment extends BaseFragment {
    public ActivityGuardianDetailActivityListBinding binding;
    public GroupedActivityAdapter adapter;
    public List<String> groupTitles;
    public List<List<GetActivitiesResponse.GetActivitiesResponseData>> groupChildren;
    public String address;
    public SmartLrcRefreshLayout refreshLayout;
    public BackendApiClient dataManager;
    public SharedActivityHistoryManager presenter;
    /**
     * 0 marks the first page; pull-up raises it and onLoadingShown resets it.
     */
    public int pageIndex = 0;
    /**
     * Records the createdAt of the last raw item of the latest page, even when shouldShow filtered
     * that item out.
     */
    public long lastCreatedAt = 0;
    /**
     * Set from the callback's result; while true, pull-up stops loading.
     */
    public boolean noMoreData = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.activity_guardian_detail_activity_list,
                container,
                false);
        rootView = binding.getRoot();
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // address is assigned only when the key is present; otherwise it keeps its previous value,
        // which starts as null.
        if (getArguments() != null) {
            if (getArguments().containsKey("address")) {
                address = getArguments().getString("address");
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter is nulled, so a re-created view needs initView to run again before initData
        // uses it.
        presenter.D("");
        presenter = null;
    }

    @Override
    public void initView() {
        dataManager = BackendApiClient.sharedClient(getContext());
        presenter = SharedActivityHistoryManager.getShared(getActivity());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        groupTitles = new ArrayList<>();
        groupChildren = new ArrayList<>();

        // The adapter holds the same two lists that bindActivities mutates, so
        // notifyDataSetChanged is enough to refresh the view.
        adapter = new GroupedActivityAdapter(getActivity(), groupTitles, groupChildren);
        adapter.d(R.color.gray);
        binding.list.setAdapter(adapter);

        binding.list.setGroupShowTop(true);
        binding.list.setGroupIndicator(null);
        binding.list.setGroupTopClick(false);
        binding.list.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            // consume group clicks so the groups stay expanded
            return true;
        });
        presenter.D(address);

        loadActivities();
        binding.list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // A fast repeat tap is ignored; the handler returns false in both cases.
                if (DoubleTapGuard.isFastClick(1L)){
                    return false;
                }
                // The host activity must be a BaseActivity, or the cast throws.
                new ActivityDetailDialog((BaseActivity) getActivity()).c0(adapter.getChild(groupPosition, childPosition)).show();
                return false;
            }
        });
        refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshLayout) {
                onLoadingShown();
            }
        });
        refreshLayout.R(new PullUpLoadListener() {
            @Override
            public void a(@NonNull LoadMoreRefreshLayout refreshLayout) {
                // When noMoreData is set, the layout's h() and a(true) are called and no request
                // is made.
                if (!noMoreData) {
                    pageIndex++;
                    GuardianActivityListFragment.this.loadActivities();
                } else {
                    refreshLayout.h();
                    refreshLayout.a(true);
                }
            }
        });
        onLoadingShown();
    }

    @Override
    public void onLoadingShown() {
        // Restarting from page 0 also clears lastCreatedAt and passes 0 to the presenter's z()
        // before loading.
        this.lastCreatedAt = 0;
        this.pageIndex = 0;
        this.presenter.z(0L);
        this.loadActivities();
        this.refreshLayout.a(false);
    }

    private void loadActivities() {
        // true is passed only for the first page, which also makes bindActivities clear the old
        // groups.
        presenter.h(this.pageIndex == 0, new PageLoadCallback() {

            @Override
            public void onSuccess() {
                hideLoadingView();
            }

            @Override
            public void onCompleted() {
                hideLoadingView();
            }

            @Override
            public void onError(Throwable ex) {
                hideLoadingView();
                // An error shows the empty view only when nothing was bound before, so earlier
                // pages stay visible.
                if (groupTitles.size() == 0) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
                refreshLayout.h();
                refreshLayout.x();
            }

            @Override
            public void a(boolean result) {
                hideLoadingView();
                noMoreData = result;
                refreshLayout.h();
                refreshLayout.x();
                // The empty view appears only when both the fetched list and the existing groups
                // are empty; otherwise the list is bound.
                if (presenter.k().size() == 0 && groupTitles.size() == 0) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    bindActivities(presenter.k());
                }
            }
        });
    }

    private void bindActivities(List<GetActivitiesResponse.GetActivitiesResponseData> activities) {

        // On page 0 the groups are cleared, so the pop below finds nothing and grouping starts
        // fresh.
        if (this.pageIndex == 0) {
            groupTitles.clear();
            groupChildren.clear();
        }
        String suffixDate = "";
        List<GetActivitiesResponse.GetActivitiesResponseData> activitiesNext = new ArrayList<>();

        // continue filling the last month group from the previous page
        if (groupTitles.size() > 0) {
            // If the last group held 3 items of month A and the new page opens with 2 more of
            // month A, they merge into one group of 5.
            suffixDate = groupTitles.get(groupTitles.size() - 1);
            activitiesNext = groupChildren.get(groupChildren.size() - 1);
            groupTitles.remove(groupTitles.size() - 1);
            groupChildren.remove(groupChildren.size() - 1);
        }
        if (activities != null && activities.size() > 0) {
            lastCreatedAt = activities.get(activities.size() - 1).createdAt;
        }
        for (int i = 0; i < activities.size(); i++) {
            GetActivitiesResponse.GetActivitiesResponseData item = activities.get(i);
            // Items rejected by ActivityListAdapter.shouldShow are left out of every group.
            if (ActivityListAdapter.shouldShow(item)) {
                long timestamp = item.createdAt;
                if (timestamp == 0) {
                    // An item with a createdAt of 0 is grouped by its updateAt instead.
                    timestamp = item.updateAt;
                }
                String date = DateFormatUtils.formatWithPattern(Long.valueOf(timestamp), "yyyy/MM");
                // A group closes when the month changes, so items must arrive in month order; a
                // month that reappears later forms a second group with the same title.
                if (!date.equals(suffixDate)) {
                    if (TextChecks.isNotEmpty(suffixDate)) {
                        groupTitles.add(suffixDate);
                        groupChildren.add(activitiesNext);
                    }
                    activitiesNext = new ArrayList<>();
                    suffixDate = date;
                }
                activitiesNext.add(item);
            }
        }
        // Flushes the group still open after the loop, including one that was popped and received
        // no new items.
        if (TextChecks.isNotEmpty(suffixDate)) {
            groupTitles.add(String.valueOf(suffixDate));
            groupChildren.add(activitiesNext);
        }

        adapter.notifyDataSetChanged();
        if (groupTitles.size() == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
        // Every group is expanded after each bind, which, together with consuming group clicks,
        // keeps all groups open.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            binding.list.expandGroup(i);
        }

    }
}
