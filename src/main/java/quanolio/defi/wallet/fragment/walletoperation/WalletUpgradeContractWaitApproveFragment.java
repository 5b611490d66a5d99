package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.cg3;
import com.walletconnect.dr8;
import com.walletconnect.gh3;
import com.walletconnect.jo;
import com.walletconnect.kn7;
import com.walletconnect.lia;
import com.walletconnect.nj9;
import com.walletconnect.nt8;
import com.walletconnect.pd7;
import com.walletconnect.uh9;
import com.walletconnect.v17;
import com.walletconnect.wb;
import com.walletconnect.ww;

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

/**
 * The primary card either cancels pending approvals or resets, depending on stage. The secondary
 * card always resets.
 */
public class WalletUpgradeContractWaitApproveFragment extends BaseCardFragment<BaseData> {
    public FragmentWalletUpgradeContractWaitApproveBinding binding;

    /**
     * Only the value 1 is checked: it makes the primary card reset instead of cancelling.
     */
    public int stage = 0;
    public WalletUpgradeContractData contractData;
    public long lastUpdateTime = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates once per fragment instance. A recreated view reuses the same binding and root.
        if (null == binding) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_upgrade_contract_wait_approve, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Loads the approval list with auto-cancel off, so opening the screen cancels nothing.
        this.syncApproveList(false);

        // append adds after the layout's text instead of replacing it, so these spans follow
        // whatever tvPrimary already shows.
        binding.tvPrimary.append(dr8.h(" " + pd7.K(R.string.send_to),
                pd7.i(R.color.secondary_text)));

        binding.tvPrimary.append(dr8.a(" ", R.drawable.ic_svg_email));
    }

    @Override
    public void initView() {
        // Requires arguments holding a WalletUpgradeContractData under "data". A missing bundle
        // throws, and a value of another type fails the cast.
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

    public static void reloadApproval(WalletUpgradeContractWaitApproveFragment f) {
    f.cancelPendingApprove();
  }


  private void cancelApproveRequest(GetWalletApproveListResponse.ApproveMetaTxData data){
      // Both the response and the error callback hide this loading view again.
      showLoading();
      CancelApproveIdRequest request = new CancelApproveIdRequest();
      request.approveRecordId = data.id;
      request.owner = lia.P(APP.getInstance());
      request.wallet = lia.S(APP.getInstance());

      cg3.b(this.getContext()).a().k(request)
        .I(kn7.c()).v(wb.b())
        .E(response -> this.onCancelApproveResponse(data,response),e-> this.onCancelApproveError(e));
  }

  private void onCancelApproveResponse(GetWalletApproveListResponse.ApproveMetaTxData data , HebaoResponse response){
      hideLoadingView();
      // A null response and a failed resultInfo check are reported the same way, and the list is
      // not re-synced.
      if(response == null || !gh3.T0(response.resultInfo)){
          nt8.b(pd7.K(R.string.loading_data_error));
      }else {
          // the cancelled request is the locally tracked one: reset its state
          if(data.id == uh9.p(APP.getInstance()).q()) {
              // userOpData may be null. The hash step is then skipped, but the stored id and flag
              // are still cleared.
              if (data.userOpData != null) {
                  nj9.A(APP.getInstance()).V(data.userOpData.hash);
              }
              uh9.p(APP.getInstance()).F(0);
              uh9.p(APP.getInstance()).E(false);
              // Lets WalletStatusUpdate subscribers refresh after the local state is cleared.
              EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
          }
          // Re-syncs with auto-cancel on. Each success cancels the new head of the list, repeating
          // until the list is empty and the card resets.
          syncApproveList(true);
      }
  }
  private void onCancelApproveError(Throwable e){
      hideLoadingView();
      nt8.b(pd7.K(R.string.loading_data_error));
  }



  private void onPrimaryClick(View v) {
    if (ww.a()) {
      return;
    }
    if (stage == 1){
        this.resetCard();
    }else{
        cancelPendingApprove();
    }
  }

  private void onApproveItemClick(View v) {
      if (ww.a()) {
          return;
      }
      long approveId = uh9.p(APP.getInstance()).q();
      List<GetWalletApproveListResponse.ApproveMetaTxData> pendingList = v17.h(APP.getInstance()).i();
      // A null or empty list, or no entry matching the stored id, falls through to the pending
      // approvals screen.
      if(pendingList != null && pendingList.size() > 0) {
          for (GetWalletApproveListResponse.ApproveMetaTxData item : pendingList) {
              // The first entry whose id equals the stored id wins.
              if(item.id == approveId){
                  ApproveRequestData data = new ApproveRequestData();
                  data.setApproveId(item.id);
                  data.setMetaTxType(item.metaTxType);
                  data.setSecurityNumber(item.securityNumber);
                  // The matched entry must have a non-null signedRequest.
                  data.setSigners(item.signedRequest.signers);
                  data.setTime(item.createAt);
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
    if (ww.a()) {
      return;
    }
    this.resetCard();
  }

  private void onRefreshClick(View v) {
    if (ww.a()) {
      return;
    }
      this.cancelPendingApprove();
  }


  private void cancelPendingApprove(){
     List<GetWalletApproveListResponse.ApproveMetaTxData> pendingList = v17.h(APP.getInstance()).i();
     if(pendingList != null && pendingList.size() > 0){
         // Only the head of the list is cancelled per call. The sync after a successful cancel
         // picks up the next one.
         GetWalletApproveListResponse.ApproveMetaTxData data = pendingList.get(0);
         this.cancelApproveRequest(data);
     }else{
         this.resetCard();
     }
  }

  private void syncApproveList(boolean isautoCancel){
      showLoading();
      v17.h(APP.getInstance()).A(new jo() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
              // An error here ends any auto-cancel chain.
              hideLoadingView();
              nt8.b(pd7.K(R.string.loading_data_error));
          }
          @Override
          public void onSuccess() {
              hideLoadingView();
              // true continues cancelling through reloadApproval; false only refreshes the list.
              if(isautoCancel) {
                  WalletUpgradeContractWaitApproveFragment.reloadApproval(WalletUpgradeContractWaitApproveFragment.this);
              }
          }
      });
  }
}
