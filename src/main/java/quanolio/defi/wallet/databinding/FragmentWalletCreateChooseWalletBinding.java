/*
 * Holds a ButtonConfirm and a RecyclerView as final fields, assigned once by the subclass
 * constructor and never replaced.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class FragmentWalletCreateChooseWalletBinding extends ViewDataBinding {
  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The positional order is the button, then the list, matching slots 1 and 2 in the subclass.
   */
  public FragmentWalletCreateChooseWalletBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ButtonConfirm confirmButton
      , RecyclerView recyclerView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.recyclerView = recyclerView;
  }
}
