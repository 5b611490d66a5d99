/*
 * Declares fifteen views of a data-bound layout: TextViews, an AppCompatImageView, a
 * RelativeLayout, a RadiusTextView and a ButtonConfirm. The constructor stores each one as a final
 * field after the ViewDataBinding constructor runs. Fields are declared in alphabetical order, but
 * the constructor takes them in a different order.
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
import quanolio.defi.wallet.views.clipview.RadiusTextView;

public abstract class FragmentDualBeginner5Binding extends ViewDataBinding {
  @NonNull
  public final TextView amountBase;

  @NonNull
  public final TextView amountStable;

  @NonNull
  public final TextView binderPrice;

  @NonNull
  public final RadiusTextView btnBack;

  @NonNull
  public final ButtonConfirm btnSubmit;

  @NonNull
  public final AppCompatImageView conditionIcon;

  @NonNull
  public final TextView conditionOption1;

  @NonNull
  public final TextView conditionOption2;

  @NonNull
  public final TextView dualIndexLayout;

  @NonNull
  public final TextView dualIndexTitle;

  @NonNull
  public final TextView investAmount;

  @NonNull
  public final TextView layoutReinvest;

  @NonNull
  public final TextView reinvest;

  @NonNull
  public final TextView tvStepValues;

  @NonNull
  public final RelativeLayout viewC382;

  /**
   * The parameter order is not the field order: btnSubmit comes first and conditionOption1 comes
   * last. Any caller must pass views in this exact sequence, because several parameters share the
   * TextView type and a swap would still compile.
   */
  public FragmentDualBeginner5Binding(Object _bindingComponent, View _root, int _localFieldCount
      , ButtonConfirm btnSubmit
      , AppCompatImageView conditionIcon
      , TextView binderPrice
      , TextView conditionOption2
      , TextView investAmount
      , TextView reinvest
      , TextView layoutReinvest
      , TextView tvStepValues
      , RadiusTextView btnBack
      , TextView amountBase
      , TextView amountStable
      , TextView dualIndexTitle
      , TextView dualIndexLayout
      , RelativeLayout viewC382
      , TextView conditionOption1
  ) {
    // Assignments go by name, so the order of these statements does not affect which view lands in
    // which field.
    super(_bindingComponent, _root, _localFieldCount);
    this.conditionOption2 = conditionOption2;
    this.conditionIcon = conditionIcon;
    this.binderPrice = binderPrice;
    this.btnSubmit = btnSubmit;
    this.investAmount = investAmount;
    this.reinvest = reinvest;
    this.layoutReinvest = layoutReinvest;
    this.tvStepValues = tvStepValues;
    this.btnBack = btnBack;
    this.amountBase = amountBase;
    this.amountStable = amountStable;
    this.dualIndexTitle = dualIndexTitle;
    this.dualIndexLayout = dualIndexLayout;
    this.viewC382 = viewC382;
    this.conditionOption1 = conditionOption1;
  }
}
