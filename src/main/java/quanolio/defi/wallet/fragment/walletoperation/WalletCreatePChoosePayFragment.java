/*
 * A card for choosing which token pays a wallet-creation fee, working on a WalletCreatePacketData
 * shared with the other cards. initView reads the packet. initData then picks the layout from
 * feeEnough and sets the starting selectedFeeIndex. populateFeeList chooses a fee list from
 * lockFee by jobType and builds one row per entry with createFeeView, which also decides whether
 * each row can be tapped. Tapping a row updates selectedFeeIndex, moves the highlight and copies
 * that entry's symbol, address and amounts into the packet through applyFeeSelection. Confirm
 * checks the wallet, applies the selection and then either waits for the shared create manager or
 * notifies the flow directly.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.walletconnect.StyledText;
import com.walletconnect.BalanceRepository;
import com.walletconnect.Amounts;
import com.walletconnect.AppImageRequest;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SecurityCheck;
import com.walletconnect.TipPopup;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.SharedWalletCreateManager;
import com.walletconnect.DoubleTapGuard;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentWalletCreatePChooseFeeBinding;
import quanolio.defi.wallet.databinding.ViewSelectFeeTokenBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.utils.dialog.DialogWalletCreatePIKnowInfo;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.WalletCreatePacketData;
import quanolio.defi.walletsdk.model.response.lightcone.WalletActiviteLockL1L2GasResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import com.walletconnect.AccountUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.DensityUtil;
import com.walletconnect.WalletCreateManager;

public class WalletCreatePChoosePayFragment extends BaseCardFragment<WalletCreatePacketData> {
   public FragmentWalletCreatePChooseFeeBinding binding;
   public WalletCreatePacketData packetData;
   public List<WalletActiviteLockL1L2GasResponse.WalletActiviteOffchainFee> feeList;
   public String label = "";
   /**
    * -1 means no row is chosen yet. createFeeView gives the index to the first tappable row while
    * it is still -1, and populateFeeList falls back to 0 after building the rows.
    */
   public int selectedFeeIndex = -1;


   @Override
   public void onCardShown() {
      super.onCardShown();
      packetData.showActivite = false;
      packetData.selectFee = false;
      // Status 2 keeps the fee picked earlier. Any other status clears the index, symbol, address
      // and both amounts, so a fresh pick is required.
      if (packetData.status != 2) {
         packetData.feeIndex = -1;
         packetData.feeTokenSymbol = "";
         packetData.feeAmountShown = "0";
         packetData.feeAmountShownOrigin = "0";
         packetData.feeTokenAddress = "";
      }
      notifyItemAdded(packetData);

   }

   private void refreshFeeHighlight() {
      packetData.feeIndex = selectedFeeIndex;
      // With -1 the loop still runs and clears every icon. For example, with three rows and index
      // 1, only the second row's tokenIcon ends up selected.
      if (binding != null && binding.firstLayout.getChildCount() > selectedFeeIndex) {
         for (int i = 0; i < binding.firstLayout.getChildCount(); i++) {
            View curView = binding.firstLayout.getChildAt(i);
            View icon = curView.findViewById(R.id.tokenIcon);
            icon.setSelected(i == selectedFeeIndex);
         }
      }
   }

   private void showFeeInfoDialog(View view) {
      // The dialog mode comes from jobType. "2" is only the fragment tag.
      new DialogWalletCreatePIKnowInfo().setMode(packetData.jobType).show(getChildFragmentManager(), "2");
   }

   private void onConfirmFee(View view) {

      if (DoubleTapGuard.isFastClick(1L)) {
         return;
      }
      // A disabled wallet is refused before any packet field is written.
      if (AccountUtils.isWalletDisabled(getActivity())) {
         SecurityCheck.refuseDisabledWallet(getActivity(), 0, null);
         return;
      }
      // feeIndex and selectFee are stored even when the list check below fails and only a hint is
      // shown.
      packetData.feeIndex = selectedFeeIndex;
      packetData.selectFee = true;
      // A null list, or an index past its end, stops here with a hint and nothing is submitted.
      if (feeList == null || feeList.size() <= selectedFeeIndex) {
         AppToast.showHint(AppResources.getString(2131887089));
      } else {
         // The selection is copied into the packet first, so the packet already carries the chosen
         // token when it is reported and submitted.
         applyFeeSelection();
         notifyItemAdded(packetData);
         submitFeePayment();
      }
   }

   private void showActivationTip(View view) {

      if (DoubleTapGuard.isFastClick(1L)) {
         return;
      }
      // The tip text depends on isPacketActivate and is anchored under secondLayout with no
      // offset.
      if (packetData.isPacketActivate) {
         TipPopup.showBelow(AppResources.getString(2131888985), binding.secondLayout, 0, 0);
      } else {
         TipPopup.showBelow(AppResources.getString(2131888986), binding.secondLayout, 0, 0);
      }

   }

   private void populateFeeList() {
      // A free L2 account on job type 1 forces the first entry; createFeeView also makes every row
      // untappable in this case.
      if (packetData.isL2AccountFree && packetData.jobType == 1) {
         selectedFeeIndex = 0;
      }
      if (packetData.createWalletData != null
            && packetData.createWalletData.lockFee != null) {
         // Job type 1 uses l2, 2 uses total and 3 uses l1Shown. Other job types, or a missing
         // lockFee, keep the empty list from initData, so no rows are built.
         if (packetData.jobType == 1) {
            feeList = packetData.createWalletData.lockFee.l2;
         } else if (packetData.jobType == 2) {
            feeList = packetData.createWalletData.lockFee.total;
         } else if (packetData.jobType == 3) {
            feeList = packetData.createWalletData.lockFee.l1Shown;
         }
      }

      binding.firstLayout.removeAllViews();
      for (int i = 0; i < feeList.size(); i++) {

         // When returning with status 2 and a stored feeIndex, only that row is added. For
         // example, with feeIndex 2 and four entries, only the third entry appears, still tagged
         // 2. Otherwise every entry gets a row.
         if (packetData.feeIndex != -1 && packetData.status == 2) {
            if (packetData.feeIndex == i) {
               binding.firstLayout.addView(createFeeView(getActivity(), feeList.get(i), i));
            }

         } else {

            binding.firstLayout.addView(createFeeView(getActivity(), feeList.get(i), i));
         }
      }

      // When no tappable row claimed the selection, the first entry becomes the default.
      if (selectedFeeIndex == -1) {
         selectedFeeIndex = 0;
      }
   }


   private void submitFeePayment() {
      // The manager is called only when the fee is not yet settled (status not 2), the balance is
      // short and the packet is being activated. Every other case notifies at once.
      if (packetData.status != 2 && !packetData.feeEnough) {
         if (packetData.isPacketActivate) {
            showLoading();

            // onCompleted does nothing. An error hides the loading view and shows a hint without
            // notifying, so the flow stays on this card. Success hides the loading view and
            // reports the packet.
            SharedWalletCreateManager.getShared(APP.getInstance()).u0(new CompletionCallback() {
               @Override
               public void onCompleted() {

               }

               @Override
               public void onError(Throwable e) {

                  hideLoadingView();
                  AppToast.showHint(AppResources.getString(2131887089));

               }

               @Override
               public void onSuccess() {
                  hideLoadingView();

                  // The static accessor reaches the packet from inside the anonymous callback and
                  // returns the same object as packetData.
                  notifyItemChanged(getPacketData(WalletCreatePChoosePayFragment.this));
               }
            });

         } else {

            notifyItemChanged(packetData);
         }

      } else {
         notifyItemChanged(packetData);
      }
   }

   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

      // The binding is inflated once and reused when the view is recreated.
      if (binding == null) {
         binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_create_p_choose_fee, container, false);
      }
      return binding.getRoot();

   }

   @Override
   public void initData() {

      // An empty list, rather than null, keeps populateFeeList from throwing when lockFee is
      // missing.
      feeList = new ArrayList<>();
      // With enough fee, the selection area is hidden and the stored amount with its symbol is
      // shown. secondText becomes an icon label that opens the info dialog.
      if (packetData.feeEnough) {
         binding.thirdText.setVisibility(View.GONE);
         binding.secondLayout.setVisibility(View.GONE);
         binding.secondText.setText(StyledText.withIcon(AppResources.getString(2131888987), 2131231460));
         binding.firstText.setVisibility(View.VISIBLE);
         if (TextChecks.isNotEmpty(packetData.feeAmountShown)) {
            binding.firstText.setText(packetData.feeAmountShown + " " + packetData.feeTokenSymbol);
         }
         binding.secondText.setOnClickListener(this::showFeeInfoDialog);
      } else {
         // Without enough fee the first row starts selected, or the kept row when returning with
         // status 2.
         selectedFeeIndex = (packetData.status == 2 && packetData.feeIndex != -1) ? packetData.feeIndex : 0;
         binding.thirdText.setVisibility(View.VISIBLE);
         binding.secondLayout.setVisibility(View.VISIBLE);
         binding.secondText.setText(AppResources.getString(2131888973));
         binding.firstText.setVisibility(View.GONE);

         // thirdText gets its own text only when the packet is not being activated; otherwise the
         // layout's default text stays.
         if (!packetData.isPacketActivate) {
            binding.thirdText.setText(AppResources.getString(2131888972));

         }

      }

      populateFeeList();

      // The selection is applied only when no amount exists yet (empty or "0"), so an amount
      // already in the packet is kept.
      if (TextChecks.isEmpty(packetData.feeAmountShown) || "0".equalsIgnoreCase(packetData.feeAmountShown)) {

         applyFeeSelection();
      }

   }


   @Override
   public void initView() {
      packetData = (WalletCreatePacketData) getArguments().getSerializable("data");


   }


   @Override
   public void initListener() {
      binding.confirmButton.setText(AppResources.getString(2131887756));
      binding.confirmButton.setSelected(true);
      binding.confirmButton.setOnClickListener(this::onConfirmFee);
      binding.secondLayout.setOnClickListener(this::showActivationTip);
      binding.firstLayout.setBackground(AppResources.createStrokeDrawable(0, AppResources.getColor(2131099839),
            1, DensityUtil.dp2px(APP.getInstance(), 8.0F)));

   }

   public final void applyFeeSelection() {
      // The size check skips the copy when the list is empty or the index is out of range.
      if (feeList != null && feeList.size() > selectedFeeIndex) {
         packetData.feeTokenSymbol = feeList.get(selectedFeeIndex).symbol;
         packetData.feeTokenAddress = feeList.get(selectedFeeIndex).address;
         // feeAmountShownOrigin always keeps feeShown. feeAmountShown uses feeSubBalanceShown
         // instead when TextChecks.isNotEmpty accepts feeSubBalance.
         packetData.feeAmountShownOrigin = feeList.get(selectedFeeIndex).feeShown;

         if (TextChecks.isNotEmpty(feeList.get(selectedFeeIndex).feeSubBalance)) {
            packetData.feeAmountShown = feeList.get(selectedFeeIndex).feeSubBalanceShown;
            binding.firstText.setText(packetData.feeAmountShown + " " + packetData.feeTokenSymbol);
         } else {
            packetData.feeAmountShown = feeList.get(selectedFeeIndex).feeShown;
            binding.firstText.setText(packetData.feeAmountShown + " " + packetData.feeTokenSymbol);
         }
      }
   }

   public final View createFeeView(Context activity, WalletActiviteLockL1L2GasResponse.WalletActiviteOffchainFee feeDetailEntity, int index) {
      // This local binding hides the field; each row is inflated without a parent and added by the
      // caller.
      ViewSelectFeeTokenBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.view_select_fee_token, null, false);
      // A positive id means a local icon for the symbol; otherwise the icon is loaded by address,
      // or a default is used when TextChecks.isEmpty accepts the address.
      int res = AppResources.getTokenIconRes(feeDetailEntity.symbol);
      String address = feeDetailEntity.address;
      if (res > 0) {
         binding.avatarImage.setImageResource(res);
      } else {
         if (TextChecks.isEmpty(address)) {
            binding.avatarImage.setImageResource(2131689528);
         } else {
            ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) Glide.with(getContext())
                  .load(AppResources.getTokenIconUrl(AccountUtils.toChecksumAddress(address))))
                  .f())
                  .Y(2131689528))
                  .h(2131689528))
                  .A0(binding.avatarImage);

         }
      }
      binding.balanceText.setText(feeDetailEntity.symbol);

      // Rows with enough fee show the spendable balance followed by the fee. Otherwise they show
      // the sub-balance amount, or the plain fee when that is empty, after
      // WalletCreateManager.scaleValue.
      if (packetData.feeEnough) {
         binding.tokenSymbol.setText(buildBalanceText(getActivity(), feeDetailEntity));
         binding.tokenSymbol.append(" " + buildFeeText(feeDetailEntity));
      } else {
         if (TextChecks.isNotEmpty(feeDetailEntity.feeSubBalanceShown)) {
            binding.tokenSymbol.setText(AppResources.getString(2131886158) + WalletCreateManager.scaleValue(feeDetailEntity.feeSubBalanceShown));
         } else {
            binding.tokenSymbol.setText(AppResources.getString(2131886158) + WalletCreateManager.scaleValue(feeDetailEntity.feeShown));

         }
      }
      if (selectedFeeIndex == index) {
         binding.tokenIcon.setSelected(true);
      }
      // The tag holds the list index, which onFeeTokenClicked reads back to set the selection.
      binding.rowLayout.setTag(index);
      boolean clickEnable = true;

      // Deposit type 4 blocks DAI and USDT. Deposit type 1 blocks DAI and USDT for choice 1, and
      // DAI and LRC for choice 2. With choice 0 every row stays tappable. Other deposit types
      // block all rows for a free L2 account on job type 1. Otherwise they block entries that are
      // not feeEnough when the packet itself is feeEnough.
      if (packetData.depositType == 4) {
         if (feeDetailEntity.symbol.equalsIgnoreCase("DAI") || feeDetailEntity.symbol.equalsIgnoreCase("USDT")) {
            clickEnable = false;
         }
      } else if (packetData.depositType == 1) {
         if (packetData.depositCardChoose == 1) {
            clickEnable = !(feeDetailEntity.symbol.equalsIgnoreCase("DAI") || feeDetailEntity.symbol.equalsIgnoreCase("USDT"));
         } else if (packetData.depositCardChoose == 2) {
            clickEnable = !(feeDetailEntity.symbol.equalsIgnoreCase("DAI") || feeDetailEntity.symbol.equalsIgnoreCase("LRC"));
         }
      } else {
         if (packetData.isL2AccountFree && packetData.jobType == 1) {
            clickEnable = false;
         } else if (packetData.feeEnough && !feeDetailEntity.feeEnough) {
            clickEnable = false;

         }
      }

      binding.topDivider.setBackgroundColor(AppResources.getColorWithAlpha(2131099844, 0.6F));

      // A tappable row gets the click listener and, while nothing is chosen, claims the selection,
      // so the first tappable row wins. Blocked rows only show the divider.
      if (clickEnable) {
         if (selectedFeeIndex == -1) {
            binding.tokenIcon.setSelected(true);
            selectedFeeIndex = index;
         }

         binding.rowLayout.setOnClickListener(this::onFeeTokenClicked);
      } else {
         binding.topDivider.setVisibility(View.VISIBLE);
      }
      return binding.getRoot();

   }

   /**
    * Builds the label, ": " and feeShown, with no scaling.
    */
   public final String buildFeeText(WalletActiviteLockL1L2GasResponse.WalletActiviteOffchainFee feeDetailEntity) {
      StringBuffer stringBuffer = new StringBuffer();
      stringBuffer.append(AppResources.getString(2131887916));
      stringBuffer.append(": ");
      stringBuffer.append(feeDetailEntity.feeShown);

      return stringBuffer.toString();


   }

   /**
    * The spendable amount is balance minus frozenAmount, each passed through the token manager for
    * the entry's address and then formatted to the entry's precision. Both strings must parse as
    * BigDecimal, or the constructor throws. With no cached balance, or an empty result, the text
    * ends in "0.00".
    */
   public final String buildBalanceText(Context context, WalletActiviteLockL1L2GasResponse.WalletActiviteOffchainFee feeDetailEntity) {
      StringBuffer stringBuffer = new StringBuffer();
      stringBuffer.append(AppResources.getString(2131886387));
      stringBuffer.append(": ");
      String balanceValue = "";
      BalanceDex balanceDex = BalanceRepository.get(context).N(feeDetailEntity.address);
      if (balanceDex != null && TextChecks.isNotEmpty(balanceDex.balance)) {
         balanceValue = SharedTokenManager.getShared(context).l(feeDetailEntity.address, new BigDecimal(balanceDex.balance))
               .subtract(SharedTokenManager.getShared(context).l(feeDetailEntity.address, new BigDecimal(balanceDex.frozenAmount))).toPlainString();
         if (TextChecks.isNotEmpty(balanceValue)) {
            balanceValue = Amounts.formatAmount(balanceValue, balanceDex.getPrecision());
         }
      }
      if (TextChecks.isNotEmpty(balanceValue)) {
         stringBuffer.append(balanceValue);

      } else {
         // Shows "0.00" when TextChecks.isEmpty accepts the value.
         if (TextChecks.isEmpty(balanceValue)) {
            stringBuffer.append("0.00");
         } else {
            stringBuffer.append("");
         }
      }

      return stringBuffer.toString();
   }

   public final void onFeeTokenClicked(View v) {
      // The tag was set as an Integer in createFeeView, so the cast unboxes the row's list index.
      selectedFeeIndex = (int) v.getTag();
      refreshFeeHighlight();
      applyFeeSelection();
   }

   public static WalletCreatePacketData getPacketData(WalletCreatePChoosePayFragment walletCreatePChoosePayFragment) {
      return walletCreatePChoosePayFragment.packetData;
   }
}
