/*
 * Declares the typed view fields of the price-impact dialog binding and fills them once in the
 * constructor. The fields are final, so a binding keeps the same eight views for its whole life.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.clipview.RadiusTextView;
import quanolio.defi.wallet.views.other.ClearEditText;

public abstract class DialogPriceImpactBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText clearInput;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final RadiusTextView primaryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RadiusTextView secondaryButton;

  @NonNull
  public final FontTextView descriptionText;

  /**
   * The parameter order is the contract with the implementing class, which passes views from its
   * slot array in this same order. Swapping two parameters of the same type, such as titleText and
   * messageText, would silently exchange those fields.
   */
  public DialogPriceImpactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText clearInput, AppCompatImageView leftIcon, AppCompatImageView rightIcon,
      RadiusTextView primaryButton, TextView titleText, TextView messageText,
      RadiusTextView secondaryButton, FontTextView descriptionText) {
    // This call must come first; the base class receives the component, the root and the number of
    // observable local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clearInput = clearInput;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.secondaryButton = secondaryButton;
    this.descriptionText = descriptionText;
  }
}
