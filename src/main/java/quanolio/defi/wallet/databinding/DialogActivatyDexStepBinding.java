/*
 * Declares the close icon, title, description, confirm button and three step text handles of a
 * layout. All seven are stored once in the constructor for DialogActivatyDexStepBindingImpl to
 * fill.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class DialogActivatyDexStepBinding extends ViewDataBinding {
  /**
   * The implementation fills this from R.id.stepCloseIcon, titleText from R.id.stepTitleText and
   * confirmButton from R.id.stepConfirmButton.
   */
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ButtonConfirm confirmButton;

  /**
   * The three step texts are separate fields; the implementation fills them from slots 6, 5 and 1
   * for steps one, two and three.
   */
  @NonNull
  public final TextView stepOneText;

  @NonNull
  public final TextView stepTwoText;

  @NonNull
  public final TextView stepThreeText;

  public DialogActivatyDexStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIcon, TextView titleText, TextView descriptionText,
      ButtonConfirm confirmButton, TextView stepOneText, TextView stepTwoText,
      TextView stepThreeText) {
    // Only the component, root and local field count go to ViewDataBinding; the seven views are
    // kept on this class.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.confirmButton = confirmButton;
    this.stepOneText = stepOneText;
    this.stepTwoText = stepTwoText;
    this.stepThreeText = stepThreeText;
  }
}
