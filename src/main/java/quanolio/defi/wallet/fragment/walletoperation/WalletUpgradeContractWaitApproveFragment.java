/*
 * Shows the card that waits for guardian approval of a wallet contract upgrade, and lets the user
 * cancel outstanding approval requests. On start it runs syncApproveList with auto-cancel off. The
 * primary card (outside stage 1) and the refresh icon cancel the first pending request through
 * BackendApiClient. A successful cancel resets the settings-held state when the ids match, then
 * resyncs with auto-cancel on. That resync calls back into cancelPendingApprove, so requests are
 * cancelled one at a time until none is left and the card is reset. Tapping the primary text opens
 * either the approval screen for the stored request or the pending list.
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
import com.walletconnect.SharedUserSettings;
import com.walletconnect.GuardianApprovals;
import com.walletconnect.DoubleTapGuard;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.guardian.GuardianApproveActivity;
import quanolio.defi.wallet.activity.guardian.GuardianApprovePendingActivity;
import quanolio.defi.wallet.databinding.FragmentWalletUpgradeContractWaitApproveBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.ApproveRequestData;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletUpgradeContractData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.guardian.CancelApproveIdRequest;
import quanolio.defi.walletsdk.model.response.guardian.GetWalletApproveListResponse;
import quanolio.defi.walletsdk.model.response.guardian.HebaoResponse;

import org.greenrobot.eventbus.EventBus;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.UserOpManager;

public class WalletUpgradeContractWaitApproveFragment extends BaseCardFragment<BaseData> {
    public FragmentWalletUpgradeContractWaitApproveBinding binding;

    /**
     * Only the value 1 is checked: in onPrimaryClick it makes the primary card reset instead of
     * cancelling.
     */
    public int stage = 0;
    public WalletUpgradeContractData contractData;
    public long lastUpdateTime = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null check keeps an earlier binding, so its view tree and any text already appended
        // to tvPrimary survive a second onCreateView.
        if (null == binding) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_upgrade_contract_wait_approve, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // With auto-cancel off, a successful sync only hides the loading view and never starts a
        // cancel.
        this.syncApproveList(false);

        // append adds to whatever text the layout already gives tvPrimary: first the
        // space-prefixed send_to string in the secondary color, then a space carrying the email
        // icon.
        binding.tvPrimary.append(StyledText.colored(" " + AppResources.getString(R.string.send_to),
                AppResources.getColor(R.color.secondary_text)));

        binding.tvPrimary.append(StyledText.withIcon(" ", R.drawable.ic_svg_email));
    }

    @Override
    public void initView() {
        // Requires arguments holding a serializable under "data"; without arguments getArguments()
        // returns null and this line throws.
        contractData = (WalletUpgradeContractData) getArguments().getSerializable("data");
    }

    @Override
    public void initListener() {

        binding.cardPrimary.setSelected(true);
        binding.cardPrimary.setOnClickListener(this::onPrimaryClick);
        binding.tvPrimary.setOnClickListener(this::onApproveItemClick);
        binding.cardSecondary.setOnClickListener(this::onSecondaryClick);
        binding.ivRefresh.setOnClickListener(this::onRefreshClick);

    }

    /**
     * Static entry used by the sync callback, so the anonymous class can restart the cancel loop
     * on this fragment.
     */
    public static void reloadApproval(WalletUpgradeContractWaitApproveFragment f) {
    f.cancelPendingApprove();
  }


  private void cancelApproveRequest(GetWalletApproveListResponse.ApproveMetaTxData data){
      showLoading();
      CancelApproveIdRequest request = new CancelApproveIdRequest();
      // The request names the approval record by its id, plus the owner key address and wallet
      // address of the current wallet.
      request.approveRecordId = data.id;
      request.owner = CurrentWalletState.getOwnerKeyAddress(APP.getInstance());
      request.wallet = CurrentWalletState.getCurrentWalletAddress(APP.getInstance());

      // The two lambdas pass a response, together with the same data, to onCancelApproveResponse,
      // or pass a failure to onCancelApproveError; both hide the loading view shown above.
      BackendApiClient.sharedClient(this.getContext()).a().k(request)
        .I(IoScheduler.io()).v(SchedulerProvider.getScheduler())
        .E(response -> this.onCancelApproveResponse(data,response),e-> this.onCancelApproveError(e));
  }

  private void onCancelApproveResponse(GetWalletApproveListResponse.ApproveMetaTxData data , HebaoResponse response){
      hideLoadingView();
      // A null response or an unsuccessful resultInfo counts as failure: only a toast is shown and
      // no resync follows, which ends any cancel loop.
      if(response == null || !ActivityStatusUtils.isResultSuccess(response.resultInfo)){
          AppToast.showError(AppResources.getString(R.string.loading_data_error));
      }else {
          // the cancelled request is the locally tracked one: reset its state
          if(data.id == SharedUserSettings.getShared(APP.getInstance()).q()) {
              // The userOp hash is handed to UserOpManager only when userOpData is present.
              if (data.userOpData != null) {
                  UserOpManager.getInstance(APP.getInstance()).V(data.userOpData.hash);
              }
              // Writes 0 and false back to the shared settings, then posts WalletStatusUpdate on
              // the default EventBus.
              SharedUserSettings.getShared(APP.getInstance()).F(0);
              SharedUserSettings.getShared(APP.getInstance()).E(false);
              EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
          }
          // Resync with auto-cancel: when it succeeds, reloadApproval cancels the new first item.
          // Example: with pending requests A and B, A is cancelled; if the sync leaves [B], B is
          // cancelled; once the list is empty, resetCard runs.
          syncApproveList(true);
      }
  }
  /**
   * A failed call ends here with a toast; nothing is resynced or reset.
   */
  private void onCancelApproveError(Throwable e){
      hideLoadingView();
      AppToast.showError(AppResources.getString(R.string.loading_data_error));
  }



  private void onPrimaryClick(View v) {
    // Taps that come too soon after the previous one are dropped, as in the other click handlers.
    if (DoubleTapGuard.isFastClick()) {
      return;
    }
    if (stage == 1){
        this.resetCard();
    }else{
        cancelPendingApprove();
    }
  }

  private void onApproveItemClick(View v) {
      if (DoubleTapGuard.isFastClick()) {
          return;
      }
      // The stored id is compared with each pending item's id, and the first match wins.
      long approveId = SharedUserSettings.getShared(APP.getInstance()).q();
      List<GetWalletApproveListResponse.ApproveMetaTxData> pendingList = GuardianApprovals.getInstance(APP.getInstance()).i();
      // A null or empty list, or no item carrying the stored id, falls through to the
      // pending-approval screen at the end.
      if(pendingList != null && pendingList.size() > 0) {
          for (GetWalletApproveListResponse.ApproveMetaTxData item : pendingList) {
              if(item.id == approveId){
                  // Copies the matching item's id, type, security number, signers and creation
                  // time; item.signedRequest must be non-null here.
                  ApproveRequestData data = new ApproveRequestData();
                  data.setApproveId(item.id);
                  data.setMetaTxType(item.metaTxType);
                  data.setSecurityNumber(item.securityNumber);
                  data.setSigners(item.signedRequest.signers);
                  data.setTime(item.createAt);
                  // Gives the toaster the built data under "data" and then
                  // GuardianApproveActivity; the return skips the pending-screen fallback.
                  this.getToaster().g("data",data);
                  this.getToaster().j(GuardianApproveActivity.class);
                  return;
              }
          }
      }
      //go approve pending activity.
      this.getToaster().i(GuardianApprovePendingActivity.class);
  }

  private void onSecondaryClick(View v) {
    if (DoubleTapGuard.isFastClick()) {
      return;
    }
    // The secondary card only resets and never contacts the backend.
    this.resetCard();
  }

  private void onRefreshClick(View v) {
    if (DoubleTapGuard.isFastClick()) {
      return;
    }
      // Refresh does not just reload: like the primary card outside stage 1, it cancels the first
      // pending request.
      this.cancelPendingApprove();
  }


  private void cancelPendingApprove(){
     List<GetWalletApproveListResponse.ApproveMetaTxData> pendingList = GuardianApprovals.getInstance(APP.getInstance()).i();
     if(pendingList != null && pendingList.size() > 0){
         // Only the first item is cancelled per call; later items are reached through the resync
         // that follows each successful cancel.
         GetWalletApproveListResponse.ApproveMetaTxData data = pendingList.get(0);
         this.cancelApproveRequest(data);
     }else{
         // With a null or empty list there is nothing to cancel, so the card resets at once.
         this.resetCard();
     }
  }

  /**
   * isautoCancel is true only after a successful cancel, and decides whether a successful sync
   * goes on to cancel the next request.
   */
  private void syncApproveList(boolean isautoCancel){
      showLoading();
      GuardianApprovals.getInstance(APP.getInstance()).A(new CompletionCallback() {
          // onCompleted is empty, so the loading view shown above is hidden only in onError or
          // onSuccess.
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
              // A sync failure shows a toast and stops any cancel loop.
              hideLoadingView();
              AppToast.showError(AppResources.getString(R.string.loading_data_error));
          }
          @Override
          public void onSuccess() {
              hideLoadingView();
              if(isautoCancel) {
                  WalletUpgradeContractWaitApproveFragment.reloadApproval(WalletUpgradeContractWaitApproveFragment.this);
              }
          }
      });
  }
}
