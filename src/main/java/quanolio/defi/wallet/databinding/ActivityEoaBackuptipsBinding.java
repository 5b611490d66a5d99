/*
 * Stores three views of one screen in final fields, set once by the constructor after
 * ViewDataBinding receives the component, root and observed-field count.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class ActivityEoaBackuptipsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final TextView messageText;

  /**
   * Parameter order must match the slots the subclass casts, because each argument type differs
   * and a mismatched cast would throw.
   */
  public ActivityEoaBackuptipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ButtonConfirm confirmButton, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }
}
