/*
 * Holds the three text views of the password-locking dialog binding, each assigned once by the
 * constructor and never changed.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPwdLockingBinding extends ViewDataBinding {
  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView confirmText;

  /**
   * The implementing class must pass views in this order: tip, close, confirm.
   */
  public DialogPwdLockingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tipText, TextView closeButton, TextView confirmText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipText = tipText;
    this.closeButton = closeButton;
    this.confirmText = confirmText;
  }
}
