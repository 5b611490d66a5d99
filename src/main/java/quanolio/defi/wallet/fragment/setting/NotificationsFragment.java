/*
 * Lists the signed-in account's notifications page by page from the server, with pull-up paging,
 * per-item mark-read and a mark-all-read action. The fields page, pageSize and total are shared
 * state: page is advanced before each load-more and rolled back when a load fails, and total from
 * the last successful response stops further requests once page*pageSize reaches it. initListener
 * builds the adapter and initData starts the first load, and responses reach updateList, which
 * reads the adapter, so the adapter must exist before the first response arrives. Every request is
 * subscribed on IoScheduler.io() and observed on SchedulerProvider's scheduler.
 */
package quanolio.defi.wallet.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.DexClient;
import com.walletconnect.DoubleTapGuard;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.FragmentAnnouncementBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.utils.firebase.LrcFirebaseMessagingService;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.response.lightcone.user.msg.UserNotificationResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import com.walletconnect.AccountStore;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.ListUtils;
import com.walletconnect.SchedulerProvider;

public class NotificationsFragment extends BaseFragment {
    public FragmentAnnouncementBinding binding;
    public BaseQuickAdapter<UserNotificationResponse.NotificationsDTO, BaseViewHolder> adapter;
    /**
     * Zero-based page index; the request offset is page * pageSize.
     */
    public int page = 0;
    public int pageSize = 20;
    /**
     * Stays -1 until the first successful response; page 0 skips the end check, so the first load
     * always goes out.
     */
    public long total = -1;
    /**
     * Set in initData; every request reads apiKey and the account id from it.
     */
    public Account account;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_announcement, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        this.account = AccountStore.getAccount(APP.getInstance());
        // When AccountStore.isValid rejects the account, the host activity is finished and no request is made.
        if (!AccountStore.isValid(this.account)) {
            // The account field is already assigned, but no loading view is shown and no load
            // starts.
            getActivity().finish();
            return;
        }

        // The loading view shown here is hidden in finishLoading, which every load outcome
        // reaches.
        showLoading();
        loadNotifications();
    }

    @Override
    public void initListener() {
        binding.titleView.o(AppResources.getString(R.string.string_notifications));
        binding.titleView.b(((BaseActivity) getActivity()).getActivityRef());
        binding.titleView.g(R.drawable.ic_mark_read, this::onMarkAllReadClick);
        binding.emptyLayout.emptyImage.setImageResource(R.drawable.svg_empty_notification);
        binding.emptyLayout.emptyText.setText(AppResources.getString(R.string.string_no_notifications));
        binding.refreshLayout.j(false);
        // The pull-up callback increments page before loading so the request uses the next offset;
        // the failure paths undo that increment.
        binding.refreshLayout.R(new PullUpLoadListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshLayout) {
                page++;
                loadMore(NotificationsFragment.this);
            }
        });
        binding.announcementList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created empty; rows fill only through updateList.
        adapter = new BaseQuickAdapter<UserNotificationResponse.NotificationsDTO, BaseViewHolder>(R.layout.item_notification) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, UserNotificationResponse.NotificationsDTO item) {
                holder.setText(R.id.tv_notification_message, item.message);
                holder.setText(R.id.tv_notification_time, DateFormatUtils.getRelativeTime(item.createAt, getContext()));
                // Both branches set the color and the indicator visibility, so a recycled row
                // never keeps the previous item's read state.
                if (item.read) {
                    holder.setTextColor(R.id.tv_notification_message, AppResources.getColor(R.color.walletconnect_fg_400));
                    holder.setGone(R.id.iv_notification_unread_indicator, true);
                } else {
                    holder.setTextColor(R.id.tv_notification_message, AppResources.getColor(R.color.walletconnect_fg_200));
                    holder.setGone(R.id.iv_notification_unread_indicator, false);
                }
            }
        };
        binding.announcementList.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        // getItem can give null for a position outside the data, and that tap is ignored.
        UserNotificationResponse.NotificationsDTO item = this.adapter.getItem(i);
        if (item != null) {
            // The message type goes through the same resolver as push messages; with no class
            // there is no navigation, but an unread item is still marked read.
            String extraType = String.valueOf(item.messageType);
            Class dest = LrcFirebaseMessagingService.resolveActivityClass(extraType);
            if (dest != null) {
                getToaster().d("extraType", extraType);
                getToaster().i(dest);
            }
            // The local read flag changes only after the server confirms, in onMarkReadResult.
            if (!item.read) {
                requestMarkRead(item);
            }
        }
    }

    private void onMarkAllReadClick(View view) {
        // A repeated tap on the title action returns early, so only one mark-all request goes out.
        if (DoubleTapGuard.isFastClick(view)) {
            return;
        }
        requestMarkAllRead();
    }

    public static void loadMore(NotificationsFragment notificationsFragment) {
        notificationsFragment.loadNotifications();
    }

    private void loadNotifications() {
        // Example: page 2 with pageSize 20 gives offset 40; if total is 40, no request is made and
        // the layout is finished with true.
        int offset = this.page * this.pageSize;
        // Every notification has already been loaded
        if (this.page > 0 && offset >= this.total) {
            // Only this end-of-list path passes true to finishLoading; successful and failed loads
            // pass false.
            finishLoading(true);
            return;
        } else {
            DexClient dexApiClient = new DexClient();
            dexApiClient.f0(this.account.apiKey, this.account.getAccountId().intValue(), this.pageSize, offset)
                    .I(IoScheduler.io())
                    .v(SchedulerProvider.getScheduler())
                    .E((listResponse) -> {
                        onLoadResponse(listResponse);
                    },
                            throwable -> onLoadError(throwable)
                    );
        }
    }

    private void onLoadResponse(BaseResponseV3<UserNotificationResponse> response) {
        // Success needs a non-null response, result code 0 and non-null data; anything else counts
        // as a failed page.
        if (response != null && response.getResultInfo().code.intValue() == 0 && response.getData() != null) {
            this.total = response.getData().totalNum;
            updateList(response.getData().notifications);
        } else if (this.page > 0) {
            // Rolls back the pull-up increment, e.g. page went from 1 to 2 and a failed answer
            // returns it to 1, so the next pull retries offset 20.
            this.page--;
        }
        finishLoading(false);
    }

    private void onLoadError(Throwable throwable) {
        // Passing null adds nothing but re-evaluates whether the empty view should show.
        updateList(null);
        if (this.page > 0) {
            this.page--;
        }
        finishLoading(false);
    }

    public void finishLoading(boolean hasMore) {
        hideLoadingView();
        binding.refreshLayout.h();
        binding.refreshLayout.a(hasMore);
    }

    public void updateList(@Nullable List<UserNotificationResponse.NotificationsDTO> items) {
        if (ListUtils.isNotEmpty(items)) {
            // Page 0 replaces the whole list and later pages append; an empty or null page leaves
            // existing rows untouched.
            if (this.page == 0) {
                adapter.setNewInstance(items);
            } else {
                adapter.addData(items);
            }
        }

        // The empty view depends on everything the adapter holds, not on this page alone.
        if (adapter.getData().size() > 0) {
            binding.emptyLayout.emptyContainer.setVisibility(View.GONE);
            binding.refreshLayout.e(true);
        } else {
            binding.emptyLayout.emptyContainer.setVisibility(View.VISIBLE);
            binding.refreshLayout.e(false);
        }
    }

    public final void requestMarkRead(UserNotificationResponse.NotificationsDTO item) {
        DexClient dexApiClient = new DexClient();
        dexApiClient.a1(this.account.apiKey, this.account.getAccountId().intValue(), item.id)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E((response) -> {
                    onMarkReadResult(item, response);
                },
                        throwable -> showActionError(throwable)
                );
    }

    public final void onMarkReadResult(UserNotificationResponse.NotificationsDTO item, BaseResponseV3 response) {
        if (ActivityStatusUtils.isResponseSuccess(response)) {
            // The item came from the adapter, so flipping its flag in place and redrawing updates
            // that row without refetching.
            item.read = true;
            adapter.notifyDataSetChanged();
        } else {
            AppToast.showError(AppResources.getString(R.string.string_show_error_common));
        }
    }

    public static void showActionError(Throwable throwable) {
        AppToast.showError(AppResources.getString(R.string.string_show_error_common));
    }

    public final void requestMarkAllRead() {
        DexClient dexApiClient = new DexClient();
        // Sends the network type name from AccountUtils along with the account; errors show the
        // common error toast.
        dexApiClient.b1(this.account.apiKey, this.account.getAccountId().intValue(), AccountUtils.getNetworkTypeName(APP.getInstance()))
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E((response) -> {
                    onMarkAllReadResult(response);
                },
                        throwable -> showLoadError(throwable)
                );
    }

    public final void onMarkAllReadResult(BaseResponseV3 response) {
        if (ActivityStatusUtils.isResponseSuccess(response)) {
            // Only rows already loaded are flipped locally; later pages carry whatever read state
            // the server returns.
            for (UserNotificationResponse.NotificationsDTO item : adapter.getData()) {
                item.read = true;
            }
            adapter.notifyDataSetChanged();
            AppToast.showSuccess(AppResources.getString(R.string.string_marked_as_read_success));
        } else {
            AppToast.showError(AppResources.getString(R.string.string_show_error_common));
        }
    }

    public static void showLoadError(Throwable throwable) {
        AppToast.showError(AppResources.getString(R.string.string_show_error_common));
    }

    public static int getPage(NotificationsFragment notificationsFragment) {
        return notificationsFragment.page;
    }

    /**
     * Only assigns the field; no load is triggered.
     */
    public static void setPage(NotificationsFragment notificationsFragment, int i) {
        notificationsFragment.page = i;
    }
}
