/*
 * Abstract binding that exposes a single ButtonConfirm as confirmButton, stored unchanged after
 * the component, root and local field count are forwarded to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class FragmentWalletCreatePActiviteBinding extends ViewDataBinding {
  @NonNull
  public final ButtonConfirm confirmButton;

  public FragmentWalletCreatePActiviteBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ButtonConfirm confirmButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
  }
}
