/*
 * Shows the pending approval requests as a pull-to-refresh list. onCreate registers this screen
 * with EventBus and onDestroy unregisters it. initOther shows the loading view and calls
 * syncApprovals. On success or error, that callback hides the loading view, calls
 * refreshLayout.x() and runs refreshList, which rebuilds listItems from GuardianApprovals. A
 * tapped row is routed by position: approval rows open GuardianApproveActivity through
 * openApproveDetail, and later rows are mapped into guardians and opened by openGuardian.
 */
package quanolio.defi.wallet.activity.guardian;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.OfficialGuardianDialog;
import com.walletconnect.AppResources;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.GuardianApprovals;
import com.walletconnect.GuardianListItem;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.guardian.GuardiansListAdapter;
import quanolio.defi.wallet.databinding.ActivityGuardianApprovePendingBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.views.RecyclerViewBugLayoutManager;
import quanolio.defi.walletsdk.model.ApproveRequestData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.guardian.GetWalletApproveListResponse;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.CompletionCallback;

/**
 * Lists the pending approval requests synced through GuardianApprovals and opens the detail of the one tapped.
 */
public class GuardianApprovePendingActivity extends BaseActivity {
    public ActivityGuardianApprovePendingBinding binding;
    /**
     * Guardian rows that follow the approval rows. refreshList checks its size for the empty
     * state.
     */
    public List<Guardian> guardians = new ArrayList<>();
    public RecyclerViewBugLayoutManager layoutManager;
    public GuardiansListAdapter approvalAdapter;
    /**
     * The same list object is given to the adapter when it is built and on each setList. It is
     * cleared and refilled rather than replaced.
     */
    public List<GuardianListItem> listItems = new ArrayList<>();
    public List<GetWalletApproveListResponse.ApproveMetaTxData> approveList = new ArrayList<>();
    public int pageIndex = 0;

    public final void prepareSync() {
    }

    private void refreshList() {
        // Called after both a successful and a failed sync, so a failed sync still shows whatever
        // GuardianApprovals returns here.
        List<GetWalletApproveListResponse.ApproveMetaTxData> requests = GuardianApprovals.getInstance(this).i();

        // Replaces the previous list, so row positions in onItemClicked follow this latest result.
        approveList = requests;

        // For example, with no guardians and no requests, the adapter is given an empty list and
        // the empty view is shown.
        if (guardians.size() <= 0 && approveList.size() <= 0) {
            listItems.clear();
            approvalAdapter.setList(listItems);
            binding.recyclerView.setAdapter(approvalAdapter);
            binding.emptyView.emptyContainer.setVisibility(View.VISIBLE);
            return;
        }

        listItems.clear();
        for (GetWalletApproveListResponse.ApproveMetaTxData data : approveList) {
            GuardianListItem item = new GuardianListItem();
            // Each approval row gets a set to 0 and the request itself as b. Only approval rows
            // are built here.
            item.a = 0;
            item.b = data;
            listItems.add(item);
        }

        approvalAdapter.setList(listItems);
        // The adapter is attached here rather than in initData, so the list stays unattached until
        // the first sync finishes.
        binding.recyclerView.setAdapter(approvalAdapter);
        binding.emptyView.emptyContainer.setVisibility(View.GONE);
    }

    private void syncApprovals() {
        prepareSync();
        // Syncs through the application-wide GuardianApprovals instance. The loading view and the
        // refresh state are cleared only in onError and onSuccess.
        GuardianApprovals.getInstance(APP.getInstance()).A(new CompletionCallback() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                hideLoading();
                binding.refreshLayout.x();
                refreshList();
            }

            @Override
            public void onSuccess() {

                hideLoading();
                refreshList();
                binding.refreshLayout.x();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The soft-input mode is set before super.onCreate.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        onPreInit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event != null) {
            int type = event.type;
            // Only ApproveRequestUpdated leads to GuardianApprovals.getInstance(this).z(). All other types are ignored.
            if (type != EventBusType.GuardianNeedApprove && type != EventBusType.Guardian_level_change
                    && type == EventBusType.ApproveRequestUpdated) {
                GuardianApprovals.getInstance(this).z();
            }
        }
    }

    public void openGuardian(Context context, Guardian guardian, int position, int pos) {
        // An official guardian is recognised by comparing guardianType with the ordinal of
        // officialGuardian, and gets a dialog instead of a detail screen.
        if (guardian.guardianType == GuardianType.officialGuardian.ordinal()) {
            OfficialGuardianDialog dialog = new OfficialGuardianDialog(this);
            dialog.n(OfficialGuardianDialog.a.FromMain.ordinal()).m(this).show();
        } else {
            // The router extras are set before startActivity so the detail screen receives the
            // address and entry source.
            getRouter().putString("address", guardian.guardian);
            getRouter().putInt("from", GuardianDetailActivity.EntrySource.GUARDIAN.ordinal());
            getRouter().startActivity(GuardianDetailActivity.class);
        }
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        // approval requests come first in the list, followed by guardians
        if (approveList != null && position < approveList.size()) {
            openApproveDetail(position);
        } else {
            // For example, with 3 approvals a tap at position 4 gives index 1 in guardians. An
            // index past the end of guardians is ignored.
            int index;
            if (approveList != null) {
                index = position - approveList.size();
            } else {
                index = position;
            }
            if (index < guardians.size()) {
                openGuardian(this, guardians.get(index), index, position);
            }
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public void initOther() {
        showLoading();
        // The loading view stays up until one of the sync callbacks hides it.
        syncApprovals();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, 2131492998);
    }

    @Override
    public void initView() {
        binding.titleBar.setBackClickListener(v -> onBackClicked(v));
        binding.emptyView.tvEmptyMessage.setText(AppResources.getString(2131887786));
    }

    @Override
    public void initData() {
        binding.refreshLayout.e(false);
        // A pull-to-refresh runs the same sync, which also ends the refresh through the callbacks.
        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshLayout) {
                syncApprovals();
            }
        });

        layoutManager = new RecyclerViewBugLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);

        // Built over listItems, so later changes to that list and setList calls feed the same
        // rows.
        approvalAdapter = new GuardiansListAdapter(this, 2131493130, listItems);
        approvalAdapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));
    }

    public final void openApproveDetail(int position) {
        // Guards against a position beyond a list replaced since the tap.
        if (approveList.size() <= position) return;

        //here we need to convert approveList->ApproveRequestData
        ApproveRequestData data = new ApproveRequestData();
        data.setApproveId(approveList.get(position).id);
        data.setMetaTxType(approveList.get(position).metaTxType);
        data.setSecurityNumber(approveList.get(position).securityNumber);
        data.setSigners(approveList.get(position).signedRequest.signers);
        data.setTime(approveList.get(position).createAt);

        // Only metaTxType 18, 23, 2020 and 202 carry transfer destination, amount and token. Other
        // types are sent without them.
        if (approveList.get(position).metaTxType == 18 ||
                approveList.get(position).metaTxType == 23 ||
                approveList.get(position).metaTxType == 2020 ||
                approveList.get(position).metaTxType == 202) {
            String token = approveList.get(position).transferToken;
            String to = approveList.get(position).transferTo;
            String amount = approveList.get(position).transferAmount;
            data.setDestAddress(to);
            data.setAmount(amount);
            data.setTokenAddress(token);
        }


        // Passed under "data", the key GuardianApproveActivity.initOther reads its
        // ApproveRequestData from.
        getRouter().putSerializable("data", data);
        getRouter().startActivityFromBottom(GuardianApproveActivity.class);
    }
}
