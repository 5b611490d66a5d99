/*
 * Keeps final references to six text views of one list item layout, two of them FontTextView and
 * four plain TextView. A concrete subclass passes the views in. The constructor forwards its first
 * three arguments to ViewDataBinding, then stores each view once. The four TextView parameters
 * come first and share a type, so their order must match what the subclass passes.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;

public abstract class AdapterAllRewardsBinding extends ViewDataBinding {
  @NonNull
  public final TextView extraRewardsText;

  @NonNull
  public final TextView feeRewardsText;

  @NonNull
  public final FontTextView marketText;

  @NonNull
  public final TextView totalValueText;

  @NonNull
  public final FontTextView valueText;

  @NonNull
  public final TextView view9d22;

  public AdapterAllRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView feeRewardsText
      , TextView extraRewardsText
      , TextView totalValueText
      , TextView view9d22
      , FontTextView marketText
      , FontTextView valueText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feeRewardsText = feeRewardsText;
    this.extraRewardsText = extraRewardsText;
    this.totalValueText = totalValueText;
    this.view9d22 = view9d22;
    this.marketText = marketText;
    this.valueText = valueText;
  }
}
