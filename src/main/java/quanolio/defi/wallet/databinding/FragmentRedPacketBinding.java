/*
 * Holds final references to an included LayoutEmptyBinding, an image view, a RecyclerView and a
 * custom refresh layout. The included part is exposed as a binding object rather than a view, so
 * callers reach its views through it.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class FragmentRedPacketBinding extends ViewDataBinding {
  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  public FragmentRedPacketBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LayoutEmptyBinding emptyLayout
      , AppCompatImageView imageView
      , RecyclerView recyclerView
      , SmartLrcRefreshLayout refreshLayout
  ) {
    // The base class is set up first, then each field takes the parameter of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
