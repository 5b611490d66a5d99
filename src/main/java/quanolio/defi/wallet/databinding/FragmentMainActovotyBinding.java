/*
 * Holds final references to the views of a list screen: an included empty-state layout, a
 * sticky-header list, a progress bar and a refresh layout. They are all assigned once in the
 * constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.StickHeaderListView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class FragmentMainActovotyBinding extends ViewDataBinding {
  /**
   * This is itself a binding for an included layout, so its views are reached through it rather
   * than as fields here.
   */
  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  @NonNull
  public final StickHeaderListView listView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  /**
   * The parameter order differs from the field order, since listView comes last after
   * refreshLayout. Callers must pass the views in this order.
   */
  public FragmentMainActovotyBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LayoutEmptyBinding emptyLayout
      , ProgressBar progressBar
      , SmartLrcRefreshLayout refreshLayout
      , StickHeaderListView listView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.listView = listView;
  }
}
