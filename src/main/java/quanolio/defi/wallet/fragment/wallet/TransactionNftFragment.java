/*
 * Lists NFT history records in an expandable list, with one group per month, and loads them page
 * by page through NftHistoryLoader. initView must create the loader before initData configures it,
 * sets up the list and requests page 0. Each result reaches onRecordsLoaded, and showRecords
 * merges it into the parallel monthTitles and monthRecords lists that the adapter reads.
 * Pull-to-refresh and refresh(boolean) reset pageIndex to 0, which clears the groups on the next
 * result. Every request subscription is kept in disposables and released in onDestroy.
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

import com.walletconnect.RunningSubscription;
import com.walletconnect.NftRecordDetailDialog;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.NftHistoryLoader;
import com.walletconnect.AppResources;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.TextChecks;
import com.walletconnect.SubscriptionList;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.ActivityRecordsAdapter;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.FragmentMainActovotyBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.model.MixRecord;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.ListUtils;

public class TransactionNftFragment extends BaseFragment {

    /**
     * Read from the arguments in initData and handed to the loader before the first request.
     */
    public int showIndex;
    /**
     * Month labels parallel to monthRecords: index i labels the records at index i, and both lists
     * are the instances the adapter was built with.
     */
    public List<String> monthTitles;
    public List<List<MixRecord>> monthRecords;
    public ActivityRecordsAdapter adapter;
    public NftHistoryLoader recordRepository;
    public FragmentMainActovotyBinding binding;
    /**
     * 0 means the next result replaces all groups; any other value appends to them.
     */
    public long pageIndex = 0;
    public boolean hasMore = false;
    /**
     * When true, only records with statusShow 2 or 4 are shown, and pages of 50 are requested
     * instead of 20.
     */
    public boolean showPending = false;
    public SubscriptionList disposables = new SubscriptionList();

    /**
     * Returning true consumes the group click, so tapping a month header does not collapse its
     * group.
     */
    private static boolean onGroupClick(final ExpandableListView parent, final View v,
                                        int groupPosition, final long id) {
        return true;
    }

    /**
     * Static accessors used by the anonymous listeners in initData to reach this fragment's
     * fields.
     */
    public static void loadNextPage(TransactionNftFragment activityRecordFragment) {
        activityRecordFragment.loadRecords();
    }

    public static long getPageIndex(TransactionNftFragment fragment) {
        return fragment.pageIndex;
    }

    public static void setPageIndex(TransactionNftFragment fragment, long index) {
        fragment.pageIndex = index;
    }

    public static boolean getHasMore(TransactionNftFragment fragment) {
        return fragment.hasMore;
    }

    public static ActivityRecordsAdapter getAdapter(TransactionNftFragment fragment) {
        return fragment.adapter;
    }

    public static FragmentMainActovotyBinding getBinding(TransactionNftFragment fragment) {
        return fragment.binding;
    }

    private void loadRecords() {
        if (pageIndex == 0) binding.refreshLayout.a(false);
        RunningSubscription subscription = recordRepository.g(showPending ? 50 : 20)//
                .E(this::onRecordsLoaded, this::onLoadError);
        // Kept so onDestroy can unsubscribe any request still running.
        disposables.a(subscription);
    }


    /**
     * The empty Bundle lets initData call getArguments() without a null check, so showIndex
     * becomes 0 and showPending false.
     */
    public static TransactionNftFragment newInstance() {
        Bundle args = new Bundle();
        TransactionNftFragment fragment = new TransactionNftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The empty view with the no_nft_record text appears only when no group is shown yet, so a
     * failed later page keeps the records already listed.
     */
    private void onLoadError(Throwable throwable) {
        hideLoadingView();
        binding.refreshLayout.x();
        if (monthTitles.size() == 0) {
            binding.emptyLayout.llEmpty.setVisibility(View.VISIBLE);
            binding.emptyLayout.tvEmpty.setText(AppResources.getString(R.string.no_nft_record));
        }
        binding.refreshLayout.h();
    }

    /**
     * Groups records into month buckets keyed by their "yyyy/MM" timestamp and adds them to the
     * parallel lists. On page 0 both lists are cleared first; null input changes nothing.
     */
    private void showRecords(List<MixRecord> records) {
        if (records == null) return;
        if (pageIndex == 0) {
            monthTitles.clear();
            monthRecords.clear();
        }
        List<MixRecord> currentMonthRecords = new ArrayList<MixRecord>();
        String lastMonth = "";
        // The last group is taken off and reopened, so a month split across pages continues in one
        // group: a group of 3 records plus 2 more from the same month gives one group of 5.
        if (monthTitles.size() > 0) {
            lastMonth = monthTitles.get(monthTitles.size() - 1);
            currentMonthRecords = monthRecords.get(monthRecords.size() - 1);
            monthTitles.remove(monthTitles.size() - 1);
            monthRecords.remove(monthRecords.size() - 1);
        }

        for (int i = 0; i < records.size(); i++) {
            if (!showPending || records.get(i).statusShow == 2 ||
                    records.get(i).statusShow == 4)
            {
                MixRecord record = records.get(i);
                String currentItemMonth = DateFormatUtils.formatWithPattern(record.timestamp, "yyyy/MM");
                // A change of month closes the current bucket, unless lastMonth is still empty,
                // which is the case before the first record.
                if (!currentItemMonth.equals(lastMonth)) {
                    if (TextChecks.isNotEmpty(lastMonth)) {
                        monthTitles.add(lastMonth);
                        monthRecords.add(currentMonthRecords);
                    }
                    lastMonth = currentItemMonth;
                    currentMonthRecords = new ArrayList<MixRecord>();
                }
                currentMonthRecords.add(record);
            }
        }
        // The final bucket is added only if it has records, so a page emptied by the showPending
        // filter adds no empty group.
        if (currentMonthRecords.size() > 0) {
            monthTitles.add(String.valueOf(lastMonth));
            monthRecords.add(currentMonthRecords);
        }
        if (monthTitles.size() == 0) {
            binding.refreshLayout.e(false);
            binding.emptyLayout.llEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.emptyLayout.llEmpty.setVisibility(View.GONE);
            binding.refreshLayout.e(true);
        }
        adapter.notifyDataSetChanged();
        // Every group is expanded after each update, and the group click handler keeps it that
        // way.
        for (int i = 0, size = adapter.getGroupCount(); i < size; i++)
            binding.listView.expandGroup(i);
    }

    @Override
    public void onLoadingShown() {
        refresh(false);
    }

    /**
     * hasMore is taken from the loader on every result. An empty page with no groups already shown
     * goes straight to the empty view; any other page goes to showRecords.
     */
    public final void onRecordsLoaded(List<MixRecord> records) {
        hideLoadingView();
        binding.refreshLayout.x();
        hasMore = recordRepository.k();
        binding.refreshLayout.h();
        if (ListUtils.isEmpty(records) && monthTitles.size() == 0) {
            binding.emptyLayout.llEmpty.setVisibility(View.VISIBLE);
            binding.refreshLayout.e(false);
        } else {
            showRecords(records);
        }
    }

    /**
     * Does nothing before the binding exists. Otherwise it restarts paging from page 0 and clears
     * hasMore before loading, so the next result replaces every group.
     */
    public void refresh(boolean toShowLoadingView) {
        if (binding == null) {
            return;
        }
        if (toShowLoadingView) {
            showLoading();
        }
        pageIndex = 0;
        recordRepository.p();
        binding.refreshLayout.a(false);
        hasMore = false;
        loadRecords();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the binding when the view is recreated, which keeps the adapter set in initData
        // attached to the list.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_actovoty, container, false);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBase event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unsubscribes any page request still running after the fragment is destroyed, so no
        // callback touches the binding.
        disposables.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        // These must be read before the loader is configured and before the first loadRecords,
        // because both use showIndex and showPending.
        this.showIndex = getArguments().getInt("showIndex", 0);
        showPending = getArguments().getBoolean("showPending", false);
        monthTitles = new ArrayList<String>();
        monthRecords = new ArrayList<List<MixRecord>>();
        List<List<String>> childData = new ArrayList<List<String>>();
        List<String> groupData = new ArrayList<String>();
        List<String> tmpChildData = new ArrayList<String>();
        recordRepository.q(showIndex);
        groupData.add("");
        for (int i = 0; i < 12; i++) {
            tmpChildData.add("");
        }
        childData.add(tmpChildData);
        // The adapter gets the same list instances, so showRecords changes them in place and only
        // calls notifyDataSetChanged.
        adapter = new ActivityRecordsAdapter(getActivity(), monthTitles, monthRecords);
        binding.listView.setAdapter(adapter);
        binding.listView.setGroupShowTop(true);
        binding.listView.setGroupIndicator(null);
        binding.listView.setGroupTopClick(false);
        binding.listView.setUseTopNoScroll(true);
        binding.emptyLayout.tvEmpty.setText(AppResources.getString(R.string.no_data));
        binding.listView.setOnGroupClickListener(TransactionNftFragment::onGroupClick);
        binding.listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Fast repeated taps are ignored; otherwise the tapped record is looked up through
                // the adapter and shown in NftRecordDetailDialog.
                if (DoubleTapGuard.isFastClick(1L)) return false;
                MixRecord record = TransactionNftFragment.getAdapter(TransactionNftFragment.this).getChild(groupPosition, childPosition);
                new NftRecordDetailDialog((BaseActivity) getActivity())
                        .Z(record)
                        .show();
                return false;
            }
        });
        binding.refreshLayout.j(true);
        // A pull-to-refresh reloads from page 0 without showing the loading view.
        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshLayout) {
                refresh(false);
            }
        });
        binding.refreshLayout.R(new PullUpLoadListener() {
            @Override
            public void a(@NonNull LoadMoreRefreshLayout refreshLayout) {
                if (!getHasMore(TransactionNftFragment.this)) {
                    setPageIndex(TransactionNftFragment.this, getPageIndex(TransactionNftFragment.this) + 1);
                    TransactionNftFragment.loadNextPage(TransactionNftFragment.this);
                } else {
                    TransactionNftFragment.getBinding(TransactionNftFragment.this).refreshLayout.h();
                    TransactionNftFragment.getBinding(TransactionNftFragment.this).refreshLayout.a(true);
                }
            }
        });
        // The first page is requested here, once the listeners and adapter are in place.
        pageIndex = 0;
        recordRepository.p();
        loadRecords();
    }

    @Override
    public void initView() {

        // Created here because initData uses recordRepository, so initView must run before
        // initData.
        recordRepository = new NftHistoryLoader(getActivity());
    }

    @Override
    public void initListener() {
        binding.progressBar.setVisibility(View.GONE);
    }
}
