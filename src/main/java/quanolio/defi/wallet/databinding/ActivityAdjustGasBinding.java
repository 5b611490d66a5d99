/*
 * Holds a typed reference to each view of the gas adjustment screen, so callers reach the gas
 * limit and gas price inputs, the fee and estimate texts and the confirm button directly instead
 * of looking them up by id. The constructor receives views that a subclass has already found and
 * stores each one in a final field that is never reassigned. The binding component, root view and
 * local field count are passed on unchanged to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityAdjustGasBinding extends ViewDataBinding {
  @NonNull
  public final FontEditView gasLimitInput;

  @NonNull
  public final FontEditView gasPriceInput;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final LinearLayout gasContainer;

  /**
   * One of three RelativeLayout fields, along with gasLimitLayout and feeLayout, that can only be
   * told apart by constructor position.
   */
  @NonNull
  public final RelativeLayout gasPriceLayout;

  @NonNull
  public final RelativeLayout gasLimitLayout;

  @NonNull
  public final RelativeLayout feeLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final TextView gasPriceLabel;

  @NonNull
  public final FontTextView gasLimitValue;

  @NonNull
  public final FontTextView gasPriceValue;

  @NonNull
  public final TextView feeLabel;

  @NonNull
  public final FontTextView feeValue;

  @NonNull
  public final TextView gasLimitLabel;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView estimateLabel;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Arguments must arrive in exactly this order; swapping two of the same type, such as the two
   * FontEditView inputs or the three RelativeLayout rows, still compiles but wires each field to
   * the wrong view.
   */
  public ActivityAdjustGasBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontEditView gasLimitInput, FontEditView gasPriceInput, ImageView infoIcon,
      AppCompatImageView backIcon, LinearLayout gasContainer, RelativeLayout gasPriceLayout,
      RelativeLayout gasLimitLayout, RelativeLayout feeLayout, ScrollView scrollView,
      ButtonConfirm confirmButton, TextView gasPriceLabel, FontTextView gasLimitValue,
      FontTextView gasPriceValue, TextView feeLabel, FontTextView feeValue, TextView gasLimitLabel,
      TextView totalLabel, TextView estimateLabel, TextView hintText, QuanolioTitleView titleView,
      View topDivider, View bottomDivider) {
    // Java requires the superclass constructor to run before any field is assigned, so
    // ViewDataBinding holds the root and component before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.gasLimitInput = gasLimitInput;
    this.gasPriceInput = gasPriceInput;
    this.infoIcon = infoIcon;
    this.backIcon = backIcon;
    this.gasContainer = gasContainer;
    this.gasPriceLayout = gasPriceLayout;
    this.gasLimitLayout = gasLimitLayout;
    this.feeLayout = feeLayout;
    this.scrollView = scrollView;
    this.confirmButton = confirmButton;
    this.gasPriceLabel = gasPriceLabel;
    this.gasLimitValue = gasLimitValue;
    this.gasPriceValue = gasPriceValue;
    this.feeLabel = feeLabel;
    this.feeValue = feeValue;
    this.gasLimitLabel = gasLimitLabel;
    this.totalLabel = totalLabel;
    this.estimateLabel = estimateLabel;
    this.hintText = hintText;
    this.titleView = titleView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }
}
