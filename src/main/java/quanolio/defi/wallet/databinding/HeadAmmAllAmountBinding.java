/*
 * Holds final references to the eight views of an amount-entry header: an input, two linear
 * layouts, a balance label, a relative layout, a hint label, an icon and a label named max. A
 * subclass resolves them from the layout and supplies them in this constructor's order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontEditView;

public abstract class HeadAmmAllAmountBinding extends ViewDataBinding {
  @NonNull
  public final FontEditView amountInput;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final RelativeLayout feeLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView maxText;

  /**
   * The subclass casts bindings slots 1 to 8 in exactly this parameter order. Swapping two
   * same-typed parameters, such as the two LinearLayouts, would still compile but would attach
   * each field to the other view.
   */
  public HeadAmmAllAmountBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FontEditView amountInput
      , LinearLayout amountLayout
      , LinearLayout balanceLayout
      , TextView balanceText
      , RelativeLayout feeLayout
      , TextView hintText
      , AppCompatImageView icon
      , TextView maxText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountInput = amountInput;
    this.amountLayout = amountLayout;
    this.balanceLayout = balanceLayout;
    this.balanceText = balanceText;
    this.feeLayout = feeLayout;
    this.hintText = hintText;
    this.icon = icon;
    this.maxText = maxText;
  }
}
