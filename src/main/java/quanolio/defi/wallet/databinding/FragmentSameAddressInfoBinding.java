/*
 * Holds the one view reference, confirmButton, which the implementing class fills from slot 1 of
 * its bindings array, and passes the root view and local field count to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSameAddressInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmButton;

  public FragmentSameAddressInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
  }
}
