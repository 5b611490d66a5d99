/*
 * Holds a RecyclerView, a SmartLrcRefreshLayout and a QuanolioTitleView for one layout; the
 * constructor stores each once in a final field from the views a subclass passes in, and there is
 * no binding logic of its own.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class ActivityStopLimitOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  @NonNull
  public final QuanolioTitleView titleView;

  public ActivityStopLimitOrderDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartLrcRefreshLayout refreshLayout,
      QuanolioTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
  }
}
