/*
 * Holds public final references to the child views of one inflated layout, so callers reach them
 * directly; this abstract class binds no data itself. The constructor passes the binding
 * component, root view and local field count to ViewDataBinding. It then stores each of its 43
 * remaining arguments once, in the field of the same name. A concrete subclass must supply those
 * arguments in the constructor's parameter order, which differs from the alphabetical order of the
 * field declarations.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.FeeLoading;
import quanolio.defi.wallet.views.TextViewLineBreakOk;

public abstract class FragmentTransferConfirmBinding extends ViewDataBinding {
  /**
   * Its type is an image view, not a CompoundButton, so it carries no checked state; showing one
   * means changing its image and keeping the state outside this class.
   */
  @NonNull
  public final AppCompatImageView agreeCheckbox;

  @NonNull
  public final LinearLayout agreeContainer;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView depositHintText;

  @NonNull
  public final AppCompatImageView dismissIcon;

  /**
   * A plain TextView despite its name, so it has no checked state of its own.
   */
  @NonNull
  public final TextView fastWithdrawCheckbox;

  @NonNull
  public final TextView fastWithdrawDetails;

  @NonNull
  public final TextView fastWithdrawInfo;

  @NonNull
  public final TextView fastWithdrawNoButton;

  @NonNull
  public final LinearLayout fastWithdrawNoOption;

  @NonNull
  public final LinearLayout fastWithdrawOption;

  @NonNull
  public final LinearLayout fastWithdrawRow;

  @NonNull
  public final TextView fastWithdrawText;

  @NonNull
  public final LinearLayout feeExtraRow;

  /**
   * Holds a ViewFeeShowBinding object rather than a view, so what it contains is reached through
   * that object.
   */
  @NonNull
  public final ViewFeeShowBinding feeLayout;

  @NonNull
  public final TextView feeSelectButton;

  @NonNull
  public final LinearLayout feeSelectorRow;

  @NonNull
  public final TextView fromLayerText;

  @NonNull
  public final TextView hintCard;

  /**
   * A RelativeLayout despite its text-like name, so it has no setText.
   */
  @NonNull
  public final RelativeLayout hintText;

  @NonNull
  public final TextView memoText;

  @NonNull
  public final AppCompatImageView messageDivider;

  @NonNull
  public final TextView messageText;

  /**
   * Typed only as View, so callers reach no subclass-specific methods without a cast.
   */
  @NonNull
  public final View needApproveView;

  @NonNull
  public final TextView nftAmountText;

  @NonNull
  public final TextView nftIdText;

  @NonNull
  public final AppCompatImageView nftImage;

  @NonNull
  public final TextView nftNameText;

  @NonNull
  public final LinearLayout nftSection;

  /**
   * A TextView, not a ViewGroup, so it cannot hold child views despite its name.
   */
  @NonNull
  public final TextView nonceContainer;

  @NonNull
  public final TextView noteTextLabel;

  /**
   * Holds a ViewTransferHeaderBinding object, not a view.
   */
  @NonNull
  public final ViewTransferHeaderBinding receiverLayout;

  @NonNull
  public final TextView requiredEthText;

  @NonNull
  public final TextViewLineBreakOk summaryText;

  @NonNull
  public final AppCompatImageView titleIcon;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tokenAmountText;

  @NonNull
  public final FeeLoading tokenSection;

  @NonNull
  public final TextView tokenValueText;

  @NonNull
  public final LinearLayout transferInfoSection;

  /**
   * Holds a ViewTransferToShowBinding object, not a view.
   */
  @NonNull
  public final ViewTransferToShowBinding transferToShow;

  @NonNull
  public final TextView warnText;

  public FragmentTransferConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView nftImage
      , AppCompatImageView titleIcon
      , AppCompatImageView dismissIcon
      , AppCompatImageView messageDivider
      , ViewTransferToShowBinding transferToShow
      , LinearLayout agreeContainer
      , ViewFeeShowBinding feeLayout
      , LinearLayout feeSelectorRow
      , FeeLoading tokenSection
      , View needApproveView
      , LinearLayout feeExtraRow
      , LinearLayout fastWithdrawNoOption
      , LinearLayout fastWithdrawOption
      , LinearLayout fastWithdrawRow
      , LinearLayout transferInfoSection
      , LinearLayout nftSection
      , RelativeLayout titleLayout
      , RelativeLayout hintText
      , RelativeLayout container
      , TextView warnText
      , TextViewLineBreakOk summaryText
      , TextView fastWithdrawDetails
      , TextView fastWithdrawText
      , TextView fastWithdrawInfo
      , TextView fastWithdrawNoButton
      , TextView feeSelectButton
      , TextView requiredEthText
      , ButtonConfirm confirmButton
      , TextView depositHintText
      , TextView memoText
      , TextView tokenAmountText
      , TextView tokenValueText
      , TextView nftIdText
      , TextView nftAmountText
      , TextView nftNameText
      , TextView fromLayerText
      , AppCompatImageView agreeCheckbox
      , TextView fastWithdrawCheckbox
      , TextView nonceContainer
      , TextView messageText
      , TextView noteTextLabel
      , TextView hintCard
      , ViewTransferHeaderBinding receiverLayout
  ) {
    // _localFieldCount tells ViewDataBinding how many observable local fields to track for this
    // binding; a subclass that observes none passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and is set exactly once here, so callers can read these public
    // references but can never replace them.
    this.nftImage = nftImage;
    this.titleIcon = titleIcon;
    this.dismissIcon = dismissIcon;
    this.messageDivider = messageDivider;
    this.transferToShow = transferToShow;
    this.agreeContainer = agreeContainer;
    this.feeLayout = feeLayout;
    this.feeSelectorRow = feeSelectorRow;
    this.tokenSection = tokenSection;
    this.needApproveView = needApproveView;
    this.feeExtraRow = feeExtraRow;
    this.fastWithdrawNoOption = fastWithdrawNoOption;
    this.fastWithdrawOption = fastWithdrawOption;
    this.fastWithdrawRow = fastWithdrawRow;
    this.transferInfoSection = transferInfoSection;
    this.nftSection = nftSection;
    this.titleLayout = titleLayout;
    this.hintText = hintText;
    this.container = container;
    this.warnText = warnText;
    this.summaryText = summaryText;
    this.fastWithdrawDetails = fastWithdrawDetails;
    this.fastWithdrawText = fastWithdrawText;
    this.fastWithdrawInfo = fastWithdrawInfo;
    this.fastWithdrawNoButton = fastWithdrawNoButton;
    this.feeSelectButton = feeSelectButton;
    this.requiredEthText = requiredEthText;
    this.confirmButton = confirmButton;
    this.depositHintText = depositHintText;
    this.memoText = memoText;
    this.tokenAmountText = tokenAmountText;
    this.tokenValueText = tokenValueText;
    this.nftIdText = nftIdText;
    this.nftAmountText = nftAmountText;
    this.nftNameText = nftNameText;
    this.fromLayerText = fromLayerText;
    this.agreeCheckbox = agreeCheckbox;
    this.fastWithdrawCheckbox = fastWithdrawCheckbox;
    this.nonceContainer = nonceContainer;
    this.messageText = messageText;
    this.noteTextLabel = noteTextLabel;
    this.hintCard = hintCard;
    this.receiverLayout = receiverLayout;
  }
}
