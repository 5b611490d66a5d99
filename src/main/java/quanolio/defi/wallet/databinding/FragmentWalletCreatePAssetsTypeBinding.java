/*
 * Abstract binding that holds four ItemMainTransferMenuBinding instances, menuItem1 to menuItem4,
 * instead of plain views, so callers reach each menu item's views through its own binding. The
 * constructor stores them in argument order after forwarding the component, root and local field
 * count to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWalletCreatePAssetsTypeBinding extends ViewDataBinding {
  @NonNull
  public final ItemMainTransferMenuBinding menuItem1;

  @NonNull
  public final ItemMainTransferMenuBinding menuItem2;

  @NonNull
  public final ItemMainTransferMenuBinding menuItem3;

  @NonNull
  public final ItemMainTransferMenuBinding menuItem4;

  /**
   * Argument order matters: the subclass passes bindings[1] to bindings[4] positionally, so
   * menuItem1 is always slot 1.
   */
  public FragmentWalletCreatePAssetsTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ItemMainTransferMenuBinding menuItem1
      , ItemMainTransferMenuBinding menuItem2
      , ItemMainTransferMenuBinding menuItem3
      , ItemMainTransferMenuBinding menuItem4
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuItem1 = menuItem1;
    this.menuItem2 = menuItem2;
    this.menuItem3 = menuItem3;
    this.menuItem4 = menuItem4;
  }
}
