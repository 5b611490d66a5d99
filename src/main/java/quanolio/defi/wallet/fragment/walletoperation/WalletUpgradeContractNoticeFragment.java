/*
 * Shows a notice card before a wallet contract upgrade and, when the user continues, clears
 * pending guardian approvals before the upgrade is marked as chosen. initData loads the approval
 * list with refreshApprovals(false), which only fetches. Continuing starts a loop:
 * checkApprovalsAndProceed cancels the first pending approval, a successful cancel calls
 * refreshApprovals(true), and that refresh's success runs checkApprovalsAndProceed again until the
 * list is empty. Then upgradeData.chooseUpgrade becomes "true" and is passed to notifyItemChanged.
 * Any failed request shows an error toast and stops the loop.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.BackendApiClient;
import com.walletconnect.StyledText;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.GuardianApprovals;
import com.walletconnect.DoubleTapGuard;

import java.util.List;

import quanolio.defi.wallet.activity.guardian.GuardianApprovePendingActivity;
import quanolio.defi.wallet.databinding.FragmentWalletUpgradeContractNoticeBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletUpgradeContractData;
import quanolio.defi.walletsdk.model.request.guardian.CancelApproveIdRequest;
import quanolio.defi.walletsdk.model.response.guardian.GetWalletApproveListResponse;
import quanolio.defi.walletsdk.model.response.guardian.HebaoResponse;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.UserOpManager;

/**
 * Notice card shown before a contract upgrade. All pending guardian approvals from GuardianApprovals are
 * cancelled one at a time before chooseUpgrade is set.
 */
public class WalletUpgradeContractNoticeFragment extends BaseCardFragment<BaseData> {
    /**
     * Inflated only when still null and then reused when the view is recreated.
     */
    public FragmentWalletUpgradeContractNoticeBinding binding;
    /**
     * From the "data" argument; chooseUpgrade is set only once no pending approvals remain.
     */
    public WalletUpgradeContractData upgradeData;
    public int status = 0; // 为1时主按钮只提示并关闭卡片

    public long lastUpdateTime = 0;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (null == binding) {
            binding = DataBindingUtil.inflate(inflater, 2131493458,
                    container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // false loads the approvals without starting cancellation, so opening the card cancels
        // nothing.
        refreshApprovals(false);
        binding.c.append(StyledText.colored(" " + AppResources.getString(2131888857),
                AppResources.getColor(2131100702)));
        binding.c.append(StyledText.withIcon(" ", 2131231560));
    }


    @Override
    public void initView() {
        // Requires a serializable WalletUpgradeContractData under "data" before any click handler
        // runs.
        upgradeData = (WalletUpgradeContractData) getArguments().getSerializable("data");
    }

    @Override
    public void initListener() {
        binding.a.setSelected(true);
        binding.a.setOnClickListener(this::onPrimaryButtonClick);
        binding.c.setOnClickListener(this::onNoticeClick);
        binding.b.setOnClickListener(this::onSecondaryButtonClick);
        binding.f.setOnClickListener(this::onCloseClick);
    }

    private void onPrimaryButtonClick(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        // status 1 goes straight to a success toast and closes the card, without touching
        // approvals or upgradeData.
        if (status == 1) {
            AppToast.showSuccess(AppResources.getString(2131888435));
            resetCard();
        } else {
            // The same decision as the secondary button: pending approvals start the cancel loop,
            // otherwise the upgrade is chosen at once.
            List<GetWalletApproveListResponse.ApproveMetaTxData> approves = GuardianApprovals.getInstance(APP.getInstance()).i();
            if (approves != null && approves.size() > 0) {
                checkApprovalsAndProceed();
            } else {
                upgradeData.chooseUpgrade = "true";
                notifyItemChanged(upgradeData);
            }
        }
    }

    private void onNoticeClick(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }

        getToaster().i(GuardianApprovePendingActivity.class);
    }

    private void onSecondaryButtonClick(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }

        List<GetWalletApproveListResponse.ApproveMetaTxData> approves = GuardianApprovals.getInstance(APP.getInstance()).i();
        if (approves != null && approves.size() > 0) {
            checkApprovalsAndProceed();
        } else {
            upgradeData.chooseUpgrade = "true";
            notifyItemChanged(upgradeData);
        }
    }

    private void onCloseClick(View view) {
        // 直接关闭卡片
        resetCard();
    }

    public final void checkApprovalsAndProceed() {
        List<GetWalletApproveListResponse.ApproveMetaTxData> approves = GuardianApprovals.getInstance(APP.getInstance()).i();
        // Takes only the first entry each round, and the next one comes from the refresh after a
        // successful cancel. The loop ends only when a cancelled approval no longer appears in the
        // refreshed list.
        if (approves != null && approves.size() > 0) {
            GetWalletApproveListResponse.ApproveMetaTxData data = approves.get(0);
            cancelApproval(data);
        } else {
            upgradeData.chooseUpgrade = "true";
            notifyItemChanged(upgradeData);
        }
    }

    public final void cancelApproval(GetWalletApproveListResponse.ApproveMetaTxData data) {
        showLoading();
        CancelApproveIdRequest cancelApproveIdRequest = new CancelApproveIdRequest();
        // The request names the approval by id and carries the owner key address and current
        // wallet address from CurrentWalletState.
        cancelApproveIdRequest.approveRecordId = data.id;
        cancelApproveIdRequest.owner = CurrentWalletState.getOwnerKeyAddress(APP.getInstance());
        cancelApproveIdRequest.wallet = CurrentWalletState.getCurrentWalletAddress(APP.getInstance());
        BackendApiClient.sharedClient(getContext()).a().k(cancelApproveIdRequest).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(reponse -> {
            onCancelApprovalResult(data, reponse);
        }, e -> {
            onCancelApprovalError(e);
        });
    }

    public final void onCancelApprovalResult(GetWalletApproveListResponse.ApproveMetaTxData data, HebaoResponse reponse) {
        hideLoadingView();
        // Only a successful result continues the loop; any other result shows an error, leaves the
        // remaining approvals pending and does not set chooseUpgrade.
        if (reponse != null && ActivityStatusUtils.isResultSuccess(reponse.resultInfo)) {
            // userOpData is optional; its hash is passed to UserOpWallet only when present.
            if (data.userOpData != null) {
                UserOpManager.getInstance(APP.getInstance()).V(data.userOpData.hash);
            }
            // true makes the refresh's success call checkApprovalsAndProceed, which cancels the
            // next approval or chooses the upgrade.
            refreshApprovals(true);
        } else {
            AppToast.showError(AppResources.getString(2131887089));
        }
    }

    public final void onCancelApprovalError(Throwable e) {
        hideLoadingView();
        AppToast.showError(AppResources.getString(2131887089));
    }

    public final void refreshApprovals(boolean check) {
        showLoading();
        // onCompleted does nothing; the loading view is hidden in onSuccess and onError.
        GuardianApprovals.getInstance(APP.getInstance()).A(new CompletionCallback() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                hideLoadingView();
                AppToast.showError(AppResources.getString(2131887089));
            }

            @Override
            public void onSuccess() {
                hideLoadingView();
                if (check) {
                    triggerApprovalCheck(WalletUpgradeContractNoticeFragment.this);
                }
            }
        });
    }

    // 供匿名内部类访问
    public static void triggerApprovalCheck(WalletUpgradeContractNoticeFragment fragment) {
        fragment.checkApprovalsAndProceed();
    }
}
