/*
 * Base type holding references to 21 views of a layout: seven row containers (LinearLayouts for
 * the first four rows, RelativeLayouts for the rest), two plain View dividers, nine TextViews, an
 * icon, a confirm button and a title view. DialogSelectFeeTokenBindingImpl locates each view and
 * passes it to the constructor, which stores them in final fields.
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
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class DialogSelectFeeTokenBinding extends ViewDataBinding {
  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final RelativeLayout fifthRow;

  /**
   * Typed only as View, matching the (View) cast the Impl applies to slot 4 of its bindings array.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final RelativeLayout seventhRow;

  @NonNull
  public final RelativeLayout sixthRow;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final TextView tokenBadge;

  /**
   * Parameters run in alphabetical order of the field names, not in row order, so firstRow,
   * secondRow and the other rows appear scattered. Each position must match the slot the Impl
   * casts for it, 1 through 21.
   */
  public DialogSelectFeeTokenBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ButtonConfirm confirmButton
      , TextView feeText
      , RelativeLayout fifthRow
      , View firstDivider
      , LinearLayout firstRow
      , TextView firstText
      , LinearLayout fourthRow
      , AppCompatImageView iconView
      , View secondDivider
      , LinearLayout secondRow
      , TextView secondText
      , RelativeLayout seventhRow
      , RelativeLayout sixthRow
      , TextView textFive
      , TextView textOne
      , TextView textSeven
      , TextView textSix
      , TextView textThree
      , LinearLayout thirdRow
      , QuanolioTitleView titleView
      , TextView tokenBadge
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each reference is final, so it stays fixed for the life of the binding; the views themselves
    // belong to the inflated tree.
    this.confirmButton = confirmButton;
    this.feeText = feeText;
    this.fifthRow = fifthRow;
    this.firstDivider = firstDivider;
    this.firstRow = firstRow;
    this.firstText = firstText;
    this.fourthRow = fourthRow;
    this.iconView = iconView;
    this.secondDivider = secondDivider;
    this.secondRow = secondRow;
    this.secondText = secondText;
    this.seventhRow = seventhRow;
    this.sixthRow = sixthRow;
    this.textFive = textFive;
    this.textOne = textOne;
    this.textSeven = textSeven;
    this.textSix = textSix;
    this.textThree = textThree;
    this.thirdRow = thirdRow;
    this.titleView = titleView;
    this.tokenBadge = tokenBadge;
  }
}
