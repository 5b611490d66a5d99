/*
 * Shows the wallet's activity history as an expandable list with one group per month, loading it
 * page by page from one of two feeds chosen by activityType: the token loader or the NFT loader.
 * Filter chips in filterBinding and refresh paths all end in applyFilters, which pushes the
 * selected time, layer and direction values into the loaders and restarts at the first page.
 * loadActivities then asks the active loader for a page, and its callback hands the loader's list
 * to groupByMonth, which rebuilds or extends months and monthGroups. Those two lists are shared
 * with the grouped adapter, so the adapter reads whatever groupByMonth leaves in them. lastId
 * doubles as the paging cursor and as the first-page flag: zero means the next load starts over.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.WalletActivityFeed;
import com.walletconnect.ActivityPlaceholderAdapter;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.GroupedActivityAdapter;
import com.walletconnect.SharedActivityHistoryManager;
import com.walletconnect.AppResources;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.TextChecks;
import com.walletconnect.AppDialog;
import com.walletconnect.PageLoadCallback;
import com.walletconnect.ServerClock;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.ActivityDetailDialog;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.DialogOperationSelectorBinding;
import quanolio.defi.wallet.databinding.FragmentMainActovotyBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.ActivityListAdapter;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DateFormatUtils;

/**
 *
 * Activity tab fragment
 *
 */
public class MainPageActivityFragment extends BaseFragment {

    /**
     * Zero marks a fresh load; otherwise it holds the id of the last received item, or that id
     * plus one after a pull-up request.
     */
    public long lastId = 0L;
    public GroupedActivityAdapter adapter;
    /**
     * Parallel to monthGroups: entry i is the "yyyy/MM" label of group i, and both lists are
     * mutated in place so the adapter built on them sees every change.
     */
    public List<String> months;
    public List<List<GetActivitiesResponse.GetActivitiesResponseData>> monthGroups;
    /**
     * Holds the skeleton adapter shown before the first page arrives; it is nulled once a load
     * result swaps in the real adapter.
     */
    public ActivityPlaceholderAdapter placeholderAdapter;
    /**
     * Set from the loader callback and checked by the pull-up listener to decide whether another
     * page is requested.
     */
    public boolean reachedEnd = false;
    /**
     * Compared case-insensitively against "token"; any other value routes loading and filtering to
     * the NFT loader.
     */
    public String activityType = "token";
    public FragmentMainActovotyBinding binding;

    /**
     * Hides the progress bar and loading view on both success and error, and replaces the
     * placeholder adapter the first time a result arrives.
     */
    private void loadActivities() {
        // Only a first-page load passes false to the refresh layout here, so later pages leave
        // that state as it is.
        if (lastId == 0L) {
            binding.refreshLayout.a(false);
        }
        if (activityType.equalsIgnoreCase("token")) {
            // The first argument is true exactly when lastId is zero, telling the loader whether
            // this is the first page.
            tokenActivityLoader.h(lastId == 0L, new PageLoadCallback() {
                @Override
                public void a(boolean reachedEnd) {
                    binding.progressBar.setVisibility(View.GONE);
                    hideLoadingView();
                    MainPageActivityFragment.this.reachedEnd = reachedEnd;
                    binding.refreshLayout.h();
                    // The placeholder is swapped out on the first result, whether it succeeds or
                    // fails, so the skeleton rows never stay on screen after a response.
                    if (binding.listView.getExpandableListAdapter() instanceof ActivityPlaceholderAdapter) {
                        binding.listView.setAdapter(adapter);
                        placeholderAdapter = null;
                    }
                    // The empty state is shown only when the loader returned nothing and no months
                    // are already listed. Otherwise the loader's whole list is regrouped.
                    if (tokenActivityLoader.k().size() == 0 && months.size() == 0) {
                        binding.emptyLayout.emptyText.setText(AppResources.getString(R.string.tit_no_activity_empty));
                        binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
                        binding.refreshLayout.e(false);
                    } else {
                        groupByMonth(tokenActivityLoader.k());
                    }
                }

                @Override
                public void onCompleted() {
                    hideLoadingView();
                }

                @Override
                public void onError(Throwable e) {
                    binding.progressBar.setVisibility(View.GONE);
                    hideLoadingView();
                    if (binding.listView.getExpandableListAdapter() instanceof ActivityPlaceholderAdapter) {
                        binding.listView.setAdapter(adapter);
                        placeholderAdapter = null;
                    }
                    // An error keeps any months already listed. The error text appears only when
                    // the list is still empty.
                    if (months.size() == 0) {
                        binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
                        binding.emptyLayout.emptyText.setText(AppResources.getString(R.string.error_init_activities));
                    }
                    binding.refreshLayout.h();
                }

                @Override
                public void onSuccess() {
                    hideLoadingView();
                }
            });
        } else {
            // Mirrors the token branch above, using the NFT loader's own methods.
            nftActivityLoader.f(lastId == 0L, new PageLoadCallback() {
                @Override
                public void a(boolean reachedEnd) {
                    binding.progressBar.setVisibility(View.GONE);
                    hideLoadingView();
                    MainPageActivityFragment.this.reachedEnd = reachedEnd;
                    binding.refreshLayout.h();
                    if (binding.listView.getExpandableListAdapter() instanceof ActivityPlaceholderAdapter) {
                        binding.listView.setAdapter(adapter);
                        placeholderAdapter = null;
                    }
                    if (nftActivityLoader.j().size() == 0 && months.size() == 0) {
                        binding.emptyLayout.emptyText.setText(AppResources.getString(R.string.tit_no_activity_empty));
                        binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
                        binding.refreshLayout.e(false);
                    } else {
                        groupByMonth(nftActivityLoader.j());
                    }
                }

                @Override
                public void onCompleted() {
                    hideLoadingView();
                }

                @Override
                public void onError(Throwable e) {
                    binding.progressBar.setVisibility(View.GONE);
                    hideLoadingView();
                    if (binding.listView.getExpandableListAdapter() instanceof ActivityPlaceholderAdapter) {
                        binding.listView.setAdapter(adapter);
                        placeholderAdapter = null;
                    }
                    if (months.size() == 0) {
                        binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
                        binding.emptyLayout.emptyText.setText(AppResources.getString(R.string.error_init_activities));
                    }
                    binding.refreshLayout.h();
                }

                @Override
                public void onSuccess() {
                    hideLoadingView();
                }
            });
        }
    }

    /**
     * Returning true marks every group click as handled, so ExpandableListView never collapses a
     * month header on tap.
     */
    private static boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    /**
     * Groups activities into consecutive runs by "yyyy/MM" and assumes the list arrives in month
     * order, because a month seen again after a different one opens a new group. The list is
     * ignored when null.
     */
    private void groupByMonth(List<GetActivitiesResponse.GetActivitiesResponseData> activities) {
        if (activities == null) {
            return;
        }
        // A first-page load discards old groups; a later page appends to them.
        if (lastId == 0L) {
            months.clear();
            monthGroups.clear();
        }
        // The cursor moves to the last item's id even when that item is filtered out below.
        if (activities.size() > 0)
            lastId = activities.get(activities.size() - 1).id;

        List<GetActivitiesResponse.GetActivitiesResponseData> group = new ArrayList<>();
        String month = "";
        // The last month is popped so this page can keep filling it. Example: the listed months
        // end with month A holding three items, and the page brings two items from A and then one
        // from B. A is popped, grows to five items, and is pushed back when B starts; then B is
        // added at the end.
        if (months.size() > 0) {
            month = months.get(months.size() - 1);
            group = monthGroups.get(monthGroups.size() - 1);
            months.remove(months.size() - 1);
            monthGroups.remove(monthGroups.size() - 1);
        }
        for (int i = 0; i < activities.size(); i++) {
            GetActivitiesResponse.GetActivitiesResponseData item = activities.get(i);
            // Items rejected by shouldShow are skipped but still counted for the cursor above.
            if (ActivityListAdapter.shouldShow(item)) {
                long time = item.createdAt;
                // Falls back to updateAt when createdAt is zero, so the item is still placed in a
                // month.
                if (time == 0) {
                    time = item.updateAt;
                }
                String newMonth = DateFormatUtils.formatWithPattern(time, "yyyy/MM");
                if (!newMonth.equals(month)) {
                    // The initial empty label is never pushed, so a fresh grouping does not start
                    // with a blank group.
                    if (TextChecks.isNotEmpty(month)) {
                        months.add(month);
                        monthGroups.add(group);
                    }
                    group = new ArrayList<>();
                    month = newMonth;
                }
                group.add(item);
            }
        }
        // Pushes the last open group. An empty group is dropped along with its label.
        if (group.size() > 0) {
            months.add(String.valueOf(month));
            monthGroups.add(group);
        }
        // The empty state also appears when every item was filtered out by shouldShow.
        if (months.size() == 0) {
            binding.refreshLayout.e(false);
            binding.emptyLayout.emptyText.setText(AppResources.getString(R.string.tit_no_activity_empty));
            binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyLayout.emptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();

        // expand all groups
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // Groups are expanded again after each notify so newly added months are expanded as
            // well.
            binding.listView.expandGroup(i);
        }
    }

    /**
     * Reloads without showing the loading view again.
     */
    @Override
    public void onLoadingShown() {
        refresh(false);
    }

    public final void readExtras() {
        if (getArguments() != null) {
            getArguments().getString("extraData");
            getArguments().getString("extraType");
        }
    }

    /**
     * Does nothing before onCreateView has created the binding.
     */
    public void refresh(boolean needLoading) {
        if (binding == null) {
            return;
        }
        Log.i("touch", "篩選  ivRefresh");
        if (needLoading)
            showLoading();
        // These resets repeat in applyFilters, which also clears the loaders' own state.
        lastId = 0L;
        binding.refreshLayout.a(false);
        reachedEnd = false;
        applyFilters();
    }

    public AppDialog transactionDialog;
    public DialogOperationSelectorBinding filterBinding;
    /**
     * Default 2 matches the week option. Each index changes only when its chip group has a
     * selected chip.
     */
    public int timeFilterIndex = 2;
    public int tokenFilterIndex = 0;
    public int statusFilterIndex = 0;

    /**
     * Without filterBinding only the paging state is reset, and the loaders keep their earlier
     * filters.
     */
    public final void applyFilters() {
        binding.refreshLayout.e(true);
        if (filterBinding != null) {
            // Time chips are checked in order and the first selected one wins. All gives 0; the
            // others pass the server time minus a span.
            if (filterBinding.timeAll.isSelected()) {
                timeFilterIndex = 0;
                if (activityType.equalsIgnoreCase("token")) {
                    tokenActivityLoader.C(0);
                } else {
                    nftActivityLoader.u(0);
                }
            } else if (filterBinding.timeDay.isSelected()) {
                timeFilterIndex = 1;
                if (activityType.equalsIgnoreCase("token")) {
                    // One day is 24*60*60*1000 = 86,400,000 ms.
                    tokenActivityLoader.C(ServerClock.currentTimeMillis() - 24 * 60 * 60 * 1000L);
                } else {
                    nftActivityLoader.u(ServerClock.currentTimeMillis() - 24 * 60 * 60 * 1000L);
                }
            } else if (filterBinding.timeWeek.isSelected()) {
                timeFilterIndex = 2;
                if (activityType.equalsIgnoreCase("token")) {
                    tokenActivityLoader.C(ServerClock.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L);
                } else {
                    nftActivityLoader.u(ServerClock.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L);
                }
            } else if (filterBinding.timeMonth.isSelected()) {
                timeFilterIndex = 3;
                if (activityType.equalsIgnoreCase("token")) {
                    // 30*24*60*60 = 2,592,000 still fits in an int; the trailing L makes the final
                    // multiply long, giving 2,592,000,000 ms, which is past the int range.
                    tokenActivityLoader.C(ServerClock.currentTimeMillis() - 30 * 24 * 60 * 60 * 1000L);
                } else {
                    nftActivityLoader.u(ServerClock.currentTimeMillis() - 30 * 24 * 60 * 60 * 1000L);
                }
            }

            // Each layer choice passes two layer values: the same one twice for a single layer, a
            // different pair for the cross-layer choices, and empty strings for all.
            if (filterBinding.layerAll.isSelected()) {
                tokenFilterIndex = 0;
                if (activityType.equalsIgnoreCase("token")) {
                    tokenActivityLoader.A("");
                    tokenActivityLoader.E("");
                } else {
                    nftActivityLoader.t("");
                    nftActivityLoader.v("");
                }
            } else if (filterBinding.layerL1.isSelected()) {
                tokenFilterIndex = 1;
                if (activityType.equalsIgnoreCase("token")) {
                    tokenActivityLoader.A("L1");
                    tokenActivityLoader.E("L1");
                } else {
                    nftActivityLoader.t("L1");
                    nftActivityLoader.v("L1");
                }
            } else if (filterBinding.layerL2.isSelected()) {
                tokenFilterIndex = 2;
                if (activityType.equalsIgnoreCase("token")) {
                    tokenActivityLoader.A("L2");
                    tokenActivityLoader.E("L2");
                } else {
                    nftActivityLoader.t("L2");
                    nftActivityLoader.v("L2");
                }
            } else if (filterBinding.layerL1ToL2.isSelected()) {
                tokenFilterIndex = 3;
                if (activityType.equalsIgnoreCase("token")) {
                    tokenActivityLoader.A("L1");
                    tokenActivityLoader.E("L2");
                } else {
                    nftActivityLoader.t("L1");
                    nftActivityLoader.v("L2");
                }
            } else if (filterBinding.layerL2ToL1.isSelected()) {
                tokenFilterIndex = 4;
                if (activityType.equalsIgnoreCase("token")) {
                    tokenActivityLoader.A("L2");
                    tokenActivityLoader.E("L1");
                } else {
                    nftActivityLoader.t("L2");
                    nftActivityLoader.v("L1");
                }
            }

            // The direction filter is set on the token loader whatever activityType is: empty for
            // all, "true" for incoming, "false" for outgoing.
            if (filterBinding.incomeAll.isSelected()) {
                statusFilterIndex = 0;
                tokenActivityLoader.B("");
            } else if (filterBinding.incomeIn.isSelected()) {
                statusFilterIndex = 1;
                tokenActivityLoader.B("true");
            } else if (filterBinding.incomeOut.isSelected()) {
                statusFilterIndex = 2;
                tokenActivityLoader.B("false");
            }
        }

        // Both loaders are reset here, not just the active one, before the first page is
        // requested.
        lastId = 0L;
        tokenActivityLoader.z(0);
        nftActivityLoader.s(0);
        binding.refreshLayout.a(false);
        reachedEnd = false;
        loadActivities();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A binding kept from an earlier view is reused, so the fragment's list state survives
        // view recreation.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_actovoty, container, false);
        }
        // onCreateView can run again for the same instance, so the check stops a second register
        // call. Unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBase eventBusBase) {
        // Runs on the main thread because every branch touches views or the adapter's lists.
        if (eventBusBase != null) {
            // The transfer reload restarts from the first page, so the months are rebuilt.
            if (eventBusBase.type == EventBusType.Transfer_finish) {
                lastId = 0L;
                tokenActivityLoader.z(0);
                loadActivities();
            } else if (eventBusBase.type == EventBusType.WalletStatusUpdate) {
                // Wallet status updates reload only while the fragment is resumed; transfer
                // completion reloads always.
                if (isResumed()) {
                    lastId = 0L;
                    tokenActivityLoader.z(0);
                    loadActivities();
                }
            } else if (eventBusBase.type == EventBusType.WalletChange) {
                // With an empty list, groupByMonth clears the months only if lastId is already
                // zero. Otherwise it pushes back the last group unchanged and just refreshes the
                // empty view and adapter.
                groupByMonth(new ArrayList<>());
                transactionDialog = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public SharedActivityHistoryManager tokenActivityLoader;
    public WalletActivityFeed nftActivityLoader;

    /**
     * Needs initView to have run first, since it calls both loaders assigned there.
     */
    @Override
    public void initData() {

        months = new ArrayList<>();
        monthGroups = new ArrayList<>();
        // Builds a skeleton of one blank month with 12 blank rows, shown until the first load
        // result arrives.
        List<List<String>> placeholderGroups = new ArrayList<>();
        List<String> placeholderMonths = new ArrayList<>();
        List<String> placeholderGroup = new ArrayList<>();
        placeholderMonths.add("");
        for (int i = 0; i < 12; i ++) {
            placeholderGroup.add("");
        }
        placeholderGroups.add(placeholderGroup);
        placeholderAdapter = new ActivityPlaceholderAdapter(placeholderMonths, placeholderGroups, getActivity());
        adapter = new GroupedActivityAdapter(getActivity(), months, monthGroups);

        // The placeholder is shown and expanded first. loadActivities' callbacks later replace it
        // with adapter.
        binding.listView.setAdapter(placeholderAdapter);
        binding.listView.expandGroup(0);
        binding.listView.setGroupShowTop(true);
        binding.listView.setGroupIndicator(null);
        binding.listView.setGroupTopClick(false);
        binding.listView.setUseTopNoScroll(true);

        binding.emptyLayout.emptyText.setText(AppResources.getString(R.string.tit_no_activity_empty));

        binding.listView.setOnGroupClickListener((parent, v, groupPosition, id) -> onGroupClick(parent, v, groupPosition, id));
        binding.listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Taps that DoubleTapGuard rejects are ignored.
                if (DoubleTapGuard.isFastClick(1L)) {
                    return false;
                }
                // When the approval screen opens, the tap ends there. Otherwise token items,
                // except the two excluded type codes, open the detail dialog.
                if(ActivityStatusUtils.openApproveForActivity((BaseActivity) getActivity(), adapter.getChild(groupPosition, childPosition))){
                    return false;
                }
                if (activityType.equalsIgnoreCase("token") && adapter.getChild(groupPosition, childPosition).hebaoTxType != 303 && adapter.getChild(groupPosition, childPosition).hebaoTxType != 304) {
                    new ActivityDetailDialog((BaseActivity) getActivity()).c0(adapter.getChild(groupPosition, childPosition)).show();
                    return false;
                }
                return false;
            }
        });

        // The loading view is shown only for token activity, and each load callback hides it
        // again.
        if (activityType.equalsIgnoreCase("token")) {
            showLoading();
        }
        binding.refreshLayout.j(true);
        binding.refreshLayout.R(new PullUpLoadListener() {
            @Override
            public void a(@NonNull LoadMoreRefreshLayout refreshLayout) {
                // Any nonzero lastId makes loadActivities request a follow-on page. The +1 keeps
                // it nonzero even when no page has set it yet.
                if (!reachedEnd) {
                    lastId = lastId + 1;
                    loadActivities();
                } else {
                    binding.refreshLayout.h();
                    binding.refreshLayout.a(true);
                }
            }
        });

        // Resets both loaders before the first request, so a reattached fragment starts from the
        // first page.
        lastId = 0;
        tokenActivityLoader.w();
        nftActivityLoader.q();
        loadActivities();
        readExtras();
    }

    @Override
    public void initView() {
        tokenActivityLoader = SharedActivityHistoryManager.getShared(getActivity());
        nftActivityLoader = WalletActivityFeed.getFeed(getActivity());
    }

    /**
     * Replaces the "token" default with the "type" argument.
     */
    @Override
    public void initListener() {
        activityType = getArguments().getString("type");
    }

}
