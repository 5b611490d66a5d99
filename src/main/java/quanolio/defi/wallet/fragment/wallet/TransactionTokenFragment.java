/*
 * Loads a paged wallet activity history through ActivityHistoryPager and shows it in an
 * ExpandableListView, grouped under month headings, with locally created records gathered under a
 * pending heading. initView creates the pager, and initData reads the arguments, installs a
 * twelve-row placeholder adapter and starts the first request. Each response goes either to
 * onDataLoaded, which swaps in the real adapter and calls populateGroups to rebuild or extend the
 * parallel groupTitles and groupRecords lists, or to onLoadError. Pull-to-refresh, onLoadingShown
 * and two EventBus event types restart from the first page, while pull-up and short pages call
 * loadMore. Every request subscription is kept in subscriptions and dropped in onDestroy.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.NftRecordDetailDialog;
import com.walletconnect.ActivityPlaceholderAdapter;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.AppResources;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.TextChecks;
import com.walletconnect.SubscriptionList;
import com.walletconnect.TokenTransactionDetailDialog;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.GuardianApprovals;
import com.walletconnect.ActivityHistoryPager;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.ActivityRecordsAdapter;
import com.walletconnect.ActivityDetailDialog;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.FragmentMainActovotyBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.model.MixRecord;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse.GetActivitiesResponseData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.ListUtils;

public class TransactionTokenFragment extends BaseFragment {
    public FragmentMainActovotyBinding binding;
    /**
     * Holds the month or pending headings. Index i here always pairs with index i of groupRecords,
     * and populateGroups adds to, removes from and clears both lists together.
     */
    public List<String> groupTitles;
    public List<List<MixRecord>> groupRecords;
    public ActivityRecordsAdapter adapter;
    public ActivityHistoryPager activityModel;
    public ActivityPlaceholderAdapter placeholderAdapter;
    /**
     * Counts the raw records received since the last first-page response, before the showPending
     * filter drops any of them; onDataLoaded keeps paging while this count is under 20.
     */
    public int loadedCount;
    public int showIndex;
    /**
     * This class only compares pageIndex with 0. At 0 the next response replaces the groups, and
     * at any other value it appends to them. The value is not passed to activityModel here.
     */
    public long pageIndex = 0;
    /**
     * Once this is true, loadMore stops issuing requests; refresh sets it back to false.
     */
    public boolean endReached = false;
    public SubscriptionList subscriptions = new SubscriptionList();
    /**
     * Read from the "showPending" argument. When true, pages are requested 50 at a time and only
     * records with statusShow 2 or 4 are kept.
     */
    public boolean showPending = false;
    public String txTypeFilter = "";

    /**
     * Used by the child-click listener in initData to read the current adapter; the pull-up
     * listener calls onLoadMoreRequested below the same way.
     */
    public static ActivityRecordsAdapter getAdapter(TransactionTokenFragment fragment) {
        return fragment.adapter;
    }

    public static void onLoadMoreRequested(TransactionTokenFragment fragment) {
        fragment.loadMore();
    }

    /**
     * Issues one page request of 50 records when showPending is set, and 20 otherwise, filtered by
     * txTypeFilter. onDataLoaded and onLoadError are passed as the two handlers, and the
     * subscription is stored so onDestroy can cancel it.
     */
    private void requestActivities() {
        // The extra steps run only for a first page, which means at start-up and on refresh.
        if (pageIndex == 0) {
            binding.refreshLayout.a(false);
            GuardianApprovals.getInstance(APP.getInstance()).z();
        }
        subscriptions.a(activityModel.k(showPending ? 50 : 20, txTypeFilter).
                E(this::onDataLoaded, this::onLoadError));
    }

    /**
     * Builds the fragment with an empty argument bundle, so initData reads every key at its
     * default: showIndex 0, no type filter and showPending false.
     */
    public static TransactionTokenFragment newInstance() {
        Bundle args = new Bundle();
        TransactionTokenFragment fragment = new TransactionTokenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handles each successful page: it clears the loading indicators, records whether the history
     * is exhausted, and then rebuilds or extends the groups.
     */
    private void onDataLoaded(List<MixRecord> mixRecords) {
        binding.progressBar.setVisibility(View.GONE);
        hideLoadingView();
        binding.refreshLayout.x();
        endReached = activityModel.p();
        binding.refreshLayout.h();
        // switch adapter for first time
        if (binding.listView.getExpandableListAdapter() instanceof ActivityPlaceholderAdapter) {
            // After the swap, the instanceof test fails, so later pages skip this block.
            binding.listView.setAdapter(adapter);
            placeholderAdapter = null;
        }
        // The empty view shows here only when nothing has loaded at all. An empty later page falls
        // to the else branch, where populateGroups reopens the last group and adds it back
        // unchanged. A refresh that returns nothing clears the old groups, and populateGroups then
        // shows the empty view itself.
        if (ListUtils.isEmpty(mixRecords) && groupTitles.size() == 0) {
            populateGroups(null);
            binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
            binding.refreshLayout.e(false);
        } else {
            populateGroups(mixRecords);
            // Short pages pull more automatically. Example: a first page of 12 records gives
            // loadedCount 12, which is below 20, so loadMore fires at once. A page of 50 stops
            // this even if the pending filter kept none of those records.
            if (!endReached && loadedCount < 20) {
                loadMore();
            }
        }
    }

    /**
     * On failure the list keeps whatever groups it already has. The error text replaces the empty
     * message only when nothing has loaded yet.
     */
    private void onLoadError(Throwable e) {
        binding.progressBar.setVisibility(View.GONE);
        hideLoadingView();
        binding.refreshLayout.x();
        if (binding.listView.getExpandableListAdapter() instanceof ActivityPlaceholderAdapter) {
            binding.listView.setAdapter(adapter);
            placeholderAdapter = null;
        }
        if (groupTitles.size() == 0) {
            binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
            binding.emptyLayout.emptyText.setText(AppResources.getString(R.string.error_activity_loading));
        }
        binding.refreshLayout.h();
    }

    /**
     * 组点击事件监听
     */
    private static boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks the click as handled, so ExpandableListView does not collapse the
        // group, and the groups stay expanded as populateGroups leaves them.
        return true; // group 不响应点击事件
    }

    /**
     * Turns one page of records into month groups, in the order they arrive. A new group starts
     * whenever a record's yyyy/MM title differs from the previous one, so records in months A, A,
     * B give group A with two children and group B with one. A null list changes nothing.
     */
    private void populateGroups(List<MixRecord> mixRecords) {
        if (mixRecords == null) {
            return;
        }
        // A first page discards all earlier groups before counting.
        if (pageIndex == 0) {
            loadedCount = 0;
            groupTitles.clear();
            groupRecords.clear();
        }
        loadedCount += mixRecords.size();
        String curTitle = "";
        List<MixRecord> mixRecordsChild = new ArrayList<>();

        if (groupTitles.size() > 0) { // 不能一上来就走这里创建新List，汇合以前加载的旧records
            // Example: if the last page ended with group B holding one record and this page starts
            // with two more records from B, then B is taken off the end and reopened. B ends with
            // three children instead of appearing twice.
            curTitle = groupTitles.get(groupTitles.size() - 1);
            mixRecordsChild = groupRecords.get(groupRecords.size() - 1);
            groupTitles.remove(groupTitles.size() - 1);
            groupRecords.remove(groupRecords.size() - 1);
        }

        // isPendingShow marks an open run of local records. isLocalRecord tracks only the latest
        // type-0 activity and keeps its value across records of other kinds.
        boolean isPendingShow = false;
        boolean isLocalRecord = false;
        for (int i = 0; i < mixRecords.size(); i++) {

            // In pending mode only statusShow 2 or 4 passes, and type-0 activities with
            // hebaoTxType 2 are skipped as well. Skipped records still count in loadedCount.
            if (showPending) {
                if (!(mixRecords.get(i).statusShow == 2 || mixRecords.get(i).statusShow == 4)) {
                    continue;
                }
                if (mixRecords.get(i).type == 0) {
                    if (mixRecords.get(i).data instanceof GetActivitiesResponseData) {
                        if (((GetActivitiesResponseData) mixRecords.get(i).data).hebaoTxType == 2) {
                            continue;
                        }
                    }
                }
            }
            if (mixRecords.get(i).type == 0 && mixRecords.get(i).data instanceof GetActivitiesResponseData) {
                GetActivitiesResponseData data = (GetActivitiesResponseData) mixRecords.get(i).data;
                // Every local record opens a pending run. When ActivityStatusUtils.openApproveForActivity returns false for it, it is
                // rewritten as failed: status 0 and statusShow 2.
                if (data.extra != null && data.extra.localData) {
                    if (!ActivityStatusUtils.openApproveForActivity(null, data)) { // 标注为失败
                        data.status = 0;
                        mixRecords.get(i).statusShow = 2;
                    }
                    isPendingShow = true;
                    isLocalRecord = true;
                } else {
                    isLocalRecord = false;
                }
            }
            MixRecord record = mixRecords.get(i);
            String title = DateFormatUtils.formatWithPattern(record.timestamp, "yyyy/MM");
            // the local records collected so far go into the pending group once a non-local activity follows
            if (isPendingShow && !isLocalRecord) {
                // If the pending label resolves to an empty string, the gathered local records are
                // dropped instead of grouped. curTitle then takes the current record's month, so
                // that record starts the next group.
                String title2 = AppResources.getString(R.string.LNT_pending);
                if (TextChecks.isNotEmpty(title2)) {
                    groupTitles.add(title2);
                    groupRecords.add(mixRecordsChild);
                }
                mixRecordsChild = new ArrayList<>();
                isPendingShow = false;
                curTitle = title;
            } else if (!title.equals(curTitle)) {
                if (TextChecks.isNotEmpty(curTitle)) {
                    groupTitles.add(curTitle);
                    groupRecords.add(mixRecordsChild);
                }
                mixRecordsChild = new ArrayList<>();
                curTitle = title;
            }
            mixRecordsChild.add(record);
        }

        // Whatever run is still open is added under curTitle. This includes local records when no
        // non-local activity followed them on this page.
        if (mixRecordsChild.size() > 0) { // last batch
            groupTitles.add(String.valueOf(curTitle));
            groupRecords.add(mixRecordsChild);
        }
        // The empty view shows only when no group exists after the merge.
        if (groupTitles.size() == 0) {
            binding.refreshLayout.e(false);
            binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyLayout.emptyView.setVisibility(View.GONE);
            binding.refreshLayout.e(true);
        }

        adapter.notifyDataSetChanged();

        // Every group is expanded after each change, so children are visible without a tap.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            binding.listView.expandGroup(i);
        }
    }

    @Override
    public void onLoadingShown() {
        // Reloads from the first page without showing the loading view again.
        refresh(false);
    }

    /**
     * Advances pageIndex before requesting, so the response appends. Once endReached is true, no
     * request is sent.
     */
    public final void loadMore() {
        if (!endReached) {
            pageIndex++;
            requestActivities();
        } else {
            binding.refreshLayout.h();
            binding.refreshLayout.a(true);
        }
    }

    //SmartRefreshLayout下拉刷新执行的方法
    public void refresh(boolean reset) {
        // Ignored until onCreateView has inflated the view.
        if (binding == null) {
            return;
        }
        if (reset) {
            showLoading();
        }
        // Resetting pageIndex and endReached makes the next response replace the groups and turns
        // paging back on.
        pageIndex = 0;
        activityModel.w();
        binding.refreshLayout.a(false);
        endReached = false;
        requestActivities();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // An existing binding is reused rather than inflated again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_actovoty, container, false);
        }
        // The isRegistered check avoids registering twice when the view is created again.
        // Unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        subscriptions.unsubscribe();
    }

    /**
     * Runs on the main thread. A successful gas-up or a change to local records reloads from the
     * first page with the loading view shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBase event) {
        if (event != null) {
            int eType = event.type;

            if (eType == EventBusType.WA_REQUEST_LIST_REFRESH) {
            } else if (eType == EventBusType.USEROP_GASUP_SUCCESS || eType == EventBusType.USEROP_LOCAL_RECORD_CHANGE) {
                refresh(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void initData() {
        // With a bundle from newInstance, the "showIndex", "hebaoTxType" and "showPending" keys
        // fall back to 0, empty and false.
        Bundle args = getArguments();
        showIndex = args.getInt("showIndex", 0);
        txTypeFilter = args.getString("hebaoTxType", "");
        showPending = args.getBoolean("showPending", false);
        // The group lists are created here, so populateGroups needs initData to have run first.
        // activityModel, used just below, is assigned only in initView.
        groupTitles = new ArrayList<>();
        groupRecords = new ArrayList<>();
        List<List<String>> listData = new ArrayList<>();
        List<String> listGroupData = new ArrayList<>();
        List<String> listChildData = new ArrayList<>();
        {
            activityModel.y(showIndex);

            // The placeholder is one blank group with twelve blank children, shown expanded until
            // the first response swaps in the real adapter.
            listGroupData.add("");
            for (int i = 0; i < 12; i++) {
                listChildData.add("");
            }
            listData.add(listChildData);
            placeholderAdapter = new ActivityPlaceholderAdapter(listGroupData, listData, getActivity());

            adapter = new ActivityRecordsAdapter(getActivity(), groupTitles, groupRecords);
            binding.listView.setAdapter(placeholderAdapter);
            binding.listView.expandGroup(0);
            binding.listView.setGroupShowTop(true);

            binding.listView.setGroupIndicator(null); // 组指示器
            binding.listView.setGroupTopClick(false); // 固定头部点击事件
            binding.listView.setUseTopNoScroll(true);
            binding.emptyLayout.emptyText.setText(AppResources.getString(R.string.activity_empty));
        }

        binding.listView.setOnGroupClickListener((parent, v, groupPosition, id) -> onGroupClick(parent, v, groupPosition, id));

        binding.listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                        long id) {
                // A tap that DoubleTapGuard.isFastClick(1L) reports as too fast is ignored.
                if (DoubleTapGuard.isFastClick(1L)) {
                    return false;
                }

                MixRecord mixRecord = TransactionTokenFragment.getAdapter(TransactionTokenFragment.this).getChild(groupPosition, childPosition);

                // Type-0 activities without activitiesNewDialog go through the approval check and
                // hebaoTxType routing below. Type 1 with fakeActivityData opens
                // ActivityDetailDialog. Any other record, including type 0 with
                // activitiesNewDialog set, opens TokenTransactionDetailDialog.
                if (mixRecord.type == 0 && !mixRecord.activitiesNewDialog) {
                    GetActivitiesResponseData activityItemData = (GetActivitiesResponseData) mixRecord.data;
                    // When ActivityStatusUtils.openApproveForActivity returns true, no dialog opens from this handler.
                    if (ActivityStatusUtils.openApproveForActivity((BaseActivity) getActivity(), activityItemData)) {
                        return false;
                    } else {
                        // Types 203, 303 and 304 open nothing. Types 300 and 302 open NftRecordDetailDialog, and
                        // every other type opens ActivityDetailDialog.
                        if (activityItemData.hebaoTxType == 203) {
                            return false;
                        }
                        if (activityItemData.hebaoTxType == 302 || activityItemData.hebaoTxType == 300) {
                            new NftRecordDetailDialog((BaseActivity) getActivity()).Z(mixRecord)
                                    .show();
                        } else if (activityItemData.hebaoTxType == 303 || activityItemData.hebaoTxType == 304) {

                        } else {
                            new ActivityDetailDialog((BaseActivity) getActivity())
                                    .b0(mixRecord)
                                    .show();
                        }
                    }
                } else if (mixRecord.type == 1 && mixRecord.fakeActivityData != null) {
                    new ActivityDetailDialog((BaseActivity) getActivity())
                            .b0(mixRecord)
                            .show();
                } else {
                    new TokenTransactionDetailDialog(getActivity(), mixRecord).show();
                }


                return false;
            }
        });

        binding.refreshLayout.j(true);
        // Pulling down reloads from the first page; pulling up reaches loadMore through
        // onLoadMoreRequested.
        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshLayout) {
                refresh(false);
            }
        });
        binding.refreshLayout.R(new PullUpLoadListener() {
            @Override
            public void a(@NonNull LoadMoreRefreshLayout refreshLayout) {
                TransactionTokenFragment.onLoadMoreRequested(TransactionTokenFragment.this);
            }
        });

        // Initial load: the first page is requested with the loading view shown.
        pageIndex = 0;
        activityModel.w();
        showLoading();
        requestActivities();
    }

    @Override
    public void initView() {
        // activityModel is assigned only here, and initData and refresh both use it.
        activityModel = new ActivityHistoryPager(getActivity());
    }

    @Override
    public void initListener() {
        binding.progressBar.setVisibility(View.GONE);
    }
}
