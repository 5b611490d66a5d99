/*
 * Holds final references to nine parts of a layout: two included LayoutEmptyBinding objects, two
 * text views, two image views, two RecyclerViews and a custom refresh layout. A subclass
 * constructor passes each one exactly once. The two included bindings share one type, so they
 * differ only by the field that holds them.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class FragmentRedPacketMineChildBinding extends ViewDataBinding {
  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  @NonNull
  public final LayoutEmptyBinding emptyStateLayout;

  @NonNull
  public final TextView fabToTop;

  @NonNull
  public final TextView filter;

  @NonNull
  public final AppCompatImageView filterTypeIcon;

  @NonNull
  public final AppCompatImageView imageRight;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  public FragmentRedPacketMineChildBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LayoutEmptyBinding emptyLayout
      , LayoutEmptyBinding emptyStateLayout
      , TextView fabToTop
      , TextView filter
      , AppCompatImageView filterTypeIcon
      , AppCompatImageView imageRight
      , RecyclerView list
      , RecyclerView recyclerView
      , SmartLrcRefreshLayout refreshLayout
  ) {
    // Each field takes the parameter of the same name, so the order of the subclass's arguments
    // decides which view ends up in which field, for example which of the two RecyclerViews is
    // list.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.emptyStateLayout = emptyStateLayout;
    this.fabToTop = fabToTop;
    this.filter = filter;
    this.filterTypeIcon = filterTypeIcon;
    this.imageRight = imageRight;
    this.list = list;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
