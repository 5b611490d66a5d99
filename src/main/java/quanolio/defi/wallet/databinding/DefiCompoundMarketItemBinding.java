package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.CircleImageView;

/**
 * Holds the views of a market row. All six references are fixed at construction.
 */
public abstract class DefiCompoundMarketItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView valueText;

  /**
   * Parameters arrive in a fixed order, and the subclass fills them by slot index. The root layout
   * is one of them.
   */
  public DefiCompoundMarketItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, TextView titleText, TextView subtitleText,
      CircleImageView avatarImage, TextView amountText,
      TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.avatarImage = avatarImage;
    this.amountText = amountText;
    this.valueText = valueText;
  }
}
