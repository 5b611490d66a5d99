/*
 * Holds the parts of one layout: a LayoutEmptyBinding for an included layout, a RecyclerView, a
 * SmartLrcRefreshLayout and a QuanolioTitleView, each set once through the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class ActTargetsListBinding extends ViewDataBinding {

  /**
   * This is a nested binding rather than a view, so the views inside it are reached through its
   * own fields.
   */
  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * The subclass passes in an included binding it has already created along with the views. This
   * constructor only stores that reference and does not link it as a contained binding.
   */
  public ActTargetsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutEmptyBinding emptyLayout, RecyclerView listView, SmartLrcRefreshLayout refreshLayout,
      QuanolioTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
  }
}
