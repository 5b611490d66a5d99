/*
 * Holds the nested binding of an included layout and a RecyclerView as final fields set once by
 * the subclass constructor; emptyLayout is a binding object rather than a view, so its own views
 * are reached through its fields.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentWalletCreateChooseOwnerBinding extends ViewDataBinding {
  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  @NonNull
  public final RecyclerView ownerList;

  public FragmentWalletCreateChooseOwnerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LayoutEmptyBinding emptyLayout
      , RecyclerView ownerList
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.ownerList = ownerList;
  }
}
