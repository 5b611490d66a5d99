/*
 * Abstract binding base that exposes five views of a layout, three TextViews and two
 * FontTextViews, as public final fields set once at construction.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;

public abstract class ViewDexBalanceBinding extends ViewDataBinding {
  @NonNull
  public final TextView balanceText;

  @NonNull
  public final FontTextView changeText;

  @NonNull
  public final TextView fiatText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final FontTextView priceText;

  /**
   * Stores each view argument in the field of the same name; a subclass must pass them in exactly
   * this parameter order.
   */
  public ViewDexBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView balanceText
      , FontTextView changeText
      , TextView fiatText
      , TextView labelText
      , FontTextView priceText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceText = balanceText;
    this.changeText = changeText;
    this.fiatText = fiatText;
    this.labelText = labelText;
    this.priceText = priceText;
  }
}
