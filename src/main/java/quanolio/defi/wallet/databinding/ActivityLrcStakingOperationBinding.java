/*
 * Holds the staking operation screen's views as final fields: a custom amount input, a close icon,
 * a max control, status, subtitle and title texts, and a rounded submit text view. The subclass
 * supplies them in parameter order, and each is stored once.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.clipview.RadiusTextView;

public abstract class ActivityLrcStakingOperationBinding extends ViewDataBinding {
  /**
   * amountInput is a FontEditView and submitButton a RadiusTextView. The layout must use those
   * exact classes for the subclass's casts to succeed.
   */
  @NonNull
  public final FontEditView amountInput;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TextView maxButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RadiusTextView submitButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public ActivityLrcStakingOperationBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FontEditView amountInput
      , AppCompatImageView closeButton
      , TextView maxButton
      , TextView statusText
      , RadiusTextView submitButton
      , TextView subtitleText
      , TextView titleText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountInput = amountInput;
    this.closeButton = closeButton;
    this.maxButton = maxButton;
    this.statusText = statusText;
    this.submitButton = submitButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
