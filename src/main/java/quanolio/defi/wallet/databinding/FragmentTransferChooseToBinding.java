/*
 * Holds final references to the views of one layout together with two nested bindings,
 * transferToShow and transferHeader, for included layouts. The constructor assigns each argument
 * to its same-named field once, and the references do not change after that.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.TextViewLineBreakOk;

public abstract class FragmentTransferChooseToBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout balanceText;

  @NonNull
  public final AppCompatImageView confirmIcon;

  @NonNull
  public final LinearLayout fromTypeLayout;

  @NonNull
  public final TextView fromTypeText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final AppCompatImageView l1Check;

  @NonNull
  public final TextView l1LayerText;

  @NonNull
  public final LinearLayout l1Option;

  /**
   * l1Tip is a TextViewLineBreakOk, while l2Tip is an AppCompatImageView.
   */
  @NonNull
  public final TextViewLineBreakOk l1Tip;

  @NonNull
  public final AppCompatImageView l2Check;

  @NonNull
  public final TextView l2LayerText;

  /**
   * l2Option is an ImageView while l1Option is a LinearLayout, so the two options cannot be
   * handled through one common container type.
   */
  @NonNull
  public final ImageView l2Option;

  @NonNull
  public final AppCompatImageView l2Tip;

  @NonNull
  public final RelativeLayout manualArrow;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ButtonConfirm nextButton;

  @NonNull
  public final LinearLayout otherTransferLayout;

  @NonNull
  public final LinearLayout selfTransferLayout;

  @NonNull
  public final TextView swapButton;

  /**
   * This field, and transferHeader below it, holds a binding object rather than a view; their
   * inner views are reached through them.
   */
  @NonNull
  public final ViewTransferToShowBinding transferToShow;

  @NonNull
  public final ViewTransferHeaderBinding transferHeader;

  /**
   * Callers must follow this parameter order, which is not the field order. l2Option, the twelfth
   * declared field, is the first argument, and transferHeader is the last of twenty-one.
   */
  public FragmentTransferChooseToBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView l2Option
      , AppCompatImageView l1Check
      , AppCompatImageView l2Check
      , AppCompatImageView l2Tip
      , AppCompatImageView confirmIcon
      , ViewTransferToShowBinding transferToShow
      , LinearLayout fromTypeLayout
      , LinearLayout selfTransferLayout
      , RelativeLayout balanceText
      , LinearLayout otherTransferLayout
      , LinearLayout l1Option
      , RelativeLayout manualArrow
      , TextViewLineBreakOk l1Tip
      , TextView fromTypeText
      , TextView l1LayerText
      , TextView l2LayerText
      , TextView hintText
      , ButtonConfirm nextButton
      , TextView nameText
      , TextView swapButton
      , ViewTransferHeaderBinding transferHeader
  ) {
    // _localFieldCount sets how many observable fields the base class watches for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.l2Option = l2Option;
    this.l1Check = l1Check;
    this.l2Check = l2Check;
    this.l2Tip = l2Tip;
    this.confirmIcon = confirmIcon;
    this.transferToShow = transferToShow;
    this.fromTypeLayout = fromTypeLayout;
    this.selfTransferLayout = selfTransferLayout;
    this.balanceText = balanceText;
    this.otherTransferLayout = otherTransferLayout;
    this.l1Option = l1Option;
    this.manualArrow = manualArrow;
    this.l1Tip = l1Tip;
    this.fromTypeText = fromTypeText;
    this.l1LayerText = l1LayerText;
    this.l2LayerText = l2LayerText;
    this.hintText = hintText;
    this.nextButton = nextButton;
    this.nameText = nameText;
    this.swapButton = swapButton;
    this.transferHeader = transferHeader;
  }
}
