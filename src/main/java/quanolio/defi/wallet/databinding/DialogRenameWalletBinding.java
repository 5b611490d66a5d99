/*
 * Holds the editable name field, clear icon, status icon, confirm button and nickname text view of
 * the rename-wallet dialog binding. All five are set once by the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class DialogRenameWalletBinding extends ViewDataBinding {
  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final TextView nicknameInput;

  /**
   * The parameter order is the contract with the implementing class, which passes slots 3, 4, 2, 5
   * and 1 in that order.
   */
  public DialogRenameWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText nameInput, ImageView clearIcon, AppCompatImageView statusIcon,
      ButtonConfirm confirmButton, TextView nicknameInput) {
    // The base class must be initialized before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.clearIcon = clearIcon;
    this.statusIcon = statusIcon;
    this.confirmButton = confirmButton;
    this.nicknameInput = nicknameInput;
  }
}
