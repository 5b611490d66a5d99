/*
 * Holds typed handles to the container, icon and four text views of an item layout. They are
 * assigned once in the constructor and, being final, are never reassigned.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.CircleImageView;

public abstract class DefiCompoundMarketItemBinding extends ViewDataBinding {
  /**
   * itemLayout is also the root view: DefiCompoundMarketItemBindingImpl fills it from slot 0 and
   * has no separate root field.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView symbolText;

  @NonNull
  public final CircleImageView iconImage;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView valueText;

  public DefiCompoundMarketItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout itemLayout, TextView rateText, TextView symbolText,
      CircleImageView iconImage, TextView amountText,
      TextView valueText) {
    // The remaining arguments are stored as given, in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.rateText = rateText;
    this.symbolText = symbolText;
    this.iconImage = iconImage;
    this.amountText = amountText;
    this.valueText = valueText;
  }
}
