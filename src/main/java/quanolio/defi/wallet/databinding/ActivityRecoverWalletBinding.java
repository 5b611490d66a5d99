/*
 * Keeps final references to five views of one layout: two AppCompatImageViews, a ButtonConfirm, an
 * EditText and a TextView, each set once by the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class ActivityRecoverWalletBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final AppCompatImageView helpButton;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView remindText;

  /**
   * The subclass passes these from bindings[1] to bindings[5]. The two AppCompatImageView
   * parameters share a type, so swapping them would compile and cross the back and help fields.
   */
  public ActivityRecoverWalletBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView backButton
      , ButtonConfirm confirmButton
      , AppCompatImageView helpButton
      , EditText inputEdit
      , TextView remindText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.helpButton = helpButton;
    this.inputEdit = inputEdit;
    this.remindText = remindText;
  }
}
