/*
 * Holds four final parts of one layout, all set once by the constructor; one of them is a nested
 * LayoutEmptyBinding rather than a plain view.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class ActivityGuardianApprovePendingBinding extends ViewDataBinding {
  /**
   * This is a nested binding for an included layout. The subclass registers it as contained, so
   * its pending bindings run together with this binding's.
   */
  @NonNull
  public final LayoutEmptyBinding emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  @NonNull
  public final QuanolioTitleView titleBar;

  public ActivityGuardianApprovePendingBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LayoutEmptyBinding emptyView
      , RecyclerView recyclerView
      , SmartLrcRefreshLayout refreshLayout
      , QuanolioTitleView titleBar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }
}
