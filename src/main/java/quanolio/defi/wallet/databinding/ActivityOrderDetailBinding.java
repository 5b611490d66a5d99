/*
 * Holds final references to a RecyclerView, a refresh layout and a title view of an inflated
 * layout. A subclass locates them and passes them in field order after the base class takes the
 * binding component, root and local field count.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class ActivityOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  @NonNull
  public final QuanolioTitleView titleView;

  public ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView recyclerView
      , SmartLrcRefreshLayout refreshLayout
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
  }
}
