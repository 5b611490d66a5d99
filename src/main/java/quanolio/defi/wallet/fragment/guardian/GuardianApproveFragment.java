/*
 * Drives the approval card through a polling loop on the main thread. initView reads the request
 * from the arguments and keeps its signers other than this phone's owner key. initData attaches
 * the signer list and starts polling. Each poll fetches the approval detail, refreshes every
 * signer's answer, and either stops on a final status or posts the next poll. The polling and
 * finished flags, shared with cancelRequest, keep the loop from restarting once it is stopped or
 * an outcome is known.
 */
package quanolio.defi.wallet.fragment.guardian;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.ApiClient;
import com.walletconnect.GuardianHelper;
import com.walletconnect.GuardianManager;
import com.walletconnect.IoScheduler;
import com.walletconnect.ResourceUtils;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.StringUtils2;
import com.walletconnect.ToastUtils;
import com.walletconnect.WalletManager;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentGuardianApproveBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.walletsdk.model.ApproveRequestData;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.request.guardian.CancelApproveIdRequest;
import quanolio.defi.walletsdk.model.response.guardian.GetApproveDetailResponse;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;

/**
 * The card that waits for the guardians to approve a request ("data": a TransferData or an
 * ApproveRequestData with its approval id, security code and signers). It shows the code the
 * guardians are asked for and each signer's answer, asks the server again every few seconds, and
 * tells the host when the request is approved (item changed) or rejected or cancelled (item
 * removed).
 */
public class GuardianApproveFragment extends BaseCardFragment<BaseData> {
    /**
     * Wait between one answer (or failure) and the next request; at 5000 ms the timer alone asks
     * at most twelve times a minute.
     */
    public static final long POLL_MILLIS = 5000L;
    /** approveMetaTxStatus values: 1 and 2 approved (2 also sent), 3 rejected, 4 cancelled. */
    public static final int STATUS_REJECTED = 3;
    public static final int STATUS_CANCELLED = 4;

    public FragmentGuardianApproveBinding binding;
    /**
     * Null when the arguments lack it; then approveId() is 0, so loadDetail and cancelRequest do
     * nothing, and the code and signer texts are empty.
     */
    public BaseData data;
    /**
     * Addresses shown in the list, trimmed, with blanks and the owner key left out; filled in
     * initView.
     */
    public List<String> signers = new ArrayList<>();
    /**
     * Replaced as a whole by each successful detail; while it is empty, every signer reads as
     * waiting.
     */
    public List<GetApproveDetailResponse.GuardianApproveData> answers = new ArrayList<>();
    public BaseQuickAdapter<String, BaseViewHolder> signerAdapter;
    /**
     * Bound to the main looper, so each poll starts on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True between startPolling and stopPolling; scheduleNext reposts only while it is set, so a
     * response arriving after stopPolling does not restart the loop.
     */
    public boolean polling = false;
    /**
     * Set once an approve, reject or cancel status or a successful cancel is seen, and never
     * cleared in this class; from then on it blocks startPolling, loadDetail, scheduleNext and
     * cancelRequest.
     */
    public boolean finished = false;
    /**
     * A single Runnable instance, so removeCallbacks can find every copy posted to the handler.
     */
    public final Runnable poll = this::loadDetail;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_guardian_approve, container, false);
        return binding.getRoot();
    }

    @Override
    public void initView() {
        data = getArguments() == null ? null : (BaseData) getArguments().getSerializable("data");
        binding.textViewOne.setText(ResourceUtils.getString(R.string.wallet_guardian_confirm_transfer));
        binding.fontTextView.setText(securityNumber());
        binding.layoutTwo.setVisibility(View.GONE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        String list = signersText();
        if (StringUtils2.isNotEmpty(list)) {
            String owner = com.walletconnect.CurrentWalletState.getOwnerKeyAddress(getContext()); // this phone's own key signed the request: the card lists the guardians' answers
            // Signers arrive as one comma-separated text: for "A, B,,C" with owner C, the list
            // becomes A and B. The owner match ignores case, and a null owner excludes no one.
            for (String signer : list.split(",")) {
                if (StringUtils2.isNotEmpty(signer.trim()) && !signer.trim().equalsIgnoreCase(owner)) {
                    signers.add(signer.trim());
                }
            }
        }
    }

    @Override
    public void initListener() {
        binding.frameLayoutOne.setOnClickListener(v -> cancelRequest());
        binding.frameLayoutTwo.setOnClickListener(v -> loadDetail());
    }

    @Override
    public void initData() {
        signerAdapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_2, signers) {
            @Override
            public void convert(BaseViewHolder holder, String signer) {
                // A known guardian with a non-empty name is shown by name; any other signer is
                // shown by its raw address.
                Guardian guardian = GuardianManager.getInstance(getContext()).getGuardianByAddress(signer);
                holder.setText(android.R.id.text1, guardian != null && StringUtils2.isNotEmpty(guardian.name) ? guardian.name : signer);
                holder.setText(android.R.id.text2, answerText(signer));
            }
        };
        binding.recyclerView.setAdapter(signerAdapter);
        startPolling();
    }

    /** What the signer answered: approved, rejected, or still waiting. */
    public final String answerText(String signer) {
        // The first answer for this signer with a non-zero status decides: 1 shows approved and
        // any other non-zero value shows rejected, so status 2 reads as rejected. Answers with a
        // null or 0 status are skipped, and the signer stays waiting.
        for (GetApproveDetailResponse.GuardianApproveData answer : answers) {
            if (signer.equalsIgnoreCase(answer.wallet) && answer.status != null && answer.status != 0) {
                return ResourceUtils.getString(answer.status == 1 ? R.string.approve_success : R.string.rejected);
            }
        }
        return ResourceUtils.getString(R.string.waiting);
    }

    public final void startPolling() {
        // Both flags make repeated calls harmless; post runs the first poll on a later main-thread
        // pass, not inside this call.
        if (!polling && !finished) {
            polling = true;
            handler.post(poll);
        }
    }

    public final void stopPolling() {
        polling = false;
        // Drops a queued poll; a request already sent may still reach onDetail or its error
        // handler, but scheduleNext then posts nothing.
        handler.removeCallbacks(poll);
    }

    @Override
    public void onDestroyView() {
        stopPolling();
        super.onDestroyView();
    }

    /** Back from this card stops waiting and leaves the request as it is. */
    public void handleBackPressed() {
        stopPolling();
        resetCard();
    }

    public final void loadDetail() {
        // A non-positive id means there is no request to ask about.
        if (finished || approveId() <= 0L) {
            return;
        }
        // Clears any queued poll so that a manual refresh does not leave the timer's copy to fire
        // as well; the next poll is posted only when this request answers.
        handler.removeCallbacks(poll);
        ApiClient.getInstance(getContext()).getApi().getApproveDetail(String.valueOf(approveId()))
                .subscribeOn(IoScheduler.io()).observeOn(SchedulerProvider.getScheduler())
                .subscribe(this::onDetail, e -> scheduleNext());
    }

    public final void onDetail(GetApproveDetailResponse response) {
        // An unreadable or failed reply keeps the previous answers and just tries again later.
        if (response == null || !GuardianHelper.isResultSuccess(response.resultInfo) || response.data == null) {
            scheduleNext();
            return;
        }
        answers = response.data.guardianStatus == null ? new ArrayList<>() : response.data.guardianStatus;
        if (signerAdapter != null) {
            signerAdapter.notifyDataSetChanged();
        }
        Integer status = response.data.approve == null ? null : response.data.approve.approveMetaTxStatus;
        // Statuses 1 and 2 are final. The transaction hash goes into the data before the host is
        // told, so the reported item carries it.
        if (status != null && (status == 1 || status == 2)) {
            finished = true;
            stopPolling();
            setSent(response.data.txHash);
            binding.layoutTwo.setVisibility(View.VISIBLE);
            notifyItemChanged(reported());
        } else if (status != null && (status == STATUS_REJECTED || status == STATUS_CANCELLED)) {
            finished = true;
            stopPolling();
            ToastUtils.showWarning(ResourceUtils.getString(R.string.rejected));
            notifyItemRemoved(reported());
        } else {
            // A missing status or any other value keeps the card waiting.
            scheduleNext();
        }
    }

    public final void scheduleNext() {
        if (polling && !finished) {
            handler.postDelayed(poll, POLL_MILLIS);
        }
    }

    /** Withdraws the request; the host takes the card away. */
    public final void cancelRequest() {
        // Same guard as loadDetail: nothing is sent without a request or after an outcome.
        if (finished || approveId() <= 0L) {
            return;
        }
        CancelApproveIdRequest request = new CancelApproveIdRequest();
        request.approveRecordId = approveId();
        request.owner = WalletManager.getWalletAddress(getContext());
        request.wallet = WalletManager.getContractWalletAddress(getContext());
        showLoading();
        ApiClient.getInstance(getContext()).getApi().cancelApprove(request)
                .subscribeOn(IoScheduler.io()).observeOn(SchedulerProvider.getScheduler())
                .subscribe(response -> {
                    hideLoadingView();
                    // On success the card is finished and reported as removed; on any failure only
                    // a toast appears, and polling goes on unchanged.
                    if (response != null && GuardianHelper.isResultSuccess(response.resultInfo)) {
                        finished = true;
                        stopPolling();
                        notifyItemRemoved(reported());
                    } else {
                        ToastUtils.showError(ResourceUtils.getString(R.string.submit_fail));
                    }
                }, e -> {
                    hideLoadingView();
                    ToastUtils.showError(ResourceUtils.getString(R.string.submit_fail));
                });
    }

    /**
     * Only the two request types carry an id; null or any other type gives 0, which loadDetail and
     * cancelRequest treat as no request.
     */
    public final long approveId() {
        if (data instanceof TransferData) {
            return ((TransferData) data).getApproveId();
        }
        return data instanceof ApproveRequestData ? ((ApproveRequestData) data).getApproveId() : 0L;
    }

    public final String securityNumber() {
        if (data instanceof TransferData) {
            return ((TransferData) data).getSecurityNumber();
        }
        return data instanceof ApproveRequestData ? ((ApproveRequestData) data).getSecurityNumber() : "";
    }

    public final String signersText() {
        if (data instanceof TransferData) {
            return ((TransferData) data).getSigners();
        }
        return data instanceof ApproveRequestData ? ((ApproveRequestData) data).getSigners() : "";
    }

    public final void setSent(String txHash) {
        if (data instanceof TransferData) {
            ((TransferData) data).setSent(true);
            ((TransferData) data).setTxHash(txHash);
        } else if (data instanceof ApproveRequestData) {
            ((ApproveRequestData) data).setSent(true);
            ((ApproveRequestData) data).setTxHash(txHash);
        }
    }

    /**
     * The request as the hosts take it back: they listen for a TransferData, so a request given as
     * an ApproveRequestData is reported as a TransferData with its id, code, signers and outcome.
     */
    public final BaseData reported() {
        if (getActivity() instanceof quanolio.defi.wallet.activity.wallet.WalletUpgradeContractActivity) {
            return null; // the upgrade listens for its own data and keeps it on a null item
        }
        // A TransferData, or any other type, is returned as the same object, so the changes made
        // by setSent reach the host.
        if (!(data instanceof ApproveRequestData)) {
            return data;
        }
        ApproveRequestData request = (ApproveRequestData) data;
        // A new copy is made on each call, so two reports of one request are different objects.
        TransferData transfer = new TransferData();
        transfer.setApproveId(request.getApproveId());
        transfer.setMetaTxType(request.getMetaTxType());
        transfer.setSecurityNumber(request.getSecurityNumber());
        transfer.setSigners(request.getSigners());
        transfer.setTxAwareHash(request.getTxAwareHash());
        transfer.setTxHash(request.getTxHash());
        transfer.setSent(request.getIsSent());
        return transfer;
    }
}
