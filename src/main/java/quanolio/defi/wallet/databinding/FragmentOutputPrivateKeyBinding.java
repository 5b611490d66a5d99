/*
 * Holds final references to one confirm button and one TextView of a fragment layout, set once by
 * the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class FragmentOutputPrivateKeyBinding extends ViewDataBinding {
  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final TextView textView;

  /**
   * The two parameters differ in type, so a misordered call fails to compile.
   */
  public FragmentOutputPrivateKeyBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ButtonConfirm confirmButton
      , TextView textView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.textView = textView;
  }
}
