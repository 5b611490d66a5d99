/*
 * Stores final references to five views of an inflated layout: three text views, an image view and
 * a confirm button. They are stored after the base class receives the binding component, root and
 * local field count. The subclass that finds the views must pass them in parameter order, which
 * here matches field order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class ActivityMigrateAccountOverviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  public ActivityMigrateAccountOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView amountText
      , ButtonConfirm confirmButton
      , AppCompatImageView imageView
      , TextView titleText
      , TextView valueText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.confirmButton = confirmButton;
    this.imageView = imageView;
    this.titleText = titleText;
    this.valueText = valueText;
  }
}
