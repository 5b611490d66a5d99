/*
 * Holds final references to twenty-one views of one screen, so code using the binding reaches each
 * view through a field instead of looking it up by id. A subclass finds the views in the inflated
 * tree and passes them to the constructor in parameter order. The constructor hands the binding
 * component, root and observed-field count to ViewDataBinding, then stores each view once. Nothing
 * here reads or changes the views, and every field is fixed after construction.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

/**
 * Declared abstract, so an instance only comes from a subclass that supplies the views and the
 * rebind methods.
 */
public abstract class ActivityDualSettledBinding extends ViewDataBinding {
  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final LinearLayout feeLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final FontTextView valueText;

  @NonNull
  public final FontTextView subValueText;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final FontTextView balanceText;

  @NonNull
  public final TextView titleLabelText;

  @NonNull
  public final FontTextView symbolText;

  @NonNull
  public final FontTextView totalText;

  @NonNull
  public final FontTextView rateText;

  @NonNull
  public final TextView noteTextView;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * avatarImage and iconImage have the same type, so swapping their constructor arguments still
   * compiles but binds the wrong image; only parameter order tells them apart.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final CircleImageView iconImage;

  /**
   * The parameters follow the field order. _localFieldCount is the number of observable fields the
   * subclass tracks, and it goes to ViewDataBinding unchanged.
   */
  public ActivityDualSettledBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonConfirm confirmButton, LinearLayout amountLayout, LinearLayout feeLayout,
      RelativeLayout topLayout, RelativeLayout bottomLayout, TextView labelTextView,
      FontTextView valueText, FontTextView subValueText, TextView hintTextView,
      FontTextView balanceText, TextView titleLabelText, FontTextView symbolText,
      FontTextView totalText, FontTextView rateText, TextView noteTextView,
      LinearLayout detailLayout, LinearLayout statusLayout, LinearLayout footerLayout,
      QuanolioTitleView titleView, CircleImageView avatarImage, CircleImageView iconImage) {
    // Java requires the super call first, so ViewDataBinding holds the root and sets up change
    // tracking before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.amountLayout = amountLayout;
    this.feeLayout = feeLayout;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.labelTextView = labelTextView;
    this.valueText = valueText;
    this.subValueText = subValueText;
    this.hintTextView = hintTextView;
    this.balanceText = balanceText;
    this.titleLabelText = titleLabelText;
    this.symbolText = symbolText;
    this.totalText = totalText;
    this.rateText = rateText;
    this.noteTextView = noteTextView;
    this.detailLayout = detailLayout;
    this.statusLayout = statusLayout;
    this.footerLayout = footerLayout;
    this.titleView = titleView;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
  }
}
