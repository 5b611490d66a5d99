/*
 * Gives typed, final access to nine views of an inflated layout, so callers skip repeated view
 * lookups. A subclass finds the views and hands them to the constructor. The constructor first
 * lets the base class take the binding component, root and local field count, then stores each
 * view. The fields only hold references: nothing here sets text or listeners.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityLrcStakingSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final TextView daysText;

  @NonNull
  public final TextView hashText;

  @NonNull
  public final TextView productText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final ButtonConfirm viewEd2;

  @NonNull
  public final TextView viewInvestmentsButton;

  /**
   * Arguments arrive in lookup order, not field order, and several share the TextView type, so
   * swapping two of them still compiles but wires the wrong views.
   */
  public ActivityLrcStakingSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ButtonConfirm viewEd2
      , AppCompatImageView appCompatImageView
      , QuanolioTitleView titleView
      , TextView viewInvestmentsButton
      , TextView amountText
      , TextView productText
      , TextView daysText
      , TextView timeText
      , TextView hashText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewEd2 = viewEd2;
    this.appCompatImageView = appCompatImageView;
    this.titleView = titleView;
    this.viewInvestmentsButton = viewInvestmentsButton;
    this.amountText = amountText;
    this.productText = productText;
    this.daysText = daysText;
    this.timeText = timeText;
    this.hashText = hashText;
  }
}
