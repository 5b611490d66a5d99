/*
 * Declares the eight views of a data-bound layout: six TextViews, a RecyclerView and a
 * SmartLrcRefreshLayout. The subclass finds them in its mapped array and hands them to this
 * constructor. The constructor only assigns them to final fields and leaves all binding state to
 * ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class FragmentDexStopLimitBinding extends ViewDataBinding {
  @NonNull
  public final TextView chartButton;

  @NonNull
  public final TextView containerLayout;

  @NonNull
  public final TextView headerLayout;

  @NonNull
  public final TextView infoButton;

  @NonNull
  public final TextView marketName;

  @NonNull
  public final TextView marketSelector;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  /**
   * Views arrive in the same order as the fields. The subclass passes them as mapped slots 1 to 8,
   * and the local field count it supplies here is 0.
   */
  public FragmentDexStopLimitBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView chartButton
      , TextView containerLayout
      , TextView headerLayout
      , TextView infoButton
      , TextView marketName
      , TextView marketSelector
      , RecyclerView orderList
      , SmartLrcRefreshLayout refreshLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartButton = chartButton;
    this.containerLayout = containerLayout;
    this.headerLayout = headerLayout;
    this.infoButton = infoButton;
    this.marketName = marketName;
    this.marketSelector = marketSelector;
    this.orderList = orderList;
    this.refreshLayout = refreshLayout;
  }
}
