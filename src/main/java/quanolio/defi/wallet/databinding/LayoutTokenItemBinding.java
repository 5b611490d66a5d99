package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;

/**
 * Holds a token row. The icon is a nested binding, so its views are reached through
 * tokenIconLayout.
 */
public abstract class LayoutTokenItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LayoutTokenIconLpBinding tokenIconLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FontTextView symbolText;

  @NonNull
  public final FontTextView amountText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final FontTextView changeText;

  public LayoutTokenItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, LayoutTokenIconLpBinding tokenIconLayout, TextView titleText,
      FontTextView symbolText, FontTextView amountText, TextView valueText,
      FontTextView changeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tokenIconLayout = tokenIconLayout;
    this.titleText = titleText;
    this.symbolText = symbolText;
    this.amountText = amountText;
    this.valueText = valueText;
    this.changeText = changeText;
  }
}
