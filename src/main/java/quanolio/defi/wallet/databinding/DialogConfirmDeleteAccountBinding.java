/*
 * Abstract binding for a dialog holding two EditText inputs, a close icon, a ButtonConfirm, a
 * cancel TextView and three more TextViews in final public fields. Dialog code reads and wires
 * these fields directly.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class DialogConfirmDeleteAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final EditText input;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * The eight view arguments are positional and match the subclass's slots 1 to 8 in order. input
   * and inputField are both EditText, as are the four TextViews among themselves, so swapping them
   * would compile silently.
   */
  public DialogConfirmDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView cancelButton
      , AppCompatImageView closeIcon
      , ButtonConfirm confirmButton
      , TextView hintText
      , EditText input
      , EditText inputField
      , TextView messageText
      , TextView titleText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.closeIcon = closeIcon;
    this.confirmButton = confirmButton;
    this.hintText = hintText;
    this.input = input;
    this.inputField = inputField;
    this.messageText = messageText;
    this.titleText = titleText;
  }
}
