/*
 * Builds one list of rows from two cached sources, the pending approval requests and the active
 * protected wallets, and routes each tap by row kind. A request row opens a security-code dialog,
 * and a wallet row waiting for confirmation opens an accept-or-decline dialog. refreshList redraws
 * from the caches and asks GuardianApprovals to sync. reloadList is the only place that rebuilds
 * the rows: each event handler and each successful server call ends by calling it, or by posting
 * the event that leads to it. Server calls run on the IO scheduler and report back through toasts
 * and the loading view.
 */
package quanolio.defi.wallet.fragment.guardian;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.walletconnect.ApiClient;
import com.walletconnect.GuardianHelper;
import com.walletconnect.GuardianManager;
import com.walletconnect.IoScheduler;
import com.walletconnect.ResourceUtils;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.ToastUtils;
import com.walletconnect.WalletManager;
import com.walletconnect.GuardianApprovals;
import com.walletconnect.GuardedWalletRow;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.guardian.AddGuardianActivity;
import quanolio.defi.wallet.adapter.guardian.ProtectsListAdapter;
import quanolio.defi.wallet.databinding.ActivityProtectFragmentListBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.views.EditCodeText;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.eventbusData.hebao.GuardianStatusEvent;
import quanolio.defi.walletsdk.model.request.guardian.SubmitApproveSignatureRequest;
import quanolio.defi.walletsdk.model.request.guardian.VoteGuardianAdditionRequest;
import quanolio.defi.walletsdk.model.response.guardian.GetGuardianApproveListResponse;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianStatus;

import org.greenrobot.eventbus.EventBus;
import com.walletconnect.ActionCallbacks;

/**
 * The wallets this wallet guards: first their requests waiting for its signature (approved with
 * the request's security code), then the wallets, where one that asked to be guarded can be
 * accepted or declined.
 */
public class MeProtectListFragment extends BaseFragment {
    public ActivityProtectFragmentListBinding binding;
    /**
     * Null until initData; reloadList does nothing before then.
     */
    public ProtectsListAdapter adapter;
    /**
     * Rebuilt in place by reloadList in the order the adapter shows, so tap positions index into
     * it directly.
     */
    public List<GuardedWalletRow> protectList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_protect_fragment_list, container, false);
        return binding.getRoot();
    }

    /**
     * Static access to the host; null once the fragment is detached.
     */
    public static FragmentActivity getHostActivity(MeProtectListFragment fragment) {
        return fragment.getActivity();
    }

    @Override
    public void initView() {
        binding.protectList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.emptyText.setText(ResourceUtils.getString(R.string.str_not_guardian));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // Built on protectList, then given a copy of it by each reloadList.
        adapter = new ProtectsListAdapter(this, R.layout.item_guardian_list, protectList);
        adapter.setOnItemClickListener((a, view, position) -> onItemClick(position));
        binding.protectList.setAdapter(adapter);
        // First load: the cached rows show at once and a sync starts.
        refreshList();
    }

    /**
     * Shows the requests and wallets as last synced and syncs the requests again; the sync tells
     * of its result with GuardianNeedApprove, which the host turns into reloadList.
     */
    public void refreshList() {
        // Without a context the fragment is detached, so nothing is loaded.
        if (getContext() == null) {
            return;
        }
        // Cached rows come first, so the list is not blank while the sync runs.
        reloadList();
        GuardianApprovals.getInstance(getContext()).D();
    }

    /** Shows the requests and wallets as last synced. */
    public void reloadList() {
        if (adapter == null) {
            return;
        }
        protectList.clear();
        // Rows with a = 0 carry a request in b; they always come before the wallet rows.
        for (GetGuardianApproveListResponse.GuardianNeedApprove approve : GuardianApprovals.getInstance(getContext()).guardianApproves) {
            GuardedWalletRow row = new GuardedWalletRow();
            row.a = 0;
            row.b = approve;
            protectList.add(row);
        }
        // Count of request rows, taken before wallets are appended.
        int requests = protectList.size();
        // A null list adds no wallet rows.
        List<Guardian> protects = GuardianManager.getInstance(getContext()).getActiveProtects();
        if (protects != null) {
            for (Guardian protect : protects) {
                GuardedWalletRow row = new GuardedWalletRow();
                row.a = 1;
                row.c = protect;
                protectList.add(row);
            }
        }
        // A divider goes after the requests only when both kinds are present. Two requests and
        // three wallets give five rows and position 2; two requests with no wallets, or no
        // requests at all, give 0.
        adapter.setDividerPosition(requests > 0 && protectList.size() > requests ? requests : 0);
        // A copy, so the next clear of protectList does not empty the list the adapter holds.
        adapter.setList(new ArrayList<>(protectList));
        // The empty text replaces the list only when there are no rows of either kind.
        binding.emptyText.setVisibility(protectList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void onGuardianStatusChanged(GuardianStatusEvent event) {
        // The stored wallet gets the new status only when it is known and the event has one; the
        // list is reloaded either way.
        Guardian protect = GuardianManager.getInstance(getContext()).getGuardianByAddress(event.getGuardian());
        if (protect != null && event.getStatus() != null) {
            protect.protectStatus = event.getStatus();
            GuardianManager.getInstance(getContext()).updateGuardian(protect);
        }
        reloadList();
    }

    public void onUserNameChanged(String address, String name) {
        // Matching ignores case, and only rows with c set are touched; the list is then rebuilt.
        for (GuardedWalletRow row : protectList) {
            if (row.c != null && row.c.guardian.equalsIgnoreCase(address)) {
                row.c.name = name;
            }
        }
        reloadList();
    }

    public void onItemClick(int position) {
        // Positions outside the current rows are ignored.
        if (position < 0 || position >= protectList.size()) {
            return;
        }
        GuardedWalletRow row = protectList.get(position);
        // Request rows always open the code dialog; wallet rows act only while waiting for
        // confirmation, and any other status ignores the tap.
        if (row.a == 0) {
            showApproveDialog(row.b, position);
        } else if (row.c.protectStatus != null && row.c.protectStatus == GuardianStatus.waitingConfirm.ordinal()) {
            // b accepts and a declines, each after the password check.
            ActionCallbacks.showFeeDialog(getActivity(), AddGuardianActivity.NO_FEE_DIALOG, new String[]{ResourceUtils.getString(R.string.str_guardian_invitation_t),
                    ResourceUtils.getString(R.string.str_Guardian_Requested), ResourceUtils.getString(R.string.confirm),
                    ResourceUtils.getString(R.string.cancel)}, new GuardianActionCallback(this, row.c, position));
        }
    }

    /** The request's security code is entered; approve goes on once all of it is there. */
    public final void showApproveDialog(GetGuardianApproveListResponse.GuardianNeedApprove approve, int position) {
        // The dialog's content is built in code: the code input sits above a confirm text used as
        // the button.
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        EditCodeText input = new EditCodeText(getContext());
        TextView approveButton = new TextView(getContext());
        approveButton.setText(ResourceUtils.getString(R.string.confirm));
        content.addView(input);
        content.addView(approveButton);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(ResourceUtils.getString(R.string.offical_guardian_verification))
                .setView(content)
                .create();
        // Completing the code only marks the button selected; the submit itself is left to its
        // click listener.
        input.setOnEnterEndListener(code -> approveButton.setSelected(true));
        approveButton.setOnClickListener(new ApproveClickListener(this, approveButton, dialog, approve, input, position));
        dialog.show();
    }

    /** Signs the request with the wallet's key and sends the signature with its security code. */
    public static void submitGuardianApprove(MeProtectListFragment fragment, GetGuardianApproveListResponse.GuardianNeedApprove approve,
                                             String securityCode, int position) {
        // The loading view shows until the reply or the error arrives.
        fragment.showLoading();
        // The request carries the approve's id, hash and wallet, the entered code and this
        // wallet's contract address.
        SubmitApproveSignatureRequest request = new SubmitApproveSignatureRequest(approve.approveId, securityCode, approve.txAwareHash,
                WalletManager.getContractWalletAddress(fragment.getContext()), null, approve.wallet);
        ApiClient.getInstance(fragment.getContext()).getApi().submitApproveSignature(request)
                .subscribeOn(IoScheduler.io()).observeOn(SchedulerProvider.getScheduler())
                .subscribe(response -> {
                    fragment.hideLoadingView();
                    if (response != null && GuardianHelper.isResultSuccess(response.resultInfo)) {
                        ToastUtils.showSuccess(ResourceUtils.getString(R.string.string_result_success));
                        // The request leaves the cache before the event is posted, so the reload
                        // the event triggers no longer lists it.
                        GuardianApprovals.getInstance(fragment.getContext()).guardianApproves.remove(approve);
                        EventBus.getDefault().post(new EventBusBase(EventBusType.GuardianNeedApprove));
                    } else {
                        // A failed submit leaves the request listed, so it can be tried again.
                        ToastUtils.showError(ResourceUtils.getString(R.string.submit_fail));
                    }
                }, e -> {
                    fragment.hideLoadingView();
                    ToastUtils.showError(ResourceUtils.getString(R.string.submit_fail));
                });
    }

    /** Accepts (true) or declines guarding the wallet that asked. */
    public void updateGuardianEnable(boolean enable, Guardian protect, int position) {
        showLoading();
        // accept carries the choice, wallet carries this wallet's contract address, and
        // protectedAddress carries the wallet being answered.
        VoteGuardianAdditionRequest request = VoteGuardianAdditionRequest.builder()
                .accept(enable)
                .wallet(WalletManager.getContractWalletAddress(getContext()))
                .protectedAddress(protect.guardian)
                .build();
        ApiClient.getInstance(getContext()).getApi().voteGuardianAddition(WalletManager.getApiKey(getContext()), request)
                .subscribeOn(IoScheduler.io()).observeOn(SchedulerProvider.getScheduler())
                .subscribe(response -> {
                    hideLoadingView();
                    if (response != null && GuardianHelper.isResultSuccess(response.resultInfo)) {
                        // The local status changes only after the server agrees: it becomes
                        // committing on accept or not-guardian on decline, then it is saved and
                        // the list redrawn. A failure leaves the status as it was.
                        protect.protectStatus = enable ? GuardianStatus.confirmGuardianAdditionCommitting.ordinal()
                                : GuardianStatus.notGuardian.ordinal();
                        GuardianManager.getInstance(getContext()).updateGuardian(protect);
                        reloadList();
                    } else {
                        ToastUtils.showError(ResourceUtils.getString(R.string.submit_fail));
                    }
                }, e -> {
                    hideLoadingView();
                    ToastUtils.showError(ResourceUtils.getString(R.string.submit_fail));
                });
    }
}
