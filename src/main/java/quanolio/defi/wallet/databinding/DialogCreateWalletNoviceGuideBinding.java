/*
 * Abstract binding for a dialog with a ButtonConfirm and a message TextView, held in final public
 * fields for the dialog code to use directly.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class DialogCreateWalletNoviceGuideBinding extends ViewDataBinding {
  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final TextView messageText;

  public DialogCreateWalletNoviceGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ButtonConfirm confirmButton
      , TextView messageText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }
}
