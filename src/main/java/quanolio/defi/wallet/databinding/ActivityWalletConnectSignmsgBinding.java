/*
 * Exposes thirty-six views of one layout as final, non-null fields, plus feeLayout, which is a
 * ViewFeeShowBinding for an included layout rather than a single view. The constructor takes the
 * five AppCompatImageViews first, then the containers and the nested binding, then the text views
 * mixed with the two ButtonConfirm buttons, an order that matches neither the field declarations
 * nor the assignment list. A subclass must pass arguments in this parameter order. No variables
 * are declared, so the content of these views is set by code holding the binding.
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

public abstract class ActivityWalletConnectSignmsgBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView agreeCheckbox;

  @NonNull
  public final LinearLayout agreeLayout;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final LinearLayout amountRowLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView approveAmountText;

  /**
   * An AppCompatImageView despite its name, so it shows an image and holds no child views.
   */
  @NonNull
  public final AppCompatImageView approveLayout;

  @NonNull
  public final TextView approveLimitText;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final AppCompatImageView chainIcon;

  @NonNull
  public final TextView chainNameText;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * One of two ButtonConfirm fields; typedDataLayout has the same type and sits right after this
   * one in the constructor, so a swapped pair compiles unnoticed.
   */
  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final LinearLayout countdownLayout;

  @NonNull
  public final AppCompatImageView dappIcon;

  @NonNull
  public final TextView dappNameText;

  @NonNull
  public final TextView dappUrlText;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final TextView dataText;

  /**
   * Unlike every other field this is a binding, not a View; the included fee layout's views are
   * reached through its own fields, and its root through getRoot().
   */
  @NonNull
  public final ViewFeeShowBinding feeLayout;

  @NonNull
  public final LinearLayout feeShowLayout;

  @NonNull
  public final TextView fromAddressText;

  @NonNull
  public final RelativeLayout fromTokenLayout;

  @NonNull
  public final LinearLayout gasSettingLayout;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView methodText;

  @NonNull
  public final LinearLayout receiverLayout;

  /**
   * A RelativeLayout received as a parameter, separate from the _root view handed to
   * ViewDataBinding.
   */
  @NonNull
  public final RelativeLayout rootLayout2;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView toAddressText;

  @NonNull
  public final LinearLayout transactionLayout;

  @NonNull
  public final ButtonConfirm typedDataLayout;

  @NonNull
  public final TextView view3532;

  @NonNull
  public final RelativeLayout view64c2;

  @NonNull
  public final TextView viewBff2;

  @NonNull
  public final TextView walletAddressText;

  /**
   * Of the 37 parameters, sixteen are TextViews and ten are LinearLayouts, so the compiler catches
   * almost no misordering; each argument's position must match this list, not the field order
   * above.
   */
  public ActivityWalletConnectSignmsgBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView closeButton
      , AppCompatImageView dappIcon
      , AppCompatImageView chainIcon
      , AppCompatImageView approveLayout
      , AppCompatImageView agreeCheckbox
      , LinearLayout agreeLayout
      , RelativeLayout fromTokenLayout
      , LinearLayout gasSettingLayout
      , ViewFeeShowBinding feeLayout
      , LinearLayout feeShowLayout
      , LinearLayout countdownLayout
      , LinearLayout transactionLayout
      , LinearLayout messageLayout
      , LinearLayout dataLayout
      , LinearLayout amountLayout
      , LinearLayout receiverLayout
      , LinearLayout amountRowLayout
      , RelativeLayout view64c2
      , RelativeLayout rootLayout2
      , TextView cancelButton
      , TextView approveAmountText
      , TextView dappNameText
      , TextView dappUrlText
      , ButtonConfirm confirmButton
      , ButtonConfirm typedDataLayout
      , TextView titleText
      , TextView fromAddressText
      , TextView toAddressText
      , TextView methodText
      , TextView amountText
      , TextView approveLimitText
      , TextView dataText
      , TextView walletAddressText
      , TextView chainNameText
      , TextView messageText
      , TextView view3532
      , TextView viewBff2
  ) {
    // Every field below is final and set exactly once, so the assignment order has no effect; only
    // this super call must come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.dappIcon = dappIcon;
    this.chainIcon = chainIcon;
    this.confirmButton = confirmButton;
    this.view3532 = view3532;
    this.agreeLayout = agreeLayout;
    this.fromTokenLayout = fromTokenLayout;
    this.gasSettingLayout = gasSettingLayout;
    // Keeps the included layout's binding itself, so its views are reached through feeLayout
    // rather than directly on this class.
    this.feeLayout = feeLayout;
    this.feeShowLayout = feeShowLayout;
    this.countdownLayout = countdownLayout;
    this.transactionLayout = transactionLayout;
    this.messageLayout = messageLayout;
    this.dataLayout = dataLayout;
    this.amountLayout = amountLayout;
    this.receiverLayout = receiverLayout;
    this.amountRowLayout = amountRowLayout;
    this.view64c2 = view64c2;
    this.rootLayout2 = rootLayout2;
    this.cancelButton = cancelButton;
    this.approveAmountText = approveAmountText;
    this.dappNameText = dappNameText;
    this.dappUrlText = dappUrlText;
    this.approveLayout = approveLayout;
    this.typedDataLayout = typedDataLayout;
    this.titleText = titleText;
    this.fromAddressText = fromAddressText;
    this.toAddressText = toAddressText;
    this.methodText = methodText;
    this.amountText = amountText;
    this.approveLimitText = approveLimitText;
    this.dataText = dataText;
    this.walletAddressText = walletAddressText;
    this.chainNameText = chainNameText;
    this.messageText = messageText;
    this.agreeCheckbox = agreeCheckbox;
    this.viewBff2 = viewBff2;
  }
}
