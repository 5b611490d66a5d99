/*
 * Gives the wallet import screen's code typed access to its two image buttons, three text views
 * and two input fields without id lookups. A subclass locates and casts each view, then passes all
 * seven to the constructor in declaration order, after which the references never change.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityImportWalletNewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView helpButton;

  @NonNull
  public final TextView importButton;

  @NonNull
  public final TextView inputTitle;

  @NonNull
  public final EditText mnemonicInput;

  @NonNull
  public final EditText privateKeyInput;

  @NonNull
  public final TextView switchModeText;

  /**
   * Seven views come in and become seven final fields; the first three arguments go to
   * ViewDataBinding.
   */
  public ActivityImportWalletNewBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView closeButton
      , AppCompatImageView helpButton
      , TextView importButton
      , TextView inputTitle
      , EditText mnemonicInput
      , EditText privateKeyInput
      , TextView switchModeText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.helpButton = helpButton;
    this.importButton = importButton;
    this.inputTitle = inputTitle;
    this.mnemonicInput = mnemonicInput;
    this.privateKeyInput = privateKeyInput;
    this.switchModeText = switchModeText;
  }
}
