/*
 * Holds final references to two included LayoutEmptyBinding objects, two RecyclerViews, a custom
 * refresh layout and a plain view. A subclass constructor supplies each one once, and the fields
 * never change afterwards.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class FragmentRedPacketNftClaimBinding extends ViewDataBinding {
  @NonNull
  public final LayoutEmptyBinding emptyView;

  @NonNull
  public final LayoutEmptyBinding incEmpty;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  @NonNull
  public final View tipsView;

  public FragmentRedPacketNftClaimBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LayoutEmptyBinding emptyView
      , LayoutEmptyBinding incEmpty
      , RecyclerView list
      , RecyclerView recyclerView
      , SmartLrcRefreshLayout refreshLayout
      , View tipsView
  ) {
    // The base class gets the root and a local-field count first. Then each field takes the
    // parameter of the same name, so argument order decides which include is emptyView and which
    // is incEmpty.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.incEmpty = incEmpty;
    this.list = list;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tipsView = tipsView;
  }
}
