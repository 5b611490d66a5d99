/*
 * Lists a wallet's pending guardian requests and its guardians in one RecyclerView, and routes
 * each tap by row kind and guardian state. initData creates the adapter and then calls
 * refreshGuardianList, which fills guardianList from GuardianApprovals and GuardianManager. It
 * then calls notifyDataChanged, which hands the adapter a copy of that list. Any edit to
 * guardianList reaches the screen only after notifyDataChanged runs. Rows with a set to 0 are
 * requests and rows with a set to 1 are guardians. Failed or rejected additions go through
 * showRetryDialog to CancelGuardianAdditionCallback, and handleCancelResult reopens the fee screen
 * with the guardian's details.
 */
package quanolio.defi.wallet.fragment.guardian;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.walletconnect.AlertDialogBuilder;
import com.walletconnect.GuardianManager;
import com.walletconnect.ResourceUtils;
import com.walletconnect.OfficialGuardianDialog;
import com.walletconnect.GuardianApprovals;
import com.walletconnect.GuardianListItem;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.guardian.AddGuardianFeeActivity;
import quanolio.defi.wallet.activity.guardian.GuardianApprovePendingActivity;
import quanolio.defi.wallet.activity.guardian.GuardianDetailActivity;
import quanolio.defi.wallet.activity.guardian.GuardiansActivity;
import quanolio.defi.wallet.adapter.guardian.GuardiansListAdapter;
import quanolio.defi.wallet.databinding.ActivityGuardianFragmentListBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.walletsdk.model.response.guardian.GetWalletApproveListResponse;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianStatus;
import quanolio.defi.walletsdk.model.response.guardian.GuardianType;

/**
 * The guardians that protect this wallet: first the wallet's requests waiting for them, then the
 * guardians. A tap opens the request, the guardian's page, the official guardian's dialog, or, for
 * an addition that failed (7, nonce) or was rejected (8), the choice to drop or retry it.
 */
public class ProtectMeListFragment extends BaseFragment {
    public static final int TYPE_NONCE_RETRY = 7;
    public static final int TYPE_REJECTED = 8;

    public ActivityGuardianFragmentListBinding binding;
    public GuardiansListAdapter adapter;
    /**
     * This is the fragment's own working list; the adapter only ever receives copies of it from
     * notifyDataChanged.
     */
    public List<GuardianListItem> guardianList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_guardian_fragment_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void initView() {
        binding.guardianList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.emptyText.setText(ResourceUtils.getString(R.string.str_not_guardian));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // The adapter is created before the list is filled, so the refresh below can set its
        // divider position.
        adapter = new GuardiansListAdapter(getContext(), R.layout.item_guardian_list, guardianList);
        adapter.setOnItemClickListener((a, view, position) -> onItemClick(position));
        binding.guardianList.setAdapter(adapter);
        // The list must be rebuilt before it is pushed; reversing these two calls would show the
        // previous contents.
        refreshGuardianList(this);
        notifyDataChanged(this);
    }

    /** Rebuilds the rows: the wallet's pending requests, then its guardians. */
    public static void refreshGuardianList(ProtectMeListFragment fragment) {
        fragment.guardianList.clear();
        // Request rows come first and carry their data in b; c is never set on them here, and
        // removeGuardianItem depends on that.
        for (GetWalletApproveListResponse.ApproveMetaTxData data : GuardianApprovals.getInstance(fragment.getContext()).i()) {
            GuardianListItem row = new GuardianListItem();
            row.a = 0;
            row.b = data;
            fragment.guardianList.add(row);
        }
        // The count is taken before guardians are appended, so it marks where the guardian rows
        // start. For example, 2 requests and 3 guardians give 2.
        int pending = fragment.guardianList.size();
        List<Guardian> guardians = GuardianManager.getInstance(fragment.getContext()).getActiveGuardians();
        // A null guardian list leaves only the request rows, and the empty text can then show.
        if (guardians != null) {
            for (Guardian guardian : guardians) {
                GuardianListItem row = new GuardianListItem();
                row.a = 1;
                row.c = guardian;
                fragment.guardianList.add(row);
            }
        }
        // The adapter is null if this runs before initData; the divider is then skipped, but the
        // list is still rebuilt.
        if (fragment.adapter != null) {
            // The header above the guardians shows only when requests come first.
            fragment.adapter.setDividerPosition(pending > 0 ? pending : 0);
        }
    }

    /**
     * Returns the live list, so callers' edits change the rows but reach the adapter only after
     * notifyDataChanged.
     */
    public static List<GuardianListItem> getGuardianList(ProtectMeListFragment fragment) {
        return fragment.guardianList;
    }

    public static void notifyDataChanged(ProtectMeListFragment fragment) {
        // Does nothing until initData has created the adapter.
        if (fragment.adapter == null) {
            return;
        }
        // Passes a copy, so later edits to guardianList do not reach the adapter until the next
        // call.
        fragment.adapter.setList(new ArrayList<>(fragment.guardianList));
        fragment.binding.emptyText.setVisibility(fragment.guardianList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Takes the guardian at this address off the list if it is still there. */
    public void removeGuardianItem(String address, int position) {
        // Removes only the first guardian whose address matches, ignoring case. Request rows are
        // skipped because their c is null.
        for (int index = 0; index < guardianList.size(); index++) {
            GuardianListItem row = guardianList.get(index);
            if (row.c != null && row.c.guardian.equalsIgnoreCase(address)) {
                guardianList.remove(index);
                break;
            }
        }
        // Pushes the list even when no row matched.
        notifyDataChanged(this);
    }

    /** The user chose to retry the addition (after the password check): it is sent again. */
    public static void handleCancelResult(ProtectMeListFragment fragment, Guardian guardian, int position, int type) {
        BaseActivity activity = (BaseActivity) fragment.getActivity();
        // A detached fragment has no activity, so nothing is started.
        if (activity == null) {
            return;
        }
        // These extras are put on the router before startActivity so the fee screen receives the
        // guardian's address, ENS name, display name and address type.
        activity.getRouter().putString("address", guardian.guardian);
        activity.getRouter().putString("ens", guardian.ens);
        activity.getRouter().putString("name", guardian.name);
        activity.getRouter().putInt("addressType", guardian.addressType);
        activity.getRouter().startActivity(AddGuardianFeeActivity.class);
    }

    /**
     * A failed (7) or rejected (8) addition: the left button drops it (a), the right one sends it
     * again after the password check (b); both are told the type.
     */
    public final void showRetryDialog(BaseActivity activity, Guardian guardian, int position, int type) {
        // The callback holds the guardian and its row position for whichever button is pressed.
        CancelGuardianAdditionCallback callback = new CancelGuardianAdditionCallback(this, guardian, position);
        AlertDialogBuilder builder = new AlertDialogBuilder(activity)
                .setTitle(ResourceUtils.getString(R.string.retry_add_guardian_addition))
                .setMessage(ResourceUtils.getString(type == TYPE_REJECTED ? R.string.retry_add_rejected_guardian_content
                        : R.string.retry_add_guardian_addition_content))
                .setLeftText(ResourceUtils.getString(R.string.str_guardian_cancel_t))
                .setRightText(ResourceUtils.getString(R.string.retry_add_guardian_addition))
                .setRightClickListener(v -> callback.b(type));
        // Each button passes the type, so the callback can tell a nonce retry from a rejection.
        builder.leftListener = v -> callback.a(type);
        builder.show();
    }

    public void onItemClick(int position) {
        // Positions outside the list, such as a stale tap after a refresh, are ignored.
        if (position < 0 || position >= guardianList.size()) {
            return;
        }
        BaseActivity activity = (BaseActivity) getActivity();
        GuardianListItem row = guardianList.get(position);
        // Any request row opens the same pending-approvals screen; the row's own request is not
        // passed on.
        if (row.a == 0) {
            activity.getRouter().startActivity(GuardianApprovePendingActivity.class);
            return;
        }
        Guardian guardian = row.c;
        // A missing status counts as 0 in the checks below.
        int status = guardian.guardianStatus == null ? 0 : guardian.guardianStatus;
        // The official-guardian check comes first, so an official guardian with a rejected status
        // still gets its dialog rather than the retry choice.
        if (guardian.guardianType != null && guardian.guardianType == GuardianType.officialGuardian.ordinal()) {
            new OfficialGuardianDialog(activity).n(OfficialGuardianDialog.a.FromMain.ordinal()).m(activity).show();
        } else if (status == GuardianStatus.nonceTooLow.ordinal() || status == GuardianStatus.addRejected.ordinal()) {
            // addRejected maps to 8 and nonceTooLow maps to 7, which chooses the dialog's message.
            showRetryDialog(activity, guardian, position,
                    status == GuardianStatus.addRejected.ordinal() ? TYPE_REJECTED : TYPE_NONCE_RETRY);
        } else if (status == GuardianStatus.waitingConfirm.ordinal() && activity instanceof GuardiansActivity) {
            ((GuardiansActivity) activity).showGuardianActions(guardian, position);
        } else {
            // Every other guardian opens its detail page, keyed by address and marked as entered
            // from the guardian list.
            activity.getRouter().putString("address", guardian.guardian);
            activity.getRouter().putInt("from", GuardianDetailActivity.EntrySource.GUARDIAN.ordinal());
            activity.getRouter().startActivity(GuardianDetailActivity.class);
        }
    }
}
