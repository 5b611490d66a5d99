/*
 * Holds typed references to a list screen made of a RecyclerView inside a SmartLrcRefreshLayout,
 * under a title view, filled once by the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

    public abstract class ActExclusiveRpBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;
  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * Stores the three views as given after passing the component, root and field count to
   * ViewDataBinding; arguments are matched by position.
   */
  public ActExclusiveRpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartLrcRefreshLayout refreshLayout,
      QuanolioTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
  }
}
