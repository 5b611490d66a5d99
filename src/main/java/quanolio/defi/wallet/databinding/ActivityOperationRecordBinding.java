/*
 * Keeps final references to five views of an inflated layout: an empty-state layout and its text,
 * a sticky-header list, a refresh layout and a title view. A subclass locates them and passes them
 * in field order once the base class has been initialised.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.StickHeaderListView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class ActivityOperationRecordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final StickHeaderListView recordList;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  @NonNull
  public final QuanolioTitleView titleBar;

  /**
   * emptyLayout is declared with the fully qualified android.widget.LinearLayout name, the same
   * class the subclass casts to.
   */
  public ActivityOperationRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout emptyLayout
      , TextView emptyText
      , StickHeaderListView recordList
      , SmartLrcRefreshLayout refreshLayout
      , QuanolioTitleView titleBar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.recordList = recordList;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }
}
