/*
 * Holds a layout's favourites container and list, plus a nested binding for an included header
 * layout. A subclass resolves all three and passes them into the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HeadDappSearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout favLayout;

  @NonNull
  public final RecyclerView favRecyclerView;

  /**
   * This is a child binding rather than a view, so its own fields are reached through it.
   */
  @NonNull
  public final HeaderVaultDashboardBinding historyHeader;

  public HeadDappSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout favLayout
      , RecyclerView favRecyclerView
      , HeaderVaultDashboardBinding historyHeader
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favLayout = favLayout;
    this.favRecyclerView = favRecyclerView;
    this.historyHeader = historyHeader;
  }
}
