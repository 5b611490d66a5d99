/*
 * Exposes a result screen's confirm button, title and message as final fields, set once by the
 * constructor after ViewDataBinding records the root and field count.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class FragmentDualSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ButtonConfirm buttonConfirm;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textMessage;

  /**
   * The views must arrive in field order: button, then title, then message.
   */
  public FragmentDualSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonConfirm buttonConfirm, TextView textTitle, TextView textMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirm = buttonConfirm;
    this.textTitle = textTitle;
    this.textMessage = textMessage;
  }
}
