/*
 * Holds final references to the second-step layout's list, its refresh layout and its title view;
 * the constructor forwards binding state to ViewDataBinding and then stores the three views as
 * given.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class ActivityDualInvestmentStep2Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  @NonNull
  public final QuanolioTitleView title;

  public ActivityDualInvestmentStep2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list, SmartLrcRefreshLayout refreshLayout,
      QuanolioTitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.title = title;
  }
}
