/*
 * Holds final references to five views of one layout: a linear layout, a recycler view, a refresh
 * layout, a relative layout and a title view. A subclass finds these views and passes them in, and
 * this class stores them so screen code can reach each view without searching by id.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class ActivityRefereeRefundsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * The views must be passed in this parameter order. The binding component, root view and count
   * of observed fields go to ViewDataBinding first, and then each view is assigned once to its
   * final field.
   */
  public ActivityRefereeRefundsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout linearLayout
      , RecyclerView recyclerView
      , SmartLrcRefreshLayout refreshLayout
      , RelativeLayout relativeLayout
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.relativeLayout = relativeLayout;
    this.titleView = titleView;
  }
}
