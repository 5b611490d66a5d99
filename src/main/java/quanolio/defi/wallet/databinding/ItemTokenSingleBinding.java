/*
 * Abstract binding for a token row with ten child views: six TextView fields, two CircleImageView
 * fields from the app's views package, one AppCompatImageView and one ImageView. The constructor
 * forwards the standard arguments to ViewDataBinding and stores each view in its same-named final
 * field.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.CircleImageView;

public abstract class ItemTokenSingleBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView extraIconOne;

  @NonNull
  public final TextView extraIconTwo;

  @NonNull
  public final CircleImageView firstTokenIcon;

  @NonNull
  public final CircleImageView secondTokenIcon;

  @NonNull
  public final AppCompatImageView singleTokenIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView tokenIcon;

  @NonNull
  public final TextView valueText;

  /**
   * Parameters follow the alphabetical field order. A subclass must cast and pass its views in
   * exactly this sequence, since six TextView arguments could be swapped without a compile error.
   */
  public ItemTokenSingleBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView amountText
      , TextView extraIconOne
      , TextView extraIconTwo
      , CircleImageView firstTokenIcon
      , CircleImageView secondTokenIcon
      , AppCompatImageView singleTokenIcon
      , TextView subtitleText
      , TextView titleText
      , ImageView tokenIcon
      , TextView valueText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.extraIconOne = extraIconOne;
    this.extraIconTwo = extraIconTwo;
    this.firstTokenIcon = firstTokenIcon;
    this.secondTokenIcon = secondTokenIcon;
    this.singleTokenIcon = singleTokenIcon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.tokenIcon = tokenIcon;
    this.valueText = valueText;
  }
}
